/*
 * Runnable whose kind picks one of two jobs. For kind 0 it takes the he0 target's animator from
 * its current value down to 0. For any other kind it calls S0 on a StaggeredGridLayoutManager. The
 * target must match the kind, or the cast throws.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.he0;

public final class AnimationStarter implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationStarter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                he0 fastScrollDecoration = (he0) this.target;
                int i = fastScrollDecoration.A;
                ValueAnimator valueAnimator = fastScrollDecoration.z;
                // Only states 1 and 2 go on, and state 1 cancels the running animation first; any
                // other state returns with nothing changed.
                if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // State 3 is set before restarting, so another run during this animation finds
                // state 3 and returns at once.
                fastScrollDecoration.A = 3;
                // The animation starts from wherever the animator currently stands, so a cancelled
                // run continues toward 0 without a jump.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            default:
                ((StaggeredGridLayoutManager) this.target).S0();
                return;
        }
    }
}
