package app.core;

/**
 * Cache-key signature built from a value; two signatures are equal only with the same value.
 */
public final class RandomSignature {
    public final Object value;

    public RandomSignature(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RandomSignature && ((RandomSignature) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
