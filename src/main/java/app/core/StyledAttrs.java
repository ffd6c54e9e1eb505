/*
 * Wraps one TypedArray from obtainStyledAttributes. Each getter passes its index through
 * unchanged, so indexes follow the styleable array given to obtain, such as Styleables.IMAGE_VIEW.
 * Callers must call recycle once done, and TypedArray allows no reads after that.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** A view's styled attribute values, read by index into the attribute set they were obtained for. */
public final class StyledAttrs {
    public final Context context;
    public final TypedArray typedArray;

    public StyledAttrs(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttrs obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        // The default style resource is fixed at 0, so values come only from the XML attributes
        // and the defStyleAttr theme style.
        return new StyledAttrs(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    /**
     * The default comes back when the attribute is unset or holds no resource reference.
     */
    public int getResourceId(int index, int defaultValue) {
        return typedArray.getResourceId(index, defaultValue);
    }

    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }

    public int getInt(int index, int defaultValue) {
        return typedArray.getInt(index, defaultValue);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
