/*
 * Handles the animation that opens the series details view. At start it hides the list, prepares
 * details, fades in the details over 500 ms, shows the backdrop, focuses the play button and syncs
 * the favourite icon, label and flag. At end it clears isAnimating and replaces the top logo with
 * a placeholder before hiding it and showing the name text; cancel only clears isAnimating.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ModernSeriesAnimListener implements Animator.AnimatorListener {
    public final ModernSeriesSection section;

    public ModernSeriesAnimListener(ModernSeriesSection seriesActivity) {
        this.section = seriesActivity;
    }

    public void onAnimationStart(Animator animator) {
        try {
            this.section.isCollapsed = false;
            this.section.isAnimating = true;
            this.section.listLayout.setVisibility(View.GONE);
            this.section.prepareDetails();
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(this.section.detailsLayout);
            // Made visible after the fade is started on the same layout.
            this.section.detailsLayout.setVisibility(View.VISIBLE);
            this.section.backdropLayout.setVisibility(View.VISIBLE);
            this.section.playButton.requestFocus();
            // The favourite lookup has its own try so a failure there does not skip the outer
            // steps; it is skipped entirely when no series is selected.
            try {
                if (this.section.currentSeries != null) {
                    if (this.section.isInFavorites()) {
                        this.section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        this.section.favoriteText.setText(this.section.getResources().getString(R.string.remove_fav));
                        this.section.isFavorite = true;
                    } else {
                        this.section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.favoriteText.setText(this.section.getResources().getString(R.string.add_fav));
                        this.section.isFavorite = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onAnimationEnd(Animator animator) {
        this.section.isAnimating = false;
        try {
            // The placeholder is loaded into the logo before the logo is hidden and the name text
            // shown in its place.
            Glide.getRetriever(this.section).get(this.section).load(R.drawable.unnamed).into((ImageView) this.section.findViewById(R.id.logotop_se));
            this.section.findViewById(R.id.logotop_se).setVisibility(View.GONE);
            this.section.findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel leaves views as onAnimationStart set them and only clears the flag.
     */
    public void onAnimationCancel(Animator animator) {
        this.section.isAnimating = false;
    }

    public void onAnimationRepeat(Animator animator) {

    }
}
