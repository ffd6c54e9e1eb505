/*
 * Restyles the views of a ServersFragment when one of them gains or loses focus, choosing what to
 * change from a fixed position index. Positions 0 to 4 show or hide a row icon and swap the row
 * background; positions 5, 6, 7 and 27 ask the host SettingActivity to showMainOptions when focus
 * arrives; every other position recolors one key label or swaps one icon, with the light or dark
 * branch chosen from the text of lightModeTextView. One listener is built per view from the
 * fragment and an index. onFocusChange reads the fragment's view fields and host activity at event
 * time, so those fields must be bound before focus first moves. Nothing is remembered between
 * events: each call acts only on the focus flag and the label text seen at that moment.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

// Updates the focus look of one settings row; position selects which row is served.
public final class SettingFocusListener2 implements View.OnFocusChangeListener {

    /**
     * Fixed at construction and the only thing that tells listeners on the same fragment apart.
     * Values 0 through 28 have their own case; anything else, such as 29 or -1, falls into default
     * and styles keyJ, so a new view needs its own case added rather than a new index alone.
     */
    public final int position;
    /**
     * Held by reference, not copied, so the listener sees whatever views the fragment holds when
     * the event fires. If the field a case reads is still null at that time, the call on it throws
     * NullPointerException.
     */
    public final ServersFragment page;

    /**
     * Stores the fragment and index without checking either; range and null handling happen only
     * later, in the switch and in the field reads.
     */
    public SettingFocusListener2(ServersFragment page, int position) {
        this.position = position;
        this.page = page;
    }

    /**
     * Called by the view framework each time the attached view's focus state flips; hasFocus picks
     * the focused or unfocused look. Every case ends in a return, so control never falls through
     * from one case into the next.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both fields are copied to locals once; after that, the fragment's view fields and
        // getHostActivity are read afresh at each step rather than cached.
        int i = this.position;
        ServersFragment state = this.page;
        // Grouping of indices: 0 to 4 are language rows with an icon and layout, 5 to 7 and 27
        // only forward focus gain to the activity, and 8 to 26, 28 and default restyle one label
        // or icon by theme. Only rows 0 to 4 ignore the theme text.
        switch (i) {
            // Row for engRowIcon and engRowLayout. On focus the icon appears and the layout gets
            // the grey selector drawable; on loss the icon goes INVISIBLE and the background
            // becomes a plain transparent color. INVISIBLE rather than GONE keeps the icon's
            // space, so the row does not shift sideways as focus moves through it.
            case 0:
                if (hasFocus) {
                    // Showing the icon comes before the background change, but both steps always
                    // run together, so the pair stays consistent.
                    ImageView icon = state.engRowIcon;
                    icon.setVisibility(View.VISIBLE);

                    View bg = state.engRowLayout;
                    HostActivity host = state.getHostActivity();
                    Object palette = ColorRes.palette;
                    // Replaces the whole background with the selector drawable. The unfocused
                    // branch later replaces it again with a color, so each focus change fully
                    // swaps the background and never stacks one on top of the other.
                    bg.setBackground(DrawableUtils.getDrawable(host, R.drawable.language_dialog_selector_grey));
                } else {
                    // Focus loss mirrors the gain branch step for step, so the row returns to the
                    // state it had before it was focused.
                    ImageView icon2 = state.engRowIcon;
                    icon2.setVisibility(View.INVISIBLE);

                    View bg2 = state.engRowLayout;
                    HostActivity host2 = state.getHostActivity();
                    Object palette2 = ColorRes.palette;
                    // Resolves the resource id to an actual color value first, because
                    // setBackgroundColor takes a color int and would misread a raw R.color id.
                    int transparentColor = ColorResolver.resolveColor(host2, R.color.transparent);
                    bg2.setBackgroundColor(transparentColor);
                }
                return;
            // Same pattern as case 0, applied to deIcon and deLayout: the icon is visible and the
            // selector drawable is set only while this row holds focus.
            case 1:
                if (hasFocus) {
                    ImageView icon3 = state.deIcon;
                    icon3.setVisibility(View.VISIBLE);

                    View bg3 = state.deLayout;
                    HostActivity host3 = state.getHostActivity();
                    Object palette3 = ColorRes.palette;
                    bg3.setBackground(DrawableUtils.getDrawable(host3, R.drawable.language_dialog_selector_grey));
                } else {
                    // Hidden with INVISIBLE, like every row icon in cases 0 to 4, so all five rows
                    // keep the same width whether focused or not.
                    ImageView icon4 = state.deIcon;
                    icon4.setVisibility(View.INVISIBLE);

                    View bg4 = state.deLayout;
                    HostActivity host4 = state.getHostActivity();
                    Object palette4 = ColorRes.palette;
                    int transparentColor2 = ColorResolver.resolveColor(host4, R.color.transparent);
                    bg4.setBackgroundColor(transparentColor2);
                }
                return;
            // Same show/hide and background swap as case 0, applied to trIcon and trLayout.
            case 2:
                if (hasFocus) {
                    ImageView icon5 = state.trIcon;
                    icon5.setVisibility(View.VISIBLE);

                    View bg5 = state.trLayout;
                    HostActivity host5 = state.getHostActivity();
                    Object palette5 = ColorRes.palette;
                    bg5.setBackground(DrawableUtils.getDrawable(host5, R.drawable.language_dialog_selector_grey));
                } else {
                    // Unfocused look for the tr row: icon hidden and layout background reset to
                    // the transparent color.
                    ImageView icon6 = state.trIcon;
                    icon6.setVisibility(View.INVISIBLE);

                    View bg6 = state.trLayout;
                    HostActivity host6 = state.getHostActivity();
                    Object palette6 = ColorRes.palette;
                    int transparentColor3 = ColorResolver.resolveColor(host6, R.color.transparent);
                    bg6.setBackgroundColor(transparentColor3);
                }
                return;
            // Same row pattern, applied to nlIcon and nlLayout.
            case 3:
                if (hasFocus) {
                    ImageView icon7 = state.nlIcon;
                    icon7.setVisibility(View.VISIBLE);

                    View bg7 = state.nlLayout;
                    HostActivity host7 = state.getHostActivity();
                    Object palette7 = ColorRes.palette;
                    bg7.setBackground(DrawableUtils.getDrawable(host7, R.drawable.language_dialog_selector_grey));
                } else {
                    // Unfocused nl row: the icon is hidden and the background is set to the
                    // transparent color resolved through the host activity.
                    ImageView icon8 = state.nlIcon;
                    icon8.setVisibility(View.INVISIBLE);

                    View bg8 = state.nlLayout;
                    HostActivity host8 = state.getHostActivity();
                    Object palette8 = ColorRes.palette;
                    int transparentColor4 = ColorResolver.resolveColor(host8, R.color.transparent);
                    bg8.setBackgroundColor(transparentColor4);
                }
                return;
            // Last of the language rows, applied to ptIcon and ptLayout; it behaves the same as
            // cases 0 to 3.
            case 4:
                if (hasFocus) {
                    ImageView icon9 = state.ptIcon;
                    icon9.setVisibility(View.VISIBLE);

                    View bg9 = state.ptLayout;
                    HostActivity host9 = state.getHostActivity();
                    Object palette9 = ColorRes.palette;
                    bg9.setBackground(DrawableUtils.getDrawable(host9, R.drawable.language_dialog_selector_grey));
                } else {
                    // Unfocused pt row, returning it to the same look as the other four rows when
                    // they lack focus.
                    ImageView icon10 = state.ptIcon;
                    icon10.setVisibility(View.INVISIBLE);

                    View bg10 = state.ptLayout;
                    HostActivity host10 = state.getHostActivity();
                    Object palette10 = ColorRes.palette;
                    int transparentColor5 = ColorResolver.resolveColor(host10, R.color.transparent);
                    bg10.setBackgroundColor(transparentColor5);
                }
                return;
            // Acts only when focus arrives: the host is cast to SettingActivity and, if not null,
            // showMainOptions is called. Losing focus does nothing. The cast throws
            // ClassCastException if the fragment sits in a HostActivity that is not a
            // SettingActivity, while a null host simply skips the call.
            case 5:
                if (hasFocus) {
                    HostActivity host11 = state.getHostActivity();
                    SettingActivity activity = (SettingActivity) host11;
                    if (activity != null) {
                        HostActivity host12 = state.getHostActivity();
                        SettingActivity activity2 = (SettingActivity) host12;
                        // Runs each time focus enters this view, so moving focus back and forth
                        // calls showMainOptions repeatedly. The activity must cope with being
                        // asked again while its options are already showing.
                        activity2.showMainOptions();
                    }
                }
                return;
            // Identical to case 5; a second view whose focus gain brings up the main options.
            case 6:
                if (hasFocus) {
                    HostActivity host13 = state.getHostActivity();
                    SettingActivity activity3 = (SettingActivity) host13;
                    if (activity3 != null) {
                        HostActivity host14 = state.getHostActivity();
                        SettingActivity activity4 = (SettingActivity) host14;
                        activity4.showMainOptions();
                    }
                }
                return;
            // Identical to cases 5 and 6; focus loss is ignored here too.
            case 7:
                if (hasFocus) {
                    HostActivity host15 = state.getHostActivity();
                    SettingActivity activity5 = (SettingActivity) host15;
                    if (activity5 != null) {
                        HostActivity host16 = state.getHostActivity();
                        SettingActivity activity6 = (SettingActivity) host16;
                        activity6.showMainOptions();
                    }
                }
                return;
            // Styles clearTextView and clearIcon as a pair. Focused with "Light Mode" gives white
            // text and delete_white_icon; focused with "Dark Mode" gives black text and
            // delete_light_mode_focus. Unfocused with "Light Mode" gives transparent60 and
            // delete_icon; unfocused with "Dark Mode" gives light_mode_text_color and
            // delete_light_mode_unfocus.
            case 8:
                TextView textView = state.lightModeTextView;
                String lightStr = "Light Mode";
                // The light test runs before the focus test so both branches can use it. The "Dark
                // Mode" test runs only when the light test fails, so the light look wins whenever
                // the light test passes.
                boolean isLight = ButtonStyler.textEquals(textView, lightStr);
                if (hasFocus) {
                    if (isLight) {
                        TextView text = state.clearTextView;
                        HostActivity host17 = state.getHostActivity();
                        Object palette11 = ColorRes.palette;
                        int whiteColor = ColorResolver.resolveColor(host17, R.color.white);
                        // The text color is set before the icon. Both come from resources for the
                        // same branch, so the label and icon always change together.
                        text.setTextColor(whiteColor);
                        ImageView icon = state.clearIcon;
                        HostActivity host18 = state.getHostActivity();
                        int deleteWhiteIcon = R.drawable.delete_white_icon;
                        // setImageDrawable replaces only the image content; the view's size and
                        // position are left alone, so only the glyph changes.
                        icon.setImageDrawable(DrawableUtils.getDrawable(host18, deleteWhiteIcon));
                        return;
                    } else {
                        String darkStr = "Dark Mode";
                        boolean isDark = ButtonStyler.textEquals(state.lightModeTextView, darkStr);
                        if (isDark) {
                            TextView text2 = state.clearTextView;
                            HostActivity host19 = state.getHostActivity();
                            Object palette12 = ColorRes.palette;
                            int blackColor = ColorResolver.resolveColor(host19, R.color.black);
                            text2.setTextColor(blackColor);
                            ImageView icon2 = state.clearIcon;
                            HostActivity host20 = state.getHostActivity();
                            int deleteDarkFocus = R.drawable.delete_light_mode_focus;
                            icon2.setImageDrawable(DrawableUtils.getDrawable(host20, deleteDarkFocus));
                            return;
                        }
                    }
                } else if (isLight) {
                    TextView text3 = state.clearTextView;
                    HostActivity host21 = state.getHostActivity();
                    Object palette13 = ColorRes.palette;
                    int transparent60 = ColorResolver.resolveColor(host21, R.color.transparent60);
                    text3.setTextColor(transparent60);
                    ImageView icon3 = state.clearIcon;
                    HostActivity host22 = state.getHostActivity();
                    int deleteIcon = R.drawable.delete_icon;
                    icon3.setImageDrawable(DrawableUtils.getDrawable(host22, deleteIcon));
                    return;
                } else {
                    String darkStr2 = "Dark Mode";
                    boolean isDark2 = ButtonStyler.textEquals(state.lightModeTextView, darkStr2);
                    if (isDark2) {
                        TextView text4 = state.clearTextView;
                        HostActivity host23 = state.getHostActivity();
                        Object palette14 = ColorRes.palette;
                        int lightTextColor = ColorResolver.resolveColor(host23, R.color.light_mode_text_color);
                        text4.setTextColor(lightTextColor);
                        ImageView icon4 = state.clearIcon;
                        HostActivity host24 = state.getHostActivity();
                        int deleteUnfocus = R.drawable.delete_light_mode_unfocus;
                        icon4.setImageDrawable(DrawableUtils.getDrawable(host24, deleteUnfocus));
                        return;
                    }
                }
                // Reached only when the label matched neither string; the clear views keep
                // whatever look they last had.
                return;
            // Recolors lightModeTextView itself, the very label whose text picks the branch. Only
            // its color changes, never its text, so this case cannot flip the branch that later
            // events take.
            case 9:
                TextView textView2 = state.lightModeTextView;
                String lightStr2 = "Light Mode";
                boolean isLight2 = ButtonStyler.textEquals(textView2, lightStr2);
                if (hasFocus) {
                    if (isLight2) {
                        TextView lightView = state.lightModeTextView;
                        HostActivity host25 = state.getHostActivity();
                        Object palette15 = ColorRes.palette;
                        int whiteColor2 = ColorResolver.resolveColor(host25, R.color.white);
                        // Focused and light gives white; focused and dark gives black. Neither
                        // branch touches any other view.
                        lightView.setTextColor(whiteColor2);
                        return;
                    } else {
                        String darkStr3 = "Dark Mode";
                        boolean isDark3 = ButtonStyler.textEquals(state.lightModeTextView, darkStr3);
                        if (isDark3) {
                            TextView text5 = state.lightModeTextView;
                            HostActivity host26 = state.getHostActivity();
                            Object palette16 = ColorRes.palette;
                            int blackColor2 = ColorResolver.resolveColor(host26, R.color.black);
                            text5.setTextColor(blackColor2);
                            return;
                        }
                    }
                } else if (isLight2) {
                    TextView text6 = state.lightModeTextView;
                    HostActivity host27 = state.getHostActivity();
                    Object palette17 = ColorRes.palette;
                    int transparent60_2 = ColorResolver.resolveColor(host27, R.color.transparent60);
                    text6.setTextColor(transparent60_2);
                    return;
                } else {
                    String darkStr4 = "Dark Mode";
                    boolean isDark4 = ButtonStyler.textEquals(state.lightModeTextView, darkStr4);
                    if (isDark4) {
                        TextView text7 = state.lightModeTextView;
                        HostActivity host28 = state.getHostActivity();
                        Object palette18 = ColorRes.palette;
                        int lightTextColor2 = ColorResolver.resolveColor(host28, R.color.light_mode_text_color);
                        text7.setTextColor(lightTextColor2);
                        return;
                    }
                }
                return;
            // Theme-aware label case for keyQ. This text-only pattern repeats, with one field
            // swapped, for keyW, keyE, keyR, keyT, keyZ, keyU, keyI, keyO, keyP, keyTurkishU,
            // keyA, keyS, keyD, keyF, keyG, keyH and keyJ: white or black when focused,
            // transparent60 or light_mode_text_color when not.
            case 10:
                TextView textView3 = state.lightModeTextView;
                String lightStr3 = "Light Mode";
                // Compared once per event, so if the label text changes while keyQ holds focus,
                // the next blur is styled for the new text even though the focus color came from
                // the old text.
                boolean isLight3 = ButtonStyler.textEquals(textView3, lightStr3);
                if (hasFocus) {
                    if (isLight3) {
                        TextView text8 = state.keyQ;
                        HostActivity host29 = state.getHostActivity();
                        Object palette19 = ColorRes.palette;
                        int whiteColor3 = ColorResolver.resolveColor(host29, R.color.white);
                        text8.setTextColor(whiteColor3);
                        return;
                    } else {
                        String darkStr5 = "Dark Mode";
                        boolean isDark5 = ButtonStyler.textEquals(state.lightModeTextView, darkStr5);
                        if (isDark5) {
                            TextView label = state.keyQ;
                            HostActivity host30 = state.getHostActivity();
                            Object palette20 = ColorRes.palette;
                            int blackColor3 = ColorResolver.resolveColor(host30, R.color.black);
                            label.setTextColor(blackColor3);
                            return;
                        }
                    }
                } else if (isLight3) {
                    TextView label2 = state.keyQ;
                    HostActivity host31 = state.getHostActivity();
                    Object palette21 = ColorRes.palette;
                    int transparent60_3 = ColorResolver.resolveColor(host31, R.color.transparent60);
                    label2.setTextColor(transparent60_3);
                    return;
                } else {
                    String darkStr6 = "Dark Mode";
                    boolean isDark6 = ButtonStyler.textEquals(state.lightModeTextView, darkStr6);
                    if (isDark6) {
                        TextView label3 = state.keyQ;
                        HostActivity host32 = state.getHostActivity();
                        Object palette22 = ColorRes.palette;
                        int lightTextColor3 = ColorResolver.resolveColor(host32, R.color.light_mode_text_color);
                        label3.setTextColor(lightTextColor3);
                        return;
                    }
                }
                return;
            // Same label pattern as case 10, for keyW.
            case 11:
                TextView textView4 = state.lightModeTextView;
                String lightStr4 = "Light Mode";
                boolean isLight4 = ButtonStyler.textEquals(textView4, lightStr4);
                if (hasFocus) {
                    if (isLight4) {
                        TextView text9 = state.keyW;
                        HostActivity host33 = state.getHostActivity();
                        Object palette23 = ColorRes.palette;
                        int whiteColor4 = ColorResolver.resolveColor(host33, R.color.white);
                        text9.setTextColor(whiteColor4);
                        return;
                    } else {
                        String darkStr7 = "Dark Mode";
                        boolean isDark7 = ButtonStyler.textEquals(state.lightModeTextView, darkStr7);
                        if (isDark7) {
                            TextView label4 = state.keyW;
                            HostActivity host34 = state.getHostActivity();
                            Object palette24 = ColorRes.palette;
                            int blackColor4 = ColorResolver.resolveColor(host34, R.color.black);
                            label4.setTextColor(blackColor4);
                            return;
                        }
                    }
                } else if (isLight4) {
                    TextView label5 = state.keyW;
                    HostActivity host35 = state.getHostActivity();
                    Object palette25 = ColorRes.palette;
                    int transparent60_4 = ColorResolver.resolveColor(host35, R.color.transparent60);
                    label5.setTextColor(transparent60_4);
                    return;
                } else {
                    String darkStr8 = "Dark Mode";
                    boolean isDark8 = ButtonStyler.textEquals(state.lightModeTextView, darkStr8);
                    if (isDark8) {
                        TextView label6 = state.keyW;
                        HostActivity host36 = state.getHostActivity();
                        Object palette26 = ColorRes.palette;
                        int lightTextColor4 = ColorResolver.resolveColor(host36, R.color.light_mode_text_color);
                        label6.setTextColor(lightTextColor4);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyE.
            case 12:
                TextView textView5 = state.lightModeTextView;
                String lightStr5 = "Light Mode";
                boolean isLight5 = ButtonStyler.textEquals(textView5, lightStr5);
                if (hasFocus) {
                    if (isLight5) {
                        TextView text10 = state.keyE;
                        HostActivity host37 = state.getHostActivity();
                        Object palette27 = ColorRes.palette;
                        int whiteColor5 = ColorResolver.resolveColor(host37, R.color.white);
                        text10.setTextColor(whiteColor5);
                        return;
                    } else {
                        String darkStr9 = "Dark Mode";
                        boolean isDark9 = ButtonStyler.textEquals(state.lightModeTextView, darkStr9);
                        if (isDark9) {
                            TextView label7 = state.keyE;
                            HostActivity host38 = state.getHostActivity();
                            Object palette28 = ColorRes.palette;
                            int blackColor5 = ColorResolver.resolveColor(host38, R.color.black);
                            label7.setTextColor(blackColor5);
                            return;
                        }
                    }
                } else if (isLight5) {
                    TextView label8 = state.keyE;
                    HostActivity host39 = state.getHostActivity();
                    Object palette29 = ColorRes.palette;
                    int transparent60_5 = ColorResolver.resolveColor(host39, R.color.transparent60);
                    label8.setTextColor(transparent60_5);
                    return;
                } else {
                    String darkStr10 = "Dark Mode";
                    boolean isDark10 = ButtonStyler.textEquals(state.lightModeTextView, darkStr10);
                    if (isDark10) {
                        TextView label9 = state.keyE;
                        HostActivity host40 = state.getHostActivity();
                        Object palette30 = ColorRes.palette;
                        int lightTextColor5 = ColorResolver.resolveColor(host40, R.color.light_mode_text_color);
                        label9.setTextColor(lightTextColor5);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyR. Worked example: with the label reading "Dark Mode" and
            // hasFocus false, isLight6 is false, control goes to the last else, isDark12 is true,
            // and keyR gets light_mode_text_color.
            case 13:
                TextView textView6 = state.lightModeTextView;
                String lightStr6 = "Light Mode";
                boolean isLight6 = ButtonStyler.textEquals(textView6, lightStr6);
                if (hasFocus) {
                    if (isLight6) {
                        TextView text11 = state.keyR;
                        HostActivity host41 = state.getHostActivity();
                        Object palette31 = ColorRes.palette;
                        int whiteColor6 = ColorResolver.resolveColor(host41, R.color.white);
                        text11.setTextColor(whiteColor6);
                        return;
                    } else {
                        String darkStr11 = "Dark Mode";
                        boolean isDark11 = ButtonStyler.textEquals(state.lightModeTextView, darkStr11);
                        if (isDark11) {
                            TextView label10 = state.keyR;
                            HostActivity host42 = state.getHostActivity();
                            Object palette32 = ColorRes.palette;
                            int blackColor6 = ColorResolver.resolveColor(host42, R.color.black);
                            label10.setTextColor(blackColor6);
                            return;
                        }
                    }
                } else if (isLight6) {
                    TextView label11 = state.keyR;
                    HostActivity host43 = state.getHostActivity();
                    Object palette33 = ColorRes.palette;
                    int transparent60_6 = ColorResolver.resolveColor(host43, R.color.transparent60);
                    label11.setTextColor(transparent60_6);
                    return;
                } else {
                    String darkStr12 = "Dark Mode";
                    boolean isDark12 = ButtonStyler.textEquals(state.lightModeTextView, darkStr12);
                    if (isDark12) {
                        TextView label12 = state.keyR;
                        HostActivity host44 = state.getHostActivity();
                        Object palette34 = ColorRes.palette;
                        int lightTextColor6 = ColorResolver.resolveColor(host44, R.color.light_mode_text_color);
                        label12.setTextColor(lightTextColor6);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyT.
            case 14:
                TextView textView7 = state.lightModeTextView;
                String lightStr7 = "Light Mode";
                boolean isLight7 = ButtonStyler.textEquals(textView7, lightStr7);
                if (hasFocus) {
                    if (isLight7) {
                        TextView text12 = state.keyT;
                        HostActivity host45 = state.getHostActivity();
                        Object palette35 = ColorRes.palette;
                        int whiteColor7 = ColorResolver.resolveColor(host45, R.color.white);
                        text12.setTextColor(whiteColor7);
                        return;
                    } else {
                        String darkStr13 = "Dark Mode";
                        boolean isDark13 = ButtonStyler.textEquals(state.lightModeTextView, darkStr13);
                        if (isDark13) {
                            TextView label13 = state.keyT;
                            HostActivity host46 = state.getHostActivity();
                            Object palette36 = ColorRes.palette;
                            int blackColor7 = ColorResolver.resolveColor(host46, R.color.black);
                            label13.setTextColor(blackColor7);
                            return;
                        }
                    }
                } else if (isLight7) {
                    TextView label14 = state.keyT;
                    HostActivity host47 = state.getHostActivity();
                    Object palette37 = ColorRes.palette;
                    int transparent60_7 = ColorResolver.resolveColor(host47, R.color.transparent60);
                    label14.setTextColor(transparent60_7);
                    return;
                } else {
                    String darkStr14 = "Dark Mode";
                    boolean isDark14 = ButtonStyler.textEquals(state.lightModeTextView, darkStr14);
                    if (isDark14) {
                        TextView label15 = state.keyT;
                        HostActivity host48 = state.getHostActivity();
                        Object palette38 = ColorRes.palette;
                        int lightTextColor7 = ColorResolver.resolveColor(host48, R.color.light_mode_text_color);
                        label15.setTextColor(lightTextColor7);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyZ; the index order does not follow the letter order of
            // the keys.
            case 15:
                TextView textView8 = state.lightModeTextView;
                String lightStr8 = "Light Mode";
                boolean isLight8 = ButtonStyler.textEquals(textView8, lightStr8);
                if (hasFocus) {
                    if (isLight8) {
                        TextView text13 = state.keyZ;
                        HostActivity host49 = state.getHostActivity();
                        Object palette39 = ColorRes.palette;
                        int whiteColor8 = ColorResolver.resolveColor(host49, R.color.white);
                        text13.setTextColor(whiteColor8);
                        return;
                    } else {
                        String darkStr15 = "Dark Mode";
                        boolean isDark15 = ButtonStyler.textEquals(state.lightModeTextView, darkStr15);
                        if (isDark15) {
                            TextView label16 = state.keyZ;
                            HostActivity host50 = state.getHostActivity();
                            Object palette40 = ColorRes.palette;
                            int blackColor8 = ColorResolver.resolveColor(host50, R.color.black);
                            label16.setTextColor(blackColor8);
                            return;
                        }
                    }
                } else if (isLight8) {
                    TextView label17 = state.keyZ;
                    HostActivity host51 = state.getHostActivity();
                    Object palette41 = ColorRes.palette;
                    int transparent60_8 = ColorResolver.resolveColor(host51, R.color.transparent60);
                    label17.setTextColor(transparent60_8);
                    return;
                } else {
                    String darkStr16 = "Dark Mode";
                    boolean isDark16 = ButtonStyler.textEquals(state.lightModeTextView, darkStr16);
                    if (isDark16) {
                        TextView label18 = state.keyZ;
                        HostActivity host52 = state.getHostActivity();
                        Object palette42 = ColorRes.palette;
                        int lightTextColor8 = ColorResolver.resolveColor(host52, R.color.light_mode_text_color);
                        label18.setTextColor(lightTextColor8);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyU.
            case 16:
                TextView textView9 = state.lightModeTextView;
                String lightStr9 = "Light Mode";
                boolean isLight9 = ButtonStyler.textEquals(textView9, lightStr9);
                if (hasFocus) {
                    if (isLight9) {
                        TextView text14 = state.keyU;
                        HostActivity host53 = state.getHostActivity();
                        Object palette43 = ColorRes.palette;
                        int whiteColor9 = ColorResolver.resolveColor(host53, R.color.white);
                        text14.setTextColor(whiteColor9);
                        return;
                    } else {
                        String darkStr17 = "Dark Mode";
                        boolean isDark17 = ButtonStyler.textEquals(state.lightModeTextView, darkStr17);
                        if (isDark17) {
                            TextView label19 = state.keyU;
                            HostActivity host54 = state.getHostActivity();
                            Object palette44 = ColorRes.palette;
                            int blackColor9 = ColorResolver.resolveColor(host54, R.color.black);
                            label19.setTextColor(blackColor9);
                            return;
                        }
                    }
                } else if (isLight9) {
                    TextView label20 = state.keyU;
                    HostActivity host55 = state.getHostActivity();
                    Object palette45 = ColorRes.palette;
                    int transparent60_9 = ColorResolver.resolveColor(host55, R.color.transparent60);
                    label20.setTextColor(transparent60_9);
                    return;
                } else {
                    String darkStr18 = "Dark Mode";
                    boolean isDark18 = ButtonStyler.textEquals(state.lightModeTextView, darkStr18);
                    if (isDark18) {
                        TextView label21 = state.keyU;
                        HostActivity host56 = state.getHostActivity();
                        Object palette46 = ColorRes.palette;
                        int lightTextColor9 = ColorResolver.resolveColor(host56, R.color.light_mode_text_color);
                        label21.setTextColor(lightTextColor9);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyI.
            case 17:
                TextView textView10 = state.lightModeTextView;
                String lightStr10 = "Light Mode";
                boolean isLight10 = ButtonStyler.textEquals(textView10, lightStr10);
                if (hasFocus) {
                    if (isLight10) {
                        TextView text15 = state.keyI;
                        HostActivity host57 = state.getHostActivity();
                        Object palette47 = ColorRes.palette;
                        int whiteColor10 = ColorResolver.resolveColor(host57, R.color.white);
                        text15.setTextColor(whiteColor10);
                        return;
                    } else {
                        String darkStr19 = "Dark Mode";
                        boolean isDark19 = ButtonStyler.textEquals(state.lightModeTextView, darkStr19);
                        if (isDark19) {
                            TextView label22 = state.keyI;
                            HostActivity host58 = state.getHostActivity();
                            Object palette48 = ColorRes.palette;
                            int blackColor10 = ColorResolver.resolveColor(host58, R.color.black);
                            label22.setTextColor(blackColor10);
                            return;
                        }
                    }
                } else if (isLight10) {
                    TextView label23 = state.keyI;
                    HostActivity host59 = state.getHostActivity();
                    Object palette49 = ColorRes.palette;
                    int transparent60_10 = ColorResolver.resolveColor(host59, R.color.transparent60);
                    label23.setTextColor(transparent60_10);
                    return;
                } else {
                    String darkStr20 = "Dark Mode";
                    boolean isDark20 = ButtonStyler.textEquals(state.lightModeTextView, darkStr20);
                    if (isDark20) {
                        TextView label24 = state.keyI;
                        HostActivity host60 = state.getHostActivity();
                        Object palette50 = ColorRes.palette;
                        int lightTextColor10 = ColorResolver.resolveColor(host60, R.color.light_mode_text_color);
                        label24.setTextColor(lightTextColor10);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyO.
            case 18:
                TextView textView11 = state.lightModeTextView;
                String lightStr11 = "Light Mode";
                boolean isLight11 = ButtonStyler.textEquals(textView11, lightStr11);
                if (hasFocus) {
                    if (isLight11) {
                        TextView text16 = state.keyO;
                        HostActivity host61 = state.getHostActivity();
                        Object palette51 = ColorRes.palette;
                        int whiteColor11 = ColorResolver.resolveColor(host61, R.color.white);
                        text16.setTextColor(whiteColor11);
                        return;
                    } else {
                        String darkStr21 = "Dark Mode";
                        boolean isDark21 = ButtonStyler.textEquals(state.lightModeTextView, darkStr21);
                        if (isDark21) {
                            TextView label25 = state.keyO;
                            HostActivity host62 = state.getHostActivity();
                            Object palette52 = ColorRes.palette;
                            int blackColor11 = ColorResolver.resolveColor(host62, R.color.black);
                            label25.setTextColor(blackColor11);
                            return;
                        }
                    }
                } else if (isLight11) {
                    TextView label26 = state.keyO;
                    HostActivity host63 = state.getHostActivity();
                    Object palette53 = ColorRes.palette;
                    int transparent60_11 = ColorResolver.resolveColor(host63, R.color.transparent60);
                    label26.setTextColor(transparent60_11);
                    return;
                } else {
                    String darkStr22 = "Dark Mode";
                    boolean isDark22 = ButtonStyler.textEquals(state.lightModeTextView, darkStr22);
                    if (isDark22) {
                        TextView label27 = state.keyO;
                        HostActivity host64 = state.getHostActivity();
                        Object palette54 = ColorRes.palette;
                        int lightTextColor11 = ColorResolver.resolveColor(host64, R.color.light_mode_text_color);
                        label27.setTextColor(lightTextColor11);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyP.
            case 19:
                TextView textView12 = state.lightModeTextView;
                String lightStr12 = "Light Mode";
                boolean isLight12 = ButtonStyler.textEquals(textView12, lightStr12);
                if (hasFocus) {
                    if (isLight12) {
                        TextView text17 = state.keyP;
                        HostActivity host65 = state.getHostActivity();
                        Object palette55 = ColorRes.palette;
                        int whiteColor12 = ColorResolver.resolveColor(host65, R.color.white);
                        text17.setTextColor(whiteColor12);
                        return;
                    } else {
                        String darkStr23 = "Dark Mode";
                        boolean isDark23 = ButtonStyler.textEquals(state.lightModeTextView, darkStr23);
                        if (isDark23) {
                            TextView label28 = state.keyP;
                            HostActivity host66 = state.getHostActivity();
                            Object palette56 = ColorRes.palette;
                            int blackColor12 = ColorResolver.resolveColor(host66, R.color.black);
                            label28.setTextColor(blackColor12);
                            return;
                        }
                    }
                } else if (isLight12) {
                    TextView label29 = state.keyP;
                    HostActivity host67 = state.getHostActivity();
                    Object palette57 = ColorRes.palette;
                    int transparent60_12 = ColorResolver.resolveColor(host67, R.color.transparent60);
                    label29.setTextColor(transparent60_12);
                    return;
                } else {
                    String darkStr24 = "Dark Mode";
                    boolean isDark24 = ButtonStyler.textEquals(state.lightModeTextView, darkStr24);
                    if (isDark24) {
                        TextView label30 = state.keyP;
                        HostActivity host68 = state.getHostActivity();
                        Object palette58 = ColorRes.palette;
                        int lightTextColor12 = ColorResolver.resolveColor(host68, R.color.light_mode_text_color);
                        label30.setTextColor(lightTextColor12);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyTurkishU; only the target field differs from the other
            // key cases.
            case 20:
                TextView textView13 = state.lightModeTextView;
                String lightStr13 = "Light Mode";
                boolean isLight13 = ButtonStyler.textEquals(textView13, lightStr13);
                if (hasFocus) {
                    if (isLight13) {
                        TextView text18 = state.keyTurkishU;
                        HostActivity host69 = state.getHostActivity();
                        Object palette59 = ColorRes.palette;
                        int whiteColor13 = ColorResolver.resolveColor(host69, R.color.white);
                        text18.setTextColor(whiteColor13);
                        return;
                    } else {
                        String darkStr25 = "Dark Mode";
                        boolean isDark25 = ButtonStyler.textEquals(state.lightModeTextView, darkStr25);
                        if (isDark25) {
                            TextView label31 = state.keyTurkishU;
                            HostActivity host70 = state.getHostActivity();
                            Object palette60 = ColorRes.palette;
                            int blackColor13 = ColorResolver.resolveColor(host70, R.color.black);
                            label31.setTextColor(blackColor13);
                            return;
                        }
                    }
                } else if (isLight13) {
                    TextView label32 = state.keyTurkishU;
                    HostActivity host71 = state.getHostActivity();
                    Object palette61 = ColorRes.palette;
                    int transparent60_13 = ColorResolver.resolveColor(host71, R.color.transparent60);
                    label32.setTextColor(transparent60_13);
                    return;
                } else {
                    String darkStr26 = "Dark Mode";
                    boolean isDark26 = ButtonStyler.textEquals(state.lightModeTextView, darkStr26);
                    if (isDark26) {
                        TextView label33 = state.keyTurkishU;
                        HostActivity host72 = state.getHostActivity();
                        Object palette62 = ColorRes.palette;
                        int lightTextColor13 = ColorResolver.resolveColor(host72, R.color.light_mode_text_color);
                        label33.setTextColor(lightTextColor13);
                        return;
                    }
                }
                return;
            // Swaps the image on shiftIcon instead of recoloring text. Focused light gives
            // grow_up_white, focused dark gives shift_black_icon, unfocused light gives grow_icon,
            // and unfocused dark gives shift_unfocus_light_mode. With neither label text, the
            // current image stays.
            case 21:
                TextView textView14 = state.lightModeTextView;
                String lightStr14 = "Light Mode";
                boolean isLight14 = ButtonStyler.textEquals(textView14, lightStr14);
                if (hasFocus) {
                    if (isLight14) {
                        ImageView icon5 = state.shiftIcon;
                        HostActivity host73 = state.getHostActivity();
                        Object palette63 = ColorRes.palette;
                        int grow_up_white = R.drawable.grow_up_white;
                        // Each branch fetches a fresh drawable through the host activity, so the
                        // four images are interchangeable and can appear in any order.
                        icon5.setImageDrawable(DrawableUtils.getDrawable(host73, grow_up_white));
                        return;
                    } else {
                        String darkStr27 = "Dark Mode";
                        boolean isDark27 = ButtonStyler.textEquals(state.lightModeTextView, darkStr27);
                        if (isDark27) {
                            ImageView icon6 = state.shiftIcon;
                            HostActivity host74 = state.getHostActivity();
                            Object palette64 = ColorRes.palette;
                            int blackIcon = R.drawable.shift_black_icon;
                            icon6.setImageDrawable(DrawableUtils.getDrawable(host74, blackIcon));
                            return;
                        }
                    }
                } else if (isLight14) {
                    ImageView icon7 = state.shiftIcon;
                    HostActivity host75 = state.getHostActivity();
                    Object palette65 = ColorRes.palette;
                    int grow_icon = R.drawable.grow_icon;
                    icon7.setImageDrawable(DrawableUtils.getDrawable(host75, grow_icon));
                    return;
                } else {
                    String darkStr28 = "Dark Mode";
                    boolean isDark28 = ButtonStyler.textEquals(state.lightModeTextView, darkStr28);
                    if (isDark28) {
                        ImageView icon8 = state.shiftIcon;
                        HostActivity host76 = state.getHostActivity();
                        Object palette66 = ColorRes.palette;
                        int unfocusIcon = R.drawable.shift_unfocus_light_mode;
                        icon8.setImageDrawable(DrawableUtils.getDrawable(host76, unfocusIcon));
                        return;
                    }
                }
                return;
            // Same label pattern, for keyA.
            case 22:
                TextView textView15 = state.lightModeTextView;
                String lightStr15 = "Light Mode";
                boolean isLight15 = ButtonStyler.textEquals(textView15, lightStr15);
                if (hasFocus) {
                    if (isLight15) {
                        TextView text19 = state.keyA;
                        HostActivity host77 = state.getHostActivity();
                        Object palette67 = ColorRes.palette;
                        int whiteColor14 = ColorResolver.resolveColor(host77, R.color.white);
                        text19.setTextColor(whiteColor14);
                        return;
                    } else {
                        String darkStr29 = "Dark Mode";
                        boolean isDark29 = ButtonStyler.textEquals(state.lightModeTextView, darkStr29);
                        if (isDark29) {
                            TextView label34 = state.keyA;
                            HostActivity host78 = state.getHostActivity();
                            Object palette68 = ColorRes.palette;
                            int blackColor14 = ColorResolver.resolveColor(host78, R.color.black);
                            label34.setTextColor(blackColor14);
                            return;
                        }
                    }
                } else if (isLight15) {
                    TextView label35 = state.keyA;
                    HostActivity host79 = state.getHostActivity();
                    Object palette69 = ColorRes.palette;
                    int transparent60_14 = ColorResolver.resolveColor(host79, R.color.transparent60);
                    label35.setTextColor(transparent60_14);
                    return;
                } else {
                    String darkStr30 = "Dark Mode";
                    boolean isDark30 = ButtonStyler.textEquals(state.lightModeTextView, darkStr30);
                    if (isDark30) {
                        TextView label36 = state.keyA;
                        HostActivity host80 = state.getHostActivity();
                        Object palette70 = ColorRes.palette;
                        int lightTextColor14 = ColorResolver.resolveColor(host80, R.color.light_mode_text_color);
                        label36.setTextColor(lightTextColor14);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyS.
            case 23:
                TextView textView16 = state.lightModeTextView;
                String lightStr16 = "Light Mode";
                boolean isLight16 = ButtonStyler.textEquals(textView16, lightStr16);
                if (hasFocus) {
                    if (isLight16) {
                        TextView text20 = state.keyS;
                        HostActivity host81 = state.getHostActivity();
                        Object palette71 = ColorRes.palette;
                        int whiteColor15 = ColorResolver.resolveColor(host81, R.color.white);
                        text20.setTextColor(whiteColor15);
                        return;
                    } else {
                        String darkStr31 = "Dark Mode";
                        boolean isDark31 = ButtonStyler.textEquals(state.lightModeTextView, darkStr31);
                        if (isDark31) {
                            TextView label37 = state.keyS;
                            HostActivity host82 = state.getHostActivity();
                            Object palette72 = ColorRes.palette;
                            int blackColor15 = ColorResolver.resolveColor(host82, R.color.black);
                            label37.setTextColor(blackColor15);
                            return;
                        }
                    }
                } else if (isLight16) {
                    TextView label38 = state.keyS;
                    HostActivity host83 = state.getHostActivity();
                    Object palette73 = ColorRes.palette;
                    int transparent60_15 = ColorResolver.resolveColor(host83, R.color.transparent60);
                    label38.setTextColor(transparent60_15);
                    return;
                } else {
                    String darkStr32 = "Dark Mode";
                    boolean isDark32 = ButtonStyler.textEquals(state.lightModeTextView, darkStr32);
                    if (isDark32) {
                        TextView label39 = state.keyS;
                        HostActivity host84 = state.getHostActivity();
                        Object palette74 = ColorRes.palette;
                        int lightTextColor15 = ColorResolver.resolveColor(host84, R.color.light_mode_text_color);
                        label39.setTextColor(lightTextColor15);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyD.
            case 24:
                TextView textView17 = state.lightModeTextView;
                String lightStr17 = "Light Mode";
                boolean isLight17 = ButtonStyler.textEquals(textView17, lightStr17);
                if (hasFocus) {
                    if (isLight17) {
                        TextView text21 = state.keyD;
                        HostActivity host85 = state.getHostActivity();
                        Object palette75 = ColorRes.palette;
                        int whiteColor16 = ColorResolver.resolveColor(host85, R.color.white);
                        text21.setTextColor(whiteColor16);
                        return;
                    } else {
                        String darkStr33 = "Dark Mode";
                        boolean isDark33 = ButtonStyler.textEquals(state.lightModeTextView, darkStr33);
                        if (isDark33) {
                            TextView label40 = state.keyD;
                            HostActivity host86 = state.getHostActivity();
                            Object palette76 = ColorRes.palette;
                            int blackColor16 = ColorResolver.resolveColor(host86, R.color.black);
                            label40.setTextColor(blackColor16);
                            return;
                        }
                    }
                } else if (isLight17) {
                    TextView label41 = state.keyD;
                    HostActivity host87 = state.getHostActivity();
                    Object palette77 = ColorRes.palette;
                    int transparent60_16 = ColorResolver.resolveColor(host87, R.color.transparent60);
                    label41.setTextColor(transparent60_16);
                    return;
                } else {
                    String darkStr34 = "Dark Mode";
                    boolean isDark34 = ButtonStyler.textEquals(state.lightModeTextView, darkStr34);
                    if (isDark34) {
                        TextView label42 = state.keyD;
                        HostActivity host88 = state.getHostActivity();
                        Object palette78 = ColorRes.palette;
                        int lightTextColor16 = ColorResolver.resolveColor(host88, R.color.light_mode_text_color);
                        label42.setTextColor(lightTextColor16);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyF.
            case 25:
                TextView textView18 = state.lightModeTextView;
                String lightStr18 = "Light Mode";
                boolean isLight18 = ButtonStyler.textEquals(textView18, lightStr18);
                if (hasFocus) {
                    if (isLight18) {
                        TextView text22 = state.keyF;
                        HostActivity host89 = state.getHostActivity();
                        Object palette79 = ColorRes.palette;
                        int whiteColor17 = ColorResolver.resolveColor(host89, R.color.white);
                        text22.setTextColor(whiteColor17);
                        return;
                    } else {
                        String darkStr35 = "Dark Mode";
                        boolean isDark35 = ButtonStyler.textEquals(state.lightModeTextView, darkStr35);
                        if (isDark35) {
                            TextView label43 = state.keyF;
                            HostActivity host90 = state.getHostActivity();
                            Object palette80 = ColorRes.palette;
                            int blackColor17 = ColorResolver.resolveColor(host90, R.color.black);
                            label43.setTextColor(blackColor17);
                            return;
                        }
                    }
                } else if (isLight18) {
                    TextView label44 = state.keyF;
                    HostActivity host91 = state.getHostActivity();
                    Object palette81 = ColorRes.palette;
                    int transparent60_17 = ColorResolver.resolveColor(host91, R.color.transparent60);
                    label44.setTextColor(transparent60_17);
                    return;
                } else {
                    String darkStr36 = "Dark Mode";
                    boolean isDark36 = ButtonStyler.textEquals(state.lightModeTextView, darkStr36);
                    if (isDark36) {
                        TextView label45 = state.keyF;
                        HostActivity host92 = state.getHostActivity();
                        Object palette82 = ColorRes.palette;
                        int lightTextColor17 = ColorResolver.resolveColor(host92, R.color.light_mode_text_color);
                        label45.setTextColor(lightTextColor17);
                        return;
                    }
                }
                return;
            // Same label pattern, for keyG.
            case 26:
                TextView textView19 = state.lightModeTextView;
                String lightStr19 = "Light Mode";
                boolean isLight19 = ButtonStyler.textEquals(textView19, lightStr19);
                if (hasFocus) {
                    if (isLight19) {
                        TextView text23 = state.keyG;
                        HostActivity host93 = state.getHostActivity();
                        Object palette83 = ColorRes.palette;
                        int whiteColor18 = ColorResolver.resolveColor(host93, R.color.white);
                        text23.setTextColor(whiteColor18);
                        return;
                    } else {
                        String darkStr37 = "Dark Mode";
                        boolean isDark37 = ButtonStyler.textEquals(state.lightModeTextView, darkStr37);
                        if (isDark37) {
                            TextView label46 = state.keyG;
                            HostActivity host94 = state.getHostActivity();
                            Object palette84 = ColorRes.palette;
                            int blackColor18 = ColorResolver.resolveColor(host94, R.color.black);
                            label46.setTextColor(blackColor18);
                            return;
                        }
                    }
                } else if (isLight19) {
                    TextView label47 = state.keyG;
                    HostActivity host95 = state.getHostActivity();
                    Object palette85 = ColorRes.palette;
                    int transparent60_18 = ColorResolver.resolveColor(host95, R.color.transparent60);
                    label47.setTextColor(transparent60_18);
                    return;
                } else {
                    String darkStr38 = "Dark Mode";
                    boolean isDark38 = ButtonStyler.textEquals(state.lightModeTextView, darkStr38);
                    if (isDark38) {
                        TextView label48 = state.keyG;
                        HostActivity host96 = state.getHostActivity();
                        Object palette86 = ColorRes.palette;
                        int lightTextColor18 = ColorResolver.resolveColor(host96, R.color.light_mode_text_color);
                        label48.setTextColor(lightTextColor18);
                        return;
                    }
                }
                return;
            // Like cases 5 to 7, this case only forwards focus gain to
            // SettingActivity.showMainOptions. It sits between the keyG and keyH indices, which
            // breaks the run of key labels.
            case 27:
                if (hasFocus) {
                    HostActivity host97 = state.getHostActivity();
                    SettingActivity activity7 = (SettingActivity) host97;
                    if (activity7 != null) {
                        HostActivity host98 = state.getHostActivity();
                        SettingActivity activity8 = (SettingActivity) host98;
                        activity8.showMainOptions();
                    }
                }
                return;
            // Same label pattern, for keyH.
            case 28:
                TextView textView20 = state.lightModeTextView;
                String lightStr20 = "Light Mode";
                boolean isLight20 = ButtonStyler.textEquals(textView20, lightStr20);
                if (hasFocus) {
                    if (isLight20) {
                        TextView text24 = state.keyH;
                        HostActivity host99 = state.getHostActivity();
                        Object palette87 = ColorRes.palette;
                        int whiteColor19 = ColorResolver.resolveColor(host99, R.color.white);
                        text24.setTextColor(whiteColor19);
                        return;
                    } else {
                        String darkStr39 = "Dark Mode";
                        boolean isDark39 = ButtonStyler.textEquals(state.lightModeTextView, darkStr39);
                        if (isDark39) {
                            TextView label49 = state.keyH;
                            HostActivity host100 = state.getHostActivity();
                            Object palette88 = ColorRes.palette;
                            int blackColor19 = ColorResolver.resolveColor(host100, R.color.black);
                            label49.setTextColor(blackColor19);
                            return;
                        }
                    }
                } else if (isLight20) {
                    TextView label50 = state.keyH;
                    HostActivity host101 = state.getHostActivity();
                    Object palette89 = ColorRes.palette;
                    int transparent60_19 = ColorResolver.resolveColor(host101, R.color.transparent60);
                    label50.setTextColor(transparent60_19);
                    return;
                } else {
                    String darkStr40 = "Dark Mode";
                    boolean isDark40 = ButtonStyler.textEquals(state.lightModeTextView, darkStr40);
                    if (isDark40) {
                        TextView label51 = state.keyH;
                        HostActivity host102 = state.getHostActivity();
                        Object palette90 = ColorRes.palette;
                        int lightTextColor19 = ColorResolver.resolveColor(host102, R.color.light_mode_text_color);
                        label51.setTextColor(lightTextColor19);
                        return;
                    }
                }
                return;
            // Catches every index not listed above and styles keyJ with the same label pattern, so
            // keyJ's listener can be built with any unused index, but a stray index also lands
            // here.
            default:
                TextView textView21 = state.lightModeTextView;
                String lightStr21 = "Light Mode";
                boolean isLight21 = ButtonStyler.textEquals(textView21, lightStr21);
                if (hasFocus) {
                    if (isLight21) {
                        TextView text25 = state.keyJ;
                        HostActivity host103 = state.getHostActivity();
                        Object palette91 = ColorRes.palette;
                        int whiteColor20 = ColorResolver.resolveColor(host103, R.color.white);
                        text25.setTextColor(whiteColor20);
                        return;
                    } else {
                        String darkStr41 = "Dark Mode";
                        boolean isDark41 = ButtonStyler.textEquals(state.lightModeTextView, darkStr41);
                        if (isDark41) {
                            TextView label52 = state.keyJ;
                            HostActivity host104 = state.getHostActivity();
                            Object palette92 = ColorRes.palette;
                            int blackColor20 = ColorResolver.resolveColor(host104, R.color.black);
                            label52.setTextColor(blackColor20);
                            return;
                        }
                    }
                } else if (isLight21) {
                    TextView label53 = state.keyJ;
                    HostActivity host105 = state.getHostActivity();
                    Object palette93 = ColorRes.palette;
                    int transparent60_20 = ColorResolver.resolveColor(host105, R.color.transparent60);
                    label53.setTextColor(transparent60_20);
                    return;
                } else {
                    String darkStr42 = "Dark Mode";
                    boolean isDark42 = ButtonStyler.textEquals(state.lightModeTextView, darkStr42);
                    if (isDark42) {
                        TextView label54 = state.keyJ;
                        HostActivity host106 = state.getHostActivity();
                        Object palette94 = ColorRes.palette;
                        int lightTextColor20 = ColorResolver.resolveColor(host106, R.color.light_mode_text_color);
                        label54.setTextColor(lightTextColor20);
                        return;
                    }
                }
                return;
        }
    }
}
