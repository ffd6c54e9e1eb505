package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Image listener of SeriesUiTask: once the series poster has loaded it fades the poster in.
 * kind tells which image the owning task asked for (29 is the poster).
 */
public final class IndexedListener implements ImageLoadListener {
    public final SeriesUiTask task;
    public final int kind;

    public IndexedListener(SeriesUiTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        try {
            // Plays a 700 ms fade once; a failure is only printed and the image stays as loaded.
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(task.section.posterImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
