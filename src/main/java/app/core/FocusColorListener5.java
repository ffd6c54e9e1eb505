/*
 * Restyles one key of an M3uPlaylistFragment each time that key gains or loses focus, picking
 * colours and drawables from the current text of the fragment's lightModeText view. Each listener
 * instance is tied to one key by the integer index it is built with, and onFocusChange switches on
 * that index to reach the matching fragment field. Inside a branch, ButtonStyler.textEquals
 * compares lightModeText with the literal strings "Light Mode" and "Dark Mode", and that match
 * together with the focus flag selects one of four looks. Index 10 is the exception: it ignores
 * the mode text and only calls showMainOptions on the host SettingActivity when focus arrives. The
 * listener keeps no state beyond its two final fields, and every resource lookup goes through the
 * fragment's host activity at event time.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Both fields are final, so an instance restyles the same key for its whole life, and restyling
 * another key needs another instance. Any number of instances can share one fragment, and they
 * then read the same lightModeText and write into views owned by that one fragment.
 */
public final class FocusColorListener5 implements View.OnFocusChangeListener {
    /**
     * Branch selector read on every focus event. Values 0 through 28 have their own case. Any
     * other value, whether negative or above 28, falls through to the default branch and restyles
     * numericSixButton. Value 10 is the only branch that does not look at the mode text.
     */
    public final int index;
    /**
     * Fragment whose view fields are recoloured and whose lightModeText is read on each event.
     * Every branch dereferences these views directly, so they must already be bound on the
     * fragment before the first focus change arrives at this listener.
     */
    public final M3uPlaylistFragment fragment;

    /**
     * Stores the two arguments exactly as passed. Neither the fragment nor the index is checked
     * here, so a bad value only shows its effect once the bound view changes focus.
     */
    public FocusColorListener5(M3uPlaylistFragment playlistFragment, int i) {
        this.index = i;
        fragment = playlistFragment;
    }

