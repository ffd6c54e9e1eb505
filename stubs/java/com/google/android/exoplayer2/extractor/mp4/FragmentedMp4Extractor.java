package com.google.android.exoplayer2.extractor.mp4;

import app.core.ContainerStandIn;
import app.core.ExtractorContext;
import app.core.TrackOutput;

// Stand-in for ExoPlayer's fragmented MP4 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class FragmentedMp4Extractor extends ContainerStandIn {
    public FragmentedMp4Extractor() {
    }

    /** flags (4: also output emsg metadata), the time adjuster, closed-caption formats and the emsg output. */
    public FragmentedMp4Extractor(int flags, ExtractorContext timestampAdjuster, java.util.List closedCaptionFormats, TrackOutput emsgOutput) {
    }
}
