package com.google.android.exoplayer2.extractor.wav;

import app.core.ContainerStandIn;

// Stand-in for ExoPlayer's WAV container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class WavExtractor extends ContainerStandIn {
}
