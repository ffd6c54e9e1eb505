/*
 * Click handler that closes the series section's info panel with a 700 ms fade-out. closingInfo is
 * set before the animation starts, and the finished fade is handled by a PlaybackAnimatorListener
 * built from this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesSectionClickListener implements View.OnClickListener {
    public final ModernSeriesM3uSection section;

    public SeriesSectionClickListener(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernSeriesM3uSection section = this.section;
        try {
            section.closingInfo = true;
            YoYo.with(Techniques.FadeOut).duration(700L).repeat(0)
                    .withListener(new PlaybackAnimatorListener(this))
                    .playOn(section.infoPanel);
        } catch (Exception e) {
            // If starting the fade throws, the panel is marked as not shown straight away, while
            // closingInfo stays true.
            section.infoShown = false;
            e.printStackTrace();
        }
    }
}
