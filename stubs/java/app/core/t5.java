package app.core;

// Stand-in for ExoPlayer's AMR container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class t5 extends ContainerStandIn {
}
