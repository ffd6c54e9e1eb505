/*
 * Carries an IOException as a ServiceException, passing the error code and the cause to the
 * superclass constructor.
 */
package app.core;

import java.io.IOException;

public final class WrappedIoException extends ServiceException {
	public WrappedIoException(IOException cause, int errorCode) {
		super(errorCode, cause);
	}
}
