package app.core;

import app.core.vz2;

public final class TrackSegment {

    public final int trackIndex;
    public final vz2 format;
    public final long timeUs;

    public TrackSegment(vz2 format, int trackIndex, long timeUs) {
        this.format = format;
        this.trackIndex = trackIndex;
        this.timeUs = timeUs;
    }
}
