/*
 * Frees a MediaPlayer once playback completes by stopping it, resetting it and then releasing it,
 * in that order.
 */
package app.core;

import android.media.MediaPlayer;

public final class MediaPlayerReleaser implements MediaPlayer.OnCompletionListener {


    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
