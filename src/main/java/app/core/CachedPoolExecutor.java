/*
 * Wraps a thread pool with no core threads, a hand-off queue that holds no tasks, and threads that
 * retire after 60 idle seconds.
 */
package app.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CachedPoolExecutor {
    public final ThreadPoolExecutor executor;

    public CachedPoolExecutor(java.util.concurrent.ThreadFactory threadFactoryWrapper) {
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactoryWrapper);
    }
}
