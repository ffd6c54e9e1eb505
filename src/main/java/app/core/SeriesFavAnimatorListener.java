/*
 * Ties an animation's lifecycle to reloading a HomeModernSeriesM3uSection's series details. At
 * start, it marks the section animating and shows the loading overlay and progress bar. It also
 * hides seasons, episodes and actions, clears the plot, darkens the background and calls
 * loadSeriesInfo. At end, it clears the animating flag and the details foreground, then syncs the
 * favourite icon, label and isFavorited with isFavorite().
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFavAnimatorListener implements Animator.AnimatorListener {

    public final HomeModernSeriesM3uSection section;

    public SeriesFavAnimatorListener(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

        // Cancel only clears the flag; it skips the favourite refresh and leaves the details
        // foreground in place.
        this.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.section.isAnimating = false;
        this.section.detailsContainer.setForeground(null);
        try {

            // With no current series, the favourite icon, label and flag are left as they were.
            if (this.section.currentSeries != null) {

                if (this.section.isFavorite()) {

                    this.section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    this.section.favoriteText.setText(this.section.getResources()
                            .getString(R.string.remove_fav));
                    // Set from isFavorite() here, so the stored flag always matches the icon
                    // colour and the remove_fav label.
                    this.section.isFavorited = true;

                } else {

                    this.section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.favoriteText.setText(this.section.getResources()
                            .getString(R.string.add_fav));
                    this.section.isFavorited = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        try {

            this.section.focusLocked = false;
            this.section.isAnimating = true;

            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(this.section.loadingOverlay);
            this.section.loadingOverlay.setVisibility(View.VISIBLE);
            this.section.progressBar
                    .setVisibility(View.VISIBLE);
            this.section.seasonsLayout.setVisibility(View.GONE);
            this.section.plotText.setText("");
            this.section.episodesLayout.setVisibility(View.GONE);
            this.section.actionsLayout.setVisibility(View.GONE);
            // ARGB value with alpha A6 over black, giving a semi-transparent dark backdrop behind
            // the loading overlay.
            this.section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));

            this.section.loadSeriesInfo();

        } catch (Exception e) {
            // Resets the flag so a failed start does not leave the section marked as animating.
            this.section.isAnimating = false;
            e.printStackTrace();
        }
        // Outside the try, so infoLoaded is false after every start, whether or not setup threw.
        this.section.infoLoaded = false;
    }
}
