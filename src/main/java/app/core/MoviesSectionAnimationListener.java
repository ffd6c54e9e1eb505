/*
 * When an animation ends, empties and hides the section's two text views and its info view, makes
 * five placeholder image views visible, and loads the same drawable into each through Glide. It
 * then starts a 10 ms fade-in on the text and info views. Everything runs in one try block, so an
 * exception is printed and the steps after it are skipped instead of escaping the animator
 * callback.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Animator listener that resets the texts and placeholders of the ModernMoviesSection when an animation ends.
 */

public final class MoviesSectionAnimationListener extends AnimatorListenerAdapter {

    /**
     * The section whose views are changed; it is read only when the animation ends.
     */
    public final ModernMoviesSection section;

    public MoviesSectionAnimationListener(ModernMoviesSection section) {
        this.section = section;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            // 1. Reset & hide the text views
            section.primaryText.setText("");
            // Text is cleared before the views are hidden, so they hold no earlier values when
            // they are shown again.
            section.secondaryText.setText("");

            section.infoView.setVisibility(View.GONE);
            section.primaryText.setVisibility(View.GONE);
            section.secondaryText.setVisibility(View.GONE);


            // 2. Show the image views and set their placeholders
            section.firstPlaceholder.setVisibility(View.VISIBLE);
            section.secondPlaceholder.setVisibility(View.VISIBLE);
            section.thirdPlaceholder.setVisibility(View.VISIBLE);
            section.fourthPlaceholder.setVisibility(View.VISIBLE);
            section.fifthPlaceholder.setVisibility(View.VISIBLE);

            // Each placeholder gets its own Glide load of the same drawable, using the request
            // manager obtained for the section.
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.firstPlaceholder);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.secondPlaceholder);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.thirdPlaceholder);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.fourthPlaceholder);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.fifthPlaceholder);


            // A 10 ms duration with no repeats plays each fade once, almost instantly.
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.secondaryText);
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.primaryText);
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.infoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
