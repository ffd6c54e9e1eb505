/*
 * Image-load listener for the series section. When a resource is ready, it plays a 700 ms fade-in
 * once on the section's backdrop image without using the delivered drawable. Exceptions from the
 * animation are printed, not rethrown.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeListener implements ImageListener
{
    public final HomeModernSeriesSection section;

    public SeriesFadeListener(HomeModernSeriesSection section)
    {
        this.section = section;
    }

    @Override
    public final void onResourceReady(Object o, Object o1, DrawableTarget drawableImageViewTarget, DataSource dataSource, boolean b)
    {
        Drawable resource = (Drawable)o;
        try {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cleared load needs no cleanup here.
     */
    @Override
    public final void onLoadCleared()
    {
    }
}
