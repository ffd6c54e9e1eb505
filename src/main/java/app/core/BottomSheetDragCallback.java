package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

/**
 * Drag callback for the sheet view; every decision reads or updates fields of the behavior passed
 * to the constructor.
 */
public final class BottomSheetDragCallback extends NetworkUtils {
    public final BottomSheetBehavior<?> behavior;

    public BottomSheetDragCallback(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    /**
     * Must return the same upper limit that clampViewPositionVertical uses: F when v is set,
     * otherwise t.
     */
    @Override
    public final int getViewVerticalDragRange() {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        return bottomSheetBehavior.v ? bottomSheetBehavior.F : bottomSheetBehavior.t;
    }

    /**
     * Only state 1 (dragging) is acted on, and only when x is set; all other states are ignored.
     */
    @Override
    public final void onStateChanged(int state) {
        if (state == 1) {
            BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.x) {
                bottomSheetBehavior.B(1);
            }
        }
    }

    /**
     * Forwards each new top while the view moves; left is not passed on because horizontal
     * position is pinned.
     */
    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        this.behavior.u(top);
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Settle into a state chosen from the release velocity and the current position.
        int targetState = 6;
        BottomSheetBehavior<?> bottomSheetBehavior;
        int targetTop;
        // Upward fling: with b set go to q as expanded; otherwise stop at r unless the top is
        // already at or above r, then go to p.
        if (yVelocity < 0.0f) {
            bottomSheetBehavior = this.behavior;
            if (!bottomSheetBehavior.b) {
                int top = view.getTop();
                int threshold = bottomSheetBehavior.r;
                if (top > threshold) {
                    targetTop = threshold;
                } else {
                    targetTop = bottomSheetBehavior.p;
                    targetState = 3;
                }
            } else {
                targetTop = bottomSheetBehavior.q;
                targetState = 3;
            }
        } else {
            int top;
            bottomSheetBehavior = this.behavior;
            // Downward or zero velocity: the hide path runs only when v is set and E accepts this
            // release.
            if (bottomSheetBehavior.v && bottomSheetBehavior.E(view, yVelocity)) {
                // A fast, mainly vertical fling above 500 hides at once; slower releases hide only
                // below the midpoint, e.g. w() 100 and F 900 give 500.
                if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > 500.0f) {
                    targetTop = bottomSheetBehavior.F;
                    targetState = 5;
                } else if (view.getTop() <= (bottomSheetBehavior.w() + bottomSheetBehavior.F) / 2) {
                    if (bottomSheetBehavior.b) {
                        targetTop = bottomSheetBehavior.q;
                        targetState = 3;
                    } else if (Math.abs(view.getTop() - bottomSheetBehavior.p) < Math.abs(view.getTop() - bottomSheetBehavior.r)) {
                        targetTop = bottomSheetBehavior.p;
                        targetState = 3;
                    } else {
                        targetTop = bottomSheetBehavior.r;
                    }
                } else {
                    targetTop = bottomSheetBehavior.F;
                    targetState = 5;
                }
            } else {
                // No vertical speed, or a mostly sideways release: settle at whichever target is
                // nearest the current top.
                if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    top = view.getTop();
                    if (bottomSheetBehavior.b) {
                        if (Math.abs(top - bottomSheetBehavior.q) < Math.abs(top - bottomSheetBehavior.t)) {
                            targetTop = bottomSheetBehavior.q;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.t;
                            targetState = 4;
                        }
                    } else if (top < bottomSheetBehavior.r) {
                        if (top < Math.abs(top - bottomSheetBehavior.t)) {
                            targetTop = bottomSheetBehavior.p;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.r;
                        }
                    } else if (Math.abs(top - bottomSheetBehavior.r) < Math.abs(top - bottomSheetBehavior.t)) {
                        targetTop = bottomSheetBehavior.r;
                    } else {
                        targetTop = bottomSheetBehavior.t;
                        targetState = 4;
                    }
                } else if (bottomSheetBehavior.b || Math.abs((top = view.getTop()) - bottomSheetBehavior.r) >= Math.abs(top - bottomSheetBehavior.t)) {
                    targetTop = bottomSheetBehavior.t;
                    targetState = 4;
                } else {
                    targetTop = bottomSheetBehavior.r;
                }
            }
        }
        // Branches that end at r keep the default state 6 (half-expanded).
        bottomSheetBehavior.F(targetState, targetTop, view, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.y;
        // No capture while state is 1 or M is set, so a drag already under way is not taken over.
        if (state == 1 || bottomSheetBehavior.M) {
            return false;
        }
        // In state 3 with the pointer K, the child held by H is checked before the sheet may be
        // captured.
        if (state == 3 && bottomSheetBehavior.K == pointerId) {
            Reference<?> scrollingRef = bottomSheetBehavior.H;
            View scrollingChild = scrollingRef != null ? (View) scrollingRef.get() : null;
            // A child that can still scroll up keeps the touch.
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        // Capture only the exact view referenced by G; a null or cleared reference refuses.
        Reference<?> viewRef = bottomSheetBehavior.G;
        return viewRef != null && viewRef.get() == view;
    }

    /**
     * Returning the current left pins the sheet horizontally.
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        int minTop = bottomSheetBehavior.w();
        int maxTop = bottomSheetBehavior.v ? bottomSheetBehavior.F : bottomSheetBehavior.t;
        // Top is clamped to w() and the same limit as the drag range, e.g. with 100 and 900, 50
        // gives 100 and 950 gives 900.
        if (top < minTop) {
            return minTop;
        }
        return top > maxTop ? maxTop : top;
    }
}
