package app.core;

import android.net.Uri;

/**
 * Where a media item is loaded from.
 */
public final class MediaItemSource {
    public final Uri uri;
    public final String customCacheKey;
    /** The MIME type of the media when it is known, such as "application/x-mpegURL"; else null. */
    public String mimeType;

    public static MediaItemBuilder2 fromUri(Uri uri) {
        return MediaItemBuilder2.fromUri(uri);
    }

    public MediaItemSource(Uri uri, String customCacheKey) {
        this.uri = uri;
        this.customCacheKey = customCacheKey;
    }
}
