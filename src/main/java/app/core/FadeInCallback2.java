/*
 * Fades the section's poster view in over 700 ms, played once, when an image load reports its
 * resource ready; the load-start callback does nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInCallback2 implements ImageLoadListener2 {
    public final ModernStalkerExpandMoviesSection section;

    public FadeInCallback2(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override // app.core.ImageLoadListener2
    public final void onLoadStarted() {
    }

    @Override // app.core.ImageLoadListener2
    public final void onResourceReady(Object obj, Object obj2, DrawableTarget operationInfo, DataSource dataSource, boolean z) {
        // The callback's arguments are ignored, and any exception from building or starting the
        // animation is printed and swallowed, so the load callback never throws.
        try {
            final YoYo.AnimationComposer repeat = YoYo.with(Techniques.FadeIn).duration(700L).repeat(0);
            final View posterView = this.section.posterView;
            repeat.playOn(posterView);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
