/*
 * Click handler that sets the section's isFadingOut flag and fades out its fadeOutView once over
 * 700 ms. A SeriesAnimListener bound to this listener receives the animation callbacks. If
 * starting the animation throws, the section's isAnimating flag is cleared and the error is
 * logged.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeOutClickListener implements View.OnClickListener {
    public final ModernSeriesSection section;

    public SeriesFadeOutClickListener(ModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernSeriesSection section = this.section;
        try {
            section.isFadingOut = true;

            YoYo.with(Techniques.FadeOut)
                    .duration(700)
                    .repeat(0)
                    .withListener(new SeriesAnimListener(this))
                    .playOn(section.fadeOutView);
        } catch (Exception e) {
            section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
