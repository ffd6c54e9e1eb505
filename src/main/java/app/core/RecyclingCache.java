/*
 * Specializes SizeBoundCache in one of two variants fixed by the constructor used. Variant 0
 * weighs each Resource by getSize(), and on eviction it hands the resource to the owner
 * Controller's cache when owner is set. Variant 1 gives every entry weight 1 against a limit of
 * 500 and returns each evicted Buffer2 key to the shared Buffer2.pool.
 */
package app.core;

import java.util.ArrayDeque;

public final class RecyclingCache extends SizeBoundCache {
    public final int variant;
    public Object owner;

    public RecyclingCache(long maxSize) {
        super(maxSize);
        this.variant = 0;
    }

    @Override
    public final int getSize(Object item) {
        switch (this.variant) {
            case 0:
                Resource resource = (Resource) item;
                // A null resource still counts as 1, so it uses part of the budget.
                return resource != null ? resource.getSize() : 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        switch (this.variant) {
            case 0:
                Key key2 = (Key) key;
                Resource resource = (Resource) value;
                Listener2 listener = (Listener2) this.owner;
                // The variant 0 constructor leaves owner null, so evictions are dropped until a
                // caller assigns it. Any owner set must be a Controller for the cast to hold.
                if (listener != null && resource != null) {
                    ((Controller) listener).cache.put(resource, true);
                }
                return;
            default:
                Buffer2 buf = (Buffer2) key;
                buf.getClass();
                ArrayDeque pool = Buffer2.pool;
                // The pool is static and shared across instances, so the offer is made while
                // holding its lock.
                synchronized (pool) {
                    pool.offer(buf);
                }
                return;
        }
    }

    public RecyclingCache(MultiDelegate fetcher) {
        super(500L);
        this.variant = 1;
        this.owner = fetcher;
    }
}
