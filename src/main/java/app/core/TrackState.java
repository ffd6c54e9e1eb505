/*
 * Abstract base for per-track reading state: timing values in microseconds, output targets, a
 * position holder and a sample buffer. Subclasses supply readSample and getDurationUs.
 */
package app.core;

import app.core.j62;
import app.core.l32;
import app.core.lc0;

public abstract class TrackState {
    public PlayerControl trackOutput;
    public lc0 formatHolder;
    public long seekTimeUs;
    public long durationUs;
    public long timeOffsetUs;
    public long sampleTimeUs;
    public l32 output;
    public ControllerHolder
            positionHolder = new ControllerHolder(22, 0);
    public int pendingState;
    public int baseState;
    public boolean endOfStream;
    public boolean finished;

    public void setTimeOffsetUs(long timeOffsetUs) {
        this.timeOffsetUs = timeOffsetUs;
    }

    public abstract boolean readSample(ByteArrayReader reader, long position, ControllerHolder
                                        holder) throws j62;

    /**
     * A full reset sets pendingState to 0 and replaces the position holder and sample time. A
     * partial reset sets it to 1 and keeps them. Both set seekTimeUs to -1 and timeOffsetUs to 0.
     */
    public void reset(boolean fullReset) {
        int state;
        if (fullReset) {
            state = 0;
            positionHolder = new ControllerHolder(22, 0);
            sampleTimeUs = 0L;
        } else {
            state = 1;
        }
        pendingState = state;
        seekTimeUs = -1L;
        timeOffsetUs = 0L;
    }

    public abstract long getDurationUs(ByteArrayReader reader);

    public final SampleBuffer sampleBuffer = new SampleBuffer();
}
