/*
 * Immutable playback settings, start and end positions plus three flags, copied from a TimedFlags
 * builder, with value equality over all five fields. The static block builds a default config from
 * a freshly created TimedFlags, five bundle keys derived from indices 0 to 4, and a shared
 * creator.
 */
package app.core;

public abstract class PlaybackConfig implements Bundleable {
    public static final EmptyFilter DEFAULT_CONFIG;
    public static final String FIELD_ONE;
    public static final String FIELD_TWO;
    public static final String FIELD_THREE;
    public static final String FIELD_FOUR;
    public static final String FIELD_FIVE;
    public static final Creator CREATOR;
    public final long startPosition;
    public final long endPosition;
    public final boolean isEnabled;
    public final boolean isLooping;
    public final boolean isSilent;

    static {
        TimedFlags timedFlags = new TimedFlags();
        DEFAULT_CONFIG = new EmptyFilter(timedFlags);
        FIELD_ONE = Util.toKey(0);
        FIELD_TWO = Util.toKey(1);
        FIELD_THREE = Util.toKey(2);
        FIELD_FOUR = Util.toKey(3);
        FIELD_FIVE = Util.toKey(4);
        CREATOR = new Creator(11);
    }

    public PlaybackConfig(TimedFlags b) {
        this.startPosition = b.startTime;
        this.endPosition = b.lastTime;
        this.isEnabled = b.active;
        this.isLooping = b.paused;
        this.isSilent = b.visible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackConfig)) {
            return false;
        }
        PlaybackConfig other = (PlaybackConfig)o;
        // Equality compares the same five fields that hashCode mixes, so equal configs always hash
        // alike.
        return this.startPosition == other.startPosition && this.endPosition == other.endPosition && this.isEnabled == other.isEnabled && this.isLooping == other.isLooping && this.isSilent == other.isSilent;
    }

    @Override
    public final int hashCode() {
        long j = this.startPosition;
        long end = this.endPosition;
        // Each long is folded to an int by XOR of its high and low halves, and the fields are
        // combined with multiplier 31. For example, start 0, end 0 and all flags false give 0.
        return ((((int)(j ^ j >>> 32) * 31 + (int)(end >>> 32 ^ end)) * 31 + (this.isEnabled ? 1 : 0)) * 31 + (this.isLooping ? 1 : 0)) * 31 + (this.isSilent ? 1 : 0);
    }
}
