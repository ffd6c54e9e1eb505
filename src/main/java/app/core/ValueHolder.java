/*
 * Immutable holder built on CacheKey. withValue returns this when the new value equals the current
 * one, and otherwise a holder with the new value and the same slot, offset, timestamp and flags.
 * The public constructors default the slots or the flags to -1.
 */
package app.core;

public final class ValueHolder extends CacheKey {
    public ValueHolder(int i, long j, Object obj) {
        super(obj, -1, -1, j, i);
    }

    public final ValueHolder withValue(Object obj) {
        return new ValueHolder(this.target.equals(obj) ? this : new CacheKey(obj, this.slot, this.slotOffset, this.timestamp, this.flags));
    }

    public ValueHolder(Object obj) {
        super(-1L, obj);
    }

    /** A holder with the same value and indices as key. */
    private ValueHolder(CacheKey key) {
        super(key);
    }

    public ValueHolder(Object obj, int i, int i2, long j) {
        super(obj, i, i2, j, -1);
    }
}
