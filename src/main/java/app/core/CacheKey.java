/*
 * Value key that bundles a target object with a slot, a slot offset, a timestamp and flags; equals
 * and hashCode compare all five fields. The two-argument constructor fills slot, offset and flags
 * with -1, which hasSlot treats as having no slot.
 */
package app.core;

public class CacheKey
{
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final Object target;
    public final int slot;
    public final int slotOffset;
    public final long timestamp;
    public final int flags;
    
    public CacheKey(final long n, final Object o) {
        this(o, -1, -1, n, -1);
    }
    
    public CacheKey(final Object target, final int slot, final int slotOffset, final long timestamp, final int flags) {
        this.target = target;
        this.slot = slot;
        this.slotOffset = slotOffset;
        this.timestamp = timestamp;
        this.flags = flags;
    }
    
    public CacheKey(final CacheKey cacheKey) {
        this.target = cacheKey.target;
        this.slot = cacheKey.slot;
        this.slotOffset = cacheKey.slotOffset;
        this.timestamp = cacheKey.timestamp;
        this.flags = cacheKey.flags;
    }
    
    public final boolean hasSlot() {
        return this.slot != -1;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        final boolean equals = this.target.equals(cacheKey.target);
        final boolean b2 = false;
        boolean b3;
        if (equals && this.slot == cacheKey.slot && this.slotOffset == cacheKey.slotOffset && this.timestamp == cacheKey.timestamp && this.flags == cacheKey.flags) {
            b3 = b;
        }
        else {
            b3 = b2;
        }
        return b3;
    }
    
    @Override
    public final int hashCode() {
        // Seeded with 17 (17 * 31 = 527) and folded with 31 per field. The cast keeps only the low
        // 32 bits of timestamp, so keys that differ only in the high bits share a hash but still
        // compare unequal.
        return ((((this.target.hashCode() + 527) * 31 + this.slot) * 31 + this.slotOffset) * 31 + (int)this.timestamp) * 31 + this.flags;
    }
}
