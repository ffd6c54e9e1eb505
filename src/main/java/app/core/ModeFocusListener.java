/*
 * Restyles one control of a ServersFragment screen each time Android reports a focus change for
 * it, picking colors and drawables from the text currently shown in the screen's
 * lightModeTextView. Each listener holds the shared screen and a fixed caseIndex. onFocusChange
 * switches on that index to choose the target views, then branches on the label text and on
 * hasFocus. Case 27, case 28 and the default route to three private helpers that apply the same
 * scheme with the checks nested the other way round. The listener keeps no state beyond its two
 * final fields and reads the screen's views afresh on every event.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.R;

/**
 * Recolors one control of the screen when it gains or loses focus,
 * according to the current theme ("Light Mode" or "Dark Mode").
 * The case index selects which control is styled.
 */
public final class ModeFocusListener implements View.OnFocusChangeListener {
    /**
     * Screen whose public view fields are read and recolored on every event. It also supplies the
     * Activity passed to ColorResolver and DrawableUtils, so the fields it exposes must already
     * hold views when focus events arrive, or the setter calls below throw.
     */
    public final ServersFragment screen;
    /**
     * Chooses the target in onFocusChange. Values 0 to 28 map to specific views. Any other value,
     * including negatives, reaches the default branch and styles twentyFourthTextView.
     */
    public final int caseIndex;

    /**
     * Only stores its arguments and validates nothing. An out-of-range index is not rejected here;
     * it is quietly treated as the default case at event time.
     */
    public ModeFocusListener(ServersFragment _screen, int _caseIndex) {
        this.caseIndex = _caseIndex;
        this.screen = _screen;
    }

