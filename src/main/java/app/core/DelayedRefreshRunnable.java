package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

/**
 * Posted 4 s after the series rows start loading (mode 0), and once the first row has arrived
 * (modes 1 and 2). Modes 0 and 2 take the host section's loading indicators away.
 */
public final class DelayedRefreshRunnable implements Runnable {
    public final TvSeriesMainFragment owner;
    public final int mode;

    public DelayedRefreshRunnable(TvSeriesMainFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens without a host; a host that is not a ModernSeriesSection is a
            // ClassCastException, printed and dropped. Mode 1 (posted once the first row is in)
            // refreshes the section's content; every other mode hides its loading indicators.
            Object host = this.owner.getHostActivity();
            if (host != null) {
                if (this.mode == 1) {
                    ((ModernSeriesSection) host).refreshContent();
                } else {
                    ((ModernSeriesSection) host).hideLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
