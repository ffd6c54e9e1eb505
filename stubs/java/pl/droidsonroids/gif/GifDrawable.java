// Stand-in for android-gif-drawable's GifDrawable: a drawable that keeps its animation listeners
// in mListeners. Frames come from native code in the real library; this one draws nothing.
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ConcurrentLinkedQueue;

public class GifDrawable extends Drawable {
    /** Animation listeners, told when a loop ends. */
    public final ConcurrentLinkedQueue<Object> mListeners = new ConcurrentLinkedQueue<>();

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
