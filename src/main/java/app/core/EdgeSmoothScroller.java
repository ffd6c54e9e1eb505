/*
 * Smooth scroller for a LinearLayoutManager2. It raises short durations to a floor that scales
 * with distance over parent size, and builds the scroll action for a found target from the
 * manager's scroll delta. When stopped, it settles focus and selection on the target unless
 * pendingScroll is set. It also removes itself from the manager's active or pending scroller slot,
 * so neither keeps pointing at a stopped scroller.
 */
package app.core;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public abstract class EdgeSmoothScroller
        extends SmoothScroller {
    /**
     * While true, onStop skips scrollToTarget.
     */
    public boolean pendingScroll;
    public final LinearLayoutManager2 recyclerView;

    public EdgeSmoothScroller(LinearLayoutManager2 linearLayoutManager) {
        super(linearLayoutManager.hostView.getContext());
        this.recyclerView = linearLayoutManager;
    }

    @Override
    public final int calculateTimeForDistance(int n) {
        int n2 = super.calculateTimeForDistance(n);
        Object mainAxis = this.recyclerView.windowAlignment.mainAxis;
        // Enforce a minimum duration that grows with the distance.
        if (((AxisAlignment)mainAxis).parentSize > 0) {
            // Example: parentSize 1000 and distance 500 give a floor of 30 / 1000 * 500 = 15, so a
            // base time below 15 is raised to 15. When parentSize is 0 or less, the floor is
            // skipped, which also avoids dividing by zero.
            float minTime = 30.0f / ((AxisAlignment)mainAxis).parentSize * (float)n;
            if ((float)n2 < minTime) {
                n2 = (int)minTime;
            }
        }
        return n2;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!this.pendingScroll) {
            this.scrollToTarget();
        }
        LinearLayoutManager2 linearLayoutManager = this.recyclerView;
        if (linearLayoutManager.activeScroller == this) {
            linearLayoutManager.activeScroller = null;
        }
        if (linearLayoutManager.pendingScroller == this) {
            linearLayoutManager.pendingScroller = null;
        }
    }

    @Override
    public final void onTargetFound(View view, ScrollState scrollState, ScrollAction scrollAction) {
        int[] offsets = LinearLayoutManager2.scrollOffsets;
        LinearLayoutManager2 linearLayoutManager = this.recyclerView;
        // offsets is a static array shared by all instances, so this must not run concurrently.
        // When computeScrollDelta returns false, the action is left unchanged. Orientation 0 maps
        // offsets[0] to dx and offsets[1] to dy; any other orientation swaps them.
        if (linearLayoutManager.computeScrollDelta(view, null, offsets)) {
            int dx;
            int dy;
            if (linearLayoutManager.orientation == 0) {
                dx = offsets[0];
                dy = offsets[1];
            } else {
                dx = offsets[1];
                dy = offsets[0];
            }
            // Duration comes from the straight-line distance. Example: dx 30 and dy 40 give 50.
            int time = this.computeDecelerationTime((int)Math.sqrt(dy * dy + dx * dx));
            DecelerateInterpolator interpolator = this.decelerateInterpolator;
            scrollAction.dx = dx;
            scrollAction.dy = dy;
            scrollAction.duration = time;
            scrollAction.interpolator = interpolator;
            scrollAction.changed = true;
        }
    }

    /**
     * If the target view is not laid out, a non-negative target position is scrolled to directly
     * and a negative one is ignored. Otherwise focusPosition moves to the target, the view takes
     * focus if the manager has a focused child, and both selection callbacks fire in that order.
     */
    public void scrollToTarget() {
        int position = this.targetPosition;
        View view = this.owner.layoutManager.findViewByPosition(position);
        LinearLayoutManager2 linearLayoutManager = this.recyclerView;
        if (view == null) {
            int target = this.targetPosition;
            if (target >= 0) {
                linearLayoutManager.scrollToSelection(target, 0, 0, false);
            }
            return;
        }
        int current = linearLayoutManager.focusPosition;
        int target = this.targetPosition;
        if (current != target) {
            linearLayoutManager.focusPosition = target;
        }
        if (linearLayoutManager.hasFocusedChild()) {
            // Flag 0x20 is set only while focus is being requested.
            linearLayoutManager.flags |= 0x20;
            view.requestFocus();
            linearLayoutManager.flags &= ~0x20;
        }
        linearLayoutManager.notifySelected();
        linearLayoutManager.notifySelectionSettled();
    }
}
