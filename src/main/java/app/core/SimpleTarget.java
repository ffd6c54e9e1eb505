/*
 * A base image-load target that asks for one fixed size and stores the request it is given. Its
 * lifecycle and callback-removal hooks do nothing. Subclasses may override only onLoadFailed and
 * onLoadStarted among these hooks, because the rest are final.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget implements DrawableTarget {
    public final int targetHeight;
    public final int targetWidth;
    public ChannelMarker request;

    public SimpleTarget() {
        // Both dimensions are Integer.MIN_VALUE. The constructor checks the pair with
        // BitmapUtil.isValidSize and throws IllegalArgumentException if it is rejected, so an
        // instance exists only with a size that check accepts.
        this.targetWidth = Integer.MIN_VALUE;
        this.targetHeight = Integer.MIN_VALUE;
        if (!BitmapUtil.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
    }

    @Override 
    public final void getSize(ResourceSink resourceSink) {
        ((SizeCallback) resourceSink).onSizeReady(this.targetWidth, this.targetHeight);
    }

    @Override 
    public void onLoadFailed(Drawable drawable) {
    }

    @Override 
    public void onLoadStarted(Drawable drawable) {
    }

    @Override 
    public final void onRelease() {
    }

    @Override 
    public final void onStart() {
    }

    @Override 
    public final void onStop() {
    }

    @Override 
    public final void removeCallback(ResourceSink resourceSink) {
    }

    @Override 
    public final void setRequest(SizeCallback sizeCallback) {
        // This stores the request, which getRequest returns; before any call, getRequest returns
        // null.
        this.request = sizeCallback;
    }

    @Override 
    public final ChannelMarker getRequest() {
        return this.request;
    }
}
