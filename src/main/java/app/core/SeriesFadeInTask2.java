/*
 * Delayed task for a ModernMoviesSection that acts only if the section's isDetailsShown is still
 * set when it runs. It then shows the info layout and description and fades the poster in over
 * 1500 ms, attaching a SectionAnimatorListener2 built with 17. Because the flag is checked at run
 * time, a panel closed before the delay ends is not shown. Exceptions are printed and ignored.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeInTask2 implements Runnable {
    public final ModernMoviesSection section;

    public SeriesFadeInTask2(ModernMoviesSection modernMoviesSection) {
        this.section = modernMoviesSection;
    }

    @Override
    public final void run() {
        try {
            if (this.section.isDetailsShown) {
                this.section.infoLayout.setVisibility(View.VISIBLE);
                this.section.descriptionView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new SectionAnimatorListener2(17, this)).playOn(this.section.posterImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
