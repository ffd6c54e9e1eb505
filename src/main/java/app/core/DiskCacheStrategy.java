package app.core;

/**
 * What an image load keeps in the disk cache: the fetched data, the decoded result, both, or
 * nothing. The request stores the chosen strategy with its options.
 */
public final class DiskCacheStrategy {

    /** Keeps the fetched source data only. */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true, false);

    public final boolean cacheData;
    public final boolean cacheResult;

    public DiskCacheStrategy(boolean cacheData, boolean cacheResult) {
        this.cacheData = cacheData;
        this.cacheResult = cacheResult;
    }
}
