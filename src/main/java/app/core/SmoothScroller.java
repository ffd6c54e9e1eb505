package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list smooth scrollers. It aims at targetPosition of its owner list: while the
 * target is not laid out it moves toward it along computeScrollVectorForPosition, and once the
 * target view is found onTargetFound sets the last scroll. Speed is 25 ms per inch of screen.
 */
public abstract class SmoothScroller {
    /** Distance of one interim step toward a target that is not laid out yet. */
    public static final int SEEK_DISTANCE = 10000;

    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final float millisPerPixel;
    public RecyclerView owner;
    public int targetPosition = -1;
    public boolean running;

    public SmoothScroller(Context context) {
        this.millisPerPixel = 25.0f / context.getResources().getDisplayMetrics().densityDpi;
    }

    public int calculateTimeForDistance(int distance) {
        return (int) Math.ceil(Math.abs(distance) * this.millisPerPixel);
    }

    /** A decelerating scroll covers its distance in about three times the linear time. */
    public int computeDecelerationTime(int distance) {
        return (int) Math.ceil(calculateTimeForDistance(distance) / 0.3356);
    }

    public abstract PointF computeScrollVectorForPosition(int position);

    /** Moves one long step toward the target, or stops when there is no direction to go. */
    public void updateActionForInterimTarget(ScrollAction action) {
        PointF vector = computeScrollVectorForPosition(this.targetPosition);
        if (vector == null || (vector.x == 0.0f && vector.y == 0.0f)) {
            stop();
            return;
        }
        action.dx = (int) (vector.x * SEEK_DISTANCE);
        action.dy = (int) (vector.y * SEEK_DISTANCE);
        action.duration = (int) (calculateTimeForDistance(SEEK_DISTANCE) * 1.2f);
        action.interpolator = new LinearInterpolator();
        action.changed = true;
    }

    public abstract void onTargetFound(View view, ScrollState state, ScrollAction action);

    public void onStop() {
    }

    /** Ends a running scroll: onStop runs once, then the scroller lets go of its list. */
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        onStop();
        this.owner = null;
        this.targetPosition = -1;
    }
}
