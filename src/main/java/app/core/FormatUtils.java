package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * String joins for messages and queries, and the colours and backgrounds the keyboards and portal
 * forms give their keys and fields (from the owner's resources, see {@link ViewUtils3}).
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return concat(prefix, value);
    }

    /** The drawable to set on view, in the context's theme; the view's focus is left as it is. */
    public static Drawable getDrawable(View view, Context context, int drawableId) {
        return KeyBinder.getDrawable(view, context, drawableId);
    }

    public static Drawable loadDrawable(View view, Context context, int drawableId) {
        return getDrawable(view, context, drawableId);
    }

    public static Drawable createHighlight(View view, Context context, int drawableId) {
        return getDrawable(view, context, drawableId);
    }

    public static Drawable resolveDrawable(View view, Context context, int drawableId) {
        return getDrawable(view, context, drawableId);
    }

    /** Gives the key or field the drawable resource as its background. */
    public static void setButtonBackground(Object owner, int drawableId, View view) {
        ViewUtils3.setButtonBackground(owner, drawableId, view);
    }

    public static void setEditTextColor(Object owner, int colorId, TextView view) {
        ViewUtils3.setEditTextColor(owner, colorId, view);
    }

    public static void applyTextColor(Object owner, int colorId, TextView view) {
        ViewUtils3.setEditTextColor(owner, colorId, view);
    }

    public static void setEditHintColor(Object owner, int colorId, TextView view) {
        ViewUtils3.setEditHintColor(owner, colorId, view);
    }
}
