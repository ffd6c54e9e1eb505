package app.core;

/**
 * Says which formats and features the device's decoders are used for.
 */
public interface CodecPolicy {
}
