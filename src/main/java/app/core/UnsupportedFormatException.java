/*
 * Checked exception whose message names the InputFormat that could not be handled.
 */
package app.core;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(InputFormat format) {
        super("Unhandled format: " + format);
    }
}
