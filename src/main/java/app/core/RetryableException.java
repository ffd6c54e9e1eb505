/*
 * IOException carrying a status code and a retryable flag taken from ButtonStyler.isBitFourSet on
 * flags.
 */
package app.core;

import java.io.IOException;

public final class RetryableException extends IOException {

    public final boolean retryable;
    public final int statusCode;

    public RetryableException(String str, int flags, int statusCode) {
        super(str);
        this.retryable = ButtonStyler.isBitFourSet(flags);
        this.statusCode = statusCode;
    }
}
