/*
 * Runnable whose action code sets (0) or clears (other codes) the shared AppConfig.flagSwitch, or
 * for action 1 shows the owner's toggle, hides its progress view and makes the host's grouping
 * layout focusable again.
 */
package app.core;

import android.view.View;

public final class FocusTask implements Runnable {
    public FocusTask(SmartGroupingTask host, int action) { this.action = action; this.owner = host; }

    public final int action;
    public final SmartGroupingTask owner;

    @Override
    public final void run() {
        switch (action) {
            case 0: AppConfig.flagSwitch = true; break;
            case 1:
                owner.toggle.setVisibility(View.VISIBLE);
                owner.progress.setVisibility(View.GONE);
                ((LiveEditGroupsFragment) owner.host).smartGroupingLayout.setFocusable(true);
                break;
            // Any code other than 0 and 1 clears the flag.
            default: AppConfig.flagSwitch = false; break;
        }
    }
}
