package com.google.android.exoplayer2.extractor.ogg;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's Ogg container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class OggExtractor extends ContainerStandIn {
}
