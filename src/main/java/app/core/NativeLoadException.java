package app.core;

/** Thrown when a native library cannot be loaded. */
public class NativeLoadException extends RuntimeException {
    public NativeLoadException(String message) {
        super(message);
    }
}
