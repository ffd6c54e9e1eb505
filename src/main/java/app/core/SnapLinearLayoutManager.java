/*
 * Linear layout manager for a ListOwner's list that scrolls to a position with a
 * ListSmoothScroller and reserves off-screen layout room from the list's own size.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapLinearLayoutManager extends LinearLayoutManager {

    public final ListOwner owner;
    /**
     * Kept apart from the orientation passed to super; 0 picks width for the extra space, any
     * other value height.
     */
    public final int orientation;

    public SnapLinearLayoutManager(ListOwner owner, final int layoutOrientation, final int horizontal) {
        super(layoutOrientation);
        this.owner = owner;
        this.orientation = horizontal;
    }

    @Override
    public final void O0(final RecyclerView recyclerView, final int y) {
        ListSmoothScroller scroller = new ListSmoothScroller(this, recyclerView.getContext(), 1);
        scroller.targetPosition = y;
        P0(scroller);
    }

    // Extra layout space on both sides equals the list's size along the scroll axis
    @Override
    public final void R0(final RecyclerState state, final int[] array) {
        if (orientation == 0) {
            // E.g. a list 1920 wide with orientation 0 yields 1920 before and 1920 after.
            array[0] = this.owner.listView.getWidth();
            array[1] = this.owner.listView.getWidth();
        } else {
            array[0] = this.owner.listView.getHeight();
            array[1] = this.owner.listView.getHeight();
        }
    }
}
