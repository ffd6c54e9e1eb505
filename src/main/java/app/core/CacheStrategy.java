package app.core;

/**
 * Which forms of a loaded image are kept in the disk cache: the fetched data, the decoded
 * resource, both, or neither. STANDARD (also standard) and DEFAULT let the loader decide.
 */
public final class CacheStrategy {
    public static final CacheStrategy ALL = new CacheStrategy("ALL", true, true);
    public static final CacheStrategy NONE = new CacheStrategy("NONE", false, false);
    public static final CacheStrategy DATA = new CacheStrategy("DATA", true, false);
    public static final CacheStrategy RESOURCE = new CacheStrategy("RESOURCE", false, true);
    public static final CacheStrategy STANDARD = new CacheStrategy("AUTOMATIC", true, true);
    public static final CacheStrategy standard = STANDARD;
    public static final CacheStrategy DEFAULT = STANDARD;

    public final String name;
    public final boolean cachesData;
    public final boolean cachesResource;

    CacheStrategy(String name, boolean cachesData, boolean cachesResource) {
        this.name = name;
        this.cachesData = cachesData;
        this.cachesResource = cachesResource;
    }

    @Override
    public String toString() {
        return name;
    }
}
