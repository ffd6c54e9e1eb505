package app.core;

// Stand-in for ExoPlayer's WAV container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class nc3 extends ContainerStandIn {
}
