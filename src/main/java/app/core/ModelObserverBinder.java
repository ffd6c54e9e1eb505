/*
 * Adapts bind and unbind callbacks to PlayerEventListener: binding reports the given flags wrapped
 * in IntFlags as device info, and unbinding reports the controller's current error.
 */
package app.core;

public final class ModelObserverBinder implements Consumer {
    public final Controller2 controller;

    public ModelObserverBinder(final Controller2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onBind(final Object listener, final CheckedItemSet flags) {
        ((PlayerEventListener)listener).onDeviceInfoChanged(new IntFlags(flags));
    }

    @Override
    public final void onUnbind(final Object listener) {
        ((PlayerEventListener)listener).onPlayerErrorChanged(this.controller.error);
    }
}
