package app.core;

/**
 * Content handed to a view to receive (a paste, a drop, a keyboard image). compat is a
 * DragContent wrapping the platform ContentInfo (API 31 and up), the platform ContentInfo left
 * over after a view took part of it, or the LegacyContentBuilder that collected it on older
 * versions.
 */
public final class ContentInfoHolder {
    public final Object compat;

    public ContentInfoHolder(Object compat) {
        this.compat = compat;
    }
}
