package app.core;

/**
 * Tracks that carry the same content in different formats (for example one audio language at
 * several bitrates).
 */
public final class TrackGroup implements Bundleable {
    public static final String FIELD_FORMATS = Util.keyForField(0);
    public static final String FIELD_ID = Util.keyForField(1);

    public final String id;
    public final Format2[] formats;
    public final int length;

    public TrackGroup(Format2... formats) {
        this("", formats);
    }

    public TrackGroup(String id, Format2... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
