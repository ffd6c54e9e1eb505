package app.core;

/**
 * Creates, configures and starts a platform decoder for a SessionBundle.
 */
public interface CodecFactory {
}
