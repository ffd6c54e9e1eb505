/*
 * Runnable that, when the section still allows the series play screen, shows the top logo and
 * group name and fades in the series banner. The fade-in lasts 1.5 seconds and is not repeated.
 * Its animator events go to a SectionAnimatorListener2 built with the value 6 and this runnable.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeSeriesFadeInRunnable implements Runnable {

    public final HomeModernSeriesM3uSection section;


    public HomeSeriesFadeInRunnable(HomeModernSeriesM3uSection section) {
        this.section = section;

    }

    @Override
    public final void run() {
        try {
            // The flag is checked when the runnable runs, not when it is posted, so a delayed post
            // does nothing once the play screen is no longer allowed.
            if (section.seriesPlayScreenAllowed) {
                section.logoTopLL.setVisibility(View.VISIBLE);
                section.groupNameTV.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.FadeIn)
                        .duration(1500)
                        .repeat(0)
                        .withListener(new SectionAnimatorListener2(6, this))
                        .playOn(section.seriesBannerRL);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
