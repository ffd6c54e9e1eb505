/*
 * Drives the two view transitions of a movie section from animator callbacks, and the mode picks
 * the path. Mode 0 collapses the expanded grid back to the normal movie grid; any other value
 * opens the details panel for the chosen movie. The start callbacks hand off to the section's
 * static collapseSection or expandSection, and the end callbacks set the final visibility and
 * state. Cancel only releases the flag. Every callback shares the section's isAnimating flag,
 * which is set when a transition starts and cleared on end, on cancel or on any caught exception.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class ExpandAnimationListener implements Animator.AnimatorListener {
    /**
     * Branch selector read by every callback; only 0 is special, so any nonzero value takes the
     * details path.
     */
    public final int mode;
    /**
     * Section whose views and lists are changed in place; the listener keeps no other state beyond
     * these two fields.
     */
    public final ModernM3uExpandMoviesSection section;

    public ExpandAnimationListener(ModernM3uExpandMoviesSection moviesSection, int i) {
        this.mode = i;
        this.section = moviesSection;
    }

    /**
     * Both branches do the same thing, so a cancelled animation only clears isAnimating and leaves
     * the views as onAnimationStart set them.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                this.section.isAnimating = false;
                break;
            default:
                this.section.isAnimating = false;
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ModernM3uExpandMoviesSection moviesSection = this.section;
        switch (this.mode) {
            case 0:
                try {
                    moviesSection.isAnimating = false;
                    // The four expanded lists are emptied together so the next expand starts from
                    // no entries; an exception in any step jumps to the catch and skips the
                    // remaining steps, including the delayed task.
                    moviesSection.expandedItems.clear();
                    moviesSection.expandedNames.clear();
                    moviesSection.expandedImages.clear();
                    moviesSection.expandedIds.clear();
                    moviesSection.expandedGrid.setVisibility(View.GONE);
                    // Blocking descendant focus on the hidden grid keeps its children out of focus
                    // search while it is gone.
                    moviesSection.expandedGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    moviesSection.headerView.setVisibility(View.VISIBLE);
                    moviesSection.moviesGrid.setVisibility(View.VISIBLE);
                    moviesSection.expandedOverlay.setVisibility(View.GONE);
                    // The no-argument Handler uses the looper of the thread running this callback;
                    // the PosterLoader task is posted to run 900 ms after the collapse finishes.
                    new Handler().postDelayed(new PosterLoader(7, this), 900L);
                } catch (Exception e) {
                    moviesSection.isAnimating = false;
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    moviesSection.isAnimating = false;
                    moviesSection.moviesGrid.setVisibility(View.GONE);
                    moviesSection.expandedHeader.setVisibility(View.GONE);
                    // When clicks are not enabled, focus is moved into the details panel before it
                    // is shown; the same check further down also makes play and resume
                    // unclickable.
                    if (!moviesSection.isClickEnabled()) {
                        moviesSection.requestDetailsFocus();
                    }
                    moviesSection.detailsLayout.setVisibility(View.VISIBLE);
                    moviesSection.detailsBackdrop.setVisibility(View.VISIBLE);
                    moviesSection.playButton.setVisibility(View.VISIBLE);
                    moviesSection.secondActionButton.setVisibility(View.VISIBLE);
                    moviesSection.thirdActionButton.setVisibility(View.VISIBLE);
                    moviesSection.fourthActionButton.setVisibility(View.VISIBLE);
                    moviesSection.fifthActionButton.setVisibility(View.VISIBLE);
                    if (!moviesSection.isClickEnabled()) {
                        moviesSection.playButton.setClickable(false);
                        moviesSection.resumeButton.setClickable(false);
                    }
                    // The second to fourth action buttons are made unclickable in every case,
                    // while the fifth keeps whatever clickability it already had.
                    moviesSection.secondActionButton.setClickable(false);
                    moviesSection.thirdActionButton.setClickable(false);
                    moviesSection.fourthActionButton.setClickable(false);
                    // Every action text and icon is reset to the same #8A8A89 tint; only the
                    // favourite icon is coloured differently below, depending on favourite state.
                    moviesSection.playText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.secondActionText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.remainingText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.thirdActionText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.fourthActionText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.fifthActionText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.favouriteText.setTextColor(Color.parseColor("#8A8A89"));
                    moviesSection.firstActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    moviesSection.secondActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    moviesSection.thirdActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    moviesSection.fourthActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    moviesSection.fifthActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    // isFavourite is recomputed from isInFavourites each time the panel opens, so
                    // it follows the stored state rather than whatever the previous movie left.
                    if (moviesSection.isInFavourites()) {
                        moviesSection.favouriteText.setText(moviesSection.getResources().getString(R.string.remove_fav));
                        moviesSection.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                        moviesSection.isFavourite = true;
                    } else {
                        moviesSection.favouriteText.setText(moviesSection.getResources().getString(R.string.add_fav));
                        moviesSection.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        moviesSection.isFavourite = false;
                    }
                    if (moviesSection.hasWatchProgress()) {
                        moviesSection.resumeButton.setVisibility(View.VISIBLE);
                        // The stored elapsed and total times come back as strings and are parsed
                        // here; a value that is not a number throws, the catch runs, and
                        // onDetailsOpened is never reached.
                        long parseLong = Long.parseLong(moviesSection.watchProgress.getTimeOrZero(moviesSection.currentMovie.streamId));
                        long parseLong1 = Long.parseLong(moviesSection.watchProgress.getTotalTimeOrZero(moviesSection.currentMovie.streamId));
                        // The percentage from elapsed and total drives both the resume bar and the
                        // remaining-time calculation below.
                        int progress = TimeFormatter.progressPercent(parseLong, parseLong1);
                        // With saved progress the play button is relabelled to start from the
                        // beginning, and the separate resume button carries the progress bar.
                        moviesSection.playText.setText(moviesSection.getResources().getString(R.string.start_from_beginning));
                        moviesSection.resumeProgress.setProgress(progress);
                        // remaining playback time in minutes
                        long minutesLeft = ViewUtils3.remainingSeconds(parseLong1 / 100L, progress, parseLong1, 1000L) / 60L;
                        // Under an hour only minutes are shown, e.g. 45 gives "45m"; otherwise 135
                        // splits into 135 / 60 = 2 hours and 135 % 60 = 15 minutes, giving "2h
                        // 15m".
                        if (minutesLeft < 60L) {
                            moviesSection.remainingText.setText(minutesLeft + "m " + moviesSection.getResources().getString(R.string.Left_string));
                        } else {
                            int minutes = (int) (minutesLeft % 60L);
                            int hours = (int) (minutesLeft / 60L);
                            moviesSection.remainingText.setText(hours + "h " + minutes + "m " + moviesSection.getResources().getString(R.string.Left_string));
                        }
                    } else {
                        // Without progress the resume button is hidden and the bar reset to 0, so
                        // a previous movie's progress does not linger.
                        moviesSection.playText.setText(moviesSection.getResources().getString(R.string.play_text));
                        moviesSection.resumeProgress.setProgress(0);
                        moviesSection.resumeButton.setVisibility(View.GONE);
                    }
                    // Runs last, after the panel is fully set up, and is skipped if any earlier
                    // step threw.
                    moviesSection.onDetailsOpened("poster click");
                } catch (Exception e2) {
                    moviesSection.isAnimating = false;
                    e2.printStackTrace();
                }
                break;
        }
    }

    /**
     * isAnimating is raised before any view work, so it is already set while the section's
     * collapse or expand routine runs.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                try {
                    this.section.isAnimating = true;
                    this.section.expandedHeader.setVisibility(View.GONE);
                    View view = this.section.overlayView;
                    // overlayView is the only view checked for null here; any other null view
                    // throws and lands in the catch, which clears isAnimating.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    this.section.detailsLayout.setVisibility(View.GONE);
                    this.section.moviesGrid.setVisibility(View.VISIBLE);
                    ModernM3uExpandMoviesSection.collapseSection(this.section);
                    // The break sits inside the try, so a successful collapse never falls through
                    // into the default branch; the catch breaks as well.
                    break;
                } catch (Exception e) {
                    this.section.isAnimating = false;
                    e.printStackTrace();
                    break;
                }
            default:
                try {
                    this.section.isAnimating = true;
                    // The info view is hidden only when it is currently VISIBLE, leaving INVISIBLE
                    // or GONE untouched.
                    if (this.section.infoView.getVisibility() == View.VISIBLE) {
                        this.section.infoView.setVisibility(View.GONE);
                    }
                    ModernM3uExpandMoviesSection.expandSection(this.section);
                } catch (Exception e2) {
                    this.section.isAnimating = false;
                    e2.printStackTrace();
                }
                break;
        }
    }

    /**
     * No-op; repeats need no handling.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }
}
