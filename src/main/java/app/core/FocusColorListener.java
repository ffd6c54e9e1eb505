/*
 * Restyles one control of an M3uServersFragment whenever a focus change is reported, and the
 * position fixed at construction chooses that control. For most positions two inputs pick one of
 * four colour resources: whether focus was gained, and which of the labels "Light Mode" or "Dark
 * Mode" the fragment's lightModeText matches. That colour becomes the text colour of one of the
 * fragment's views, and a few positions also swap background or icon drawables. The theme label is
 * read afresh on every event, so a theme change shows on the next focus change. Position 8 asks
 * the host activity to show its main options instead.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * The View passed to onFocusChange is never read, so only the position decides which of the host
 * fragment's views is restyled. An instance built with position 3 recolours
 * hashAtExclamationButton on whatever view it is registered.
 */
public final class FocusColorListener implements View.OnFocusChangeListener {

    /**
     * Selects the branch taken in onFocusChange. Values 0 to 28 have their own cases. Every other
     * int, negative values included, falls to the default branch, which recolours
     * numericFiveButton. The value never changes after construction.
     */
    public final int position;
    /**
     * Supplies every view, the theme label and the host activity this listener uses. Its fields
     * are read at each event, not captured at construction, so a view the fragment assigns later
     * is the one that gets restyled.
     */
    public final M3uServersFragment host;

    /**
     * Both arguments are stored without checks. Every branch reads the fragment, so a null
     * fragment fails with a NullPointerException at the first focus event, not here.
     */
    public FocusColorListener(M3uServersFragment fragment, int position) {
        this.position = position;
        this.host = fragment;
    }

    /**
     * The only work is a side effect on the host fragment's views. The switch on position picks
     * the target, then focus state and theme label pick the colour. Under "Light Mode", gaining
     * focus gives white and losing it gives transparent60. Under "Dark Mode" the pair is black and
     * light_mode_text_color.
     */
    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        // These four locals carry the chosen view, activity and colour id out of a case's nested
        // if/else. Each single-view case can then end in one setTextColor call. Cases that also
        // change drawables use block-scoped locals instead.
        int textColor;
        M3uServersFragment fragment = host;
        TextView textView;
        boolean isLightMode;

        HostActivity activity;

