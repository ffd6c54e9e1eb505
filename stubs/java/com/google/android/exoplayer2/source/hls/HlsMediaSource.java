// Stand-in for ExoPlayer's HlsMediaSource: a media source for an HLS playlist URL. The factory
// takes the data source factory the app hands it (app.core.PlayerFactory) and, as field b, the
// extractor/decoder settings; the ScreenPlayer opens the playlist itself.
package com.google.android.exoplayer2.source.hls;

import app.core.Format;
import app.core.MediaItemBuilder2;

public final class HlsMediaSource extends Format {
    public final Object dataSourceFactory;

    HlsMediaSource(MediaItemBuilder2 item, Object dataSourceFactory) {
        super(item);
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        public final Object dataSourceFactory;
        public Object b;

        public Factory(Object dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(MediaItemBuilder2 item) {
            return new HlsMediaSource(item, dataSourceFactory);
        }
    }
}
