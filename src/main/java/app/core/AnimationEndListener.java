/*
 * Animator listener whose action depends on its type code. With type 1, the end of the animation
 * makes the owning ProgressAnimator finish and then fires the owner's callback. With type 0, each
 * repeat moves the owner's frame index forward by four. All other type and event pairs only run
 * the adapter's default.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int animationType;
    public final ProgressAnimator owner;

    public AnimationEndListener(ProgressAnimator owner, int animationType) {
        super();
        this.animationType = animationType;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch (this.animationType) {
            case 1:
                super.onAnimationEnd(animator);
                ProgressAnimator owner = this.owner;
                owner.finishAnimation();
                owner.callback.onFinished();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
        switch (this.animationType) {
            case 0:
                super.onAnimationRepeat(animator);
                ProgressAnimator owner = this.owner;
                // The index wraps at the length of the spec's values; e.g. with 10 values, index 8
                // becomes (8+4)%10 = 2.
                owner.frameIndex = (owner.frameIndex + 4) % owner.spec.values.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
