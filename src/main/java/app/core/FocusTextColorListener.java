/*
 * Recolours one numeric-pad button of the owning fragment as it gains or loses focus, with kind 0
 * to 6 naming the button. The colour pair depends on the fragment's lightModeText: with "Light
 * Mode" a focused button turns white and an unfocused one transparent60, and with "Dark Mode"
 * focused is black and unfocused light_mode_text_color. Any other kind instead opens the
 * SettingActivity main options when the view gains focus.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class FocusTextColorListener implements View.OnFocusChangeListener {
    /**
     * Selects the target: 0 six, 1 seven, 2 eight, 3 nine, 4 less-than, 5 zero, 6 greater-than;
     * any other value takes the default branch.
     */
    public final int kind;
    public final M3uServersFragment owner;

    public FocusTextColorListener(M3uServersFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // lightModeText is read again on every focus change, so a change of label takes effect on
        // the next focus event without rebuilding the listener.
        M3uServersFragment f = owner;
        switch(kind) {
            // Kind 0 recolours numericSixButton; if lightModeText matches neither label, the
            // button keeps whatever colour it already has.
            case 0: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericSixButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericSixButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericSixButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericSixButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 1 applies the same two-label rule to numericSevenButton.
            case 1: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericSevenButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericSevenButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericSevenButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericSevenButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 2 applies the rule to numericEightButton.
            case 2: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericEightButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericEightButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericEightButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericEightButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 3 applies the rule to numericNineButton.
            case 3: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericNineButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericNineButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericNineButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericNineButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 4 applies the rule to numericLessThanButton.
            case 4: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericLessThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericLessThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericLessThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericLessThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 5 applies the rule to numericZeroButton, which follows the less-than button in
            // kind order.
            case 5: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericZeroButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericZeroButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericZeroButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericZeroButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Kind 6 applies the rule to numericGreaterThanButton, the last kind that has a colour
            // rule.
            case 6: {
                if (ButtonStyler.textEquals(f.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        f.numericGreaterThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.white));
                    } else {
                        f.numericGreaterThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(f.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        f.numericGreaterThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.black));
                    } else {
                        f.numericGreaterThanButton.setTextColor(ColorResolver.resolveColor(f.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
            }
            break;
            // Any kind above 6, or a negative one, reaches this branch; losing focus does nothing
            // here.
            default: {
                SettingActivity act;
                // The cast expects the host to be a SettingActivity; a null host skips the call.
                if (hasFocus && (act = (SettingActivity) f.getHostActivity()) != null) {
                    act.showMainOptions();
                }
            }
            break;
        }
    }
}
