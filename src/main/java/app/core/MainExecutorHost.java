/*
 * Passes fixed values to its base, creates a four-thread pool in the constructor, and checks
 * whether the caller runs on the main looper's thread.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.Executors;

public final class MainExecutorHost extends AbstractCollectionBase {

    public final Object lock = new Object();

    public MainExecutorHost() {
        super(3, 0);
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public final boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
