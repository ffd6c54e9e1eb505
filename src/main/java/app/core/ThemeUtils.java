/*
 * Static helpers that read colors from the current theme. getThemeColor and getThemeColorStateList
 * resolve one attribute through the shared one-slot TINT_ATTRS array. getDisabledThemeColor first
 * tries the disabled state of a stateful list. Otherwise it scales the theme color's alpha by a
 * float read from the theme. checkAppCompatTheme only logs an error; it does not throw.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * Each thread gets one reusable TypedValue, created on first use in getDisabledThemeColor.
     */
    public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal();
    public static final int[] DISABLED_STATE_SET = new int[]{-16842910};
    public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
    public static final int[] PRESSED_STATE_SET = new int[]{16842919};
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] TINT_ATTRS = new int[1];

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(vc2.j);
        try {
            // Index 117 of the vc2.j attribute array is the one checked. When it is missing, the
            // view's class is logged with an error and execution continues.
            if (!typedArray.hasValue(117)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("View ");
                stringBuilder.append(view.getClass());
                stringBuilder.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
                Log.e("ThemeUtils", stringBuilder.toString());
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released whether or not the check
            // logs.
            typedArray.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int i) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, i);
        // A stateful list supplies its color for DISABLED_STATE_SET, falling back to the list's
        // default color when no state matches.
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        TypedValue typedValue = (TypedValue) TL_TYPED_VALUE.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            TL_TYPED_VALUE.set(typedValue);
        }
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        float f = typedValue.getFloat();
        i = getThemeColor(context, i);
        // The theme color's alpha is multiplied by the float and rounded. Example: alpha 255 and
        // float 0.5 give round(127.5) = 128, which ColorMath.f receives with the color.
        int round = Math.round(((float) Color.alpha(i)) * f);
        return ColorMath.f(i, round);
    }

    public static int getThemeColor(Context context, int i) {
        // The shared array's single slot is overwritten on every call before the attribute is
        // read.
        TINT_ATTRS[0] = i;
        TypedArray typedArray = context.obtainStyledAttributes(null, TINT_ATTRS);
        try {
            // If the attribute holds no color, 0 is returned. The value is read before finally
            // recycles the array.
            int color = typedArray.getColor(0, 0);
            return color;
        } finally {
            typedArray.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int i) {
        TINT_ATTRS[0] = i;
        TypedArray typedArray = context.obtainStyledAttributes(null, TINT_ATTRS);
        try {
            ColorStateList colorStateList;
            if (typedArray.hasValue(0)) {
                int resourceId = typedArray.getResourceId(0, 0);
                // A resource id is tried first, through context.getColorStateList. A null result,
                // a zero id or a missing value falls through to the array's own lookup, which can
                // return null.
                if (resourceId != 0) {
                    Object lock = DrawableResources.lock;
                    colorStateList = context.getColorStateList(resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            colorStateList = typedArray.getColorStateList(0);
            return colorStateList;
        } finally {
            typedArray.recycle();
        }
    }
}
