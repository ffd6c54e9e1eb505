/*
 * Thread factory that names each new thread "glide-<name>-thread-<n>" using a running counter, and
 * passes itself, the runnable and that name to WorkerThread. Synchronization keeps the counter
 * values distinct across concurrent callers.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;
    public final ThreadPolicy priority;
    public int threadCount;

    public GlideThreadFactory(String name, ThreadPolicy priority, boolean daemon) {
        this.name = name;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public final synchronized Thread newThread(Runnable runnable) {
        WorkerThread workerThread;
        workerThread = new WorkerThread(this, runnable, "glide-" + this.name + "-thread-" + this.threadCount);
        this.threadCount = this.threadCount + 1;
        return workerThread;
    }
}
