/*
 * Holds a base color, a shade color and a style value; a shade equal to the base is lightened
 * first.
 */
package app.core;

import android.graphics.Color;

public final class ColorScheme {
    public final int mappingBin;
    public final int baseColor;
    public final int style;

    public ColorScheme(int baseColor, int shadeColor, int style) {
        this.baseColor = baseColor;
        // Each channel, alpha included, moves 15% toward 255: opaque black 0xFF000000 gives
        // 0*0.85+38.25, truncated to 38, per color, i.e. 0xFF262626.
        if (shadeColor == baseColor) {
            shadeColor =
                    Color.argb(
                            (int) (Color.alpha(shadeColor) * 0.85f + 255f * 0.15f),
                            (int) (Color.red(shadeColor) * 0.85f + 255f * 0.15f),
                            (int) (Color.green(shadeColor) * 0.85f + 255f * 0.15f),
                            (int) (Color.blue(shadeColor) * 0.85f + 255f * 0.15f));
        }
        this.mappingBin = shadeColor;
        this.style = style;
    }
}
