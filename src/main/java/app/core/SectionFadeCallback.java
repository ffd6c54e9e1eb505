/*
 * Image-load callback that plays a single 700 ms fade-in on the section's poster image once a
 * resource is ready.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionFadeCallback implements ImageLoadListener {
    public final HomeModernSeriesM3uSection section ;

    public SectionFadeCallback(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

        @Override
    public final void onResourceReady(Object obj, Object obj2, DrawableTarget drawableTarget, DataSource dataSource, boolean z) {
        Drawable resource = (Drawable) obj;
        try {
            // repeat(0) plays the fade once; any animation error is printed and ignored.
            YoYo.with(Techniques.FadeIn)
                    .duration(700L)
                    .repeat(0)
                    .playOn(section.posterImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Nothing is released or reset when the load is cleared.
     */
    @Override
        public final void onLoadCleared() {
    }

}
