package app.core;

// Stand-in for ExoPlayer's AC-3 stream extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class k1 extends ContainerStandIn {
}
