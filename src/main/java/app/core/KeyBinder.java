package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** String joins for queries and the drawables the multiscreen views are marked with. */
public final class KeyBinder {

    private KeyBinder() {
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /** The drawable to set on view, in the context's theme; the view's focus is left as it is. */
    public static Drawable getDrawable(View view, Context context, int drawableId) {
        return context.getDrawable(drawableId);
    }

    public static Drawable loadDrawable(View view, Context context, int drawableId) {
        return getDrawable(view, context, drawableId);
    }
}
