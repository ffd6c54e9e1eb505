package app.core;

import android.util.Log;

/**
 * Posted to the UI thread by CategoryGroupingTask when the index update starts (phase 0) and when it ends
 * (phase 1). It carries no screen, so it only records the phase.
 */
public final class IndexUpdateUiAction implements Runnable {
    public final int phase;

    public IndexUpdateUiAction(int phase) {
        this.phase = phase;
    }

    @Override
    public final void run() {
        Log.d("GroupsEdit", "IndexUpdateUiAction " + (phase == 0 ? "start" : "end"));
    }
}
