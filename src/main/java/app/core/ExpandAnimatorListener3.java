/*
 * Drives a movie section's expand animation. On start it reveals the details panel, loads details
 * and chooses a resume or play entry point to focus. On end it clears the poster frame's
 * foreground and syncs the favorite icon, text and flag with isFavorite(). The listener keeps no
 * state of its own and writes straight into the section's public fields, resetting animating and
 * openPending even when a step throws.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandAnimatorListener3 implements Animator.AnimatorListener {
    public final ModernStalkerExpandMoviesSection section;

    public ExpandAnimatorListener3(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.section.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ModernStalkerExpandMoviesSection section = this.section;

        section.animating = false;
        section.posterFrame.setForeground((Drawable) null);

        try {
            // Favorite state is refreshed only when a movie is selected; otherwise the icon, text
            // and flag keep their earlier values.
            if (section.selectedMovie != null) {
                if (section.isFavorite()) {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    section.favoriteText.setText(section.getResources().getString(R.string.remove_fav));
                    section.favorite = true;
                } else {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.favoriteText.setText(section.getResources().getString(R.string.add_fav));
                    section.favorite = false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ModernStalkerExpandMoviesSection section = this.section;

        try {
            // Set first so the flag is true while the rest of the setup runs; the catch below sets
            // it back to false if any step throws.
            section.animating = true;
            YoYo.with(Techniques.FadeIn).duration(500).playOn(section.detailsPanel);
            section.detailsPanel.setVisibility(View.VISIBLE);
            section.overlayView.setVisibility(View.VISIBLE);
            section.messageLayout.setVisibility(View.GONE);
            section.messageText.setText("");
            section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
            section.loadDetails();

            View targetView;
            if (section.hasResumePosition()) {
                section.trailerLayout.setVisibility(View.GONE);
                section.infoLayout.setVisibility(View.GONE);
                section.resumeLayout.setVisibility(View.VISIBLE);

                // The stored position and total are strings parsed as longs; a non-numeric value
                // throws NumberFormatException, which lands in the catch and resets animating.
                long milliseconds = Long.parseLong(section.resumeStore.getTimeOrZero(section.currentMovie.streamId));
                long relativeTotalTime = Long.parseLong(section.resumeStore.getTotalTimeOrZero(section.currentMovie.streamId));
                int progress = section.timeFormatter.getProgress(milliseconds, relativeTotalTime);

                section.playText.setText(section.getResources().getString(R.string.start_from_beginning));
                section.resumeProgress.setProgress(progress);
                // The value left after dividing by 60 is treated as whole minutes below.
                long timeLeft = ViewUtils3.computeOffset(relativeTotalTime / 100L, progress, relativeTotalTime, 1000L) / 60L;

                // Under an hour shows minutes only, e.g. 45 gives "45m Left"; otherwise it splits
                // into hours and minutes, e.g. 135 gives "2h 15m Left".
                if (timeLeft < 60L) {
                    section.timeLeftText.setText(timeLeft + "m Left");
                } else {
                    int minutes = (int) (timeLeft % 60L);
                    int hours = (int) (timeLeft / 60L);
                    section.timeLeftText.setText(hours + "h " + minutes + "m Left");
                }

                // With a resume point, focus-up from the play row goes to the resumeLL id, and the
                // resume row takes the initial focus.
                section.playLayout.setNextFocusUpId(R.id.resumeLL);
                targetView = section.resumeLayout;
            } else {
                section.playText.setText(section.getResources().getString(R.string.play_text));
                section.resumeProgress.setProgress(0);
                section.resumeLayout.setVisibility(View.GONE);
                // Without a resume point, the resume row is hidden and its progress zeroed,
                // focus-up from the play row is set to the playLL id, and the play row takes
                // focus.
                section.playLayout.setNextFocusUpId(R.id.playLL);
                targetView = section.playLayout;
            }

            targetView.requestFocus();
        } catch (Exception exception) {
            section.animating = false;
            exception.printStackTrace();
        }

        // This runs after the try and catch, so openPending is cleared whether setup succeeded or
        // threw.
        section.openPending = false;
    }
}
