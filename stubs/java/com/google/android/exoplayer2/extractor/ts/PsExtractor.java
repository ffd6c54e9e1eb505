package com.google.android.exoplayer2.extractor.ts;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's MPEG program stream (PS) extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class PsExtractor extends ContainerStandIn {
}
