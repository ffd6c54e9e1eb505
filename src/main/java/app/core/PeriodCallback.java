package app.core;

/**
 * Told when a period has been prepared, and when a loader wants to load more.
 */
public interface PeriodCallback {
    void onPrepared(PlaybackPeriod period);

    void onContinueLoadingRequested(LoadableSequence source);
}
