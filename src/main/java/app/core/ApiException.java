package app.core;

import java.io.IOException;

/** A stream or container could not be parsed: its data is malformed or uses something unsupported. */
public class ApiException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ApiException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** Malformed container data. */
    public static ApiException create(String message, Throwable cause) {
        return new ApiException(message, cause, true, 1);
    }

    /** Malformed container data. */
    public static ApiException malformed(String message, Throwable cause) {
        return new ApiException(message, cause, true, 1);
    }

    public static ApiException createMalformed(String message, Throwable cause) {
        return new ApiException(message, cause, true, 1);
    }

    /** A container feature this player does not support. */
    public static ApiException fromMessage(String message) {
        return new ApiException(message, null, false, 1);
    }
}
