/*
 * Recolours one on-screen search key whenever it gains or loses focus, choosing the colour from
 * the keyboard's current theme label. Each instance is bound at construction to a SearchKeyboard
 * and an integer that picks the one key it manages. On every callback it reads the owner's
 * lightModeText and context afresh, compares the label first with "Light Mode" and then with "Dark
 * Mode", and writes the result into the owner's views. For the delete, language and space keys an
 * icon is swapped along with the text colour. Nothing is stored between calls apart from the two
 * constructor values.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

/**
 * Both fields are final, so styling a different key or keyboard means constructing a new instance.
 */
public final class KeyFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Picks the key: 0 n_key, 1 m_key, 2 dashKey, 3 underscoreKey, 4 dot_button, 5 colonKey, 6
     * q_key, 7 delete, 8 language, 9 space, 10 andKey, 11 slash_, 12 backKey, 13 w_key, 14 e_key,
     * 15 r_key, 16 t_key, 17 y_key; 18 and every other value, negative ones included, style u_key.
     */
    public final int index;

    /**
     * Read on every callback; the key views, context and lightModeText it exposes must already be
     * set when the first focus change arrives, otherwise the calls below throw a
     * NullPointerException.
     */
    public final SearchKeyboard owner;

    /**
     * The parameters come keyboard first, then index. A wrong index does not fail: it silently
     * styles a different key, and any value outside 0 to 17 styles u_key.
     */
    public KeyFocusChangeListener(SearchKeyboard searchKeyboard, int i) {
        this.index = i;
        this.owner = searchKeyboard;
    }

    /**
     * Runs on each focus change; z is the framework's hasFocus flag. The view argument is ignored,
     * so the key that gets recoloured comes only from index, not from the view that fired.
     */
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Shared by every branch and assigned before it is read in each one. Every case ends in
        // return, so no case falls through into the next or sees a value left by another case.
        boolean zEquals;
        // Each branch applies the same four-way table: focused with "Light Mode" gives white,
        // focused with "Dark Mode" black, unfocused with "Light Mode" transparent60, unfocused
        // with "Dark Mode" light_mode_text_color. A label matching neither string leaves the key
        // as it was.
        switch (this.index) {
            case 0:
                SearchKeyboard searchKeyboard = this.owner;
                // The label is read from the owner on each call, so a theme switch made elsewhere
                // applies on the next focus change of n_key without rebuilding this listener.
                zEquals = LocaleUtils.textEquals(searchKeyboard.lightModeText, "Light Mode");
                // Focus gained. Example: with the label "Light Mode", zEquals is true, n_key turns
                // white and the method returns before reaching the unfocused branches.
                if (z) {
                    if (zEquals) {
                        searchKeyboard.n_key.setTextColor(ColorResolver.resolve(searchKeyboard.context, R.color.white));
                        return;
                    } else {
                        // Reached only when the label is not "Light Mode". A second comparison is
                        // needed because the label may match neither string.
                        if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                            searchKeyboard.n_key.setTextColor(ColorResolver.resolve(searchKeyboard.context, R.color.black));
                            return;
                        }
                        // The label matched neither theme string, so the focused key keeps
                        // whatever colour it had, which may still be its unfocused one.
                        return;
                    }
                }
                // Focus lost. Example: with the label "Light Mode" and z false, the focused branch
                // is skipped, zEquals is true, and n_key gets transparent60.
                if (zEquals) {
                    TextView textView = searchKeyboard.n_key;
                    Context context = searchKeyboard.context;
                    textView.setTextColor(ColorResolver.resolve(context, R.color.transparent60));
                    return;
                }
                // Example: with the label "Dark Mode" and z false, zEquals is false, this test
                // passes, and n_key gets light_mode_text_color.
                if (LocaleUtils.textEquals(searchKeyboard.lightModeText, "Dark Mode")) {
                    TextView textView2 = searchKeyboard.n_key;
                    Context context2 = searchKeyboard.context;
                    textView2.setTextColor(ColorResolver.resolve(context2, R.color.light_mode_text_color));
                    return;
                }
                return;
            // m_key uses the same four colours as n_key. Each case names its own key and colours,
            // so editing one case never changes another.
            case 1:
                SearchKeyboard searchKeyboard2 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard2.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        // Example: with the label "Light Mode" and z true, m_key becomes white and
                        // nothing else in this case runs.
                        searchKeyboard2.m_key.setTextColor(ColorResolver.resolve(searchKeyboard2.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard2.lightModeText, "Dark Mode")) {
                            searchKeyboard2.m_key.setTextColor(ColorResolver.resolve(searchKeyboard2.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView3 = searchKeyboard2.m_key;
                    Context context3 = searchKeyboard2.context;
                    textView3.setTextColor(ColorResolver.resolve(context3, R.color.transparent60));
                    return;
                }
                // Reached only on focus loss with a label other than "Light Mode": "Dark Mode"
                // gives light_mode_text_color, and any other label leaves m_key unchanged.
                if (LocaleUtils.textEquals(searchKeyboard2.lightModeText, "Dark Mode")) {
                    TextView textView4 = searchKeyboard2.m_key;
                    Context context4 = searchKeyboard2.context;
                    textView4.setTextColor(ColorResolver.resolve(context4, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 2 styles dashKey with the same table.
            case 2:
                SearchKeyboard searchKeyboard3 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard3.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard3.dashKey.setTextColor(ColorResolver.resolve(searchKeyboard3.context, R.color.white));
                        return;
                    } else {
                        // Example: with the label "Dark Mode" and z true, zEquals is false, this
                        // test is true, and dashKey becomes black.
                        if (LocaleUtils.textEquals(searchKeyboard3.lightModeText, "Dark Mode")) {
                            searchKeyboard3.dashKey.setTextColor(ColorResolver.resolve(searchKeyboard3.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView5 = searchKeyboard3.dashKey;
                    Context context5 = searchKeyboard3.context;
                    // transparent60 is the resting colour under the "Light Mode" label for every
                    // key in this switch.
                    textView5.setTextColor(ColorResolver.resolve(context5, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard3.lightModeText, "Dark Mode")) {
                    TextView textView6 = searchKeyboard3.dashKey;
                    Context context6 = searchKeyboard3.context;
                    textView6.setTextColor(ColorResolver.resolve(context6, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 3 styles underscoreKey.
            case 3:
                SearchKeyboard searchKeyboard4 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard4.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard4.underscoreKey.setTextColor(ColorResolver.resolve(searchKeyboard4.context, R.color.white));
                        return;
                    } else {
                        // Example: a label such as "Auto" fails both comparisons, so gaining and
                        // losing focus both return without touching underscoreKey.
                        if (LocaleUtils.textEquals(searchKeyboard4.lightModeText, "Dark Mode")) {
                            searchKeyboard4.underscoreKey.setTextColor(ColorResolver.resolve(searchKeyboard4.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView7 = searchKeyboard4.underscoreKey;
                    Context context7 = searchKeyboard4.context;
                    textView7.setTextColor(ColorResolver.resolve(context7, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard4.lightModeText, "Dark Mode")) {
                    TextView textView8 = searchKeyboard4.underscoreKey;
                    Context context8 = searchKeyboard4.context;
                    textView8.setTextColor(ColorResolver.resolve(context8, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 4 styles dot_button.
            case 4:
                SearchKeyboard searchKeyboard5 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard5.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard5.dot_button.setTextColor(ColorResolver.resolve(searchKeyboard5.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard5.lightModeText, "Dark Mode")) {
                            searchKeyboard5.dot_button.setTextColor(ColorResolver.resolve(searchKeyboard5.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                // Example: when focus leaves dot_button while the label is "Light Mode", z is
                // false and zEquals true, so the colour becomes transparent60.
                if (zEquals) {
                    TextView textView9 = searchKeyboard5.dot_button;
                    Context context9 = searchKeyboard5.context;
                    textView9.setTextColor(ColorResolver.resolve(context9, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard5.lightModeText, "Dark Mode")) {
                    TextView textView10 = searchKeyboard5.dot_button;
                    Context context10 = searchKeyboard5.context;
                    textView10.setTextColor(ColorResolver.resolve(context10, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 5 styles colonKey.
            case 5:
                SearchKeyboard searchKeyboard6 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard6.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard6.colonKey.setTextColor(ColorResolver.resolve(searchKeyboard6.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard6.lightModeText, "Dark Mode")) {
                            searchKeyboard6.colonKey.setTextColor(ColorResolver.resolve(searchKeyboard6.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView11 = searchKeyboard6.colonKey;
                    Context context11 = searchKeyboard6.context;
                    textView11.setTextColor(ColorResolver.resolve(context11, R.color.transparent60));
                    return;
                }
                // The "Dark Mode" comparison is repeated in each branch rather than stored, so a
                // second textEquals call happens only after the first one has failed.
                if (LocaleUtils.textEquals(searchKeyboard6.lightModeText, "Dark Mode")) {
                    TextView textView12 = searchKeyboard6.colonKey;
                    Context context12 = searchKeyboard6.context;
                    textView12.setTextColor(ColorResolver.resolve(context12, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 6 styles q_key.
            case 6:
                SearchKeyboard searchKeyboard7 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard7.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard7.q_key.setTextColor(ColorResolver.resolve(searchKeyboard7.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard7.lightModeText, "Dark Mode")) {
                            searchKeyboard7.q_key.setTextColor(ColorResolver.resolve(searchKeyboard7.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView13 = searchKeyboard7.q_key;
                    Context context13 = searchKeyboard7.context;
                    textView13.setTextColor(ColorResolver.resolve(context13, R.color.transparent60));
                    return;
                }
                // Example: with the label "Dark Mode" and z false, q_key gets
                // light_mode_text_color.
                if (LocaleUtils.textEquals(searchKeyboard7.lightModeText, "Dark Mode")) {
                    TextView textView14 = searchKeyboard7.q_key;
                    Context context14 = searchKeyboard7.context;
                    textView14.setTextColor(ColorResolver.resolve(context14, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 7 styles the delete key, which has two views, deleteText and delete_img. Each
            // state sets both, so the text and the icon always change together.
            case 7:
                SearchKeyboard searchKeyboard8 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard8.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        // One context is fetched per branch and used for both the colour and the
                        // drawable lookup.
                        Context context15 = searchKeyboard8.context;
                        searchKeyboard8.deleteText.setTextColor(ColorResolver.resolve(context15, R.color.white));
                        // Focused under "Light Mode": white text and delete_white_icon.
                        searchKeyboard8.delete_img.setImageDrawable(DrawableUtils.resolve(context15, R.drawable.delete_white_icon));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard8.lightModeText, "Dark Mode")) {
                            Context context16 = searchKeyboard8.context;
                            searchKeyboard8.deleteText.setTextColor(ColorResolver.resolve(context16, R.color.black));
                            // Focused under "Dark Mode": black text and delete_light_mode_focus.
                            searchKeyboard8.delete_img.setImageDrawable(DrawableUtils.resolve(context16, R.drawable.delete_light_mode_focus));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView15 = searchKeyboard8.deleteText;
                    Context context17 = searchKeyboard8.context;
                    textView15.setTextColor(ColorResolver.resolve(context17, R.color.transparent60));
                    // Unfocused under "Light Mode", the icon goes back to delete_icon. Each
                    // focused drawable has an unfocused counterpart here; without it the icon
                    // would stay highlighted after focus leaves.
                    searchKeyboard8.delete_img.setImageDrawable(DrawableUtils.resolve(context17, R.drawable.delete_icon));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard8.lightModeText, "Dark Mode")) {
                    TextView textView16 = searchKeyboard8.deleteText;
                    Context context18 = searchKeyboard8.context;
                    textView16.setTextColor(ColorResolver.resolve(context18, R.color.light_mode_text_color));
                    // Unfocused under "Dark Mode": light_mode_text_color and
                    // delete_light_mode_unfocus.
                    searchKeyboard8.delete_img.setImageDrawable(DrawableUtils.resolve(context18, R.drawable.delete_light_mode_unfocus));
                    return;
                }
                return;
            // Index 8 styles the language key: engText and eng_icon change together, with a
            // different drawable for each of the four focus and label states.
            case 8:
                SearchKeyboard searchKeyboard9 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard9.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        Context context19 = searchKeyboard9.context;
                        searchKeyboard9.engText.setTextColor(ColorResolver.resolve(context19, R.color.white));
                        // Under the "Light Mode" label this key uses the dark_mode_* drawables,
                        // focused and unfocused alike, so pair label and icon as this table does
                        // rather than by drawable name.
                        searchKeyboard9.eng_icon.setImageDrawable(DrawableUtils.resolve(context19, R.drawable.dark_mode_focus_eng_icon));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard9.lightModeText, "Dark Mode")) {
                            Context context20 = searchKeyboard9.context;
                            searchKeyboard9.engText.setTextColor(ColorResolver.resolve(context20, R.color.black));
                            // Example: with the label "Dark Mode" and z true, engText turns black
                            // and eng_icon shows eng_light_mode_focus.
                            searchKeyboard9.eng_icon.setImageDrawable(DrawableUtils.resolve(context20, R.drawable.eng_light_mode_focus));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView17 = searchKeyboard9.engText;
                    Context context21 = searchKeyboard9.context;
                    textView17.setTextColor(ColorResolver.resolve(context21, R.color.transparent60));
                    searchKeyboard9.eng_icon.setImageDrawable(DrawableUtils.resolve(context21, R.drawable.dark_mode_unfocus_eng_icon));
                    return;
                } else {
                    if (LocaleUtils.textEquals(searchKeyboard9.lightModeText, "Dark Mode")) {
                        TextView textView18 = searchKeyboard9.engText;
                        Context context22 = searchKeyboard9.context;
                        textView18.setTextColor(ColorResolver.resolve(context22, R.color.light_mode_text_color));
                        searchKeyboard9.eng_icon.setImageDrawable(DrawableUtils.resolve(context22, R.drawable.eng_nonfoccus_light_mode));
                        return;
                    }
                    return;
                }
            // Index 9 styles the space key, spaceText plus space_img, again changing both views in
            // each state.
            case 9:
                SearchKeyboard searchKeyboard10 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard10.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        Context context23 = searchKeyboard10.context;
                        searchKeyboard10.spaceText.setTextColor(ColorResolver.resolve(context23, R.color.white));
                        // Under the "Light Mode" label the space icons are the dark_mode variants;
                        // under "Dark Mode" they are the light_mode variants.
                        searchKeyboard10.space_img.setImageDrawable(DrawableUtils.resolve(context23, R.drawable.space_icon_dark_mode_focus));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard10.lightModeText, "Dark Mode")) {
                            Context context24 = searchKeyboard10.context;
                            searchKeyboard10.spaceText.setTextColor(ColorResolver.resolve(context24, R.color.black));
                            searchKeyboard10.space_img.setImageDrawable(DrawableUtils.resolve(context24, R.drawable.space_icon_light_mode_focus));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView19 = searchKeyboard10.spaceText;
                    Context context25 = searchKeyboard10.context;
                    textView19.setTextColor(ColorResolver.resolve(context25, R.color.transparent60));
                    searchKeyboard10.space_img.setImageDrawable(DrawableUtils.resolve(context25, R.drawable.space_icon_dark_mode_unfocus));
                    return;
                } else {
                    if (LocaleUtils.textEquals(searchKeyboard10.lightModeText, "Dark Mode")) {
                        TextView textView20 = searchKeyboard10.spaceText;
                        Context context26 = searchKeyboard10.context;
                        textView20.setTextColor(ColorResolver.resolve(context26, R.color.light_mode_text_color));
                        // Example: with the label "Dark Mode" and z false, spaceText gets
                        // light_mode_text_color and space_img gets space_icon_light_mode_unfocus.
                        searchKeyboard10.space_img.setImageDrawable(DrawableUtils.resolve(context26, R.drawable.space_icon_light_mode_unfocus));
                        return;
                    }
                    return;
                }
            // Index 10 styles andKey.
            case 10:
                SearchKeyboard searchKeyboard11 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard11.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard11.andKey.setTextColor(ColorResolver.resolve(searchKeyboard11.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard11.lightModeText, "Dark Mode")) {
                            searchKeyboard11.andKey.setTextColor(ColorResolver.resolve(searchKeyboard11.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView21 = searchKeyboard11.andKey;
                    Context context27 = searchKeyboard11.context;
                    textView21.setTextColor(ColorResolver.resolve(context27, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard11.lightModeText, "Dark Mode")) {
                    TextView textView22 = searchKeyboard11.andKey;
                    Context context28 = searchKeyboard11.context;
                    textView22.setTextColor(ColorResolver.resolve(context28, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 11 styles slash_.
            case 11:
                SearchKeyboard searchKeyboard12 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard12.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard12.slash_.setTextColor(ColorResolver.resolve(searchKeyboard12.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard12.lightModeText, "Dark Mode")) {
                            searchKeyboard12.slash_.setTextColor(ColorResolver.resolve(searchKeyboard12.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView23 = searchKeyboard12.slash_;
                    Context context29 = searchKeyboard12.context;
                    textView23.setTextColor(ColorResolver.resolve(context29, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard12.lightModeText, "Dark Mode")) {
                    TextView textView24 = searchKeyboard12.slash_;
                    Context context30 = searchKeyboard12.context;
                    textView24.setTextColor(ColorResolver.resolve(context30, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 12 styles backKey: only its text colour changes, and no icon is swapped.
            case 12:
                SearchKeyboard searchKeyboard13 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard13.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard13.backKey.setTextColor(ColorResolver.resolve(searchKeyboard13.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard13.lightModeText, "Dark Mode")) {
                            searchKeyboard13.backKey.setTextColor(ColorResolver.resolve(searchKeyboard13.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView25 = searchKeyboard13.backKey;
                    Context context31 = searchKeyboard13.context;
                    textView25.setTextColor(ColorResolver.resolve(context31, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard13.lightModeText, "Dark Mode")) {
                    TextView textView26 = searchKeyboard13.backKey;
                    Context context32 = searchKeyboard13.context;
                    textView26.setTextColor(ColorResolver.resolve(context32, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 13 styles w_key.
            case 13:
                SearchKeyboard searchKeyboard14 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard14.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard14.w_key.setTextColor(ColorResolver.resolve(searchKeyboard14.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard14.lightModeText, "Dark Mode")) {
                            searchKeyboard14.w_key.setTextColor(ColorResolver.resolve(searchKeyboard14.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView27 = searchKeyboard14.w_key;
                    Context context33 = searchKeyboard14.context;
                    textView27.setTextColor(ColorResolver.resolve(context33, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard14.lightModeText, "Dark Mode")) {
                    TextView textView28 = searchKeyboard14.w_key;
                    Context context34 = searchKeyboard14.context;
                    textView28.setTextColor(ColorResolver.resolve(context34, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 14 styles e_key.
            case 14:
                SearchKeyboard searchKeyboard15 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard15.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard15.e_key.setTextColor(ColorResolver.resolve(searchKeyboard15.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard15.lightModeText, "Dark Mode")) {
                            searchKeyboard15.e_key.setTextColor(ColorResolver.resolve(searchKeyboard15.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView29 = searchKeyboard15.e_key;
                    Context context35 = searchKeyboard15.context;
                    textView29.setTextColor(ColorResolver.resolve(context35, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard15.lightModeText, "Dark Mode")) {
                    TextView textView30 = searchKeyboard15.e_key;
                    Context context36 = searchKeyboard15.context;
                    textView30.setTextColor(ColorResolver.resolve(context36, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 15 styles r_key.
            case 15:
                SearchKeyboard searchKeyboard16 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard16.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard16.r_key.setTextColor(ColorResolver.resolve(searchKeyboard16.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard16.lightModeText, "Dark Mode")) {
                            searchKeyboard16.r_key.setTextColor(ColorResolver.resolve(searchKeyboard16.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView31 = searchKeyboard16.r_key;
                    Context context37 = searchKeyboard16.context;
                    textView31.setTextColor(ColorResolver.resolve(context37, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard16.lightModeText, "Dark Mode")) {
                    TextView textView32 = searchKeyboard16.r_key;
                    Context context38 = searchKeyboard16.context;
                    textView32.setTextColor(ColorResolver.resolve(context38, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 16 styles t_key.
            case 16:
                SearchKeyboard searchKeyboard17 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard17.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard17.t_key.setTextColor(ColorResolver.resolve(searchKeyboard17.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard17.lightModeText, "Dark Mode")) {
                            searchKeyboard17.t_key.setTextColor(ColorResolver.resolve(searchKeyboard17.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView33 = searchKeyboard17.t_key;
                    Context context39 = searchKeyboard17.context;
                    textView33.setTextColor(ColorResolver.resolve(context39, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard17.lightModeText, "Dark Mode")) {
                    TextView textView34 = searchKeyboard17.t_key;
                    Context context40 = searchKeyboard17.context;
                    textView34.setTextColor(ColorResolver.resolve(context40, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Index 17 styles y_key.
            case 17:
                SearchKeyboard searchKeyboard18 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard18.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard18.y_key.setTextColor(ColorResolver.resolve(searchKeyboard18.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard18.lightModeText, "Dark Mode")) {
                            searchKeyboard18.y_key.setTextColor(ColorResolver.resolve(searchKeyboard18.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView35 = searchKeyboard18.y_key;
                    Context context41 = searchKeyboard18.context;
                    textView35.setTextColor(ColorResolver.resolve(context41, R.color.transparent60));
                    return;
                }
                if (LocaleUtils.textEquals(searchKeyboard18.lightModeText, "Dark Mode")) {
                    TextView textView36 = searchKeyboard18.y_key;
                    Context context42 = searchKeyboard18.context;
                    textView36.setTextColor(ColorResolver.resolve(context42, R.color.light_mode_text_color));
                    return;
                }
                return;
            // Catches index 18 and every value without its own case, such as 19 or -1, and styles
            // u_key for all of them. A new key needs its own case above, or its index lands here
            // and recolours u_key instead.
            default:
                SearchKeyboard searchKeyboard19 = this.owner;
                zEquals = LocaleUtils.textEquals(searchKeyboard19.lightModeText, "Light Mode");
                if (z) {
                    if (zEquals) {
                        searchKeyboard19.u_key.setTextColor(ColorResolver.resolve(searchKeyboard19.context, R.color.white));
                        return;
                    } else {
                        if (LocaleUtils.textEquals(searchKeyboard19.lightModeText, "Dark Mode")) {
                            searchKeyboard19.u_key.setTextColor(ColorResolver.resolve(searchKeyboard19.context, R.color.black));
                            return;
                        }
                        return;
                    }
                }
                if (zEquals) {
                    TextView textView37 = searchKeyboard19.u_key;
                    Context context43 = searchKeyboard19.context;
                    textView37.setTextColor(ColorResolver.resolve(context43, R.color.transparent60));
                    return;
                }
                // Example: with the label "Dark Mode" and z false, u_key gets
                // light_mode_text_color; any other label leaves it unchanged.
                if (LocaleUtils.textEquals(searchKeyboard19.lightModeText, "Dark Mode")) {
                    TextView textView38 = searchKeyboard19.u_key;
                    Context context44 = searchKeyboard19.context;
                    textView38.setTextColor(ColorResolver.resolve(context44, R.color.light_mode_text_color));
                    return;
                }
                return;
        }
    }
}
