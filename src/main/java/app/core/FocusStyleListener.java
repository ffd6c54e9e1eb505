/*
 * Restyles one control of a ModernStalkerExpandMoviesSection when that control gains or loses
 * focus, with type picking the control. The View argument is never read: every change goes through
 * the section's own fields, so each control needs its own listener built with the matching type.
 * Types 0 to 4 recolor a button's icon and labels, 5 recolors a toggle according to its
 * toggleActive state, 6 sets focusHighlighted and drives focusAnimator, and any other value
 * restyles the search field. Cases 2, 3, 4 and the default catch and print exceptions, while the
 * rest let them reach the caller.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class FocusStyleListener implements View.OnFocusChangeListener {

    // Selects which control of the section this listener styles.
    public final int type;
    /**
     * Section whose views and flags are read and written on every focus change, so the views used
     * by the chosen type must already be assigned before focus reaches the control.
     */
    public final ModernStalkerExpandMoviesSection section;

    /**
     * Values 0 to 6 choose a specific control; any other value, negative ones included, falls to
     * the search field branch.
     */
    public FocusStyleListener(ModernStalkerExpandMoviesSection moviesSection, int type) {
        this.type = type;
        this.section = moviesSection;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Each case returns straight after styling, so no case falls through into the next.
        switch (this.type) {
            case 0:
                ModernStalkerExpandMoviesSection moviesSection = this.section;
                // A button that is not clickable is left untouched on both focus gain and loss,
                // keeping whatever colors it already has.
                if (moviesSection.firstButton.isClickable()) {
                    if (hasFocus) {
                        // Focus gained takes R.color.white from the section's resources for both
                        // icon tint and label, while focus lost uses the fixed #8A8A89 for both.
                        moviesSection.firstButtonIcon.setColorFilter(moviesSection.getResources().getColor(R.color.white));
                        moviesSection.firstButtonLabel.setTextColor(moviesSection.getResources().getColor(R.color.white));
                        return;
                    } else {
                        moviesSection.firstButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        moviesSection.firstButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                }
                return;
            case 1:
                ModernStalkerExpandMoviesSection moviesSection2 = this.section;
                // The second button also has a sub-label, so three views switch color together
                // instead of two.
                if (moviesSection2.secondButton.isClickable()) {
                    if (hasFocus) {
                        moviesSection2.secondButtonLabel.setTextColor(moviesSection2.getResources().getColor(R.color.white));
                        moviesSection2.secondButtonIcon.setColorFilter(moviesSection2.getResources().getColor(R.color.white));
                        moviesSection2.secondButtonSubLabel.setTextColor(moviesSection2.getResources().getColor(R.color.white));
                        return;
                    } else {
                        moviesSection2.secondButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
                        moviesSection2.secondButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        moviesSection2.secondButtonSubLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                }
                return;
            case 2:
                // Only cases 2 to 4 and the default wrap their styling in a try; an exception here
                // is printed and the rest of the styling for this change is skipped.
                try {
                    ModernStalkerExpandMoviesSection moviesSection3 = this.section;
                    if (moviesSection3.thirdButton.isClickable()) {
                        if (hasFocus) {
                            moviesSection3.thirdButtonIcon.setColorFilter(moviesSection3.getResources().getColor(R.color.white));
                            moviesSection3.thirdButtonLabel.setTextColor(moviesSection3.getResources().getColor(R.color.white));
                            return;
                        } else {
                            moviesSection3.thirdButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            moviesSection3.thirdButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    ModernStalkerExpandMoviesSection moviesSection4 = this.section;
                    if (moviesSection4.fourthButton.isClickable()) {
                        if (hasFocus) {
                            moviesSection4.fourthButtonIcon.setColorFilter(moviesSection4.getResources().getColor(R.color.white));
                            moviesSection4.fourthButtonLabel.setTextColor(moviesSection4.getResources().getColor(R.color.white));
                            return;
                        } else {
                            moviesSection4.fourthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            moviesSection4.fourthButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    ModernStalkerExpandMoviesSection moviesSection5 = this.section;
                    if (moviesSection5.fifthButton.isClickable()) {
                        if (hasFocus) {
                            moviesSection5.fifthButtonIcon.setColorFilter(moviesSection5.getResources().getColor(R.color.white));
                            moviesSection5.fifthButtonLabel.setTextColor(moviesSection5.getResources().getColor(R.color.white));
                            return;
                        } else {
                            moviesSection5.fifthButtonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            moviesSection5.fifthButtonLabel.setTextColor(Color.parseColor("#8A8A89"));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                ModernStalkerExpandMoviesSection moviesSection6 = this.section;
                // toggleActive is read once and picks the icon tint in both focus states: active
                // gives #d40b23 when focused and #870111 when not, inactive gives -1 when focused
                // and #8A8A89 when not.
                boolean toggleActive = moviesSection6.toggleActive;
                if (hasFocus) {
                    if (toggleActive) {
                        moviesSection6.toggleIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        moviesSection6.toggleIcon.setColorFilter(-1);
                    }
                    // The label color depends on focus alone, not on toggleActive.
                    moviesSection6.toggleLabel.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                if (toggleActive) {
                    moviesSection6.toggleIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    moviesSection6.toggleIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }
                moviesSection6.toggleLabel.setTextColor(Color.parseColor("#8A8A89"));
                return;
            case 6:
                // No colors are set here: the flag records the focus state and focusAnimator's
                // onFocusGained or onFocusLost carries out the visual change.
                if (hasFocus) {
                    ModernStalkerExpandMoviesSection moviesSection7 = this.section;
                    moviesSection7.focusHighlighted = true;
                    moviesSection7.focusAnimator.onFocusGained();
                    return;
                } else {
                    ModernStalkerExpandMoviesSection moviesSection8 = this.section;
                    moviesSection8.focusHighlighted = false;
                    moviesSection8.focusAnimator.onFocusLost();
                    return;
                }
            default:
                try {
                    if (hasFocus) {
                        ModernStalkerExpandMoviesSection moviesSection9 = this.section;
                        // searchFieldFocused is set true only on focus gain; the focus-lost branch
                        // leaves it as it was.
                        moviesSection9.searchFieldFocused = true;
                        // AppConfig.isTv picks the _tv set of drawables and backgrounds; otherwise
                        // the phone set is used, and focus gain takes the white icon with the
                        // focus background.
                        if (AppConfig.isTv) {
                            moviesSection9.searchField.setCompoundDrawablesWithIntrinsicBounds(moviesSection9.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            moviesSection9.searchField.setCompoundDrawablesWithIntrinsicBounds(moviesSection9.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        // The section's onSearchFieldFocused callback runs only on focus gain,
                        // after the new icon and background are in place.
                        this.section.onSearchFieldFocused();
                        return;
                    } else {
                        ModernStalkerExpandMoviesSection moviesSection10 = this.section;
                        // Focus lost restores the plain search icon and the non-focus background
                        // for the same device kind.
                        if (AppConfig.isTv) {
                            moviesSection10.searchField.setCompoundDrawablesWithIntrinsicBounds(moviesSection10.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                            this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        } else {
                            moviesSection10.searchField.setCompoundDrawablesWithIntrinsicBounds(moviesSection10.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                            this.section.searchField.setBackground(this.section.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
