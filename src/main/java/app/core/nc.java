package app.core;

/** A 401 or 403 answer. */
public class nc extends RequestError {
    public nc(NetworkResponse response) {
        super(response);
    }
}
