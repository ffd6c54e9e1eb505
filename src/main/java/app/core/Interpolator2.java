package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/** Small static helpers (the key-text and colour ones are those of {@link ViewUtils3}). */
public class Interpolator2 {

    /** Fails when an entry is given: callers iterate lists that are meant to stay empty. */
    public static void failIfPresent(Object entry) {
        if (entry != null) {
            throw new IllegalStateException("unexpected entry: " + entry);
        }
    }

    public static boolean buttonTextEquals(TextView button, String text) {
        return ViewUtils3.buttonTextEquals(button, text);
    }

    public static boolean hasText(TextView view, String text) {
        return ViewUtils3.textEquals(view, text);
    }

    /** Types the key's text into the field. */
    public static void appendKeyText(TextView key, TextView target) {
        ViewUtils3.appendKeyText(key, target);
    }

    public static void setTextColorFromResource(Context context, int colorId, TextView view) {
        view.setTextColor(context.getColor(colorId));
    }

    public static long computeOffset(long step, long percent, long total, long unit) {
        return ViewUtils3.computeOffset(step, percent, total, unit);
    }

    public static Drawable focusAndGetDrawable(View view, Context context, int drawableId) {
        return ViewUtils3.focusAndGetDrawable(view, context, drawableId);
    }
}
