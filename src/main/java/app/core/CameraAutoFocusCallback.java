/*
 * Receives the camera's autofocus completion and posts a CallbackRunnable of kind 8 to the owning
 * PollingTask's handler, whatever the success flag says, so the follow-up work runs on that
 * handler's thread.
 */
package app.core;

import android.hardware.Camera;

public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    public final PollingTask owner;

    public CameraAutoFocusCallback(PollingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.owner.handler.post(new CallbackRunnable(8, this));
    }
}
