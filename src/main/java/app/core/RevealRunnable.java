/*
 * Reveals a series section's info and details, but only while section.active is set. It shows both
 * layouts, clears loading, puts section.title in the title view and fades the poster in over 1500
 * ms. Otherwise it does nothing, and exceptions are printed and swallowed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class RevealRunnable implements Runnable {
    public final ModernSeriesSection section;

    public RevealRunnable(ModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        ModernSeriesSection section = this.section;

        try {
            if (section.active) {
                section.infoLayout.setVisibility(View.VISIBLE);
                section.detailsLayout.setVisibility(View.VISIBLE);
                section.loading = false;
                section.titleText.setText(section.title);
                section.titleText.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(section.posterView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
