/*
 * Callbacks for one download's lifecycle, each given its id and a ValueHolder; onFailure adds the
 * exception, onProgress a progress value.
 */
package app.core;

public interface DownloadListener {
    void onStart(int downloadId, ValueHolder downloadManager);
    void onFailure(int downloadId, ValueHolder downloadManager, Exception e);
    void onSuccess(int downloadId, ValueHolder downloadManager);
    void onPause(int downloadId, ValueHolder downloadManager);
    void onStop(int downloadId, ValueHolder downloadManager);
    void onProgress(int downloadId, ValueHolder downloadManager, int progress);
}
