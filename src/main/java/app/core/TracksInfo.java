package app.core;

import java.util.List;

/**
 * The track groups of the media being played and, per group, which tracks are selected.
 */
public final class TracksInfo {
    public final List groups;

    public TracksInfo(List groups) {
        this.groups = groups;
    }
}
