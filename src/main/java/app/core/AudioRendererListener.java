/*
 * Forwards audio sink callbacks to the handler held in the descriptor read from the renderer's A
 * field, so each event runs on that handler's thread rather than the caller's. Progress,
 * availability, position and error events each wrap their arguments in a runnable and post it.
 * When the descriptor has no handler, the event is dropped. A reset posts nothing and only sets
 * the renderer's S flag.
 */
package app.core;

import android.os.Handler;

import com.google.android.exoplayer2.ext.ffmpeg.b;

public final class AudioRendererListener implements PlaybackListener {
    public final b renderer;

    public AudioRendererListener(b renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onProgress(int bufferPercent, long bufferedPositionUs, long elapsedSinceLastFeedMs) {
        Descriptor descriptor = this.renderer.A;
        // The handler is stored untyped, hence the cast, and it is read again on every event, so a
        // handler set or cleared later applies to the next callback.
        Handler handler = (Handler) descriptor.handler;
        if (handler != null) {
            handler.post(new ProgressNotifier(descriptor, bufferPercent, bufferedPositionUs, elapsedSinceLastFeedMs, 0));
        }
    }

    @Override
    public final void onAvailabilityChanged(boolean framesLeftInOutput) {
        Descriptor descriptor = this.renderer.A;
        Handler handler = (Handler) descriptor.handler;
        if (handler != null) {
            handler.post(new FlaggedRunnable(0, descriptor, framesLeftInOutput));
        }
    }

    @Override
    public final void onPosition(long positionUs) {
        Descriptor descriptor = this.renderer.A;
        Handler handler = (Handler) descriptor.handler;
        if (handler != null) {
            handler.post(new ChannelPostTask(descriptor, positionUs));
        }
    }

    @Override
    public final void onReset() {
        this.renderer.S = true;
    }

    @Override
    public final void onError(Exception audioSinkError) {
        // Logging comes before the null-handler check, so the error is recorded even when nothing
        // is posted.
        AppLog.logErrorThrowable("DecoderAudioRenderer", "Audio sink error", audioSinkError);
        Descriptor descriptor = this.renderer.A;
        Handler handler = (Handler) descriptor.handler;
        if (handler != null) {
            handler.post(new ErrorNotifier(descriptor, audioSinkError, 0));
        }
    }
}
