/*
 * Image-load callback for a home series section: a failed load does nothing, while a ready
 * resource fades the section's poster view in once over 700 ms, and any animation exception is
 * printed and swallowed.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


public final class ArtworkLoadListener implements ImageLoadListener {
    public final HomeModernSeriesSection section;

    public ArtworkLoadListener(HomeModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        // The cast sits outside the try, so resource must be a Drawable.
        Drawable drawable = (Drawable) resource;

        try {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.posterView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
