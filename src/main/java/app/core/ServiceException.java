/*
 * IOException that carries an int errorCode, set by every constructor together with an optional
 * message or cause.
 */
package app.core;

import java.io.IOException;

public class ServiceException extends IOException {
    /**
     * Constant 0; no constructor uses it on its own.
     */
    public static final int DEFAULT_CODE = 0;
    public final int errorCode;

    public ServiceException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ServiceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ServiceException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Takes the message before the code, unlike the other constructors.
     */
    public ServiceException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
