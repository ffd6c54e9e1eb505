package app.core;

import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the insets the window dispatched to a view's root.
 */
public final class RootInsetsCompat {
    private RootInsetsCompat() {
    }

    /** Null while the view is not attached. */
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        return WindowInsetsCompat.toWindowInsetsCompat(rootInsets, null);
    }
}
