package app.core;

/**
 * Cache strategies under the names some screens use; CACHED keeps every form.
 */
public final class DiskCachePolicy {
    public static final CacheStrategy STANDARD = CacheStrategy.STANDARD;
    public static final CacheStrategy CACHED = CacheStrategy.ALL;

    private DiskCachePolicy() {
    }
}
