/*
 * Fades in a ModernMoviesSection's poster view over 700 ms once an image load reports ready. A
 * failed load leaves the view unchanged, and exceptions from the animation are printed.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PosterFadeListener implements ImageLoadListener2 {

    public PosterFadeListener(ModernMoviesSection modernMoviesSection) {
        this.section = modernMoviesSection;
    }

    @Override
    public final void onImageFailed() {
    }

    @Override
    public final void onImageReady(Object obj, Object obj2, DrawableTarget target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        try {
            // repeat(0) plays the fade a single time.
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.section.posterView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ModernMoviesSection section;
}
