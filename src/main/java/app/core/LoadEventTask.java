/*
 * Packages one load event as a Runnable for one LoadEventListener. run passes the stored load info
 * and data together with the owner's index and periodId, and it reads those two when it runs, not
 * when the task is built.
 */
package app.core;

/**
 * Tells one listener about a load: kind 0 started, 1 cancelled, any other completed.
 */
public final class LoadEventTask implements Runnable {
    public final MediaEventDispatcher owner;
    public final LoadEventListener listener;
    public final IdGenerator info;
    public final Callback4 data;
    public final int kind;

    public LoadEventTask(MediaEventDispatcher owner, LoadEventListener listener, IdGenerator info, Callback4 data, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched, so any other kind, such as 2 or -1, reports completion and no
        // kind goes unreported.
        switch (this.kind) {
            case 0:
                this.listener.onLoadStarted(this.owner.index, this.owner.periodId, this.info, this.data);
                return;
            case 1:
                this.listener.onLoadCancelled(this.owner.index, this.owner.periodId, this.info, this.data);
                return;
            default:
                this.listener.onLoadCompleted(this.owner.index, this.owner.periodId, this.info, this.data);
        }
    }
}
