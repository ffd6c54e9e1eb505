package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

/**
 * Posted 4 s after the series rows start loading. Mode 0 takes the host section's loading
 * indicators away, whether or not every row has arrived by then.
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
        if (this.mode != 0) {
            return;
        }
        try {
            // Nothing happens without a host; a host that is not a ModernSeriesSection is a
            // ClassCastException, printed and dropped.
            Object host = this.owner.getHostActivity();
            if (host != null) {
                ((ModernSeriesSection) host).hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
