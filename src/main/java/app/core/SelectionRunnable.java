package app.core;

import com.jalvorio.modernz.HomeActivity;

/**
 * Posted to the module row after it moved to position on coming back from the settings screen:
 * kind 0 after the first result (10), kind 1 after the second (20). Both show that module as the
 * selected one.
 */
public final class SelectionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final HomeActivity activity;

    public SelectionRunnable(int position, int kind, HomeActivity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ModuleSelectListener.showModule(this.activity, this.position);
    }
}
