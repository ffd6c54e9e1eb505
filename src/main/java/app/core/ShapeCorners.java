/*
 * Holds one FractionProvider per corner of a shape, plus ZERO_SIZE, a shared FixedSize of 0.
 */
package app.core;

public final class ShapeCorners {
    public static final FixedSize ZERO_SIZE = new FixedSize(0.0f);
    public final FractionProvider bottomLeft;
    public final FractionProvider bottomRight;
    public final FractionProvider topLeft;
    public final FractionProvider topRight;

    /**
     * Arguments are taken left side first: top-left, bottom-left, then top-right, bottom-right.
     */
    public ShapeCorners(FractionProvider topLeft, FractionProvider bottomLeft, FractionProvider topRight, FractionProvider bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
