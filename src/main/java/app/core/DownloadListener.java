package app.core;

/**
 * Callbacks for one download, each given its id and request; onProgress also passes the progress
 * value.
 */
public interface DownloadListener {
    void onStart(int downloadId, DownloadRequest downloadManager);
    void onFailure(int downloadId, DownloadRequest downloadManager, Exception e);
    void onSuccess(int downloadId, DownloadRequest downloadManager);
    void onPause(int downloadId, DownloadRequest downloadManager);
    void onCancel(int downloadId, DownloadRequest downloadManager);
    void onProgress(int downloadId, DownloadRequest downloadManager, int progress);
}
