package app.core;

import android.util.Log;

/**
 * Debug logging for the screens: the last argument is the tag, the others are joined into the
 * message.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(Object... parts) {
        if (parts == null || parts.length == 0) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            message.append(parts[i]);
        }
        Log.d(String.valueOf(parts[parts.length - 1]), message.toString());
    }
}
