/*
 * Starts and cancels a list of ViewAnimation items as one group. start applies the shared delay,
 * interpolator and listener to each item's view animator and then starts it, while cancel cancels
 * every item. The running flag turns a second start into a no-op until cancel clears it.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {
    public Interpolator interpolator;
    public AnimationGroupListener listener;
    public boolean running;
    public final ArrayList items = new ArrayList();
    /**
     * -1 means no group delay: start calls setDelay only for values of 0 or more, so items keep
     * whatever delay they already had.
     */
    public long delay = -1;
    /**
     * One listener built around this group; start hands it to each item only if listener is
     * non-null at that moment, so set listener before calling start.
     */
    public final FadeAnimationListener updateListener = new FadeAnimationListener(this);

    public final void cancel() {
        if (this.running) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((ViewAnimation) it.next()).cancel();
            }
            this.running = false;
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        Iterator it = this.items.iterator();
        // When an item's view reference yields null, the interpolator and start steps are skipped
        // for that item, but the delay and listener are still applied.
        while (it.hasNext()) {
            ViewAnimation viewAnimation = (ViewAnimation) it.next();
            long j = this.delay;
            if (j >= 0) {
                viewAnimation.setDelay(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = (View) viewAnimation.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                viewAnimation.setListener(this.updateListener);
            }
            View view2 = (View) viewAnimation.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.running = true;
    }
}
