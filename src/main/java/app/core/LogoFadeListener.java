/*
 * Animator listener that switches a series section from its header to its details view. At start
 * it marks the section animating, hides the header, refreshes and fades in the details, moves
 * focus, then sets the favorite icon tint, label and flag for the selected series. At end it swaps
 * the top logo for the name. End and cancel both clear the animating flag.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class LogoFadeListener implements Animator.AnimatorListener {
    public final ModernM3uExpandSeriesSection section;

    public LogoFadeListener(ModernM3uExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ModernM3uExpandSeriesSection section = this.section;
        try {
            section.headerShown = false;
            // Set true here and cleared again in onAnimationEnd and onAnimationCancel.
            section.animating = true;
            section.headerView.setVisibility(View.GONE);
            section.refreshDetails();


            YoYo.with(Techniques.FadeIn)
                    .duration(500L)
                    .playOn(section.detailsView);
            // The details and their content are made visible right after the fade starts on them.
            section.detailsView.setVisibility(View.VISIBLE);
            section.detailsContent.setVisibility(View.VISIBLE);
            section.defaultFocusView.requestFocus();
            try {
                // With no selected series, the icon, label and favorite flag keep their previous
                // values.
                if (section.selectedSeries != null) {
                // A single isFavorite result sets the tint, the label text and the section's
                // favorite flag together.
                if (section.isFavorite()) {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    section.favoriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                    section.favorite = true;
                } else {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.favoriteLabel.setText(section.getResources().getString(R.string.add_fav));
                    section.favorite = false;
                }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.section.animating = false;
        try {
            // Loads the placeholder drawable into the top logo view, then hides that view and
            // shows the name view in its place.
            com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.unnamed).into((ImageView) section.findViewById(R.id.logotop_se));
            this.section.findViewById(R.id.logotop_se).setVisibility(View.GONE);
            this.section.findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Only the animating flag is cleared here.
        this.section.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
