package app.core;

import android.hardware.Camera;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Keeps the barcode camera focusing: each poll (message 1 on handler) asks for one auto-focus when
 * the camera's focus mode is one that needs to be called (tasks), and the next poll is posted
 * after the focus finishes.
 */
public final class PollingTask {
    public static final ArrayList tasks = new ArrayList(2);
    static final long INTERVAL_MS = 2000;

    static {
        tasks.add(Camera.Parameters.FOCUS_MODE_AUTO);
        tasks.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    public final Handler handler = new Handler(new MessageRouter(5, this));
    public final Camera camera;

    public PollingTask(Camera camera) {
        this.camera = camera;
    }

    public final void poll() {
        if (!tasks.contains(camera.getParameters().getFocusMode())) {
            return;
        }
        camera.autoFocus((success, cam) -> handler.sendEmptyMessageDelayed(1, INTERVAL_MS));
    }
}
