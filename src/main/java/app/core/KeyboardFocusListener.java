/*
 * Changes how one element of a SearchKeyboard looks when that element gains or loses focus. The
 * palette depends on the current text of the keyboard's lightModeText label. Each listener is
 * built with an index, and onFocusChange switches on that index to pick one target view or row. It
 * then chooses a color or drawable resource and applies it through the keyboard's context. Letter
 * and symbol keys get a new text color, the shift key gets a new icon, and the accept control
 * changes its text color, background and icon together. The five extra rows toggle an icon and a
 * background, and the theme-dependent cases do nothing when the label reads neither "Light Mode"
 * nor "Dark Mode".
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Android calls onFocusChange with the view and its new focus state. The view argument is never
 * read, and the target comes only from index. A listener built with index 10 therefore recolors
 * a_key, whatever view it is attached to.
 */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch taken in onFocusChange and never changes after construction. Values 0
     * through 28 have their own cases. Any other value, negative or above 28, reaches the default
     * branch.
     */
    public final int index;
    /**
     * Supplies every target view, the context used to resolve resources, and the lightModeText
     * label that picks the palette. All of these are read again on each focus change, so a change
     * to the label's text takes effect at the next focus event without rebuilding the listener.
     */
    public final SearchKeyboard views;

    /**
     * Stores both arguments without checks. A null keyboard is not rejected here; it causes a
     * NullPointerException at the first focus change.
     */
    public KeyboardFocusListener(SearchKeyboard searchKeyboard, int i2) {
        this.index = i2;
        this.views = searchKeyboard;
    }

    /**
     * Called with z true when the view gains focus and z false when it loses it. The
     * theme-dependent branches first test whether the label's text reads "Light Mode", then "Dark
     * Mode". They pick a resource id from the result and the focus state, then apply it to one
     * view. For keys, a label matching neither string leaves the view untouched.
     */
    @Override
    public final void onFocusChange(View view, boolean z) {
        int focusIndex = this.index;
        // This starting value is the result for a focused key under "Dark Mode", because those
        // branches never assign colorRes. Without it, colorRes would not be definitely assigned
        // before setTextColor and the method would not compile. Example: index 0, label "Dark
        // Mode", z true leaves colorRes black, so i_key gets black text.
        int colorRes = R.color.black;
        SearchKeyboard searchKeyboard = this.views;
        // Cases 0, 1, 10 through 20, 22 through 28 and default all share one four-way color
        // choice. Cases 7 and 8 reach the same results by testing focus before the label. Cases 2
        // through 6 never read the label, and cases 9 and 21 swap drawables as well as colors.
        switch (focusIndex) {
            // Recolors i_key. Under "Light Mode", focus gives white and blur gives transparent60.
            // Under "Dark Mode", focus keeps the black default and blur gives
            // light_mode_text_color.
            case 0: {
                TextView keyView;
                // keyView is assigned on every path that reaches setTextColor. The early return
                // for an unrecognized label keeps it from being used before assignment.
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.i_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    // If the label's text matches neither theme string, i_key keeps whatever color
                    // it had before this focus change.
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.i_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.i_key;
                        Object defaults = ThemeConstants.defaults;
                        // Only the blur path writes colorRes in the "Dark Mode" branch. The focus
                        // path just above depends entirely on the black initial value.
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                // The one place where the color is applied, covering both palettes and both focus
                // states for this key.
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // Same choice as case 0, applied to o_key. Example: label "Light Mode" with z false
            // sets o_key to transparent60.
            case 1: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.o_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.o_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.o_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                // The resource id picked above is turned into a color with the keyboard's context
                // at the moment of the event, not one stored earlier.
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // Does not depend on the theme: the label is never read, so this row reacts even when
            // the label matches neither string. On focus, extraImage1 is shown and extraLayout1
            // gets the language_dialog_selector_grey drawable. On blur, the icon is hidden and the
            // row's background becomes a transparent color.
            case 2: {
                ImageView languageIcon = searchKeyboard.extraImage1;
                if (z) {
                    languageIcon.setVisibility(View.VISIBLE);
                    View languageRow = searchKeyboard.extraLayout1;
                    Object defaults = ThemeConstants.defaults;
                    // Focus sets a drawable background, but blur replaces it with a plain color.
                    // Each new focus therefore fetches the selector drawable again instead of
                    // restoring an earlier one.
                    languageRow.setBackground(DrawableUtils.getDrawable(searchKeyboard.context, R.drawable.language_dialog_selector_grey));
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // row's contents do not shift as focus comes and goes.
                    languageIcon.setVisibility(View.INVISIBLE);
                    View languageRow = searchKeyboard.extraLayout1;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackgroundColor(ColorResolver.getColor(searchKeyboard.context, R.color.transparent));
                }
                return;
            }
            // Same show-and-highlight toggle as case 2, applied to extraImage2 and extraLayout2.
            case 3: {
                ImageView languageIcon = searchKeyboard.extraImage2;
                if (z) {
                    languageIcon.setVisibility(View.VISIBLE);
                    View languageRow = searchKeyboard.extraLayout2;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackground(DrawableUtils.getDrawable(searchKeyboard.context, R.drawable.language_dialog_selector_grey));
                } else {
                    languageIcon.setVisibility(View.INVISIBLE);
                    View languageRow = searchKeyboard.extraLayout2;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackgroundColor(ColorResolver.getColor(searchKeyboard.context, R.color.transparent));
                }
                return;
            }
            // Same toggle for extraImage3 and extraLayout3. Because the label is never read, the
            // row behaves the same under either theme text.
            case 4: {
                ImageView languageIcon = searchKeyboard.extraImage3;
                if (z) {
                    languageIcon.setVisibility(View.VISIBLE);
                    View languageRow = searchKeyboard.extraLayout3;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackground(DrawableUtils.getDrawable(searchKeyboard.context, R.drawable.language_dialog_selector_grey));
                } else {
                    languageIcon.setVisibility(View.INVISIBLE);
                    View languageRow = searchKeyboard.extraLayout3;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackgroundColor(ColorResolver.getColor(searchKeyboard.context, R.color.transparent));
                }
                return;
            }
            // Same toggle for extraImage4 and extraLayout4. The icon is made visible before the
            // background changes, but both happen in one callback.
            case 5: {
                ImageView languageIcon = searchKeyboard.extraImage4;
                if (z) {
                    languageIcon.setVisibility(View.VISIBLE);
                    View languageRow = searchKeyboard.extraLayout4;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackground(DrawableUtils.getDrawable(searchKeyboard.context, R.drawable.language_dialog_selector_grey));
                } else {
                    languageIcon.setVisibility(View.INVISIBLE);
                    View languageRow = searchKeyboard.extraLayout4;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackgroundColor(ColorResolver.getColor(searchKeyboard.context, R.color.transparent));
                }
                return;
            }
            // Last of the five rows, using extraImage5 and extraLayout5. Index 6 ends the run of
            // cases that ignore the theme; index 7 goes back to coloring keys by theme.
            case 6: {
                ImageView languageIcon = searchKeyboard.extraImage5;
                if (z) {
                    languageIcon.setVisibility(View.VISIBLE);
                    View languageRow = searchKeyboard.extraLayout5;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackground(DrawableUtils.getDrawable(searchKeyboard.context, R.drawable.language_dialog_selector_grey));
                } else {
                    languageIcon.setVisibility(View.INVISIBLE);
                    View languageRow = searchKeyboard.extraLayout5;
                    Object defaults = ThemeConstants.defaults;
                    languageRow.setBackgroundColor(ColorResolver.getColor(searchKeyboard.context, R.color.transparent));
                }
                return;
            }
            // Gives p_key the same colors as the letter-key cases, but tests z before the label
            // and computes the "Light Mode" match once. Example: z true with label "Dark Mode"
            // never assigns colorRes, so p_key ends up black.
            case 7: {
                // Evaluated before z is tested, so the label is read even on paths that later
                // return without changing anything.
                boolean lightMode = LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode");
                Context context = searchKeyboard.context;
                TextView keyView;
                if (z) {
                    if (lightMode) {
                        keyView = searchKeyboard.p_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.white;
                    } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                        return;
                    } else {
                        keyView = searchKeyboard.p_key;
                        Object defaults = ThemeConstants.defaults;
                    }
                } else if (lightMode) {
                    keyView = searchKeyboard.p_key;
                    Object defaults = ThemeConstants.defaults;
                    colorRes = R.color.transparent60;
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    keyView = searchKeyboard.p_key;
                    Object defaults = ThemeConstants.defaults;
                    colorRes = R.color.light_mode_text_color;
                }
                // Uses the context captured at the top of this case rather than reading
                // searchKeyboard.context again; both refer to the same field.
                keyView.setTextColor(ColorResolver.getColor(context, colorRes));
                return;
            }
            // Mirrors case 7 for openBracesKey. Example: label "Light Mode" with z false applies
            // transparent60.
            case 8: {
                boolean lightMode = LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode");
                Context context = searchKeyboard.context;
                TextView keyView;
                if (z) {
                    if (lightMode) {
                        keyView = searchKeyboard.openBracesKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.white;
                    } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                        return;
                    } else {
                        keyView = searchKeyboard.openBracesKey;
                        Object defaults = ThemeConstants.defaults;
                    }
                } else if (lightMode) {
                    keyView = searchKeyboard.openBracesKey;
                    Object defaults = ThemeConstants.defaults;
                    colorRes = R.color.transparent60;
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    keyView = searchKeyboard.openBracesKey;
                    Object defaults = ThemeConstants.defaults;
                    colorRes = R.color.light_mode_text_color;
                }
                keyView.setTextColor(ColorResolver.getColor(context, colorRes));
                return;
            }
            // Swaps the shift icon instead of a text color. Under "Light Mode", focus shows
            // grow_up_white and blur shows grow_icon. Under "Dark Mode", focus shows
            // shift_black_icon and blur shows shift_unfocus_light_mode. iconRes needs no starting
            // value, because every path that reaches setImageDrawable assigns it and all others
            // return.
            case 9: {
                ImageView shiftIcon;
                int iconRes;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    shiftIcon = searchKeyboard.shiftImage;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        iconRes = R.drawable.grow_up_white;
                    } else {
                        iconRes = R.drawable.grow_icon;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    shiftIcon = searchKeyboard.shiftImage;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        iconRes = R.drawable.shift_black_icon;
                    } else {
                        iconRes = R.drawable.shift_unfocus_light_mode;
                    }
                }
                // Fetches a drawable anew on every focus change; nothing is cached between events.
                shiftIcon.setImageDrawable(DrawableUtils.getDrawable(searchKeyboard.context, iconRes));
                return;
            }
            // a_key follows the shared pattern. Example: label "Dark Mode", z false gives
            // light_mode_text_color; the same label with z true leaves it black.
            case 10: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.a_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.a_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.a_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // s_key follows the shared pattern. Under "Light Mode" the focused and blurred colors
            // are white and transparent60, with no resource shared between the two states.
            case 11: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.s_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.s_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.s_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // d_key follows the shared pattern. Here only the "Light Mode" branch assigns keyView
            // before testing z; the "Dark Mode" branch assigns it separately on each side.
            case 12: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.d_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.d_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.d_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // f_key follows the shared pattern. As with the other keys, a blurred key under "Dark
            // Mode" is the only case that uses light_mode_text_color.
            case 13: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.f_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.f_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.f_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // g_key follows the shared pattern. Example: label "Light Mode", z true gives white,
            // and a later blur with the same label gives transparent60.
            case 14: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.g_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.g_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.g_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // h_key follows the shared pattern. The label is tested up to twice per event: once
            // for "Light Mode", and again for "Dark Mode" only when the first test fails.
            case 15: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.h_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.h_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.h_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // j_key follows the shared pattern. Setting a text color does not touch the key's
            // background or text.
            case 16: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.j_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.j_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.j_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // k_key follows the shared pattern. An unrecognized label returns before any resource
            // is resolved, so nothing is looked up in that case.
            case 17: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.k_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.k_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.k_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // l_key follows the shared pattern and is the last letter before the symbol keys in
            // this switch.
            case 18: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.l_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.l_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.l_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // semicolonKey gets the same letter-key colors. Example: label "Light Mode", z false
            // gives transparent60.
            case 19: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.semicolonKey;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.semicolonKey;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.semicolonKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // smallCloseBracesKey follows the shared pattern. Under "Dark Mode", focus leaves the
            // black initial color in place.
            case 20: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.smallCloseBracesKey;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.smallCloseBracesKey;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.smallCloseBracesKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // Updates three parts of the accept control together: acceptText's color,
            // acceptLayout's background and accept_img's icon. Unlike the key cases, there is no
            // early return. A label matching neither string falls through both checks and returns
            // with nothing changed.
            case 21: {
                boolean lightMode = LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode");
                Context context = searchKeyboard.context;
                if (z) {
                    if (lightMode) {
                        TextView acceptText = searchKeyboard.acceptText;
                        Object defaults = ThemeConstants.defaults;
                        acceptText.setTextColor(ColorResolver.getColor(context, R.color.white));
                        // Under "Light Mode", focus pairs white text with the fertig_focus
                        // background and the accept_icon_dark_mode_focus icon.
                        searchKeyboard.acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_focus));
                        searchKeyboard.accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_dark_mode_focus));
                    } else if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                        TextView acceptText = searchKeyboard.acceptText;
                        Object defaults = ThemeConstants.defaults;
                        // Under "Dark Mode", focus sets black directly rather than through
                        // colorRes. It pairs it with the fertig_focus_light_mode background and
                        // the accept_icon_light_mode_focus icon.
                        acceptText.setTextColor(ColorResolver.getColor(context, R.color.black));
                        searchKeyboard.acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_focus_light_mode));
                        searchKeyboard.accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_light_mode_focus));
                    }
                } else if (lightMode) {
                    TextView acceptText = searchKeyboard.acceptText;
                    Object defaults = ThemeConstants.defaults;
                    // Under "Light Mode", blur pairs transparent60 text with the
                    // accept_icon_dark_mode_unfocus icon and the fertig_unfocus background. This
                    // branch sets the icon before the background; the order does not change the
                    // result.
                    acceptText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
                    searchKeyboard.accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_dark_mode_unfocus));
                    searchKeyboard.acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_unfocus));
                } else if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    TextView acceptText = searchKeyboard.acceptText;
                    Object defaults = ThemeConstants.defaults;
                    // Under "Dark Mode", blur uses the same light_mode_text_color as the blurred
                    // keys, with the fertig_unfocus_bg_light_mode background and the
                    // accept_icon_light_mode_unfocus icon.
                    acceptText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
                    searchKeyboard.acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_unfocus_bg_light_mode));
                    searchKeyboard.accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_light_mode_unfocus));
                }
                return;
            }
            // hashAtExclamationKey follows the shared pattern. Example: label "Dark Mode", z false
            // gives light_mode_text_color.
            case 22: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.hashAtExclamationKey;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.hashAtExclamationKey;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.hashAtExclamationKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // atTheRateKey follows the shared pattern. Both theme strings are compared exactly as
            // written here, through LocaleUtils.textEquals.
            case 23: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.atTheRateKey;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.atTheRateKey;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.atTheRateKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // zKey follows the shared pattern. Example: label "Light Mode", z true gives white.
            case 24: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.zKey;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.zKey;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.zKey;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // Recolors the lightModeText label itself, the same view whose text picks the palette.
            // Only its color changes, so its text, and the branch that later events take, stay the
            // same.
            case 25: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.lightModeText;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.lightModeText;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.lightModeText;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // x_key follows the shared pattern. Example: label "Dark Mode", z true keeps the black
            // initial color.
            case 26: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.x_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.x_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.x_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // c_key follows the shared pattern. Under "Light Mode", blur gives transparent60
            // instead of a fixed neutral color.
            case 27: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.c_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.c_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.c_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // v_key follows the shared pattern and is the last numbered case. Example: label
            // "Light Mode", z false gives transparent60.
            case 28: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.v_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.v_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.v_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
            // Catches every index not listed above, including negative values and anything above
            // 28, and recolors b_key. A listener built with an out-of-range index therefore drives
            // b_key instead of failing.
            default: {
                TextView keyView;
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode")) {
                    keyView = searchKeyboard.b_key;
                    Object defaults = ThemeConstants.defaults;
                    if (z) {
                        colorRes = R.color.white;
                    } else {
                        colorRes = R.color.transparent60;
                    }
                } else if (!LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    // As in the other key cases, a label matching neither theme string leaves
                    // b_key unchanged.
                    return;
                } else {
                    if (z) {
                        keyView = searchKeyboard.b_key;
                        Object defaults = ThemeConstants.defaults;
                    } else {
                        keyView = searchKeyboard.b_key;
                        Object defaults = ThemeConstants.defaults;
                        colorRes = R.color.light_mode_text_color;
                    }
                }
                // Applies the chosen color to b_key through the keyboard's context, as the
                // numbered key cases do for their own keys.
                keyView.setTextColor(ColorResolver.getColor(searchKeyboard.context, colorRes));
                return;
            }
        }
    }
}
