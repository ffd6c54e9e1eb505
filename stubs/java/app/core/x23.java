package app.core;

// Stand-in for ExoPlayer's MPEG transport stream (TS) extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class x23 extends ContainerStandIn {
    /** mode (1: single program), the time adjuster and the factory of the per-stream payload readers. */
    public x23(int mode, ExtractorContext timestampAdjuster, rl payloadReaderFactory) {
    }
}
