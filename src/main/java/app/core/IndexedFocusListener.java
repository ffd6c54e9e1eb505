/*
 * Restyles one view of an M3uPlaylistFragment each time that view gains or loses focus. Each
 * listener instance carries a fixed index set in its constructor, and onFocusChange branches on
 * that index to choose which of the fragment's public view fields to change. Index 0 calls
 * showMainOptions on the host SettingActivity. Indices 1 to 5 toggle a row's indicator image and
 * background. Every other index recolors a key's text or swaps an icon, picking colors by whether
 * the fragment's lightModeText label matches "Light Mode" or "Dark Mode", and changing nothing
 * when it matches neither. The listener keeps no state beyond the index and the fragment
 * reference, so it reads the fragment's views, label text and host again on every event.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Implements View.OnFocusChangeListener so that one instance can be attached to each view. Both
 * fields are final and set only in the constructor, so an instance's behavior never changes after
 * construction; only the fragment state it reads can change.
 */
public final class IndexedFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange. The values 0 to 28 have explicit cases. Any other
     * value, including negatives or 29 and above, falls to the default branch and restyles
     * keyTurkishO. The constructor does not check the range.
     */
    public final int index;
    /**
     * Fragment whose public view fields and lightModeText label are read and restyled on each
     * focus change. Its getHost() result is the context passed to every color and drawable lookup.
     * Several listeners can hold the same fragment, one per view.
     */
    public final M3uPlaylistFragment dialog;

    /**
     * Stores both arguments without checks. A null state is only detected when onFocusChange first
     * reads a field through it, which throws NullPointerException.
     */
    public IndexedFocusListener(M3uPlaylistFragment state, int index) {
        this.index = index;
        this.dialog = state;
    }

    /**
     * Android calls this on the main thread each time the attached view gains or loses focus, with
     * hasFocus telling which. Each call resolves its color or drawable afresh through the host
     * rather than caching it.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A local copy of the final field. Reading it once has the same effect as reading
        // this.dialog at each use, and it keeps the branches shorter.
        M3uPlaylistFragment dialog = this.dialog;

        // Every path through every case ends in a return, so no case falls through into the next.
        // Removing one of these returns would also run the following case's styling on another
        // view.
        switch (this.index) {
            // Index 0 acts only when focus is gained. Losing focus leaves everything unchanged.
            case 0:
                if (hasFocus) {
                    // The host is cast before the null test. In Java, casting null yields null
                    // without throwing, so a null host reaches the check below. A non-null host
                    // that is not a SettingActivity would throw ClassCastException here.
                    SettingActivity host = (SettingActivity) dialog.getHost();
                    if (host != null) {
                        host.showMainOptions();
                    }
                }
                return;
            // Indices 1 to 5 share one pattern and never consult lightModeText, so they look the
            // same under either label. On focus, the row's indicator image becomes visible and the
            // row gets the language_dialog_selector_grey drawable. On loss, the indicator is
            // hidden and the row is painted with the transparent color.
            case 1:
                ImageView indicator1 = dialog.engKeyboardIconImg;
                if (hasFocus) {
                    indicator1.setVisibility(View.VISIBLE);
                    dialog.engRelativeLayout.setBackground(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.language_dialog_selector_grey));
                } else {
                    // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the
                    // row does not reflow as focus moves on and off it.
                    indicator1.setVisibility(View.INVISIBLE);
                    // setBackgroundColor replaces the grey drawable set on focus with a plain
                    // color, so the row alternates between the two backgrounds as focus comes and
                    // goes.
                    dialog.engRelativeLayout.setBackgroundColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent));
                }
                return;
            // Index 2 repeats the index 1 steps on deKeyboardIconImg and deRelativeLayout.
            case 2:
                ImageView indicator2 = dialog.deKeyboardIconImg;
                if (hasFocus) {
                    indicator2.setVisibility(View.VISIBLE);
                    dialog.deRelativeLayout.setBackground(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.language_dialog_selector_grey));
                } else {
                    indicator2.setVisibility(View.INVISIBLE);
                    dialog.deRelativeLayout.setBackgroundColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent));
                }
                return;
            // Index 3 repeats the same steps on trKeyboardIconImg and trRelativeLayout.
            case 3:
                ImageView indicator3 = dialog.trKeyboardIconImg;
                if (hasFocus) {
                    indicator3.setVisibility(View.VISIBLE);
                    dialog.trRelativeLayout.setBackground(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.language_dialog_selector_grey));
                } else {
                    indicator3.setVisibility(View.INVISIBLE);
                    dialog.trRelativeLayout.setBackgroundColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent));
                }
                return;
            // Index 4 repeats the same steps on nlKeyboardIconImg and nlRelativeLayout.
            case 4:
                ImageView indicator4 = dialog.nlKeyboardIconImg;
                if (hasFocus) {
                    indicator4.setVisibility(View.VISIBLE);
                    dialog.nlRelativeLayout.setBackground(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.language_dialog_selector_grey));
                } else {
                    indicator4.setVisibility(View.INVISIBLE);
                    dialog.nlRelativeLayout.setBackgroundColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent));
                }
                return;
            // Index 5 uses ptKeyboardIconImg and ptRelativeLayout. It is the last index that
            // ignores the label text; every later index depends on it.
            case 5:
                ImageView indicator5 = dialog.ptKeyboardIconImg;
                if (hasFocus) {
                    indicator5.setVisibility(View.VISIBLE);
                    dialog.ptRelativeLayout.setBackground(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.language_dialog_selector_grey));
                } else {
                    indicator5.setVisibility(View.INVISIBLE);
                    dialog.ptRelativeLayout.setBackgroundColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent));
                }
                return;
            // Index 6 changes deleteText and deleteIcon together, so the text color and the icon
            // always switch as a pair. Neither is touched when the label matches neither string.
            case 6:
                // The "Light Mode" test runs once here and is reused in both focus branches. The
                // "Dark Mode" test is only evaluated when this one is false.
                boolean lightModeEnabled = ButtonStyler.textEquals(dialog.lightModeText, "Light Mode");
                // Worked example: label "Dark Mode", focus gained. lightModeEnabled is false and
                // the second test matches, so deleteText turns black and deleteIcon becomes
                // delete_light_mode_focus.
                if (hasFocus) {
                    if (lightModeEnabled) {
                        dialog.deleteText.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        dialog.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.delete_white_icon));
                        return;
                    } else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                        dialog.deleteText.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        dialog.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.delete_light_mode_focus));
                        return;
                    } else {
                        // The label matches neither string, so gaining focus leaves the delete
                        // views exactly as the last event styled them.
                        return;
                    }
                } else if (lightModeEnabled) {
                    dialog.deleteText.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    dialog.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.delete_icon));
                    return;
                } else if (ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    dialog.deleteText.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    dialog.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.delete_light_mode_unfocus));
                    return;
                } else {
                    return;
                }
            // Index 7 recolors lightModeText, the same label whose text decides the colors.
            // setTextColor changes only its color, never its text, so the tests on later events
            // still see the same string.
            case 7:
                // Unlike index 6, this test and the "Dark Mode" test below are each evaluated
                // fresh rather than cached. On a gained-focus event under "Dark Mode", textEquals
                // therefore runs twice.
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView modeTextLightFocused = dialog.lightModeText;
                        modeTextLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView modeTextLightUnfocused = dialog.lightModeText;
                    modeTextLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView modeTextDarkFocused = dialog.lightModeText;
                        modeTextDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView modeTextDarkUnfocused = dialog.lightModeText;
                    modeTextDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Indices 8 to 18 each recolor one key's text, in the order keyQ, keyW, keyE, keyR,
            // keyT, keyZ, keyU, keyI, keyO, keyP, keyTurkishU. All use the same four colors: white
            // when focused or transparent60 when not under "Light Mode", and black when focused or
            // light_mode_text_color when not under "Dark Mode".
            case 8:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyQLightFocused = dialog.keyQ;
                        keyQLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyQLightUnfocused = dialog.keyQ;
                    keyQLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    // Worked example: index 8, label "Dark Mode", hasFocus false. The "Light Mode"
                    // test fails, the negated "Dark Mode" test is false so control reaches here,
                    // and the focus test fails, so keyQ gets light_mode_text_color.
                    if (hasFocus) {
                        TextView keyQDarkFocused = dialog.keyQ;
                        keyQDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyQDarkUnfocused = dialog.keyQ;
                    keyQDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 9 applies the same four-color choice to keyW. A "Light Mode" label with focus
            // gained gives white.
            case 9:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyWLightFocused = dialog.keyW;
                        keyWLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyWLightUnfocused = dialog.keyW;
                    keyWLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyWDarkFocused = dialog.keyW;
                        keyWDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyWDarkUnfocused = dialog.keyW;
                    keyWDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 10 applies the same choice to keyE.
            case 10:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyELightFocused = dialog.keyE;
                        keyELightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyELightUnfocused = dialog.keyE;
                    keyELightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyEDarkFocused = dialog.keyE;
                        keyEDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyEDarkUnfocused = dialog.keyE;
                    keyEDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 11 applies the same choice to keyR.
            case 11:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyRLightFocused = dialog.keyR;
                        keyRLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyRLightUnfocused = dialog.keyR;
                    keyRLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyRDarkFocused = dialog.keyR;
                        keyRDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyRDarkUnfocused = dialog.keyR;
                    keyRDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 12 applies the same choice to keyT.
            case 12:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyTLightFocused = dialog.keyT;
                        keyTLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyTLightUnfocused = dialog.keyT;
                    keyTLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyTDarkFocused = dialog.keyT;
                        keyTDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyTDarkUnfocused = dialog.keyT;
                    keyTDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 13 applies the same choice to keyZ, which comes directly after keyT in this
            // index order.
            case 13:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyZLightFocused = dialog.keyZ;
                        keyZLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyZLightUnfocused = dialog.keyZ;
                    keyZLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyZDarkFocused = dialog.keyZ;
                        keyZDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyZDarkUnfocused = dialog.keyZ;
                    keyZDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 14 applies the same choice to keyU.
            case 14:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyULightFocused = dialog.keyU;
                        keyULightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyULightUnfocused = dialog.keyU;
                    keyULightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyUDarkFocused = dialog.keyU;
                        keyUDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyUDarkUnfocused = dialog.keyU;
                    keyUDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 15 applies the same choice to keyI.
            case 15:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyILightFocused = dialog.keyI;
                        keyILightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyILightUnfocused = dialog.keyI;
                    keyILightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyIDarkFocused = dialog.keyI;
                        keyIDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyIDarkUnfocused = dialog.keyI;
                    keyIDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 16 applies the same choice to keyO.
            case 16:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyOLightFocused = dialog.keyO;
                        keyOLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyOLightUnfocused = dialog.keyO;
                    keyOLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyODarkFocused = dialog.keyO;
                        keyODarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyODarkUnfocused = dialog.keyO;
                    keyODarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 17 applies the same choice to keyP.
            case 17:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyPLightFocused = dialog.keyP;
                        keyPLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyPLightUnfocused = dialog.keyP;
                    keyPLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyPDarkFocused = dialog.keyP;
                        keyPDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyPDarkUnfocused = dialog.keyP;
                    keyPDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 18 applies the same choice to keyTurkishU and closes the run from 8 to 18.
            // Index 19 then breaks the pattern.
            case 18:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyTurkishULightFocused = dialog.keyTurkishU;
                        keyTurkishULightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyTurkishULightUnfocused = dialog.keyTurkishU;
                    keyTurkishULightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyTurkishUDarkFocused = dialog.keyTurkishU;
                        keyTurkishUDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyTurkishUDarkUnfocused = dialog.keyTurkishU;
                    keyTurkishUDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 19 swaps shiftIcon's image instead of setting a text color. Under "Light Mode"
            // it uses grow_up_white when focused and grow_icon when not; under "Dark Mode" it uses
            // shift_black_icon when focused and shift_unfocus_light_mode when not.
            case 19:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        dialog.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.grow_up_white));
                        return;
                    } else {
                        dialog.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.grow_icon));
                        return;
                    }
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    // The label matches neither string, so shiftIcon keeps whatever image the last
                    // matching event gave it.
                    return;
                } else {
                    if (hasFocus) {
                        dialog.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.shift_black_icon));
                        return;
                    } else {
                        dialog.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(dialog.getHost(), R.drawable.shift_unfocus_light_mode));
                        return;
                    }
                }
            // Indices 20 to 28 continue the four-color text pattern for keyA, keyS, keyD, keyF,
            // keyG, keyH, keyJ, keyK and keyL in that order. Example: index 20 under "Light Mode"
            // losing focus sets keyA to transparent60.
            case 20:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyALightFocused = dialog.keyA;
                        keyALightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyALightUnfocused = dialog.keyA;
                    keyALightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyADarkFocused = dialog.keyA;
                        keyADarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyADarkUnfocused = dialog.keyA;
                    keyADarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 21 applies the same choice to keyS.
            case 21:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keySLightFocused = dialog.keyS;
                        keySLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keySLightUnfocused = dialog.keyS;
                    keySLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keySDarkFocused = dialog.keyS;
                        keySDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keySDarkUnfocused = dialog.keyS;
                    keySDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 22 applies the same choice to keyD.
            case 22:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyDLightFocused = dialog.keyD;
                        keyDLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyDLightUnfocused = dialog.keyD;
                    keyDLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyDDarkFocused = dialog.keyD;
                        keyDDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyDDarkUnfocused = dialog.keyD;
                    keyDDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 23 applies the same choice to keyF.
            case 23:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyFLightFocused = dialog.keyF;
                        keyFLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyFLightUnfocused = dialog.keyF;
                    keyFLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyFDarkFocused = dialog.keyF;
                        keyFDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyFDarkUnfocused = dialog.keyF;
                    keyFDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 24 applies the same choice to keyG.
            case 24:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyGLightFocused = dialog.keyG;
                        keyGLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyGLightUnfocused = dialog.keyG;
                    keyGLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyGDarkFocused = dialog.keyG;
                        keyGDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyGDarkUnfocused = dialog.keyG;
                    keyGDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 25 applies the same choice to keyH.
            case 25:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyHLightFocused = dialog.keyH;
                        keyHLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyHLightUnfocused = dialog.keyH;
                    keyHLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyHDarkFocused = dialog.keyH;
                        keyHDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyHDarkUnfocused = dialog.keyH;
                    keyHDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 26 applies the same choice to keyJ.
            case 26:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyJLightFocused = dialog.keyJ;
                        keyJLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyJLightUnfocused = dialog.keyJ;
                    keyJLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyJDarkFocused = dialog.keyJ;
                        keyJDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyJDarkUnfocused = dialog.keyJ;
                    keyJDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 27 applies the same choice to keyK.
            case 27:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyKLightFocused = dialog.keyK;
                        keyKLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyKLightUnfocused = dialog.keyK;
                    keyKLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyKDarkFocused = dialog.keyK;
                        keyKDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyKDarkUnfocused = dialog.keyK;
                    keyKDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Index 28 applies the same choice to keyL. It is the highest index with its own case.
            case 28:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        TextView keyLLightFocused = dialog.keyL;
                        keyLLightFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    TextView keyLLightUnfocused = dialog.keyL;
                    keyLLightUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (hasFocus) {
                        TextView keyLDarkFocused = dialog.keyL;
                        keyLDarkFocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    TextView keyLDarkUnfocused = dialog.keyL;
                    keyLDarkUnfocused.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
            // Catches every index not listed above, such as 29 or -1, and restyles keyTurkishO
            // with the same four colors. A listener built for a new view needs its own case above
            // this one, or its focus events will recolor keyTurkishO instead.
            default:
                if (ButtonStyler.textEquals(dialog.lightModeText, "Light Mode")) {
                    // Worked example: index 29 with label "Light Mode" gaining focus reaches here
                    // and sets keyTurkishO to white. The same event under "Dark Mode" would set it
                    // to black.
                    if (hasFocus) {
                        dialog.keyTurkishO.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.white));
                        return;
                    }
                    dialog.keyTurkishO.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.transparent60));
                    return;
                } else if (!ButtonStyler.textEquals(dialog.lightModeText, "Dark Mode")) {
                    // The label matches neither string, so keyTurkishO keeps its current color.
                    return;
                } else {
                    if (hasFocus) {
                        dialog.keyTurkishO.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.black));
                        return;
                    }
                    // Under "Dark Mode" losing focus, keyTurkishO gets light_mode_text_color,
                    // matching every other key's unfocused dark-branch color.
                    dialog.keyTurkishO.setTextColor(ColorResolver.getColor(dialog.getHost(), R.color.light_mode_text_color));
                    return;
                }
        }
    }
}
