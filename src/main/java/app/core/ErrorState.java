/*
 * Holds an optional Throwable and exposes two shared instances, NO_ERROR and ERROR_PRESENT,
 * created once when the class loads.
 */
package app.core;

/** Specifies an error state. */
public final class ErrorState {

    public static ErrorState NO_ERROR;
    public static ErrorState ERROR_PRESENT;

    /**
     * The associated error, or null.
     */
    public final Throwable error;

    static {
        // When ErrorStateConfig.DISABLED is set, both shared instances stay null.
        if (ErrorStateConfig.DISABLED) {
            NO_ERROR = null;
            ERROR_PRESENT = null;
        } else {
            NO_ERROR = new ErrorState(false, null);
            ERROR_PRESENT = new ErrorState(true, null);
        }
    }

    public ErrorState(boolean inErrorState, Throwable error) {
        this.error = error;
    }
}
