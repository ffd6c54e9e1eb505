/*
 * Lazily creates and hands out a dispatcher, a single-thread scheduled timer executor and a
 * single-thread event executor. The synchronized methods create each one only while its field is
 * null, even under concurrent calls. post wraps each runnable in a WorkerTask and queues it, so
 * posted tasks run one at a time, in submission order, on the "eventQueue" thread.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskRunner {
    public static final Object lock = new Object();
    public ClientHolder dispatcher;
    public Listener helper;
    public ScheduledExecutorService timerExecutor;
    public ExecutorService eventExecutor;

    public final synchronized ClientHolder getDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new ClientHolder(this);
        }
        return this.dispatcher;
    }

    public final synchronized ScheduledExecutorService getTimers() {
        if (this.timerExecutor == null) {
            this.timerExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory2("timers"));
        }
        return this.timerExecutor;
    }

    public final synchronized void post(Runnable runnable) {
        if (this.eventExecutor == null) {
            this.eventExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2("eventQueue"));
        }
        this.eventExecutor.execute(new WorkerTask(23, this, runnable));
    }
}
