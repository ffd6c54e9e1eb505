package app.core;

/**
 * Where the tracks that an extractor finds in a media chunk are sent (a TrackOutputMap); null
 * while the chunk has no outputs yet.
 */
public interface MediaExtractorSession {
}
