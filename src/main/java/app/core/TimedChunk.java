package app.core;

/**
 * Adds fixed start and end values to a ChunkBase.
 */
public final class TimedChunk extends ChunkBase {

    public final long start;
    public final long end;

    public TimedChunk(DateTimeField field, long periodStart, long childDays, long from, long to) {
        super(field, periodStart, childDays);
        start = from;
        end = to;
    }
}
