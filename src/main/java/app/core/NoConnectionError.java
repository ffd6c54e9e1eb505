package app.core;

/** No answer at all: the connection could not be made. */
public class NoConnectionError extends RequestError {
    public NoConnectionError(Exception cause) {
        super(cause);
    }
}
