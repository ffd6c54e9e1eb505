/*
 * One listener class serving three kinds of animation ending, chosen by mode. Modes 0 and 1 finish
 * an item animator's removal or addition. Each detaches itself from the ViewPropertyAnimator,
 * reports the holder finished, drops it from the matching pending list and calls finishIfEmpty.
 * Any other mode treats item as a ViewGroup and the animator field as a BaseFragment. It ends the
 * view transition and hides the fragment view if a hide is pending.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    /**
     * Decides how the untyped item and animator fields are cast in every callback.
     */
    public final int mode;

    public final Object owner;
    public final Object item;
    public final View view;

    public final Object animator;

    /**
     * Always creates mode 0.
     */
    public TransitionEndListener(ItemAnimatorImpl owner, BaseViewHolder item, ViewPropertyAnimator animation, View view) {
        this.mode = 0;
        this.owner = owner;
        this.item = item;
        this.animator = animation;
        this.view = view;
    }

    public TransitionEndListener(int mode, View playerView, ItemAnimatorImpl owner, Object item, Object animator) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.view = playerView;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ItemAnimatorImpl itemAnimator;
        switch (this.mode) {
            case 0: {
                ((ViewPropertyAnimator) this.animator).setListener((Animator.AnimatorListener) null);
                this.view.setAlpha(1.0F);
                itemAnimator = (ItemAnimatorImpl)this.owner;
                BaseViewHolder holder = (BaseViewHolder)this.item;
                itemAnimator.dispatchFinished(holder);
                itemAnimator.pendingRemovals.remove(holder);
                // Called after the holder leaves pendingRemovals, so the emptiness check sees the
                // updated list.
                itemAnimator.finishIfEmpty();
                return;
            }
            case 1: {
                ((ViewPropertyAnimator)this.animator).setListener((Animator.AnimatorListener)null);
                itemAnimator = (ItemAnimatorImpl)this.owner;
                BaseViewHolder holder = (BaseViewHolder)this.item;
                itemAnimator.dispatchFinished(holder);
                itemAnimator.pendingAdditions.remove(holder);
                itemAnimator.finishIfEmpty();
                return;
            }
            default: {
                ViewGroup container = (ViewGroup)this.item;
                container.endViewTransition(this.view);
                // Removes this listener from the Animator that just ended, the parameter rather
                // than the field.
                animator.removeListener(this);
                BaseFragment baseFragment = (BaseFragment)this.animator;
                View view = baseFragment.fragmentView;
                if (view != null && baseFragment.hidePending) {
                    // 8 is View.GONE, applied only when the fragment still has a view and a hide
                    // was requested.
                    view.setVisibility(8);
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1: {
                // Only mode 1 resets alpha on cancel; modes 0 and above use the adapter's default.
                this.view.setAlpha(1.0F);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default: {
                super.onAnimationStart(animator);
                return;
            }
        }
    }

}
