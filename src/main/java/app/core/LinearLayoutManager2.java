package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager of the leanback grids: it keeps the focused position, the flags of the
 * layout pass, the window alignment and the pending scrollers. Children are the host list's
 * children; their positions come from their holders.
 */
public class LinearLayoutManager2 extends RecyclerView.LayoutManager {

    /** Shared out-array of computeScrollDelta: [primary, secondary]. */
    public static final int[] scrollOffsets = new int[2];
    /** Shared rectangle for getItemBounds; only valid until its next use. */
    public static final Rect tempRect = new Rect();

    /** Main axis and second axis alignments (AxisAlignment / AxisInfo, cast by the callers). */
    public static final class WindowAlignment {
        public Object mainAxis;
        public Object secondAxis;
    }

    public static final class GridDirection {
        public boolean reversed;
    }

    /** State of the current layout pass. */
    public final class LayoutState {
        public boolean preLayout;

        public int getItemCount() {
            RecyclerView.Adapter adapter = hostView != null ? hostView.getAdapter() : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }
    }

    /** Hands out the host's view for an adapter position. */
    public final class Recycler {
        public View getViewForPosition(int position) {
            return findViewByPosition(position);
        }
    }

    /** Looks up the holder of a child of the host. */
    public final class HostList {
        public ItemHolder getViewHolder(View view) {
            return (ItemHolder) RecyclerView.getChildViewHolderInt(view);
        }
    }

    /** Edges of a child along the layout orientation, margins included. */
    public final class OrientationHelper {
        public int getDecoratedStart(View view) {
            ViewGroup.MarginLayoutParams lp = margins(view);
            return orientation == 0 ? view.getLeft() - lp.leftMargin : view.getTop() - lp.topMargin;
        }

        public int getDecoratedEnd(View view) {
            ViewGroup.MarginLayoutParams lp = margins(view);
            return orientation == 0 ? view.getRight() + lp.rightMargin : view.getBottom() + lp.bottomMargin;
        }
    }

    public final class ChildHelper {
        public int indexOfChild(View view) {
            return hostView != null ? hostView.indexOfChild(view) : -1;
        }
    }

    public RecyclerView hostView;
    public final LinearLayoutManager2 layout = this;
    public final WindowAlignment windowAlignment = new WindowAlignment();
    public final GridDirection gridDirection = new GridDirection();
    public final LayoutState state = new LayoutState();
    public final Recycler recycler = new Recycler();
    public final HostList recyclerView = new HostList();
    public final OrientationHelper orientationHelper = new OrientationHelper();
    public final ChildHelper childHelper = new ChildHelper();
    public ChildStateStore childStates;
    public EventListener eventListener;
    public SnapScroller pendingMoveScroller;
    public EdgeSmoothScroller activeScroller;
    public EdgeSmoothScroller pendingScroller;
    public int flags;
    public int focusPosition = -1;
    public int subFocusPosition;
    public int positionDelta;
    public int minPosition;
    public int numRows = 1;
    public int childVisibility = -1;
    public int secondaryScrollOffset;
    public int[] rowStarts = new int[1];
    public ChildSelectionListener selectionListener;

    /** Told when the focused child changes and when the selection has settled. */
    public interface ChildSelectionListener {
        void onChildSelected(View child, int position);
    }

    public LinearLayoutManager2(RecyclerView hostView, int orientation) {
        this.hostView = hostView;
        this.orientation = orientation;
    }

