/*
 * Animator callbacks that set up a movie details screen while an animation runs and refresh the
 * favorite button when it ends. At start they reveal the details, hide the overlays, and show
 * either a resume bar with progress and time left or a plain play action, then move focus to
 * match. isAnimating is true from start until end or cancel, and animationPending is cleared after
 * the start handler even when it fails.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FavoriteAnimListener implements Animator.AnimatorListener {

  public final ModernM3uExpandMoviesSection section;

  public FavoriteAnimListener(ModernM3uExpandMoviesSection section) {
        this.section = section;
    }

  @Override
    public final void onAnimationStart(final  Animator animator) {
        try {
            section.isAnimating = true;
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(section.detailsLayout);
            section.detailsLayout.setVisibility(View.VISIBLE);
            section.infoLayout.setVisibility(View.VISIBLE);

            section.overlayLayout.setVisibility(View.GONE);
            section.overlayText.setText("");
            section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
            section.updateLayout();
            section.loadingView.setVisibility(View.GONE);
            section.extraLayout.setVisibility(View.GONE);
            if (section.hasResumePosition()) {
                section.resumeLayout.setVisibility(View.VISIBLE);

                // The stored times are strings; a non-numeric value makes parseLong throw, and the
                // catch below handles that by clearing isAnimating.
                long currentPostion = Long.parseLong(section.progressStore.getTimeOrZero(section.currentMovie.streamId));
                long duration = Long.parseLong(section.progressStore.getTotalTimeOrZero(section.currentMovie.streamId));
                // getClass serves only as a null check on timeFormatter, since percentOf is
                // static.
                section.timeFormatter.getClass();
                int percentage = TimeFormatter.percentOf(currentPostion, duration);

                section.playText.setText(section.getResources().getString(R.string.start_from_beginning));
                section.resumeProgress.setProgress(percentage);
                // rate is one percent of duration in the same units, using integer division.
                long rate = duration / 100;

                // The helper's result is divided by 60 and shown as minutes: 45 becomes "45m
                // Left", while 135 becomes 2 hours and 15 minutes, "2h 15m Left".
                long left = ViewUtils3.remainingSeconds(rate, percentage, duration, 1000) / 60;
                if (left < 60) {
                    section.timeLeftText.setText(left + "m Left");
                } else {
                    int remainMin = (int) (left % 60);
                    int remainHour = (int) (left / 60);
                    section.timeLeftText.setText(remainHour + "h " + remainMin + "m Left");
                }
                // Up navigation from the action row goes to the resume bar, which also takes
                // focus.
                section.actionLayout.setNextFocusUpId(R.id.resumeLL);
                section.resumeLayout.requestFocus();

            } else {
                section.playText.setText(section.getResources().getString(R.string.play_text));
                section.resumeProgress.setProgress(0);
                section.resumeLayout.setVisibility(View.GONE);
                // With no resume position, up navigation targets the play button and the action
                // row takes focus.
                section.actionLayout.setNextFocusUpId(R.id.playLL);
                section.actionLayout.requestFocus();
            }
        } catch (Exception ex) {
            section.isAnimating = false;
            ex.printStackTrace();
        }
        // Runs after both the normal path and the catch.
        section.animationPending = false;

    }

  @Override
    public final void onAnimationEnd(final  Animator animator) {
        section.isAnimating = false;
        // Clears the content frame's foreground before the favorite state is refreshed.
        section.contentFrame.setForeground(null);
        try {
            // The favorite icon tint, label and flag are refreshed only when a movie is selected;
            // otherwise they keep their previous values.
            if (section.selectedMovie != null) {
                if (section.isFavorite()) {
                    section.favIcon.setColorFilter(Color.parseColor("#870111"));
                    section.favText.setText(section.getResources().getString(R.string.remove_fav));
                    section.favorite = true;
                } else {
                    section.favIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.favText.setText(section.getResources().getString(R.string.add_fav));
                    section.favorite = false;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

  @Override
    public final void onAnimationCancel(final  Animator animator) {
        section.isAnimating = false;

    }

  @Override
    public final void onAnimationRepeat(final  Animator animator) {}
}
