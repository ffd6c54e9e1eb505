/*
 * Seek map for data laid out in equal blocks after a start offset: the block size is info.bottom,
 * and times and block indexes are converted using bitrate and info.left. The duration is the time
 * of the block count, and each seek returns one or two block-aligned points around the target.
 */
package app.core;

import app.core.SeekPoint;
import app.core.Util;

public final class ConstantBitrateSeekMap implements SeekableSource {

    public final long firstBytePosition;
    public final BitMatrixDetector info;
    public final int bitrate;
    public final long durationUs;
    public final long blockCount;

    public ConstantBitrateSeekMap(
            BitMatrixDetector info, int bitrate, long firstBytePosition, long inputLength) {
        this.info = info;
        this.bitrate = bitrate;
        this.firstBytePosition = firstBytePosition;
        // Trailing bytes that do not fill a whole block are dropped by the integer division.
        this.blockCount = (inputLength - firstBytePosition) / info.bottom;
        this.durationUs = blockIndexToTimeUs(blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final TypedPair seek(long timeUs) {
        // Example: timeUs 2,500,000 with info.left 8 and bitrate 4 gives 20,000,000 / 4,000,000 =
        // block 5; bitrate times 1000000L is computed as a long.
        long blockIndex = (timeUs * info.left) / (bitrate * 1000000L);
        blockIndex = Util.clamp(blockIndex, 0L, blockCount - 1);
        long seekPosition = firstBytePosition + blockIndex * info.bottom;
        long seekTimeUs = blockIndexToTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // When the chosen block starts before the target and a later block exists, the pair holds
        // that block and the next one, bracketing the target.
        if (seekTimeUs < timeUs && blockIndex != blockCount - 1) {
            long secondBlockIndex = blockIndex + 1;
            long secondSeekPosition = firstBytePosition + secondBlockIndex * info.bottom;
            long secondSeekTimeUs = blockIndexToTimeUs(secondBlockIndex);
            SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
            return new TypedPair(seekPoint, secondSeekPoint);
        }
        return new TypedPair(seekPoint, seekPoint);
    }

    public final long blockIndexToTimeUs(long blockIndex) {
        return Util.scaleLargeTimestamp(blockIndex * this.bitrate, 1000000L, this.info.left);
    }
}
