package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Fades in the backdrop of the movies section once its image is ready (700 ms, once), like the
 * other sections' image listeners. kind is the task of the runnable that started the load.
 */
public final class ModernMoviesBackdropListener implements ImageLoadListener {
    public final SectionUpdateTask owner;
    public final int kind;

    public ModernMoviesBackdropListener(SectionUpdateTask owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        try {
            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(this.owner.section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
