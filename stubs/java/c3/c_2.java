// Stand-in for Glide's CustomTarget under its R8 name c3.c_2: a target at the image's original
// size whose subclass gets c = onResourceReady(resource, transition), e = onLoadFailed,
// g = onLoadStarted and i = onLoadCleared (each with the drawable for that step).
package c3;

import android.graphics.drawable.Drawable;

import app.core.Callback6;
import app.core.ImageTarget;

public abstract class c_2 extends ImageTarget {
    public abstract void c(Object resource, d3.d transition);

    public void e(Drawable errorDrawable) {
    }

    public void g(Drawable placeholder) {
    }

    public abstract void i(Drawable placeholder);

    @Override
    public final void onResourceReady(Object resource, Callback6 transition) {
        c(resource, null);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        e(errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        g(placeholder);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}
