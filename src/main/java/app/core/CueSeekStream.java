/*
 * Maps a seek time to a byte offset taken from the offsets table and reports that offset once
 * through readSeekPosition. seekTo stores the pending position, and the next readSeekPosition call
 * consumes it and resets it to -1. createSeekMap requires pendingSeekUs to hold a value other than
 * -1.
 */
package app.core;

import app.core.Assertions;
import app.core.l32;
import app.core.MediaUtil;

public final class CueSeekStream implements l32 {

    public final FlacStreamInfo source;
    public final ControllerHolder offsets;
    public long pendingSeekUs;
    public long pendingSeekPosition;

    public CueSeekStream(FlacStreamInfo source, ControllerHolder offsets) {
        this.source = source;
        this.offsets = offsets;
        this.pendingSeekUs = -1;
        this.pendingSeekPosition = -1;
    }

    @Override
    public final void seekTo(long timeUs) {
        // Finds the last entry not above timeUs; with values {0, 500, 900} and timeUs 600 the
        // floor index is 1, so the pending position becomes 500.
        long[] values = (long[]) this.offsets.values;
        int binarySearchFloor = MediaUtil.binarySearchFloor(values, timeUs, true);
        this.pendingSeekPosition = values[binarySearchFloor];
    }

    @Override
    public final SeekableSource createSeekMap() {
        Assertions.checkState(this.pendingSeekUs != -1L);
        return new SeekMapImpl(0, this.pendingSeekUs, this.source);
    }

    @Override
    public final long readSeekPosition(StreamSource2 extractorInput) {
        long position = this.pendingSeekPosition;
        // A stored position is returned only once; later calls fall through to -1 until seekTo
        // runs again.
        if (position >= 0) {
            this.pendingSeekPosition = -1;
            // Encodes the position as a value of -2 or lower so it cannot be confused with -1;
            // position 100 gives -102.
            return -(position + 2);
        }
        return -1;
    }
}
