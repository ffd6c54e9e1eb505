/*
 * Immutable record that pairs a Timeline with a track index and a timeUs value.
 */
package app.core;

public final class TrackSegment {

    public final int trackIndex;
    public final Timeline format;
    public final long timeUs;

    public TrackSegment(Timeline format, int trackIndex, long timeUs) {
        this.format = format;
        this.trackIndex = trackIndex;
        this.timeUs = timeUs;
    }
}
