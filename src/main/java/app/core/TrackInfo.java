package app.core;

public final class TrackInfo {
    public final int index;
    public final ListPopup manifest;
    public final MenuBuilder stream;

    /**
     * index is stored as given, with no range check.
     */
    public TrackInfo(ListPopup manifest, MenuBuilder stream, int index) {
        this.manifest = manifest;
        this.stream = stream;
        this.index = index;
    }

    /** Primary order of MenuItemComparator kinds 15 to 17: by index. */
    public static int comparePrimary(TrackInfo first, TrackInfo second) {
        return Integer.compare(first.index, second.index);
    }

    /** Secondary order of MenuItemComparator kinds 18 to 20: by index as well. */
    public static int compareSecondary(TrackInfo first, TrackInfo second) {
        return Integer.compare(first.index, second.index);
    }
}
