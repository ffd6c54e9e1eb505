package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Colours and drawables from the app's resources, resolved in the context's theme. The shared
 * lock object stands under the names its callers read before a lookup.
 */
public final class ColorRes {

    /** Shared lock of the resource lookups. */
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static final Object palette = lock;
    public static final Object value = lock;
    public static final Object shared = lock;
    public static final Object defaultColor = lock;

    private ColorRes() {
    }

    /** The colour resource id as an ARGB int, in the context's theme. */
    public static int getThemeColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
