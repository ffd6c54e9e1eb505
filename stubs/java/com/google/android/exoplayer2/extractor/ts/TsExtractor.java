package com.google.android.exoplayer2.extractor.ts;

import app.core.ContainerStandIn;
import app.core.ExtractorContext;

// Stand-in for ExoPlayer's MPEG transport stream (TS) extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class TsExtractor extends ContainerStandIn {
    /** mode (1: single program), the time adjuster and the factory of the per-stream payload readers. */
    public TsExtractor(int mode, ExtractorContext timestampAdjuster, DefaultTsPayloadReaderFactory payloadReaderFactory) {
    }
}
