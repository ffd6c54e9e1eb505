package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers for the media event dispatch: times from microseconds to milliseconds, and running a
 * task on a handler's thread.
 */
public final class PlaybackUtil {
    private PlaybackUtil() {
    }

    /** Microseconds to milliseconds; -9223372036854775807 (unset) passes through. */
    public static long convertTime(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** Runs the task at once when already on the handler's thread, otherwise posts it. */
    public static boolean runOnHandler(Handler handler, Runnable task) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
