/*
 * Hides one group of the owner's views when an animation ends, but only if that group's alpha
 * field is exactly zero. The kind chosen at construction picks the group: 0 uses the first list
 * and alpha, 1 the second, and any other value the third. Only the end callback does anything; the
 * start and repeat callbacks are empty.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener3
implements Animation.AnimationListener {
    public final int kind;
    public final AnimatedView owner;

    public AnimationEndListener3(AnimatedView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.kind == 0) {
            // A nonzero alpha leaves every view in the group as it is, so visibility changes only
            // when the group's alpha is 0.
            if (this.owner.firstAlpha != 0.0f) return;
            int n = 0;
            while (n < this.owner.firstViews.size()) {
                ((View)this.owner.firstViews.get(n)).setVisibility(8);
                ++n;
            }
            return;
        }
        if (this.kind == 1) {
            if (this.owner.secondAlpha != 0.0f) return;
            int n = 0;
            while (n < this.owner.secondViews.size()) {
                ((View)this.owner.secondViews.get(n)).setVisibility(8);
                ++n;
            }
            return;
        }
        if (this.owner.thirdAlpha != 0.0) return;
        int n = 0;
        while (n < this.owner.thirdViews.size()) {
            ((View)this.owner.thirdViews.get(n)).setVisibility(8);
            ++n;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
