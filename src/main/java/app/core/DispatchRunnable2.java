/*
 * Delivers one load event to a listener, passing the dispatcher's window index and media period
 * along with the event and load info. The opcode picks the callback: 0 calls load started, 1 calls
 * completed, and any other value calls cancelled.
 */
package app.core;

public final class DispatchRunnable2 implements Runnable {
    public final int opcode;
    public final MediaEventDispatcher args;
    public final LoadEventListener target;
    public final LoadEventInfo callback;
    public final MediaLoadInfo listener;

    /**
     * Note that the opcode is the last argument. The dispatcher's windowIndex and mediaPeriod are
     * read when run executes, not when this object is built.
     */
    public DispatchRunnable2(MediaEventDispatcher dispatcher, LoadEventListener listener, LoadEventInfo event, MediaLoadInfo cb, int op) {
        this.opcode = op;
        this.args = dispatcher;
        this.target = listener;
        this.callback = event;
        this.listener = cb;
    }

    @Override
    public final void run() {
        int op = this.opcode;
        MediaLoadInfo cb = this.listener;
        LoadEventInfo event = this.callback;
        LoadEventListener listener = this.target;
        MediaEventDispatcher dispatcher = this.args;
        switch (op) {
            case 0: {
                listener.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriod, event, cb);
                return;
            }
            case 1: {
                listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriod, event, cb);
                return;
            }
            default: {
                listener.onLoadCancelled(dispatcher.windowIndex, dispatcher.mediaPeriod, event, cb);
                return;
            }
        }
    }
}
