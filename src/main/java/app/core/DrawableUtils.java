/*
 * Four static lookups turn a resource id into a Drawable; the three Context forms are identical in
 * behaviour and resolve the drawable with that context's theme.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Drawables from the app's resources, in the context's theme. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Drawable resolveDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Drawable resolve(Context context, int id) {
        return context.getDrawable(id);
    }

    /**
     * Passing a null theme leaves any theme attributes the drawable refers to unresolved.
     */
    public static Drawable getDrawable(Resources resources, int id) {
        return resources.getDrawable(id, null);
    }
}
