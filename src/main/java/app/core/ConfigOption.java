package app.core;

/**
 * A track selection override: which group of a renderer, and which tracks in it, are played
 * instead of the automatic choice.
 */
public final class ConfigOption {
    public final int groupIndex;
    public final int type;
    public final int[] tracks;

    public ConfigOption(int groupIndex, int type, int[] tracks) {
        this.groupIndex = groupIndex;
        this.type = type;
        this.tracks = tracks.clone();
    }
}
