package app.core;

/** A 4xx answer other than 401 and 403. */
public class ClientError extends RequestError {
    public ClientError(NetworkResponse response) {
        super(response);
    }
}
