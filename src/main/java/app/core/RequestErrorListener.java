package app.core;

/** Error listener of a request that takes the queue's own error type. */
public interface RequestErrorListener extends ErrorListener2 {

    @Override
    void onError(RequestError error);
}
