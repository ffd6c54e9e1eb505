package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

/**
 * Does nothing once the section is inactive. Otherwise it shows the info and details layouts,
 * then fades the poster in once over 1500 ms; the listener shows the top description.
 */
public final class MoviesM3uFadeInTask implements Runnable {
    public final ModernMoviesM3uSection section;

    public MoviesM3uFadeInTask(ModernMoviesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        try {
            if (this.section.isActive) {
                this.section.infoLayout.setVisibility(View.VISIBLE);
                this.section.detailsLayout.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new SectionAnimatorListener2(15, this)).playOn(this.section.posterView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
