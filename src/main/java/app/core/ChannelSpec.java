package app.core;

/**
 * Base of a media buffer: its flags and its time.
 */
public class ChannelSpec {
    public int flags;
    public long timeMillis;
}
