/*
 * Forwards changes to the default display to a ClickDispatcher through updateRefreshRate.
 * startListening stores the callback and registers for display events on a handler from
 * Util.createHandler. It then reports the current default display at once, so the receiver does
 * not wait for the first change. stopListening unregisters and drops the callback.
 */
package app.core;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

public final class DisplayRotationListener
        implements RotationController, DisplayManager.DisplayListener {

    public final DisplayManager displayManager;

    public ClickDispatcher callback;

    public DisplayRotationListener(DisplayManager manager) {
        this.displayManager = manager;
    }

    @Override
    public void startListening(ClickDispatcher rotationListenerCallback) {
        this.callback = rotationListenerCallback;
        Handler handler = Util.createHandler(null);
        displayManager.registerDisplayListener(this, handler);
        rotationListenerCallback.updateRefreshRate(displayManager.getDisplay(Display.DEFAULT_DISPLAY));
    }

    @Override
    public void stopListening() {
        displayManager.unregisterDisplayListener(this);
        callback = null;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Events for other displays are ignored. The null check drops any event that arrives after
        // stopListening.
        if (callback != null && displayId == Display.DEFAULT_DISPLAY) {
            callback.updateRefreshRate(displayManager.getDisplay(Display.DEFAULT_DISPLAY));
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
