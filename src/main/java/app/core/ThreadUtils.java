package app.core;

import android.os.Looper;

/**
 * Checks that camera control calls come from the main thread.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void checkThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
