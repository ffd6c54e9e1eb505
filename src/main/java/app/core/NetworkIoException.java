/*
 * Wraps an IOException with an int code, passing both straight to ServiceException.
 */
package app.core;

import java.io.IOException;

public final class NetworkIoException extends ServiceException {

    public NetworkIoException(int i, IOException iOException) {
        super(i, iOException);
    }
}
