/*
 * Holds a view's left, top, right and bottom edge positions, set in the constructor or copied from
 * a view holder's itemView by captureBounds.
 */
package app.core;

public final class ViewBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ViewBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void captureBounds(BaseViewHolder baseViewHolder) {
        this.left = baseViewHolder.itemView.getLeft();
        this.top = baseViewHolder.itemView.getTop();
        this.right = baseViewHolder.itemView.getRight();
        this.bottom = baseViewHolder.itemView.getBottom();
    }

    /**
     * Side 1 tests left minus top, and any other side tests right minus bottom; the result is true
     * when the difference exceeds 1. For example, left 5 and top 3 give true.
     */
    public final boolean hasExtraSpace(int side) {
        if (side == 1) {
            return ((left - top) > 1);
        } else {
            return ((right - bottom) > 1);
        }
    }
}
