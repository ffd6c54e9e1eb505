/*
 * Maps between playback time and byte offset for a stream with a constant bitrate in bits per
 * second and fixed-size frames. The constructor derives the data length and total duration from
 * the start and end offsets. seek turns a time into a frame-aligned byte position and, when that
 * position falls before the requested time, also returns the next frame's position so a caller can
 * choose between the two.
 */
package app.core;

public class ConstantBitrateSeekMap2 implements SeekableSource {
    public final long dataEnd;
    public final long dataLength;
    public final long dataStart;
    public final long durationUs;
    public final int frameSize;
    public final boolean seekable;
    public final int bitrate;

    public ConstantBitrateSeekMap2(int bitrate, int frameSize, long dataEnd, long dataStart, boolean seekable) {
        this.dataEnd = dataEnd;
        this.dataStart = dataStart;
        // A frame size of -1 becomes 1, so alignment to frames changes nothing.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.seekable = seekable;
        // An unknown end leaves the length at -1 and the duration at a fixed sentinel.
        if (dataEnd == -1) {
            this.dataLength = -1L;
            this.durationUs = -9223372036854775807L;
        } else {
            long length = dataEnd - dataStart;
            this.dataLength = length;
            // Example: 1,000,000 bytes at 128000 bit/s gives 1,000,000 × 8 × 1,000,000 / 128000 =
            // 62,500,000 µs.
            this.durationUs = ((Math.max(0L, length) * 8) * 1000000L) / bitrate;
        }
    }

    @Override // app.core.SeekableSource
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // app.core.SeekableSource
    public final boolean isSeekable() {
        return this.dataLength != -1 || this.seekable;
    }

    @Override // app.core.SeekableSource
    public final TypedPair seek(long timeUs) {
        long length = this.dataLength;
        long start = this.dataStart;
        // With no known length and no seeking allowed, every seek lands on the data start at time
        // 0.
        if (length == -1 && !this.seekable) {
            SeekPoint seekPoint = new SeekPoint(0L, start);
            return new TypedPair(seekPoint, seekPoint);
        }
        long rate = this.bitrate;
        // Example: 128000 bit/s and 1,000,000 µs give 16000 bytes; with a frame size of 417 this
        // aligns down to 38 × 417 = 15846.
        long bytePosition = (rate * timeUs) / 8000000;
        long frame = this.frameSize;
        long alignedPosition = (bytePosition / frame) * frame;
        if (length != -1) {
            // The clamp keeps the position at least one whole frame before the end.
            alignedPosition = Math.min(alignedPosition, length - frame);
        }
        long position = Math.max(alignedPosition, 0L) + start;
        long positionTimeUs = ((Math.max(0L, position - start) * 8) * 1000000L) / rate;
        SeekPoint seekPoint2 = new SeekPoint(positionTimeUs, position);
        if (length == -1 || positionTimeUs >= timeUs) {
            return new TypedPair(seekPoint2, seekPoint2);
        }
        long nextPosition = position + frame;
        // A second point is offered only if the next frame still starts before dataEnd.
        if (nextPosition >= this.dataEnd) {
            return new TypedPair(seekPoint2, seekPoint2);
        }
        return new TypedPair(seekPoint2, new SeekPoint(((Math.max(0L, nextPosition - start) * 8) * 1000000L) / this.bitrate, nextPosition));
    }
}
