/*
 * Adapts an Android MediaCodec to CodecInterface, mostly by direct delegation. Below API 21 it
 * caches the codec's input and output buffer arrays and serves buffers by index from them,
 * refreshing the output array when dequeueing reports a change; from API 21 each buffer is fetched
 * from the codec by index. release drops both caches before releasing the codec.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class MediaCodecWrapper implements CodecInterface {
    public final MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public MediaCodecWrapper(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
        // The arrays are only taken on older API levels, so on API 21 and up both fields stay null
        // and the index getters do not read them.
        if (Util.SDK_INT < 21) {
            this.inputBuffers = mediaCodec.getInputBuffers();
            this.outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    @Override // app.core.CodecInterface
    public final void flush() {
        this.codec.flush();
    }

    @Override // app.core.CodecInterface
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override // app.core.CodecInterface
    public final void release() {
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.codec.release();
    }

    @Override // app.core.CodecInterface
    public final void releaseOutput(int i, boolean z) {
        this.codec.releaseOutputBuffer(i, z);
    }

    @Override // app.core.CodecInterface
    public final void setFrameRenderedListener(FrameRenderHandler frameRenderHandler, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedAdapter(this, frameRenderHandler, 1), handler);
    }

    @Override // app.core.CodecInterface
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override // app.core.CodecInterface
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override // app.core.CodecInterface
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override // app.core.CodecInterface
    public final void releaseOutputAt(int index, long nanoTime) {
        // Uses the timestamp overload, which asks the codec to render the buffer at the given
        // system time in nanoseconds rather than at once.
        codec.releaseOutputBuffer(index, nanoTime);
    }

    @Override // app.core.CodecInterface
    public final int dequeueInputBuffer() {
        // A zero timeout makes this a poll: it returns a negative status right away when no input
        // buffer is free.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override // app.core.CodecInterface
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        // Loops past -3, MediaCodec's output-buffers-changed status, so callers only see a buffer
        // index or another status. On old API levels the cached array is refreshed before
        // retrying, because later indices point into the new array.
        while (true) {
            int i = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            if (i == -3 && Util.SDK_INT < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
            if (i != -3) {
                return i;
            }
        }
    }

    @Override // app.core.CodecInterface
    public final ByteBuffer getInputBuffer(int i) {
        if (Util.SDK_INT < 21) {
            return this.inputBuffers[i];
        }
        return this.codec.getInputBuffer(i);
    }

    @Override // app.core.CodecInterface
    public final ByteBuffer getOutputBuffer(int i) {
        if (Util.SDK_INT < 21) {
            return this.outputBuffers[i];
        }
        return this.codec.getOutputBuffer(i);
    }

    @Override // app.core.CodecInterface
    public final void prepare() {
    }

    @Override // app.core.CodecInterface
    public final void queueInputBuffer(long j, int i, int i2, int i3) {
        // The parameters map as j to the time in microseconds, i to the buffer index, i2 to the
        // size and i3 to the flags; data always starts at offset 0.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override // app.core.CodecInterface
    public final void queueSecureInputBuffer(int i, CryptoData cryptoData, long j) {
        this.codec.queueSecureInputBuffer(i, 0, cryptoData.cryptoInfo, j, 0);
    }
}
