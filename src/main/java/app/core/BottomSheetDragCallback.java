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
     * Must return the same upper limit that clampViewPositionVertical uses: parentHeight when
     * hideable is set, otherwise collapsedOffset.
     */
    @Override
    public final int getViewVerticalDragRange() {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        return bottomSheetBehavior.hideable ? bottomSheetBehavior.parentHeight : bottomSheetBehavior.collapsedOffset;
    }

    /**
     * Only state 1 (dragging) is acted on, and only when draggable is set; all other states are
     * ignored.
     */
    @Override
    public final void onStateChanged(int state) {
        if (state == 1) {
            BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.draggable) {
                bottomSheetBehavior.setStateInternal(1);
            }
        }
    }

    /**
     * Forwards each new top while the view moves; left is not passed on because horizontal
     * position is pinned.
     */
    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        this.behavior.dispatchOnSlide(top);
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Settle into a state chosen from the release velocity and the current position.
        int targetState = 6;
        BottomSheetBehavior<?> bottomSheetBehavior;
        int targetTop;
        // Upward fling: with fitToContents set go to fitToContentsOffset as expanded; otherwise
        // stop at halfExpandedOffset unless the top is already at or above it, then go to
        // expandedOffset.
        if (yVelocity < 0.0f) {
            bottomSheetBehavior = this.behavior;
            if (!bottomSheetBehavior.fitToContents) {
                int top = view.getTop();
                int threshold = bottomSheetBehavior.halfExpandedOffset;
                if (top > threshold) {
                    targetTop = threshold;
                } else {
                    targetTop = bottomSheetBehavior.expandedOffset;
                    targetState = 3;
                }
            } else {
                targetTop = bottomSheetBehavior.fitToContentsOffset;
                targetState = 3;
            }
        } else {
            int top;
            bottomSheetBehavior = this.behavior;
            // Downward or zero velocity: the hide path runs only when hideable is set and
            // shouldHide accepts this release.
            if (bottomSheetBehavior.hideable && bottomSheetBehavior.shouldHide(view, yVelocity)) {
                // A fast, mainly vertical fling above 500 hides at once; slower releases hide only
                // below the midpoint, e.g. getExpandedOffset() 100 and parentHeight 900 give 500.
                if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > 500.0f) {
                    targetTop = bottomSheetBehavior.parentHeight;
                    targetState = 5;
                } else if (view.getTop() <= (bottomSheetBehavior.getExpandedOffset() + bottomSheetBehavior.parentHeight) / 2) {
                    if (bottomSheetBehavior.fitToContents) {
                        targetTop = bottomSheetBehavior.fitToContentsOffset;
                        targetState = 3;
                    } else if (Math.abs(view.getTop() - bottomSheetBehavior.expandedOffset) < Math.abs(view.getTop() - bottomSheetBehavior.halfExpandedOffset)) {
                        targetTop = bottomSheetBehavior.expandedOffset;
                        targetState = 3;
                    } else {
                        targetTop = bottomSheetBehavior.halfExpandedOffset;
                    }
                } else {
                    targetTop = bottomSheetBehavior.parentHeight;
                    targetState = 5;
                }
            } else {
                // No vertical speed, or a mostly sideways release: settle at whichever target is
                // nearest the current top.
                if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    top = view.getTop();
                    if (bottomSheetBehavior.fitToContents) {
                        if (Math.abs(top - bottomSheetBehavior.fitToContentsOffset) < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                            targetTop = bottomSheetBehavior.fitToContentsOffset;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.collapsedOffset;
                            targetState = 4;
                        }
                    } else if (top < bottomSheetBehavior.halfExpandedOffset) {
                        if (top < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                            targetTop = bottomSheetBehavior.expandedOffset;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.halfExpandedOffset;
                        }
                    } else if (Math.abs(top - bottomSheetBehavior.halfExpandedOffset) < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                        targetTop = bottomSheetBehavior.halfExpandedOffset;
                    } else {
                        targetTop = bottomSheetBehavior.collapsedOffset;
                        targetState = 4;
                    }
                } else if (bottomSheetBehavior.fitToContents || Math.abs((top = view.getTop()) - bottomSheetBehavior.halfExpandedOffset) >= Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                    targetTop = bottomSheetBehavior.collapsedOffset;
                    targetState = 4;
                } else {
                    targetTop = bottomSheetBehavior.halfExpandedOffset;
                }
            }
        }
        // Branches that end at halfExpandedOffset keep the default state 6 (half-expanded).
        bottomSheetBehavior.startSettlingAnimation(targetState, targetTop, view, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.state;
        // No capture while state is 1 or ignoreEvents is set, so a drag already under way is not
        // taken over.
        if (state == 1 || bottomSheetBehavior.ignoreEvents) {
            return false;
        }
        // In state 3 with the pointer activePointerId, the child held by nestedScrollingChildRef
        // is checked before the sheet may be captured.
        if (state == 3 && bottomSheetBehavior.activePointerId == pointerId) {
            Reference<?> scrollingRef = bottomSheetBehavior.nestedScrollingChildRef;
            View scrollingChild = scrollingRef != null ? (View) scrollingRef.get() : null;
            // A child that can still scroll up keeps the touch.
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        // Capture only the exact view referenced by viewRef; a null or cleared reference refuses.
        Reference<?> viewRef = bottomSheetBehavior.viewRef;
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
        int minTop = bottomSheetBehavior.getExpandedOffset();
        int maxTop = bottomSheetBehavior.hideable ? bottomSheetBehavior.parentHeight : bottomSheetBehavior.collapsedOffset;
        // Top is clamped to getExpandedOffset() and the same limit as the drag range, e.g. with
        // 100 and 900, 50 gives 100 and 950 gives 900.
        if (top < minTop) {
            return minTop;
        }
        return top > maxTop ? maxTop : top;
    }
}
