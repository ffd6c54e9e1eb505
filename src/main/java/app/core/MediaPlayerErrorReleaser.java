package app.core;

import android.media.MediaPlayer;

public final class MediaPlayerErrorReleaser implements MediaPlayer.OnErrorListener {

    /**
     * Frees a beep player that failed; returning true marks the error handled, so the
     * completion listener is not called as well.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.release();
        return true;
    }
}
