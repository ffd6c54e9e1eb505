package app.core;

/**
 * The secondary listener a settings menu adapter is handed by the screen that shows the menu.
 */
public interface MenuSecondaryListener {
}
