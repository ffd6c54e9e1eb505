package app.core;

import java.security.MessageDigest;

/**
 * Cache-key signature built from a value; two signatures are equal only with the same value.
 */
public final class RandomSignature implements Key {
    public final Object value;

    public RandomSignature(Object value) {
        this.value = value;
    }

    /** The value's string form goes into the digest. */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(CHARSET));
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
