/*
 * Sets up the fixed parts of a controller: four ControllerTask callbacks numbered 0 to 3, a
 * ControllerState shared with a new CameraSession, a process-wide SharedWorker and a Handler.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class MediaController2 {
    public static final int DEFAULT_MODE;
    public final ControllerTask bufferingListener;
    public final ControllerTask completionListener;
    public FramingConfig config;
    public final ControllerTask errorListener;
    public final Handler handler;
    public boolean paused;
    public PlayerTarget player;
    public Handler uiHandler;
    public boolean autoStart;
    public ControllerState state;
    public final SharedWorker sharedManager;
    public final ControllerTask stateListener;
    public final CameraSession session;

    static {
        DEFAULT_MODE = 0;
    }

    public MediaController2(Context context) {
        this.paused = false;
        this.autoStart = true;
        this.state = new ControllerState();
        this.completionListener = new ControllerTask(this, 0);
        this.errorListener = new ControllerTask(this, 1);
        this.bufferingListener = new ControllerTask(this, 2);
        this.stateListener = new ControllerTask(this, 3);
        // The thread check runs before the shared worker is touched. The worker is created on
        // first use and then reused by every later controller.
        ThreadUtils.checkThread();
        if(SharedWorker.instance == null) {
            SharedWorker.instance = new SharedWorker();
        }
        this.sharedManager = SharedWorker.instance;
        CameraSession sessionHandle = new CameraSession(context);
        this.session = sessionHandle;
        sessionHandle.state = this.state;
        // The no-argument Handler binds to the constructing thread's Looper, which that thread
        // must have.
        this.handler = new Handler();
    }
}
