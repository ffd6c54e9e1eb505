package com.google.android.exoplayer2.extractor.flv;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's FLV container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class FlvExtractor extends ContainerStandIn {
}
