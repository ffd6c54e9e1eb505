package app.core;

/** Error of the server or the network: no answer in time, or a 5xx answer. */
public class NetworkError extends RequestError {
    public NetworkError() {
        super((Exception) null);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
