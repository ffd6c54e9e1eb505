package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Pool of bitmaps that image transformations reuse instead of allocating new ones. It keeps at
 * most maxBytes of bitmaps; B() empties it.
 */
public final class BitmapPool {
    public final long maxBytes;
    final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    long currentBytes;

    public BitmapPool(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public synchronized void put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || bitmap.getAllocationByteCount() > maxBytes) {
            return;
        }
        bitmaps.add(bitmap);
        currentBytes += bitmap.getAllocationByteCount();
        trimTo(maxBytes);
    }

    /** A bitmap of this size and config, cleared: a pooled one, or a new one. */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            Bitmap b = bitmaps.get(i);
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                bitmaps.remove(i);
                currentBytes -= b.getAllocationByteCount();
                b.eraseColor(0);
                return b;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /** Empties the pool. */
    public synchronized void B() {
        trimTo(0);
    }

    void trimTo(long size) {
        while (currentBytes > size && !bitmaps.isEmpty()) {
            currentBytes -= bitmaps.remove(0).getAllocationByteCount();
        }
    }
}
