package app.core;

import java.util.HashMap;

/**
 * A live channel of the multiscreen screens; channelMap finds a channel by its name.
 */
public final class ChannelInfo2 {
    public static final HashMap channelMap = new HashMap();
    public String name;
}
