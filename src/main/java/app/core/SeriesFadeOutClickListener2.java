/*
 * On click, marks the expand-series section stopped and fades its bottom bar out once over 700 ms,
 * handing this listener to an ExpandSeriesAnimListener that receives the animation callbacks.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeOutClickListener2 implements View.OnClickListener {
    public final ModernStalkerExpandSeriesSection section;

    public SeriesFadeOutClickListener2(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernStalkerExpandSeriesSection section = this.section;
        try {
            section.isStopped = true;
            final YoYo.AnimationComposer duration = YoYo.with(Techniques.FadeOut).duration(700L);
            final ExpandSeriesAnimListener listener = new ExpandSeriesAnimListener(this);
            final YoYo.AnimationComposer listener2 = duration.repeat(0).withListener(listener);
            final View bottomBar = section.bottomBar;
            listener2.playOn(bottomBar);
        } catch (final Exception ex) {
            // If building or starting the fade throws, isBusy2 is reset to false, while isStopped
            // keeps the true value set above.
            section.isBusy2 = false;
            ex.printStackTrace();
        }
    }
}
