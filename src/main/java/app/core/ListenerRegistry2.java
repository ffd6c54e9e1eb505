/*
 * Base type owning a raw HashMap of listeners; subclasses implement dispatchEvents.
 */
package app.core;

import java.util.HashMap;

public abstract class ListenerRegistry2 {
    public final HashMap listeners = new HashMap<>();

    public abstract void dispatchEvents();
}
