/*
 * Immutable snapshot of a segment's timing and flags, tied to a timeline value. The constructor
 * enforces the flag rules with assertions. The with* methods return this when the time is
 * unchanged, otherwise a copy with only that field replaced. equals and hashCode cover every
 * field.
 */
package app.core;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

public final class SegmentState {

    public final long startTimeUs;


    public final long endTimeUs;

    public final ValueHolder timeline;

    public final long durationUs;
    public final long contentPositionUs;
    public final boolean isKeyFrame;
    public final boolean isPrimary;
    public final boolean isSkipped;
    public final boolean isPreceded;

    public SegmentState(
            ValueHolder timeline,
            long startTimeUs,
            long endTimeUs,
            long defaultPositionUs,
            long contentPositionUs,
            boolean isKeyFrame,
            boolean isPrimary,
            boolean isSkipped,
            boolean isPreceded) {
        // A preceded segment must be primary; e.g. isPreceded true with isPrimary false fails this
        // check.
        Assertions.check(!isPreceded || isPrimary);
        // A skipped segment must also be primary.
        Assertions.check(!isSkipped || isPrimary);
        // A key frame excludes all three other flags; e.g. isKeyFrame with isPrimary true fails.
        Assertions.check(!isKeyFrame || (!isPrimary && !isSkipped && !isPreceded));
        this.timeline = timeline;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // The defaultPositionUs argument is stored as durationUs, and the with* copies pass
        // durationUs back through that same argument slot.
        this.durationUs = defaultPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.isKeyFrame = isKeyFrame;
        this.isPrimary = isPrimary;
        this.isSkipped = isSkipped;
        this.isPreceded = isPreceded;
    }

    @CheckResult
    public final SegmentState withEndTimeUs(long endTimeUs) {
        // Returning the same instance when nothing changes lets callers detect a change by
        // reference; @CheckResult flags callers that drop the result, since this object is never
        // modified.
        return endTimeUs == this.endTimeUs
                ? this
                : new SegmentState(
                timeline,
                startTimeUs,
                endTimeUs,
                durationUs,
                contentPositionUs,
                isKeyFrame,
                isPrimary,
                isSkipped,
                isPreceded);
    }

    @CheckResult
    public final SegmentState withStartTimeUs(long startTimeUs) {
        return startTimeUs == this.startTimeUs
                ? this
                : new SegmentState(
                timeline,
                startTimeUs,
                endTimeUs,
                durationUs,
                contentPositionUs,
                isKeyFrame,
                isPrimary,
                isSkipped,
                isPreceded);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SegmentState that = (SegmentState) obj;
        // The timeline is compared through ByteArrays.areEqual; all other fields are compared by
        // value.
        return (startTimeUs == that.startTimeUs)
                && (endTimeUs == that.endTimeUs)
                && (durationUs == that.durationUs)
                && (contentPositionUs == that.contentPositionUs)
                && (isKeyFrame == that.isKeyFrame)
                && (isPrimary == that.isPrimary)
                && (isSkipped == that.isSkipped)
                && (isPreceded == that.isPreceded)
                && ByteArrays.areEqual(timeline, that.timeline);
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + timeline.hashCode();
        // Each long is cast to int, so only its low 32 bits count; e.g. 2^32+5 contributes 5, the
        // same as 5.
        result = 31 * result + (int) startTimeUs;
        result = 31 * result + (int) endTimeUs;
        result = 31 * result + (int) durationUs;
        result = 31 * result + (int) contentPositionUs;
        result = 31 * result + (isKeyFrame ? 1 : 0);
        result = 31 * result + (isPrimary ? 1 : 0);
        result = 31 * result + (isSkipped ? 1 : 0);
        result = 31 * result + (isPreceded ? 1 : 0);
        return result;
    }
}
