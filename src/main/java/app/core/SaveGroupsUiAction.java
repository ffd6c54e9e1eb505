package app.core;

import android.util.Log;

/**
 * Posted to the UI thread by CategoryGroupingTask when saving the groups starts (phase 0) and when it ends
 * (phase 1). It carries no screen, so it only records the phase.
 */
public final class SaveGroupsUiAction implements Runnable {
    public final int phase;

    public SaveGroupsUiAction(int phase) {
        this.phase = phase;
    }

    @Override
    public final void run() {
        Log.d("GroupsEdit", "SaveGroupsUiAction " + (phase == 0 ? "start" : "end"));
    }
}
