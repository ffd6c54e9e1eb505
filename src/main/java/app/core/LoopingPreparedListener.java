/*
 * Turns on looping once a MediaPlayer finishes preparing, so playback repeats; mode picks a switch
 * branch, but both branches do the same thing.
 */
package app.core;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public LoopingPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0: mp.setLooping(true); break;
            default: mp.setLooping(true); break;
        }
    }
}
