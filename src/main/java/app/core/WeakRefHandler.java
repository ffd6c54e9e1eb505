/*
 * Handler that keeps only a weak reference to a dialog or a GIF drawable, so queued messages do
 * not keep either alive; the constructor used fixes the mode that handleMessage switches on.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class WeakRefHandler extends Handler {
    public final WeakReference ref;
    public final int mode;

    /**
     * Bound to the calling thread's looper.
     */
    public WeakRefHandler(DialogInterface dialog) {
        super();
        this.mode = 0;
        this.ref = new WeakReference(dialog);
    }

    /**
     * Bound to the main looper so the drawable is invalidated on the UI thread.
     */
    public WeakRefHandler(pl.droidsonroids.gif.GifDrawable drawable) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.ref = new WeakReference(drawable);
    }

    // Mode 0 dispatches dialog button clicks and dismissals, the other mode invalidates a GIF drawable
    @Override
    public final void handleMessage(Message message) {
        Reference reference = this.ref;
        switch (this.mode) {
            case 0:
                switch (message.what) {
                    // These what values match DialogInterface BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                    // BUTTON_POSITIVE; obj carries the listener, and the dialog passed may be null
                    // once collected.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) reference.get(), message.what);
                        return;
                    // obj is the dialog to dismiss; falling into default then ends the switch.
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                    default:
                }
                return;
            default:
                // A collected drawable turns the message into a no-op.
                pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) reference.get();
                if (drawable != null) {
                    if (message.what == -1) {
                        drawable.invalidateSelf();
                    } else {
                        Iterator iterator = drawable.mListeners.iterator();
                        if (iterator.hasNext()) {
                            ViewUtils3.failIfPresent(iterator.next());
                            throw null;
                        }
                    }
                }
        }
    }
}
