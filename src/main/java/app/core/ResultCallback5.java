package app.core;

/**
 * Receives the result that the registry hands back for a launched request.
 */
public interface ResultCallback5 {
    void onResult(Object result);
}
