/*
 * Reads circular progress indicator settings from styled attributes, falling back to theme values
 * where an attribute is absent. The constructor resolves sizes first, then the indicator colors,
 * and then a track color that may be derived from the first indicator color, so that order must be
 * kept. Subclasses supply draw().
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalvorio.modernz.R;

public abstract class CircularIndicatorSpec {
   public int trackThickness;
   public int drawIndicator;
   public int[] indicatorColors;
   public int animationType;
   public int trackColor;
    public int growMode;

    public CircularIndicatorSpec(Context context, AttributeSet attrs) {
    this.indicatorColors = new int[0];
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        TypedArray obtainStyledAttributes = Assertions.obtainStyledAttributes(context, attrs, StyleableAttrs2.ATTRS_1, R.attr.circularProgressIndicatorStyle, R.style.Widget_MaterialComponents_CircularProgressIndicator);
        this.drawIndicator = NetworkUtils.getDimensionPixelSize(context, obtainStyledAttributes, 8, dimensionPixelSize);
        // The track thickness is capped at half the indicator size; for example, a size of 40 px
        // with a thickness attribute of 30 px gives 20.
        this.trackThickness = Math.min(NetworkUtils.getDimensionPixelSize(context, obtainStyledAttributes, 7, 0), this.drawIndicator / 2);
        this.animationType = obtainStyledAttributes.getInt(4, 0);
        this.growMode = obtainStyledAttributes.getInt(1, 0);
        int theme;
        // With no color attribute set, a single color is taken from the theme's colorPrimary, or
        // -1 if that cannot be resolved.
        if (!obtainStyledAttributes.hasValue(2)) {
            TypedValue t = NetworkUtils.resolveAttribute(context, R.attr.colorPrimary);
            int[] iArr = new int[1];
            if (t != null) {
                theme = t.data;
            } else {
                theme = -1;
            }
            iArr[0] = theme;
            this.indicatorColors = iArr;
        } else if (obtainStyledAttributes.peekValue(2).type != 1) {
            this.indicatorColors = new int[]{obtainStyledAttributes.getColor(2, -1)};
        } else {
            this.indicatorColors = context.getResources().getIntArray(obtainStyledAttributes.getResourceId(2, -1));
            // An empty array is rejected because the track color fallback below reads
            // indicatorColors[0].
            if (this.indicatorColors.length == 0) {
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
        if (obtainStyledAttributes.hasValue(6)) {
            theme = obtainStyledAttributes.getColor(6, -1);
        } else {
            // Without an explicit track color, the track uses the first indicator color with its
            // alpha scaled from a theme float that defaults to 0.2; for example, 0.2 × 255 gives
            // an alpha of 51.
            this.trackColor = this.indicatorColors[0];
            TypedArray obtainStyledAttributes2 = context.getTheme().obtainStyledAttributes(new int[]{16842803});
            float alpha = obtainStyledAttributes2.getFloat(0, 0.2f);
            obtainStyledAttributes2.recycle();
            theme = NetworkUtils.withAlpha(this.trackColor, (int) (alpha * 255.0f));
        }
        this.trackColor = theme;
        // Recycled only after every read, because the TypedArray must not be accessed once
        // recycled.
        obtainStyledAttributes.recycle();
    }

    public abstract void draw();
}
