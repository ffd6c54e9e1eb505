/*
 * Keeps a path and the paints used for drawing shadows. It also keeps three shades of one shadow
 * color, derived with NetworkUtils.withAlpha from the values 68, 0x14 and 0.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowDrawer {

    /**
     * Both color arrays are created zero-filled. Each holds one entry per stop in the positions
     * array of the same length.
     */
    public static final int[] SHADOW_COLORS_3 = new int[3];
    public static final float[] SHADOW_POSITIONS_3 = new float[]{0f, .5f, 1f};

    public static final int[] SHADOW_COLORS_4 = new int[4];
    public static final float[] SHADOW_POSITIONS_4 = new float[]{0f, 0f, .5f, 1f};

    public final Path shadowPath = new Path();

    public final Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();
    public final Paint blurPaint;
    public final Paint cornerPaint;

    public int shadowAlpha;
    public int shadowRed;
    public int shadowBlue;

    public ShadowDrawer() {
        // Called before blurPaint and cornerPaint are assigned, which works because setShadowColor
        // touches only the three shade fields and shadowPaint.
        setShadowColor(Color.BLACK);

        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy constructor gives cornerPaint blurPaint's dither flag and fill style as they
        // are now. Later changes to either paint do not reach the other.
        cornerPaint = new Paint(blurPaint);
    }


    /**
     * Recomputes all three shades from the new color and gives the first one to shadowPaint, so
     * calling this again replaces every derived value.
     */
    public final void setShadowColor(int shadowColor) {
        shadowAlpha = NetworkUtils.withAlpha(shadowColor, 68);
        shadowRed = NetworkUtils.withAlpha(shadowColor, 0x14);
        shadowBlue = NetworkUtils.withAlpha(shadowColor, 0);

        shadowPaint.setColor(shadowAlpha);
    }

}
