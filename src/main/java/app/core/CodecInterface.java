package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * A media codec as the renderers use it: buffers are dequeued, filled or drained, and queued or
 * released by index; the output goes to a surface or a buffer.
 */
public interface CodecInterface {
    void flush();

    MediaFormat getOutputFormat();

    void release();

    void releaseOutput(int index, boolean render);

    void setFrameRenderedListener(FrameRenderHandler frameRenderHandler, Handler handler);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle parameters);

    void setVideoScalingMode(int scalingMode);

    void releaseOutputAt(int index, long nanoTime);

    int dequeueInputBuffer();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void prepare();

    void queueInputBuffer(long timeUs, int index, int size, int flags);

    void queueSecureInputBuffer(int index, CryptoData cryptoData, long timeUs);
}
