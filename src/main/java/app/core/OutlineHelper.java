/*
 * Supplies view outlines for two shapes chosen by the shape field. Shape 0 is for a Chip: it
 * copies the chip drawable's outline, or makes the outline fully transparent when there is no
 * drawable. Any other value is for a CircleImageView: it uses a round rectangle over the border
 * bounds unless circular transformation is disabled.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OutlineHelper extends ViewOutlineProvider {
    public final View target;
    public int shape;

    public OutlineHelper(View view, int i2) {
        this.shape = i2;
        this.target = view;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View outlineOwner, Outline outlineOut) {
        int i = this.shape;
        View view = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip)view;
                ChipDrawable startPosition = chip.chipDrawable;
                if (startPosition != null) {
                    startPosition.getOutline(outlineOut);
                    return;
                } else {
                    outlineOut.setAlpha(0.0f);
                    return;
                }
            default:
                CircleImageView circleImageView = (CircleImageView)view;
                if (circleImageView.mDisableCircularTransformation) {
                    // With the circle disabled, the standard background-based outline provider is
                    // used instead.
                    BACKGROUND.getOutline(outlineOwner, outlineOut);
                    return;
                }
                Rect rect = new Rect();
                circleImageView.mBorderRect.roundOut(rect);
                // A corner radius of half the width makes a circle when the rounded border rect is
                // square; for example, a 100 by 100 rect gives radius 50.
                outlineOut.setRoundRect(rect, rect.width() / 2.0f);
                return;
        }
    }

    /**
     * Builds the circle variant; the delegated constructor has already set the shape to 1.
     */
    public OutlineHelper(CircleImageView circleImageView) {
        this(circleImageView, 1);
        this.shape = 1;
    }
}