    static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(0, 0);
    }

    public static int getMeasuredWidthWithMargin(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    public static int getMeasuredHeightWithMargin(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    public int getChildCount() {
        return hostView != null ? hostView.getChildCount() : 0;
    }

    public View getChildAt(int index) {
        return hostView != null ? hostView.getChildAt(index) : null;
    }

    public View findViewByPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (RecyclerView.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    public boolean hasFocus() {
        return hostView != null && hostView.hasFocus();
    }

    public boolean hasFocusedChild() {
        return hostView != null && hostView.getFocusedChild() != null;
    }

    /** Start offset of a row on the second axis. */
    public int getRowStart(int row) {
        return row >= 0 && row < rowStarts.length ? rowStarts[row] : 0;
    }

    /** Places a measured child between start and end on the main axis, at secondStart on the other. */
    public void layoutChild(View view, int row, int start, int end, int secondStart) {
        int secondSize = orientation == 0 ? view.getMeasuredHeight() : view.getMeasuredWidth();
        if (orientation == 0) {
            view.layout(start, secondStart, end, secondStart + secondSize);
        } else {
            view.layout(secondStart, start, secondStart + secondSize, end);
        }
    }

    /** The host list scrolls its own content; nothing is cached here. */
    public void updateScrollLimits() {
    }

    public void updateChildAlignments(View view) {
    }

    /** Adds a child at index (-1 = end) unless the host already holds it. */
    public void addChildView(int index, View view, boolean disappearing) {
        if (hostView == null || view.getParent() == hostView) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        hostView.addView(view, index);
    }

    public void removeAndRecycle(View child, Recycler recycler) {
        if (hostView != null && child != null) {
            hostView.removeView(child);
        }
    }

    public void removeAndRecycleAt(Recycler recycler, int index, View child) {
        if (hostView != null && index >= 0) {
            hostView.removeViewAt(index);
        }
    }

    public void getItemBounds(View child, Rect rect) {
        ViewGroup.MarginLayoutParams lp = margins(child);
        rect.set(child.getLeft() - lp.leftMargin, child.getTop() - lp.topMargin,
                child.getRight() + lp.rightMargin, child.getBottom() + lp.bottomMargin);
    }

    public void dispatchChildSelected() {
        notifySelected();
    }

    public void notifySelected() {
        if (selectionListener != null) {
            selectionListener.onChildSelected(findViewByPosition(focusPosition), focusPosition);
        }
    }

    public void notifySelectionSettled() {
    }

    /** Scroll needed to bring the view to the start edge: offsets[0] main axis, offsets[1] second. */
    public boolean computeScrollDelta(View view, View childView, int[] offsets) {
        if (view == null || hostView == null) {
            return false;
        }
        int main = orientation == 0 ? view.getLeft() - hostView.getPaddingLeft() : view.getTop() - hostView.getPaddingTop();
        offsets[0] = main;
        offsets[1] = 0;
        return main != 0;
    }

    /** Makes the view the focused position and scrolls it in. */
    public void scrollToView(View view, boolean smooth) {
        int position = RecyclerView.getChildAdapterPosition(view);
        if (position >= 0) {
            focusPosition = position;
            subFocusPosition = 0;
        }
        scrollToSelection(position, 0, 0, smooth);
    }

    public void scrollToSelection(int position, int subPosition, int extra, boolean smooth) {
        if (hostView == null || position < 0) {
            return;
        }
        focusPosition = position;
        subFocusPosition = subPosition;
        if (smooth) {
            hostView.smoothScrollToPosition(position);
        } else {
            hostView.scrollToPosition(position);
        }
        View view = findViewByPosition(position);
        if (view != null && hostView.hasFocus()) {
            view.requestFocus();
        }
        notifySelected();
    }

    public boolean canMoveForward() {
        return focusPosition < state.getItemCount() - 1;
    }

    public boolean canMoveBackward() {
        return focusPosition > 0;
    }

    /**
     * Moves focus by up to `moves` rows toward their sign over focusable children and returns
     * the moves left.
     */
    public int consumeSelectionMoves(int moves, boolean preventScroll) {
        int position = focusPosition;
        while (moves != 0) {
            int next = position + (moves > 0 ? numRows : -numRows);
            View view = findViewByPosition(next);
            if (view == null || !view.hasFocusable()) {
                break;
            }
            position = next;
            moves += moves > 0 ? -1 : 1;
        }
        if (position != focusPosition) {
            focusPosition = position;
            subFocusPosition = 0;
            View view = findViewByPosition(position);
            if (view != null && hasFocus()) {
                view.requestFocus();
            }
            notifySelected();
        }
        return moves;
    }
}
