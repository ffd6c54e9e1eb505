/*
 * A delayed Runnable that asks HomeActivity to show its info panel, passing on the animate and
 * force flags captured at construction.
 */
package app.core;

import android.os.SystemClock;

import com.jalvorio.modernz.HomeActivity;

public final class HomeActivityDelayedTask implements Runnable {
    public final HomeActivity activity;
    public final boolean animate;
    public final boolean force;

    @Override
    public final void run() {
        try {
            // Does nothing unless the activity is in the foreground and at least 600 ms of uptime
            // have passed since infoShownAt.
            if (activity.isForeground &&
                    (SystemClock.uptimeMillis() -
                            activity.infoShownAt) >= 600L) {
                HomeActivity.showInfoPanel(activity, this.animate, this.force);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeActivityDelayedTask(HomeActivity activity, boolean animate, boolean force) {
        this.activity = activity;
        this.animate = animate;
        this.force = force;
    }
}
