package app.core;

/**
 * Source of the frames of an animated image, handed to the frame requests.
 */
public interface FrameReader {
}
