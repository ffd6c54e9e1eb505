/*
 * Single no-argument callback method that returns nothing to the caller.
 */
package app.core;

public interface ResultCallback {
    void onResult();
}
