/*
 * Immutable start-end pair of longs; each instance gets a fresh RangeClock.
 */
package app.core;

public final class TimeRange {
    public static final TimeRange UNSET;
    public final RangeClock clock;
    public final long endUs;
    public final long startUs;

    static {
        // UNSET uses Long.MIN_VALUE + 1 for both ends.
        UNSET = new TimeRange(0x8000000000000001L, 0x8000000000000001L);
    }

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.clock = new RangeClock();
    }
}
