/*
 * Image load target that keeps the delivered bitmap and hands itself to a Handler as message 1
 * when a load finishes. It drops the bitmap when the load is cleared.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget extends ImageTarget {

    public final Handler handler;
    public final long delayMillis;
    public final int what;
    public Bitmap bitmap;

    public BitmapTarget(Handler handler, int what, long delayMillis) {
        this.handler = handler;
        this.what = what;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onResourceReady(Object obj, Callback6 transition) {
        bitmap = (Bitmap) obj;
        Handler h = this.handler;
        // sendMessageAtTime reads delayMillis as an absolute SystemClock.uptimeMillis time.
        h.sendMessageAtTime(h.obtainMessage(1, this), this.delayMillis);
    }

    @Override
    public final void onLoadCleared(Drawable placeHolder) {
        // Clearing the field stops this target from holding the released bitmap.
        bitmap = null;
    }
}
