/*
 * Runnable that delivers a stored exception to an event collector reached through the owner
 * descriptor's callback, choosing the event id and the ErrorEvent's int argument by mode. The
 * callback must be a CallbackAdapter whose source.collector is an EventCollector; otherwise the
 * casts throw ClassCastException inside run.
 */
package app.core;

public final class ErrorNotifier implements Runnable {
    public final int mode;
    public final Descriptor owner;
    public final Exception error;

    /**
     * Argument order is descriptor, exception, mode; mode 0 selects the first branch and any other
     * value selects the default one.
     */
    public ErrorNotifier(Descriptor descriptor, Exception exc, int i) {
        this.mode = i;
        this.owner = descriptor;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Exception error = this.error;
        Descriptor descriptor = this.owner;
        switch (mode) {
            case 0: {
                ErrorCallback callback = (ErrorCallback) descriptor.callback;
                int sdkInt = PlatformInfo.sdkInt;
                EventCollector collector = (EventCollector) ((CallbackAdapter) callback).source.collector;
                // One event time is created and passed both to sendEvent and to the ErrorEvent, so
                // both carry the same timestamp.
                EventTime eventTime = collector.createEventTime();
                // Forward the error to the collector's listeners under event id 1014
                collector.sendEvent(eventTime, 1014, new ErrorEvent(eventTime, error, 1));
                return;
            }
            default: {
                ErrorCallback callback = (ErrorCallback) descriptor.callback;
                int sdkInt = PlatformInfo.sdkInt;
                EventCollector collector = (EventCollector) ((CallbackAdapter) callback).source.collector;
                EventTime eventTime = collector.createEventTime();
                // Forward the error to the collector's listeners under event id 1029
                collector.sendEvent(eventTime, 1029, new ErrorEvent(eventTime, error, 2));
                return;
            }
        }
    }
}
