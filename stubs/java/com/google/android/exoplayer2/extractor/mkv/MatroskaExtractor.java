package com.google.android.exoplayer2.extractor.mkv;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's Matroska/WebM container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class MatroskaExtractor extends ContainerStandIn {
    public MatroskaExtractor(int flags) {
    }
}
