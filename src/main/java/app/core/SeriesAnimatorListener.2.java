/*
 * Updates the series detail panel of a series section around a wall animation. Start clears
 * IS_PLAY_REFRESH_CATCH, marks the section as animating and fades in the info panel. It also hides
 * the season, progress and refresh rows, clears the language text, darkens the banner and fills
 * the description. End and cancel clear the animating flag. When a series is current, end also
 * removes the wall foreground and sets the favourite icon colour, label and isFavourite from
 * isFavouriteSeries.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesAnimatorListener implements Animator.AnimatorListener {

    public final ModernSeriesM3uSection section;

    public SeriesAnimatorListener(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        try {
            section.IS_PLAY_REFRESH_CATCH = false;
            // Set before any view work, so the section reads as animating while the panel is
            // rebuilt.
            section.isSeriesWallAnimating = true;

            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(section.seriesInfoLL);

            section.seriesInfoLL.setVisibility(View.VISIBLE);
            section.seriesInfoBY.setVisibility(View.VISIBLE);
            section.seriesSeasonLL.setVisibility(View.GONE);
            section.seriesLanguageTV.setText("");
            section.progressBarLL.setVisibility(View.GONE);
            section.seriesPlayRefreshLL.setVisibility(View.GONE);
            section.seriesBannerFL.setBackgroundColor(Color.parseColor("#A6000000"));

            section.setSeriesDesc();
        }catch (Exception ex){
            // A failure part way through still clears the flag, but views already changed keep
            // their new state.
            section.isSeriesWallAnimating = false;
            ex.printStackTrace();
        }
        // Runs after the try, so mouse key-down handling is turned off whether setup succeeded or
        // failed.
        section.IS_SERIES_MOUSE_KEY_DOWN_ALLOWED = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleared before the try, so a failing favourite lookup cannot leave the section marked as
        // animating.
        section.isSeriesWallAnimating = false;

        section.seriesWallView.setForeground(null);
        try {
            // With no current series, the favourite icon and label keep their previous values.
            if (section.currentSeries != null) {
                if (section.isFavouriteSeries()) {
                    section.seriesFavouriteIV.setColorFilter(Color.parseColor("#870111"));
                    section.seriesFavouriteTV.setText(section.getResources().getString(R.string.remove_fav));
                    section.isFavourite = true;
                } else {
                    section.seriesFavouriteIV.setColorFilter(Color.parseColor("#8A8A89"));
                    section.seriesFavouriteTV.setText(section.getResources().getString(R.string.add_fav));
                    section.isFavourite = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        section.isSeriesWallAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
