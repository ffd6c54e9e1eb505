/*
 * Searches a stream for the byte position of a target time by narrowing a floor/ceiling window
 * held in a SeekState. c(time) starts a search from the bounds in the FixedBitrateSeekMap, and the
 * caller then calls a repeatedly. Each call either probes in place or returns through b: 1 with
 * holder.startTime set to where the caller must move the stream, or 0 when that position already
 * equals getLength(). A finished or abandoned search clears c and calls prepare on the
 * MediaPeriodFactory, so a must not be called again until c starts a new one.
 */
package app.core;

import java.io.IOException;

public abstract class BinarySearchSeeker {

    /**
     * The active search, or null when there is none; a asserts it is non-null.
     */
    public SeekState c;
    public final MediaPeriodFactory b;
    /**
     * Window width, in the same units as the positions, at or below which the search stops and
     * settles on the floor position.
     */
    public final int d;
    public final FixedBitrateSeekMap a;

    public BinarySearchSeeker(PositionRemapper positionRemapper, MediaPeriodFactory mediaPeriodFactory, long j, long j2, long j3, long j4, long j5, int i) {
        this.b = mediaPeriodFactory;
        this.d = i;
        this.a = new FixedBitrateSeekMap(positionRemapper, j, j2, j3, j4, j5);
    }

    /**
     * Returns 0 when j equals streamSource2.getLength(), so no repositioning is needed. Otherwise
     * it stores j in holder.startTime and returns 1 so the caller moves the stream there.
     */
    public static int b(StreamSource2 streamSource2, long j, TimestampHolder holder) {
        if (j == streamSource2.getLength()) {
            return 0;
        }
        holder.startTime = j;
        return 1;
    }

    public final int a(StreamSource2 streamSource2, TimestampHolder holder) throws IOException {
        int skipped;
        while (true) {
            boolean z = false;
            SeekState state = this.c;
            Assertions.checkStateNotNull(state);
            long segStart = state.floorPosition;
            long segEnd = state.ceilingPosition;
            long nextPosition = state.nextPosition;
            long range = segEnd - segStart;
            long segLengthMinimum = this.d;
            MediaPeriodFactory mediaPeriodFactory = this.b;
            // Example: floor 1000, ceiling 1050 and d 64 give a width of 50, so the search ends at
            // position 1000.
            if (range <= segLengthMinimum) {
                this.c = null;
                mediaPeriodFactory.prepare();
                return b(streamSource2, segStart, holder);
            }
            // A nextPosition up to 262144 ahead of getLength() is reached by skipping. A target
            // behind, or farther ahead, ends this call with a request to reposition, and c is kept
            // so that the next call resumes the search.
            long skipLength = nextPosition - streamSource2.getLength();
            // short forward gaps are skipped in place, anything else needs a new read position
            if (skipLength >= 0 && skipLength <= 262144) {
                streamSource2.skip((int) skipLength);
                skipped = 1;
            } else {
                skipped = 0;
            }
            if (skipped == 0) {
                return b(streamSource2, nextPosition, holder);
            }
            // The peek position is reset before createPeriod examines the stream for
            // state.targetTime.
            streamSource2.resetPeekPosition();
            Progress progress = mediaPeriodFactory.createPeriod(streamSource2, state.targetTime);
            // The progress state picks the next step: -2 and -1 narrow the window and loop again,
            // 0 ends the search at progress.position, and -3 drops the search and returns
            // nextPosition.
            int i = progress.state;
            switch (i) {
                case -3:
                    this.c = null;
                    mediaPeriodFactory.prepare();
                    return b(streamSource2, nextPosition, holder);
                // The floor moves up to the reported position and time, and nextPosition is
                // recomputed from the narrowed window.
                case -2:
                    long floorTime = progress.duration;
                    state.floorTime = floorTime;
                    state.floorPosition = progress.position;
                    state.nextPosition = SeekState.nextSearchPosition(state.targetTime, floorTime, state.ceilingTime, state.floorPosition, state.ceilingPosition, state.bytesPerFrame);
                    continue;
                // The ceiling moves down in the same way, and nextPosition is recomputed.
                case -1:
                    long ceilingTime = progress.duration;
                    state.ceilingTime = ceilingTime;
                    state.ceilingPosition = progress.position;
                    state.nextPosition = SeekState.nextSearchPosition(state.targetTime, state.floorTime, ceilingTime, state.floorPosition, state.ceilingPosition, state.bytesPerFrame);
                    continue;
                case 0:
                    // Skips forward in place when progress.position is within 262144 of
                    // getLength(); b then returns 0 only if getLength() equals that position.
                    long playPosition = progress.position - streamSource2.getLength();
                    if (playPosition >= 0 && playPosition <= 262144) {
                        z = true;
                    }
                    if (z) {
                        streamSource2.skip((int) playPosition);
                    }
                    this.c = null;
                    mediaPeriodFactory.prepare();
                    return b(streamSource2, progress.position, holder);
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    /**
     * A call with the same time while a search is active keeps its progress. Any other time
     * replaces it with a fresh state spanning the full seek map bounds.
     */
    public final void c(long j) {
        SeekState state = this.c;
        if (state != null && state.seekTime == j) {
            return;
        }
        FixedBitrateSeekMap fixedBitrateSeekMap = this.a;
        this.c = new SeekState(j, fixedBitrateSeekMap.remapper.remap(j), fixedBitrateSeekMap.floorTime, fixedBitrateSeekMap.ceilingTime, fixedBitrateSeekMap.floorPosition, fixedBitrateSeekMap.ceilingPosition, fixedBitrateSeekMap.bytesPerFrame);
    }
}
