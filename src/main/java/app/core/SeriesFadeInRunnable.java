/*
 * Shows a series section's info and details panels and fades its poster layout in, only while the
 * section's isActive flag is set; any exception is printed and ignored.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesFadeInRunnable implements Runnable {
    public final ModernSeriesSection section;

    public SeriesFadeInRunnable(ModernSeriesSection section) {
        this.section = section;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (this.section.isActive) {
                this.section.infoLayout.setVisibility(View.VISIBLE);
                this.section.detailsLayout.setVisibility(View.VISIBLE);
                // Fades in over 1500 ms and plays once; SectionAnimatorListener2 receives id 20
                // and this runnable.
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new SectionAnimatorListener2(20, this)).playOn(this.section.posterLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
