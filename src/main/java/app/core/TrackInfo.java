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
}
