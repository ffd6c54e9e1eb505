/*
 * Maps int keys to objects using two parallel arrays kept sorted by key over the first size
 * entries, and looks keys up by binary search. put appends when the key is larger than every
 * stored key; otherwise it hands off to insert, which overwrites an existing key, reuses a DELETED
 * slot or shifts entries up. A value equal to DELETED makes get treat that key as absent.
 */
package app.core;

public final class SparseObjectArray implements Cloneable {
	public static final Object DELETED = new Object();

	public int[] keys;
	public int size;

	public SparseObjectArray() {
		int i = 4;
		int capacity;
		while (true) {
			capacity = 40;
			if (i >= 32) {
				break;
			}
			// This picks the first 2^i - 12 that is at least 40, here 64 - 12 = 52, so after
			// dividing by 4 both arrays start with 13 slots.
			capacity = (1 << i) - 12;
			if (40 <= capacity) {
				break;
			}
			i++;
		}

		capacity /= 4;
		keys = new int[capacity];
		values = new Object[capacity];
	}

	public final void put(int key, Object value) {
		// A key at or below the current last key needs the sorted path, and an equal key replaces
		// the stored value there.
		if (this.size != 0 && key <= this.keys[this.size - 1]) {
			insert(key, value);
			return;
		}

		if (this.size >= this.keys.length) {
			// Growth example: with 13 entries, (13 + 1) * 4 = 56 rounds up to 128 - 12 = 116, and
			// 116 / 4 gives 29 slots.
			int capacity = (size + 1) * 4;
			int l = 4;
			while (true) {
				if (l >= 32) {
					break;
				}
				int j = 1 << l;
				if (capacity <= j - 12) {
					capacity = j - 12;
					break;
				}
				l++;
			}
			capacity /= 4;

			int[] newKeys = new int[capacity];
			Object[] newValues = new Object[capacity];

			System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
			System.arraycopy(this.values, 0, newValues, 0, this.values.length);

			this.keys = newKeys;
			this.values = newValues;
		}

		this.keys[this.size] = key;
		this.values[this.size] = value;
		this.size++;
	}

	@Override
	public final SparseObjectArray clone() {
		try {
			SparseObjectArray hs = (SparseObjectArray) super.clone();
			// The arrays are copied so the clone can change its slots independently, but both maps
			// share the value objects.
			hs.keys = keys.clone();
			hs.values = values.clone();
			return hs;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public final Object get(int eq, Integer noTag) {
		int i = Util.binarySearch(size, eq, keys);

		// A missing key or a DELETED slot returns the caller's default noTag.
		if (i < 0 || values[i] == DELETED) {
			return noTag;
		}

		return values[i];
	}

	public Object[] values;

	@Override
	public final String toString() {
		if (size <= 0) {
			return "{}";
		}
		StringBuilder sb = new StringBuilder(size * 28);
		sb.append('{');
		for (int i = 0; i < this.size; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(keys[i]);
			sb.append('=');
			Object value = values[i];
			// A map stored inside itself prints as "(this Map)", which prevents endless recursion.
			if (value != this) {
				sb.append(value);
			} else {
				sb.append("(this Map)");
			}
		}
		sb.append('}');
		return sb.toString();
	}

	public final void insert(int key, Object value) {
		int i = Util.binarySearch(this.size, key, this.keys);

		if (i >= 0) {
			this.values[i] = value;
		} else {
			// A negative search result is the complement of the insertion point, so ~i gives the
			// index where the key belongs.
			i = ~i;

			// Reusing a DELETED slot at that index keeps the keys sorted: the old key there was
			// larger than the new key, and the key before it is smaller.
			if (i < this.size && this.values[i] == DELETED) {
				this.keys[i] = key;
				this.values[i] = value;
			} else {
				if (this.size >= this.keys.length) {
					int capacity = (size + 1) * 4;
					int l = 4;
					while (true) {
						if (l >= 32) {
							break;
						}
						int j = 1 << l;
						if (capacity <= j - 12) {
							capacity = j - 12;
							break;
						}
						l++;
					}
					capacity /= 4;

					int[] newKeys = new int[capacity];
					Object[] newValues = new Object[capacity];

					System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
					System.arraycopy(this.values, 0, newValues, 0, this.values.length);

					this.keys = newKeys;
					this.values = newValues;
				}

				// Entries from i up to size are moved one slot right to open index i.
				int j = this.size - i;
				if (j != 0) {
					System.arraycopy(this.keys, i, this.keys, i + 1, j);
					System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
				}

				this.keys[i] = key;
				this.values[i] = value;
				this.size++;
			}
		}
	}
}
