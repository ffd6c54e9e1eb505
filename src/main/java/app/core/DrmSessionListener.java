/*
 * Each notify method maps its event to a code from 0 to 5 and hands it to dispatch. Dispatch fans
 * the event out to every registered listener, always passing the window index and media period
 * this instance was built with.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the DRM session events of one window and period to every registered listener, each on
 * its own handler (run at once when the caller is already on that handler's thread).
 */
public final class DrmSessionListener {
  public final CopyOnWriteArrayList<DrmHandlerDispatcher> listeners;
  public final int windowIndex;
  public final ValueHolder mediaPeriod;

  public DrmSessionListener() {
    // This starts with no listeners, window 0 and no media period, so dispatches reach no one
    // until a dispatcher is added to the public listeners list.
    this(new CopyOnWriteArrayList<DrmHandlerDispatcher>(), 0, null);
  }

  public DrmSessionListener(CopyOnWriteArrayList<DrmHandlerDispatcher> listeners, int windowIndex, ValueHolder mediaPeriod) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriod = mediaPeriod;
  }

  // 0 start, 1 success, 2 failure, 3 pause, 4 stop, 5 progress
  public final void dispatch(final int event, final Exception error, final int state) {
    // The copy-on-write list iterates over a snapshot, so a listener added or removed during a
    // dispatch does not change that dispatch.
    for (final DrmHandlerDispatcher entry : this.listeners) {
      Runnable task = new Runnable() {
        @Override
        public void run() {
          DownloadListener listener = entry.listener;
          switch (event) {
            case 0: listener.onStart(windowIndex, mediaPeriod); break;
            case 1: listener.onSuccess(windowIndex, mediaPeriod); break;
            case 2: listener.onFailure(windowIndex, mediaPeriod, error); break;
            case 3: listener.onPause(windowIndex, mediaPeriod); break;
            case 4: listener.onStop(windowIndex, mediaPeriod); break;
            // Any code outside 0 to 4 falls through to onProgress, carrying the state argument.
            default: listener.onProgress(windowIndex, mediaPeriod, state);
          }
        }
      };
      // On the handler's own thread, the listener runs before dispatch returns. From any other
      // thread, the task is only queued and runs later.
      if (entry.handler.getLooper() == Looper.myLooper()) {
        task.run();
      } else {
        entry.handler.post(task);
      }
    }
  }

  public final void notifyStart() {
    this.dispatch(0, null, 0);
  }

  public final void notifySuccess() {
    this.dispatch(1, null, 0);
  }

  public final void notifyFailure(Exception error) {
    this.dispatch(2, error, 0);
  }

  public final void onSessionError(Exception error) {
    this.notifyFailure(error);
  }

  public final void notifyPause() {
    this.dispatch(3, null, 0);
  }

  public final void notifyStop() {
    this.dispatch(4, null, 0);
  }

  public final void notifyProgress(int state) {
    this.dispatch(5, null, state);
  }
}
