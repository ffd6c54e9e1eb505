/*
 * Declares a single callback, onComplete, that takes no arguments and returns nothing, for
 * implementers to supply.
 */
package app.core;

public interface Callback {
    void onComplete();
}
