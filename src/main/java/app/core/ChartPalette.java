/*
 * Holds a palette entry made of an integer key, an array of colours and two stop points on one
 * horizontal row, from startX to endX at rowY. Equality and hashing use only the key.
 */
package app.core;

public final class ChartPalette {
    public final ResultPoint[] stops;
    public final int key;
    public final int[] colors;

    public ChartPalette(int key, int startX, int endX, int rowY, int[] colors) {
        this.key = key;
        this.colors = colors;
        this.stops = new ResultPoint[]{new ResultPoint(startX, rowY), new ResultPoint(endX, rowY)};
    }

    @Override
    public final boolean equals(Object other) {
        // Two palettes with the same key are equal even when their colours or stops differ, which
        // is consistent with hashCode returning the key.
        if (!(other instanceof ChartPalette)) return false;
        return key == ((ChartPalette) other).key;
    }

    @Override
    public final int hashCode() {
        return key;
    }
}
