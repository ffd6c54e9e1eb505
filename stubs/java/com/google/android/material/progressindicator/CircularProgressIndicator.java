// Stand-in for CircularProgressIndicator (Material Components): a determinate progress bar drawn
// as a ring: the track in the track colour and the progress arc in the indicator colour.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int indicatorColor = Color.rgb(33, 150, 243);
    private int trackColor = Color.LTGRAY;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
        setMax(100);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only the first colour is kept here; the library keeps all of them and cycles through them in
     * indeterminate mode.
     */
    public void setIndicatorColor(int... colors) {
        if (colors != null && colors.length > 0) {
            indicatorColor = colors[0];
            invalidate();
        }
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, at least 2 px, rather than the library's
        // track thickness setting.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(getPaddingLeft() + stroke / 2f, getPaddingTop() + stroke / 2f,
                getWidth() - getPaddingRight() - stroke / 2f, getHeight() - getPaddingBottom() - stroke / 2f);
        paint.setColor(trackColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(indicatorColor);
        float sweep = getMax() == 0 ? 0f : 360f * getProgress() / getMax();
        canvas.drawArc(oval, -90f, sweep, false, paint);
    }
}
