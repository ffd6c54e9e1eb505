package app.core;

/** Error of a request, as the error listeners receive it; reason holds the response, if any. */
public class LoadException2 extends ApiError {

    public LoadException2() {
        super();
    }

    public LoadException2(Exception cause) {
        super(cause);
    }

    public LoadException2(NetworkResponse reason) {
        super(reason);
    }
}
