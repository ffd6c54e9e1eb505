/*
 * An unchecked Android runtime exception that carries no message or cause.
 */
package app.core;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    public AppRuntimeException() {
    }
}
