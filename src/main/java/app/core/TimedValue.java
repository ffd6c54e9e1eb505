/*
 * Holds a payload with a millisecond timestamp, a freshness flag and a hit counter, which is the
 * only field that can change after construction.
 */
package app.core;

public final class TimedValue {
    public final boolean fresh;
    public int hits;
    public final long timeMillis;
    public final Object payload;

    public TimedValue(long time, boolean fresh, long hits, Object payload) {
        this.timeMillis = time;
        this.fresh = fresh;
        this.payload = payload;
    }
}
