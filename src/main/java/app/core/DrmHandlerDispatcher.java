package app.core;

import android.os.Handler;

/** A DRM event listener with the handler its events are delivered on. */
public final class DrmHandlerDispatcher {
  public final Handler handler;
  public final DownloadListener listener;

  public DrmHandlerDispatcher(Handler handler, DownloadListener listener) {
    this.handler = handler;
    this.listener = listener;
  }
}
