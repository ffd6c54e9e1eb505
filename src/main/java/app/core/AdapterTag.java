package app.core;

/**
 * Picks the MediaDecoderAdapter constructor that makes kind 23.
 */
public final class AdapterTag {
}
