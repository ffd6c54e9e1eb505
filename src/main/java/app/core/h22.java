package app.core;

/** Error of the server or the network: no answer in time, or a 5xx answer. */
public class h22 extends RequestError {
    public h22() {
        super((Exception) null);
    }

    public h22(NetworkResponse response) {
        super(response);
    }
}
