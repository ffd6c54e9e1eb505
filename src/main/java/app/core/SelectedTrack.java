package app.core;

/**
 * The tracks chosen from one track group, by index in that group.
 */
public final class SelectedTrack {
    public final TrackGroup group;
    public final int[] tracks;

    public SelectedTrack(TrackGroup group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
