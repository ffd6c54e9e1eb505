/*
 * Delivers one player event to a listener: type picks the callback, index is passed as that
 * callback's int argument, and payload is cast to the class that branch expects.
 */
package app.core;

public final class DispatchConsumer implements Consumer {
    public final int type;
    public final Object payload;
    public final int index;

    /**
     * The parameter order is index, then type, then payload, which differs from the field order.
     */
    public DispatchConsumer(int index, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void accept(Object listener) {
        int type = this.type;
        int eventType = this.index;
        Object o = this.payload;
        switch (type) {
            case 0: {
                PlayerSnapshot snap = (PlayerSnapshot) o;
                PlayerEventListener l = (PlayerEventListener) listener;
                Timeline timeline = snap.timeline;
                l.onPlaybackSuppressionReasonChanged(eventType);
                return;
            }
            case 1: {
                PlayerSnapshot snap = (PlayerSnapshot) o;
                ((PlayerEventListener) listener).onDeviceVolumeChanged(eventType, snap.playWhenReady);
                return;
            }
            default: {
                // Any type other than 0 or 1 lands here, so payload must then be a
                // MediaItemBuilder2 or the cast throws ClassCastException.
                MediaItemBuilder2 snapshot = (MediaItemBuilder2) o;
                ((PlayerEventListener) listener).onTimelineChanged(snapshot, eventType);
                return;
            }
        }
    }
}
