package app.core;

// Stand-in for ExoPlayer's fragmented MP4 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class hn0 extends ContainerStandIn {
    public hn0() {
    }

    /** flags (4: also output emsg metadata), the time adjuster, closed-caption formats and the emsg output. */
    public hn0(int flags, ExtractorContext timestampAdjuster, java.util.List closedCaptionFormats, TrackOutput emsgOutput) {
    }
}
