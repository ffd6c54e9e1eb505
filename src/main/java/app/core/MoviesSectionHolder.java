package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Click on the expand movies section's poster: fades the poster out over 700 ms, and
 * ExpandAnimatorListener finishes the switch to the content view.
 */
public final class MoviesSectionHolder implements View.OnClickListener {
    public final ModernStalkerExpandMoviesSection section;

    public MoviesSectionHolder(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        try {
            YoYo.with(Techniques.FadeOut).duration(700L).repeat(0).withListener(new ExpandAnimatorListener(this)).playOn(section.posterView);
        } catch (Exception e) {
            // A failed start must not leave the section flagged as animating.
            section.animating = false;
            e.printStackTrace();
        }
    }
}
