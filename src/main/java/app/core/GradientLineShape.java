/*
 * Draws a shadow band along the segment from (offsetX, offsetY) to start, using colors and a paint
 * taken from a ShadowDrawer. draw measures the segment, builds a rectangle of that length and
 * shadowSize thickness, then rotates and translates it onto the segment through a copy of the
 * given matrix, with getAngle supplying the rotation.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLineShape extends MatrixDrawer {
    public final android.graphics.PointF start;
    public final float offsetX;
    public final float offsetY;

    public GradientLineShape(android.graphics.PointF start, float offsetX, float offsetY) {
        this.start = start;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowDrawer shadow, int shadowSize, Canvas canvas) {
        // Segment length; for start (3, 4) and offset (0, 0) this is 5, and getAngle gives about
        // 53.13 degrees.
        float sqrt = (float) Math.hypot(start.y - offsetY, start.x - offsetX);
        RectF rectF = new RectF(0.0F, 0.0F, sqrt, 0.0F);
        Matrix matrix2 = new Matrix(matrix);
        matrix2.preTranslate(this.offsetX, this.offsetY);
        matrix2.preRotate(getAngle());
        // The rectangle grows to shadowSize high and is then shifted up, so with shadowSize 10 and
        // length 5 it spans (0, -10) to (5, 0) in the rotated frame.
        rectF.bottom += shadowSize;
        rectF.offset(0.0F, -shadowSize);
        // This writes into the shared static array itself, so each draw overwrites the colors left
        // by the previous call.
        int[] colors = ShadowDrawer.SHADOW_COLORS_3;
        colors[0] = shadow.shadowBlue;
        colors[1] = shadow.shadowRed;
        colors[2] = shadow.shadowAlpha;
        Paint paint = shadow.cornerPaint;
        // The gradient runs from the rectangle's top to its bottom, across the band's thickness;
        // CLAMP holds the end colors outside that range.
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, colors, ShadowDrawer.SHADOW_POSITIONS_3, Shader.TileMode.CLAMP));
        // save and restore keep the concatenated transform from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        // The result lies in -180..180 degrees. When start.x equals offsetX, atan2 returns ±90.
        // A zero-length segment gives 0.
        return (float) Math.toDegrees(Math.atan2(start.y - offsetY, start.x - offsetX));
    }
}
