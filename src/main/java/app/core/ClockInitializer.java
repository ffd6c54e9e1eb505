package app.core;

/**
 * Sets up the server clock once: the offset between the device's clock and the time server's.
 */
public interface ClockInitializer {
}
