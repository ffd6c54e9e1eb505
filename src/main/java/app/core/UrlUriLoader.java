package app.core;

import android.net.Uri;

/**
 * Loads http and https URIs through the loader for web addresses: the URI is turned into a
 * ModelUrl and handed to the delegate.
 */
public final class UrlUriLoader implements ModelLoader2 {
    public final ModelLoader2 delegate;

    public UrlUriLoader(ModelLoader2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(Object model) {
        String scheme = ((Uri) model).getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public final FetchRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        return this.delegate.buildLoadData(new ModelUrl(model.toString()), width, height, options);
    }
}
