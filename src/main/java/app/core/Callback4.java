package app.core;

/**
 * What one load or format event concerns: the data type, the track type and format, why that
 * track was selected, and the media time span in milliseconds (-9223372036854775807 when unset).
 */
public final class Callback4 {
    public final int dataType;
    public final int type;
    public final Format2 format;
    public final int reason;
    public final Object data;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public Callback4(int dataType, int type, Format2 format, int reason, Object data, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.type = type;
        this.format = format;
        this.reason = reason;
        this.data = data;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
