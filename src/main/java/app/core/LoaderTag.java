package app.core;

/**
 * Picks the MediaDecoderAdapter constructor that makes kind 29.
 */
public final class LoaderTag {
}
