// Stand-in for ExoPlayer UI's DefaultTimeBar (its real build reads library resources): a focusable
// bar that draws the played and buffered parts of the duration. D-pad left/right (or a touch)
// moves the position and reports the move to the ScrubBarListeners as the real bar does.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

import app.core.ScrubBar;
import app.core.ScrubBarListener;

public class DefaultTimeBar extends View implements ScrubBar {
    public final CopyOnWriteArraySet<ScrubBarListener> listeners = new CopyOnWriteArraySet<>();

    long position, bufferedPosition, duration;
    /** Set by startEffect, cleared by stopEffect: the played part is drawn in the highlight colour. */
    boolean effect;
    final Paint paint = new Paint();

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void addListener(ScrubBarListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    long increment() {
        return duration > 0 ? Math.max(duration / 20, 1) : 5000;
    }

    void scrubTo(long newPosition) {
        if (duration > 0) newPosition = Math.max(0, Math.min(duration, newPosition));
        for (ScrubBarListener l : listeners) l.onSeekStart(newPosition);
        position = newPosition;
        for (ScrubBarListener l : listeners) l.onProgressChanged(this, newPosition, false);
        for (ScrubBarListener l : listeners) l.onSeekEnd(newPosition);
        invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                scrubTo(position - increment());
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                scrubTo(position + increment());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0 || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrubTo((long) (duration * (event.getX() / getWidth())));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, w, h, paint);
        if (duration > 0) {
            paint.setColor(0x66FFFFFF);
            canvas.drawRect(0, 0, w * Math.min(1f, (float) bufferedPosition / duration), h, paint);
            paint.setColor(isFocused() || effect ? Color.YELLOW : Color.WHITE);
            canvas.drawRect(0, 0, w * Math.min(1f, (float) position / duration), h, paint);
        }
    }

    /** Highlights the bar (the screens call it when the bar takes focus). */
    public void startEffect() {
        effect = true;
        invalidate();
    }

    /** Ends the highlight of startEffect. */
    public void stopEffect() {
        effect = false;
        invalidate();
    }
}
