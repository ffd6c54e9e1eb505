/*
 * Holds an owning listener with a fixed 120,000 ms timeout and 30,000 ms interval, plus two future
 * slots; this class itself schedules nothing.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

public final class KeepAliveTimer {
    public final Listener owner;
    public final long timeoutMillis;
    public final long intervalMillis;
    public ScheduledFuture timeoutFuture;
    public ScheduledFuture keepAliveFuture;

    public KeepAliveTimer(Listener listener) {
        this.owner = listener;
        this.timeoutMillis = 120000L;
        this.intervalMillis = 30000L;
    }
}
