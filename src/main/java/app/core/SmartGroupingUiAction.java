package app.core;

import android.util.Log;

/**
 * Posted to the UI thread by CategoryGroupingTask when smart grouping starts (phase 0) and when it ends
 * (phase 1). It carries no screen, so it only records the phase.
 */
public final class SmartGroupingUiAction implements Runnable {
    public final int phase;

    public SmartGroupingUiAction(int phase) {
        this.phase = phase;
    }

    @Override
    public final void run() {
        Log.d("GroupsEdit", "SmartGroupingUiAction " + (phase == 0 ? "start" : "end"));
    }
}
