/*
 * Orders objects by first mapping each one through a key function and then comparing the two keys
 * with a wrapped ordering. Equality, hash code and text form all derive from that same pair of
 * function and ordering.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyedOrdering extends Ordering<Object> implements Serializable {

    public final Function keyFunction;
    public final Ordering keyOrdering;

    /**
     * The key function is always pi1.VALUE; only the ordering of the keys comes from the caller.
     */
    public KeyedOrdering(Ordering ordering) {
        ValueFunction valueFunction = pi1.VALUE;
        this.keyFunction = valueFunction;
        this.keyOrdering = ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        return keyOrdering.compare(keyFunction.apply(left), keyFunction.apply(right));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyedOrdering)) {
            return false;
        }
        KeyedOrdering keyedOrdering = (KeyedOrdering) obj;
        return keyFunction.equals(keyedOrdering.keyFunction) && keyOrdering.equals(keyedOrdering.keyOrdering);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{keyFunction, keyOrdering});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(keyOrdering);
        String valueOf2 = String.valueOf(keyFunction);
        // The capacity is exact: 13 is the 12 characters of ".onResultOf(" plus the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13 + valueOf2.length());
        sb.append(valueOf);
        sb.append(".onResultOf(");
        sb.append(valueOf2);
        sb.append(")");
        return sb.toString();
    }
}
