/*
 * Radio button that applies Material theming: the constructor wraps the context in a theme overlay
 * and reads two styled attributes, an explicit button tint at index 0 and a flag at index 1. When
 * the flag is set and no tint is present on attach, it builds a four-state tint from the theme's
 * activated, on-surface and surface colours, caches it and applies it; turning the flag off clears
 * the tint.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jalvorio.modernz.R;

/**
 * A class responsible for applying Material Design theming to radio buttons.
 */
public final class MaterialRadioButton extends CompatRadioButton {

  /**
   * Order matters: ColorStateList picks the first set that matches, and each row pairs with the
   * same index of the colour array; a negative id means that state is absent.
   */
  public static final int[][] stateSets = new int[][]{
      new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  public boolean useMaterialThemeColors;

  public ColorStateList materialTintList = null;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
           ThemeOverlay.wrap(
                context,
                attrs,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);

    // Attributes are read through the wrapped context so the overlay theme takes effect.
    context = getContext();

    TypedArray a =
        Assertions.obtainStyledAttributes(
            context,
                attrs,
            StyleableAttrs2.ATTRS_18,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // An explicit tint takes precedence: onAttachedToWindow then skips the theme colours because a
    // tint list is already set.
    if (a.hasValue(0)) {
      setButtonTintList(NetworkUtils.getColorStateList(context, a, 0));
    }

    useMaterialThemeColors = a.getBoolean(1, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and kept, so later theme changes do not rebuild it.
    if (materialTintList == null) {
      // Generates a color state list based on the following states:
      // 1) Enabled checked, 2) Enabled unchecked, 3) Disabled checked, 4) Disabled unchecked
      int[] colorStateListArray = new int[4];

      int colorControlActivated = NetworkUtils.resolveColor(this, R.attr.colorControlActivated);
      int colorOnSurface = NetworkUtils.resolveColor(this, R.attr.colorOnSurface);
      int colorSurface = NetworkUtils.resolveColor(this, R.attr.colorSurface);

      // Checked and enabled uses the activated colour at ratio 1; enabled unchecked uses
      // on-surface at 0.54 and both disabled states at 0.38, each with surface passed as the first
      // colour.
      colorStateListArray[0] = NetworkUtils.blendColors(1f, colorSurface, colorControlActivated);
      colorStateListArray[1] = NetworkUtils.blendColors(0.54f, colorSurface, colorOnSurface);
      colorStateListArray[2] = NetworkUtils.blendColors(0.38f, colorSurface, colorOnSurface);
      colorStateListArray[3] = NetworkUtils.blendColors(0.38f, colorSurface, colorOnSurface);

      this.materialTintList = new ColorStateList(stateSets, colorStateListArray);
    }

    return materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false sets the tint to null rather than restoring a tint read from attributes in the
    // constructor.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
