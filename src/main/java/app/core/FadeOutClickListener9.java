/*
 * On a click, fades the section's details view out over 700 ms and plays it once. Completion is
 * handed to a FadeOutAnimationListener built with this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener9 implements View.OnClickListener {
    public final HomeModernMoviesM3uSection section;

    public FadeOutClickListener9(HomeModernMoviesM3uSection homeModernMoviesM3uSection) {
        this.section = homeModernMoviesM3uSection;
    }

    @Override
    public final void onClick(View view) {
        try {
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new FadeOutAnimationListener(this)).playOn(this.section.detailsView);
        } catch (Exception e) {
            // If starting the animation throws, no end callback will arrive, so the section's
            // animating flag is reset here instead.
            this.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
