/*
 * Turns colour resource ids into ARGB ints or ColorStateLists, resolved in the given context's
 * theme; getColor, resolve and resolveColor all make the same Context.getColor call, so they give
 * equal results.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

/** Colours from the app's resources, in the context's theme. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int resolve(Context context, int id) {
        return context.getColor(id);
    }

    public static int resolveColor(Context context, int id) {
        return context.getColor(id);
    }

    /**
     * The null theme means theme attributes inside the list are not resolved against any theme.
     */
    public static ColorStateList getColorStateList(Resources resources, int id) {
        return resources.getColorStateList(id, null);
    }
}
