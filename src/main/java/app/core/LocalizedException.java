package app.core;

/** Base of the JSON binder's unchecked errors: input that cannot be turned into the wanted value. */
public class LocalizedException extends RuntimeException {
    public LocalizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
