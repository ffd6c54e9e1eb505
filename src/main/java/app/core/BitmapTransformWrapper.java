/*
 * Applies a bitmap transformation to an animated GIF resource by running the wrapped
 * transformation on the GIF's first frame. It then gives the frame loader both the transformation
 * and the transformed frame. The resource returned is the same GIF resource that came in. The disk
 * cache key, equality and hash code all come from the wrapped transformation alone, so two
 * wrappers around equal transformations act as the same cache key.
 */
package app.core;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformWrapper implements Transformation {
    public final Transformation wrapped;

    public BitmapTransformWrapper(Transformation transformation) {
        // Rejects a null transformation up front, because every method here dereferences it.
        Preconditions.checkNotNull(transformation);
        this.wrapped = transformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Chunk transform(AppWrapper context, Chunk resource, int width, int height) {
        GifDrawable gifDrawable = (GifDrawable)resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Bitmap firstFrame = gifDrawable.frame.loader.firstFrame;
        ImageResource bitmapResource = new ImageResource(firstFrame, bitmapPool);
        Transformation wrapped = this.wrapped;
        Chunk transformedResource = wrapped.transform(context, bitmapResource, width, height);
        // The temporary resource around the first frame is recycled only when the transformation
        // returned a different resource. If it returned the same one, recycling it would release
        // the bitmap that is handed to the loader just below.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap)transformedResource.get();
        gifDrawable.frame.loader.setFrameTransformation(wrapped, bitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof BitmapTransformWrapper) {
            object = (BitmapTransformWrapper)object;
            return this.wrapped.equals(((BitmapTransformWrapper)object).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
