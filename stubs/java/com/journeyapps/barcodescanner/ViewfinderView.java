// Stand-in for ViewfinderView (zxing-android-embedded): darkens the camera picture outside the
// framing rectangle. framingRect and previewSize are set from the camera preview once known.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.core.AspectRatio;

public class ViewfinderView extends View {
    public Rect framingRect;
    public AspectRatio previewSize;
    public app.core.CameraPreview cameraPreview;
    private final Paint maskPaint = new Paint();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the dark mask is drawn here; the library's view also draws a laser line and
        // possible result points inside the frame.
        Rect frame = framingRect;
        if (frame == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, w, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, w, h, maskPaint);
    }
}
