package app.core;

import java.io.IOException;

/**
 * Callbacks across a load's lifecycle, each tagged with the window index and period key.
 */
public interface LoadEventListener {

    void onLoadStarted(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, Callback4 mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, Callback4 mediaLoadData);


    /**
     * wasCanceled tells whether the error arrived for a load that was cancelled.
     */
    void onLoadError(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, Callback4 mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadCancelled(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, Callback4 mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodKey periodKey, Callback4 mediaLoadData);

    void onMediaDiscarded(int windowIndex, MediaPeriodKey periodKey, Callback4 mediaLoadData);
}
