package app.core;

public final class TrackInfo {
    public final int index;
    public final TrackManifest manifest;
    public final TrackStream stream;

    /**
     * index is stored as given, with no range check.
     */
    public TrackInfo(TrackManifest manifest, TrackStream stream, int index) {
        this.manifest = manifest;
        this.stream = stream;
        this.index = index;
    }
}
