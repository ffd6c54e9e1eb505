/*
 * Holds scan progress: a done flag, a count, head and tail timing trackers, and lastSeen.
 * hasPending defers to the head tracker's stability.
 */
package app.core;

public final class ScanState {
    public boolean done;
    public int count;
    public FrameTimingTracker head = new FrameTimingTracker();
    public FrameTimingTracker tail = new FrameTimingTracker();
    public long lastSeen = Long.MIN_VALUE + 1L;

    public boolean hasPending() {
        return head.isStable();
    }
}
