/*
 * Orders elements opposite to a wrapped Ordering by swapping the arguments passed to compare.
 * Equality, hash and text all derive from the wrapped ordering, so two reversals of equal
 * orderings are equal, and getOriginal returns the wrapped one.
 */
package app.core;

import java.io.Serializable;

public final class ReverseComparator extends Ordering implements Serializable {
    public final Ordering original;

    public ReverseComparator(Ordering ordering) {
        if (ordering == null) {
            throw new NullPointerException();
        }
        this.original = ordering;
    }

    @Override
    public Ordering getOriginal() {
        return this.original;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Swapping arguments instead of negating the result stays correct even when the wrapped
        // compare returns Integer.MIN_VALUE.
        return this.original.compare(obj2, obj);
    }

    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ReverseComparator) {
                return this.original.equals(((ReverseComparator) obj).original);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Negated, so a reversal usually hashes differently from its wrapped ordering while equal
        // wrapped orderings still hash alike.
        return -this.original.hashCode();
    }

    public String toString() {
        String valueOf = String.valueOf(this.original);
        // The extra 10 fits the .reverse() suffix, which is exactly 10 characters.
        StringBuilder sb = new StringBuilder(valueOf.length() + 10);
        sb.append(valueOf);
        sb.append(".reverse()");
        return sb.toString();
    }
}
