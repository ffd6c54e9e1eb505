package app.core;

/**
 * What a settings menu adapter is handed to act on a row click.
 */
public interface MenuItemClickHandler {
}
