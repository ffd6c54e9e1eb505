/*
 * Runs on each frame of a ValueAnimator and branches on mode. Mode 0 only invalidates the parent
 * of the playlist container reached through target. Any other mode casts behavior and target,
 * binds the header, and applies the animator's current Integer value as the header's top/bottom
 * offset inside the CoordinatorLayout.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AnimatorUpdateHandler2 implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public final Object behavior;
    public final Object target;
    public final View header;

    public AnimatorUpdateHandler2(Object behavior, Object target, View header, int mode) {
        this.mode = mode;
        this.behavior = behavior;
        this.target = target;
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                ((View) ((Playlist) ((ResultHolder2) this.target).playlist).container.getParent()).invalidate();
                return;
            default: {
                // The fields are typed Object so one class serves both modes. This branch needs an
                // AppBarLayout.BaseBehavior and a CoordinatorLayout, and the animator must produce
                // Integer values.
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this.behavior;
                CoordinatorLayout layout = (CoordinatorLayout) this.target;
                KeyBinder.bind(this.header);
                baseBehavior.setHeaderTopBottomOffset(layout, null, (Integer) animator.getAnimatedValue());
                return;
            }
        }
    }
}
