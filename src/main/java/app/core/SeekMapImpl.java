/*
 * Implements SeekableSource as one class whose behaviour switches on kind. Kind 0 seeks through a
 * FLAC header's seek table, kind 1 always returns one fixed pair of seek points and reports itself
 * unseekable, and any other kind asks a composite of seekers. payload holds the header, the pair
 * or the composite to match kind. offsetUs is added to FLAC byte offsets for kind 0 but is
 * returned as the duration for the other kinds. The three-argument constructor takes kind freely,
 * while the one- and two-argument constructors always build kind 1.
 */
package app.core;

/**
 * Seek map whose behaviour depends on {@code kind}: 0 uses a FLAC seek table,
 * 1 returns fixed seek points, any other value picks the earliest point of a composite.
 */
public class SeekMapImpl implements SeekableSource {
    /**
     * Every method casts payload according to kind, so a payload whose type does not match kind
     * throws ClassCastException.
     */
    public final Object payload;
    public final long offsetUs;
    public int kind;

    @Override
    public final boolean isSeekable() {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final TypedPair seek(long timeUs) {
        switch (this.kind) {
            case 0:
                CommonUtils.checkNotNull(((FlacStreamHeader) this.payload).seekMap);
                ControllerHolder seekTable = ((FlacStreamHeader) this.payload).seekMap;
                long[] pointSampleNumbers = (long[]) seekTable.first;
                long[] pointOffsets = (long[]) seekTable.second;
                // The target sample is sampleRate × timeUs / 1,000,000, clamped to the range 0 to
                // totalSamples - 1. At 44100 Hz, a request of 1,500,000 µs gives sample 66150.
                long targetSampleNumber = ArrayMath.constrainValue((((FlacStreamHeader) this.payload).sampleRate * timeUs) / 1_000_000L, 0L, ((FlacStreamHeader) this.payload).totalSamples - 1);
                // The floor search finds the last table entry not above the target. It returns -1
                // when every entry is above the target, and that case maps to sample 0 at offset
                // 0.
                int index = ArrayMath.binarySearchFloor(pointSampleNumbers, targetSampleNumber, false);
                long sampleNumber = (index == -1) ? 0L : pointSampleNumbers[index];
                long position = (index == -1) ? 0L : pointOffsets[index];
                long firstTimeUs = (sampleNumber * 1_000_000L) / ((FlacStreamHeader) this.payload).sampleRate;
                long offset = this.offsetUs;
                SeekPosition firstSeekPoint = new SeekPosition(firstTimeUs, position + offset);
                // A second point is added only when the first point misses timeUs and is not the
                // table's last entry. For example, table samples 44100 and 88200 at 44100 Hz give
                // points at 1,000,000 and 2,000,000 µs around a 1,500,000 µs request. With index
                // -1, the second point is the table's first entry.
                if (firstTimeUs != timeUs && index != pointSampleNumbers.length - 1) {
                    long secondSampleNumber = pointSampleNumbers[index + 1];
                    long secondPosition = pointOffsets[index + 1];
                    long secondTimeUs = (secondSampleNumber * 1_000_000L) / ((FlacStreamHeader) this.payload).sampleRate;
                    SeekPosition secondSeekPoint = new SeekPosition(secondTimeUs, secondPosition + offset);
                    return new TypedPair(firstSeekPoint, secondSeekPoint);
                }
                return new TypedPair(firstSeekPoint, firstSeekPoint);
            case 1:
                return (TypedPair) this.payload;
            default:
                TypedPair result = ((CompositeSeekMap) this.payload).seekers[0].getSeekPoints(timeUs);
                // Keeps whichever seeker's first point has the smallest position, and a tie keeps
                // the earlier seeker. seekers must be non-empty because index 0 is read before the
                // loop.
                for (int i = 1; i < ((CompositeSeekMap) this.payload).seekers.length; i += 1) {
                    TypedPair newResult = ((CompositeSeekMap) this.payload).seekers[i].getSeekPoints(timeUs);
                    if (newResult.first.position < result.first.position) {
                        result = newResult;
                    }
                }
                return result;
        }
    }

    @Override
    public final long getDurationUs() {
        switch (this.kind) {
            case 0:
                return ((FlacStreamHeader) this.payload).getDurationUs();
            case 1:
                // Kind 1 reuses offsetUs as the duration, as does the composite kind.
                return this.offsetUs;
            default:
                return this.offsetUs;
        }
    }

    public SeekMapImpl(int kind, long j, Object obj) {
        super();
        this.kind = kind;
        this.payload = obj;
        this.offsetUs = j;
    }

    public SeekMapImpl(long j) {
        // Delegates with 0, so both points of the pair are SeekPosition.START.
        this(j, 0);
    }

    public SeekMapImpl(long j, long j2) {
        super();
        this.kind = 1;
        this.offsetUs = j;
        // A non-zero j2 becomes a point at time 0 with position j2, and both halves of the pair
        // are that same point.
        SeekPosition start = j2 == 0 ? SeekPosition.START : new SeekPosition(0, j2);
        this.payload = new TypedPair(start, start);
    }
}
