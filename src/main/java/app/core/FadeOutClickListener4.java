/*
 * Click handler that fades out the overlay view of its HomeModernSeriesSection and records that a
 * close was requested.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener4 implements View.OnClickListener {
    public final HomeModernSeriesSection section;

    public FadeOutClickListener4(HomeModernSeriesSection homeModernSeriesSection) {
        this.section = homeModernSeriesSection;
    }
    @Override
    public final void onClick(View view) {
        HomeModernSeriesSection section = this.section;
        try {
            // Set before the animation starts, so the close request stays recorded even if
            // starting the fade throws.
            section.closeRequested = true;
            YoYo.with(Techniques.FadeOut).duration(700L).repeat(0).withListener(new AnimationListener(this)).playOn(section.overlayView);
        } catch (Exception e) {
            // If the animation cannot start, the overlay is marked as not visible.
            section.overlayVisible = false;
            e.printStackTrace();
        }
    }
}
