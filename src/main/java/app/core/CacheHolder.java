/*
 * Holds a map of listener registries and releases them all at once. releaseAll closes each
 * Closeable listener while holding the lock on that registry's listener map, then has the registry
 * dispatch its events, and finally empties the map.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public final class CacheHolder {
    public final HashMap entries = new HashMap();

    public final void releaseAll() {
        for (ListenerRegistry2 registry : (Collection<ListenerRegistry2>) this.entries.values()) {
            HashMap listeners = registry.listeners;
            if (listeners != null) {
                synchronized (listeners) {
                    for (Object listener : registry.listeners.values()) {
                        if (listener instanceof Closeable) {
                            try {
                                ((Closeable) listener).close();
                            } catch (IOException e) {
                                // An IOException from any close ends the loop here, so later
                                // registries are neither closed nor dispatched and the map is not
                                // cleared.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            registry.dispatchEvents();
        }
        this.entries.clear();
    }
}
