/*
 * Maps between playback time and byte offset using a table with one entry per percent of
 * durationUs, indexes 0 to 99, each a position scaled to 0..256 of dataSize. Both directions
 * interpolate linearly between neighbouring entries and treat 256 as the entry after index 99.
 */
package app.core;

public final class SeekTableMap implements SeekMap {

    public final long startOffset;
    /**
     * getPositionForTime returns 0 at or below this offset past startOffset, and getSeekPoints
     * never yields an offset below it.
     */
    public final int segmentSize;
    public final long durationUs;
    public final long dataSize;
    public final long[] seekTable;
    public final long endPosition;

    public SeekTableMap(long startOffset,
             int segmentSize,
             long durationUs,
             long dataSize,
             long[] seekTable) {
        this.startOffset = startOffset;
        this.segmentSize = segmentSize;
        this.durationUs = durationUs;
        this.seekTable = seekTable;
        this.dataSize = dataSize;
        // -1 marks an unknown data size and is passed through as an unknown end position.
        this.endPosition = dataSize != -1L ? startOffset + dataSize : -1L;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getDataEndPosition() {
        return endPosition;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public final long getPositionForTime(long ms) {
        long j = ms - startOffset;
        if (isSeekable() && j > segmentSize) {
            long[] jArr = this.seekTable;
            Assertions.checkNotNull(jArr);
            double d2 = (j * 256.0) / dataSize;
            int binarySearch = Util.binarySearch(jArr, (long) d2, true);
            // Example: with durationUs 10000000, entries 120 at index 49 and 136 at index 50, and
            // d2 128, j2 is 4900000, j4 is 5000000, d3 is 0.5, and the result is 4950000.
            long j2 = ((binarySearch * durationUs) / 100);
            long j3 = jArr[binarySearch];
            int i = binarySearch + 1;
            long j4 = ((durationUs * i) / 100);
            long j5 = binarySearch == 99 ? 256L : jArr[i];
            double d3 = 0.0d;
            if (j3 != j5) {
                d3 = (d2 - j3) / (j5 - j3);
            }
            return j2 + Math.round(d3 * (j4 - j2));
        }
        return 0L;
    }

    @Override
    public final TypedPair getSeekPoints(long ms) {
        if (!isSeekable()) {
            SeekPoint point = new SeekPoint(0L, startOffset + segmentSize);
            return new TypedPair(point, point);
        }
        long clamp = Util.clamp(ms, 0L, durationUs);
        double d5 = clamp * 100.0 / durationUs;
        double d3 = 0.0d;
        if (d5 <= 0.0d) {
            // do nothing (d3 = 0)
        } else if (d5 >= 100.0d) {
            d3 = 256.0d;
        } else {
            int i = (int) d5;
            long[] jArr = seekTable;
            Assertions.checkNotNull(jArr);
            double d4 = jArr[i];
            double d6 = i == 99 ? 256.0d : jArr[i + 1];
            // Example: with d5 at 25.0 the fraction is 0 and d3 is jArr[25]; an entry of 64 with
            // dataSize 1000 gives byte 250 before clamping.
            d3 = d4 + ((d6 - d4) * (d5 - i));
        }
        double d7 = 1.0d / 256.0d;
        double d8 = d3 * d7 * dataSize;
        long j2 = dataSize - 1;
        double d9 = segmentSize;
        // Clamped to at least segmentSize and at most the last data byte, and only then offset by
        // startOffset.
        long clamp2 = Util.clamp(Math.round(d8), (long) d9, j2);
        SeekPoint point = new SeekPoint(clamp, startOffset + clamp2);
        return new TypedPair(point, point);
    }


}
