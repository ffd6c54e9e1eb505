/*
 * Interface exposing an untyped value and a Timeline through getSession.
 */
package app.core;

public interface ValueSource {
    Object getValue();

    Timeline getSession();
}
