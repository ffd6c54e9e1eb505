/*
 * Extends FrameLayout layout params with one integer, position, which is read from XML attributes
 * or copied from another instance. Each child view can then carry this extra value alongside its
 * size and margins.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ChildLayoutParams extends FrameLayout.LayoutParams {
    public int position = 0;
    public ChildLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so width and height both wrap content.
        super(-2,-2);
    }

    public ChildLayoutParams(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableIds2.attrsE);
        // Reads index 0 of the attribute array; if the attribute is absent, position stays 0.
        this.position = a.getInt(0,0);
        a.recycle();
    }

    public ChildLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Params of another type bring no position, so it keeps its default of 0.
        super(layoutParams);
    }

    public ChildLayoutParams(ChildLayoutParams childLayoutParams) {
        // The cast picks the superclass constructor that copies margins; position is then copied
        // by hand.
        super((ViewGroup.MarginLayoutParams) childLayoutParams);
        this.position = childLayoutParams.position;
    }
}
