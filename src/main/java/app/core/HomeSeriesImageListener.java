/*
 * Image-load callback for a HomeModernSeriesM3uSection. When a resource is ready, it plays a
 * single 700 ms fade-in on the section's backdropImage. An animation failure is only printed, and
 * a cleared load does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeSeriesImageListener implements ImageLoadListener {

    public final HomeModernSeriesM3uSection section;

    public HomeSeriesImageListener(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable image = (Drawable) resource;

        try {
            // repeat(0) makes the fade run once per loaded image.
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0)
                    .playOn(this.section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onLoadCleared() {
    }
}
