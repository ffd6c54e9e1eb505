/*
 * Keeps the child views laid out in one lane of a StaggeredGridLayoutManager and answers edge and
 * visibility queries about them. The start and end lines are cached in cachedStart and cachedEnd,
 * where Integer.MIN_VALUE means not yet computed. getStartLine and getEndLine fill these caches
 * from the first or last view through the manager's r, and clear resets them. The manager's w flag
 * reverses the scan order of the search methods.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredLane {
    public final ArrayList views;
    public int cachedStart;
    public int cachedEnd;
    public int lastPosition;
    public final int laneIndex;
    public final StaggeredGridLayoutManager manager;


    public StaggeredLane(StaggeredGridLayoutManager manager, int laneIndex) {
        this.manager = manager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.lastPosition = 0;
        this.laneIndex = laneIndex;
    }

    /**
     * The cast throws ClassCastException for a view whose layout params are not a SizedRequest.
     */
    public static SizedRequest layoutParamsOf(View view) {
        return (SizedRequest) view.getLayoutParams();
    }

    public final void updateEnd() {
        ArrayList views = this.views;
        // Reads the last element without a size check, so callers must make sure views is
        // non-empty, as getEndLine does.
        View lastView = (View) views.get(views.size() - 1);
        SizedRequest params = layoutParamsOf(lastView);
        this.cachedEnd = this.manager.r.b(lastView);
        // getClass() has no effect here except throwing NullPointerException when the view has no
        // layout params.
        params.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.lastPosition = 0;
    }

    public final int findFirstVisiblePosition() {
        if (this.manager.w) {
            return this.findPartiallyVisible(this.views.size() - 1, -1);
        } else {
            return this.findPartiallyVisible(0, this.views.size());
        }
    }

    public final int findLastVisiblePosition() {
        if (this.manager.w) {
            return this.findPartiallyVisible(0, this.views.size());
        } else {
            return this.findPartiallyVisible(this.views.size() - 1, -1);
        }
    }

    /**
     * Scans from start toward end (end excluded), in either direction. Returns LayoutManager.N of
     * the first view that overlaps the range r.h() to r.f() while crossing one of its bounds, or
     * -1 if none does. With bounds 0 and 1000, a child at 950..1100 matches, while one at 100..300
     * lies fully inside and is skipped.
     */
    public final int findPartiallyVisible(int start, int end) {
        StaggeredGridLayoutManager manager = this.manager;
        int startAfterPadding = manager.r.h();
        int endAfterPadding = manager.r.f();
        int position = -1;
        int step = end > start ? 1 : -1;
        for (int i = start; i != end; i += step) {
            View view = (View) this.views.get(i);
            int childStart = manager.r.d(view);
            int childEnd = manager.r.b(view);
            boolean startsBeforeEnd = childStart <= endAfterPadding;
            boolean endsAfterStart = childEnd >= startAfterPadding;
            // overlaps the visible range but is cut off at one of its edges
            if (startsBeforeEnd && endsAfterStart && (childStart < startAfterPadding || childEnd > endAfterPadding)) {
                position = LayoutManager.N(view);
                break;
            }
        }

        return position;
    }

    public final int getEndLine(int defaultValue) {
        if (this.cachedEnd != Integer.MIN_VALUE) {
            return this.cachedEnd;
        } else if (this.views.size() == 0) {
            return defaultValue;
        } else {
            this.updateEnd();
            return this.cachedEnd;
        }
    }

    /**
     * direction -1 walks from the front, and any other value walks from the back. It returns the
     * last view passed before reaching one at or beyond position, or one without focusable
     * content, and null if the first view checked stops the walk. For example, with w false,
     * direction -1, positions 3, 5, 7 and position 6, it returns the view at 5.
     */
    public final View findFirstPartialView(int position, int direction) {
        ArrayList views = this.views;
        StaggeredGridLayoutManager manager = this.manager;
        View candidate = null;
        if (direction == -1) {
            int size = views.size();
            int index = 0;
            while (index < size) {
                View view = (View) views.get(index);
                if (manager.w && LayoutManager.N(view) <= position || !manager.w && LayoutManager.N(view) >= position || !view.hasFocusable()) {
                    return candidate;
                }
                index++;
                candidate = view;
            }
            return candidate;
        }
        int index = views.size() - 1;
        while (index >= 0) {
            View view = (View) views.get(index);
            if (manager.w && LayoutManager.N(view) >= position || !manager.w && LayoutManager.N(view) <= position || !view.hasFocusable()) {
                break;
            }
            index--;
            candidate = view;
        }
        return candidate;
    }

    public final int getStartLine(int defaultValue) {
        if (this.cachedStart != Integer.MIN_VALUE) {
            return this.cachedStart;
        } else if (this.views.size() == 0) {
            return defaultValue;
        } else {
            View firstView = (View) this.views.get(0);
            SizedRequest params = layoutParamsOf(firstView);
            this.cachedStart = this.manager.r.d(firstView);
            params.getClass();
            return this.cachedStart;
        }
    }
}
