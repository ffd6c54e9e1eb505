/*
 * Value key for a track selection, used wherever track selections must be compared or hashed.
 */
package app.core;

/**
 * A unique identity for all selected tracks.
 */
public final class TrackKey {
    public final MovieListState track;
    public final int groupIndex;
    public final int trackIndex;

    public TrackKey(MovieListState track, int groupIndex, int trackIndex) {
        this.track = track;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two keys with null tracks are equal whatever their indices. Otherwise both tracks must
        // be non-null, with the same selected value and names equal ignoring case, and the group
        // and track indices must match.
        if (obj instanceof TrackKey) {
            TrackKey trackKey = (TrackKey) obj;
            MovieListState track = trackKey.track;
            if (track == null && this.track == null) {
                return true;
            }
            MovieListState track2 = this.track;
            if (track != null && track2 != null && track.selected == track2.selected) {
                return track.name.equalsIgnoreCase(track2.name) && trackKey.groupIndex == this.groupIndex && trackKey.trackIndex == this.trackIndex;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the indices, or 0 for a null track, so keys equal under equals always
        // share a hash: groupIndex 2 and trackIndex 1 give 63.
        if (this.track == null) {
            return 0;
        }
        return 31 * this.groupIndex + this.trackIndex;
    }
}
