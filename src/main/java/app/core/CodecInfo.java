package app.core;

/**
 * One decoder the device offers: its name and the MIME type it decodes.
 */
public final class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** Whether this decoder takes the format's samples: its MIME type is the format's. */
    public final boolean supports(ServerConfig format, boolean checkPerformance) {
        return this.mimeType.equals(format.sampleMimeType) || this.mimeType.equals(format.mimeType);
    }
}
