// Stand-in for SwipeDismissBehavior (Material Components): the settings of a swipe-to-dismiss
// gesture, as the library's drag callback reads them: c the allowed direction (0 both, 1 start to
// end, 2 end to start), d the share of the width that dismisses, e and f the shares of the width
// where the view starts and ends fading; r(view) says whether a view may be swiped away.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public int c = 2;
    public float d = 0.5f;
    public float e = 0f;
    public float f = 0.5f;
    /** The drag helper that slides a released view to rest; set while a swipe is handled. */
    public app.core.ViewDragHelper a;

    public void setSwipeDirection(int direction) {
        c = direction;
    }

    public boolean r(View view) {
        return true;
    }
}
