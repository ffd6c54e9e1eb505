package app.core;

/** A camera frame's bytes (one luminance byte per pixel first) with its width and height. */
public final class ImageBuffer {
    public final byte[] data;
    public final int width;
    public final int height;

    public ImageBuffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
