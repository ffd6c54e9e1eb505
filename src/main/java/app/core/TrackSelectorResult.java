package app.core;

/**
 * The result of a track selection as the player keeps it in its snapshot; listeners are told its
 * selection when it changes.
 */
public final class TrackSelectorResult {
    public final PlaybackParameters selection;

    public TrackSelectorResult(PlaybackParameters selection) {
        this.selection = selection;
    }
}
