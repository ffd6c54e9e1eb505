/*
 * Draws a ring-shaped progress indicator around the canvas origin, so the canvas must already be
 * translated to the indicator's center. drawTrack paints the full ring in the track color with the
 * drawable's alpha folded in. drawSegment paints an arc between two fractions of a turn and adds
 * rounded ends through drawCaps when capRadius is positive. Every draw call reads the public
 * radius, strokeWidth and capRadius fields, and only direction gets a default here, so callers
 * assign the rest before drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArcProgressDrawable extends IndicatorDrawer
{
    public float capRadius;
    /**
     * Sign applied to every angle: 1 sweeps in the canvas's positive (clockwise) direction and -1
     * mirrors the arc.
     */
    public int direction;
    public float radius;
    public float strokeWidth;
    
    public ArcProgressDrawable(final IndicatorConfig indicatorConfig) {
        super(indicatorConfig);
        this.direction = 1;
    }
    
    @Override
    public final void drawSegment(final Canvas canvas, final Paint paint, final float n, final float n2, final int color) {
        if (n == n2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.strokeWidth);
        final float n3 = 360.0f * n * this.direction;
        float n4 = n2;
        // the segment wraps past the start of the circle
        if (!(n2 >= n)) {
            n4 = n2 + 1.0f;
        }
        // With n = 0.75 and n2 = 0.25 the end becomes 1.25, so the arc starts at 270 degrees and
        // sweeps 180.
        final float n5 = (n4 - n) * 360.0f * this.direction;
        final float n6 = -this.radius;
        final RectF rectF = new RectF(n6, n6, this.radius, this.radius);
        canvas.drawArc(rectF, n3, n5, false, paint);
        // Caps are skipped for a full ring, where the two ends meet and no end shows.
        if (this.capRadius > 0.0f && Math.abs(n5) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            final float n7 = -this.capRadius;
            final RectF capRect = new RectF(n7, n7, this.capRadius, this.capRadius);
            this.drawCaps(canvas, paint, this.strokeWidth, this.capRadius, n3, true, capRect);
            this.drawCaps(canvas, paint, this.strokeWidth, this.capRadius, n3 + n5, false, capRect);
        }
    }
    
    @Override
    public final void drawTrack(final Canvas canvas, final Paint paint) {
        final int i = NetworkUtils.compositeAlpha(((IndicatorConfig)this.model).trackColor, this.drawable.alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(i);
        paint.setStrokeWidth(this.strokeWidth);
        final float n = -this.radius;
        final RectF rectF = new RectF(n, n, this.radius, this.radius);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
    }
    
    /**
     * Rounds one end of an arc at angle n3. After rotating the canvas, it fills a rectangle across
     * the stroke that is inset by n2 at both edges, then draws two quarter-circle wedges at the
     * inner and outer edges. b marks the start end, which bulges backwards (sign -1), while the
     * other end bulges forwards.
     */
    public final void drawCaps(final Canvas canvas, final Paint paint, final float n, final float n2, final float n3, final boolean b, final RectF rectF) {
        float n5;
        if (b) {
            n5 = -1.0f;
        }
        else {
            n5 = 1.0f;
        }
        canvas.save();
        canvas.rotate(n3);
        final float radius = this.radius;
        final float n6 = n / 2.0f;
        final float n7 = n5 * n2;
        canvas.drawRect(radius - n6 + n2, Math.min(0.0f, this.direction * n7), this.radius + n6 - n2, Math.max(0.0f, n7 * this.direction), paint);
        canvas.translate(this.radius - n6 + n2, 0.0f);
        canvas.drawArc(rectF, 180.0f, -n5 * 90.0f * this.direction, true, paint);
        canvas.translate(n - n2 * 2.0f, 0.0f);
        canvas.drawArc(rectF, 0.0f, n5 * 90.0f * this.direction, true, paint);
        canvas.restore();
    }
    
    public final int getPreferredSize() {
        final CircularIndicatorSpec model = this.model;
        // Example: indicatorSize 40 with indicatorInset 4 gives 48, because the inset counts on
        // both sides.
        return ((IndicatorConfig)model).indicatorSize + ((IndicatorConfig)model).indicatorInset * 2;
    }
}
