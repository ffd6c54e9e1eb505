/*
 * Declares the callbacks a drawable target receives: load started, ready, failed and cleared, size
 * requests through a ResourceSink, and a stored request. It also carries the LifecycleAware
 * contract.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableTarget extends LifecycleAware {
    ChannelMarker getRequest();

    void getSize(ResourceSink cb);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, Callback6 transition);

    void removeCallback(ResourceSink cb);

    void setRequest(SizeCallback request);
}
