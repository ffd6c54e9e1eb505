package app.core;

/**
 * A track format waiting to be reported, with why it was selected and the id of the playback
 * session (key) it belongs to.
 */
public final class CacheEntry2 {
    public final Format2 format;
    public final int reason;
    public final Object key;
    /** The source and executor, when the entry carries the parts of a bound component. */
    public Object source;
    public Object executor;

    public CacheEntry2(Format2 format, int reason, String sessionId) {
        this.format = format;
        this.reason = reason;
        this.key = sessionId;
    }
}
