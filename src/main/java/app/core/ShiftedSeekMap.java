/*
 * SeekableSource wrapper that adds the offset source's offset to both seek positions from the
 * delegate, leaving times, seekability and duration unchanged.
 */
package app.core;

public final class ShiftedSeekMap implements SeekableSource {
    public final SeekableSource delegate;
    public final OffsetMediaSource offset;

    public ShiftedSeekMap(OffsetMediaSource offsetMediaSource, SeekableSource seekMap) {
        this.offset = offsetMediaSource;
        this.delegate = seekMap;
    }

    @Override // app.core.SeekableSource
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }

    @Override // app.core.SeekableSource
    public final TypedPair seek(long timeUs) {
        TypedPair seekPoints = this.delegate.seek(timeUs);
        SeekPoint first = seekPoints.first;
        long position = first.position;
        OffsetMediaSource offsetMediaSource = this.offset;
        // The offset is read on every seek, so a changed offset applies to later seeks. Example:
        // delegate positions 1000 and 5000 with offset 200 become 1200 and 5200.
        long shift = offsetMediaSource.offset;
        long shiftedPosition = position + shift;
        SeekPoint second = seekPoints.second;
        return new TypedPair(new SeekPoint(first.timeUs, shiftedPosition), new SeekPoint(second.timeUs, second.position + shift));
    }

    @Override // app.core.SeekableSource
    public final long getDurationUs() {
        return this.delegate.getDurationUs();
    }
}
