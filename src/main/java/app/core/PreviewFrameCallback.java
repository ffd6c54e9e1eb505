package app.core;

import android.hardware.Camera;

/**
 * Receives one preview frame of the barcode camera for the capture that asked for it (callback),
 * and keeps it with its size until the next request.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public Object callback;
    public byte[] lastFrame;
    public int frameWidth;
    public int frameHeight;

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (this.callback == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        this.lastFrame = data;
        this.frameWidth = size.width;
        this.frameHeight = size.height;
    }
}
