/*
 * Creates threads that all carry the same name, fixed at construction. Each thread runs the given
 * task and is not started here.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory2(final String threadName) {
        this.threadName = threadName;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(final Runnable runnable) {
        // Every thread gets the identical name, so names do not tell threads apart.
        return new Thread(runnable, this.threadName);
    }
}
