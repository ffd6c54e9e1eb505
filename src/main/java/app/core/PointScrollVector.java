/*
 * Gives the smooth scroller a unit vector pointing toward a target adapter position. It finds the
 * direction by comparing the target with the position of the layout manager's first child, and
 * returns null when there are no children.
 */
package app.core;

import android.graphics.PointF;

public final class PointScrollVector extends EdgeSmoothScroller {

    public final LinearLayoutManager2 layoutManager;

    public PointScrollVector(LinearLayoutManager2 layoutManager) {
        super(layoutManager);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (recyclerView.layout.getChildCount() == 0) {
            return null;
        }
        int firstVisibleChild = LayoutHelper.getPosition(layoutManager.getChildAt(0));
        int i = layoutManager.flags & 0x40000;
        // With bit 0x40000 of flags clear, a target before the first child gives -1 and any other
        // target gives 1; with the bit set the signs flip. First child 5 and target 9 give 1 when
        // clear and -1 when set.
        final int direction =  i != 0 ? targetPosition > firstVisibleChild ? -1 : 1 : targetPosition < firstVisibleChild ? -1 : 1;

        // Orientation 0 puts the direction on x; any other value puts it on y.
        if (layoutManager.orientation == 0) {
            return new PointF(direction, 0);
        } else {
            return new PointF(0, direction);
        }
    }
}
