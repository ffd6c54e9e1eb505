/*
 * Checked exception that carries a message together with the exception that caused it.
 */
package app.core;

public final class WrappedException2 extends Exception {
    public WrappedException2(String str, Exception exc) {
        super(str, exc);
    }
}
