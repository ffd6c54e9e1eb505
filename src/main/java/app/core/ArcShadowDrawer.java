/*
 * Paints the shadow of one arc segment through a radial gradient whose colors come from a
 * ShadowDrawer, under the given matrix. The segment's rectangle and angles are read again on each
 * draw. Every call overwrites the static color and position arrays on ShadowDrawer, so two draws
 * must not run at the same time.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends MatrixDrawer {
    public final ArcPathSegment segment;

    public ArcShadowDrawer(ArcPathSegment state) {
        this.segment = state;
    }

    @Override
    public final void draw(Matrix matrix, ShadowDrawer shadowRenderer, int i, Canvas canvas) {
        ArcPathSegment state = this.segment;
        float startAngle = state.startAngle;
        float sweepAngle = state.sweepAngle;
        RectF rectF = new RectF(state.left, state.top, state.right, state.bottom);
        // A negative sweep selects the reversed case: the colors run the other way, the rectangle
        // is not grown and no wedge is cut out of the clip.
        boolean isReversed = sweepAngle < 0.0f;
        Path arcPath = shadowRenderer.shadowPath;
        int[] iArr = ShadowDrawer.SHADOW_COLORS_4;
        if (isReversed) {
            iArr[0] = 0;
            iArr[1] = shadowRenderer.shadowBlue;
            iArr[2] = shadowRenderer.shadowRed;
            iArr[3] = shadowRenderer.shadowAlpha;
        } else {
            arcPath.rewind();
            arcPath.moveTo(rectF.centerX(), rectF.centerY());
            arcPath.arcTo(rectF, startAngle, sweepAngle);
            arcPath.close();
            // Grows the rectangle by i on every side; e.g. an oval 80 wide with i = 10 becomes 100
            // wide.
            float offsetValue = -i;
            rectF.inset(offsetValue, offsetValue);
            iArr[0] = 0;
            iArr[1] = shadowRenderer.shadowAlpha;
            iArr[2] = shadowRenderer.shadowRed;
            iArr[3] = shadowRenderer.shadowBlue;
        }
        float radius = rectF.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // With that 100 width, the radius is 50, and i = 10 gives a ratio of 0.8, so the inner
        // gradient stops sit at 0.8 and 0.9.
        float radiusRatio = 1.0f - (i / radius);
        float[] fArr = ShadowDrawer.SHADOW_POSITIONS_4;
        fArr[1] = radiusRatio;
        fArr[2] = ((1.0f - radiusRatio) / 2.0f) + radiusRatio;
        Paint blurPaint = shadowRenderer.blurPaint;
        blurPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, iArr, fArr, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        if (!isReversed) {
            // Removing the wedge from the clip keeps the gradient outside the arc's own area.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, shadowRenderer.clearPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, blurPaint);
        canvas.restore();
    }
}
