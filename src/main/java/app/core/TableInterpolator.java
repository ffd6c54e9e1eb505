/*
 * Maps animation time to a value by linear interpolation between evenly spaced samples in a float
 * table, where step is the spacing between samples. The table needs at least two entries.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float step;
    public final float[] table;

    public TableInterpolator(float[] fArr) {
        this.table = fArr;
        this.step = 1.0f / (fArr.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.table;
        // Example: table {0, 0.5, 1} has step 0.5, so f 0.75 gives index 1, start 0.5, and 0.5 +
        // 0.5 × 0.5 = 0.75. Capping at length minus 2 keeps index + 1 in range.
        int min = Math.min((int) ((table.length - 1) * f), table.length - 2);
        float f2 = this.step;
        float start = table[min];
        return (table[min + 1] - start) * ((f - (min * f2)) / f2) + start;
    }
}
