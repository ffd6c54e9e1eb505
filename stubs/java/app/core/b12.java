package app.core;

// Stand-in for ExoPlayer's MP4 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class b12 extends ContainerStandIn {
    public static int w;

    public b12(int flags) {
    }
}
