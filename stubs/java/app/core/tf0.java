package app.core;

// Stand-in for ExoPlayer's FLAC container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class tf0 extends ContainerStandIn {
}
