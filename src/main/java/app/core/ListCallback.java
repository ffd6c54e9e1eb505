package app.core;

/**
 * Told by a MediaListFragment when its list of media rows has been loaded.
 */
public interface ListCallback {
}
