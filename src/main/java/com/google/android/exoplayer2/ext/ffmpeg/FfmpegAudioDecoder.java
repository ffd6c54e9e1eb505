package com.google.android.exoplayer2.ext.ffmpeg;

import app.core.TaskPool;
import app.core.TimedTask;

/**
 * Audio decoder of the FFmpeg extension. The native FFmpeg library is not part of this build, so
 * each input is passed on as an output that carries the input's time and no samples.
 */
public final class FfmpegAudioDecoder extends TaskPool {
    public FfmpegAudioDecoder(TimedTask[] outputBuffers) {
        super(outputBuffers);
    }

    @Override
    protected void decode(TimedTask input, TimedTask output) {
        output.timeMillis = input.timeMillis;
        output.flags = input.flags;
    }
}
