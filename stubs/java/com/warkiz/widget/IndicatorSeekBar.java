// Stand-in for IndicatorSeekBar (com.warkiz.widget): a horizontal seek bar that keeps progress and
// max, draws track, progress and thumb (larger while S0, the focused flag, is set) and, while the
// indicator's view is visible, the indicator text above the thumb: the text format with
// "${PROGRESS}" replaced by the progress. A touch or drag moves the thumb to the touched place and
// tells the seek change listener the new progress, marked as coming from the user.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    /** Set while the bar has the focus: the thumb is drawn larger. */
    public boolean S0;

    private float min = 0f;
    private float max = 100f;
    private float progress;
    private String indicatorTextFormat = "${PROGRESS}";
    private final Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicator = new Indicator(context);
        paint.setTextSize(28f);
        updateIndicatorText();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        updateIndicatorText();
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float radius = getHeight() / (S0 ? 5f : 7f);
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float fraction = right <= left ? 0f : Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left)));
        setProgress(min + fraction * (max - min));
        if (seekChangeListener != null) {
            seekChangeListener.onSeeking(getProgress(), true);
        }
        return true;
    }

    public void setIndicatorTextFormat(String format) {
        this.indicatorTextFormat = format;
        updateIndicatorText();
        invalidate();
    }

    private void updateIndicatorText() {
        String format = indicatorTextFormat == null ? "${PROGRESS}" : indicatorTextFormat;
        indicator.l.setText(format.replace("${PROGRESS}", String.valueOf(getProgress())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / (S0 ? 5f : 7f);
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() * 2f / 3f;
        float thumbX = left + (max == min ? 0 : (right - left) * (progress - min) / (max - min));
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(S0 ? Color.rgb(255, 193, 7) : Color.rgb(229, 57, 53));
        canvas.drawLine(left, cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, radius, paint);
        if (indicator.l.getVisibility() == View.VISIBLE) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(indicator.l.getText()), thumbX, cy - radius * 2f, paint);
        }
    }
}
