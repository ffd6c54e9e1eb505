package app.core;

/**
 * The primary listener a settings menu adapter is handed by the screen that shows the menu.
 */
public interface MenuPrimaryListener {
}
