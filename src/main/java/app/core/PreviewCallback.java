package app.core;

/**
 * Told how a camera preview goes: it is ready, it stopped, the camera closed, the preview shut
 * down, or an error happened.
 */
public interface PreviewCallback {
    void onPreviewReady();

    void onPreviewStopped();

    void onCameraClosed();

    void onShutdown();

    void onError(Exception err);
}
