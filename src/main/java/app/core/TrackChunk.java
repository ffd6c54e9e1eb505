/*
 * Adds start and end times and a per-track index array to a loadable chunk; indexAt reads that
 * array, which must be assigned before the first call.
 */
package app.core;

import app.core.Assertions;
import app.core.kv;

public abstract class TrackChunk extends LoadableChunk {

    public final long startTime;
    public final long endTime;
    public TrackOutputMap sampleQueue;
    public int[] indexes;

    public TrackChunk(DataReader dataReader, kv dataSpec, Format2 format, int i, Object object, long chunkStart, long chunkEnd, long startTime, long endTime, long chunkNumber) {
        super(dataReader, dataSpec, format, i, object, chunkStart, chunkEnd, chunkNumber);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int indexAt(int i) {
        int[] array = this.indexes;
        Assertions.checkStateNotNull(array);
        return array[i];
    }
}
