/*
 * Callback interface with a single method that takes an int index.
 */
package app.core;

public interface IndexCallback {
    void onSelected(int i);
}
