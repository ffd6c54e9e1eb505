/*
 * Wraps a Comparator as a Serializable comparator extending u42, delegating compare, equals,
 * hashCode and toString to it. Serializing succeeds only if the wrapped comparator is itself
 * serializable. Two wrappers are equal when their wrapped comparators are equal.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableComparator extends u42 implements Serializable {
    public final Comparator comparator;

    public SerializableComparator(Comparator comparator) {
        super();
        // getClass forces a NullPointerException for a null argument at construction rather than
        // at the first compare.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.comparator.compare(first, second);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SerializableComparator) {
            return this.comparator.equals(((SerializableComparator) other).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
