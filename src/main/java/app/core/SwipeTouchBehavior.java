/*
 * Coordinator behavior that follows one vertical touch pointer. onInterceptTouchEvent reads the
 * touch slop on first use, claims a move once it passes the slop while a drag is flagged, and
 * clears dragging on each down. onTouchEvent hands tracking to another pointer, resets on up or
 * cancel, and records move positions. Both methods share activePointerId, lastTouchY and
 * isDragging, and both feed the velocity tracker when one exists.
 */
package app.core;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeTouchBehavior extends CoordinatorBehavior {
    /**
     * -1 means no pointer is being followed.
     */
    public int activePointerId = -1;
    /**
     * -1 means the slop has not been read from the view configuration yet.
     */
    public int touchSlop = -1;
    public int lastTouchY;
    public boolean isDragging;
    public VelocityTracker velocityTracker;

    public SwipeTouchBehavior() {
    }

    public SwipeTouchBehavior(int i) {
        super(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final View child, final MotionEvent ev) {
        if (touchSlop < 0) {
            // Read once from the parent's context and reused afterwards.
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == -1) {
                return false;
            }

            // The pointer may have lifted since it was recorded, so a missing index means no
            // intercept.
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            final int dy = y - lastTouchY;
            // Example: slop 8 and lastTouchY 100. A y of 109 gives dy 9, which claims the gesture
            // and sets lastTouchY to 109. A y of 108 gives dy 8, which is not enough.
            if (Math.abs(dy) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Uses the same -1 value that the other pointer checks test for.
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            ev.getX();
            ev.getY();
            // No drag hook is here to accept the child, so a down starts no drag.
            isDragging = false;
        } else if (velocityTracker != null) {
            // Events other than down are added to the tracker, but only when one exists.
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(final View child, final MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP: {
                // When the active pointer lifts, tracking moves to the other one: index 1 if index 0
                // lifted, otherwise index 0.
                if (ev.getPointerId(ev.getActionIndex()) == activePointerId) {
                    int newPointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Adding 0.5 before the int cast rounds a non-negative y to the nearest pixel,
                    // for example 10.6 becomes 11.
                    lastTouchY = (int) (ev.getY(newPointerIndex) + 0.5f);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityTracker.getYVelocity(activePointerId);
                    ViewUtils.verify(child);
                    throw null;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up without a tracker and cancel both clear dragging, drop the pointer, and
                // recycle and release the tracker.
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // A move whose pointer is gone returns at once, before the tracker sees the event.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                lastTouchY = (int) ev.getY(pointerIndex);
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // The result reflects only the isDragging flag, which this method itself only ever clears.
        return isDragging;
    }
}
