/*
 * Exposes a single call that returns a state array of ints.
 */
package app.core;

public interface DrawableStateProvider {
    int[] getState();
}
