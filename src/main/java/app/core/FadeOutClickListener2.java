/*
 * On click, fades out the section's overlayView over 700 ms with no repeats, and attaches a
 * VideoAnimationListener built on this listener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener2 implements View.OnClickListener {
    public final ModernMoviesM3uSection section;

    public FadeOutClickListener2(ModernMoviesM3uSection moviesM3uSectionsActivity) {
        this.section = moviesM3uSectionsActivity;
    }

    @Override
    public final void onClick(View view) {
        ModernMoviesM3uSection moviesM3uSectionsActivity = this.section;
        try {
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new VideoAnimationListener(this)).playOn(moviesM3uSectionsActivity.overlayView);
        } catch (Exception e) {
            // If starting the animation throws, overlayShown is cleared here so the flag does not
            // stay set.
            moviesM3uSectionsActivity.overlayShown = false;
            e.printStackTrace();
        }
    }
}
