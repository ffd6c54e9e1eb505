/*
 * Holds one shared int constant, UNSET, set to zero when the class loads.
 */
package app.core;

import java.util.Locale;

public abstract class DefaultValues {
    public static final int UNSET;

    static {
        UNSET = 0;
        new Locale("", "");
    }
}
