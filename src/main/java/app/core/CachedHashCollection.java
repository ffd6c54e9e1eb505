/*
 * Caches the hash code of a BaseCache in cachedHash, where 0 means "not yet computed". Each
 * mutating override (clear, putAll, remove, set, put) zeroes the cache before delegating, so the
 * next hashCode call recomputes the hash from super.
 */
package app.core;

public final class CachedHashCollection
extends BaseCache {
    
    public int cachedHash;
    
    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }
    
    @Override
    public final int hashCode() {
        // A real hash of 0 cannot be told apart from an empty cache, so it is recomputed on each
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }
    
    @Override
    public final void putAll(BaseCache baseCache) {
        this.cachedHash = 0;
        super.putAll(baseCache);
    }
    
    @Override
    public final Object remove(int n) {
        this.cachedHash = 0;
        return super.remove(n);
    }
    
    @Override
    public final Object set(int n, Object object) {
        this.cachedHash = 0;
        return super.set(n, object);
    }
    
    @Override
    public final Object put(Object object, Object object2) {
        this.cachedHash = 0;
        return super.put(object, object2);
    }

    protected CachedHashCollection() {
        super(null);
    }
}
