package app.core;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Fades the series backdrop in once its image has loaded.
 */
public final class BackdropRequestListener implements ImageLoadListener {

    public final ModernStalkerExpandSeriesSection section;

    public BackdropRequestListener(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Plays a 700 ms fade once; a failure is only printed.
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(this.section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
