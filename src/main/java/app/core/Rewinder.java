package app.core;

/**
 * Data that can be handed out again from its start (getValue of Task), told when it is ready.
 */
public interface Rewinder {
    void onReady();
}
