/*
 * Iterates a long range and answers length and position for the current value by looking them up
 * in a SegmentTimeline; each lookup first calls checkInRange.
 */
package app.core;

public final class ShiftedWindow extends LongRangeIterator {
    public final SegmentTimeline timeline;

    public ShiftedWindow(SegmentTimeline segmentTimeline, long j, long j2) {
        super(j, j2);
        this.timeline = segmentTimeline;
    }

    @Override
    public final long getLength() {
        checkInRange();
        long j = this.current;
        return this.timeline.lengthAt(j);
    }

    @Override
    public final long getPosition() {
        checkInRange();
        long j = this.current;
        return this.timeline.positionAt(j);
    }
}
