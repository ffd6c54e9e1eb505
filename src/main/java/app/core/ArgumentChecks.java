/*
 * Guards a method precondition: a false expression throws an IllegalArgumentException carrying no
 * message.
 */
package app.core;

/** Argument checks that throw IllegalArgumentException. */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
