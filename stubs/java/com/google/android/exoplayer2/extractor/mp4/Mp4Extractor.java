package com.google.android.exoplayer2.extractor.mp4;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's MP4 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class Mp4Extractor extends ContainerStandIn {
    public static int w;

    public Mp4Extractor(int flags) {
    }
}
