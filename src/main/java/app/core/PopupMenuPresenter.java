package app.core;

/**
 * Shows a menu in a popup: menu is the root menu it shows, callback hears when a (sub)menu is
 * about to open or has closed.
 */
public class PopupMenuPresenter {
    public MenuBuilder menu;
    public TaskStateListener callback;
}
