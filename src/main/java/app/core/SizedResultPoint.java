/*
 * Adds a float size to a result point's coordinates.
 */
package app.core;

public final class SizedResultPoint extends ResultPoint {
    public final float size;

    public SizedResultPoint(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }
}
