package app.core;

/**
 * The cache strategies the screens pick for their images. Backdrops are kept in every form.
 */
public final class CacheStrategies {
    public static final CacheStrategy DEFAULT = CacheStrategy.DEFAULT;
    public static final CacheStrategy STANDARD = CacheStrategy.STANDARD;
    public static final CacheStrategy BACKDROP = CacheStrategy.ALL;
    public static final CacheStrategy defaultStrategy = CacheStrategy.DEFAULT;
    public static final CacheStrategy imageCacheStrategy = CacheStrategy.DEFAULT;
    public static final CacheStrategy c = CacheStrategy.DEFAULT;

    private CacheStrategies() {
    }
}
