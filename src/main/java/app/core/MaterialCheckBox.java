/*
 * A checkbox that can tint its button from the theme's control, surface and on-surface colors. The
 * constructor applies an explicit button tint from the styled attributes when one is present, and
 * records whether theme colors were requested. The theme-based tint is built lazily, cached, and
 * applied on attach only if no other tint is set.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jalvorio.modernz.R;

public final class MaterialCheckBox extends TintCheckBox {
    /**
     * Four state sets whose order matches, index by index, the four colors built in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][] {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public boolean useMaterialThemeColors;
    public ColorStateList materialTintList;

    public MaterialCheckBox(Context context, AttributeSet set) {
        super(CipherUtil.wrapThemeContext(context, set, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), set, R.attr.checkboxStyle);
        Context themedContext = getContext();
        // Attribute index 0 holds an optional button tint and index 1 the flag for theme colors;
        // the array is recycled once both are read.
        TypedArray typedArray = Assertions.obtainStyledAttributes(themedContext, set, StyleableAttrs2.ATTRS_17, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (typedArray.hasValue(0)) {
            this.setButtonTintList(NetworkUtils.getColorStateList(themedContext, typedArray, 0));
        }
        useMaterialThemeColors = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    /**
     * Built once per view and cached in materialTintList, so later theme changes are not picked
     * up. The first color uses factor 1 with colorControlActivated, the second 0.54 with
     * colorOnSurface, and the last two 0.38 with colorOnSurface; layerColor combines each with
     * colorSurface.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] checkboxColors = new int[ENABLED_CHECKED_STATES.length];
            int colorControl = NetworkUtils.getThemeColor(this, R.attr.colorControlActivated);
            int colorSurface = NetworkUtils.getThemeColor(this, R.attr.colorSurface);
            int colorOnSurface = NetworkUtils.getThemeColor(this, R.attr.colorOnSurface);
            checkboxColors[0] = NetworkUtils.layerColor(1f, colorSurface, colorControl);
            checkboxColors[1] = NetworkUtils.layerColor(0.54f, colorSurface, colorOnSurface);
            checkboxColors[2] = NetworkUtils.layerColor(0.38f, colorSurface, colorOnSurface);
            checkboxColors[3] = NetworkUtils.layerColor(0.38f, colorSurface, colorOnSurface);
            this.materialTintList = new ColorStateList(MaterialCheckBox.ENABLED_CHECKED_STATES, checkboxColors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint from the constructor or a caller takes precedence over theme colors.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            this.setButtonTintList(null);
        }
    }
}
