/*
 * On click, marks the expand section stopped and fades its bottom bar out over 700 ms with no
 * repeat. The animation's events go to a StalkerExpandAnimationListener built from this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener7 implements View.OnClickListener {
    public final ModernStalkerExpandSeriesSection section;

    public FadeOutClickListener7(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View unmaskView) {
        ModernStalkerExpandSeriesSection expandedView = section;
        try {
            expandedView.isStopped = true;
            YoYo.with(Techniques.FadeOut).duration(700L).repeat(0).withListener(new StalkerExpandAnimationListener(this)).playOn(expandedView.bottomBar);
        } catch (Exception e) {
            // If starting the animation throws, isBusy2 is cleared.
            expandedView.isBusy2 = false;
            e.printStackTrace();
        }
    }
}
