/*
 * Runnable with the same action codes as FocusTask: 0 sets AppConfig.flagSwitch, 1 shows the
 * toggle, hides the progress view and makes the host's grouping layout focusable, any other code
 * clears the flag.
 */
package app.core;

import android.view.View;

public final class FocusTaskAlt implements Runnable {
    public final int action;
    public final SmartGroupingTask owner;

    public FocusTaskAlt(SmartGroupingTask host, int action) {
        this.action = action; this.owner = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: AppConfig.flagSwitch = true; break;
            case 1:
                SmartGroupingTask o = owner;
                o.toggle.setVisibility(View.VISIBLE);
                o.progress.setVisibility(View.GONE);
                // Throws ClassCastException unless o.host is an M3uMovieGroupsFragment; this cast
                // is the only behavioral difference from FocusTask.
                var f = (M3uMovieGroupsFragment) o.host;
                f.smartGroupingLayout.setFocusable(true);
                break;
            default: AppConfig.flagSwitch = false; break;
        }
    }
}
