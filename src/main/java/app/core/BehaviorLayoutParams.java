package app.core;

import android.widget.FrameLayout;

/**
 * Layout params of a CoordinatorLayout child: behavior is the object that reacts for the child
 * to its siblings and to the window insets, or null.
 */
public class BehaviorLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }
}
