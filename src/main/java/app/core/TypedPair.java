/*
 * An immutable pair of SeekPoint values with value equality, a hash built from both, and a
 * bracketed string form.
 */
package app.core;

public final class TypedPair {

    public final SeekPoint first;

    public final SeekPoint second;

    public TypedPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact same class rather than an instanceof match, then compares both
            // points in order.
            if (obj != null && TypedPair.class == obj.getClass()) {
                TypedPair other = (TypedPair) obj;
                return this.first.equals(other.first) && this.second.equals(other.second);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier: hashes 2 and 5 give 5 + 2*31 = 67, while the swapped pair
        // gives 2 + 5*31 = 157, so order matters.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        builder.append(this.first);
        // A pair of equal points prints once, as [p] instead of [p, p].
        builder.append(this.first.equals(this.second) ? "" : ", " + this.second);
        builder.append("]");
        return builder.toString();
    }
}
