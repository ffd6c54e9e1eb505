package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch event sent to its view.
 */
public final class TouchBlocker implements View.OnTouchListener {

    /**
     * Because of this, the view's click and long-click listeners never fire.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event as consumed, blocking further dispatch
        return true;
    }
}
