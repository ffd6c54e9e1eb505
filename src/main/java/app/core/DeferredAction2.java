/*
 * Runnable that runs one of three small actions chosen by kind: kind 0 sets AppConfig.flagSwitch,
 * kind 1 shows the grouping task's toggle, hides its progress view and makes the host fragment's
 * smart-grouping layout focusable again, and any other kind clears the flag.
 */
package app.core;

import android.view.View;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final SmartGroupingTask host;

    public DeferredAction2(SmartGroupingTask smartGroupingTask, int i) {
        this.kind = i;
        this.host = smartGroupingTask;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SmartGroupingTask smartGroupingTask = this.host;
        // While flagSwitch is true, UnhandledKeyListener.handleKeyEvent answers navigation keys
        // with a please-wait toast, so kinds 0 and the default bracket that busy state.
        switch (i) {
            case 0:
                AppConfig.flagSwitch = true;
                break;
            case 1:
                smartGroupingTask.toggle.setVisibility(View.VISIBLE);
                smartGroupingTask.progress.setVisibility(View.GONE);
                ((SeriesGroupEditFragment) smartGroupingTask.host).smartGroupingLayout.setFocusable(true);
                break;
            default:
                AppConfig.flagSwitch = false;
                break;
        }
    }
}
