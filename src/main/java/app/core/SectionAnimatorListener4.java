/*
 * Animator listener for a ModernMoviesM3uSection that serves two animations chosen by mode: 0 for
 * opening the details panel and any other value for closing it. On start, both modes set
 * isAnimating and hide views. On end, mode 0 reveals the details, action buttons and resume
 * progress, while the other mode clears the four item lists, shows the list again and schedules
 * two DurationTextUpdater runs. Every end, cancel or caught failure sets isAnimating back to
 * false, so the flag stays true only between a start and its end or cancel.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class SectionAnimatorListener4 implements Animator.AnimatorListener {
    /**
     * 0 selects the open behaviour; every other value selects the close behaviour.
     */
    public final int mode;
    public final ModernMoviesM3uSection section;

    public SectionAnimatorListener4(ModernMoviesM3uSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                try {
                    // Cleared first, so the flag is already false even if a later step throws.
                    this.section.isAnimating = false;
                    this.section.overlayView.setVisibility(View.GONE);
                    this.section.transitionView.setVisibility(View.GONE);
                    try {
                        // loadDetails is only called when the details are not loaded yet.
                        if (!this.section.isDetailsLoaded()) {
                            this.section.loadDetails();
                        }
                        this.section.detailsLayout.setVisibility(View.VISIBLE);
                        this.section.buttonsLayout.setVisibility(View.VISIBLE);
                        this.section.playButton.setVisibility(View.VISIBLE);
                        this.section.secondButton.setVisibility(View.VISIBLE);
                        this.section.thirdButton.setVisibility(View.VISIBLE);
                        this.section.fourthButton.setVisibility(View.VISIBLE);
                        this.section.favouriteButton.setVisibility(View.VISIBLE);
                        // Rechecked after loadDetails: play and resume are made unclickable only
                        // if the details are still not loaded.
                        if (!this.section.isDetailsLoaded()) {
                            this.section.playButton.setClickable(false);
                            this.section.resumeButton.setClickable(false);
                        }
                        // The other three buttons always start unclickable, and every label and
                        // icon begins in the grey unfocused colour.
                        this.section.secondButton.setClickable(false);
                        this.section.thirdButton.setClickable(false);
                        this.section.fourthButton.setClickable(false);
                        this.section.playLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.secondLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.timeLeftLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.thirdLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.fourthLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.fifthLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.favouriteLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.firstIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.secondIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.thirdIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.fourthIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.fifthIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        // The favourite state chooses the label text and icon colour;
                        // favouriteShown records which version was drawn.
                        if (this.section.isFavourite()) {
                            this.section.favouriteLabel.setText(this.section.getResources().getString(R.string.remove_fav));
                            this.section.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                            this.section.favouriteShown = true;
                        } else {
                            this.section.favouriteLabel.setText(this.section.getResources().getString(R.string.add_fav));
                            this.section.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            this.section.favouriteShown = false;
                        }
                        if (this.section.hasResumePosition()) {
                            this.section.resumeButton.setVisibility(View.VISIBLE);
                            // The stored position and total are strings parsed as longs. A
                            // non-numeric value throws NumberFormatException, which is caught
                            // below, so the rest of the panel set-up and the poster click action
                            // are skipped.
                            long position = Long.parseLong(this.section.resumeStore.getTimeOrZero(this.section.currentMovie.streamId));
                            long time = Long.parseLong(this.section.resumeStore.getTotalTimeOrZero(this.section.currentMovie.streamId));
                            this.section.progressCalculator.getClass();
                            long percentage = (long) TimeFormatter.percentOf(position, time);
                            this.section.playLabel.setText(this.section.getResources().getString(R.string.start_from_beginning));
                            this.section.progressBar.setProgress((int) percentage);
                            // The value from ViewUtils3.computeOffset is divided by 60, and the
                            // result is treated as minutes below.
                            time = ViewUtils3.computeOffset(time / 100, percentage, time, 1000) / 60;
                            // Example: 45 shows as "45m"; 135 gives hour 2 and minute 15, shown as
                            // "2h 15m".
                            if (time < 60) {
                                this.section.timeLeftLabel.setText(time + "m " + this.section.getResources().getString(R.string.Left_string));
                            } else {
                                int minute = (int) (time % 60);
                                int hour = (int) (time / 60);
                                this.section.timeLeftLabel.setText(hour + "h " + minute + "m " + this.section.getResources().getString(R.string.Left_string));
                            }
                        } else {
                            this.section.playLabel.setText(this.section.getResources().getString(R.string.play_text));
                            this.section.progressBar.setProgress(0);
                            this.section.resumeButton.setVisibility(View.GONE);
                        }
                        // The poster click action runs last, after the panel is fully set up.
                        this.section.handleAction("poster click");
                        return;
                    } catch (Exception e) {
                        this.section.isAnimating = false;
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e2) {
                    this.section.isAnimating = false;
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    this.section.isAnimating = false;
                    // Closing empties all four item lists before the list view is shown again.
                    this.section.firstItems.clear();
                    this.section.secondItems.clear();
                    this.section.thirdItems.clear();
                    this.section.fourthItems.clear();
                    this.section.infoPanel.setVisibility(View.GONE);
                    // FOCUS_BLOCK_DESCENDANTS stops the hidden info panel's children from taking
                    // focus.
                    this.section.infoPanel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    this.section.listContainer.setVisibility(View.VISIBLE);
                    this.section.overlayView.setVisibility(View.VISIBLE);
                    this.section.extraPanel.setVisibility(View.GONE);
                    // Two updaters are posted; the mode 1 one at 400 ms runs before the mode 0 one
                    // at 900 ms.
                    new Handler().postDelayed(new DurationTextUpdater(this, 0), 900);
                    new Handler().postDelayed(new DurationTextUpdater(this, 1), 400);
                    return;
                } catch (Exception e22) {
                    this.section.isAnimating = false;
                    e22.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                try {
                    // Set before any view changes, so the flag is already true while the opening
                    // animation runs.
                    this.section.isAnimating = true;
                    if (this.section.hintView.getVisibility() == View.VISIBLE) {
                        this.section.hintView.setVisibility(View.GONE);
                    }
                    ModernMoviesM3uSection.onOpenAnimationStart(this.section);
                    return;
                } catch (Exception e) {
                    this.section.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    this.section.isAnimating = true;
                    this.section.headerView.setVisibility(View.GONE);
                    // selectedView may be null, in which case there is nothing to hide.
                    View selectedView = this.section.selectedView;
                    if (selectedView != null) {
                        selectedView.setVisibility(View.GONE);
                    }
                    this.section.detailsLayout.setVisibility(View.GONE);
                    this.section.overlayView.setVisibility(View.VISIBLE);
                    // The static hook receives the section after its views are hidden and the
                    // overlay is shown.
                    ModernMoviesM3uSection.onCloseAnimationStart(this.section);
                    return;
                } catch (Exception e2) {
                    this.section.isAnimating = false;
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Both modes only clear the flag; none of the end-of-animation view changes happen on
        // cancel.
        switch (this.mode) {
            case 0:
                this.section.isAnimating = false;
                return;
            default:
                this.section.isAnimating = false;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
