package app.core;

/**
 * Told the size an image target wants, in pixels.
 */
public interface SizeCallback extends ResourceSink, ChannelMarker {
    void onSizeReady(int width, int height);
}
