package app.core;

import android.util.Log;

/**
 * Debug log of the player engine.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
