/*
 * When an animation ends, returns a ModernSeriesM3uSection's details panel to its empty
 * placeholder look. It clears and hides the title and description texts and the details layout,
 * then shows the five placeholder views for title, year, genre, cast and plot. Glide loads
 * text_placeholder into each, and 10 ms fade-ins run on the hidden title, description and details
 * views. All steps share one try, so the first failure skips the rest.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesResetAnimatorListener extends AnimatorListenerAdapter {

    public final ModernSeriesM3uSection section;

    public SeriesResetAnimatorListener(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        try {
            // Text is cleared as well as hidden, so old series details do not flash when these
            // views are shown again.
            this.section.descriptionText.setText("");
            this.section.titleText.setText("");
            this.section.detailsLayout.setVisibility(View.GONE);
            this.section.descriptionText.setVisibility(View.GONE);
            this.section.titleText.setVisibility(View.GONE);

            // Placeholders are made visible before their images load, so Glide fills views that
            // are already shown.
            this.section.titlePlaceholder.setVisibility(View.VISIBLE);
            this.section.yearPlaceholder.setVisibility(View.VISIBLE);
            this.section.genrePlaceholder.setVisibility(View.VISIBLE);
            this.section.castPlaceholder.setVisibility(View.VISIBLE);
            this.section.plotPlaceholder.setVisibility(View.VISIBLE);
            // Each load goes through Glide.getRetriever(section).get(section), which ties it to
            // the section's lifecycle.
            com.bumptech.glide.Glide.getRetriever(this.section)
                    .get(this.section)
                    .load(R.drawable.text_placeholder)
                    .into(this.section.titlePlaceholder);

            com.bumptech.glide.Glide.getRetriever(this.section)
                    .get(this.section)
                    .load(R.drawable.text_placeholder)
                    .into(this.section.yearPlaceholder);

            com.bumptech.glide.Glide.getRetriever(this.section)
                    .get(this.section)
                    .load(R.drawable.text_placeholder)
                    .into(this.section.genrePlaceholder);

            com.bumptech.glide.Glide.getRetriever(this.section)
                    .get(this.section)
                    .load(R.drawable.text_placeholder)
                    .into(this.section.castPlaceholder);

            com.bumptech.glide.Glide.getRetriever(this.section)
                    .get(this.section)
                    .load(R.drawable.text_placeholder)
                    .into(this.section.plotPlaceholder);

            // FadeIn ends at full opacity, so these still-hidden views are opaque when later
            // shown; the 10 ms duration makes this reset almost instant.
            YoYo.with(Techniques.FadeIn)
                    .duration(10)
                    .repeat(0)
                    .playOn(this.section.titleText);

            YoYo.with(Techniques.FadeIn)
                    .duration(10)
                    .repeat(0)
                    .playOn(this.section.descriptionText);

            YoYo.with(Techniques.FadeIn)
                    .duration(10)
                    .repeat(0)
                    .playOn(this.section.detailsLayout);


        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
