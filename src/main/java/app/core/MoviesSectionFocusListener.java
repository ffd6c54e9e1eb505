/*
 * Restyles one part of a movies section whenever that part gains or loses focus. A single listener
 * class serves several views, and the kind fixed at construction picks which widgets of the shared
 * section object are touched. Kinds 0 to 4 turn an option's icon and label (and, for kind 1, its
 * caption) white on focus and #8A8A89 off focus, but only while that option is clickable. Kind 5
 * tints the mark icon from both focus and the section's markActive state. Kind 6 records focus in
 * the section and forwards it to focusAction, and any other kind swaps the search field's icon and
 * background, using TV drawables when AppConfig.isTv is set.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

public final class MoviesSectionFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; values 0 to 6 each have their own case, and every other
     * value falls to the search-field default.
     */
    public final int kind;
    /**
     * The section whose public view fields are read on every focus change, so those fields must
     * already be set up before the first focus event arrives.
     */
    public final ModernMoviesSection section;

    public MoviesSectionFocusListener(ModernMoviesSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        ModernMoviesSection section = this.section;
        switch (kind) {
            case 0:
                // A non-clickable option keeps whatever colours it already has, and focus changes
                // on it are ignored.
                if (section.firstOption.isClickable()) {
                    if (hasFocus) {
                        section.firstOptionIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        section.firstOptionLabel.setTextColor(section.getResources().getColor(R.color.white));
                    } else {
                        section.firstOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.firstOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                    }
                }
                return;
            case 1:
                if (section.secondOption.isClickable()) {
                    if (hasFocus) {
                        section.secondOptionLabel.setTextColor(section.getResources().getColor(R.color.white));
                        section.secondOptionIcon.setColorFilter(section.getResources().getColor(R.color.white));
                        // Only this option also has a caption, which follows the same white or
                        // #8A8A89 rule as its label.
                        section.secondOptionCaption.setTextColor(section.getResources().getColor(R.color.white));
                    } else {
                        section.secondOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.secondOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.secondOptionCaption.setTextColor(Color.parseColor("#8A8A89"));
                    }
                }
                return;
            case 2:
                // Cases 2 to 4 and the default print and swallow any exception thrown while
                // restyling, whereas cases 0, 1, 5 and 6 let exceptions reach the caller.
                try {
                    if (section.thirdOption.isClickable()) {
                        if (hasFocus) {
                            section.thirdOptionIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.thirdOptionLabel.setTextColor(section.getResources().getColor(R.color.white));
                        } else {
                            section.thirdOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            section.thirdOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    if (section.fourthOption.isClickable()) {
                        if (hasFocus) {
                            section.fourthOptionIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.fourthOptionLabel.setTextColor(section.getResources().getColor(R.color.white));
                        } else {
                            section.fourthOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            section.fourthOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                try {
                    if (section.fifthOption.isClickable()) {
                        if (hasFocus) {
                            section.fifthOptionIcon.setColorFilter(section.getResources().getColor(R.color.white));
                            section.fifthOptionLabel.setTextColor(section.getResources().getColor(R.color.white));
                        } else {
                            section.fifthOptionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            section.fifthOptionLabel.setTextColor(Color.parseColor("#8A8A89"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                // Yields four icon tints: focused and marked #d40b23, focused and unmarked -1,
                // unfocused and marked #870111, unfocused and unmarked #8A8A89; the label follows
                // focus only.
                boolean marked = section.markActive;
                if (hasFocus) {
                    if (marked) {
                        section.markIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
                        section.markIcon.setColorFilter(-1);
                    }
                    section.markLabel.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                if (marked) {
                    section.markIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    section.markIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }
                section.markLabel.setTextColor(Color.parseColor("#8A8A89"));
                return;
            case 6:
                if (hasFocus) {
                    // The flag is set before the callback runs, so onFocusGained and onFocusLost
                    // already see the updated state.
                    section.focusActionActive = true;
                    section.focusAction.onFocusGained();
                    return;
                } else {
                    section.focusActionActive = false;
                    section.focusAction.onFocusLost();
                    return;
                }
            default:
                try {
                    if (hasFocus) {
                        // AppConfig.isTv is read on each focus change, so the TV drawable set is
                        // chosen at event time rather than at construction.
                        if (AppConfig.isTv) {
                            // Passing null for the top, right and bottom slots leaves only the
                            // left search icon on the field.
                            section.searchField.setCompoundDrawablesWithIntrinsicBounds(section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            section.searchField.setBackground(section.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            section.searchField.setCompoundDrawablesWithIntrinsicBounds(section.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            section.searchField.setBackground(section.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                    } else if (AppConfig.isTv) {
                        section.searchField.setCompoundDrawablesWithIntrinsicBounds(section.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        section.searchField.setBackground(section.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                    } else {
                        section.searchField.setCompoundDrawablesWithIntrinsicBounds(section.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                        section.searchField.setBackground(section.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }
}
