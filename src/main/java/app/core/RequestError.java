package app.core;

/**
 * Error that the request queue reports: no connection, a timeout, or a response whose status is
 * not 2xx (then reason holds that response).
 */
public class RequestError extends LoadException2 {

    public RequestError(Exception cause) {
        super(cause);
    }

    public RequestError(NetworkResponse reason) {
        super(reason);
    }
}
