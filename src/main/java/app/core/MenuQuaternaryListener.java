package app.core;

/**
 * The quaternary listener a settings menu adapter is handed by the screen that shows the menu.
 */
public interface MenuQuaternaryListener {
}
