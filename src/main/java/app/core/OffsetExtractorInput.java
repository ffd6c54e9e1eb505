/*
 * Presents a StreamSource2 as if it began offset bytes later: every read, peek and skip goes
 * straight to the wrapped input, while the position, peek position and length it reports are the
 * wrapped values minus the offset.
 */
package app.core;

import java.io.IOException;

public final class OffsetExtractorInput implements StreamSource2 {
    public final StreamSource2 input;
    public final long offset;

    public OffsetExtractorInput(StreamSource2 streamSource2, long j) {
        this.input = streamSource2;
        // Rejects an offset larger than the input's length, so the shifted length is not negative
        // when built; an offset equal to the length gives a length of zero.
        ArgumentChecks.checkArgument(streamSource2.getLength() >= j);
        this.offset = j;
    }

    @Override
    public final void resetPeekPosition() {
        this.input.resetPeekPosition();
    }

    @Override
    public final void skipBytes(int i) throws IOException {
        this.input.skipBytes(i);
    }

    @Override
    public final boolean peekAllowingEnd(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.input.peekAllowingEnd(bArr, i, i2, z);
    }

    @Override
    public final boolean advancePeekPosition(int i, boolean z) throws IOException {
        return this.input.advancePeekPosition(i, z);
    }

    @Override
    public final long getPeekPosition() {
        // Same shift as getPosition, applied to the peek cursor.
        return this.input.getPeekPosition() - this.offset;
    }

    @Override
    public final boolean readAllowingEnd(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.input.readAllowingEnd(bArr, i, i2, z);
    }

    @Override
    public final long getPosition() {
        // With an offset of 200, a wrapped position of 250 is reported as 50; the read and skip
        // calls take counts, not positions, so they need no shift.
        return this.input.getPosition() - this.offset;
    }

    @Override
    public final int readBytes(byte[] bArr, int i, int i2) throws IOException {
        return this.input.readBytes(bArr, i, i2);
    }

    @Override
    public final void peekFully(byte[] bArr, int i, int i2) throws IOException {
        this.input.peekFully(bArr, i, i2);
    }

    @Override
    public final int peekUnsignedByte() throws IOException {
        return this.input.peekUnsignedByte();
    }

    @Override
    public final void skipFully(int i) throws IOException {
        this.input.skipFully(i);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return this.input.read(bArr, i, i2);
    }

    @Override
    public final long getLength() {
        // A 1000-byte input with an offset of 200 reports 800.
        return this.input.getLength() - this.offset;
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) throws IOException {
        this.input.readFully(bArr, i, i2);
    }
}
