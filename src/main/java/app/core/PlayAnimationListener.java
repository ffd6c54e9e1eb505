/*
 * Drives the movie-details reveal of a HomeModernMoviesSection from animator callbacks. When the
 * animation starts, it sets isAnimating, fades in and shows the details panel and hides the
 * browsing and side panels. It then chooses between a resume layout, with progress and time left,
 * and a plain play layout, moving focus to match. When the animation ends, it clears isAnimating,
 * removes the frame foreground and refreshes the favorite button from favoritesDb; cancelling only
 * clears the flag.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PlayAnimationListener implements Animator.AnimatorListener {
    public final HomeModernMoviesSection section;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancelling leaves the foreground and the favorite button as they were.
        this.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernMoviesSection homeModernMoviesSection = this.section;
        homeModernMoviesSection.isAnimating = false;
        homeModernMoviesSection.detailsFrame.setForeground(null);
        try {
            // The favorite state is refreshed only when favoritesDb exists; isFavorite picks the
            // remove or add label, the icon tint and favoriteState.
            if (homeModernMoviesSection.favoritesDb != null) {
                if (homeModernMoviesSection.isFavorite()) {
                    homeModernMoviesSection.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    homeModernMoviesSection.favoriteText.setText(homeModernMoviesSection.getResources().getString(R.string.remove_fav));
                    homeModernMoviesSection.favoriteState = true;
                } else {
                    homeModernMoviesSection.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    homeModernMoviesSection.favoriteText.setText(homeModernMoviesSection.getResources().getString(R.string.add_fav));
                    homeModernMoviesSection.favoriteState = false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        HomeModernMoviesSection homeModernMoviesSection = this.section;
        try {
            homeModernMoviesSection.isAnimating = true;
            // The 500 ms fade runs on detailsPanel while the rest of the layout switches at once.
            YoYo.with(Techniques.FadeIn).duration(500).playOn(homeModernMoviesSection.detailsPanel);
            homeModernMoviesSection.detailsPanel.setVisibility(View.VISIBLE);
            homeModernMoviesSection.detailsOverlay.setVisibility(View.VISIBLE);
            homeModernMoviesSection.browsePanel.setVisibility(View.GONE);
            homeModernMoviesSection.messageText.setText("");
            // The root gets a partly transparent black background behind the details.
            homeModernMoviesSection.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
            homeModernMoviesSection.hideLoading();
            homeModernMoviesSection.sidePanel.setVisibility(View.GONE);
            homeModernMoviesSection.menuPanel.setVisibility(View.GONE);
            if (homeModernMoviesSection.hasResumePosition()) {
                homeModernMoviesSection.resumeButton.setVisibility(View.VISIBLE);
                // Watched and total times come from resumeDb as strings keyed by the item name. A
                // value that is not a number throws into the catch below, which clears
                // isAnimating.
                long watched = Long.parseLong(homeModernMoviesSection.resumeDb.getTimeOrZero(homeModernMoviesSection.currentItem.name));
                long total = Long.parseLong(homeModernMoviesSection.resumeDb.getTotalTime(homeModernMoviesSection.currentItem.name));
                int progress = TimeFormatter.progressPercent(watched, total);
                homeModernMoviesSection.playText.setText(homeModernMoviesSection.getResources().getString(R.string.start_from_beginning));
                homeModernMoviesSection.watchProgress.setProgress(progress);
                // The ViewUtils3 result divided by 60 is the remaining time in minutes. Below 60
                // it reads, for example, "42m Left"; otherwise 95 becomes "1h 35m Left".
                long minutesLeft = ViewUtils3.computeOffset(total / 100L, progress, total, 1000L) / 60L;
                if (minutesLeft < 60L) {
                    homeModernMoviesSection.timeLeftText.setText(minutesLeft + "m Left");
                } else {
                    int i = (int) (minutesLeft % 60L);
                    int hours = (int) (minutesLeft / 60L);
                    homeModernMoviesSection.timeLeftText.setText(hours + "h " + i + "m Left");
                }
                // With resume shown, moving up from playButton targets resumeLL and focus starts
                // on the resume button. Otherwise up targets playLL and focus starts on the play
                // button.
                homeModernMoviesSection.playButton.setNextFocusUpId(R.id.resumeLL);
                homeModernMoviesSection.resumeButton.requestFocus();
            } else {
                homeModernMoviesSection.playText.setText(homeModernMoviesSection.getResources().getString(R.string.play_text));
                homeModernMoviesSection.watchProgress.setProgress(0);
                homeModernMoviesSection.resumeButton.setVisibility(View.GONE);
                homeModernMoviesSection.playButton.setNextFocusUpId(R.id.playLL);
                homeModernMoviesSection.playButton.requestFocus();
            }
        } catch (Exception e) {
            homeModernMoviesSection.isAnimating = false;
            e.printStackTrace();
        }
        // Runs outside the try, so detailsPending is cleared even when setting up the layout
        // failed.
        homeModernMoviesSection.detailsPending = false;
    }

    public PlayAnimationListener(HomeModernMoviesSection homeModernMoviesSection) {
        this.section = homeModernMoviesSection;
    }
}
