/*
 * Feeds each frame of one ValueAnimator into one of four widgets, chosen by the kind code fixed at
 * construction. The target is cast to the type its kind expects, so kind and target must match and
 * the animator must produce Float values, or a ClassCastException is thrown. Kind 0 drives a
 * bottom sheet's shape interpolation, 1 sets a view's alpha, 2 sets a text field's collapsing-text
 * expansion fraction, and every other kind moves a seek bar's thumb.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                float interpolation = (Float)valueAnimator.getAnimatedValue();
                BottomSheetBehavior behavior = (BottomSheetBehavior)target;
                MaterialShapeDrawable drawable = behavior.materialShapeDrawable;
                // A bottom sheet without a shape drawable ignores the frame.
                if(drawable == null) {
                    break;
                }
                MaterialShapeDrawableState state = drawable.drawableState;
                // An unchanged value skips the redraw. Otherwise the path is marked dirty so the
                // drawable rebuilds its shape before invalidateSelf repaints it.
                if(state.interpolation != interpolation) {
                    state.interpolation = interpolation;
                    drawable.pathDirty = true;
                    drawable.invalidateSelf();
                }
                return;
            case 1:
                float alpha = (Float)valueAnimator.getAnimatedValue();
                ((AutoCompleteHolder)target).contentView.setAlpha(alpha);
                return;
            case 2:
                float fraction = (Float)valueAnimator.getAnimatedValue();
                ((TextInputLayout)target).collapsingTextHelper.setExpansionFraction(fraction);
                return;
            default:
                float thumbX = (Float)valueAnimator.getAnimatedValue();
                SignSeekBar seekBar = (SignSeekBar)target;
                seekBar.mThumbCenterX = thumbX;
                // This maps the thumb's pixel position back to a value: the distance along the
                // track times the value span per track length. For example, with mLeft 10,
                // mTrackLength 200, mDelta 100 and the thumb at 110, the offset is 50 and progress
                // becomes mMin + 50.
                float offset = (thumbX - seekBar.mLeft) * seekBar.mDelta / seekBar.mTrackLength;
                seekBar.mProgress = seekBar.mMin + offset;
                seekBar.invalidate();
        }
    }
}
