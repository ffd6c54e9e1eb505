/*
 * Image-load listener that plays a one-time 700 ms fade-in on the owning section's backImageView
 * when a resource is ready. The load-started callback does nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class BackdropFadeInListener implements ImageLoadListener2 {
    public final ModernStalkerExpandSeriesSection section;

    public BackdropFadeInListener(ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection) {
        this.section = modernStalkerExpandSeriesSection;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onResourceReady(Object obj, Object obj2, DrawableTarget loadOptions, DataSource resourceOrigin, boolean z) {
        Drawable drawable = (Drawable) obj;
        try {
            // repeat(0) plays the fade once. Any exception from the animation library is logged
            // and swallowed, so the load callback still returns normally.
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.backImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
