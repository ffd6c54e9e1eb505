/*
 * Wraps an image as a poolable resource in one of two shapes chosen by constructor. Kind 0 holds a
 * Bitmap and the BitmapStore it returns to. Kind 1 holds Resources plus another Chunk and exposes
 * a BitmapDrawable built around that chunk's bitmap. Each method switches on kind.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ImageResource implements Chunk, Preparable {
    public final int kind;
    public final Object payload;
    public final Object backing;

    /**
     * Both arguments are required: a null bitmap throws first, then a null pool throws.
     */
    public ImageResource(Bitmap bitmap, BitmapStore bitmapPool) {
        kind = 0;
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        } else {
            payload = bitmap;
            if (bitmapPool == null) {
                throw new NullPointerException("BitmapPool must not be null");
            }
            backing = bitmapPool;
        }
    }

    public ImageResource(Resources resources, Chunk chunk) {
        kind = 1;
        CodecsUtil.requireNonNull(resources);
        payload = resources;
        CodecsUtil.requireNonNull(chunk);
        backing = chunk;
    }

    /**
     * A null bitmap yields null instead of throwing, but a null pool still throws.
     */
    public static ImageResource ofBitmap(Bitmap bitmap, BitmapStore bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new ImageResource(bitmap, bitmapPool);
    }

    @Override
    public final void prepare() {
        switch (kind) {
            case 0: {
                ((Bitmap) payload).prepareToDraw();
                break;
            }
            default: {
                Chunk chunk = (Chunk)backing;
                // Preparation is forwarded only when the inner chunk supports it.
                if (chunk instanceof Preparable) {
                    ((Preparable) chunk).prepare();
                }
                break;
            }
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return (Bitmap) payload;
            default:
                // Each call builds a new BitmapDrawable around the inner chunk's current bitmap.
                return new BitmapDrawable((Resources) payload, (Bitmap) ((Chunk) backing).get());
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return BitmapUtil.getByteCount((Bitmap) payload);
            default:
                // Kind 1 reports the inner chunk's size, not a separate cost for the drawable
                // wrapper.
                return ((Chunk) backing).getSize();
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0: {
                ((BitmapStore) backing).put((Bitmap) payload);
                break;
            }
            default: {
                ((Chunk) backing).recycle();
                break;
            }
        }
    }
}
