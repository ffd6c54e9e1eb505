/*
 * Restyles the views of an M3uServersFragment as they gain or lose focus, with one listener
 * instance per view and the integer given at construction choosing which styling it applies. Ids 0
 * and 1 ask the hosting SettingActivity to show its main options, and ids 2 to 6 toggle a keyboard
 * icon and a grey selector background on language rows. Id 7 and id 20 swap drawables for the
 * delete control and the shift icon, and every other id recolors the text of one key button.
 * Theme-dependent branches read the current text of the fragment's lightModeText view on each
 * event, so the listener keeps no theme state and follows whatever that label shows at the moment.
 * Every widget is read from the fragment's fields at event time, so those fields must be assigned
 * before focus can reach a view carrying this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Focus listener shared by the views of {@link M3uServersFragment}; {@code id} selects which view it styles.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Selects the switch branch in onFocusChange. Values 0 to 28 each map to a specific case, and
     * any other value falls to the default branch, which styles lKeyButton. The field is final, so
     * a listener cannot be retargeted; a view needing a different style needs its own instance.
     */
    public final int id;
    /**
     * Source of every widget this listener touches and of the host activity used as the context
     * for colors and drawables. The listener holds it strongly, so any view that keeps this
     * listener also keeps the fragment reachable.
     */
    public final M3uServersFragment fragment;

    /**
     * Stores both arguments without checks; a null fragment surfaces only at the first focus
     * event, as a NullPointerException on the first field access.
     */
    public FocusChangeListener(M3uServersFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * Android calls this on the UI thread both when focus arrives and when it leaves, and hasFocus
     * tells the two apart. The widget that changes is chosen by id from the fragment's fields, and
     * each branch sets the full focused or unfocused look rather than toggling, so repeated events
     * with the same flag are harmless.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // Declared once outside the switch so each theme-dependent case can assign it. Every case
        // that reads it assigns it first, so no value carries over between cases or between calls.
        boolean isLightMode;
        // Each case ends in return or break. Because nothing follows the switch, both simply end
        // the call, and no case falls through into the next.
        switch(this.id) {
            // Ids 0 and 1 behave identically: gaining focus brings up the activity's main options,
            // and losing focus does nothing.
            case 0:
                // The cast requires the host to be a SettingActivity or null, because any other
                // activity type throws ClassCastException here. The null check skips the call
                // whenever getHostActivity returns null. The host is fetched twice, once for the
                // check and once for the call.
                if (hasFocus && ((SettingActivity)this.fragment.getHostActivity()) != null) {
                    ((SettingActivity)this.fragment.getHostActivity()).showMainOptions();
                }
                return;
            case 1:
                // Same check as id 0, so the host must again be a SettingActivity or null.
                if (hasFocus && ((SettingActivity)this.fragment.getHostActivity()) != null) {
                    ((SettingActivity)this.fragment.getHostActivity()).showMainOptions();
                }
                return;
            // Ids 2 to 6 apply one pattern to five language rows, in this order: eng, de, tr, nl,
            // pt. Focus shows the row's keyboard icon and gives the row the grey selector
            // drawable, and blur hides the icon and clears the row to the transparent color.
            case 2:
                // This branch has no theme check, so the grey selector and the transparent reset
                // are used whatever the lightModeText label reads.
                if (hasFocus) {
                    this.fragment.engKeyboardIcon.setVisibility(View.VISIBLE);
                    this.fragment.engLanguageLayout.setBackground(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.language_dialog_selector_grey));
                }
                else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // row's contents do not shift as focus moves on and off it.
                    this.fragment.engKeyboardIcon.setVisibility(View.INVISIBLE);
                    // Resetting with setBackgroundColor replaces the selector drawable set on
                    // focus with a plain color drawable, so the grey state does not linger after
                    // focus leaves.
                    this.fragment.engLanguageLayout.setBackgroundColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent));
                }
                return;
            // Same show-icon and grey-background pattern as id 2, applied to the de row's icon and
            // layout.
            case 3:
                if (hasFocus) {
                    this.fragment.deKeyboardIcon.setVisibility(View.VISIBLE);
                    this.fragment.deLanguageLayout.setBackground(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.language_dialog_selector_grey));
                }
                else {
                    this.fragment.deKeyboardIcon.setVisibility(View.INVISIBLE);
                    this.fragment.deLanguageLayout.setBackgroundColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent));
                }
                return;
            // Same pattern as id 2, applied to the tr row.
            case 4:
                if (hasFocus) {
                    this.fragment.trKeyboardIcon.setVisibility(View.VISIBLE);
                    this.fragment.trLanguageLayout.setBackground(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.language_dialog_selector_grey));
                }
                else {
                    this.fragment.trKeyboardIcon.setVisibility(View.INVISIBLE);
                    this.fragment.trLanguageLayout.setBackgroundColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent));
                }
                return;
            // Same pattern as id 2, applied to the nl row.
            case 5:
                if (hasFocus) {
                    this.fragment.nlKeyboardIcon.setVisibility(View.VISIBLE);
                    this.fragment.nlLanguageLayout.setBackground(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.language_dialog_selector_grey));
                }
                else {
                    this.fragment.nlKeyboardIcon.setVisibility(View.INVISIBLE);
                    this.fragment.nlLanguageLayout.setBackgroundColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent));
                }
                return;
            // Same pattern as id 2, applied to the pt row. This is the last language row; ids from
            // 7 on depend on the theme label.
            case 6:
                if (hasFocus) {
                    this.fragment.ptKeyboardIcon.setVisibility(View.VISIBLE);
                    this.fragment.ptLanguageLayout.setBackground(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.language_dialog_selector_grey));
                }
                else {
                    this.fragment.ptKeyboardIcon.setVisibility(View.INVISIBLE);
                    this.fragment.ptLanguageLayout.setBackgroundColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent));
                }
                return;
            // Id 7 restyles the delete text and the delete icon together so they always match.
            // With the label reading "Light Mode", focus gives white text and delete_white_icon,
            // and blur gives transparent60 and delete_icon. With "Dark Mode", focus gives black
            // and delete_light_mode_focus, and blur gives light_mode_text_color and
            // delete_light_mode_unfocus.
            case 7:
                // The label is compared against exact literals. If it shows any other text,
                // neither branch runs and the control keeps whatever look it had before this
                // event.
                if (ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        this.fragment.deleteText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                        this.fragment.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.delete_white_icon));
                    }
                    else {
                        this.fragment.deleteText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                        this.fragment.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.delete_icon));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.deleteText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                        this.fragment.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.delete_light_mode_focus));
                    }
                    else {
                        this.fragment.deleteText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                        this.fragment.deleteIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.delete_light_mode_unfocus));
                    }
                }
                return;
            // Ids 8 to 28 and the default branch share one template: the same four colors, with
            // only the target TextView changing. Id 8 recolors lightModeText itself. setTextColor
            // leaves the text unchanged, so the theme detection that reads this label is
            // unaffected.
            case 8:
                // Worked example: the label reads "Light Mode" and focus arrives, so isLightMode
                // is true and the text turns white. When focus then leaves, the same test passes
                // again and the text becomes transparent60.
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.lightModeText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.lightModeText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.lightModeText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.lightModeText.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 9 is the q key. Trace with the label reading "Dark Mode" and hasFocus false: the
            // first test fails, the second passes, and qKeyButton gets light_mode_text_color.
            case 9:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.qKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.qKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.qKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.qKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 10 is the w key, with the same colors as id 9. Ids 9 to 18 follow the top letter
            // row left to right: q, w, e, r, t, y, u, i, o, p.
            case 10:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.wKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.wKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.wKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.wKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 11 is the e key, with the same four colors.
            case 11:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.eKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.eKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.eKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.eKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 12 is the r key, with the same four colors.
            case 12:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.rKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.rKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.rKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.rKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 13 is the t key, with the same four colors.
            case 13:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.tKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.tKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.tKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.tKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 14 is the y key, with the same four colors.
            case 14:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.yKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.yKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.yKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.yKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 15 is the u key, with the same four colors.
            case 15:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.uKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.uKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.uKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.uKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 16 is the i key, with the same four colors.
            case 16:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.iKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.iKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.iKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.iKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 17 is the o key, with the same four colors.
            case 17:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.oKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.oKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.oKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.oKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 18 is the p key, which ends the top letter row.
            case 18:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.pKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.pKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.pKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.pKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 19 is the left-braces button, which follows p and uses the same text colors as
            // the letter keys.
            case 19:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.leftBracesButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.leftBracesButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.leftBracesButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.leftBracesButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 20 swaps the shift icon's drawable instead of a text color. With "Light Mode",
            // focus gives grow_up_white and blur gives grow_icon. With "Dark Mode", focus gives
            // shift_black_icon and blur gives shift_unfocus_light_mode. Like id 7, it tests the
            // label directly and does not assign isLightMode.
            case 20:
                if (ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        this.fragment.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.grow_up_white));
                    }
                    else {
                        this.fragment.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.grow_icon));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.shift_black_icon));
                    }
                    else {
                        this.fragment.shiftIcon.setImageDrawable(DrawableUtils.getDrawable(this.fragment.getHostActivity(), R.drawable.shift_unfocus_light_mode));
                    }
                }
                return;
            // Id 21 starts the second letter row. Ids 21 to 28 map to a, s, d, f, g, h, j, k, and
            // the l key is handled by the default branch.
            case 21:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.aKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.aKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.aKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.aKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 22 is the s key, with the same four colors.
            case 22:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.sKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.sKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.sKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.sKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 23 is the d key, with the same four colors.
            case 23:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.dKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.dKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.dKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.dKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 24 is the f key, with the same four colors.
            case 24:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.fKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.fKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.fKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.fKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 25 is the g key, with the same four colors.
            case 25:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.gKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.gKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.gKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.gKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 26 is the h key, with the same four colors.
            case 26:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.hKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.hKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.hKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.hKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 27 is the j key, with the same four colors.
            case 27:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.jKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.jKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.jKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.jKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Id 28 is the k key and the last explicit case. Any id added later needs its own
            // case, or it will land in the default branch below.
            case 28:
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.kKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.kKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.kKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.kKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
                break;
            // Catches id 29 and every other value outside 0 to 28, including negatives. For
            // example, new FocusChangeListener(fragment, 29) and new FocusChangeListener(fragment,
            // -1) both style lKeyButton.
            default:
                // The default branch uses the same light and dark color pairs as the other keys:
                // white or transparent60 for "Light Mode", and black or light_mode_text_color for
                // "Dark Mode".
                isLightMode = ButtonStyler.textEquals(this.fragment.lightModeText, "Light Mode");
                if (isLightMode) {
                    if (hasFocus) {
                        this.fragment.lKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.white));
                    }
                    else {
                        this.fragment.lKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.transparent60));
                    }
                }
                else if (ButtonStyler.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        this.fragment.lKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.black));
                    }
                    else {
                        this.fragment.lKeyButton.setTextColor(ColorResolver.getColor(this.fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                }
        }
    }
}
