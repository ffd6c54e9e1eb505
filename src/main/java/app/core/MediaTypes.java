/*
 * Maps a MIME type to a track-type number by a fixed series of checks, where the first match wins.
 * Audio and video prefixes are tested before the text and metadata lists, and anything unmatched
 * is -1.
 */
package app.core;

/**
 * Track types of MIME types, in the numbering Util.getTrackTypeName reads.
 */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** 1 audio, 2 video, 3 text, 4 image, 5 metadata, -1 unknown or null. */
    public static int getTrackType(String mimeType) {
        // Guards the startsWith calls below; a null or empty type ends at -1.
        if (mimeType == null || mimeType.isEmpty()) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        // Covers whatever Util.isText accepts plus the subtitle and caption types listed here; for
        // example "application/x-subrip" gives 3.
        if (Util.isText(mimeType) || mimeType.startsWith("application/x-subrip") || mimeType.equals("application/ttml+xml")
                || mimeType.equals("application/cea-608") || mimeType.equals("application/cea-708") || mimeType.equals("application/pgs")) {
            return 3;
        }
        if (mimeType.startsWith("image/")) {
            return 4;
        }
        // Timed metadata formats; for example "application/id3" gives 5.
        if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg") || mimeType.equals("application/x-scte35")) {
            return 5;
        }
        // Any other type, such as "application/octet-stream", is unknown.
        return -1;
    }
}
