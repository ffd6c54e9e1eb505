/*
 * Focus listener for the controls of a HomeModernMoviesSection, with mode choosing which control
 * it styles. Modes 0 to 4 turn a button's icon and label white on focus and grey on blur, but only
 * while that button is clickable, so disabled buttons keep their look. Mode 5 handles the
 * favourite control, whose icon colour also depends on isFavourite. Any other mode forwards focus
 * changes to the preview view and records them in previewHasFocus.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;

public final class SectionFocusListener4 implements View.OnFocusChangeListener {
    /**
     * Mode 0 is the first button, 1 resume, 2 second, 3 third, 4 btnFourth, 5 favourite, and any
     * other value the preview.
     */
    public final int mode;
    public final HomeModernMoviesSection section;

    public SectionFocusListener4(HomeModernMoviesSection homeModernMoviesSection, int i) {
        this.mode = i;
        this.section = homeModernMoviesSection;
    }

    @Override
    public final void onFocusChange(View v, boolean b) {
        switch (this.mode) {
            case 0:
                // An unclickable button ignores focus changes, so its current colours stay as they
                // are.
                if (this.section.firstButton.isClickable()) {
                    if (b) {
                        this.section.firstIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                        this.section.firstLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                        return;
                    }
                    // On blur, this uses the same grey that SectionAnimatorListener4 uses for
                    // inactive labels and icons.
                    this.section.firstIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.firstLabel.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
                return;
            case 1:
                // Resume styles three views: its label, its icon and its time label.
                if (this.section.resumeButton.isClickable()) {
                    if (b) {
                        this.section.resumeLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                        this.section.resumeIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                        this.section.resumeTimeLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                        return;
                    }
                    this.section.resumeLabel.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.resumeTimeLabel.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                }
                return;
            case 2:
                // Modes 2 to 4 are wrapped in try blocks; an exception is printed and the focus
                // change is otherwise ignored.
                try {
                    if (this.section.secondButton.isClickable()) {
                        if (b) {
                            this.section.secondIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                            this.section.secondLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                            return;
                        }
                        this.section.secondIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.secondLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    if (this.section.thirdButton.isClickable()) {
                        if (b) {
                            this.section.thirdIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                            this.section.thirdLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                            return;
                        }
                        this.section.thirdIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.thirdLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                try {
                    if (this.section.btnFourth.isClickable()) {
                        if (b) {
                            this.section.fourthIcon.setColorFilter(this.section.getResources().getColor(R.color.white));
                            this.section.fourthLabel.setTextColor(this.section.getResources().getColor(R.color.white));
                            return;
                        }
                        this.section.fourthIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.fourthLabel.setTextColor(Color.parseColor("#8A8A89"));
                        return;
                    }
                    return;
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
            case 5:
                // The favourite control is restyled whether or not it is clickable.
                if (b) {
                    // When focused, the icon is bright red for a favourite; otherwise it uses -1,
                    // which as an ARGB int is opaque white.
                    if (this.section.isFavourite) {
                        this.section.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        this.section.favouriteIcon.setColorFilter(-1);
                    }
                    this.section.favouriteLabel.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                // On blur, a favourite keeps the darker red used when the panel opens; otherwise
                // the icon returns to grey.
                if (this.section.isFavourite) {
                    this.section.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    this.section.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }
                this.section.favouriteLabel.setTextColor(Color.parseColor("#8A8A89"));
                return;
            default:
                if (b) {
                    // The flag is set before the preview is told, so it already reads true during
                    // onFocusGained.
                    this.section.previewHasFocus = true;
                    this.section.previewView.onFocusGained();
                    return;
                }
                this.section.previewHasFocus = false;
                this.section.previewView.onFocusLost();
                return;
        }
    }
}
