package app.core;

/**
 * A track selection override: which group of a renderer, and which tracks in it, are played
 * instead of the automatic choice.
 */
public final class ConfigOption implements Bundleable {
    public static final String FIELD_GROUP_INDEX = Util.keyForField(0);
    public static final String FIELD_TRACKS = Util.keyForField(1);
    public static final String FIELD_TYPE = Util.keyForField(2);

    public final int groupIndex;
    public final int type;
    public final int[] tracks;

    public ConfigOption(int groupIndex, int type, int[] tracks) {
        this.groupIndex = groupIndex;
        this.type = type;
        this.tracks = tracks.clone();
    }
}
