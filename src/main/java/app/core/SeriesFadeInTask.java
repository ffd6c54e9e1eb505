/*
 * Reveals a series section when its active flag is set: it shows the info and poster layouts and
 * fades the backdrop in over 1500 ms. The fade carries a SectionAnimatorListener2 built with 18
 * and this task. When the section is inactive it does nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeInTask implements Runnable {
    public final ModernSeriesM3uSection section;

    public SeriesFadeInTask(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ModernSeriesM3uSection modernSeriesM3uSection = this.section;
            if (modernSeriesM3uSection.active) {
                modernSeriesM3uSection.infoLayout.setVisibility(View.VISIBLE);
                this.section.posterLayout.setVisibility(View.VISIBLE);
                this.section.getClass();
                SectionAnimatorListener2 sectionAnimatorListener2 = new SectionAnimatorListener2(18, this);
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).withListener(sectionAnimatorListener2).playOn(this.section.backdrop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
