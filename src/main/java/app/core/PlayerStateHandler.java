package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.R;

/**
 * Player listener of one screen: holds the screen's activity and the kind that tells the screen
 * tasks (HomeSectionTask, StreamActionTask, PlaybackUiUpdater, TimeshiftRetryTask,
 * LiveTimeshiftUpdateTask, ClickHandler3, ConditionTask, DeferredAction, RunnableTask, DelayedRunnable3) which screen they act on. Playback
 * states: 1 idle, 2 buffering, 3 ready, 4 ended. A kind whose screen has nothing for a callback
 * leaves it alone.
 */
public final class PlayerStateHandler implements PlayerEventListener2 {
    public final Activity activity;
    public final int kind;

    public PlayerStateHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (kind) {
            case 6: {
                // The timeshift screen's loading gif shows while buffering and goes when ready.
                View loading = ((LiveTimeshiftM3uActivity) activity).loading;
                if (loading != null && (state == 2 || state == 3)) loading.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
                break;
            }
            case 21:
                // Ready: the mobile channels screen takes its "playing" sample picture away.
                if (state == 3) activity.runOnUiThread(new ConditionTask(27, this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // The play/pause button shows pause while the film plays and play while it does not.
        int icon = playing ? R.drawable.pause_back : R.drawable.play_back;
        switch (kind) {
            case 1:
                ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(icon);
                break;
            case 3:
                ((ExoNewMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(icon);
                break;
            case 4:
                ((ExoTvSeriesPlayerActivity) activity).playPauseIcon.setBackgroundResource(icon);
                break;
            case 5:
                ((ExoVivaMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(icon);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A stream whose container did not read as the extractor chosen is tried again with
        // the other one (MPEG <-> HLS, the screens' own swap tasks); a stream the server does not
        // give (refused, not found) is offline.
        boolean swap = error != null && error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED;
        switch (kind) {
            case 1:
            case 3:
            case 5:
            case 20:
            case 24:
                if (!swap) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                } else if (kind == 20) {
                    activity.runOnUiThread(new DelayedRunnable3(20, this));
                } else if (kind == 24) {
                    activity.runOnUiThread(new RunnableTask(10, this));
                } else {
                    activity.runOnUiThread(new DeferredAction(kind == 1 ? 17 : kind == 3 ? 19 : 23, this));
                }
                break;
            case 6: {
                View loading = ((LiveTimeshiftM3uActivity) activity).loading;
                if (loading != null) loading.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
