// Stand-in for CoordinatorLayout (androidx.coordinatorlayout): lays its children out as a
// FrameLayout does. mDrawStatusBarBackground records whether the last window insets
// (mLastInsets) had a top inset (the layout then draws its status-bar background);
// onChildViewsChanged(type) is the "children changed" pass, which only needs a redraw here since
// no behaviors are attached.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /** True while the applied window insets have a top inset. */
    public boolean mDrawStatusBarBackground;
    /** The window insets last applied to the layout. */
    public Object mLastInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called before each draw (type 0) and when children move; redraws the layout. */
    public final void onChildViewsChanged(int type) {
        invalidate();
    }
}