    // The index selects which key of the fragment restyles itself on focus changes.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // lightModeText is read again on every call instead of being cached here, so if its text
        // changes while a key keeps focus, that key keeps its old colours until its next focus
        // change. Every themed branch has the same shape: gaining focus picks the strong colour,
        // white or black, and losing it picks the muted one, transparent60 or
        // light_mode_text_color. The "Dark Mode" test runs only when the "Light Mode" test fails.
        // Nothing follows the switch, so each inner return ends the call just as the break at the
        // end of its case does.
        switch (this.index) {
            // Index 0 recolours keyTurkishA. Example: with lightModeText showing "Light Mode",
            // gaining focus sets white and losing it sets transparent60; with "Dark Mode", the
            // same two events set black and light_mode_text_color.
            case 0:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        // The colour is looked up through ColorResolver with the host activity as
                        // context on each event, not held in a field, so it follows whatever the
                        // resource holds when focus moves.
                        fragment.keyTurkishA.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyTurkishA.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyTurkishA.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        // light_mode_text_color is the muted colour under "Dark Mode" text, the
                        // counterpart of transparent60 in the branch above.
                        fragment.keyTurkishA.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }

                } else {
                    // Any other text, such as an empty label or a string with different case or
                    // spacing that textEquals does not match, leaves the key's colour exactly as
                    // it was before the event.
                    return;
                }
                break;

            //done button focus color change
            case 1:
                // Index 1 restyles three views together, the doneText colour, the doneLayout
                // background and the doneIcon image, so the label, frame and icon of this key
                // change at the same moment.
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    // Under "Light Mode" text the white and transparent60 colours pair with the
                    // fertig_focus and fertig_unfocus backgrounds and the
                    // accept_icon_dark_mode_focus and accept_icon_dark_mode_unfocus icons. The
                    // three setters act on separate views, so their order inside a branch, which
                    // differs between focus and unfocus, has no effect on the result.
                    if (hasFocus) {
                        fragment.doneText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                        fragment.doneLayout.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_focus));
                        fragment.doneIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_dark_mode_focus));
                    } else {
                        fragment.doneText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                        fragment.doneIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_dark_mode_unfocus));
                        fragment.doneLayout.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_unfocus));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    // Under "Dark Mode" text the black and light_mode_text_color colours pair with
                    // the fertig_focus_light_mode and fertig_unfocus_bg_light_mode backgrounds and
                    // the accept_icon_light_mode_focus and accept_icon_light_mode_unfocus icons.
                    if (hasFocus) {
                        fragment.doneText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                        fragment.doneLayout.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_focus_light_mode));
                        fragment.doneIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_light_mode_focus));
                    } else {
                        fragment.doneText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                        fragment.doneLayout.setBackground(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.fertig_unfocus_bg_light_mode));
                        fragment.doneIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.accept_icon_light_mode_unfocus));
                    }
                } else {
                    // With unmatched text none of the three views is touched, so background, icon
                    // and colour keep whatever the last matched event set.
                    return;
                }
                break;

            // Index 2 recolours hashButton with the same four-way colour table as index 0; only
            // the target view differs, and no drawable is changed.
            case 2:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.hashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.hashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.hashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.hashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }

                } else {

                    return;
                }

                break;
            // Index 3 applies that colour table to atRateButton.
            case 3:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.atRateButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.atRateButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.atRateButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.atRateButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }

                } else {
                    return;
                }

                break;
            // Index 4 targets keyY. Worked case: lightModeText reads "Dark Mode" and the key
            // receives focus, so the first test fails, the second passes, hasFocus is true, and
            // keyY turns black; moving focus away later runs the same test again and sets
            // light_mode_text_color.
            case 4:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyY.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyY.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyY.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyY.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;

            // Index 5 targets keyX, text colour only.
            case 5:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyX.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyX.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyX.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyX.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }

                } else {
                    return;
                }
                break;

            // Index 6 targets keyC with the plain text-colour table.
            case 6:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyC.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyC.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyC.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyC.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;

            // Index 7 targets keyV.
            case 7:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyV.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyV.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyV.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyV.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 8 targets keyB.
            case 8:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyB.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyB.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyB.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyB.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 9 targets keyN. The next number, 10, is not a key colour branch; keyM follows
            // at index 11.
            case 9:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyN.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyN.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyN.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.keyN.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;

            // Index 10 reacts only to focus gain and ignores the mode text. The host activity is
            // cast to SettingActivity for both the null test and the call, so the host must be a
            // SettingActivity or null; a host of any other type makes the cast throw
            // ClassCastException. A null host skips showMainOptions, and losing focus does nothing
            // in this branch.
            case 10:
                if (hasFocus) {
                    if (((SettingActivity) fragment.getHostActivity()) != null) ((SettingActivity) fragment.getHostActivity()).showMainOptions();
                }
                break;

            // Index 11 targets keyM with the text-colour table.
            case 11:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.keyM.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.keyM.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.keyM.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));

                    } else {
                        fragment.keyM.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;

            // Index 12 targets dashButton.
            case 12:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.dashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.dashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.dashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.dashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 13 targets dotButton.
            case 13:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.dotButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.dotButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.dotButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.dotButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 14 targets colonButton.
            case 14:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.colonButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.colonButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.colonButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.colonButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 15 targets slashButton.
            case 15:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.slashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.slashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.slashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.slashButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 16 changes clearAllText colour and clearAllIcon image together. Under "Light
            // Mode" text the icon is delete_white_icon on focus and delete_icon off focus; under
            // "Dark Mode" text it is delete_light_mode_focus and delete_light_mode_unfocus.
            case 16:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.clearAllText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                        fragment.clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_white_icon));
                    } else {
                        fragment.clearAllText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                        fragment.clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_icon));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.clearAllText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                        fragment.clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_light_mode_focus));
                    } else {
                        fragment.clearAllText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                        fragment.clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.delete_light_mode_unfocus));
                    }
                } else {
                    return;
                }
                break;
            // Index 17 pairs the languageText colour with a languageIcon image. The icons are
            // dark_mode_focus_eng_icon and dark_mode_unfocus_eng_icon under "Light Mode" text, and
            // eng_light_mode_focus and eng_nonfoccus_light_mode under "Dark Mode" text; these ids
            // are fixed here, so nothing else read by this method changes which icon appears.
            case 17:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {

                        fragment.languageText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                        fragment.languageIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.dark_mode_focus_eng_icon));

                    } else {
                        fragment.languageText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                        fragment.languageIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.dark_mode_unfocus_eng_icon));
                    }

                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {

                        fragment.languageText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                        fragment.languageIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.eng_light_mode_focus));

                    } else {
                        fragment.languageText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                        fragment.languageIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.eng_nonfoccus_light_mode));
                    }
                } else {
                    return;
                }
                break;
            // Index 18 targets tripleWButton.
            case 18:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.tripleWButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.tripleWButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.tripleWButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.tripleWButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 19 restyles spaceText colour together with spaceIcon, using
            // space_icon_dark_mode_focus and space_icon_dark_mode_unfocus under "Light Mode" text
            // and space_icon_light_mode_focus and space_icon_light_mode_unfocus under "Dark Mode"
            // text.
            case 19:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.spaceText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_dark_mode_focus));
                    } else {
                        fragment.spaceText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_dark_mode_unfocus));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.spaceText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_light_mode_focus));
                    } else {
                        fragment.spaceText.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                        fragment.spaceIcon.setImageDrawable(DrawableUtils.getDrawable(fragment.getHostActivity(), R.drawable.space_icon_light_mode_unfocus));
                    }
                } else {
                    return;
                }
                break;
            // Index 20 targets httpButton.
            case 20:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.httpButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.httpButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.httpButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.httpButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 21 targets colon8080Button.
            case 21:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.colon8080Button.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.colon8080Button.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.colon8080Button.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.colon8080Button.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }
                } else {
                    return;
                }
                break;

            // Index 22 targets slashWithCButton.
            case 22:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.slashWithCButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.slashWithCButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.slashWithCButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.slashWithCButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Index 23 targets cancelButton; like the other text keys it changes colour only, with
            // no background or icon update.
            case 23:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.cancelButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.cancelButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.cancelButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.cancelButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Indexes 24 to 28 and the default branch cover numericOneButton through
            // numericSixButton in that order, each with the same colour table as index 0.
            case 24:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericOneButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericOneButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericOneButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericOneButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Index 25 targets numericTwoButton.
            case 25:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericTwoButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericTwoButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericTwoButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericTwoButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Index 26 targets numericThreeButton.
            case 26:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericThreeButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericThreeButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericThreeButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericThreeButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Index 27 targets numericFourButton.
            case 27:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));

                    }
                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericFourButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));

                    }
                } else {
                    return;
                }
                break;
            // Index 28 targets numericFiveButton, the last index with its own case.
            case 28:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }

                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericFiveButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }

                } else {
                    return;
                }

                break;

            // The default branch catches every index not listed above, so numericSixButton is
            // recoloured for 29 and equally for a stray value such as -1 or 100. A new key needs
            // its own case placed ahead of this default, or its listener will restyle
            // numericSixButton instead of the new view.
            default:
                if (ButtonStyler.textEquals(fragment.lightModeText, "Light Mode")) {
                    if (hasFocus) {
                        fragment.numericSixButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.white));
                    } else {
                        fragment.numericSixButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.transparent60));
                    }

                } else if (ButtonStyler.textEquals(fragment.lightModeText, "Dark Mode")) {
                    if (hasFocus) {
                        fragment.numericSixButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.black));
                    } else {
                        fragment.numericSixButton.setTextColor(ColorResolver.resolve(fragment.getHostActivity(), R.color.light_mode_text_color));
                    }

                } else {
                    // Unmatched mode text returns without touching numericSixButton, the same
                    // outcome as in every other themed branch.
                    return;
                }

        }
    }
}
