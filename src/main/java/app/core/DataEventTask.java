package app.core;

/**
 * Tells one listener that the format of the media coming out of a source changed (kind 4).
 */
public final class DataEventTask implements Runnable {
    public final int kind;
    public final MediaEventDispatcher owner;
    public final LoadEventListener listener;
    public final Callback4 data;

    public DataEventTask(int kind, MediaEventDispatcher owner, LoadEventListener listener, Callback4 data) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        this.listener.onDownstreamFormatChanged(this.owner.index, this.owner.periodId, this.data);
    }
}
