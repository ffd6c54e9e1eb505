/*
 * Holds two objects as final references, with equals, hashCode and toString based on both elements
 * in order. Serializing it also serializes both elements.
 */
package app.core;

import java.io.Serializable;

public final class Pair2 implements Serializable {

    public final java.lang.Object first;
    public final java.lang.Object second;

    public Pair2(final java.lang.Object first, final java.lang.Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final java.lang.String toString() {
        // Renders as "(first, second)", so null elements print as "null".
        return "(" + first + ", " + second + ')';
    }

    @Override
    public final boolean equals(final java.lang.Object o) {
        if (this != o) {
            if (!(o instanceof Pair2)) {
                return false;
            }
            final Pair2 pair = (Pair2) o;
            final java.lang.Object first = pair.first;
            final java.lang.Object first2 = this.first;
            // equals compares first with first, then second with second, consistent with hashCode
            // below, so equal pairs hash alike.
            if (!Util.areEqual(first2, first)) {
                return false;
            }
            if (!Util.areEqual(second, pair.second)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final java.lang.Object first = this.first;
        int hashCode;
        if (first == null) {
            hashCode = 0;
        } else {
            hashCode = first.hashCode();
        }
        final java.lang.Object second = this.second;
        int hashCode2;
        if (second == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = second.hashCode();
        }
        // Order matters: hashes 2 and 3 give 2*31+3 = 65, while the swapped pair gives 3*31+2 =
        // 95. A null element counts as 0.
        return hashCode * 31 + hashCode2;
    }
}
