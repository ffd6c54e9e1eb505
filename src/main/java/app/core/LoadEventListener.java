/*
 * Callbacks for a load's start, completion, error and cancellation, and for downstream format
 * changes and discarded media. Each one takes a window index and a ValueHolder period key.
 */
package app.core;

import java.io.IOException;

public interface LoadEventListener {

    void onLoadStarted(int windowIndex, ValueHolder periodKey, IdGenerator loadInfo, Callback4 mediaLoadData);

    void onLoadCompleted(int windowIndex, ValueHolder periodKey, IdGenerator loadInfo, Callback4 mediaLoadData);


    /**
     * Only the error callback also receives the IOException and a wasCanceled flag.
     */
    void onLoadError(int windowIndex, ValueHolder periodKey, IdGenerator loadInfo, Callback4 mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadCancelled(int windowIndex, ValueHolder periodKey, IdGenerator loadInfo, Callback4 mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, ValueHolder periodKey, Callback4 mediaLoadData);

    void onMediaDiscarded(int windowIndex, ValueHolder periodKey, Callback4 mediaLoadData);
}
