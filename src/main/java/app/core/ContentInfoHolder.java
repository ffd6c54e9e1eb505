package app.core;

/**
 * Content handed to a view to receive (a paste, a drop, a keyboard image). compat is an
 * UnhandledKeyListener wrapping the platform ContentInfo (API 31 and up), or the
 * LegacyContentBuilder that collected it on older versions.
 */
public final class ContentInfoHolder {
    public final Object compat;

    public ContentInfoHolder(Object compat) {
        this.compat = compat;
    }
}
