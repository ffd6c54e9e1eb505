package app.core;

import android.content.Context;

/**
 * The image load that Glide and ImageLoader hand out. It is each of the app's request types, so
 * the casts the screens make to any of them hold; see ImageRequest3 for what it does.
 */
public final class GlideRequest extends GlideImageRequest {
    public GlideRequest(Context context) {
        super(context);
    }

    /** Drops decoded images from the memory cache until at most maxBytes are kept. */
    public static void trimMemory(long maxBytes) {
        MEMORY.trimToSize((int) Math.min(Integer.MAX_VALUE, Math.max(0, maxBytes)));
    }
}
