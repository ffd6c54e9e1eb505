package app.core;

import android.view.animation.Interpolator;

/**
 * The next scroll a SmoothScroller asks its list for: distance on each axis, its duration and
 * interpolator. changed marks that the values were set and the scroll should run.
 */
public class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
