// Stand-in for SwipeDismissBehavior (Material Components): the settings of a swipe-to-dismiss
// gesture, as the library's drag callback reads them: swipeDirection the allowed direction (0 start
// to end, 1 end to start, 2 both), dragDismissThreshold the share of the width that dismisses,
// alphaStartSwipeDistance and alphaEndSwipeDistance the shares of the width where the view starts
// and ends fading; canSwipeDismissView(view) says whether a view may be swiped away.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public int swipeDirection = 2;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    /** The drag helper that slides a released view to rest; set while a swipe is handled. */
    public app.core.ViewDragHelper viewDragHelper;

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
