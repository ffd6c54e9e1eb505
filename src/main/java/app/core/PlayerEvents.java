package app.core;

import android.util.SparseBooleanArray;

/**
 * The event ids that occurred in one round of player events.
 */
public final class PlayerEvents {
    public final SparseBooleanArray flags;

    public PlayerEvents(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
