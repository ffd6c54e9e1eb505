package app.core;

/**
 * Writes a decoded resource to a cache file.
 */
public interface FileEncoder {
}
