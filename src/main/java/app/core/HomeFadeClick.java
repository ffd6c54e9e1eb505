/*
 * Click handler that fades the section's poster view out over 700 ms without repeating, while a
 * HomeMoviesAnimatorListener2 wrapping this handler receives the animation events; the clicked
 * view is ignored.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeFadeClick implements View.OnClickListener {
    public final HomeModernMoviesSection section;

    public HomeFadeClick(HomeModernMoviesSection homeModernMoviesSection) {
        this.section = homeModernMoviesSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeModernMoviesSection homeModernMoviesSection = this.section;
        try {
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new HomeMoviesAnimatorListener2(this)).playOn(homeModernMoviesSection.posterView);
        } catch (Exception e) {
            // If starting the fade throws, no animation callback may follow, so the busy flag is
            // cleared here rather than left to the listener.
            homeModernMoviesSection.isAnimating = false;
            e.printStackTrace();
        }
    }
}
