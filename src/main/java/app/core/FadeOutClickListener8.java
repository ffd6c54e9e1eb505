/*
 * A click fades the section's intro view out once over 700 ms, with a ViewFadeListener built from
 * this listener attached to follow it.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener8 implements View.OnClickListener {
    public final HomeModernMoviesSection section;

    public FadeOutClickListener8(HomeModernMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        HomeModernMoviesSection fragment = section;
        try {
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new ViewFadeListener(this)).playOn(fragment.introView);
        } catch (Exception e) {
            // If the animation cannot start, the animating flag is cleared so the section is not
            // left marked busy.
            fragment.animating = false;
            e.printStackTrace();
        }
    }
}
