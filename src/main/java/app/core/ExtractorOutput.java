package app.core;

/**
 * Receives what an Extractor finds: one TrackOutput per track id, the end of the track list, and
 * the source that seeks in the stream.
 */
public interface ExtractorOutput extends PlayerControl {
    /** PlayerControl's release is the end of the track list here. */
    @Override
    default void release() {
        endTracks();
    }

    TrackOutput createTrack(int id, int type);

    void endTracks();

    void setListener(SeekableSource listener);
}
