/*
 * Mutable builder whose public fields describe one format, turned into a ServerConfig by build,
 * which hands this builder to the ServerConfig constructor. The no-argument constructor marks many
 * numeric fields as unknown with -1 and leaves the rest at Java defaults or the fixed values
 * shown. The second constructor seeds each field from an existing ServerConfig, so a caller can
 * change a few fields and build a new value.
 */
package app.core;

import java.util.List;

public final class FormatBuilder {

    public int accessibilityChannel;
    public int accessibilityFlags;
    public String codecs;
    public ColorInfo colorInfo;
    public int colorSpace;
    public int bitrate;
    public int channelCount;
    public DrmInitData drmInitData;
    public int encoderDelay;
    public int encoderPadding;
    public float frameRate;
    public int height;
    public String id;
    /**
     * A raw List that the copy constructor takes by reference, so the builder and its source share
     * one list object.
     */
    public List initializationData;
    public String label;
    public String language;
    public String sampleMimeType;
    public int maxInputSize;
    public String mimeType;
    public TimedMetadata metadata;
    public int pcmEncoding;
    public float pixelAspectRatio;
    public byte[] projectionData;
    public int roleFlags;
    public int rotation;
    public int sampleRate;
    public int selectionFlags;
    public int stereoMode;
    public long subsampleOffsetUs;
    public int tileCountHorizontal;
    public int tileCountVertical;
    public int width;

    /**
     * bitrate, rotation, roleFlags, selectionFlags, accessibilityFlags and all object fields are
     * not set here, so they stay at 0 or null.
     */
    public FormatBuilder() {
        width = -1;
        height = -1;
        maxInputSize = -1;
        // Unlike the other unknowns, this offset uses Long.MAX_VALUE rather than -1.
        subsampleOffsetUs = Long.MAX_VALUE;
        channelCount = -1;
        sampleRate = -1;
        frameRate = -1.0F;
        // pixelAspectRatio starts at 1.0 rather than at an unknown marker.
        pixelAspectRatio = 1.0F;
        stereoMode = -1;
        colorSpace = -1;
        encoderDelay = -1;
        encoderPadding = -1;
        accessibilityChannel = -1;
        tileCountHorizontal = -1;
        tileCountVertical = -1;
        pcmEncoding = 0;
    }

    /**
     * Each call makes a new ServerConfig from the builder's current field values, so the builder
     * can be changed and built again.
     */
    public final ServerConfig build() {
        return new ServerConfig(this);
    }

    /**
     * Stores the number as decimal text, replacing any earlier id. For example, 3 becomes "3".
     */
    public final void setId(int extractorIndex) {
        id = Integer.toString(extractorIndex);
    }

    /**
     * Assigns fields directly from other without applying the defaults. Object fields such as
     * drmInitData, metadata, projectionData and initializationData end up shared with other rather
     * than duplicated.
     */
    public FormatBuilder(ServerConfig other) {
        id = other.id;
        label = other.label;
        mimeType = other.mimeType;
        bitrate = other.bitrate;
        selectionFlags = other.selectionFlags;
        width = other.width;
        height = other.height;
        language = other.language;
        drmInitData = other.drmInitData;
        codecs = other.codecs;
        sampleMimeType = other.sampleMimeType;
        maxInputSize = other.maxInputSize;
        initializationData = other.initializationData;
        metadata = other.metadata;
        subsampleOffsetUs = other.subsampleOffsetUs;
        channelCount = other.channelCount;
        sampleRate = other.sampleRate;
        frameRate = other.frameRate;
        rotation = other.rotation;
        pixelAspectRatio = other.pixelAspectRatio;
        projectionData = other.projectionData;
        stereoMode = other.stereoMode;
        colorInfo = other.colorInfo;
        colorSpace = other.colorSpace;
        encoderDelay = other.encoderDelay;
        encoderPadding = other.encoderPadding;
        roleFlags = other.roleFlags;
        accessibilityFlags = other.accessibilityFlags;
        accessibilityChannel = other.accessibilityChannel;
        tileCountHorizontal = other.tileCountHorizontal;
        tileCountVertical = other.tileCountVertical;
        pcmEncoding = other.pcmEncoding;
    }
}
