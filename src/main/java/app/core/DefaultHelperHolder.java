/*
 * Exposes one shared EventListener, created once when the interface is initialized.
 */
package app.core;

public interface DefaultHelperHolder {
    EventListener DEFAULT_HELPER = new EventListener();
}
