package app.core;

import android.content.Context;

/**
 * An image load reached through Glide casts; see ImageRequest3.
 */
public class GlideImageRequest extends ImageRequestBuilder {
    public GlideImageRequest(Context context) {
        super(context);
    }
}
