/*
 * Single-method callback interface whose notifyDone takes no arguments and returns nothing.
 */
package app.core;

public interface UpdateCallback {
    void notifyDone();
}
