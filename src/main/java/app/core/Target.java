package app.core;

/**
 * A listener that the player's analytics events are sent to. The event consumers cast the
 * listener they are handed to this type before acting on it.
 */
public interface Target {
}
