package app.core;

import android.util.Log;

/**
 * Debug log lines made of text and numbers, written under the given tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Appends value to sb and logs the result. */
    public static void appendAndLog(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static void logWithValue(String text, int value, String tag) {
        Log.d(tag, text + value);
    }

    public static void logValue(String text, int value, String tag) {
        Log.d(tag, text + value);
    }

    /** Logs text1 + value1 + text2 + value2. */
    public static void logPair(String text1, int value1, String text2, int value2, String tag) {
        Log.d(tag, text1 + value1 + text2 + value2);
    }

    public static void logValues(String text1, int value1, String text2, int value2, String tag) {
        logPair(text1, value1, text2, value2, tag);
    }
}
