/*
 * A plain mutable holder for two counters and two flags, with no behavior.
 */
package app.core;

public final class StateHolder {
    public int count;
    public int offset;
    public boolean enabled;
    public boolean visible;
}
