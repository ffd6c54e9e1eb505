/*
 * Reveals a movie section once it is active: it shows the poster and info layouts, clears the
 * loading flag, fills and shows the description, and fades the backdrop in over 1500 ms. When
 * section.isActive is false it does nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeFadeInTask implements Runnable {
    public final HomeModernMoviesSection section;

    public HomeFadeInTask(HomeModernMoviesSection section) {
        this.section = section;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            HomeModernMoviesSection homeModernMoviesSection = this.section;
            if (homeModernMoviesSection.isActive) {
                homeModernMoviesSection.posterLayout.setVisibility(View.VISIBLE);
                this.section.infoLayout.setVisibility(View.VISIBLE);
                HomeModernMoviesSection homeModernMoviesSection2 = this.section;
                homeModernMoviesSection2.getClass();
                homeModernMoviesSection2.loading = false;
                homeModernMoviesSection2.descriptionLabel.setText(homeModernMoviesSection2.description);
                homeModernMoviesSection2.descriptionLabel.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(homeModernMoviesSection.backdrop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
