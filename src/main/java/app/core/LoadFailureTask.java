/*
 * Packages one load failure as a Runnable for one LoadEventListener. run makes a single
 * onLoadError call with the stored info, data and IOException, and with the owner's index and
 * periodId as they are when it runs.
 */
package app.core;

import java.io.IOException;

/**
 * Tells one listener that a load failed, and whether it failed because it was cancelled.
 */
public final class LoadFailureTask implements Runnable {
    public final MediaEventDispatcher owner;
    public final LoadEventListener listener;
    public final IdGenerator info;
    public final Callback4 data;
    public final IOException error;
    public final boolean wasCanceled;
    public final int kind;

    public LoadFailureTask(MediaEventDispatcher owner, LoadEventListener listener, IdGenerator info, Callback4 data, IOException error, boolean wasCanceled, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.info = info;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // wasCanceled is passed through unchanged, so the listener itself tells a cancelled load
        // from a real error.
        this.listener.onLoadError(this.owner.index, this.owner.periodId, this.info, this.data, this.error, this.wasCanceled);
    }
}
