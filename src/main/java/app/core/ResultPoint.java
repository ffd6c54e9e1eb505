package app.core;

/** A point found in a barcode image: a finder pattern, an alignment pattern or an end of a bar row. */
public class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Straight-line distance between two points. */
    public static float distance(ResultPoint a, ResultPoint b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

}
