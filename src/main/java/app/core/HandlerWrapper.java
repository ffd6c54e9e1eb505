package app.core;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Wraps the Handler a HandlerWrapperFactory builds on a looper. Message holders that have been
 * sent go back to the shared pool (at most 50 are kept).
 */
public final class HandlerWrapper {
    public static final ArrayList pool = new ArrayList(50);

    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