    /**
     * Android passes in the view whose focus changed, but that argument is ignored: the target
     * comes only from caseIndex. The label is re-read on each call, so new label text takes effect
     * at the next focus change without rebuilding listeners. If the label matches neither "Light
     * Mode" nor "Dark Mode", no branch runs and the control keeps its previous look. Example:
     * caseIndex 4, label "Dark Mode" and hasFocus false give doneTextView light_mode_text_color,
     * doneButtonLayout fertig_unfocus_bg_light_mode and doneImageView
     * accept_icon_light_mode_unfocus.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // Every numbered case ends in return, so no case falls through into the next. Only the
        // default branch runs to the end of the switch.
        switch (caseIndex) {
            // Index 0 recolors keyK. The single-view cases share four colors: white when focused
            // and transparent60 when not under "Light Mode", and black when focused and
            // light_mode_text_color when not under "Dark Mode".
            case 0: {
                // The label is compared through ButtonStyler.textEquals against the literal "Light
                // Mode". The branch taken depends only on the label's text at event time, not on
                // any theme setting this class reads.
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        // getActivity() is called on each event instead of being cached. The color
                        // is resolved against whatever Activity the screen returns at that moment.
                        this.screen.keyK.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        // Android fires focus loss on the view that gives up focus and focus gain
                        // on the one that takes it. When focus moves between two controls, this
                        // branch and another listener's gain branch both run.
                        this.screen.keyK.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyK.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        // light_mode_text_color is the resting color under the "Dark Mode" label.
                        // keyK returns to it as soon as focus leaves.
                        this.screen.keyK.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                // Without this return, control would fall into index 1 and also recolor keyL,
                // because the case bodies use no break.
                return;
            }
            // Index 1 recolors keyL with the same four colors. Only the text color changes; no
            // background or drawable is touched.
            case 1: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyL.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyL.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyL.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyL.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 2 targets turkishOButton. setTextColor is its only call, so this listener
            // never alters that button's background.
            case 2: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.turkishOButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.turkishOButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.turkishOButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.turkishOButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 3 targets turkishABButton and follows the same text-only scheme as index 2.
            case 3: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.turkishABButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.turkishABButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.turkishABButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.turkishABButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 4 is the one case that changes three properties: the text color of
            // doneTextView, the background of doneButtonLayout and the image of doneImageView.
            // Each branch sets all three, so a focus change never leaves the control mixing
            // focused and unfocused resources.
            case 4: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.doneTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                        // Under the "Light Mode" label the focused state uses fertig_focus and
                        // accept_icon_dark_mode_focus. Resources with dark_mode in their names
                        // belong to this branch, and light_mode ones belong to the "Dark Mode"
                        // branch below.
                        this.screen.doneButtonLayout.setBackground(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.fertig_focus));
                        this.screen.doneImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.accept_icon_dark_mode_focus));
                    } else {
                        this.screen.doneTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                        // On focus loss the image is set before the background, the reverse of the
                        // focused branch. The two calls target separate views, so the order does
                        // not change the result.
                        this.screen.doneImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.accept_icon_dark_mode_unfocus));
                        this.screen.doneButtonLayout.setBackground(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.fertig_unfocus));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    // Mirrors the "Light Mode" branch with the light_mode-named resources:
                    // fertig_focus_light_mode and accept_icon_light_mode_focus when focused,
                    // fertig_unfocus_bg_light_mode and accept_icon_light_mode_unfocus when not.
                    if (hasFocus) {
                        this.screen.doneTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                        this.screen.doneButtonLayout.setBackground(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.fertig_focus_light_mode));
                        this.screen.doneImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.accept_icon_light_mode_focus));
                    } else {
                        this.screen.doneTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                        this.screen.doneButtonLayout.setBackground(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.fertig_unfocus_bg_light_mode));
                        this.screen.doneImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.accept_icon_light_mode_unfocus));
                    }
                }
                return;
            }
            // Index 5 recolors symbolsButton only. Its background and any drawables stay as other
            // code set them.
            case 5: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.symbolsButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.symbolsButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.symbolsButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.symbolsButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 6 targets fourthTextView, which sits between the button cases and the key
            // cases. Index order does not follow the field names, so find a view's index by its
            // field, not by counting.
            case 6: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.fourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.fourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.fourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.fourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Indices 7 to 13 cover keyY, keyX, keyC, keyV, keyB, keyN and keyM in that order.
            // Each body differs from the others only in its field, so a change to the color scheme
            // has to be repeated in every one of them and in the three helpers.
            case 7: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyY.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyY.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyY.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyY.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 8 recolors keyX, with the same four colors as index 7.
            case 8: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyX.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyX.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyX.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyX.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 9 recolors keyC. As in every text-only case, two label checks at most run
            // before one setter call.
            case 9: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyC.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyC.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyC.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyC.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 10 recolors keyV.
            case 10: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyV.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyV.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyV.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyV.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 11 recolors keyB.
            case 11: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyB.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyB.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyB.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyB.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 12 recolors keyN.
            case 12: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyN.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyN.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyN.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyN.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 13 recolors keyM, the last of the seven consecutive key indices.
            case 13: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.keyM.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.keyM.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.keyM.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.keyM.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Indices 14, 15 and 16 style dashButton, dotButton and colonButton, and text color is
            // the only property they change.
            case 14: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.dashButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.dashButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.dashButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.dashButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            case 15: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.dotButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.dotButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.dotButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.dotButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            case 16: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.colonButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.colonButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.colonButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.colonButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 17 recolors confirmButton. Like index 25 for cancelButton, it changes text
            // color only.
            case 17: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.confirmButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.confirmButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.confirmButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.confirmButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 18 pairs clearAllTextView with clearAllImageView, so the icon swaps together
            // with the text color.
            case 18: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.clearAllTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                        // Focused under "Light Mode" the icon is delete_white_icon, and unfocused
                        // it is delete_icon. Icon and text must flip together, or the control
                        // would show a focused icon next to unfocused text.
                        this.screen.clearAllImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.delete_white_icon));
                    } else {
                        this.screen.clearAllTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                        this.screen.clearAllImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.delete_icon));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.clearAllTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                        // Under "Dark Mode" the icons are delete_light_mode_focus and
                        // delete_light_mode_unfocus, which keeps the dark_mode and light_mode
                        // naming split seen at index 4.
                        this.screen.clearAllImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.delete_light_mode_focus));
                    } else {
                        this.screen.clearAllTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                        this.screen.clearAllImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.delete_light_mode_unfocus));
                    }
                }
                return;
            }
            // Index 19 handles engTextView and engImageView. Both branches set the icon alongside
            // the text color, so the two views always change state together.
            case 19: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.engTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                        // dark_mode_focus_eng_icon on gain and dark_mode_unfocus_eng_icon on loss;
                        // these are the dark_mode-named resources used under the "Light Mode"
                        // label.
                        this.screen.engImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.dark_mode_focus_eng_icon));
                    } else {
                        this.screen.engTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                        this.screen.engImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.dark_mode_unfocus_eng_icon));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.engTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                        // Under "Dark Mode" the icons are eng_light_mode_focus and
                        // eng_nonfoccus_light_mode. Those identifiers must match the drawable
                        // resource names exactly, or the code does not compile.
                        this.screen.engImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.eng_light_mode_focus));
                    } else {
                        this.screen.engTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                        this.screen.engImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.eng_nonfoccus_light_mode));
                    }
                }
                return;
            }
            // Index 20 targets sixteenthTextView. The ordinal-named text views take indices 20,
            // 22, 23, 24 and 26, with the space and cancel controls placed between them.
            case 20: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.sixteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.sixteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.sixteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.sixteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 21 is the space control. spaceTextView and spaceImageView change together
            // using space_icon drawables, with the same dark_mode and light_mode split as indices
            // 4, 18 and 19.
            case 21: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.spaceTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                        // Under "Light Mode" the icon is space_icon_dark_mode_focus when focused
                        // and space_icon_dark_mode_unfocus when not.
                        this.screen.spaceImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.space_icon_dark_mode_focus));
                    } else {
                        this.screen.spaceTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                        this.screen.spaceImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.space_icon_dark_mode_unfocus));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.spaceTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                        // Under "Dark Mode" the icon is space_icon_light_mode_focus when focused
                        // and space_icon_light_mode_unfocus when not.
                        this.screen.spaceImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.space_icon_light_mode_focus));
                    } else {
                        this.screen.spaceTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                        this.screen.spaceImageView.setImageDrawable(DrawableUtils.getDrawable(this.screen.getActivity(), R.drawable.space_icon_light_mode_unfocus));
                    }
                }
                return;
            }
            // Index 22 recolors seventeenthTextView.
            case 22: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.seventeenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.seventeenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.seventeenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.seventeenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 23 recolors eighteenthTextView.
            case 23: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.eighteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.eighteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.eighteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.eighteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 24 recolors nineteenthTextView.
            case 24: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.nineteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.nineteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.nineteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.nineteenthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 25 recolors cancelButton, text only, matching the treatment of confirmButton
            // at index 17.
            case 25: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.cancelButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.cancelButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.cancelButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.cancelButton.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Index 26 recolors twentyFirstTextView and is the last case with inline code.
            case 26: {
                if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                    if (hasFocus) {
                        this.screen.twentyFirstTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                    } else {
                        this.screen.twentyFirstTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                    if (hasFocus) {
                        this.screen.twentyFirstTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                    } else {
                        this.screen.twentyFirstTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
                    }
                }
                return;
            }
            // Indices 27 and 28 call helpers instead of inline code. The outcome is the same as an
            // inline case because the helpers apply the same four colors under the same label
            // tests.
            case 27: {
                styleTwentySecondText(hasFocus);
                return;
            }
            // Index 28 maps to twentyThirdTextView through styleTwentyThirdText.
            case 28: {
                styleTwentyThirdText(hasFocus);
                return;
            }
            // Catches index 29 and every value outside 0 to 28, so an unexpected index restyles
            // twentyFourthTextView instead of doing nothing.
            default: {
                styleTwentyFourthText(hasFocus);
            }
        }
    }

    /**
     * Applies the four-color scheme to twentySecondTextView, testing hasFocus first and the label
     * second, the reverse of the inline cases. Early returns stand in for else branches. Example:
     * hasFocus true with label "Dark Mode" fails the "Light Mode" test, passes the "Dark Mode"
     * test, sets black and returns.
     */
    private void styleTwentySecondText(boolean hasFocus) {
        if (hasFocus) {
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                this.screen.twentySecondTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                return;
            }
            // Reached only when focused and the label is not "Light Mode".
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                this.screen.twentySecondTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                return;
            }
            // Reached only when focused and the label matches neither string. Returning here stops
            // the unfocused colors below from being applied to a focused view.
            return;
        }
        // From here on hasFocus is false, since every focused path returns above.
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
            this.screen.twentySecondTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
            return;
        }
        // If the label matches neither string on focus loss, this test fails and the method ends
        // without changing the view.
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
            this.screen.twentySecondTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
        }
    }

    /**
     * Same logic as styleTwentySecondText, applied to twentyThirdTextView and used only by index
     * 28.
     */
    private void styleTwentyThirdText(boolean hasFocus) {
        if (hasFocus) {
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                this.screen.twentyThirdTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                return;
            }
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                this.screen.twentyThirdTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                return;
            }
            // Keeps a focused view with an unrecognized label from falling into the unfocused
            // assignments below.
            return;
        }
        // Only unfocused events reach this point. "Light Mode" gives transparent60 and "Dark Mode"
        // gives light_mode_text_color.
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
            this.screen.twentyThirdTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
            return;
        }
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
            this.screen.twentyThirdTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
        }
    }

    /**
     * Same logic again for twentyFourthTextView. It is called from the default branch, so it
     * serves index 29 and any out-of-range index.
     */
    private void styleTwentyFourthText(boolean hasFocus) {
        if (hasFocus) {
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
                this.screen.twentyFourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.white));
                return;
            }
            if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
                this.screen.twentyFourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.black));
                return;
            }
            // As in the other helpers, a focused event with an unrecognized label returns here and
            // leaves twentyFourthTextView untouched.
            return;
        }
        // Focus-loss path: the label is compared at most twice, and only the first match sets a
        // color.
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Light Mode")) {
            this.screen.twentyFourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.transparent60));
            return;
        }
        if (ButtonStyler.textEquals(this.screen.lightModeTextView, "Dark Mode")) {
            this.screen.twentyFourthTextView.setTextColor(ColorResolver.resolveColor(this.screen.getActivity(), R.color.light_mode_text_color));
        }
    }
}
