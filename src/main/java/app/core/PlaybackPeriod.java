package app.core;

/**
 * One period of media being loaded and played: it is prepared, its tracks are selected, and it
 * is read, seeked and discarded by position in microseconds.
 */
public interface PlaybackPeriod extends LoadableSequence {
    void prepare(PeriodCallback callback, long positionUs);

    void maybeThrowPrepareError();

    TrackGroup2 getTrackGroups();

    long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekParameters);

    long getBufferedPositionUs();
}
