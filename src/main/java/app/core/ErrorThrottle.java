package app.core;

import android.os.SystemClock;

// Collects exceptions for 100 ms, then rethrows the first one with the later ones suppressed.
public final class ErrorThrottle {
    public Exception error;
    public long deadline;

    /**
     * Calls made before the deadline return without storing their exception. The first call at or
     * after the deadline throws the stored exception with only its own exception attached, then
     * resets. For example, reports at 0, 50 and 120 ms throw the first with the third suppressed.
     */
    public final void report(Exception exception) {
        long j;
        {
            j = SystemClock.elapsedRealtime();
            if (error == null) {
                error = exception;
                deadline = j + 100L;
            }
            if (j >= deadline) {
                if (error != exception) {
                    error.addSuppressed(exception);
                }
                exception = error;
                error = null;

                throw sneakyThrow(exception);
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
