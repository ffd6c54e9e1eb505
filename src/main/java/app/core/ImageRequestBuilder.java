package app.core;

import android.content.Context;

/**
 * An image load reached through ImageLoader (and Glide casts); see ImageRequest3. data holds the
 * target size set through data.resize; noFade and staticImage are kept (images are shown at once
 * and as one frame).
 */
public class ImageRequestBuilder extends ImageRequest3 {
    public final ImageRequest data = new ImageRequest(null, 0, null);
    public boolean noFade;
    public boolean staticImage;

    public ImageRequestBuilder(Context context) {
        super(context);
    }

    @Override
    void beforeRun() {
        super.beforeRun();
        if (data.targetWidth > 0 || data.targetHeight > 0) {
            override(data.targetWidth > 0 ? data.targetWidth : Integer.MIN_VALUE, data.targetHeight > 0 ? data.targetHeight : Integer.MIN_VALUE);
        }
    }
}
