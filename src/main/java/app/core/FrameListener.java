package app.core;

/**
 * Shows the frames of an animation that GifFrameLoader loads; the loader tells each one when a
 * new frame is ready.
 */
public interface FrameListener {
}
