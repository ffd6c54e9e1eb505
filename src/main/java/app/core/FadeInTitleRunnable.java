/*
 * Reveals a section's title when run, if shouldFadeIn is set: it shows the title and subtitle
 * frames, clears titleHidden, puts pendingTitle into the title text and fades in titleFadeTarget.
 * Exceptions are printed and swallowed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInTitleRunnable implements Runnable {

    public final HomeModernSeriesM3uSection section;

    public FadeInTitleRunnable(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        try {
            // With the flag off, a run changes nothing.
            if (section.shouldFadeIn) {
                section.titleFrame.setVisibility(View.VISIBLE);
                section.subtitleFrame.setVisibility(View.VISIBLE);
                section.titleHidden = false;
                section.titleText.setText(section.pendingTitle);
                section.titleText.setVisibility(View.VISIBLE);
                // 1500 ms with repeat(0), so the fade plays once.
                YoYo.with(Techniques.FadeIn)
                        .duration(1500)
                        .repeat(0)
                        .playOn(section.titleFadeTarget);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
