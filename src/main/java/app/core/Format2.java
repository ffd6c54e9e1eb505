package app.core;

/**
 * Description of one track of a stream: its id, label, language, MIME types and bitrate, and its
 * position number among the tracks.
 */
public final class Format2 {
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
