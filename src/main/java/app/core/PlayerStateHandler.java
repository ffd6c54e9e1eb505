package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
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
            case 1:
                if (state == 3) askToResume((ExoM3uMoviesPlayerActivity) activity);
                break;
            case 4: {
                // The series player: its first ready state asks about a saved place; an ended
                // episode offers the next one of its season (or Watch again).
                ExoTvSeriesPlayerActivity a = (ExoTvSeriesPlayerActivity) activity;
                if (state == 3) askToResumeEpisode(a);
                if (state == 4) a.showEpisodeEndDialog(a, "series".equals(a.vodOrSeries), a.episodePosition + 1 < (a.isM3uSeries ? a.m3uEpisodes.size() : a.seriesEpisodes.size()));
                break;
            }
            case 6: {
                // The timeshift screen's loading gif shows while buffering and goes when ready.
                View loading = ((LiveTimeshiftM3uActivity) activity).loading;
                if (loading != null && (state == 2 || state == 3)) loading.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
                break;
            }
            case 7:
            case 8:
                // Stalker timeshift: buffering shows the loading gif and play icon (step 0), ready
                // hides them and shows pause (1), an ended piece starts again from the clock (2).
                if (state >= 2) timeshiftStep(state - 2);
                break;
            case 20:
                // Ready: the Stalker search results' bar takes the episode's length, as PlayerEventListener3 sets it on VLC's Playing.
                if (state == 3) ((ModernStalkerExpandSeriesSection) activity).seekBar.setDuration(((ModernStalkerExpandSeriesSection) activity).mediaPlayer2.getDuration());
                break;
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
        if (kind == 1 || kind == 3 || kind == 4 || kind == 5) {
            activity.findViewById(R.id.play_pause_icon).setBackgroundResource(playing ? R.drawable.pause_back : R.drawable.play_back);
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
            case 4:
            case 5:
            case 20:
            case 24:
                if (!swap) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                } else if (kind == 4) {
                    ExoTvSeriesPlayerActivity.launchVlcPlayer((ExoTvSeriesPlayerActivity) activity); // the series player hands a stream it cannot read to the VLC one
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
            case 7:
            case 8: {
                // Three times the "retrying" toast (3) and the stream again from the clock (4); then
                // the retry failed (5): the next programme, or the offer of live.
                int tries = kind == 7 ? ((LiveTimeshiftStalkerActivity) activity).errorCount++ : ((LiveTimeshiftStalkerCase2Activity) activity).stepCount++;
                if (tries < 3) {
                    timeshiftStep(3);
                    timeshiftStep(4);
                } else {
                    timeshiftStep(5);
                }
                break;
            }
            default:
                break;
        }
    }

    private void timeshiftStep(int step) {
        activity.runOnUiThread(kind == 7 ? new TimeshiftRetryTask(this, step) : new LiveTimeshiftUpdateTask(this, step));
    }

    /** As askToResume, for the series player's episode (firstLaunch, kept under watchKey); Start over is ClickHandler3 25. */
    private void askToResumeEpisode(final ExoTvSeriesPlayerActivity a) {
        if (!a.firstLaunch) return;
        a.firstLaunch = false;
        if (!a.watchHistoryDb.getNames().contains(a.watchKey)) return;
        final long position = Long.parseLong(a.watchHistoryDb.getTimeOrZero(a.watchKey));
        if (position > a.player.getDuration()) return;
        showResumeDialog(a, a.player, a.playPauseIcon, a.controlsLayout, a::showControls, position, 25);
    }

    /**
     * The film player's first ready state (firstStart): a film with a position saved under its name
     * restarts (isMovieFromStart), resumes there (isMovieResume) or pauses and asks in the resume
     * dialog, whose Resume seeks there and whose Start over is ClickHandler3 22.
     */
    private void askToResume(final ExoM3uMoviesPlayerActivity a) {
        if (!a.firstStart) return;
        a.firstStart = false;
        if (!a.resumeDatabase.getNames().contains(a.movieName)) return;
        final long position = Long.parseLong(a.resumeDatabase.getTimeOrZero(a.movieName));
        if (position > a.player.getDuration()) return;
        if (a.isMovieFromStart) {
            a.resumeDatabase.deleteRecord(a.movieName);
        } else if (a.isMovieResume) {
            a.player.seekTo(5, position);
        } else {
            showResumeDialog(a, a.player, a.playPauseIcon, a.controlsLayout, a::showControls, position, 22);
        }
    }

    /** Pauses the player and asks: Resume seeks to position, Start over is ClickHandler3 startOver. */
    private void showResumeDialog(Activity a, ScreenPlayer player, ImageView playPauseIcon, View controlsLayout, Runnable showControls, long position, int startOver) {
        player.pause();
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        final Dialog dialog = new Dialog(a);
        View layout = a.getLayoutInflater().inflate(AppConstants.isTv ? R.layout.new_app_player_dialog_tv_1 : R.layout.new_app_player_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        layout.findViewById(R.id.dialog_resume).setOnClickListener(v -> {
            player.setPlaying(true);
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            showControls.run();
            player.seekTo(5, position);
            dialog.dismiss();
        });
        layout.findViewById(R.id.dialog_start).setOnClickListener(new ClickHandler3(startOver, this, dialog));
        dialog.show();
    }
}
