package app.core;

/**
 * Something a loader loads on its thread, such as a manifest or the time from a time server.
 */
public interface Closeable2 {
}
