package app.core;

/**
 * The tracks chosen from one track group, by index in that group.
 */
public final class SelectedTrack implements Bundleable {
    public static final String FIELD_GROUP = Util.keyForField(0);
    public static final String FIELD_TRACKS = Util.keyForField(1);

    public final TrackGroup group;
    public final int[] tracks;

    public SelectedTrack(TrackGroup group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
