package app.core;

/**
 * Hands out the track ids of a transport stream's elementary streams. nextId moves to the next id:
 * counter is the track id and id the format id ("prefix/track" when a prefix is set). Reading them
 * before the first nextId is an error (checkGenerated).
 */
public final class IdGenerator2 {
    public final String prefix;
    public final int increment;
    public int counter;
    public String id;
    private int nextTrackId;

    /** prefix Integer.MIN_VALUE means no prefix. */
    public IdGenerator2(int prefix, int firstTrackId, int increment) {
        this.prefix = prefix != Integer.MIN_VALUE ? prefix + "/" : "";
        this.increment = increment;
        this.counter = Integer.MIN_VALUE;
        this.nextTrackId = firstTrackId;
    }

    public final void nextId() {
        this.counter = this.nextTrackId;
        this.nextTrackId += this.increment;
        this.id = this.prefix + this.counter;
    }

    public final void checkGenerated() {
        if (this.counter == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
