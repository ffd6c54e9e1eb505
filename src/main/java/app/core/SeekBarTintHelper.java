/*
 * Adds a thumb and tick marks to a SeekBar, on top of SeekBarHelper's attribute handling.
 * loadFromAttributes reads the thumb, the tick-mark drawable and the tick tint from the seekBar
 * styleable. applyTickMarkTint applies the stored tint to the tick drawable, and drawTickMarks
 * paints one tick per step. The tint fields and their has-flags are shared state, so tinting is
 * applied only for values that were actually present in the attributes.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.jalvorio.modernz.R;

public final class SeekBarTintHelper extends SeekBarHelper {
    public final SeekBar seekBar;
    public Drawable tickMark = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // The defStyleAttr argument is ignored; seekBarStyle is passed instead, both to the base
        // class and to the styled-attribute lookup.
        super.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
        SeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] iArr = StyleableAttrs.seekBar;
        AppHelper obtainStyledAttributes = AppHelper.obtainStyled(context, attributeSet, iArr, R.attr.seekBarStyle);
        ViewStyleSupport.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), iArr, attributeSet, (TypedArray) obtainStyledAttributes.secondary, R.attr.seekBarStyle);
        Drawable cachedDrawable = obtainStyledAttributes.getCachedDrawable(0);
        if (cachedDrawable != null) {
            seekBar.setThumb(cachedDrawable);
        }
        Drawable drawableAttr = obtainStyledAttributes.getDrawableAttr(1);
        Drawable drawable2 = this.tickMark;
        // The old tick mark's callback is cleared before it is replaced, so it no longer
        // invalidates the SeekBar.
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.tickMark = drawableAttr;
        if (drawableAttr != null) {
            // The new drawable calls back into the SeekBar for redraws and takes on its layout
            // direction and current drawable state.
            drawableAttr.setCallback(seekBar);
            drawableAttr.setLayoutDirection(ViewCompatHelper.getLayoutDirection(seekBar));
            if (drawableAttr.isStateful()) {
                drawableAttr.setState(seekBar.getDrawableState());
            }
            // This first tint pass uses whatever tint was already stored; the final call in this
            // method repeats it with the tint just read.
            applyTickMarkTint();
        }
        seekBar.invalidate();
        if (obtainStyledAttributes.hasAttr(3)) {
            this.tintMode = TintUtils.parseTintMode(obtainStyledAttributes.getIntAttr(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (obtainStyledAttributes.hasAttr(2)) {
            this.tintList = obtainStyledAttributes.getColorStateListAttr(2);
            this.hasTintList = true;
        }
        // Attributes are recycled only after every index has been read.
        obtainStyledAttributes.recycleAttributes();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            if (this.hasTintList || this.hasTintMode) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other users of the same resource.
                Drawable mutate = drawable.mutate();
                this.tickMark = mutate;
                if (this.hasTintList) {
                    mutate.setTintList(this.tintList);
                }
                if (this.hasTintMode) {
                    this.tickMark.setTintMode(this.tintMode);
                }
                if (this.tickMark.isStateful()) {
                    this.tickMark.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        int i;
        if (this.tickMark != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                if (intrinsicWidth < 0) {
                    i = 1;
                } else {
                    i = intrinsicWidth / 2;
                }
                // Bounds are centered on the origin; a negative intrinsic size, meaning none is
                // defined, falls back to a half-size of 1 pixel.
                int i2 = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.tickMark.setBounds(-i, -i2, i, i2);
                float width = (seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight();
                int save = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                // Draws max + 1 ticks across the padded width, starting at the left padding. With
                // width 200, paddings of 10 and max 4, the spacing is 180 / 4 = 45 px, putting
                // ticks at 10, 55, 100, 145 and 190.
                for (int i3 = 0; i3 <= max; i3++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width / max, 0.0f);
                }
                // Restoring to the saved count undoes every translate made in the loop.
                canvas.restoreToCount(save);
            }
        }
    }
}
