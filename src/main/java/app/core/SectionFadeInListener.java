/*
 * Animator listener that, when an animation ends, clears and hides the section's title text, info
 * text and info container and shows five placeholder images. Each image is loaded with the text
 * placeholder drawable through Glide. A 10 ms YoYo fade-in is then played on the three hidden
 * views. Any exception during these steps is printed and the remaining steps are skipped.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionFadeInListener extends AnimatorListenerAdapter
{
    public final HomeModernMoviesM3uSection section;
    
    public SectionFadeInListener(final HomeModernMoviesM3uSection section) {
        this.section = section;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        final HomeModernMoviesM3uSection section = this.section;
        super.onAnimationEnd(animator);
        try {
            // Both texts are emptied before hiding, so they carry no old text when other code
            // makes them visible again.
            section.titleText.setText((CharSequence)"");
            section.infoText.setText((CharSequence)"");
            section.infoContainer.setVisibility(View.GONE);
            section.titleText.setVisibility(View.GONE);
            section.infoText.setVisibility(View.GONE);
            // All five placeholders are made visible before their images are requested, so each
            // shows as soon as Glide fills it.
            section.placeholderImage1.setVisibility(View.VISIBLE);
            section.placeholderImage2.setVisibility(View.VISIBLE);
            section.placeholderImage3.setVisibility(View.VISIBLE);
            section.placeholderImage4.setVisibility(View.VISIBLE);
            section.placeholderImage5.setVisibility(View.VISIBLE);
            // Each request binds Glide to the section as its lifecycle owner, so the loads follow
            // the section's lifecycle.
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage1);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage2);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage3);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage4);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage5);
            // These 10 ms fade-ins reset the alpha of the three views hidden above. They do not
            // change visibility, which stays GONE here.
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.infoText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.titleText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.infoContainer);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
