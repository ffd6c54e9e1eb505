package app.core;

/**
 * Puts a stream's sample times on the player's timeline: the first time given to setOffset is
 * mapped to firstSampleTimestampUs, and every later time is shifted by the same offsetUs.
 */
public final class ExtractorContext {
    public final long firstSampleTimestampUs;
    /** Unset (Long.MIN_VALUE + 1) until the first setOffset call. */
    public long offsetUs = -9223372036854775807L;

    public ExtractorContext(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** The sample time timeUs on the player's timeline, fixing offsetUs on the first call. */
    public final synchronized long setOffset(long timeUs) {
        if (this.offsetUs == -9223372036854775807L) {
            this.offsetUs = this.firstSampleTimestampUs - timeUs;
        }
        return timeUs + this.offsetUs;
    }

    /** A 90 kHz stream time (such as a splice time) on the player's timeline; unset stays unset. */
    public final long adjust(long time90kHz) {
        return time90kHz == -9223372036854775807L ? time90kHz : setOffset(time90kHz * 100L / 9L);
    }
}
