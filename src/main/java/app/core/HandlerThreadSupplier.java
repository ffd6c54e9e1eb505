/*
 * Each get() builds a new HandlerThread that has not been started. ThreadNames.build names it from
 * sequence and a prefix: kind 0 picks the async-adapter name, and any other kind picks the
 * queueing-thread name.
 */
package app.core;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ValueProvider {
    public final int kind, sequence;

    public HandlerThreadSupplier(int sequence, int kind) {
        this.kind = kind;
        this.sequence = sequence;
    }

    @Override
    public final Object get() {
        return new HandlerThread(ThreadNames.build(this.sequence, this.kind != 0 ? "ExoPlayer:MediaCodecQueueingThread:" : "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
