/*
 * Click listener that fades out the section's fadeView over 700 ms with the YoYo animation library
 * and hands the animation's callbacks to a MoviesFadeListener built from this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener5 implements View.OnClickListener
{
    public final ModernMoviesSection section;
    
    public FadeOutClickListener5(final ModernMoviesSection section) {
        this.section = section;
    }
    
    @Override
    public final void onClick(final View view) {
        final ModernMoviesSection section = this.section;
        try {
            // repeat(0) plays the fade a single time. The MoviesFadeListener gets this listener as
            // its argument.
            YoYo.with(Techniques.FadeOut).duration(700L).repeat(0).withListener(new MoviesFadeListener(this)).playOn(section.fadeView);
        }
        catch (Exception ex) {
            // If starting the animation throws, isAnimating is cleared so the section is not left
            // marked as animating.
            section.isAnimating = false;
            ex.printStackTrace();
        }
    }
}
