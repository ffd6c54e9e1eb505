/*
 * Requests a single camera preview frame in two steps. Mode 0 checks the holder's paused flag and,
 * only when it is set, queues a mode 1 copy of itself on holder.sharedManager. Mode 1 hands the
 * capture settings to the session's preview callback and arms it for one frame.
 */
package app.core;

import android.hardware.Camera;
import android.util.Log;

public final class CameraPreviewTask implements Runnable {
    public final int mode;
    public final MediaController2 holder;
    public final CaptureSettings callback;

    public CameraPreviewTask(MediaController2 holder, CaptureSettings captureSettings, int i) {
        this.mode = i;
        this.holder = holder;
        this.callback = captureSettings;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CaptureSettings captureSettings = this.callback;
        MediaController2 holder = this.holder;
        // Every mode other than 0 takes the default branch, not just mode 1.
        switch (i) {
            case 0:
                if (!holder.paused) {
                    Log.d("lj", "Camera is closed, not requesting preview");
                    return;
                } else {
                    CameraPreviewTask cameraPreviewTask = new CameraPreviewTask(holder, captureSettings, 1);
                    holder.sharedManager.enqueue(cameraPreviewTask);
                    return;
                }
            default:
                CameraSession session = holder.session;
                Camera camera = session.camera;
                // Nothing happens unless a camera is open and previewing, so a task queued just
                // before the session stops is dropped.
                if (camera != null && session.previewing) {
                    PreviewFrameCallback previewCallback = session.previewCallback;
                    // The settings go onto the shared callback object before it is registered, so
                    // the next frame is handled with these settings; a one-shot callback fires
                    // once and is then removed.
                    previewCallback.callback = captureSettings;
                    camera.setOneShotPreviewCallback(previewCallback);
                    return;
                }
                return;
        }
    }
}
