/*
 * Two-method interface for starting and stopping a controller.
 */
package app.core;

public interface ViewController {
    void onStart();

    void onStop();
}
