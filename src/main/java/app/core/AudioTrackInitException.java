/*
 * Checked exception describing a failed audio-track setup: the message lists state, sample rate,
 * channel config, encoding and the ServerConfig, adds " (recoverable)" when flagged, and keeps the
 * cause.
 */
package app.core;

public final class AudioTrackInitException extends Exception {
    public final ServerConfig config;
    public final int errorCode;
    public final boolean recoverable;

    public AudioTrackInitException(int audioTrackState, int sampleRate, int channelConfig, int encoding, ServerConfig config, boolean recoverable, RuntimeException e) {
        super(
                "AudioTrack init failed "
                        + audioTrackState
                        + " Config("
                        + sampleRate
                        + ", "
                        + channelConfig
                        + ", "
                        + encoding
                        + ") "
                        + config
                        + (recoverable ? " (recoverable)" : ""),
                e);
        // Only the state value is kept as a field; rate, channel config and encoding survive only
        // in the message text.
        this.errorCode = audioTrackState;
        this.recoverable = recoverable;
        this.config = config;
    }
}
