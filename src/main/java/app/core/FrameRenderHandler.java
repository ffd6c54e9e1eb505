package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the codec's "frame rendered" callbacks for a video output. Below API 30 they arrive
 * as messages on messageHandler, carrying the presentation time split into arg1 (high 32 bits)
 * and arg2 (low 32 bits).
 */
public final class FrameRenderHandler implements Handler.Callback {
    public final Handler messageHandler;
    /** Presentation time of the last frame rendered, in microseconds; unset until the first. */
    public long lastRenderedTimeUs = -9223372036854775807L;

    public FrameRenderHandler(Looper looper) {
        this.messageHandler = new Handler(looper, this);
    }

    public final void onFrameRendered(long presentationTimeUs) {
        this.lastRenderedTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        onFrameRendered(((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL));
        return true;
    }
}
