package app.core;

/**
 * An input buffer of a caption decoder. Queued buffers are taken in order: end of stream first,
 * then by time, then in the order they were queued.
 */
public final class CeaInputBuffer extends DecoderInputBuffer implements Comparable<CeaInputBuffer> {
    public long queuedInputBufferCount;

    public CeaInputBuffer() {
        super(1, 0);
    }

    @Override
    public final int compareTo(CeaInputBuffer other) {
        boolean endOfStream = (this.flags & 4) != 0;
        if (endOfStream != ((other.flags & 4) != 0)) {
            return endOfStream ? 1 : -1;
        }
        long delta = this.timeUs - other.timeUs;
        if (delta == 0L) {
            delta = this.queuedInputBufferCount - other.queuedInputBufferCount;
        }
        return delta == 0L ? 0 : (delta > 0L ? 1 : -1);
    }
}
