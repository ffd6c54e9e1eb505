package app.core;

/**
 * An ImageLoadListener that acts when the image is ready or cleared.
 */
public interface ImageListener extends ImageLoadListener {
}
