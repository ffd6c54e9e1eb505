/*
 * Moves a view so its position matches a stored layout position plus a target top offset.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;


public final class ViewOffsetHelper {

    public final View view;
    public int layoutLeft;
    public int layoutTop;
    public int targetTopOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Example: layoutTop 100, current top 130 and target 20 give -10, leaving the top at 120;
        // the left edge is always moved back to layoutLeft.
        int offsetTop = targetTopOffset - (view.getTop() - layoutTop);
        // value unused; the read only touches e93's static state
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        view.offsetTopAndBottom(offsetTop);
        view.offsetLeftAndRight(0 - (view.getLeft() - layoutLeft));
    }
}
