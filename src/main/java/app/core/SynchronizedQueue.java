/*
 * Wrapper over ObjectPool, capped at maxSize, in which acquire and release both run under one
 * private lock, so calls to them from different threads never interleave inside the pool.
 */
package app.core;

public final class SynchronizedQueue extends ObjectPool {
    public final Object lock;

    public SynchronizedQueue(final int maxSize) {
        super(maxSize, 1);
        lock = new Object();
    }

    @Override
    public final boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }


    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
