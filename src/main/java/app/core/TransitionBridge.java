package app.core;

import android.graphics.Rect;
import android.view.View;

/** Transition helpers shared by fragment transitions. */
public final class TransitionBridge {
    /** Fills rect with the view's bounds in screen coordinates. */
    public static void getBoundsOnScreen(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
