package app.core;

/**
 * The track groups of one renderer.
 */
public class TrackGroupList {
    public final TrackGroup[] groups;
    public final int length;

    public TrackGroupList(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
