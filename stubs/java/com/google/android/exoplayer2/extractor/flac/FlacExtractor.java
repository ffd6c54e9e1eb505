package com.google.android.exoplayer2.extractor.flac;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's FLAC container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class FlacExtractor extends ContainerStandIn {
}
