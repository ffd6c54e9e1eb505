package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode camera's preview view. Once both the preview size (sent by the camera on its
 * handler, see MessageRouter kind 3) and the container size are known, it works out the framing
 * rectangle, in view and in preview coordinates, and tells every registered callback.
 */
public class CameraPreview extends FrameLayout {
    public MediaController2 camera;
    public final List<PreviewCallback> callbacks = new ArrayList<>();
    public final PreviewCallback previewListener = new CallbackAdapter(0, this);
    public AspectRatio containerSize;
    public AspectRatio previewSize;
    public AspectRatio framingSize;
    public FramingConfig framingConfig;
    public double marginFraction = 0.1d;
    public Rect framingRect;
    public Rect previewRect;
    public Rect scaledFramingRect;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    public AspectRatio getPreviewSize() {
        return previewSize;
    }

    public void closeCamera() {
        camera = null;
        containerSize = null;
        previewSize = null;
        framingRect = null;
        scaledFramingRect = null;
        previewRect = null;
    }

    /** Asks for a redraw so the new framing is shown. */
    public void updateFraming() {
        invalidate();
    }
}
