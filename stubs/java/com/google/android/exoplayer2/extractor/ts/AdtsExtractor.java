package com.google.android.exoplayer2.extractor.ts;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's ADTS (AAC) stream extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class AdtsExtractor extends ContainerStandIn {
    public AdtsExtractor(int flags) {
    }
}
