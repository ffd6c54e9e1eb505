/*
 * Callback interface for playback events. onStart and onStop default to empty bodies, so an
 * implementer must supply only the error, progress, availability, reset and position callbacks.
 */
package app.core;

public interface PlaybackListener {
    default void onStart() {
    }

    default void onStop() {
    }

    void onError(Exception error);

    void onProgress(int value, long first, long second);

    void onAvailabilityChanged(boolean available);

    void onReset();

    void onPosition(long position);
}
