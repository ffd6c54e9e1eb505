/*
 * Runnable that acts only while section.sectionActive is set. It shows the content and categories
 * layouts, then fades in seriesLayout over 1500 ms with a SectionAnimatorListener2 built from the
 * value 8 and this task.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionFadeInTask implements java.lang.Runnable {
    public final HomeModernSeriesSection section;

    public SectionFadeInTask(HomeModernSeriesSection section) {
        this.section = section;
    }

    @Override public final void run() {
        HomeModernSeriesSection section = this.section;
        try {
            if (section.sectionActive) {
                section.contentLayout.setVisibility(View.VISIBLE);
                section.categoriesLayout.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new app.core.SectionAnimatorListener2(8, this)).playOn(section.seriesLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
