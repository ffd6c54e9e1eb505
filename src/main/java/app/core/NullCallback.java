package app.core;

/**
 * Empty MarkerCallback implementation that declares no members of its own.
 */
public final class NullCallback implements MarkerCallback {
}
