package app.core;

// Stand-in for ExoPlayer's MPEG program stream (PS) extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class sb2 extends ContainerStandIn {
}
