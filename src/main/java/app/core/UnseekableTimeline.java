/*
 * Seek map that maps every position to 0 and reports a duration of -1, built with a fixed time
 * passed to its base class.
 */
package app.core;

public final class UnseekableTimeline extends SeekMapImpl implements SeekMap {
    @Override
    public final long getPeriodPositionUs(long j) {
        return 0L;
    }
    @Override
    public final long getDurationUs2() {
        return -1L;
    }

    public UnseekableTimeline() {
        super(-9223372036854775807L);
    }
}
