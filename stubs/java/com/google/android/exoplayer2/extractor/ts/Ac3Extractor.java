package com.google.android.exoplayer2.extractor.ts;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's AC-3 stream extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class Ac3Extractor extends ContainerStandIn {
}
