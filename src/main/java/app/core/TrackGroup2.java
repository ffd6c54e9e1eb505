package app.core;

/**
 * The track groups of one renderer, as the track menus read them.
 */
public final class TrackGroup2 extends TrackGroupList {
    public static final TrackGroup2 EMPTY = new TrackGroup2();

    public TrackGroup2(TrackGroup... groups) {
        super(groups);
    }

    public TrackGroup getTrackGroup(int index) {
        return get(index);
    }
}
