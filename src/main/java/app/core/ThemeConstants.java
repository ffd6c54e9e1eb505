package app.core;

/** The shared lock of the resource lookups ({@link ColorRes#lock}) under the names its callers read. */
public final class ThemeConstants {

    public static final Object defaults = ColorRes.lock;
    public static final Object THEME = ColorRes.lock;
    public static final Object SHARED = ColorRes.lock;

    private ThemeConstants() {
    }
}
