package app.core;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers that older platform versions lacked. animatorMap holds per-view animators.
 */
public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewCompatHelper() {
    }

    /** View.LAYOUT_DIRECTION_LTR (0) or View.LAYOUT_DIRECTION_RTL (1). */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
