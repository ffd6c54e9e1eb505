package app.core;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

/**
 * Drag callback that moves the view horizontally only, captures one pointer at a time and fades
 * the view as it moves.
 */
public final class SwipeDismissCallback extends NetworkUtils {
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int startX;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        // -1 means no pointer has captured the view.
        this.activePointerId = -1;
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        int i2 = this.activePointerId;
        // While a pointer is dragging, other pointers cannot capture the view.
        return (i2 == -1 || i2 == i) && this.behavior.canSwipeDismissView(view);
    }

    @Override
    public final void onViewCaptured(View view, int i) {
        this.activePointerId = i;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps the parent from stealing the touch stream mid-drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        boolean shouldDismiss;
        int width;
        this.activePointerId = -1;
        int width2 = view.getWidth();
        // On a fling, swipeDirection 2 dismisses in either direction, 0 toward the end side
        // (right in LTR, left in RTL), and 1 toward the start side. Other values never
        // dismiss.
        if (f != 0.0f) {
            WeakHashMap weakHashMap = ViewCompat.animatorMap;
            boolean z = ViewCompatHelper.getLayoutDirection(view) == 1;
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            int i2 = swipeDismissBehavior.swipeDirection;
            if (i2 == 2) {
                shouldDismiss = true;
            } else if (i2 == 0) {
                shouldDismiss = z ? f < 0.0f : f > 0.0f;
            } else if (i2 != 1) {
                shouldDismiss = false;
            } else {
                shouldDismiss = z ? f > 0.0f : f < 0.0f;
            }
        } else {
            // With no velocity, the view is dismissed once it has moved at least width *
            // dragDismissThreshold from startX. For width 400 and 0.5, that is 200 px.
            int left = view.getLeft();
            int i3 = this.startX;
            shouldDismiss = Math.abs(left - i3) >= Math.round(((float) view.getWidth()) * this.behavior.dragDismissThreshold);
        }
        // A dismiss targets one full width past startX, in the direction the view moved. Otherwise
        // the view returns to startX.
        if (shouldDismiss) {
            int left2 = view.getLeft();
            int i4 = this.startX;
            if (left2 < i4) {
                width = i4 - width2;
            } else {
                width = i4 + width2;
            }
        } else {
            width = this.startX;
        }
        SwipeDismissBehavior swipeDismissBehavior2 = this.behavior;
        // The follow-up step is posted to the next animation frame only when
        // viewDragHelper.q returns true.
        if (swipeDismissBehavior2.viewDragHelper.q(width, view.getTop())) {
            PortalSession portalSession = new PortalSession(swipeDismissBehavior2, view, shouldDismiss);
            WeakHashMap weakHashMap2 = ViewCompat.animatorMap;
            ViewGroupCompat.postOnAnimation(view, portalSession);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        WeakHashMap weakHashMap = ViewCompat.animatorMap;
        boolean z = ViewCompatHelper.getLayoutDirection(view) == 1;
        int i2 = this.behavior.swipeDirection;
        int min;
        int max;
        // The allowed range is one width on the allowed side of startX, following the same
        // swipeDirection and RTL rules as a fling. Any other direction allows both sides.
        if (i2 == 0) {
            if (z) {
                min = this.startX - view.getWidth();
                max = this.startX;
            } else {
                min = this.startX;
                max = view.getWidth() + min;
            }
        } else if (i2 != 1) {
            min = this.startX - view.getWidth();
            max = view.getWidth() + this.startX;
        } else if (!z) {
            min = this.startX - view.getWidth();
            max = this.startX;
        } else {
            min = this.startX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, i), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Vertical position stays fixed.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Opaque up to startX + alphaStartSwipeDistance * width and transparent from startX +
        // alphaEndSwipeDistance * width, linear in between. For width 400, startX 0, start 0.1
        // and end 0.6, left 140 gives alpha 0.5.
        float f = (swipeDismissBehavior.alphaStartSwipeDistance * width) + this.startX;
        float width2 = (view.getWidth() * swipeDismissBehavior.alphaEndSwipeDistance) + this.startX;
        float f2 = i;
        if (f2 <= f) {
            view.setAlpha(1.0f);
        } else if (f2 >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((f2 - f) / (width2 - f))), 1.0f));
        }
    }
}
