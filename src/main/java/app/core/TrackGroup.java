package app.core;

/**
 * Tracks that carry the same content in different formats (for example one audio language at
 * several bitrates).
 */
public final class TrackGroup {
    public final Format2[] formats;
    public final int length;

    public TrackGroup(Format2... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
