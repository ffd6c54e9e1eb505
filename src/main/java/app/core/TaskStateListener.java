package app.core;

public interface TaskStateListener {
    boolean canRemove(dn1 menu);

    /**
     * Receives the same dn1 argument as canRemove, together with the new boolean state.
     */
    void onStateChanged(dn1 menu, boolean state);
}
