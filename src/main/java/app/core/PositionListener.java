/*
 * Callback that reports one integer position change to its implementer.
 */
package app.core;

public interface PositionListener {
    void onPositionChanged(int i);
}
