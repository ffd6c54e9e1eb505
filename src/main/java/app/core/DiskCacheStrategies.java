package app.core;

/**
 * Named disk cache strategies.
 */
public final class DiskCacheStrategies {

    /** Keeps remote data and decoded local results. */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true, true);

    private DiskCacheStrategies() {
    }
}
