package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one background thread that every barcode camera runs its open, preview and close steps on,
 * in the order they were enqueued.
 */
public final class SharedWorker {
    public static SharedWorker instance;

    public Handler handler;

    public final synchronized void enqueue(Runnable task) {
        if (this.handler == null) {
            HandlerThread thread = new HandlerThread("CameraThread");
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
        this.handler.post(task);
    }
}
