/*
 * Drives one android.hardware.Camera through open, configure, preview and close, with setActive
 * switching the torch. open must run first, because configure and setPreviewDisplay use the camera
 * field without a null check, while startPreview, stopPreview, close and setActive do nothing when
 * no camera is open. The previewing flag keeps start and stop from being sent twice, and close
 * clears it together with the camera so that a later open starts from a stopped preview.
 */
package app.core;

import android.content.Context;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * The barcode camera itself: opens the requested (or first back-facing) camera, sets its focus,
 * shows the preview on a PlayerTarget, switches the torch, and closes it.
 */
public final class CameraSession {
    public final Context context;
    public ControllerState state = new ControllerState();
    public final PreviewFrameCallback previewCallback = new PreviewFrameCallback();
    public Camera camera;
    public boolean previewing;

    public CameraSession(Context context) {
        this.context = context;
    }

    public final void open() {
        int cameraId = this.state.requestedCameraId;
        // A negative requested id means the first back-facing camera; when none is found the id
        // stays negative and the no-argument Camera.open() is used.
        if (cameraId < 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
        }
        this.camera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
        // Camera.open() returns null when the device has no back-facing camera, and that case
        // becomes a RuntimeException here.
        if (this.camera == null) {
            throw new RuntimeException("Failed to open camera");
        }
    }

    /** Continuous or single autofocus when enabled and supported. */
    public final void configure() {
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is preferred over single auto focus; with autofocus off or no
        // supported list, the parameters are still written back, unchanged.
        if (this.state.autoFocusEnabled && modes != null) {
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        this.camera.setParameters(parameters);
    }

    public final void setPreviewDisplay(PlayerTarget target) throws IOException {
        target.setPreview(this.camera);
    }

    public final void startPreview() {
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    public final void stopPreview() {
        if (this.camera != null && this.previewing) {
            this.camera.stopPreview();
            this.previewing = false;
        }
    }

    public final void close() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
            this.previewing = false;
        }
    }

    /** Turns the torch on or off, where the camera has one. */
    public final void setActive(boolean torchOn) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // The torch is switched only when the device lists the wanted flash mode, so on a camera
        // without flash support the call changes nothing.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            this.camera.setParameters(parameters);
        }
    }
}
