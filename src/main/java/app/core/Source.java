package app.core;

/**
 * The owner of a recall list: a long press on one of its rows asks it to drop its caches.
 */
public interface Source {
    void clearCaches();
}
