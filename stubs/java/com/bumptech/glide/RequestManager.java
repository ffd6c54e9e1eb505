// Stand-in for Glide's RequestManager (called here also by renamed member names such as
// loadResource, and handing out the app's app.core request types): starts image loads for one
// context. Every load is an app.core.GlideRequest, which does the fetching and decoding.
package com.bumptech.glide;

import android.content.Context;

import app.core.GlideRequest;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    GlideRequest newLoad() {
        return new GlideRequest(context);
    }

    public GlideRequest load(Object model) {
        GlideRequest r = newLoad();
        r.load(model);
        return r;
    }

    public GlideRequest loadResource(Object model) {
        return load(model);
    }

    public GlideRequest loadUrl(Object model) {
        return load(model);
    }

    /** Animated GIFs are loaded as their first frame. */
    public GlideRequest asGif() {
        return newLoad();
    }

    public GlideRequest asGifRequest() {
        return asGif();
    }

    public GlideRequest asDrawable() {
        return newLoad();
    }

    public GlideRequest newRequest() {
        return newLoad();
    }

    public GlideRequest withDefaults() {
        return newLoad();
    }

    public GlideRequest configure() {
        return newLoad();
    }

    /** Tells target that the image it showed is cleared. */
    public void clear(app.core.DrawableTarget target) {
        target.onLoadCleared(null);
    }
}
