package app.core;

// Stand-in for ExoPlayer's Ogg container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class i32 extends ContainerStandIn {
}
