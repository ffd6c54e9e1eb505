/*
 * Immutable pair of longs with value equality: two pairs are equal only when both fields match and
 * the other object's class is exactly LongPair.
 */
package app.core;

public final class LongPair {
    public final long start;
    public final long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other != null) && (LongPair.class == other.getClass())) {
            LongPair pair = ((LongPair) other);
            return this.start == pair.start && this.end == pair.end;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The int casts keep only the low 32 bits of each value, so pairs that differ only in high
        // bits collide; for example, (1, 2) hashes to 1*31+2 = 33.
        return ((int) this.start) * 31 + ((int) this.end);
    }

}
