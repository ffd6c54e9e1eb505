package app.core;

/**
 * Where playback stood on one side of a position discontinuity. The player hands the old and
 * the new position to its listeners, which pass them on without reading them.
 */
public final class ImageRequest2 {
}
