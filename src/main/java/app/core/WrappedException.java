package app.core;

/**
 * Checked exception that carries another exception as its cause.
 */
public final class WrappedException extends Exception {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
