/*
 * Immutable pair of ints that compares by value and prints as first(second), for example "1(2)".
 */
package app.core;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) return false;
        IntPair p = (IntPair) other;
        return this.first == p.first && this.second == p.second;
    }

    @Override
    public final int hashCode() {
        // XOR makes (1,2) and (2,1) share hash 3 even though they are unequal.
        return first ^ second;
    }

    @Override
    public final String toString() {
        return first + "(" + second + ")";
    }
}
