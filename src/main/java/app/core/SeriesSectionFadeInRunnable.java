/*
 * Reveals a series section once it is ready: if the section is still active, it shows the content
 * and details layouts, clears the loading flag, displays the section's message text and fades in
 * the target view.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesSectionFadeInRunnable implements Runnable {
    public final HomeModernSeriesSection section;

    public SeriesSectionFadeInRunnable(HomeModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        HomeModernSeriesSection section = this.section;

        try {
            // An inactive section is left as it is, and any exception from the views is printed
            // instead of propagated.
            if (section.isActive) {
                section.contentLayout.setVisibility(View.VISIBLE);
                section.detailsLayout.setVisibility(View.VISIBLE);
                section.isLoading = false;
                section.messageView.setText(section.messageText);
                section.messageView.setVisibility(View.VISIBLE);
                // The fade lasts 1500 milliseconds and plays once, with zero repeats.
                YoYo.with(Techniques.FadeIn).duration(1500L).repeat(0).playOn(section.fadeInView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
