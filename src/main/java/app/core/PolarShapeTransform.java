/*
 * Path transform that starts the sink from the product of width and height with the values 180 and
 * 90, then draws a line. Since sin 90° is 1 and sin 0° is 0, width 2 and height 3 give lineTo(6,
 * 0).
 */
package app.core;

public final class PolarShapeTransform extends AbstractCollectionBase {
    public PolarShapeTransform() {
        super(12, 0);
    }

    @Override
    public final void transform(float appWidth, float appHeight, PathSink savedLayerCount) {
        savedLayerCount.startAt(appHeight * appWidth, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double height = appHeight;
        double width = appWidth;
        savedLayerCount.lineTo((float) (sin * height * width), (float) (Math.sin(Math.toRadians(0.0f)) * height * width));
    }
}
