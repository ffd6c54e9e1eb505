package app.core;

// Stand-in for ExoPlayer's MP3 container extractor (see ContainerStandIn: recognises nothing, reads to the end at once).
public final class z02 extends ContainerStandIn {
    /** Set when seeking in the stream is turned off (streams with ICY metadata). */
    public boolean r;

    public z02(int flags) {
    }
}
