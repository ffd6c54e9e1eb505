/*
 * Centers a RecyclerView child on the list. snapToCenterView finds the attached child whose center
 * is nearest the list's center and passes the remaining x and y offsets to the RecyclerView. The
 * offsets come from orientation helpers that are cached in the two helper fields and rebuilt
 * whenever the layout manager changes. recyclerView must be set before snapping; while it is null
 * or has no layout manager, snapToCenterView does nothing.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterSnapHelper extends SnapHelperBase {
    public RecyclerView recyclerView;

    public OrientationMarginHelper verticalHelper;
    public OrientationMarginHelper horizontalHelper;

    public final ScrollListener scrollListener = new ScrollListener(this);

    public static int distanceToCenter(
            @NonNull View view, @NonNull OrientationHelper helper) {
        // Returns the signed offset of the child's center from the center of the padded container,
        // using decorated bounds with margins; a positive value means the child sits past the
        // center. Example: start 100 and size 200 give a child center of 200, and padding 0 with
        // space 600 gives 300, so the result is -100. The integer halving rounds odd sizes down.
        int childCenter = helper.getDecoratedStartWithMargins(view)
                + (helper.getDecoratedMeasurementWithMargins(view) / 2);
        int containerCenter = helper.getStartPadding()
                + (helper.getTotalSpaceWithoutPadding() / 2);
        return childCenter - containerCenter;
    }

    /**
     * Returns {x, y} offsets. An axis the layout manager cannot scroll stays 0, so a list that
     * scrolls one way only ever moves along its own axis.
     */
    public final int[] calculateDistanceToCenter(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(@NonNull LayoutManager layoutManager) {
        // The cached helper is reused only while it was built for this same layout manager;
        // swapping managers makes the next call create a fresh one.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new OrientationMarginHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientationMarginHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    public final void snapToCenterView() {
        if (recyclerView != null) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View targetView = null;
                OrientationHelper helper = null;
                // When both axes scroll, the vertical helper wins, so the target is chosen by
                // vertical distance alone, although both offsets are applied afterwards.
                if (layoutManager.canScrollVertically()) {
                    helper = getVerticalHelper(layoutManager);
                } else if (layoutManager.canScrollHorizontally()) {
                    helper = getHorizontalHelper(layoutManager);
                }

                if (helper != null) {
                    // Pick the child whose center lies closest to the center of the list.
                    int childCount = layoutManager.getChildCount();
                    if (childCount != 0) {
                        int containerCenter = helper.getStartPadding()
                                + (helper.getTotalSpaceWithoutPadding() / 2);
                        // Starting at MAX_VALUE lets the first child always win. The strict <
                        // keeps the earliest child when two are equally close.
                        int closestDistance = Integer.MAX_VALUE;
                        for (int i = 0; i < childCount; i++) {
                            View child = layoutManager.getChildAt(i);
                            int childStart = helper.getDecoratedStartWithMargins(child);
                            int distance = Math.abs(helper.getDecoratedMeasurementWithMargins(child) / 2 + childStart - containerCenter);
                            if (distance < closestDistance) {
                                targetView = child;
                                closestDistance = distance;
                            }
                        }
                    }
                }

                if (targetView != null) {
                    int[] snapDistance = calculateDistanceToCenter(layoutManager, targetView);
                    // The call is skipped when the chosen child is already exactly centered.
                    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                        recyclerView.f0(snapDistance[0], snapDistance[1], false);
                    }
                }
            }
        }
    }
}
