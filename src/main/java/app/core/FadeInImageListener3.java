/*
 * Image-load callback that plays a single 700 ms fade-in on the section's loaded image view once a
 * resource is ready. Load start does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInImageListener3 implements ImageLoadListener {
    public final ModernM3uExpandSeriesSection section;

    public FadeInImageListener3(ModernM3uExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Animation errors are printed and dropped here, so they do not propagate out of the load
        // callback.
        try {
            YoYo.with(Techniques.FadeIn)
                    .duration(700L)
                    .repeat(0)
                    .playOn(section.loadedImageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadStarted() {
    }
}
