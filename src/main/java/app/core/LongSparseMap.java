package app.core;

/**
 * Maps longs to Objects. Keys are kept sorted in an array and found by binary
 * search; slots marked {@link #DELETED} are compacted lazily.
 */
public final class LongSparseMap implements Cloneable {
	/**
	 * Marks a removed slot. It is compared by identity, so no stored value can be mistaken for it.
	 */
	public static final Object DELETED = new Object();
	/**
	 * True when DELETED slots may exist; gc compacts them and clears it.
	 */
	public boolean garbage = false;

	/**
	 * Creates a new SparseArray containing no mappings.
	 */
	public LongSparseMap() {
		// Smallest (2^n - 12) byte size that holds 80 bytes, in 8-byte slots.
		int initialCapacity2 = 80;
		// The smallest 2^i - 12 that is at least 80 is 116 (i = 7), giving 116 / 8 = 14 slots.
		for (int i = 4; i < 32; i++) {
			if (80 <= (1 << i) - 12) {
				initialCapacity2 = (1 << i) - 12;
				break;
			}
		}
		int finalCapacity = initialCapacity2 / 8;

		keys = new long[finalCapacity];
		values = new Object[finalCapacity];
		size = 0;
	}

	/**
	 * Removes all key-value mappings from this SparseArray.
	 */
	public void clear() {
		// Only value references are dropped; stale keys remain but lie beyond size 0.
		int n = size;
		Object[] values = this.values;

		for (int i = 0; i < n; i++) {
			values[i] = null;
		}

		size = 0;
		garbage = false;
	}

	@Override
	public LongSparseMap clone() {
		LongSparseMap clone = null;
		try {
			// Both arrays are copied, so the clone can change independently, but the values
			// themselves are shared.
			clone = (LongSparseMap) super.clone();
			clone.keys = keys.clone();
			clone.values = values.clone();
		} catch (CloneNotSupportedException cnse) {
			throw new AssertionError(cnse);
		}
		return clone;
	}

	public void gc() {
		int n = size;
		int o = 0;
		long[] keys = this.keys;
		Object[] values = this.values;

		// Slides live entries down over DELETED ones and keeps key order. For example, keys
		// [1,2,3] with 2 deleted become [1,3] with size 2.
		for (int i = 0; i < n; i++) {
			Object val = values[i];

			if (val != DELETED) {
				if (i != o) {
					keys[o] = keys[i];
					values[o] = val;
					values[i] = null;
				}

				o++;
			}
		}

		garbage = false;
		size = o;
	}

	/**
	 * Gets the Object mapped from the specified key, or the specified Object if
	 * no such mapping has been made.
	 */
	public Object get(long key, Long valueIfKeyNotFound) {
		// Binary search over the first size keys, which must stay sorted. A negative result is the
		// complement of the insertion point.
		int i = Util.binarySearch(keys, size, key);
		if (i >= 0 && values[i] != DELETED)
			return values[i];
		else
			return valueIfKeyNotFound;
	}

	/**
	 * Returns the value from the <code>index</code>th key-value mapping that
	 * this SparseArray stores.
	 */
	public Object valueAt(int index) {
		// After compaction, index counts live entries only. It must be below size.
		if (garbage) {
			gc();
		}

		return values[index];
	}

	/**
	 * Adds a mapping from the specified key to the specified value, replacing
	 * the previous mapping from the specified key if there was one.
	 */
	public void put(long key, Object value) {
		int i = Util.binarySearch(keys, size, key);

		if (i >= 0) {
			values[i] = value;
		} else {
			i = ~i;

			// A deleted slot at the insertion point is reused without shifting; the order holds
			// because the key belongs there.
			if (i < size && values[i] == DELETED) {
				keys[i] = key;
				values[i] = value;
				return;
			}

			if (garbage && size >= keys.length) {
				gc();

				// Search again because indices may have changed.
				i = ~Util.binarySearch(keys, size, key);
			}

			if (size >= keys.length) {
				// Grow to the smallest (2^n - 12) byte size that fits, in 8-byte slots.
				int n = (size + 1) * 8;
				for (int fi = 4; fi < 32; fi++) {
					if (n <= (1 << fi) - 12) {
						n = (1 << fi) - 12;
						break;
					}
				}
				int b = n / 8;
				long[] nkeys = new long[b];
				Object[] nvalues = new Object[b];
				System.arraycopy(keys, 0, nkeys, 0, keys.length);
				System.arraycopy(values, 0, nvalues, 0, values.length);

				keys = nkeys;
				values = nvalues;
			}

			// Shifts the tail right by one to open slot i.
			int n = size - i;
			if (n != 0) {
				System.arraycopy(keys, i, keys, i + 1, n);
				System.arraycopy(values, i, values, i + 1, n);
			}

			keys[i] = key;
			values[i] = value;
			size++;
		}
	}

	public long[] keys;

	public Object[] values;

	public int size;
	@Override
	public String toString() {
		if (garbage) {
			gc();
		}

		if (size <= 0) {
			return "{}";
		}

		StringBuilder buffer = new StringBuilder(size * 28);
		buffer.append('{');
		for (int i=0; i<size; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			if (garbage) {
				gc();
			}
			long key = keys[i];
			buffer.append(key);
			buffer.append('=');
			Object value = valueAt(i);
			// A map stored inside itself prints a placeholder instead of recursing forever.
			if (value != this) {
				buffer.append(value);
			} else {
				buffer.append("(this Map)");
			}
		}
		buffer.append('}');
		return buffer.toString();
	}

}
