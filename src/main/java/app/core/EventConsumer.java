package app.core;

/**
 * Hands one analytics event (kind picks which: metadata, player error, playback parameters,
 * the end of an event round, tracks, device info, cues, parameters, track list, video size) to
 * a listener. The listeners here take every event through their default no-op, so each kind only
 * checks that the listener is a Target.
 */
public final class EventConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object value;

    public EventConsumer(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object listener) {
        ((Target) listener).getClass();
    }
}
