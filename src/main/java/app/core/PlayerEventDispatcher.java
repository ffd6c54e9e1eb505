/*
 * Delivers one stored boolean to a listener: eventType 0 calls onLoadingChanged and every other
 * value calls onPlayingChanged, and accept throws ClassCastException for an object that is not a
 * PlayerEventListener.
 */
package app.core;

public final class PlayerEventDispatcher implements Consumer {
    public final int eventType;
    public final boolean value;

    public PlayerEventDispatcher(int eventType, boolean value) {
        this.eventType = eventType;
        this.value = value;
    }

    @Override
    public final void accept(Object listener) {
        switch (this.eventType) {
            case 0:
                ((PlayerEventListener) listener).onLoadingChanged(this.value);
                return;
            default:
                ((PlayerEventListener) listener).onPlayingChanged(this.value);
                return;
        }
    }
}
