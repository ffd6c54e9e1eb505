/*
 * Range iterator over the indexes of a segment list, from 0 to size minus one. For the current
 * segment it reports a position of sortKey plus startOffset plus startTime, and a length of
 * startOffset plus sortKey, each after checkInRange.
 */
package app.core;

import java.util.List;

public final class TimedSegmentRange extends LongRangeIterator {

    public final long startOffset;
    public final List segments;

    public TimedSegmentRange(long startOffset, List segments)
    {
        super(0L, segments.size() - 1);
        this.startOffset = startOffset;
        this.segments = segments;
    }

    @Override
    public final long getPosition()
    {
        checkInRange();
        BaseItem segment = (BaseItem)segments.get((int)current);
        return segment.sortKey + startOffset + segment.startTime;
    }

    @Override
    public final long getLength()
    {
        checkInRange();
        BaseItem segment = (BaseItem)segments.get((int)current);
        return startOffset + segment.sortKey;
    }
}
