package app.core;

/**
 * Bitmap helpers of the image loader.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * A target size is valid when each side is positive or Integer.MIN_VALUE (the original size).
     */
    public static boolean isValidSize(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
