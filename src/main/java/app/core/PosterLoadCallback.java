/*
 * Image-load listener for a ModernSeriesSection. When the poster resource is ready, it fades the
 * section's poster image in over 700 ms and plays it once; the start of loading does nothing. Any
 * exception from the animation is printed and ignored.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PosterLoadCallback implements ImageLoadListener {
    public final ModernSeriesSection section;

    public PosterLoadCallback(ModernSeriesSection modernSeriesSection) {
        this.section = modernSeriesSection;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onResourceReady(Object obj, Object obj1, DrawableTarget target, DataSource dataSource, boolean z) {
        try {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.posterImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
