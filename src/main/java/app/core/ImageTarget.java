package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Image target that takes the image at its original size. Subclasses say what is done with the
 * image; the start and failure callbacks do nothing unless overridden. imageView is the view that
 * shows the image, when there is one (transitions animate it).
 */
public abstract class ImageTarget implements DrawableTarget, TransitionTarget {
    public SizeCallback request;
    public View imageView;

    @Override
    public void getSize(ResourceSink cb) {
        ((SizeCallback) cb).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void removeCallback(ResourceSink cb) {
    }

    @Override
    public void setRequest(SizeCallback request) {
        this.request = request;
    }

    @Override
    public ChannelMarker getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }
}
