package app.core;

/**
 * Told when a menu is shown or closed. Both callbacks do nothing unless overridden.
 */
public interface MenuCallback {
    default void onMenuShown() {
    }

    default void onMenuClosed(Object menu) {
    }
}
