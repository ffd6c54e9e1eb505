package app.core;

/**
 * Receives what an image target reports about itself (its size).
 */
public interface ResourceSink {
}
