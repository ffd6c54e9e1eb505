// Stand-in for SignSeekBar (com.zhouyou.view.seekbar): a horizontal seek bar (0..100 by default)
// that keeps its progress, draws track, progress and thumb, and shows above the thumb the text its
// value-format listener gives. Fields keep the names the code uses: the readable ones
// (mProgress, mThumbCenterX...) drive the drawing; the R8-named ones (q, U, W, ...) are the
// copies the library's animation listeners write (q = U * (W - f0) / a0 + o_3: thumb x from
// track length, progress, min, delta and track left).
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.Labeled;

public class SignSeekBar extends View {
    public float mMin = 0f;
    public float mMax = 100f;
    public float mDelta = 100f;
    public float mProgress;
    public float mLeft;
    public float mTrackLength;
    public float mThumbCenterX;

    /** Thumb x, track length, progress, delta, min and track left as the animation listeners see them. */
    public float q, U, W, a0 = 100f, f0, o_3;
    /** c0: the thumb is being animated; j0: the sign (bubble) is shown. */
    public boolean c0, j0 = true;

    private Labeled valueFormatListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(28f);
    }

    public void setValueFormatListener(Labeled listener) {
        this.valueFormatListener = listener;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        W = mProgress;
        a();
    }

    /** Puts the thumb where the progress says and redraws. */
    public void a() {
        mThumbCenterX = mLeft + (mDelta == 0 ? 0 : mTrackLength * (mProgress - mMin) / mDelta);
        q = mThumbCenterX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = h / 6f;
        mLeft = getPaddingLeft() + radius;
        mTrackLength = w - getPaddingRight() - radius - mLeft;
        o_3 = mLeft;
        U = mTrackLength;
        a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() * 2f / 3f;
        float radius = getHeight() / 6f;
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(mLeft, cy, mLeft + mTrackLength, cy, paint);
        paint.setColor(Color.rgb(229, 57, 53));
        canvas.drawLine(mLeft, cy, mThumbCenterX, cy, paint);
        canvas.drawCircle(mThumbCenterX, cy, radius, paint);
        if (j0 && valueFormatListener != null) {
            String label = valueFormatListener.getLabel();
            if (label != null) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, mThumbCenterX, cy - radius * 2f, paint);
            }
        }
    }
}
