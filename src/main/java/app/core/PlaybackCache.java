package app.core;

import java.util.HashMap;

/**
 * Resume points of the session: position and duration (ms) per stream key. The home screen
 * empties both when it starts.
 */
public final class PlaybackCache {
    public static final HashMap<String, Long> positions = new HashMap<>();
    public static final HashMap<String, Long> durations = new HashMap<>();

    private PlaybackCache() {
    }
}
