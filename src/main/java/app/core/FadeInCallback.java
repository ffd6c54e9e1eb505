/*
 * Image-load listener that fades its section's image view in over 700 ms once a resource is ready,
 * does nothing when the load is cleared, and prints any animation exception instead of passing it
 * on.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInCallback implements ImageLoadListener {
    public final ModernSeriesM3uSection section;

    public FadeInCallback(ModernSeriesM3uSection section) { this.section = section; }

    @Override
    public final void onLoadCleared() {}

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget drawableImageViewTarget,
            DataSource dataSource, boolean isFirstResource) {
        try {
            // repeat(0) plays the fade once per ready resource.
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0)
                    .playOn(section.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
