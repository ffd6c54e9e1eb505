/*
 * Runs once to reveal the movie section's info panel and title when the preview is visible, then
 * fades the backdrop in over 1500 ms with no repeat and a listener attached; any exception is
 * printed and swallowed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandMoviesFadeRunnable implements Runnable {
    public final ModernStalkerExpandMoviesSection section;

    public ExpandMoviesFadeRunnable(ModernStalkerExpandMoviesSection stalkerExpandMoviesActivity) {
        this.section = stalkerExpandMoviesActivity;
    }

    public void run() {
        try {
            // Checked when run, not when constructed, so a preview hidden in the meantime leaves
            // every view untouched.
            if (this.section.isPreviewVisible) {
                this.section.infoLayout.setVisibility(View.VISIBLE);
                this.section.titleView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn)
                        .duration(1500)
                        .repeat(0)
                        .withListener(new SectionAnimatorListener2(23, this)).playOn(this.section.backdropView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
