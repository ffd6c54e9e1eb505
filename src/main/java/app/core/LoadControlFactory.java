package app.core;

/**
 * Builds the buffering policy of a player: how much media is buffered before and during playback
 * (the player's default load control values, in milliseconds).
 */
public final class LoadControlFactory {
    public int minBufferMs = 50000;
    public int maxBufferMs = 50000;
    public int bufferForPlaybackMs = 2500;
    public int bufferForPlaybackAfterRebufferMs = 5000;

    public LoadControlFactory build() {
        return this;
    }

    public LoadControlFactory create() {
        return build();
    }

    public LoadControlFactory configure() {
        return build();
    }

    public LoadControlFactory applyDefaults() {
        minBufferMs = 50000;
        maxBufferMs = 50000;
        bufferForPlaybackMs = 2500;
        bufferForPlaybackAfterRebufferMs = 5000;
        return build();
    }
}
