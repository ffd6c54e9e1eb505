/*
 * Seek map for streams with fixed byte rate. Each seek remaps the requested time through seekIndex
 * and computes a byte position from the data size, data offset, bitrate and frame size. Seeking is
 * always reported as possible.
 */
package app.core;

import app.core.SeekPoint;

public final class FixedBitrateSeekMap implements SeekableSource {

    public final PositionRemapper seekIndex;
    public final long durationUs;
    public final long timeOffset;
    public final long dataSize;
    public final long dataOffset;
    public final long bitrate;
    public final long frameBytes;

    public FixedBitrateSeekMap(PositionRemapper seekIndex, long durationUs, long dataSize, long dataOffset, long bitrate, long frameBytes) {
        this.seekIndex = seekIndex;
        this.durationUs = durationUs;
        // The time offset is fixed at zero for every instance.
        this.timeOffset = 0L;
        this.dataSize = dataSize;
        this.dataOffset = dataOffset;
        this.bitrate = bitrate;
        this.frameBytes = frameBytes;

    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final TypedPair seek(long timeUs) {
        long remap = this.seekIndex.remap(timeUs);
        long timeOffset = this.timeOffset;
        long dataSize = this.dataSize;
        long dataOffset = this.dataOffset;
        long bitrate = this.bitrate;
        long frameBytes = this.frameBytes;
        // The remapped time drives the byte position, while the returned point keeps the original
        // timeUs.
        long computeSeekPosition = SeekPositionCalculator.computeSeekPosition(remap, timeOffset, dataSize, dataOffset, bitrate, frameBytes);
        SeekPoint seekPoint = new SeekPoint(timeUs, computeSeekPosition);
        // The same point fills both slots of the pair, so no second seek candidate is offered.
        return new TypedPair(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
