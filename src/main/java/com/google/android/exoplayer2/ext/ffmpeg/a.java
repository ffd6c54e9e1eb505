package com.google.android.exoplayer2.ext.ffmpeg;

import app.core.Callback5;
import app.core.OutputBuffer;
import app.core.TaskPool;
import app.core.TimedTask;

/**
 * Callback that hands finished output buffers back to one FfmpegAudioDecoder.
 */
public final class a implements Callback5 {
    public final FfmpegAudioDecoder o;

    public a(FfmpegAudioDecoder decoder) {
        this.o = decoder;
    }

    // Returns a released output buffer to the decoder's pool and wakes the decode thread if input is waiting
    @Override
    public final void onResult(TimedTask task) {
        OutputBuffer buffer = (OutputBuffer) task;
        TaskPool decoder = this.o;
        // Slot array, index and queue are touched only under the decoder's lock, so the decode
        // thread sees them consistently.
        synchronized (decoder.lock) {
            buffer.reset();
            TimedTask[] taskArr = decoder.buffers;
            int i = decoder.writeIndex;
            // The buffer goes in the old index. For example, writeIndex 2 stores at slot 2 and
            // leaves 3.
            decoder.writeIndex = i + 1;
            taskArr[i] = buffer;
            if (!decoder.queuedTasks.isEmpty() && decoder.writeIndex > 0) {
                decoder.lock.notify();
            }
        }
    }
}
