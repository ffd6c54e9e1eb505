package app.core;

/**
 * Callbacks for a request's start, success and failure.
 */
public interface RequestListener {
    void onFailure(Key key, Exception exc, Task3 targetPaneTvSeriesDetailsFragment, DataSource dataSource);

    void onStart();

    void onSuccess(Key key, Object obj, Task3 targetPaneTvSeriesDetailsFragment, DataSource dataSource, Key key2);
}
