/*
 * Immutable record of a priority, a millisecond timestamp and an enabled flag.
 */
package app.core;

public final class StateSnapshot {
    public final long timestampMillis;
    public final boolean enabled;
    public final int priority;

    /**
     * Takes priority first, although the fields are declared timestamp first.
     */
    public StateSnapshot(int priority, long timestampMillis, boolean enabled) {
        this.timestampMillis = timestampMillis;
        this.enabled = enabled;
        this.priority = priority;
    }
}
