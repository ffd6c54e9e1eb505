/*
 * Abstract Drawable that also serves as a Drawable.Callback; subclasses implement
 * onDrawableChanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, Marker3 {
    public abstract void onDrawableChanged(Drawable drawable);
}
