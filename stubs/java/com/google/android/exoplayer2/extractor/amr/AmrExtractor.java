package com.google.android.exoplayer2.extractor.amr;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's AMR container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class AmrExtractor extends ContainerStandIn {
}
