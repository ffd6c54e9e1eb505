/*
 * Converts the nanoseconds elapsed since a SystemClock.elapsedRealtimeNanos reading into
 * fractional milliseconds.
 */
package app.core;

import android.os.SystemClock;

public abstract class ElapsedTime {
    public static final int START;
    public static final double NANOS_TO_MILLIS;

    static {
        START = 0;
        NANOS_TO_MILLIS = 1.0D / Math.pow(10.0D, 6.0D);
    }

    public static double getElapsedMillis(long start) {
        // start must be an elapsedRealtimeNanos value; 2,500,000 ns later this returns 2.5.
        return (double)(SystemClock.elapsedRealtimeNanos() - start) * NANOS_TO_MILLIS;
    }
}
