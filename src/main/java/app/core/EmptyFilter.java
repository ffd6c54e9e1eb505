/*
 * Supplies one shared EMPTY PlaybackConfig, built with a null argument; the constructor ignores
 * its TimedFlags.
 */
package app.core;

public final class EmptyFilter extends PlaybackConfig {
    public static final EmptyFilter EMPTY;

    protected EmptyFilter(final TimedFlags noBlackEndTimes) {
        super(null);
    }

    static {
        EMPTY = new EmptyFilter(new TimedFlags());
    }
}
