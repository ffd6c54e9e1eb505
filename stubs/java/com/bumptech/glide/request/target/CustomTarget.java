// Stand-in for Glide's CustomTarget: a target at the image's original size whose subclass gets
// onResourceReady(resource, transition), onLoadFailed, onLoadStarted and onLoadCleared (each with
// the drawable for that step).
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

import app.core.Callback6;
import app.core.ImageTarget;

public abstract class CustomTarget extends ImageTarget {
    public abstract void onResourceReady(Object resource, Transition transition);

    @Override
    public final void onResourceReady(Object resource, Callback6 transition) {
        onResourceReady(resource, (Transition) null);
    }
}
