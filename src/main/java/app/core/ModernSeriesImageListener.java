/*
 * Image-load callback that fades the section's backdrop image in over 700 ms once a resource is
 * ready; clearing a load does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ModernSeriesImageListener implements ImageLoadListener {
    public final ModernSeriesSection section;

    public ModernSeriesImageListener(ModernSeriesSection modernSeriesSection) {
        this.section = modernSeriesSection;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Object obj, Object obj2, DrawableTarget drawableTarget, DataSource dataSource, boolean z) {
        // The cast sits outside the try, so a resource that is not a Drawable throws before the
        // fade; only animation failures are caught and logged.
        Drawable drawable = (Drawable) obj;
        try {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
