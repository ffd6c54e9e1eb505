/*
 * Posted task that moves focus back to the series section's default focus view.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

public final class FocusRunnable6 implements Runnable {
    public final SeriesClickListener owner;
    public final int mode;

    public FocusRunnable6(SeriesClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public void run() {
        // Both branches request focus on the same view, so the mode value does not change the
        // outcome.
        switch (mode) {
            case 0:
                ModernSeriesM3uSection seriesSection = owner.section;
                seriesSection.defaultFocusView.requestFocus();
                break;
            default:
                ModernSeriesM3uSection seriesSection2 = owner.section;
                seriesSection2.defaultFocusView.requestFocus();
                break;
        }
    }
}
