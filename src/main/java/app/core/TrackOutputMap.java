package app.core;

/**
 * The outputs of one media chunk, one per track type; a DelegatingTrackOutput binds itself to
 * the output of its type.
 */
public abstract class TrackOutputMap implements MediaExtractorSession {
    /** The output that takes the samples of tracks of trackType. */
    public abstract TrackOutput outputFor(int trackType);
}
