package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

/**
 * Logcat wrappers that serialise their writes on a shared lock.
 */
public abstract class AppLog {

    /**
     * Every write and the trace formatting lock on this object, so calls through this class run
     * one at a time.
     */
    public static final Object LOCK = new Object();

    // ── Error ────────────────────────────────────────────────────────────────

    public static void logError(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, message);
        }
    }

    /**
     * Logs an error message together with the stack trace of {@code t}.
     */
    public static void logErrorThrowable(String tag, String message, Throwable t) {
        // The lock is released after formatting and taken again for the write, so it is never held
        // across both steps.
        logError(tag, formatThrowable(message, t));
    }

    // ── Warning ──────────────────────────────────────────────────────────────

    public static void logWarn(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, message);
        }
    }

    /**
     * Logs a warning message together with the stack trace of {@code exception}.
     */
    public static void logWarnException(String tag, String message, Exception exception) {
        logWarn(tag, formatThrowable(message, exception));
    }

    // ── Info ─────────────────────────────────────────────────────────────────

    public static void logInfo(String tag, String message) {
        synchronized (LOCK) {
            Log.i(tag, message);
        }
    }

    // ── Debug ────────────────────────────────────────────────────────────────

    public static void logDebug(String tag, String message) {
        synchronized (LOCK) {
            Log.d(tag, message);
        }
    }

    // ── Internal helpers ─────────────────────────────────────────────────────

    /**
     * Checks whether the chain of causes contains an {@link UnknownHostException}.
     * If so, returns a short "(no network)" message instead of the full stack trace
     * to keep the log readable.
     */
    public static String formatThrowable(String message, Throwable throwable) {
        String stackTrace;
        synchronized (LOCK) {
            stackTrace = null;
            if (throwable != null) {
                boolean isUnknownHost = false;
                Throwable cause = throwable;
                // The whole cause chain is walked, so a wrapped UnknownHostException still
                // collapses to the short line.
                while (cause != null) {
                    if (cause instanceof UnknownHostException) {
                        isUnknownHost = true;
                        break;
                    }
                    cause = cause.getCause();
                }

                if (isUnknownHost) {
                    stackTrace = "UnknownHostException (no network)";
                } else {
                    // Trim drops the trailing newline, and tabs become four spaces. After the
                    // indent below, "\tat B" is printed as "      at B".
                    stackTrace = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                }
            }
        }

        // A null throwable leaves stackTrace null, so the message comes back unchanged.
        if (!TextUtils.isEmpty(stackTrace)) {
            return LocaleUtils.newConcatBuilder(message, "\n  ")
                    .append(stackTrace.replace("\n", "\n  "))
                    .append('\n')
                    .toString();
        }
        return message;
    }
}
