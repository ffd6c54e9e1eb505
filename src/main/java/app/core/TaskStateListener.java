package app.core;

public interface TaskStateListener {
    boolean canRemove(MenuBuilder menu);

    /**
     * Receives the same MenuBuilder argument as canRemove, together with the new boolean state.
     */
    void onStateChanged(MenuBuilder menu, boolean state);
}
