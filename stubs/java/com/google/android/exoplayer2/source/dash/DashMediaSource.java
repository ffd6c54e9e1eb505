// Stand-in for ExoPlayer's DashMediaSource: a media source for a DASH manifest URL. The factory
// takes the data source factory the app hands it (app.core.PlayerFactory); the ScreenPlayer opens
// the manifest itself.
package com.google.android.exoplayer2.source.dash;

import app.core.Format;
import app.core.MediaItemBuilder2;

public final class DashMediaSource extends Format {
    public final Object dataSourceFactory;

    DashMediaSource(MediaItemBuilder2 item, Object dataSourceFactory) {
        super(item);
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        public final Object dataSourceFactory;

        public Factory(Object dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public DashMediaSource createMediaSource(MediaItemBuilder2 item) {
            return new DashMediaSource(item, dataSourceFactory);
        }
    }
}
