package app.core;

/**
 * What a decoder needs to decrypt the samples of a DRM session.
 */
public interface CryptoConfig {
}
