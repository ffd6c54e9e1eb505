/*
 * A LoadException2 whose getMessage returns the parent's message unchanged.
 */
package app.core;

public final class MessageException extends LoadException2 {
    @Override
    public final String getMessage() {
        return super.getMessage();
    }
}
