package app.core;

/**
 * The "stbWebWindow" object of the portal page. The page only checks that it exists; none of its
 * calls reach the app.
 */
public final class StbWebWindow {
}
