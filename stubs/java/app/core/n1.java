package app.core;

// Stand-in for ExoPlayer's AC-4 stream extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class n1 extends ContainerStandIn {
}
