package app.core;

/** Names of the player's worker threads. */
public final class ThreadNames {
    private ThreadNames() {
    }

    /** The prefix followed by the thread's sequence number, e.g. "ExoPlayer:MediaCodecAsyncAdapter:2". */
    public static String build(int sequence, String prefix) {
        return prefix + sequence;
    }
}
