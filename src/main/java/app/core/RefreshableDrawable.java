package app.core;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose state is rebuilt on request; DeferredAction 1 refreshes it and then redraws it.
 */
public abstract class RefreshableDrawable extends Drawable {
    public abstract void refresh(boolean animate);
}
