/*
 * Maps a fixed key index to one view, or view group, of the owning M3uDirectServersFragment and
 * restyles it each time focus changes. The constructor stores the index and the fragment.
 * onFocusChange switches on the index: indexes 0 to 26 are handled inline, while 27, 28 and every
 * unlisted value go through three private helpers that repeat the same selection for
 * numericFiveButton, numericSixButton and numericSevenButton. Most keys only get a text color,
 * resolved through ColorResolver.resolve against the host activity; the accept, delete-all, eng
 * and space keys also swap drawables fetched with DrawableUtils.getDrawable. The fragment's
 * lightModeText label is read again on every event, so nothing about the theme is cached here.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Recolors a key of the on-screen keyboard when it gains or loses focus,
 * following the theme currently selected in the owning fragment.
 */
public final class FocusColorListener2 implements View.OnFocusChangeListener {
    /**
     * Chooses which key this instance restyles and never changes after construction, so each key
     * needs its own listener built with its own index. Values 0 to 28 pick named keys. Any other
     * value, including negatives and numbers above 28, reaches the switch default and restyles
     * numericSevenButton.
     */
    public final int viewIndex;
    /**
     * Supplies both the views that get recolored and the lightModeText label that picks the
     * palette. The listener never replaces this reference, so every event restyles views of this
     * one fragment instance.
     */
    public final M3uDirectServersFragment owner;

    /**
     * Only stores its arguments. No view field of the fragment is read here, so those fields only
     * need to hold their views by the time the first focus change arrives, not when the listener
     * is built.
     */
    public FocusColorListener2(M3uDirectServersFragment owner, int i) {
        this.viewIndex = i;
        this.owner = owner;
    }

