/*
 * Forwards an animator's start, end and cancel events to the callback, which must be an
 * AnimationGroupListener or each event throws ClassCastException; only cancel passes along the
 * stored view, cast to View.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationGroupAdapter extends AnimatorListenerAdapter {
    public final Object view;
    public final Object callback;
    public final Object first;

    /**
     * Arguments are stored as first, callback, view in that order; first is not read by these
     * methods.
     */
    public AnimationGroupAdapter(Object obj, Object obj2, Object obj3) {
        super();
        this.first = obj;
        this.callback = obj2;
        this.view = obj3;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ((AnimationGroupListener) this.callback).onCancel((View) this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((AnimationGroupListener) this.callback).onEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ((AnimationGroupListener) this.callback).onStart();
    }
}
