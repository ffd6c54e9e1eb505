package app.core;

import java.util.HashMap;

/**
 * Options of one image load, each kept under its option key.
 */
public final class LoadOptions {
    public final HashMap values = new HashMap();

    /** The value set for option, or null when none is set. */
    public final Object get(Object option) {
        return values.get(option);
    }
}
