package app.core;

/**
 * The track groups of one renderer, as the track menus read them.
 */
public final class TrackGroup2 implements Bundleable {
    public static final String FIELD_TRACK_GROUPS = Util.keyForField(0);
    public static final TrackGroup2 EMPTY = new TrackGroup2();

    public final TrackGroup[] groups;
    public final int length;

    public TrackGroup2(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }

    public TrackGroup getTrackGroup(int index) {
        return get(index);
    }
}
