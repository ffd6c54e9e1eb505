package app.core;

/**
 * Listener slot of ItemClickSupport for row actions; no action is reported through it.
 */
public interface ItemActionListener {
}
