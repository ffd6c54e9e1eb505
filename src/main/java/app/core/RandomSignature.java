package app.core;

/**
 * Cache-key signature built from a value; two signatures are equal only with the same value.
 */
public final class RandomSignature {
    public final double value;

    public RandomSignature(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RandomSignature && ((RandomSignature) o).value == value;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }
}
