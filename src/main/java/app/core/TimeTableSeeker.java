/*
 * Seeks using a table of two parallel arrays, where timesUs[k] is the time of the byte offset
 * positions[k]. Each lookup picks an index with ByteArrays.floorIndex on one array and reads the
 * other array at that index.
 */
package app.core;

public final class TimeTableSeeker implements TimePositionSeeker {
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;
    public final long dataSize;

    public TimeTableSeeker(long[] timesUs, long[] positions, long durationUs, long dataSize) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
    }

    @Override
    public long getTimeUsForPosition(long position) {
        int floorIndex = ByteArrays.floorIndex(this.positions, position, true);
        return this.timesUs[floorIndex];
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDataSize() {
        return this.dataSize;
    }

    @Override
    public TypedPair getSeekPoints(long timeUs) {
        int floorIndex = ByteArrays.floorIndex(this.timesUs, timeUs, true);
        long floorTimeUs = this.timesUs[floorIndex];
        SeekPoint seekPoint = new SeekPoint(floorTimeUs, this.positions[floorIndex]);
        // A single point is returned when the found time is at or past the target, or when it is
        // the last entry. Otherwise the next entry is added as the upper bound: with times 0,
        // 1000000 and 2000000, if index 1 is found for target 1500000, the 1 s and 2 s points are
        // paired.
        if (floorTimeUs >= timeUs || floorIndex == this.timesUs.length - 1) {
            return new TypedPair(seekPoint, seekPoint);
        }
        int i = floorIndex + 1;
        return new TypedPair(seekPoint, new SeekPoint(this.timesUs[i], this.positions[i]));
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
