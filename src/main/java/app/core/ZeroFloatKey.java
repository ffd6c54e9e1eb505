/*
 * Fieldless key where any two instances are equal, since equals only checks the class and compares
 * 0.0f with itself. hashCode returns one constant for all instances.
 */
package app.core;

public final class ZeroFloatKey {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ZeroFloatKey.class != other.getClass()) {
            return false;
        }

        float value = 0.0f;

        if (Float.compare(0.0f, value) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
