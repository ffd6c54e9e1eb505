package app.core;

/**
 * The tertiary listener a settings menu adapter is handed by the screen that shows the menu.
 */
public interface MenuTertiaryListener {
}
