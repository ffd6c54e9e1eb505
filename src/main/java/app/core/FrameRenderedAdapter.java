/*
 * Relays MediaCodec frame-rendered callbacks to a FrameRenderHandler, with the path chosen by
 * platform level: below SDK 30 the presentation time is posted to the handler's message queue, and
 * from 30 on it is passed straight to onFrameRendered.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedAdapter implements MediaCodec.OnFrameRenderedListener {
    public final FrameRenderHandler handler;
    public final int kind;
    public final CodecInterface owner;

    public FrameRenderedAdapter(CodecInterface access, FrameRenderHandler handler, int i) {
        this.kind = i;
        this.owner = access;
        this.handler = handler;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        FrameRenderHandler handler1 = this.handler;
        int i = this.kind;
        CodecInterface access = this.owner;
        switch (i) {
            case 0:
                // The getClass calls throw NullPointerException if owner or handler is null, so a
                // missing collaborator fails at the first callback.
                access.getClass();
                handler1.getClass();
                if (Util.SDK_INT < 30) {
                    Handler handler2 = handler1.messageHandler;
                    // The 64-bit time is split across the message's two int arguments, high word
                    // then low: j = 0x100000005 gives arg1 1 and arg2 5. Posting at the front of
                    // the queue places it ahead of messages already waiting.
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    handler1.onFrameRendered(j);
                    return;
                }
            default:
                // Differs from kind 0 only in requiring owner to be a MediaCodecWrapper; any other
                // type throws ClassCastException.
                MediaCodecWrapper mediaCodecAdapter = (MediaCodecWrapper) access;
                mediaCodecAdapter.getClass();
                handler1.getClass();
                if (Util.SDK_INT < 30) {
                    Handler handler2 = handler1.messageHandler;
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (j >> 32), (int) j));
                    return;
                } else {
                    handler1.onFrameRendered(j);
                    return;
                }
        }
    }
}
