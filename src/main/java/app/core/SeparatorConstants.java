/*
 * Defines DEFAULT_VALUE as 0, assigned in the static initializer.
 */
package app.core;

import java.util.regex.Pattern;

public abstract class SeparatorConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile(",");
    }
}
