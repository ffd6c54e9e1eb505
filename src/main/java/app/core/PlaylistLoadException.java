/*
 * Subclass of ServiceException adding no state; its constructors forward an int key with either a
 * wrapped exception or a message and FileNotFoundException.
 */
package app.core;

import java.io.FileNotFoundException;

public final class PlaylistLoadException extends ServiceException {
    public PlaylistLoadException(int infoKey, Exception underlyingException) {
        super(infoKey, underlyingException);
    }

    public PlaylistLoadException(int infoKey, String str, FileNotFoundException fileNotFoundException) {
        super(infoKey, str, fileNotFoundException);
    }
}
