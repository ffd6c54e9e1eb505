/*
 * Reveals a movies section once its loading finishes, fading in the section's fade view over 1500
 * ms; any exception is only printed, so a posted run cannot crash its thread.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandMoviesFadeTask implements Runnable {
    public final ModernStalkerExpandMoviesSection section;

    public ExpandMoviesFadeTask(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        ModernStalkerExpandMoviesSection section = this.section;
        try {
            // An inactive section is left untouched, so a run that arrives after the section stops
            // being active changes nothing.
            if (section.isActive) {
                section.contentContainer.setVisibility(View.VISIBLE);
                section.headerContainer.setVisibility(View.VISIBLE);
                section.loadingShown = false;
                section.messageText.setText(section.message);
                section.messageText.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(section.fadeInView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
