package app.core;

/**
 * The second MIME type under which a decoder may play a track: a Dolby Vision track also plays
 * on a plain HEVC or AVC decoder, chosen by its codec string.
 */
public final class CodecMimeTypes {

    private CodecMimeTypes() {
    }

    /** "video/hevc" or "video/avc" for a Dolby Vision track, else null. */
    public static String alternativeMimeType(ServerConfig config) {
        if (!"video/dolby-vision".equals(config.mimeType) || config.codecs == null) {
            return null;
        }
        String codecs = config.codecs;
        if (codecs.startsWith("dvhe") || codecs.startsWith("dvh1")) {
            return "video/hevc";
        }
        if (codecs.startsWith("dvav") || codecs.startsWith("dva1")) {
            return "video/avc";
        }
        return null;
    }
}
