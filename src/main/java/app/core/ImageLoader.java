package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of image loading by URL or resource (Picasso's). One loader per application; each
 * load it starts is an ImageRequestBuilder run into a view.
 */
public final class ImageLoader {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static volatile ImageLoader singleton;

    public final Context context;

    ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        if (singleton == null) {
            synchronized (ImageLoader.class) {
                if (singleton == null) {
                    Context app = context.getApplicationContext();
                    singleton = new ImageLoader(app != null ? app : context);
                }
            }
        }
        return singleton;
    }

    public static ImageLoader forContext(Context context) {
        return with(context);
    }

    public ImageRequestBuilder load(Object model) {
        GlideRequest request = new GlideRequest(context);
        request.load(model);
        return request;
    }

    /** A load with no image yet: running it shows the placeholder. */
    public ImageRequestBuilder placeholder(int resId) {
        GlideRequest request = new GlideRequest(context);
        request.placeholder(resId);
        return request;
    }

    public ImageRequestBuilder loadResource(int resId) {
        return load(resId);
    }

    public ImageRequestBuilder loadUrl(String url) {
        return load(url);
    }
}
