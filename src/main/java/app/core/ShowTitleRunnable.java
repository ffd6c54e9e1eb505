/*
 * Runnable that works only while the series section is still active. It reveals the info panel and
 * overlay, clears the loading flag, copies the title text into the title view, and fades in the
 * poster over 1500 ms.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowTitleRunnable implements Runnable {
    public final ModernSeriesM3uSection section;

    public ShowTitleRunnable(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        ModernSeriesM3uSection section = this.section;
        try {
            // The active check makes a delayed run do nothing once the section is no longer
            // active.
            if (section.active) {
                section.infoPanel.setVisibility(View.VISIBLE);
                section.infoOverlay.setVisibility(View.VISIBLE);
                section.loading = false;
                section.titleView.setText(section.titleText.getText());
                section.titleView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn)
                        .duration(1500L)
                        .repeat(0)
                        .playOn(section.posterView);
            }
        } catch (Exception e) {
            // Errors from the view updates are printed and dropped, so the runnable never throws
            // from here.
            e.printStackTrace();
        }
    }
}
