package app.core;

/**
 * Description of one track of a stream: its id, label, language, MIME types and bitrate, and its
 * position number among the tracks.
 */
public final class Format2 implements Bundleable {
    /** Builds a Format2 back from a Bundle that holds each field under its number's key (0 to 6, constructor order). */
    public static final BundleStateFactory CREATOR = bundle -> new Format2(bundle.getString(Util.keyForField(0)), bundle.getString(Util.keyForField(1)), bundle.getString(Util.keyForField(2)), bundle.getString(Util.keyForField(3)), bundle.getString(Util.keyForField(4)), bundle.getInt(Util.keyForField(5), -1), bundle.getInt(Util.keyForField(6)));

    public final String id;
    public final String label;
    public final String language;
    public final String mimeType;
    public final String sampleMimeType;
    public final int bitrate;
    public final int number;

    public Format2(String id, String label, String language, String mimeType, String sampleMimeType, int bitrate, int number) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.mimeType = mimeType;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.number = number;
    }
}
