package app.core;

import android.net.Uri;

/**
 * Where a media item is loaded from.
 */
public final class MediaItemSource {
    public final Uri uri;
    public final String customCacheKey;

    public static MediaItemBuilder2 fromUri(Uri uri) {
        return MediaItemBuilder2.fromUri(uri);
    }

    public MediaItemSource(Uri uri, String customCacheKey) {
        this.uri = uri;
        this.customCacheKey = customCacheKey;
    }
}
