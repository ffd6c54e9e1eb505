package app.core;

/** No answer at all: the connection could not be made. */
public class q22 extends RequestError {
    public q22(Exception cause) {
        super(cause);
    }
}
