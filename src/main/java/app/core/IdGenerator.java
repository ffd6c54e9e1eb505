package app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Describes one load task. Each one takes the next id from the shared counter (NONE and ID name
 * the same counter), and keeps the data spec it loads when there is one.
 */
public final class IdGenerator {
    public static final AtomicLong NONE = new AtomicLong();
    public static final AtomicLong ID = NONE;

    public final long loadTaskId;
    public final Object dataSpec;

    public IdGenerator() {
        this(null);
    }

    public IdGenerator(Object dataSpec) {
        this.loadTaskId = NONE.getAndIncrement();
        this.dataSpec = dataSpec;
    }
}
