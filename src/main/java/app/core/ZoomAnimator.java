/*
 * Drives a view's focus zoom with one focus level between 0 and 1. Scale grows linearly from 1 to
 * the focused scale, and the same level feeds the shadow and, when enabled, a dim overlay colour.
 * animateTo either applies the end level at once or starts a TimeAnimator whose updates ease the
 * level from its current value to the target over duration milliseconds.
 */
package app.core;

import android.animation.TimeAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalvorio.modernz.R;

public class ZoomAnimator implements TimeAnimator.TimeListener {
    public final View target;
    public final int duration;
    public final LeanbackFrame shadowHelper;
    public final DimOverlay colorHelper;
    public final TimeAnimator timeAnimator = new TimeAnimator();
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final float scaleRange;
    public float focusLevel = 0.0f;
    public float startScale;
    public float deltaScale;

    public ZoomAnimator(View target, float focusedScale, boolean hasOverlay, int duration) {
        this.target = target;
        this.duration = duration;
        // Example: a focused scale of 1.1 gives 0.1, so level 0.5 scales the view by 1.05.
        scaleRange = focusedScale - 1.0f;
        shadowHelper = target instanceof LeanbackFrame ? (LeanbackFrame)target : null;
        timeAnimator.setTimeListener(this);
        if (hasOverlay) {
            colorHelper = DimOverlay.fromContext(target.getContext());
        } else {
            colorHelper = null;
        }
    }

    public final void animateTo(boolean focused, boolean immediate) {
        // Ending first stops any running animation so its updates cannot overwrite the new level;
        // an unchanged level starts nothing.
        this.timeAnimator.end();
        float target = focused ? 1.0f : 0.0f;
        if (immediate) {
            this.setFocusLevel(target);
        } else if (this.focusLevel != target) {
            this.startScale = this.focusLevel;
            this.deltaScale = target - this.startScale;
            this.timeAnimator.start();
        }
    }

    public void setFocusLevel(float lvl) {
        this.focusLevel = lvl;
        float scale = scaleRange * lvl + 1.0f;
        target.setScaleX(scale);
        target.setScaleY(scale);
        if (shadowHelper != null) {
            shadowHelper.setShadowFocusLevel(lvl);
        } else {
            // A view that is not a LeanbackFrame gets its shadow level through the object stored
            // under the lb_shadow_impl tag.
            LeanbackConfig.setShadowLevel(target.getTag(R.id.lb_shadow_impl), 3, lvl);
        }
        if (colorHelper != null) {
            colorHelper.applyDimLevel(lvl);
            int c = colorHelper.paint.getColor();
            if (shadowHelper != null) {
                shadowHelper.setOverlayColor(c);
            } else {
                // An existing ColorDrawable foreground is recoloured in place; any other
                // foreground is replaced.
                Drawable d = target.getForeground();
                if (d instanceof ColorDrawable) {
                    ((ColorDrawable)d).setColor(c);
                } else {
                    target.setForeground(new ColorDrawable(c));
                }
            }
        }
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animator, long totalTime, long deltaTime) {
        float fraction;
        // Once totalTime reaches duration the level lands exactly on the target and the animator
        // stops; a duration of 0 finishes on the first update.
        if (totalTime >= duration) {
            fraction = 1.0f;
            timeAnimator.end();
        } else {
            fraction = (float) ((double) totalTime / duration);
        }
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        setFocusLevel(fraction * deltaScale + startScale);
    }
}
