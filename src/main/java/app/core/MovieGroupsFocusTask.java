package app.core;

import android.view.View;

/**
 * Runs one of three steps of the movie group editor's smart grouping: 0 sets AppConfig.flagSwitch,
 * 1 restores the smart-grouping controls, and anything else clears the flag.
 */
public final class MovieGroupsFocusTask implements Runnable {
    public final int action;
    public final SmartGroupingTask owner;

    public MovieGroupsFocusTask(SmartGroupingTask owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AppConfig.flagSwitch = true;
                break;
            case 1:
                owner.toggle.setVisibility(View.VISIBLE);
                owner.progress.setVisibility(View.GONE);
                ((MovieGroupsEditFragment) owner.host).groupsLayout.setFocusable(true);
                break;
            default:
                AppConfig.flagSwitch = false;
                break;
        }
    }
}
