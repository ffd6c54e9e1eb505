/*
 * Holds mutable display and position state for one channel; every index field starts at -1,
 * meaning not yet set.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class ChannelState {
    public final int baseIndex;
    public int startIndex, endIndex, currentIndex, lastIndex, pendingIndex;
    public int hitCount;
    public float ratio;
    public String title = "";
    public String subtitle = "";
    public Set categories = Collections.emptySet();
    public String logoUrl = "";
    public boolean hasChanged;
    public String errorMessage = null;
    public boolean isLive, isFavorite;
    public int sortIndex;

    public ChannelState() {
        this.baseIndex = -1;
        this.startIndex = -1;
        this.endIndex = -1;
        this.currentIndex = -1;
        this.lastIndex = -1;
        this.pendingIndex = -1;
        this.isLive = false;
        this.isFavorite = false;
        this.hasChanged = false;
    }

    /**
     * Returns baseValue unchanged when expected is empty or baseValue is -1; otherwise returns
     * baseValue + index on an exact match and -1 on a mismatch. For example (10, 3, "a", "a")
     * gives 13, (10, 3, "a", "b") gives -1 and (10, 3, "", "b") gives 10. expected must not be
     * null.
     */
    public static int sumIfMatch(final int baseValue, final int index, final String expected, final String actual) {
        if (!expected.isEmpty() && baseValue != -1) {
            return expected.equals(actual) ? baseValue + index : -1;
        }
        return baseValue;
    }
}
