/*
 * Mutable holder of a count, a long position and a SampleMetadata source.
 */
package app.core;

public final class ProgressInfo {
    public int count;
    public long position;
    public SampleMetadata source;

    public ProgressInfo() {
    }
}
