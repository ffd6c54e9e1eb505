/*
 * Checked exception wrapping a failed media codec query, with a fixed message.
 */
package app.core;

public final class DecoderQueryException extends Exception {
    public DecoderQueryException(Exception cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
