/*
 * Holds parsing state for packet timestamps and supplies static helpers that read a big-endian int
 * and peek a marker-checked timestamp from a byte reader. The first, last and previous times start
 * at the same sentinel that readTimestamp returns on failure. writeHeader empties the shared data
 * buffer and rewinds the source's peek position.
 */
package app.core;

import app.core.MediaUtil;

public final class PacketTimestampParser {

    public final ExtractorContext timestampAdjuster;
    public boolean headerWritten;
    public boolean hasFirstTimestamp;
    public boolean hasLastTimestamp;
    public long firstSampleTimeUs;
    public long lastSampleTimeUs;
    public long previousTimeUs;
    public final ByteArrayReader dataBuffer;

    public PacketTimestampParser() {
        this.timestampAdjuster = new ExtractorContext(0L);
        this.previousTimeUs = -9223372036854775807L;
        this.firstSampleTimeUs = -9223372036854775807L;
        this.lastSampleTimeUs = -9223372036854775807L;
        this.dataBuffer = new ByteArrayReader();
    }

    public static int readInt(final int n, final byte[] array) {
        // Big-endian: bytes 01 02 03 04 at n give 16909060; n + 3 must be inside the array.
        return ((array[n] & 0xFF) << 24) | ((array[n + 1] & 0xFF) << 16) | ((array[n + 2] & 0xFF) << 8) | (array[n + 3] & 0xFF);
    }

    /**
     * Peeks a 33-bit timestamp with marker bits at the reader's position; the position is restored.
     */
    public static long readTimestamp(final ByteArrayReader buffer) {
        final int position = buffer.position;
        // With fewer than 9 readable bytes the sentinel is returned and the reader does not move.
        if (buffer.limit - position < 9) {
            return -9223372036854775807L;
        }
        final byte[] array = new byte[9];
        buffer.readBytes(array, 0, 9);
        buffer.setPosition(position);
        final byte firstByte = array[0];
        // Every marker bit must match, or the sentinel is returned.
        final boolean hasMarkers = (firstByte & 0xC4) == 0x44 && (array[2] & 0x4) == 0x4 && (array[4] & 0x4) == 0x4 && (array[5] & 0x1) == 0x1 && (array[8] & 0x3) == 0x3;
        if (!hasMarkers) {
            return -9223372036854775807L;
        }
        final long first = firstByte;
        // Example: bytes 44 00 04 01 04 01 00 00 03 pass the marker checks and yield 32, which
        // comes from array[3] shifted left by 5.
        return (((first & 0x3) << 28) | ((0x38 & first) >> 3 << 30) | ((array[1] & 0xFF) << 20)) | (((array[2] & 0xFFL) & 0xF8L) >> 3 << 15) | ((array[2] & 0x3) << 13) | ((array[3] & 0xFF) << 5) | (((array[4] & 0xFFL) & 0xF8L) >> 3);
    }

    public final void writeHeader(final StreamSource2 streamSource) {
        final byte[] empty = MediaUtil.EMPTY_BYTE_ARRAY;
        final ByteArrayReader dataBuffer = this.dataBuffer;
        dataBuffer.getClass();
        dataBuffer.reset(empty.length, empty);
        this.headerWritten = true;
        streamSource.resetPeekPosition();
    }
}
