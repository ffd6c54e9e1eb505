package app.core;

/**
 * A playback failure raised by the player: type 1 means a renderer failed, and then the
 * renderer's name and index, the format it was handling and its support for that format are kept.
 * periodId names the media period that failed when one is known.
 */
public final class Metadata extends PlaybackException {
    public final int type;
    public final String rendererName;
    public final int rendererIndex;
    public final Format2 rendererFormat;
    public final int rendererFormatSupport;
    public final boolean isRecoverable;
    public final CacheKey periodId;

    public Metadata(int type, Throwable cause, int errorCode, String rendererName, int rendererIndex, Format2 rendererFormat, int rendererFormatSupport, boolean isRecoverable) {
        super(type == 1 ? rendererName + " error, index=" + rendererIndex + ", format=" + rendererFormat + ", format_supported=" + rendererFormatSupport : "Playback error", cause, errorCode);
        this.type = type;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.rendererFormat = rendererFormat;
        this.rendererFormatSupport = rendererFormatSupport;
        this.isRecoverable = isRecoverable;
        this.periodId = null;
    }
}
