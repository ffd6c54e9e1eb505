/*
 * Click handler that fades the M3U section's poster view out over 700 ms without repeating; a
 * PosterAnimatorListener wrapping this handler takes the animation events, and the clicked view is
 * ignored.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeM3uFadeClick implements View.OnClickListener {
    public final HomeModernMoviesM3uSection section;

    public HomeM3uFadeClick(HomeModernMoviesM3uSection homeModernMoviesM3uSection) {
        this.section = homeModernMoviesM3uSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeModernMoviesM3uSection homeModernMoviesM3uSection = this.section;
        try {
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new PosterAnimatorListener(this)).playOn(homeModernMoviesM3uSection.posterView);
        } catch (Exception e) {
            // Starting the animation can throw before any listener callback runs, so the busy flag
            // is reset here and the section is not left marked as animating.
            homeModernMoviesM3uSection.isAnimating = false;
            e.printStackTrace();
        }
    }
}
