/*
 * Animator listener for one half of an animation pair in an AnimationInfo: kind 0 handles the old
 * holder and any other kind handles the new one. When the animation ends, the listener detaches
 * itself and resets the view's alpha and translation. It then reports the finish to the
 * ItemAnimatorImpl, drops the holder from activeAnimations, and has the animator check whether all
 * animations are done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ItemAnimatorImpl adapter;
    public final ViewPropertyAnimator animator;
    public final AnimationInfo holder;
    public final View view;

    public RemoveAnimationListener(ItemAnimatorImpl itemAnimator, AnimationInfo animationInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        super();
        this.kind = i;
        this.adapter = itemAnimator;
        this.holder = animationInfo;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ItemAnimatorImpl adapter = this.adapter;
        AnimationInfo animationInfo = this.holder;
        View view = this.view;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (this.kind) {
            case 0: {
                // The listener is detached first because a ViewPropertyAnimator is reused for its
                // view, and a later animation would otherwise call this listener again.
                viewPropertyAnimator.setListener(null);
                // Restores full opacity and zero offset so the view is left in its resting state
                // for reuse.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                adapter.dispatchAnimationFinished(animationInfo.oldHolder);
                // The holder is removed before checkAndFinish so the completion check no longer
                // counts this animation.
                adapter.activeAnimations.remove(animationInfo.oldHolder);
                adapter.checkAndFinish();
                return;
            }
            default: {
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                adapter.dispatchAnimationFinished(animationInfo.newHolder);
                adapter.activeAnimations.remove(animationInfo.newHolder);
                adapter.checkAndFinish();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ItemAnimatorImpl adapter = this.adapter;
        AnimationInfo animationInfo = this.holder;
        switch (this.kind) {
            case 0: {
                // Start only reads the holder; no start notification is sent for either kind.
                BaseViewHolder remove = animationInfo.oldHolder;
                adapter.getClass();
                return;
            }
            default: {
                BaseViewHolder viewHolder = animationInfo.newHolder;
                adapter.getClass();
                return;
            }
        }
    }
}