        // Cases 0, 1, 3–7, 9–16, 19 and 21–27 share one pattern over a single text view. Cases 2,
        // 17, 18 and 20 also swap drawables. Case 8 reacts only to gaining focus. Case 28 and the
        // default branch hand off to the two helper methods below.
        switch (position) {
            // Position 0 targets semicolonButton.
            case 0:
                // The label is compared again on each event, not cached. If it is toggled between
                // events, later events use the other colour pair.
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    // Gaining focus while the label matches "Light Mode" selects white.
                    if (isLightMode) {
                        textView = fragment.semicolonButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        // When the label matches neither "Light Mode" nor "Dark Mode", this return
                        // leaves the whole method before any colour is chosen. The button keeps
                        // whatever colour it already had.
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.semicolonButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.semicolonButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    // Same guard on the lost-focus path. textEquals runs a second time here
                    // because only the "Light Mode" result was stored in isLightMode.
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.semicolonButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                // Reached only on the four paths that assign all three locals.
                // ColorResolver.resolve turns the colour resource id into the value passed to
                // setTextColor, using the host activity.
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 1 repeats the mapping of case 0 for rightBracesButton. The cases share no
            // code, so a change to the colour mapping has to be repeated in each of them.
            case 1:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    // Trace: position 1, focus gained, label "Light Mode". isLightMode is true,
                    // this branch picks white, and the shared call below sets rightBracesButton's
                    // text to it.
                    if (isLightMode) {
                        textView = fragment.rightBracesButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.rightBracesButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.rightBracesButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.rightBracesButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 2 restyles three views together: the text colour of acceptText, the
            // background of acceptButton and the image of acceptIcon. Each of these has its own
            // drawable per focus state and theme.
            case 2:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        // No shared locals are used here because three views change. Each branch
                        // applies its colour and drawables directly.
                        TextView textView2 = fragment.acceptText;
                        HostActivity ctx = fragment.getHostActivity();
                        int white = R.color.white;
                        textView2.setTextColor(ColorResolver.resolve(ctx, white));
                        // Focus under the "Light Mode" label pairs white text with the
                        // fertig_focus background and the accept_icon_dark_mode_focus icon.
                        fragment.acceptButton.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_focus));
                        fragment.acceptIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_dark_mode_focus));
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        TextView textView2 = fragment.acceptText;
                        HostActivity ctx = fragment.getHostActivity();
                        int black = R.color.black;
                        textView2.setTextColor(ColorResolver.resolve(ctx, black));
                        // Focus under "Dark Mode" pairs black text with fertig_focus_light_mode
                        // and accept_icon_light_mode_focus.
                        fragment.acceptButton.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_focus_light_mode));
                        fragment.acceptIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_light_mode_focus));
                    }
                } else if (isLightMode) {
                    TextView textView2 = fragment.acceptText;
                    HostActivity ctx = fragment.getHostActivity();
                    int trans = R.color.transparent60;
                    textView2.setTextColor(ColorResolver.resolve(ctx, trans));
                    // On focus loss the icon is set before the background, the reverse of the
                    // other branches. The two calls touch different views, so the end state is the
                    // same either way.
                    fragment.acceptIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_dark_mode_unfocus));
                    fragment.acceptButton.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_unfocus));
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    TextView textView2 = fragment.acceptText;
                    HostActivity ctx = fragment.getHostActivity();
                    int lightText = R.color.light_mode_text_color;
                    textView2.setTextColor(ColorResolver.resolve(ctx, lightText));
                    // The unfocused "Dark Mode" background is fertig_unfocus_bg_light_mode and the
                    // icon accept_icon_light_mode_unfocus, with light_mode_text_color text.
                    fragment.acceptButton.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_unfocus_bg_light_mode));
                    fragment.acceptIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_light_mode_unfocus));
                }
                // Unlike the single-view cases, no setTextColor call follows, because every branch
                // has already applied its colours by the time it reaches this break.
                break;
            // Position 3 targets hashAtExclamationButton. Trace: focus lost, label "Dark Mode".
            // isLightMode is false, the else branch confirms "Dark Mode", and the button's text
            // becomes light_mode_text_color.
            case 3:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.hashAtExclamationButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.hashAtExclamationButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.hashAtExclamationButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.hashAtExclamationButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                // If the label had matched neither text, an earlier return would have skipped this
                // call and left the button as it was.
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 4 applies the same four-way mapping to atTheRateButton.
            case 4:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.atTheRateButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.atTheRateButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.atTheRateButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.atTheRateButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 5 applies it to zKeyButton.
            case 5:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.zKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.zKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.zKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.zKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 6 applies it to xKeyButton.
            case 6:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.xKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.xKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.xKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.xKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 7 applies it to cKeyButton.
            case 7:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.cKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.cKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.cKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.cKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 8 changes no colours. On focus gain it calls showMainOptions on the host
            // activity cast to SettingActivity. Losing focus does nothing, and a null host
            // activity skips the call.
            case 8:
                if (hasFocus && (SettingActivity) fragment.getHostActivity() != null) {
                    ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                break;
            // Position 9 goes back to the single-view pattern, for vKeyButton.
            case 9:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.vKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.vKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.vKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.vKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 10 targets aKeyButtonB.
            case 10:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.aKeyButtonB;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.aKeyButtonB;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.aKeyButtonB;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.aKeyButtonB;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 11 targets nKeyButton.
            case 11:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.nKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.nKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.nKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.nKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 12 targets mKeyButton.
            case 12:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.mKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.mKeyButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.mKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.mKeyButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 13 targets dashButton.
            case 13:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.dashButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.dashButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.dashButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.dashButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 14 targets dotButton.
            case 14:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.dotButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.dotButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.dotButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.dotButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 15 targets colonButton.
            case 15:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.colonButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.colonButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.colonButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.colonButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 16 targets slashButton.
            case 16:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.slashButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.slashButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.slashButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.slashButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 17 changes deleteAllText's colour and deleteAllIcon's image. No background
            // changes here, unlike case 2.
            case 17:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        TextView textView3 = fragment.deleteAllText;
                        HostActivity ctx = fragment.getHostActivity();
                        int white = R.color.white;
                        textView3.setTextColor(ColorResolver.resolve(ctx, white));
                        // The focused icon is delete_white_icon under "Light Mode" and
                        // delete_light_mode_focus under "Dark Mode". The text gets white or black
                        // to match.
                        fragment.deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_white_icon));
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        TextView textView3 = fragment.deleteAllText;
                        HostActivity ctx = fragment.getHostActivity();
                        int black = R.color.black;
                        textView3.setTextColor(ColorResolver.resolve(ctx, black));
                        fragment.deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_light_mode_focus));
                    }
                } else if (isLightMode) {
                    TextView textView3 = fragment.deleteAllText;
                    HostActivity ctx = fragment.getHostActivity();
                    int trans = R.color.transparent60;
                    textView3.setTextColor(ColorResolver.resolve(ctx, trans));
                    // The unfocused icon is delete_icon under "Light Mode" and
                    // delete_light_mode_unfocus under "Dark Mode".
                    fragment.deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_icon));
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    TextView textView3 = fragment.deleteAllText;
                    HostActivity ctx = fragment.getHostActivity();
                    int lightText = R.color.light_mode_text_color;
                    textView3.setTextColor(ColorResolver.resolve(ctx, lightText));
                    fragment.deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_light_mode_unfocus));
                }
                break;
            // Position 18 changes engText's colour and engIcon's image. The text colours follow
            // the same four-way mapping, and each of the four states has its own icon drawable.
            case 18:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        TextView textView4 = fragment.engText;
                        HostActivity ctx = fragment.getHostActivity();
                        int white = R.color.white;
                        textView4.setTextColor(ColorResolver.resolve(ctx, white));
                        // Focus under "Light Mode" uses dark_mode_focus_eng_icon, and focus under
                        // "Dark Mode" uses eng_light_mode_focus.
                        fragment.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.dark_mode_focus_eng_icon));
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        TextView textView4 = fragment.engText;
                        HostActivity ctx = fragment.getHostActivity();
                        int black = R.color.black;
                        textView4.setTextColor(ColorResolver.resolve(ctx, black));
                        fragment.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.eng_light_mode_focus));
                    }
                } else if (isLightMode) {
                    TextView textView4 = fragment.engText;
                    HostActivity ctx = fragment.getHostActivity();
                    int trans = R.color.transparent60;
                    textView4.setTextColor(ColorResolver.resolve(ctx, trans));
                    // The unfocused icons are dark_mode_unfocus_eng_icon under "Light Mode" and
                    // eng_nonfoccus_light_mode under "Dark Mode". These are resource names, so
                    // they must match the drawable files exactly as written.
                    fragment.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.dark_mode_unfocus_eng_icon));
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    TextView textView4 = fragment.engText;
                    HostActivity ctx = fragment.getHostActivity();
                    int lightText = R.color.light_mode_text_color;
                    textView4.setTextColor(ColorResolver.resolve(ctx, lightText));
                    fragment.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.eng_nonfoccus_light_mode));
                }
                break;
            // Position 19 targets tripleWButton.
            case 19:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.tripleWButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.tripleWButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.tripleWButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.tripleWButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 20 has the same shape as case 17, for spaceText and spaceIcon. Each of the
            // four states has its own space_icon drawable.
            case 20:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        TextView textView5 = fragment.spaceText;
                        HostActivity ctx = fragment.getHostActivity();
                        int white = R.color.white;
                        textView5.setTextColor(ColorResolver.resolve(ctx, white));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_dark_mode_focus));
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        TextView textView5 = fragment.spaceText;
                        HostActivity ctx = fragment.getHostActivity();
                        int black = R.color.black;
                        textView5.setTextColor(ColorResolver.resolve(ctx, black));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_light_mode_focus));
                    }
                } else if (isLightMode) {
                    TextView textView5 = fragment.spaceText;
                    HostActivity ctx = fragment.getHostActivity();
                    int trans = R.color.transparent60;
                    textView5.setTextColor(ColorResolver.resolve(ctx, trans));
                    // The unfocused "Light Mode" icon is space_icon_dark_mode_unfocus, and the
                    // "Dark Mode" branch below uses space_icon_light_mode_unfocus.
                    fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_dark_mode_unfocus));
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    TextView textView5 = fragment.spaceText;
                    HostActivity ctx = fragment.getHostActivity();
                    int lightText = R.color.light_mode_text_color;
                    textView5.setTextColor(ColorResolver.resolve(ctx, lightText));
                    fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_light_mode_unfocus));
                }
                break;
            // Position 21 targets httpButton.
            case 21:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.httpButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.httpButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.httpButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.httpButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 22 targets colon8080Button.
            case 22:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.colon8080Button;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.colon8080Button;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.colon8080Button;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.colon8080Button;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 23 targets slashWithCButton.
            case 23:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.slashWithCButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.slashWithCButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.slashWithCButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.slashWithCButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 24 targets backButton. Only its text colour changes here, with no drawable
            // swap.
            case 24:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.backButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.backButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.backButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.backButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 25 targets numericOneButton.
            case 25:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.numericOneButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.numericOneButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.numericOneButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.numericOneButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 26 targets numericTwoButton.
            case 26:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.numericTwoButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.numericTwoButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.numericTwoButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.numericTwoButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 27 targets numericThreeButton.
            case 27:
                isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
                if (hasFocus) {
                    if (isLightMode) {
                        textView = fragment.numericThreeButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.white;
                    } else {
                        if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                        textView = fragment.numericThreeButton;
                        activity = fragment.getHostActivity();
                        textColor = R.color.black;
                    }
                } else if (isLightMode) {
                    textView = fragment.numericThreeButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.transparent60;
                } else {
                    if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                    textView = fragment.numericThreeButton;
                    activity = fragment.getHostActivity();
                    textColor = R.color.light_mode_text_color;
                }
                textView.setTextColor(ColorResolver.resolve(activity, textColor));
                break;
            // Position 28 hands off to applyPrimaryTextColor, which recolours numericFourButton.
            case 28:
                applyPrimaryTextColor(hasFocus);
                break;
            // Any position outside 0–28 lands here, so 29, 100 and -1 all recolour
            // numericFiveButton through applySecondaryTextColor. No position is rejected.
            default:
                applySecondaryTextColor(hasFocus);
                break;
        }
    }

    /**
     * Applies the same four-way mapping as the switch cases to numericFourButton, written as
     * if/else-if chains. When the label matches neither text, no branch runs and the method just
     * ends. The outcome is the same as the early returns in the switch.
     */
    private void applyPrimaryTextColor(boolean hasFocus) {
        M3uServersFragment fragment = this.host;
        // Computed once per event. The "Dark Mode" comparison is made only after this result is
        // false.
        boolean isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
        // Assigned only inside the branch that uses it, so no path reads it unset.
        int color;

        // Trace: focus gained, label "Dark Mode". isLightMode is false, the else-if matches, and
        // numericFourButton's text becomes black.
        if (hasFocus) {
            if (isLightMode) {
                color = R.color.white;
                fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
            } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                color = R.color.black;
                fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
            }
        } else if (isLightMode) {
            color = R.color.transparent60;
            fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
            color = R.color.light_mode_text_color;
            fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
        }
    }

    /**
     * Twin of applyPrimaryTextColor for numericFiveButton. It is reached from the default branch,
     * so it is the fallback for every position without a case of its own. A change to the colour
     * mapping must be repeated here, in applyPrimaryTextColor and in each switch case.
     */
    private void applySecondaryTextColor(boolean hasFocus) {
        M3uServersFragment fragment = this.host;
        boolean isLightMode = ButtonStyler.textEquals(fragment.lightModeText, "Light Mode");
        int color;

        if (hasFocus) {
            if (isLightMode) {
                color = R.color.white;
                fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
            } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                color = R.color.black;
                fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
            }
        } else if (isLightMode) {
            color = R.color.transparent60;
            // Trace: a position such as 42, focus lost, label "Light Mode". isLightMode is true,
            // the hasFocus branch is skipped, and numericFiveButton's text becomes transparent60.
            fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
            color = R.color.light_mode_text_color;
            fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), color));
        }
    }
}
