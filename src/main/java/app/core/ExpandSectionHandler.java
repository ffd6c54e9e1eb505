package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Click on the expand movies section's preview: fades the preview out over 900 ms, and
 * ExpandAnimatorListener2 finishes the switch to the expanded view.
 */
public final class ExpandSectionHandler implements View.OnClickListener {
    public final ModernStalkerExpandMoviesSection section;

    public ExpandSectionHandler(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        try {
            YoYo.with(Techniques.FadeOut).duration(900L).repeat(0).withListener(new ExpandAnimatorListener2(this)).playOn(section.previewView);
        } catch (Exception e) {
            // A failed start must not leave the section flagged as animating.
            section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
