/*
 * Bundles what a worker needs: an owner controller, a listener, a main-thread handler, a lock and
 * two helper tasks built around this instance. The worker thread, its handler and bounds start
 * null, and started starts false.
 */
package app.core;

public final class BackgroundWorker {

    static public final int INITIAL_STATE = 0;

    public final app.core.CaptureSettings stateTask;
    public final app.core.MediaController2 owner;
    public final android.os.Handler mainHandler;
    public final Object lock = new Object();

    public final app.core.MessageRouter retryTask;

    public android.os.HandlerThread workerThread;
    public boolean started = false;
    public app.core.BarcodeDecoder listener;
    public android.os.Handler workerHandler;
    public android.graphics.Rect bounds;

    public BackgroundWorker(app.core.MediaController2 owner, app.core.BarcodeDecoder listener, android.os.Handler mainHandler) {
        // Both helpers receive this before owner, listener and mainHandler are assigned, so those
        // fields still read as null while the helpers are being built.
        retryTask = new app.core.MessageRouter(4, this);
        stateTask = new app.core.CaptureSettings(this);
        app.core.ThreadUtils.checkThread();
        this.owner = owner;
        this.listener = listener;
        this.mainHandler = mainHandler;
    }
}
