/*
 * Resets the series section's detail area when an expand animation ends. It clears and hides the
 * cast and top description texts and the info layout, shows the five loading, buffer and error GIF
 * views, and plays a 10 ms FadeIn on the three hidden views. All steps run in one try block, so
 * the first failure is logged and skips the rest.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesExpandListener extends AnimatorListenerAdapter {
    public final ModernStalkerExpandSeriesSection section;

    public SeriesExpandListener(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final ModernStalkerExpandSeriesSection section = this.section;
        // AnimatorListenerAdapter's own onAnimationEnd is empty, so this call has no effect on the
        // work below.
        super.onAnimationEnd(animator);

        try {
            section.castText.setText("");
            section.descriptionTopText.setText("");
            section.infoLayout.setVisibility(View.GONE);
            section.castText.setVisibility(View.GONE);
            section.descriptionTopText.setVisibility(View.GONE);
            // All five indicator views become visible together, errorGif included, whatever the
            // loading state.
            section.loadingGif1.setVisibility(View.VISIBLE);
            section.bufferGif.setVisibility(View.VISIBLE);
            section.loadingGif.setVisibility(View.VISIBLE);
            section.errorGif.setVisibility(View.VISIBLE);
            section.loadingGif5.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.descriptionTopText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.castText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.infoLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
