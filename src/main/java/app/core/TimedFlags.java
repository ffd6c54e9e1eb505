/*
 * Mutable holder of timing and state flags; lastTime starts at Long.MIN_VALUE.
 */
package app.core;

public final class TimedFlags {
    public long lastTime = Long.MIN_VALUE;
    public boolean active;
    public boolean visible;
    public boolean paused;
    public long startTime;
}
