package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Resets the series detail views once the expand animation has finished.
 */
public final class SeriesExpandListener extends AnimatorListenerAdapter {
    public final ModernStalkerExpandSeriesSection section;

    public SeriesExpandListener(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final ModernStalkerExpandSeriesSection section = this.section;
        // The base handler runs first, before any view is touched.
        super.onAnimationEnd(animator);

        try {
            section.castText.setText("");
            section.descriptionTopText.setText("");
            // 8 is View.GONE and 0 below is View.VISIBLE; text views are emptied before hiding.
            section.infoLayout.setVisibility(8);
            section.castText.setVisibility(8);
            section.descriptionTopText.setVisibility(8);
            section.loadingGif1.setVisibility(0);
            section.bufferGif.setVisibility(0);
            section.loadingGif.setVisibility(0);
            section.errorGif.setVisibility(0);
            section.loadingGif5.setVisibility(0);
            // A single 10 ms fade-in with no repeats on each of the three views just hidden.
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.descriptionTopText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.castText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.infoLayout);
        } catch (Exception e) {
            // Any failure here leaves the views partly reset; the animation end itself still
            // completes.
            e.printStackTrace();
        }

    }
}
