package app.core;

import java.util.Objects;

/**
 * Holds a non-null error.
 */
public final class ErrorHolder {

    static {
        new ErrorHolder(new PlaceholderThrowable());
    }

    public final Throwable error;

    /**
     * @param error The error;
     *              Must not be null.
     */
    public ErrorHolder(final Throwable error) {
        // Fails at construction with NullPointerException, so error is never null.
        this.error = Objects.requireNonNull(error);
    }
}
