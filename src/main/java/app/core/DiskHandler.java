package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A handler of delayed disk work on a {@link DiskIoPool}; its delays are counted in unit.
 */
public final class DiskHandler {
    public final DiskIoPool pool;
    public final TimeUnit unit;

    public DiskHandler(DiskIoPool pool, TimeUnit unit) {
        this.pool = pool;
        this.unit = unit;
    }
}
