package app.core;

import android.view.View;

/**
 * Static view checks usable without an instance.
 */
public abstract class ViewHelper {

    /**
     * True when the view has at least one click listener.
     */
    public static boolean hasClickListeners(View v) {
        return v.hasOnClickListeners();
    }
}
