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

    /** Empties the memory cache of decoded images. */
    public static void clearMemory() {
        MEMORY.evictAll();
    }
}
