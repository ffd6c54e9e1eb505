/*
 * Recolours one TextView of a ServersFragment when that view gains or loses focus. The index given
 * to the constructor picks the view. On each focus event the listener reads the fragment's
 * lightModeTextView label to choose a colour pair, resolves the chosen colour resource against the
 * fragment's host activity, and sets it as the text colour. The label and the target view are both
 * read from the fragment at event time, so changing either later affects the next event without
 * recreating the listener. A label that matches neither known string leaves the view untouched.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public final class FocusColorListener4 implements View.OnFocusChangeListener {
    /**
     * Selects the recoloured view: 0 textView0, 1 keyNumSix, 2 keyNumSeven, 3 keyNumEight, 4
     * keyNumNine, 5 keyLessThan, 6 keyNumZero. Any other value, such as 7 or -1, falls to the
     * default branch and drives keyGreaterThan.
     */
    public final int viewIndex;
    /**
     * The fragment whose view fields, label and host activity are looked up on every focus change
     * rather than captured here.
     */
    public final ServersFragment owner;

    /**
     * The index is stored unchecked, so an out-of-range value is not rejected but routed to
     * keyGreaterThan.
     */
    public FocusColorListener4(ServersFragment serversFragment, int i) {
        this.viewIndex = i;
        this.owner = serversFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i;
        ServersFragment serversFragment = this.owner;
        switch (this.viewIndex) {
            case 0:
                // "Light Mode" is tested before "Dark Mode", and only these two label texts
                // produce a colour change.
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        // When focus arrives under the "Light Mode" label, the text turns white.
                        serversFragment.textView0.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        // When focus leaves under "Light Mode", the text switches back to
                        // transparent60.
                        serversFragment.textView0.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView = serversFragment.textView0;
                    HostActivity hostActivity = serversFragment.getHostActivity();
                    Object colorRes = ColorRes.value;
                    // Under "Dark Mode" the pair is black when focused and light_mode_text_color
                    // when not. For example, focus arriving gives black and focus leaving gives
                    // light_mode_text_color.
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    // The host activity is fetched fresh on each event, so the colour resolves
                    // against whichever activity hosts the fragment at that moment.
                    textView.setTextColor(ColorResolver.resolve(hostActivity, i));
                    return;
                } else {
                    // With any other label text the view keeps its current colour.
                    return;
                }
            // Index 1 drives keyNumSix, with the same label test and colour pairs as index 0.
            case 1:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyNumSix.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyNumSix.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView2 = serversFragment.keyNumSix;
                    HostActivity hostActivity2 = serversFragment.getHostActivity();
                    Object colorRes2 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView2.setTextColor(ColorResolver.resolve(hostActivity2, i));
                    return;
                } else {
                    return;
                }
            // Index 2 drives keyNumSeven with the same rule.
            case 2:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyNumSeven.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyNumSeven.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView3 = serversFragment.keyNumSeven;
                    HostActivity hostActivity3 = serversFragment.getHostActivity();
                    Object colorRes3 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView3.setTextColor(ColorResolver.resolve(hostActivity3, i));
                    return;
                } else {
                    return;
                }
            // Index 3 drives keyNumEight with the same rule.
            case 3:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyNumEight.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyNumEight.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView4 = serversFragment.keyNumEight;
                    HostActivity hostActivity4 = serversFragment.getHostActivity();
                    Object colorRes4 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView4.setTextColor(ColorResolver.resolve(hostActivity4, i));
                    return;
                } else {
                    return;
                }
            // Index 4 drives keyNumNine with the same rule.
            case 4:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyNumNine.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyNumNine.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView5 = serversFragment.keyNumNine;
                    HostActivity hostActivity5 = serversFragment.getHostActivity();
                    Object colorRes5 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView5.setTextColor(ColorResolver.resolve(hostActivity5, i));
                    return;
                } else {
                    return;
                }
            // Index 5 drives keyLessThan with the same rule.
            case 5:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyLessThan.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyLessThan.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView6 = serversFragment.keyLessThan;
                    HostActivity hostActivity6 = serversFragment.getHostActivity();
                    Object colorRes6 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView6.setTextColor(ColorResolver.resolve(hostActivity6, i));
                    return;
                } else {
                    return;
                }
            // Index 6 drives keyNumZero with the same rule.
            case 6:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyNumZero.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyNumZero.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView7 = serversFragment.keyNumZero;
                    HostActivity hostActivity7 = serversFragment.getHostActivity();
                    Object colorRes7 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView7.setTextColor(ColorResolver.resolve(hostActivity7, i));
                    return;
                } else {
                    return;
                }
            // Every index outside 0 to 6 lands here and recolours keyGreaterThan with the same
            // rule.
            default:
                if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Light Mode")) {
                    if (z) {
                        serversFragment.keyGreaterThan.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.white));
                        return;
                    } else {
                        serversFragment.keyGreaterThan.setTextColor(ColorResolver.resolve(serversFragment.getHostActivity(), R.color.transparent60));
                        return;
                    }
                } else if (ButtonStyler.textEquals(serversFragment.lightModeTextView, "Dark Mode")) {
                    TextView textView8 = serversFragment.keyGreaterThan;
                    HostActivity hostActivity8 = serversFragment.getHostActivity();
                    Object colorRes8 = ColorRes.value;
                    if (z) {
                        i = R.color.black;
                    } else {
                        i = R.color.light_mode_text_color;
                    }
                    textView8.setTextColor(ColorResolver.resolve(hostActivity8, i));
                    return;
                } else {
                    return;
                }
        }
    }
}
