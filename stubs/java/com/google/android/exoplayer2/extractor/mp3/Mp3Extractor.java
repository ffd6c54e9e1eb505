package com.google.android.exoplayer2.extractor.mp3;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's MP3 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class Mp3Extractor extends ContainerStandIn {
    /** Set when seeking in the stream is turned off (streams with ICY metadata). */
    public boolean disableSeeking;

    public Mp3Extractor(int flags) {
    }
}
