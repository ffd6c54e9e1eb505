package app.core;

/**
 * Abstract ChannelSpec with a timestamp, a count and an execute step for subclasses.
 */
public abstract class TimedTask extends ChannelSpec {
    public long timestamp;
    public int count;

    public abstract void execute();
}