    /**
     * Handles index 27 by recoloring numericFiveButton. It tests the focus flag first and the
     * label second, the reverse of the inline cases, but gives the same table: Light Mode yields
     * white when focused and transparent60 when not, and Dark Mode yields black when focused and
     * light_mode_text_color when not.
     */
    private void applyPrimaryTextColor(boolean hasFocus) {
        M3uDirectServersFragment fragment = owner;
        TextView target;
        Context context;
        int colorRes;
        // Focused branch: the label alone now decides between white and black.
        if (hasFocus) {
            if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                target = fragment.numericFiveButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.white;
            } else {
                // A label that matches neither literal returns without touching the key. Every
                // path that reaches the final setTextColor assigns target, context and colorRes,
                // and this return is what keeps the compiler's definite-assignment check
                // satisfied.
                if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                target = fragment.numericFiveButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.black;
            }
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
            target = fragment.numericFiveButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.transparent60;
        } else {
            // As in the focused branch, an unknown label leaves the key exactly as it was.
            if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
            target = fragment.numericFiveButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
        }
        // A single write shared by the four outcomes. Example: focus lost while the label reads
        // Dark Mode resolves R.color.light_mode_text_color against the host activity and applies
        // it here.
        target.setTextColor(ColorResolver.resolve(context, colorRes));
    }

    /**
     * The same logic as the index 27 helper, aimed at numericSixButton for index 28. Any change to
     * the color table has to be repeated here, in the other two helpers and in every inline case,
     * or this key will stop matching the rest of the keyboard.
     */
    private void applySecondaryTextColor(boolean hasFocus) {
        M3uDirectServersFragment fragment = owner;
        TextView target;
        Context context;
        int colorRes;
        // The focus flag is checked first, so each focus state has its own label test below.
        if (hasFocus) {
            if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                target = fragment.numericSixButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.white;
            } else {
                // An unknown label exits before numericSixButton is read or changed.
                if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                target = fragment.numericSixButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.black;
            }
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
            target = fragment.numericSixButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.transparent60;
        } else {
            // An unknown label again returns with no change.
            if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
            target = fragment.numericSixButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
        }
        // Example: label Light Mode with focus gained writes R.color.white to numericSixButton
        // here.
        target.setTextColor(ColorResolver.resolve(context, colorRes));
    }

    /**
     * Reached from the switch default, so it styles numericSevenButton for index 29 and also for
     * any index the switch does not list, such as 30 or -1. A listener built with a wrong index
     * therefore recolors this key instead of doing nothing.
     */
    private void applyTertiaryTextColor(boolean hasFocus) {
        M3uDirectServersFragment fragment = owner;
        TextView target;
        Context context;
        int colorRes;
        // Same focus-then-label order as the other two helpers.
        if (hasFocus) {
            if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                target = fragment.numericSevenButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.white;
            } else {
                // A label that is neither literal returns here, leaving numericSevenButton
                // untouched.
                if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                target = fragment.numericSevenButton;
                context = fragment.getHostActivity();
                colorRes = com.jalvorio.modernz.R.color.black;
            }
        } else if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
            target = fragment.numericSevenButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.transparent60;
        } else {
            // Unfocused with an unknown label returns as well.
            if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
            target = fragment.numericSevenButton;
            context = fragment.getHostActivity();
            colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
        }
        // Example: any unlisted index, label Dark Mode, focus gained writes R.color.black to
        // numericSevenButton.
        target.setTextColor(ColorResolver.resolve(context, colorRes));
    }

    /**
     * The view argument is ignored; the key comes only from viewIndex. If this listener is
     * attached to a view other than the one its index names, focus moves on that view will restyle
     * the indexed key instead.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Shared by the text-only cases. Each such case either assigns all three before its
        // setTextColor call or returns first, so the values never carry over from one case to the
        // next.
        int colorRes;
        TextView target;
        Context context;

        // Index to key: 0 rightBracesButton, 1 accept group, 2 hashButton, 3 atButton, 4 to 10
        // smallZButton, smallXButton, smallCButton, smallVButton, smallBButton, smallNButton,
        // smallMButton, 11 dashButton, 12 dotButton, 13 colonButton, 14 forwardSlashButton, 15
        // delete-all group, 16 eng group, 17 tripleWButton, 18 space group, 19 httpButton, 20
        // colon8080Button, 21 slashWithCButton, 22 backButton, 23 to 26 numericOneButton to
        // numericFourButton.
        switch (this.viewIndex) {
            case 0:
                M3uDirectServersFragment fragment = owner;
                // The label is tested before focus here. A label that is neither literal returns
                // out of onFocusChange and skips setTextColor. Nothing follows the switch, so that
                // return ends the call just as break would.
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment.rightBracesButton;
                        context = fragment.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment.rightBracesButton;
                        context = fragment.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment.rightBracesButton;
                    context = fragment.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment.rightBracesButton;
                    context = fragment.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 0, label Light Mode, focus lost gives rightBracesButton
                // R.color.transparent60.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 1:
                M3uDirectServersFragment fragment2 = owner;
                // The accept key restyles three views together: the acceptText color, the
                // acceptLayout background and the acceptImage drawable. This case has no early
                // return. An unknown label matches neither branch, so control reaches the break
                // and all three views stay as they were.
                if (ButtonStyler.textEquals(fragment2.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment2.acceptText.setTextColor(ColorResolver.resolve(fragment2.getHostActivity(), com.jalvorio.modernz.R.color.white));
                        // The image view and context are captured before the background is set and
                        // used after it. All three views are still updated within this one event.
                        ImageView imageView = fragment2.acceptImage;
                        android.content.Context ctx = fragment2.getHostActivity();
                        // Under the Light Mode label the focused state uses the fertig_focus
                        // background and the accept_icon_dark_mode_focus icon, paired with the
                        // white text set just above.
                        fragment2.acceptLayout.setBackground(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.fertig_focus));
                        imageView.setImageDrawable(DrawableUtils.getDrawable(ctx, com.jalvorio.modernz.R.drawable.accept_icon_dark_mode_focus));
                    } else {
                        // The unfocused state under Light Mode uses transparent60 text with the
                        // matching unfocus icon and fertig_unfocus background.
                        fragment2.acceptText.setTextColor(ColorResolver.resolve(fragment2.getHostActivity(), com.jalvorio.modernz.R.color.transparent60));
                        fragment2.acceptImage.setImageDrawable(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.accept_icon_dark_mode_unfocus));
                        fragment2.acceptLayout.setBackground(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.fertig_unfocus));
                    }
                } else if (ButtonStyler.textEquals(fragment2.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment2.acceptText.setTextColor(ColorResolver.resolve(fragment2.getHostActivity(), com.jalvorio.modernz.R.color.black));
                        fragment2.acceptLayout.setBackground(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.fertig_focus_light_mode));
                        fragment2.acceptImage.setImageDrawable(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.accept_icon_light_mode_focus));
                    } else {
                        // The unfocused Dark Mode state sets text, background and icon in that
                        // order; none of the three depends on the others.
                        fragment2.acceptText.setTextColor(ColorResolver.resolve(fragment2.getHostActivity(), com.jalvorio.modernz.R.color.light_mode_text_color));
                        fragment2.acceptLayout.setBackground(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.fertig_unfocus_bg_light_mode));
                        fragment2.acceptImage.setImageDrawable(DrawableUtils.getDrawable(fragment2.getHostActivity(), com.jalvorio.modernz.R.drawable.accept_icon_light_mode_unfocus));
                    }
                }
                // Also reached for an unknown label, with no view changed.
                break;

            case 2:
                M3uDirectServersFragment fragment3 = owner;
                // hashButton follows the same four-way table as case 0.
                if (ButtonStyler.textEquals(fragment3.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment3.hashButton;
                        context = fragment3.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment3.hashButton;
                        context = fragment3.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment3.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment3.hashButton;
                    context = fragment3.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment3.hashButton;
                    context = fragment3.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 2, label Dark Mode, focus gained writes R.color.black.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 3:
                M3uDirectServersFragment fragment4 = owner;
                // atButton uses the same table; only the target field differs from case 0.
                if (ButtonStyler.textEquals(fragment4.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment4.atButton;
                        context = fragment4.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment4.atButton;
                        context = fragment4.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment4.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment4.atButton;
                    context = fragment4.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment4.atButton;
                    context = fragment4.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 3, label Dark Mode, focus lost writes
                // R.color.light_mode_text_color.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 4:
                M3uDirectServersFragment fragment5 = owner;
                // Cases 4 to 10 differ only in the target field (smallZButton through
                // smallMButton), so a change made to one of these blocks needs the same change in
                // the others.
                if (ButtonStyler.textEquals(fragment5.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment5.smallZButton;
                        context = fragment5.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment5.smallZButton;
                        context = fragment5.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment5.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment5.smallZButton;
                    context = fragment5.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment5.smallZButton;
                    context = fragment5.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 4, label Light Mode, focus gained writes R.color.white to
                // smallZButton.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 5:
                M3uDirectServersFragment fragment6 = owner;
                // smallXButton; an unknown label returns before any field is read.
                if (ButtonStyler.textEquals(fragment6.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment6.smallXButton;
                        context = fragment6.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment6.smallXButton;
                        context = fragment6.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment6.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment6.smallXButton;
                    context = fragment6.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment6.smallXButton;
                    context = fragment6.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 6:
                M3uDirectServersFragment fragment7 = owner;
                // smallCButton, with the same label-then-focus selection.
                if (ButtonStyler.textEquals(fragment7.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment7.smallCButton;
                        context = fragment7.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment7.smallCButton;
                        context = fragment7.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment7.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment7.smallCButton;
                    context = fragment7.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment7.smallCButton;
                    context = fragment7.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 7:
                M3uDirectServersFragment fragment8 = owner;
                // smallVButton, with the same four outcomes.
                if (ButtonStyler.textEquals(fragment8.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment8.smallVButton;
                        context = fragment8.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment8.smallVButton;
                        context = fragment8.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment8.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment8.smallVButton;
                    context = fragment8.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment8.smallVButton;
                    context = fragment8.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 8:
                M3uDirectServersFragment fragment9 = owner;
                // smallBButton; the label is read fresh on each event, so a label change shows on
                // the next focus move.
                if (ButtonStyler.textEquals(fragment9.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment9.smallBButton;
                        context = fragment9.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment9.smallBButton;
                        context = fragment9.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment9.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment9.smallBButton;
                    context = fragment9.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment9.smallBButton;
                    context = fragment9.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 9:
                M3uDirectServersFragment fragment10 = owner;
                // smallNButton, same table.
                if (ButtonStyler.textEquals(fragment10.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment10.smallNButton;
                        context = fragment10.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment10.smallNButton;
                        context = fragment10.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment10.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment10.smallNButton;
                    context = fragment10.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment10.smallNButton;
                    context = fragment10.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 10:
                M3uDirectServersFragment fragment11 = owner;
                // smallMButton, last of the small letter keys.
                if (ButtonStyler.textEquals(fragment11.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment11.smallMButton;
                        context = fragment11.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment11.smallMButton;
                        context = fragment11.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment11.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment11.smallMButton;
                    context = fragment11.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment11.smallMButton;
                    context = fragment11.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 11:
                M3uDirectServersFragment fragment12 = owner;
                // dashButton uses the same four-way color choice.
                if (ButtonStyler.textEquals(fragment12.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment12.dashButton;
                        context = fragment12.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment12.dashButton;
                        context = fragment12.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment12.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment12.dashButton;
                    context = fragment12.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment12.dashButton;
                    context = fragment12.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 12:
                M3uDirectServersFragment fragment13 = owner;
                // dotButton; only the target field differs.
                if (ButtonStyler.textEquals(fragment13.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment13.dotButton;
                        context = fragment13.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment13.dotButton;
                        context = fragment13.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment13.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment13.dotButton;
                    context = fragment13.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment13.dotButton;
                    context = fragment13.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 13:
                M3uDirectServersFragment fragment14 = owner;
                // colonButton; an unknown label leaves it unchanged.
                if (ButtonStyler.textEquals(fragment14.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment14.colonButton;
                        context = fragment14.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment14.colonButton;
                        context = fragment14.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment14.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment14.colonButton;
                    context = fragment14.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment14.colonButton;
                    context = fragment14.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 14:
                M3uDirectServersFragment fragment15 = owner;
                // forwardSlashButton, same table as case 0.
                if (ButtonStyler.textEquals(fragment15.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment15.forwardSlashButton;
                        context = fragment15.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment15.forwardSlashButton;
                        context = fragment15.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment15.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment15.forwardSlashButton;
                    context = fragment15.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment15.forwardSlashButton;
                    context = fragment15.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 14, label Light Mode, focus lost writes R.color.transparent60.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 15:
                M3uDirectServersFragment fragment16 = owner;
                // The delete-all key pairs a text color with an icon swap but changes no
                // background, unlike the accept key. Light Mode uses delete_white_icon or
                // delete_icon; Dark Mode uses delete_light_mode_focus or
                // delete_light_mode_unfocus. An unknown label changes nothing and falls through to
                // break.
                if (ButtonStyler.textEquals(fragment16.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment16.deleteAllText.setTextColor(ColorResolver.resolve(fragment16.getHostActivity(), com.jalvorio.modernz.R.color.white));
                        fragment16.deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(fragment16.getHostActivity(), com.jalvorio.modernz.R.drawable.delete_white_icon));
                    } else {
                        fragment16.deleteAllText.setTextColor(ColorResolver.resolve(fragment16.getHostActivity(), com.jalvorio.modernz.R.color.transparent60));
                        fragment16.deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(fragment16.getHostActivity(), com.jalvorio.modernz.R.drawable.delete_icon));
                    }
                } else if (ButtonStyler.textEquals(fragment16.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment16.deleteAllText.setTextColor(ColorResolver.resolve(fragment16.getHostActivity(), com.jalvorio.modernz.R.color.black));
                        fragment16.deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(fragment16.getHostActivity(), com.jalvorio.modernz.R.drawable.delete_light_mode_focus));
                    } else {
                        fragment16.deleteAllText.setTextColor(ColorResolver.resolve(fragment16.getHostActivity(), com.jalvorio.modernz.R.color.light_mode_text_color));
                        fragment16.deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(fragment16.getHostActivity(), com.jalvorio.modernz.R.drawable.delete_light_mode_unfocus));
                    }
                }
                // Reached for every label; only the two literals changed anything above.
                break;

            case 16:
                M3uDirectServersFragment fragment17 = owner;
                // The eng key also swaps both text color and icon: dark_mode_focus_eng_icon or
                // dark_mode_unfocus_eng_icon under Light Mode, and eng_light_mode_focus or
                // eng_nonfoccus_light_mode under Dark Mode. There is no early return, so an
                // unknown label leaves both views alone.
                if (ButtonStyler.textEquals(fragment17.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment17.engText.setTextColor(ColorResolver.resolve(fragment17.getHostActivity(), com.jalvorio.modernz.R.color.white));
                        fragment17.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment17.getHostActivity(), com.jalvorio.modernz.R.drawable.dark_mode_focus_eng_icon));
                    } else {
                        fragment17.engText.setTextColor(ColorResolver.resolve(fragment17.getHostActivity(), com.jalvorio.modernz.R.color.transparent60));
                        fragment17.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment17.getHostActivity(), com.jalvorio.modernz.R.drawable.dark_mode_unfocus_eng_icon));
                    }
                } else if (ButtonStyler.textEquals(fragment17.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment17.engText.setTextColor(ColorResolver.resolve(fragment17.getHostActivity(), com.jalvorio.modernz.R.color.black));
                        fragment17.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment17.getHostActivity(), com.jalvorio.modernz.R.drawable.eng_light_mode_focus));
                    } else {
                        fragment17.engText.setTextColor(ColorResolver.resolve(fragment17.getHostActivity(), com.jalvorio.modernz.R.color.light_mode_text_color));
                        fragment17.engIcon.setImageDrawable(DrawableUtils.getDrawable(fragment17.getHostActivity(), com.jalvorio.modernz.R.drawable.eng_nonfoccus_light_mode));
                    }
                }
                // Ends case 16 whether or not either label branch ran.
                break;

            case 17:
                M3uDirectServersFragment fragment18 = owner;
                // tripleWButton returns to the text-only pattern with shared locals.
                if (ButtonStyler.textEquals(fragment18.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment18.tripleWButton;
                        context = fragment18.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment18.tripleWButton;
                        context = fragment18.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment18.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment18.tripleWButton;
                    context = fragment18.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment18.tripleWButton;
                    context = fragment18.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 17, label Dark Mode, focus gained writes R.color.black.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 18:
                M3uDirectServersFragment fragment19 = owner;
                // The space key updates spaceText and spaceIcon together, choosing the
                // space_icon_dark_mode pair under Light Mode and the space_icon_light_mode pair
                // under Dark Mode, with the usual text colors. An unknown label matches neither
                // branch.
                if (ButtonStyler.textEquals(fragment19.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment19.spaceText.setTextColor(ColorResolver.resolve(fragment19.getHostActivity(), com.jalvorio.modernz.R.color.white));
                        fragment19.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment19.getHostActivity(), com.jalvorio.modernz.R.drawable.space_icon_dark_mode_focus));
                    } else {
                        fragment19.spaceText.setTextColor(ColorResolver.resolve(fragment19.getHostActivity(), com.jalvorio.modernz.R.color.transparent60));
                        fragment19.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment19.getHostActivity(), com.jalvorio.modernz.R.drawable.space_icon_dark_mode_unfocus));
                    }
                } else if (ButtonStyler.textEquals(fragment19.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment19.spaceText.setTextColor(ColorResolver.resolve(fragment19.getHostActivity(), com.jalvorio.modernz.R.color.black));
                        fragment19.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment19.getHostActivity(), com.jalvorio.modernz.R.drawable.space_icon_light_mode_focus));
                    } else {
                        fragment19.spaceText.setTextColor(ColorResolver.resolve(fragment19.getHostActivity(), com.jalvorio.modernz.R.color.light_mode_text_color));
                        fragment19.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment19.getHostActivity(), com.jalvorio.modernz.R.drawable.space_icon_light_mode_unfocus));
                    }
                }
                // Also reached when neither label branch ran, leaving both space views unchanged.
                break;

            case 19:
                M3uDirectServersFragment fragment20 = owner;
                // httpButton, same text-only table.
                if (ButtonStyler.textEquals(fragment20.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment20.httpButton;
                        context = fragment20.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment20.httpButton;
                        context = fragment20.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment20.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment20.httpButton;
                    context = fragment20.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment20.httpButton;
                    context = fragment20.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 20:
                M3uDirectServersFragment fragment21 = owner;
                // colon8080Button, same text-only table.
                if (ButtonStyler.textEquals(fragment21.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment21.colon8080Button;
                        context = fragment21.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment21.colon8080Button;
                        context = fragment21.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment21.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment21.colon8080Button;
                    context = fragment21.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment21.colon8080Button;
                    context = fragment21.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 20, label Light Mode, focus gained writes R.color.white.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 21:
                M3uDirectServersFragment fragment22 = owner;
                // slashWithCButton; an unknown label returns before it is touched.
                if (ButtonStyler.textEquals(fragment22.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment22.slashWithCButton;
                        context = fragment22.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment22.slashWithCButton;
                        context = fragment22.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment22.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment22.slashWithCButton;
                    context = fragment22.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment22.slashWithCButton;
                    context = fragment22.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 22:
                M3uDirectServersFragment fragment23 = owner;
                // backButton only changes text color here; no drawable is swapped for it.
                if (ButtonStyler.textEquals(fragment23.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment23.backButton;
                        context = fragment23.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment23.backButton;
                        context = fragment23.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment23.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment23.backButton;
                    context = fragment23.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment23.backButton;
                    context = fragment23.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 23:
                M3uDirectServersFragment fragment24 = owner;
                // numericOneButton starts the numeric run that continues inline to index 26 and
                // then through the helpers from 27 on.
                if (ButtonStyler.textEquals(fragment24.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment24.numericOneButton;
                        context = fragment24.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment24.numericOneButton;
                        context = fragment24.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment24.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment24.numericOneButton;
                    context = fragment24.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment24.numericOneButton;
                    context = fragment24.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 24:
                M3uDirectServersFragment fragment25 = owner;
                // numericTwoButton, same table.
                if (ButtonStyler.textEquals(fragment25.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment25.numericTwoButton;
                        context = fragment25.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment25.numericTwoButton;
                        context = fragment25.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment25.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment25.numericTwoButton;
                    context = fragment25.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment25.numericTwoButton;
                    context = fragment25.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 25:
                M3uDirectServersFragment fragment26 = owner;
                // numericThreeButton, same table.
                if (ButtonStyler.textEquals(fragment26.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment26.numericThreeButton;
                        context = fragment26.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment26.numericThreeButton;
                        context = fragment26.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment26.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment26.numericThreeButton;
                    context = fragment26.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment26.numericThreeButton;
                    context = fragment26.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 26:
                M3uDirectServersFragment fragment27 = owner;
                // numericFourButton is the last numeric key handled inline.
                if (ButtonStyler.textEquals(fragment27.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        target = fragment27.numericFourButton;
                        context = fragment27.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.white;
                    } else {
                        target = fragment27.numericFourButton;
                        context = fragment27.getHostActivity();
                        colorRes = com.jalvorio.modernz.R.color.transparent60;
                    }
                } else if (!ButtonStyler.textEquals(fragment27.lightModeText, "Dark Mode")) return;
                else if (hasFocus) {
                    target = fragment27.numericFourButton;
                    context = fragment27.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.black;
                } else {
                    target = fragment27.numericFourButton;
                    context = fragment27.getHostActivity();
                    colorRes = com.jalvorio.modernz.R.color.light_mode_text_color;
                }
                // Example: index 26, label Dark Mode, focus lost writes
                // R.color.light_mode_text_color.
                target.setTextColor(ColorResolver.resolve(context, colorRes));
                break;

            case 27:
                // Index 27 goes to the numericFiveButton helper. It checks focus before the label
                // but gives the same colors as the inline cases.
                applyPrimaryTextColor(hasFocus);
                break;

            case 28:
                // Index 28 goes to the numericSixButton helper.
                applySecondaryTextColor(hasFocus);
                break;

            default:
                // Any index not matched above, including 29, negatives and values above 29, styles
                // numericSevenButton.
                applyTertiaryTextColor(hasFocus);
                break;
        }
    }
}
