/*
 * Callback holding up to three transition targets, each paired with its list of views, and the
 * TransitionImpl that updates them. b calls updateTargets for each non-null target in the order
 * first, second, third, passing that target's views and null; a null target is skipped. c detaches
 * this object from the transition it is given.
 */
package app.core;

import java.util.ArrayList;

public final class ThreeTargetTransition extends z13 {
    public final TransitionImpl transitionManager;
    public final Object firstTarget;
    public final ArrayList firstViews;
    public final Object secondTarget;
    public final ArrayList secondViews;
    public final Object thirdTarget;
    public final ArrayList thirdViews;

    public ThreeTargetTransition(TransitionImpl transitionManager, Object firstTarget, ArrayList firstViews,
                                 Object secondTarget, ArrayList secondViews, Object thirdTarget, ArrayList thirdViews) {
        this.transitionManager = transitionManager;
        this.firstTarget = firstTarget;
        this.firstViews = firstViews;
        this.secondTarget = secondTarget;
        this.secondViews = secondViews;
        this.thirdTarget = thirdTarget;
        this.thirdViews = thirdViews;
    }

    @Override
    public final void b() {
        TransitionImpl manager = this.transitionManager;
        Object first = this.firstTarget;
        if (first != null) {
            manager.updateTargets(first, this.firstViews, null);
        }
        Object second = this.secondTarget;
        if (second != null) {
            manager.updateTargets(second, this.secondViews, null);
        }
        Object third = this.thirdTarget;
        if (third != null) {
            manager.updateTargets(third, this.thirdViews, null);
        }
    }

    @Override
    public final void c(TransitionHandle transition) {
        // Removes only this object; any other listeners on the transition stay attached.
        transition.removeListener(this);
    }
}
