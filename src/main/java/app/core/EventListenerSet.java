package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of the player's analytics events. An event is handed to every listener on the
 * set's looper: at once when sent from that looper's thread, otherwise posted to it.
 */
public final class EventListenerSet {
    public final CopyOnWriteArraySet listeners;
    public final Looper looper;
    public final SharedDefaults clock;
    public final Object iterationFinishedEvent;
    public final Handler handler;

    public EventListenerSet(Looper looper, SharedDefaults clock, Object iterationFinishedEvent) {
        this(new CopyOnWriteArraySet(), looper, clock, iterationFinishedEvent);
    }

    public EventListenerSet(CopyOnWriteArraySet listeners, Looper looper, SharedDefaults clock, Object iterationFinishedEvent) {
        this.listeners = listeners;
        this.looper = looper;
        this.clock = clock;
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.handler = new Handler(looper);
    }

    public final void add(Object listener) {
        this.listeners.add(listener);
    }

    public final void remove(Object listener) {
        this.listeners.remove(listener);
    }

    public final void sendEvent(int eventId, Consumer event) {
        Runnable delivery = () -> {
            for (Object listener : this.listeners) {
                event.accept(listener);
            }
        };
        if (Looper.myLooper() == this.looper) {
            delivery.run();
        } else {
            this.handler.post(delivery);
        }
    }
}
