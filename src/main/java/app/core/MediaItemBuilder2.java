package app.core;

import android.net.Uri;

/**
 * One media item to play. Its source is reached under several names: source, properties,
 * localConfig, localConfiguration, mediaItemSource and playbackProperties all hold the same MediaItemSource.
 */
public final class MediaItemBuilder2 {
    public final MediaItemSource source;
    public final MediaItemSource properties;
    public final MediaItemSource localConfig;
    public final MediaItemSource localConfiguration;
    public final MediaItemSource mediaItemSource;
    public final MediaItemSource playbackProperties;

    public MediaItemBuilder2(MediaItemSource source) {
        this.source = source;
        this.properties = source;
        this.localConfig = source;
        this.localConfiguration = source;
        this.mediaItemSource = source;
        this.playbackProperties = source;
    }

    public static MediaItemBuilder2 fromUri(Uri uri) {
        return new MediaItemBuilder2(new MediaItemSource(uri, null));
    }
}
