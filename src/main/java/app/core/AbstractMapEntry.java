/*
 * Base implementation of Map.Entry equality and hashing, built only on getKey and getValue, so
 * subclasses that supply those two accessors compare and hash like any other map entry.
 */
package app.core;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

    @Override
    public boolean equals(Object object) {
        // Any Map.Entry can be equal to this one, whatever its class, as long as its key and value
        // both match according to Util.areEqual.
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return Util.areEqual(this.getKey(), that.getKey())
                    && Util.areEqual(this.getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // A null key or value counts as hash 0. For example, a key hash of 5 and a value hash of 3
        // give 5 ^ 3 = 6.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    /**
     * Returns a string representation of the form {@code {key}={value}}.
     */
    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
