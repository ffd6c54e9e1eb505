/*
 * Holds a time span in milliseconds, from startMs to endMs, together with a string tag, all in
 * final fields.
 */
package app.core;

public final class SegmentInfo {
    public final long endMs;
    public final long startMs;
    public final String tag;

    public SegmentInfo(long startMs, long endMs, String tag) {
        this.tag     = tag;
        this.startMs = startMs;
        this.endMs   = endMs;
    }
}
