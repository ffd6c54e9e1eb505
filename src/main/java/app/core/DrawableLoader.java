/*
 * Gives static access to drawables by resource id by handing off to DrawableUtils, and creates one
 * shared lock object when the class loads.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.WeakHashMap;

public abstract class DrawableLoader {
    public static final Object lock;

    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
        lock = new Object();
    }

    public static Drawable getDrawable(Context context, int i) {
        return DrawableUtils.getDrawable(context, i);
    }
}
