package app.core;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;

/**
 * Does nothing while the details are closed. Otherwise it shows the info and details layouts,
 * then fades the poster in once over 1500 ms; the listener shows the top description.
 */
public final class ExpandM3uSeriesFadeInTask implements Runnable {
    public final ModernM3uExpandSeriesSection section;

    public ExpandM3uSeriesFadeInTask(ModernM3uExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        try {
            if (this.section.detailOpen) {
                this.section.infoPanel.setVisibility(View.VISIBLE);
                this.section.detailsLayout.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).withListener(new SectionAnimatorListener2(12, this)).playOn(this.section.backdropView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
