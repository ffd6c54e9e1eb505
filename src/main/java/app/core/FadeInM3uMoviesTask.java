/*
 * Runnable that checks whether the movies M3U section is still active and, if so, shows its reveal
 * container and overlay, then fades in fadeInView once over 1500 ms. A SectionAnimatorListener2
 * created with mode 1 and this task receives the animation callbacks. If the section is inactive,
 * nothing happens; any exception is only logged.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInM3uMoviesTask implements Runnable {
    public final HomeModernMoviesM3uSection section;

    public FadeInM3uMoviesTask(HomeModernMoviesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        HomeModernMoviesM3uSection section = this.section;
        try {
            if (section.isActive) {
                section.revealContainer.setVisibility(View.VISIBLE);
                section.revealOverlay.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.FadeIn)
                        .duration(1500)
                        .repeat(0)
                        .withListener(new SectionAnimatorListener2(1, this))
                        .playOn(section.fadeInView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
