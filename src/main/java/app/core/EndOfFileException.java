package app.core;

import java.io.IOException;

/**
 * Thrown when the end of a file is
 * reached prematurely.
 */
public final class EndOfFileException extends IOException {

    /**
     * The message is fixed and no cause is attached.
     */
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
