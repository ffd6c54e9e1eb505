package app.core;

/**
 * Gives the DRM session manager for a media item, as the player screens ask before they build a
 * progressive source. Media items here carry no DRM configuration, so every item gets the shared
 * manager that supports no DRM.
 */
public final class DrmSessionProvider {
    public final MediaSourceFactory get(MediaItemBuilder2 mediaItem) {
        // Throws NullPointerException for an item without a source, like the callers' own check.
        mediaItem.source.getClass();
        return MediaSourceFactory.DEFAULT_FACTORY;
    }
}
