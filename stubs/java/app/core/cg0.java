package app.core;

// Stand-in for ExoPlayer's FLV container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class cg0 extends ContainerStandIn {
}
