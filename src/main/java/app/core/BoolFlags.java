/*
 * Immutable optional boolean: the no-arg constructor gives an unset value and the boolean
 * constructor a set one, with equality and hash built from both the set flag and the value.
 */
package app.core;

import java.util.Arrays;

public final class BoolFlags extends BaseConstants {

    public static final Creator CREATOR;
    public static final String KEY_FLAG;
    public static final String KEY_VALUE;
    public final boolean hasValue;
    public final boolean value;

    public BoolFlags() {
        hasValue = false;
        value = false;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BoolFlags)) {
            return false;
        }

        BoolFlags boolFlags = (BoolFlags) object;
        boolean value = boolFlags.value;

        boolean ownValue = this.value;
        // Equal only when both fields match, so an unset instance never equals a set false one,
        // even though value is false in both.
        if (ownValue == value && hasValue == boolFlags.hasValue) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {hasValue, value});
    }

    static {
        KEY_VALUE = Util.keyForField(1);
        KEY_FLAG = Util.keyForField(2);
        CREATOR = new Creator(22);
    }

    public BoolFlags(boolean flags) {
        this.hasValue = true;
        this.value = flags;
    }
}
