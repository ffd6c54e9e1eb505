/*
 * Runs a delayed step of a LongPressHelper's touch forwarding, chosen by mode. Mode 0 stops the
 * parent from intercepting touches; any other mode tries to take over the gesture.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {

    public final int mode;
    public final LongPressHelper listener;

    public LongPressRunnable(LongPressHelper listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LongPressHelper listener = this.listener;
        switch (mode) {
            case 0:
                ViewParent parent = listener.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                // Forwarding starts only if the view is enabled and not itself long-clickable, and
                // onForwardingStarted accepts; otherwise the view keeps its normal handling.
                listener.cancelPendingPress();
                View view = listener.view;
                boolean enabled = view.isEnabled();
                if (!enabled) {
                    return;
                }

                boolean longClickable = view.isLongClickable();
                if (longClickable) {
                    return;
                }

                boolean started = listener.onForwardingStarted();
                if (!started) {
                    return;
                }

                // cancel the source view's own touch handling now that events are forwarded
                view.getParent().requestDisallowInterceptTouchEvent(true);
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                view.onTouchEvent(cancelEvent);
                // The synthetic event is recycled because MotionEvent.obtain takes it from a
                // shared pool; forwarding is then marked active for the events that follow.
                cancelEvent.recycle();
                listener.forwarding = true;
        }

    }
}
