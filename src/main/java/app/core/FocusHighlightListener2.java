/*
 * Restyles the views of an M3uDirectServersFragment as they gain or lose focus, and an integer
 * index set at construction picks which views change, so one class serves many views. Indices 0 to
 * 4 show or hide an icon and switch a row's background between a grey selector drawable and
 * transparent. Index 6 asks the host SettingActivity to show its main options when focus arrives.
 * Every other index recolors text or swaps icons, and the choice depends on whether the fragment's
 * lightModeText reads "Light Mode" or "Dark Mode". All the views live in the fragment and are read
 * again on each callback, so those fields must already be set before any focus event arrives.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * One instance is made for each watched view, with the index that picks its branch. It holds
 * nothing but that index and the fragment, so many listeners can share one fragment.
 */
public final class FocusHighlightListener2 implements View.OnFocusChangeListener {
    /**
     * Picks the switch branch in onFocusChange. Values 0 to 28 map to named views, and any other
     * value, negative or above 28, goes to the default branch, which restyles semicolonButton.
     */
    public final int index;
    /**
     * Fragment whose view fields and host activity are read on every focus change, so the listener
     * always acts on whatever views the fragment holds at that moment.
     */
    public final M3uDirectServersFragment holder;

    /**
     * Stores both values as given with no range check, so an index outside 0 to 28 is still
     * accepted and ends up in the default branch.
     */
    public FocusHighlightListener2(M3uDirectServersFragment fragment, int i) {
        this.index = i;
        this.holder = fragment;
    }

