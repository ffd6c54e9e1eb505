/*
 * Runnable that checks whether the movies section is still active and, if so, makes its reveal
 * container and overlay visible and fades in fadeInView once over 1500 ms. Animation callbacks go
 * to a SectionAnimatorListener2 built with mode 5 and this task. An inactive section is left
 * untouched, and exceptions are logged.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInMoviesTask implements Runnable {
    public final HomeModernMoviesSection section;

    public FadeInMoviesTask(HomeModernMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        HomeModernMoviesSection section = this.section;
        try {
            if (section.isActive) {
                section.revealContainer.setVisibility(View.VISIBLE);
                section.revealOverlay.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.FadeIn)
                        .duration(1500)
                        .repeat(0)
                        .withListener(new SectionAnimatorListener2(5, this))
                        .playOn(section.fadeInView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
