package app.core;

/**
 * One entry of a track menu: the group index, the renderer's track groups and the renderer index
 * it selects, and its label. The label is also the key under which the chosen language is stored.
 * The selection fields hold the menu position chosen, -1 for none.
 */
public final class TrackOption {
    public final int groupIndex;
    /** Same as groupIndex: the group the entry selects within trackGroups. */
    public final int id;
    public final TrackGroup2 trackGroups;
    public final TrackGroup2 group;
    public final TrackGroup2 groups;
    public final int trackIndex;
    public final int renderer;
    public final String name;
    public final String languageKey;
    public final String prefKey;
    public final String languageCode;
    public int selected = -1;
    public int selectedIndex = -1;
    public int selectedPosition = -1;

    public TrackOption(int groupIndex, TrackGroup2 trackGroups, int trackIndex, String name) {
        this.groupIndex = groupIndex;
        this.id = groupIndex;
        this.trackGroups = trackGroups;
        this.group = trackGroups;
        this.groups = trackGroups;
        this.trackIndex = trackIndex;
        this.renderer = trackIndex;
        this.name = name;
        this.languageKey = name;
        this.prefKey = name;
        this.languageCode = name;
    }
}
