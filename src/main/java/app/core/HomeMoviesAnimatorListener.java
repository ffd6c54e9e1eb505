/*
 * Drives the movie detail panel of a home movies section around a wall animation. On start it
 * marks the section as animating and fades in the play panel. It also resets the labels and banner
 * and fills the description. Then it either shows the resume row with progress and time left or
 * hides it, and moves focus to match. End and cancel clear the animating flag. End also removes
 * the wall foreground and refreshes the favourite icon, label and isFavourite. All state lives on
 * the section passed in.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeMoviesAnimatorListener implements Animator.AnimatorListener {

    public final HomeModernMoviesM3uSection section;

    public HomeMoviesAnimatorListener(HomeModernMoviesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        try {
            // Set first so other code on the section can tell a wall animation is in progress
            // while the panel is rebuilt.
            section.isMovieWallAnimating = true;

            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(section.moviePlayLL);

            section.moviePlayLL.setVisibility(View.VISIBLE);
            section.movieInfoBY.setVisibility(View.VISIBLE);
            section.movieVersionTV.setVisibility(View.GONE);
            section.movieLanguageTV.setText("");
            section.movieBannerFL.setBackgroundColor(Color.parseColor("#A6000000"));

            section.setMovieDesc();

            section.moviePlayedMarkIV.setVisibility(View.GONE);
            section.moviePlayRefreshLL.setVisibility(View.GONE);

            if (section.isResumable()) {
                section.resumeLL.setVisibility(View.VISIBLE);
                // Both stored values are parsed as longs; a non-numeric value throws
                // NumberFormatException, which the outer catch turns into clearing the animating
                // flag.
                long playedPosition = Long.parseLong(section.dbHandler.getTimeOrZero(section.modelMovie.streamId));
                long streamDuration = Long.parseLong(section.dbHandler.getTotalTimeOrZero(section.modelMovie.streamId));
                int playedPercentage = TimeFormatter.progressPercent(playedPosition, streamDuration);

                section.resumeTV.setText(section.getResources().getString(R.string.start_from_beginning));
                section.moviePosterSeekBar.setProgress(playedPercentage);
                // The result is divided by 60 and treated as minutes in the branch below.
                long duration = ViewUtils3.remainingSeconds(streamDuration / 100L, playedPercentage, streamDuration, 1000L) / 60L;
                // Under an hour prints minutes only; for example 135 becomes 2h 15m Left through
                // 135 / 60 = 2 and 135 % 60 = 15, while 45 prints 45m Left.
                if(duration < 60){
                    section.currentDurationTV.setText( duration+"m Left");
                }
                else{
                    int mints = (int) (duration % 60);
                    int hrs = (int) (duration / 60);
                    section.currentDurationTV.setText( hrs + "h "+mints+"m Left");
                }

                // Pointing up-navigation at the resume row keeps the play/pause row and the resume
                // row linked for D-pad focus.
                section.moviePlayPauseLL.setNextFocusUpId(R.id.resumeLL);
                section.resumeLL.requestFocus();

            } else {
                section.resumeTV.setText(section.getResources().getString(R.string.play_text));
                section.moviePosterSeekBar.setProgress(0);
                section.resumeLL.setVisibility(View.GONE);
                section.moviePlayPauseLL.setNextFocusUpId(R.id.playLL);
                section.moviePlayPauseLL.requestFocus();
            }
        }catch (Exception ex){
            // A failure part way through still clears the flag, but views already changed keep
            // their new state.
            section.isMovieWallAnimating = false;
            ex.printStackTrace();
        }
        // Runs after the try, so mouse key-down handling is turned off whether setup succeeded or
        // failed.
        section.isMovieMouseDownKeyAllowed = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleared before the try, so a failing favourite lookup cannot leave the section marked as
        // animating.
        section.isMovieWallAnimating = false;

        section.movieWallView.setForeground(null);
        try {
            // With no current movie, the favourite icon and label keep their previous values.
            if (section.currentMovie != null) {
                if (section.isFavouriteMovie()) {
                    section.movieFavouriteIV.setColorFilter(Color.parseColor("#870111"));
                    section.movieFavouriteTV.setText(section.getResources().getString(R.string.remove_fav));
                    section.isFavourite = true;
                } else {
                    section.movieFavouriteIV.setColorFilter(Color.parseColor("#8A8A89"));
                    section.movieFavouriteTV.setText(section.getResources().getString(R.string.add_fav));
                    section.isFavourite = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        section.isMovieWallAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
