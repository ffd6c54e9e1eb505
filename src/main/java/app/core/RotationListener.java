/*
 * Watches device orientation and, when the display rotation really changes, records it in the
 * shared CipherState and posts a DeferredTask on the controller's handler 250 ms later.
 */
package app.core;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class RotationListener extends OrientationEventListener {
    public final CipherState holder;

    public RotationListener(final CipherState holder, final Context context) {
        // 3 is SensorManager.SENSOR_DELAY_NORMAL, the sampling rate for orientation events.
        super(context, 3);
        this.holder = holder;
    }

    @Override
    public final void onOrientationChanged(final int n) {
        final Object c = this.holder.windowManager;
        final CaptureSettings captureSettings = (CaptureSettings) this.holder.settings;
        if (c != null && captureSettings != null) {
            final int rotation = ((WindowManager) c).getDefaultDisplay().getRotation();
            // Orientation events arrive constantly; comparing with lastRotation keeps only real
            // rotation changes.
            if (rotation != this.holder.lastRotation) {
                this.holder.lastRotation = rotation;
                ((PreviewController) captureSettings.controller).handler.postDelayed(new DeferredTask(7, captureSettings), 250L);
            }
        }
    }
}
