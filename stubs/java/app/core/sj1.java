package app.core;

// Stand-in for ExoPlayer's Matroska/WebM container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class sj1 extends ContainerStandIn {
    public sj1(int flags) {
    }
}
