package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A channel of the socket client, named at subscription. Callbacks are bound per event name; the
 * channel's work runs on the client's task runner.
 */
public class ChannelSession {

    public final String name;
    public final TaskRunner taskRunner;
    public final Map<String, Set<ResultCallback2>> eventListeners = new HashMap<>();

    public ChannelSession(String name, TaskRunner taskRunner) {
        this.name = name;
        this.taskRunner = taskRunner;
    }

    /** Adds the callback to those run when an event with this name arrives on the channel. */
    public void bind(String eventName, ResultCallback2 listener) {
        synchronized (eventListeners) {
            Set<ResultCallback2> listeners = eventListeners.get(eventName);
            if (listeners == null) {
                listeners = new HashSet<>();
                eventListeners.put(eventName, listeners);
            }
            listeners.add(listener);
        }
    }
}
