package app.core;

import android.net.Uri;

/** Builds a MediaItemBuilder2 (a media item) from its URI; mediaId names the item. */
public final class MediaItemBuilder {
    public Uri uri;
    public String mediaId;

    public MediaItemBuilder() {
    }

    public final MediaItemBuilder2 build() {
        return new MediaItemBuilder2(new MediaItemSource(uri, null));
    }
}
