package app.core;

import android.graphics.Bitmap;

/**
 * Stores {@link Bitmap}s for re-use.
 */
public interface BitmapPool2 {

    /**
     * Adds the given {@link Bitmap} to the pool.
     *
     * @param bitmap The {@link Bitmap} to add to the pool.
     */
    void put(Bitmap bitmap);

    /**
     * Returns a {@link Bitmap} for the given width, height, and configuration.
     *
     * @param width  The width in pixels of the desired {@link Bitmap}.
     * @param height The height in pixels of the desired {@link Bitmap}.
     * @param config The {@link Bitmap.Config} of the desired {@link Bitmap}.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Removes and returns a {@link Bitmap} from the pool.
     */
    Bitmap removeLast();

    /**
     * Returns a key string for the given dimensions and {@link Bitmap.Config}.
     *
     * @param width  The width of the bitmap.
     * @param height The height of the bitmap.
     * @param config The config of the bitmap.
     */
    String makeKey(int width, int height, Bitmap.Config config);

    /**
     * Returns a key string for the given {@link android.graphics.Bitmap}.
     *
     * @param bitmap The bitmap.
     */
    String makeKeyFromBitmap(Bitmap bitmap);

    /**
     * Returns a size for the given bitmap. The unit is left to implementations.
     */
    int getSizeOf(Bitmap bitmap);
}
