/*
 * Fans one request error out over fourteen no-op default callbacks that differ in name and
 * parameter type, so an implementor overrides whichever one it uses and deliver still reaches it.
 */
package app.core;

/**
 * Receives the error of a request. Implementors override the one callback they use; the queue
 * calls each of them, the others do nothing.
 */
public interface ErrorListener2 {

    default void onError(ApiError error) {
    }

    default void onError(LoadException2 error) {
    }

    default void onError(RequestError error) {
    }

    default void onErrorResponse(ApiError error) {
    }

    default void onErrorResponse(LoadException2 error) {
    }

    default void handleError(LoadException2 error) {
    }

    default void onVolleyError(ApiError error) {
    }

    default void onVolleyError(LoadException2 error) {
    }

    default void onFailure(ApiError error) {
    }

    default void onFailure(LoadException2 error) {
    }

    default void onEvent(LoadException2 error) {
    }

    default void onUpdate(LoadException2 error) {
    }

    default void onStatus(LoadException2 error) {
    }

    default void onFetchError(LoadException2 error) {
    }

    /** Hands the error to every callback. */
    static void deliver(ErrorListener2 listener, RequestError error) {
        // RequestError is assignable to both ApiError and LoadException2; the typed locals pick
        // which overload each call below hits.
        ApiError apiError = error;
        LoadException2 loadError = error;
        // Calls run in this fixed order, so an implementor overriding several callbacks gets the
        // same error once per override. An exception thrown by one callback stops the calls after
        // it.
        listener.onError(apiError);
        listener.onError(loadError);
        // The RequestError overload is reached only here, through onError.
        listener.onError(error);
        listener.onErrorResponse(apiError);
        listener.onErrorResponse(loadError);
        listener.handleError(loadError);
        listener.onVolleyError(apiError);
        listener.onVolleyError(loadError);
        listener.onFailure(apiError);
        listener.onFailure(loadError);
        listener.onEvent(loadError);
        listener.onUpdate(loadError);
        listener.onStatus(loadError);
        listener.onFetchError(loadError);
    }
}
