package app.core;

// Stand-in for ExoPlayer's ADTS (AAC) stream extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class z4 extends ContainerStandIn {
    public z4(int flags) {
    }
}
