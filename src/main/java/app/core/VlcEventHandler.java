package app.core;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import java.lang.ref.WeakReference;

/**
 * libVLC events of the movies player. The end of the media releases the player, an error shows
 * the offline toast, and each Playing event reads the audio and subtitle tracks, the screen sizes
 * and the saved position again.
 */
public final class VlcEventHandler implements MediaPlayer.EventListener {
    public final VlcNewMoviesPlayerActivity activity;
    /** Weakly held; used only as the toast context. */
    public final WeakReference contextRef;

    public VlcEventHandler(VlcNewMoviesPlayerActivity activity, VlcNewMoviesPlayerActivity context) {
        this.activity = activity;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.EndReached:
                Log.d("ExoNewMoviesPlayerAct", "MediaPlayerEndReached");
                activity.releasePlayer();
                break;
            case MediaPlayer.Event.EncounteredError:
                Toast toast = Toast.makeText((VlcNewMoviesPlayerActivity) contextRef.get(), activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case MediaPlayer.Event.Playing:
                try {
                    VlcNewMoviesPlayerActivity.checkIfAudioTrackIsAvailable(activity);
                    VlcNewMoviesPlayerActivity.checkIfSubtitleIsAvailable(activity);
                    VlcNewMoviesPlayerActivity.loadScreenSizes(activity);
                    VlcNewMoviesPlayerActivity.applySavedScreenSize(activity);
                    VlcNewMoviesPlayerActivity.onPlaybackStarted(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
