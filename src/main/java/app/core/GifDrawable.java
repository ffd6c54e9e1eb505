package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An animated GIF as a drawable: state holds the loader of its frames, and the drawable shows the
 * current frame, counting finished loops and stopping after maxLoopCount of them (-1: no limit).
 */
public final class GifDrawable extends Drawable implements FrameListener, Animatable {
    public final State state;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int finishedLoops;
    public int maxLoopCount = -1;
    public boolean running;

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }

    @Override
    public final void start() {
        this.running = true;
        this.finishedLoops = 0;
        invalidateSelf();
    }

    @Override
    public final void stop() {
        this.running = false;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    /** Draws the loader's first frame, scaled to the drawable's bounds. */
    @Override
    public final void draw(Canvas canvas) {
        Bitmap frame = this.state.frameLoader.firstFrame;
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), this.paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /** What the drawable shares with copies of itself: the frame loader. */
    public static final class State {
        public final GifFrameLoader frameLoader;

        public State(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
