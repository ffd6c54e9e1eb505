/*
 * On click, fades out the movie section's overlay layout over 700 ms, with a FadeOutListener3
 * built from this listener attached to the animation.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener6 implements View.OnClickListener {
    public final ModernM3uExpandMoviesSection movieSection;

    public FadeOutClickListener6(ModernM3uExpandMoviesSection movieSection) {
        this.movieSection = movieSection;
    }

    @Override
    public final void onClick(View v) {
        ModernM3uExpandMoviesSection section = this.movieSection;
        try {
            YoYo.with(Techniques.FadeOut)
                    .duration(700L)
                    .repeat(0)
                    .withListener(new FadeOutListener3(this))
                    .playOn(section.overlayLayout);

        } catch (Exception e) {
            // When starting the animation fails, no animation runs, so the section's animating
            // flag is reset to false here.
            section.animating = false;
            e.printStackTrace();
        }
    }
}
