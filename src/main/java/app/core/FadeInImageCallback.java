/*
 * Image-load listener that, once a resource is ready, plays a 700 ms fade-in on the section's
 * backdrop image; a failed load does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


public final class FadeInImageCallback implements ImageLoadListener {
    public final HomeModernMoviesSection section;

    public FadeInImageCallback(HomeModernMoviesSection section) {
        this.section = section;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onResourceReady(Object type, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) type;
        try {
            // Any exception from starting the animation is printed rather than passed back to the
            // image loader.
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
