/*
 * Recolors one view of an M3uPlaylistFragment when its focus changes, choosing the color from the
 * fragment's lightModeText. switchId 0 to 5 selects numericSevenButton, numericEightButton,
 * numericNineButton, numericVerticalLine, zeroButton or numericGreaterThanButton. Any other id
 * instead shows the host's main options when focus is gained. In Light Mode a focused view turns
 * white and an unfocused one turns transparent60. In Dark Mode the colors are black and
 * light_mode_text_color. Any other mode text leaves the color alone.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

public final class TextColorFocusListener implements View.OnFocusChangeListener{

    /**
     * Set once at construction. Values 0 to 5 pick the target view; any other value gets the
     * show-options behaviour.
     */
    public final int switchId;
    /**
     * Source of the target views, the mode text and the host activity; all three are read again on
     * every focus change rather than cached.
     */
    public final M3uPlaylistFragment conn;

    public TextColorFocusListener(M3uPlaylistFragment conn, int switchId) {
        this.switchId = switchId;
        this.conn = conn;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (switchId) {
            // Case 0 recolors numericSevenButton. For example, gaining focus in Light Mode gives
            // white, and losing it gives transparent60.
            case 0: {
                // Light Mode is checked first; Dark Mode is tested only when this check is false.
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.numericSevenButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        // Mode text matching neither label ends the call here, so the view keeps
                        // its current color.
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.numericSevenButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.numericSevenButton;
                        hostActivity = conn.getHostActivity();
                        // Unfocused color for Light Mode.
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.numericSevenButton;
                        hostActivity = conn.getHostActivity();
                        // Unfocused color for Dark Mode; focus in Dark Mode gives black, set
                        // above.
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                // The resource id is turned into a color through the host activity before it is
                // applied.
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            // Case 1 applies the same four-color table to numericEightButton.
            case 1: {
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.numericEightButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.numericEightButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.numericEightButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        // Same guard as in the focused branch: unknown mode text returns without
                        // recoloring.
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.numericEightButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            // Case 2 recolors numericNineButton. For example, focus arriving while lightModeText
            // reads Dark Mode sets it to black.
            case 2: {
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.numericNineButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.numericNineButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.numericNineButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.numericNineButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            // Case 3 recolors numericVerticalLine with the same table as the number views.
            case 3: {
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.numericVerticalLine;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.numericVerticalLine;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.numericVerticalLine;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.numericVerticalLine;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            // Case 4 recolors zeroButton. For example, losing focus in Dark Mode gives
            // light_mode_text_color.
            case 4: {
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.zeroButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.zeroButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.zeroButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.zeroButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            // Case 5 recolors numericGreaterThanButton by the same mode and focus table.
            case 5: {
                boolean isLightMode = LocaleUtils.textEquals(conn.lightModeText, "Light Mode");
                TextView target;
                HostActivity hostActivity;
                int colorRes;
                if (hasFocus) {
                    if (isLightMode) {
                        target = conn.numericGreaterThanButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.white;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode"))
                            return;
                        target = conn.numericGreaterThanButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.black;
                        Object theme = ThemeConstants.THEME;
                    }
                } else {
                    if (isLightMode) {
                        target = conn.numericGreaterThanButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.transparent60;
                        Object theme = ThemeConstants.THEME;
                    } else {
                        if (!LocaleUtils.textEquals(conn.lightModeText, "Dark Mode")) return;
                        target = conn.numericGreaterThanButton;
                        hostActivity = conn.getHostActivity();
                        colorRes = R.color.light_mode_text_color;
                        Object theme = ThemeConstants.THEME;
                    }
                }
                target.setTextColor(ColorResolver.resolve(hostActivity, colorRes));
                break;
            }

            default: {
                // Only gaining focus has an effect. The host is cast to SettingActivity before the
                // null test, so a host of another activity class throws ClassCastException here; a
                // null host is skipped.
                if (hasFocus && ((SettingActivity) conn.getHostActivity()) != null) {
                    ((SettingActivity) conn.getHostActivity()).showMainOptions();
                }
                break;
            }
        }
    }
}
