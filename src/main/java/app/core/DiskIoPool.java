package app.core;

/**
 * The pool of disk work that {@link DiskHandler}s share; {@link #SHARED} is the one the app uses.
 */
public final class DiskIoPool {
    public static final DiskIoPool SHARED = new DiskIoPool();

    private DiskIoPool() {
    }
}
