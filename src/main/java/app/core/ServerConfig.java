package app.core;

import java.util.List;

/**
 * One track's format (built by FormatBuilder): ids and label, MIME types and codecs, bitrate,
 * video size and frame rate, audio channels and sample rate, language, DRM data and roles. -1
 * marks an unset number.
 */
public final class ServerConfig {
    public final int accessibilityChannel;
    public final int accessibilityFlags;
    public final String codecs;
    public final ColorInfo colorInfo;
    public final int colorSpace;
    public final int bitrate;
    public final int channelCount;
    public final DrmInitData drmInitData;
    public final int encoderDelay;
    public final int encoderPadding;
    public final float frameRate;
    public final int height;
    public final String id;
    public final List initializationData;
    public final String label;
    public final String language;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final String mimeType;
    public final TimedMetadata metadata;
    public final int pcmEncoding;
    public final float pixelAspectRatio;
    public final byte[] projectionData;
    public final int roleFlags;
    public final int rotation;
    public final int sampleRate;
    public final int selectionFlags;
    public final int stereoMode;
    public final long subsampleOffsetUs;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int width;

    public ServerConfig(FormatBuilder builder) {
        this.accessibilityChannel = builder.accessibilityChannel;
        this.accessibilityFlags = builder.accessibilityFlags;
        this.codecs = builder.codecs;
        this.colorInfo = builder.colorInfo;
        this.colorSpace = builder.colorSpace;
        this.bitrate = builder.bitrate;
        this.channelCount = builder.channelCount;
        this.drmInitData = builder.drmInitData;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.frameRate = builder.frameRate;
        this.height = builder.height;
        this.id = builder.id;
        this.initializationData = builder.initializationData;
        this.label = builder.label;
        this.language = builder.language;
        this.sampleMimeType = builder.sampleMimeType;
        this.maxInputSize = builder.maxInputSize;
        this.mimeType = builder.mimeType;
        this.metadata = builder.metadata;
        this.pcmEncoding = builder.pcmEncoding;
        this.pixelAspectRatio = builder.pixelAspectRatio;
        this.projectionData = builder.projectionData;
        this.roleFlags = builder.roleFlags;
        this.rotation = builder.rotation;
        this.sampleRate = builder.sampleRate;
        this.selectionFlags = builder.selectionFlags;
        this.stereoMode = builder.stereoMode;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.tileCountHorizontal = builder.tileCountHorizontal;
        this.tileCountVertical = builder.tileCountVertical;
        this.width = builder.width;
    }

    /**
     * This format, as read from the media, completed with what the manifest says of the track:
     * its id, label, language and flags, and the bitrate and codecs when the media lacks them.
     */
    public final ServerConfig mergedWith(ServerConfig manifest) {
        FormatBuilder builder = toBuilder();
        builder.id = manifest.id;
        builder.label = manifest.label != null ? manifest.label : this.label;
        builder.language = manifest.language != null ? manifest.language : this.language;
        builder.selectionFlags = this.selectionFlags | manifest.selectionFlags;
        builder.roleFlags = this.roleFlags | manifest.roleFlags;
        builder.bitrate = this.bitrate != -1 ? this.bitrate : manifest.bitrate;
        builder.codecs = this.codecs != null ? this.codecs : manifest.codecs;
        return builder.build();
    }

    /** A builder holding this format's values, to derive a changed copy. */
    public final FormatBuilder toBuilder() {
        return new FormatBuilder(this);
    }
}
