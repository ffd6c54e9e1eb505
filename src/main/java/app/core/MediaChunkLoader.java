/*
 * Loads one media chunk into a set of track outputs, in a way that can be resumed and cancelled.
 * The first load() call moves each output to this chunk's timeOffset and starts the output set
 * with start and end times made relative to that offset. Each call then opens the data source at
 * the saved position and feeds it to the reader until reading stops or cancelLoad() sets the flag.
 * The bytes consumed are saved so a later call carries on from there.
 */
package app.core;

import java.io.IOException;

public final class MediaChunkLoader extends TrackChunk {
    /**
     * Volatile, so a cancelLoad() from another thread is seen by the read loop on its next check.
     */
    public volatile boolean cancelled;
    public final TrackOutputListener chunkOutput;
    public boolean finishedLoading;
    public long loadPosition;
    public final int sampleCount;
    public final long timeOffset;

    public MediaChunkLoader(DataReader reader, DataSpec spec, Format2 format, int selectionType, Object selectionData, long startTime, long endTime, long seekStart, long seekEnd, long chunkIndex, int sampleCount, long timeOffset, TrackOutputListener chunkOutput) {
        super(reader, spec, format, selectionType, selectionData, startTime, endTime, seekStart, seekEnd, chunkIndex);
        this.sampleCount = sampleCount;
        this.timeOffset = timeOffset;
        this.chunkOutput = chunkOutput;
    }

    @Override
    public final long getNextChunkIndex() {
        // For example, baseIndex 10 and sampleCount 3 give 13.
        return ((long) this.sampleCount) + this.baseIndex;
    }

    @Override
    public final boolean isLoadingFinished() {
        return this.finishedLoading;
    }

    @Override
    public final void load() throws IOException {
        // Setup runs only while nothing has been read yet, so a resumed load does not restart the
        // outputs.
        if (this.loadPosition == 0) {
            TrackOutputMap output = this.sampleQueue;
            Assertions.checkNotNull(output);
            long offset = this.timeOffset;
            for (BaseMediaSource source : output.outputs) {
                if (source.timeOffset != offset) {
                    source.timeOffset = offset;
                    source.dirty = true;
                }
            }
            TrackOutputListener listener = this.chunkOutput;
            long start = this.startTime;
            // The unset sentinel passes through unchanged; otherwise a start of 5000000 with a
            // timeOffset of 1000000 becomes 4000000, and the end is shifted the same way.
            long relativeStart = start == -9223372036854775807L ? -9223372036854775807L : start - this.timeOffset;
            long end = this.endTime;
            TrackOutputSet outputSet = (TrackOutputSet) listener;
            outputSet.start(output, relativeStart, end != -9223372036854775807L ? end - this.timeOffset : -9223372036854775807L);
        }
        try {
            DataSpec chunkDataSpec = this.dataSpec.withPosition(this.loadPosition);
            ChunkInput input = new ChunkInput(this.dataSource, chunkDataSpec.position, this.dataSource.open(chunkDataSpec));
            try {
                while (!this.cancelled) {
                    int result = ((TrackOutputSet) this.chunkOutput).output.read(input, TrackOutputSet.PLACEHOLDER);
                    // A result of 0 means keep reading, 1 is asserted never to happen, and any
                    // other value ends the loop.
                    Assertions.checkState(result != 1);
                    if (result != 0) {
                        break;
                    }
                }
            } finally {
                // Kept in finally so the byte count read so far is saved even when read throws,
                // and the next load() hands it to withPosition.
                this.loadPosition = input.position - this.dataSpec.position;
            }
        } finally {
            Assertions.closeQuietly(this.dataSource);
        }
        // Not reached if reading threw, so finishedLoading stays false then; a cancelled load also
        // stays unfinished.
        this.finishedLoading = !this.cancelled;
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }
}