    /**
     * Android calls this when the watched view gains focus (hasFocus true) or loses it (false).
     * The target views come from index, not from the view passed in.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Each case ends in a return, so only one branch runs per event and no case falls through
        // to the next one.
        switch (this.index) {
            // Index 0 pairs shiftIconTwo with layoutSeven. On focus gain the icon becomes visible
            // and the row gets the grey selector drawable as its background.
            case 0:
                if (hasFocus) {
                    this.holder.shiftIconTwo.setVisibility(View.VISIBLE);
                    View favLayout = this.holder.layoutSeven;
                    HostActivity activity = this.holder.getHostActivity();
                    Object color = ColorRes.palette;
                    favLayout.setBackground(DrawableUtils.getDrawable(activity, R.drawable.language_dialog_selector_grey));
                    return;
                }
                // On focus loss the icon becomes INVISIBLE rather than GONE, so it keeps its space
                // and the row does not shift.
                this.holder.shiftIconTwo.setVisibility(View.INVISIBLE);
                View favLayout2 = this.holder.layoutSeven;
                HostActivity activity2 = this.holder.getHostActivity();
                Object palette = ColorRes.palette;
                // setBackgroundColor replaces the selector drawable with a plain transparent
                // color. For that reason the focus-gain branch must set the drawable again each
                // time.
                favLayout2.setBackgroundColor(ColorResolver.getColor(activity2, R.color.transparent));
                return;
            // Index 1 does the same show-and-highlight work for acceptIconTwo and layoutEight,
            // using the grey selector on gain and transparent on loss.
            case 1:
                if (hasFocus) {
                    this.holder.acceptIconTwo.setVisibility(View.VISIBLE);
                    View layout = this.holder.layoutEight;
                    HostActivity activity3 = this.holder.getHostActivity();
                    Object number = ColorRes.palette;
                    layout.setBackground(DrawableUtils.getDrawable(activity3, R.drawable.language_dialog_selector_grey));
                    return;
                }
                this.holder.acceptIconTwo.setVisibility(View.INVISIBLE);
                View layout2 = this.holder.layoutEight;
                HostActivity activity4 = this.holder.getHostActivity();
                Object palette2 = ColorRes.palette;
                layout2.setBackgroundColor(ColorResolver.getColor(activity4, R.color.transparent));
                return;
            // Index 2 follows the same pattern with imageTwo and layoutNine.
            case 2:
                if (hasFocus) {
                    this.holder.imageTwo.setVisibility(View.VISIBLE);
                    View favLayout3 = this.holder.layoutNine;
                    HostActivity activity5 = this.holder.getHostActivity();
                    Object color2 = ColorRes.palette;
                    favLayout3.setBackground(DrawableUtils.getDrawable(activity5, R.drawable.language_dialog_selector_grey));
                    return;
                }
                this.holder.imageTwo.setVisibility(View.INVISIBLE);
                View favLayout4 = this.holder.layoutNine;
                HostActivity activity6 = this.holder.getHostActivity();
                Object palette3 = ColorRes.palette;
                favLayout4.setBackgroundColor(ColorResolver.getColor(activity6, R.color.transparent));
                return;
            // Index 3 follows the same pattern with imageThree and layoutTen.
            case 3:
                if (hasFocus) {
                    this.holder.imageThree.setVisibility(View.VISIBLE);
                    View layout3 = this.holder.layoutTen;
                    HostActivity activity7 = this.holder.getHostActivity();
                    Object number2 = ColorRes.palette;
                    layout3.setBackground(DrawableUtils.getDrawable(activity7, R.drawable.language_dialog_selector_grey));
                    return;
                }
                this.holder.imageThree.setVisibility(View.INVISIBLE);
                View layout4 = this.holder.layoutTen;
                HostActivity activity8 = this.holder.getHostActivity();
                Object palette4 = ColorRes.palette;
                layout4.setBackgroundColor(ColorResolver.getColor(activity8, R.color.transparent));
                return;
            // Index 4 uses imageFour and layoutEleven. Like cases 0 to 3, it ignores the light or
            // dark label entirely.
            case 4:
                if (hasFocus) {
                    this.holder.imageFour.setVisibility(View.VISIBLE);
                    View favLayout5 = this.holder.layoutEleven;
                    HostActivity activity9 = this.holder.getHostActivity();
                    Object color3 = ColorRes.palette;
                    favLayout5.setBackground(DrawableUtils.getDrawable(activity9, R.drawable.language_dialog_selector_grey));
                    return;
                }
                this.holder.imageFour.setVisibility(View.INVISIBLE);
                View favLayout6 = this.holder.layoutEleven;
                HostActivity activity10 = this.holder.getHostActivity();
                Object palette5 = ColorRes.palette;
                favLayout6.setBackgroundColor(ColorResolver.getColor(activity10, R.color.transparent));
                return;
            // Index 5 updates deleteText and deleteImage together so the label color and icon
            // always match. The pair used depends on both hasFocus and the text of lightModeText.
            case 5:
                // Unfocused: a "Light Mode" label gives transparent60 text with delete_icon, and a
                // "Dark Mode" label gives light_mode_text_color with delete_light_mode_unfocus.
                if (!hasFocus) {
                    if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                        this.holder.deleteText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), R.color.transparent60));
                        this.holder.deleteImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.delete_icon));
                        return;
                    } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                        this.holder.deleteText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), R.color.light_mode_text_color));
                        this.holder.deleteImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.delete_light_mode_unfocus));
                        return;
                    } else {
                        return;
                    }
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.deleteText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), R.color.white));
                    this.holder.deleteImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.delete_white_icon));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.deleteText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), R.color.black));
                    this.holder.deleteImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.delete_light_mode_focus));
                    return;
                } else {
                    return;
                }
            // Index 6 acts only when focus is gained; losing focus does nothing here.
            case 6:
                // getHostActivity is cast to SettingActivity, so this index must only be used
                // while the fragment is hosted by a SettingActivity. Any other host would make the
                // cast throw ClassCastException.
                if (hasFocus && ((SettingActivity) this.holder.getHostActivity()) != null) {
                    ((SettingActivity) this.holder.getHostActivity()).showMainOptions();
                    return;
                }
                return;
            // Index 7 applies the rule shared by indices 7 to 18, 20 to 28 and the default branch:
            // the label picks the palette and hasFocus picks the shade. It recolors lightModeText
            // itself.
            case 7:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    // For example, with the label "Light Mode", gaining focus sets white and
                    // losing it sets transparent60.
                    this.holder.lightModeText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    // With the label "Dark Mode", gaining focus sets black and losing it sets
                    // light_mode_text_color. Only the color changes, not the text, so later events
                    // still read the same label.
                    this.holder.lightModeText.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 8 applies the shared color rule to smallQButton. Indices 9 to 17 continue with
            // the smallW, smallE, smallR, smallT, smallY, smallU, smallI, smallO and smallP
            // buttons, in that order.
            case 8:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallQButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallQButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 9 handles smallWButton. A "Dark Mode" label with focus lost gives
            // light_mode_text_color.
            case 9:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallWButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallWButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 10 handles smallEButton with the same four outcomes.
            case 10:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallEButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallEButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 11 handles smallRButton.
            case 11:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallRButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallRButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 12 handles smallTButton.
            case 12:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallTButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallTButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 13 handles smallYButton.
            case 13:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallYButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallYButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 14 handles smallUButton.
            case 14:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallUButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallUButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 15 handles smallIButton.
            case 15:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallIButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallIButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 16 handles smallOButton.
            case 16:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallOButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallOButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 17 handles smallPButton, the last of the lettered buttons before
            // leftBracesButton.
            case 17:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallPButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallPButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 18 gives leftBracesButton the same colors, for example white on focus gain
            // under a "Light Mode" label.
            case 18:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.leftBracesButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.leftBracesButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 19 swaps shiftImage's drawable instead of setting a text color. There are four
            // icons, one for each label and focus state.
            case 19:
                // Unfocused: grow_icon under "Light Mode" and shift_unfocus_light_mode under "Dark
                // Mode".
                if (!hasFocus) {
                    if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                        this.holder.shiftImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.grow_icon));
                        return;
                    } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                        this.holder.shiftImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.shift_unfocus_light_mode));
                        return;
                    } else {
                        return;
                    }
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.shiftImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.grow_up_white));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.shiftImage.setImageDrawable(DrawableUtils.getDrawable(this.holder.getHostActivity(), R.drawable.shift_black_icon));
                    return;
                } else {
                    return;
                }
            // Index 20 starts the run smallA, smallS, smallD, smallF, smallG, smallH, smallJ,
            // smallK and smallL for indices 20 to 28, each using the shared color rule.
            case 20:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallAButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallAButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 21 handles smallSButton.
            case 21:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallSButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallSButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 22 handles smallDButton.
            case 22:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallDButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallDButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 23 handles smallFButton.
            case 23:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallFButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallFButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 24 handles smallGButton.
            case 24:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallGButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallGButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 25 handles smallHButton.
            case 25:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallHButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallHButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 26 handles smallJButton.
            case 26:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallJButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallJButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 27 handles smallKButton.
            case 27:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallKButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallKButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Index 28 handles smallLButton, the highest index with its own case.
            case 28:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.smallLButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.smallLButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
            // Any index not matched above, such as 29 or -1, recolors semicolonButton with the
            // shared rule. For example, under "Dark Mode" focus gain gives black.
            default:
                if (ButtonStyler.textEquals(this.holder.lightModeText, "Light Mode")) {
                    this.holder.semicolonButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.white : R.color.transparent60));
                    return;
                } else if (ButtonStyler.textEquals(this.holder.lightModeText, "Dark Mode")) {
                    this.holder.semicolonButton.setTextColor(ColorResolver.getColor(this.holder.getHostActivity(), hasFocus ? R.color.black : R.color.light_mode_text_color));
                    return;
                } else {
                    return;
                }
        }
    }
}
