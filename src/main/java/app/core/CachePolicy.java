package app.core;

/**
 * Cache strategies under the names some screens use.
 */
public final class CachePolicy {
    public static final CacheStrategy ALL = CacheStrategy.ALL;
    public static final CacheStrategy STANDARD = CacheStrategy.STANDARD;
    public static final CacheStrategy DEFAULT = CacheStrategy.DEFAULT;

    private CachePolicy() {
    }
}
