/*
 * Packs one media-discarded event for a single LoadEventListener into a Runnable. run forwards the
 * dispatcher's index together with the stored period id and data.
 */
package app.core;

/**
 * Tells one listener that media of a period was discarded upstream (kind 3).
 */
public final class PeriodEventTask implements Runnable {
    public final MediaEventDispatcher owner;
    public final LoadEventListener listener;
    public final ValueHolder periodId;
    public final Callback4 data;
    public final int kind;

    public PeriodEventTask(MediaEventDispatcher owner, LoadEventListener listener, ValueHolder periodId, Callback4 data, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.periodId = periodId;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // owner.index is read when run executes, not when the task is built, so the listener sees
        // any change made to it in between.
        this.listener.onMediaDiscarded(this.owner.index, this.periodId, this.data);
    }
}
