package app.core;

/**
 * Receives what an Extractor finds: one TrackOutput per track id, the end of the track list, and
 * the source that seeks in the stream.
 */
public interface ExtractorOutput {
    TrackOutput createTrack(int id, int type);

    void endTracks();

    void setListener(SeekableSource listener);
}
