/*
 * Single-method callback that hands a Timeline to its implementer through onEvent.
 */
package app.core;

public interface Callback2 {
    void onEvent(Timeline timeline);
}
