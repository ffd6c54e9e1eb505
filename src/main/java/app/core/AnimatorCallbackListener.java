/*
 * Forwards animator start and end events to an AnimatorHolder, according to a mode fixed at
 * construction. In mode 1 the end event runs the holder's handleAnimationEnd and then calls onEnd
 * on each registered UpdateTask. In mode 0 the start event walks the same callback list. Any other
 * mode and event pairing only calls the adapter's default.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimatorCallbackListener
        extends AnimatorListenerAdapter {
    public final AnimatorHolder owner;
    public final int mode;

    public AnimatorCallbackListener(AnimatorHolder holder, int mode) {
        this.mode = mode;
        this.owner = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            default: {
                super.onAnimationEnd(animator);
                return;
            }
            case 1: {
                super.onAnimationEnd(animator);
                AnimatorHolder holder = owner;
                AnimatorHolder.handleAnimationEnd(holder);
                // handleAnimationEnd runs before these checks, so it happens even when the
                // callback list is null or callbacks are disabled.
                if (holder.callbacks == null) return;
                if (holder.callbacksDisabled) return;
                // The callbacks field is cast to ArrayList, so it must hold an ArrayList of
                // UpdateTask whenever it is non-null.
                for (UpdateTask task : (ArrayList<UpdateTask>) holder.callbacks) {
                    task.onEnd();
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 0: {
                super.onAnimationStart(animator);
                AnimatorHolder holder = owner;
                if (holder.callbacks == null) return;
                if (holder.callbacksDisabled) return;
                for (UpdateTask task : (ArrayList<UpdateTask>) holder.callbacks) {
                    // entries are only null-checked on start
                    task.getClass();
                }
            }
        }
    }
}
