/*
 * Abstract base for a map type whose key set and entry set views come from subclass factory
 * methods. keySet builds its view once and caches it, while equals, hashCode and toString all
 * defer to entrySet().
 */
package app.core;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMapBase implements MapLike {
	public transient Set keySetCache;
	public transient ValuesView valuesCache;
	public transient Map entrySetCache;

	public abstract KeySetView createKeySet();

	public abstract EntrySetView createEntrySet();

    @Override
	public final boolean isEmpty() {
		// Only MapBackedBase subclasses are expected here; it keeps the element count.
		return ((MapBackedBase) this).totalSize == 0;
	}

    @Override
	public Set keySet() {
		Set ks = keySetCache;
		// Built on first call only; later calls reuse the cached view until keySetCache is reset.
		if (ks == null) {
			ks = createKeySet();
			keySetCache = ks;
		}
		return ks;
	}

    @Override
    public boolean equals(Object obj) {
        boolean flag;
        if(obj == this) {
            flag = true;
        } else
        if(obj instanceof MapLike) {
            MapLike other = (MapLike)obj;
            flag = entrySet().equals(other.entrySet());
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final String toString() {
        return entrySet().toString();
    }
}
