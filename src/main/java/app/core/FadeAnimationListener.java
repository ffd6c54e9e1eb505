/*
 * Animation listener with two modes chosen by the constructor. Type 1 drives a single FadeTarget's
 * view visibility. Type 0 tracks an AnimationGroup: it forwards only the first start to the
 * group's listener, and once the number of finishes equals the group's item count it forwards the
 * finish. The fields done and position mean different things in each mode.
 */
package app.core;

import android.view.View;

public final class FadeAnimationListener extends AnimationListenerBase {

    public final Object instance;
    public final int type;

    public boolean done;
    public int position;

    // Shows the target's view on start and applies the given visibility on end unless cancelled
    public FadeAnimationListener(FadeTarget target, int visibility) {
        this.type = 1;
        this.instance = target;
        this.position = visibility;
    }

    // Counts finished animations of the group and reports start and end to its listener
    public FadeAnimationListener(AnimationGroup r2) {
        this.type = 0;
        this.instance = r2;
        this.position = 0;
    }

    @Override
    public final void onCancel(View viewperformAction) {
        // A cancel in view mode marks done, so onFinish leaves the visibility alone; group mode
        // ignores cancels.
        if (type != 0)
            done = true;
    }

    @Override
    public final void onFinish() {

        if (type != 0) {
            if (!done)
                ((FadeTarget) instance).view.setVisibility(position);
            return;
        }

        // Example: with 3 items, the third onFinish notifies the listener and resets position,
        // done and running, so the group can run again.
        position++;
        AnimationGroup group = (AnimationGroup) instance;
        if (position == group.items.size()) {
            if (group.listener != null)
                group.listener.onFinish();

            position = 0;
            done = false;
            group.running = false;
        }
    }

    @Override
    public final void onStart() {
        if (type != 0) {
            ((FadeTarget) instance).view.setVisibility(View.VISIBLE);
            return;
        }
        // done ensures that only the first item's start reaches the listener.
        if (!done) {
            done = true;

            AnimationGroup group = (AnimationGroup) instance;
            if (group.listener != null)
                group.listener.onStart();
        }
    }
}
