package app.core;

/** Small static helpers. */
public class Interpolator2 {

    /** Fails when an entry is given: callers iterate lists that are meant to stay empty. */
    public static void failIfPresent(Object entry) {
        if (entry != null) {
            throw new IllegalStateException("unexpected entry: " + entry);
        }
    }
}
