package app.core;

import java.util.List;

/**
 * The track groups the player currently has; segments is empty while nothing is loaded.
 */
public final class PlaybackParameters {
    public final List segments;

    public PlaybackParameters(List segments) {
        this.segments = segments;
    }
}
