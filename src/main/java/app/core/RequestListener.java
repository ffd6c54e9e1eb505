/*
 * Callbacks for a FetchTask: its start, success with the loaded object, and failure with the
 * exception.
 */
package app.core;

public interface RequestListener {
    void onFailure(Key key, Exception exc, FetchTask targetPaneTvSeriesDetailsFragment, DataSource dataSource);

    void onStart();

    void onSuccess(Key key, Object obj, FetchTask targetPaneTvSeriesDetailsFragment, DataSource dataSource, Key key2);
}
