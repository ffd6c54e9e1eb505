/*
 * ChannelSpec built with type code 2 that carries a minimum and a maximum level.
 */
package app.core;

import app.core.vg0;

public final class LevelRange extends ChannelSpec {
    public final int minLevel;
    public final int maxLevel;

    public LevelRange(int position, int minLevel, int maxLevel) throws vg0 {
        super(position, 2);
        // Each bound must lie in 0..10, so 11 throws vg0.a(); a minimum above the maximum is
        // accepted.
        if (minLevel < 0 || minLevel > 10 || maxLevel < 0 || maxLevel > 10) {
            throw vg0.a();
        }
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }
}
