/*
 * A click plays one 700 ms fade-out on the series section's poster and attaches a
 * SeriesAnimatorListener built around this listener. fadeOutStarted is set before the animation
 * starts. If starting it throws, the section's isAnimating is cleared and the trace is printed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener implements View.OnClickListener {
    public final ModernSeriesM3uSection section;

    public FadeOutClickListener(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernSeriesM3uSection target = section;
        try {
            target.fadeOutStarted = true;
            YoYo.with(Techniques.FadeOut)
                    .duration(700L)
                    .repeat(0)
                    .withListener(new SeriesAnimatorListener(this))
                    .playOn(target.posterView);
        } catch (Exception e) {
            target.isAnimating = false;
            e.printStackTrace();
        }
    }
}
