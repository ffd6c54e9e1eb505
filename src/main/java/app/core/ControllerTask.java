package app.core;

import com.jalvorio.modernz.R;

/**
 * One step of the barcode camera, run on the shared camera thread: mode 0 opens the camera,
 * 1 configures it and reports the preview as ready, 2 starts the preview on the controller's
 * target, 3 stops and closes it. A failing step reports zxing_camera_error to the UI handler.
 */
public final class ControllerTask implements Runnable {
    public final MediaController2 owner;
    public final int mode;

    public ControllerTask(MediaController2 owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CameraSession session = this.owner.session;
        try {
            switch (this.mode) {
                case 0:
                    session.open();
                    return;
                case 1:
                    session.configure();
                    if (this.owner.uiHandler != null) {
                        this.owner.uiHandler.obtainMessage(R.id.zxing_prewiew_size_ready).sendToTarget();
                    }
                    return;
                case 2:
                    session.setPreviewDisplay(this.owner.player);
                    session.startPreview();
                    return;
                default:
                    session.stopPreview();
                    session.close();
                    if (this.owner.uiHandler != null) {
                        this.owner.uiHandler.obtainMessage(R.id.zxing_camera_closed).sendToTarget();
                    }
            }
        } catch (Exception e) {
            if (this.owner.uiHandler != null) {
                this.owner.uiHandler.obtainMessage(R.id.zxing_camera_error, e).sendToTarget();
            }
        }
    }
}
