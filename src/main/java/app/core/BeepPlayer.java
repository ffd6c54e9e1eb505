/*
 * Plays a short bundled beep sound at low volume, building a new MediaPlayer on each playBeep call
 * and attaching completion and error listeners before playback. The constructor points the
 * activity's hardware volume keys at the music stream, which is the stream the beep uses.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.jalvorio.modernz.R;

import java.io.IOException;

public final class BeepPlayer {

    public final Context appContext;
    public boolean beepEnabled;

    public BeepPlayer(Activity activity) {
        this.beepEnabled = true;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Only the application context is kept, so the player holds no reference to the activity
        // itself.
        this.appContext = activity.getApplicationContext();
    }

    public final void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnCompletionListener(new MediaPlayerReleaser());
        mediaPlayer.setOnErrorListener(new MediaPlayerErrorReleaser());
        try {
            AssetFileDescriptor openRawResourceFd = this.appContext.getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
            } finally {
                // The descriptor is closed once the data source is set, and also when
                // setDataSource throws.
                openRawResourceFd.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.w("nf", e);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
