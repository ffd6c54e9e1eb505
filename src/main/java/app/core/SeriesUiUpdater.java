/*
 * Reads and writes the public fields of a ModernM3uExpandSeriesSection and the static season,
 * episode and index fields of StalkerTvSeriesDetailActivity, one job per run. Some jobs repeat
 * themselves: the progress tick reposts this object every 700 ms and the clock reposts the
 * section's clockRunnable every 20 s until the section is stopped. Many others delay an action:
 * they act only once a set time has passed since a request timestamp on the section, and until
 * then repost one of the section's runnables every 100 or 200 ms unless a done flag is already
 * true. For that delay to work, the timestamp is set and the flag cleared before the first post.
 * Most jobs catch exceptions and print or log them instead of letting them leave run.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

/**
 * Runs one of several UI and player tasks of a {@link ModernM3uExpandSeriesSection};
 * {@code position} selects the task.
 */
public final class SeriesUiUpdater implements Runnable {
    /**
     * Jobs 0 to 24 each have their own branch in run; any other value runs handlePendingSelection
     * on the section.
     */
    public final int position;
    public final ModernM3uExpandSeriesSection section;

    public SeriesUiUpdater(ModernM3uExpandSeriesSection ModernM3uExpandSeriesSection, int i) {
        this.position = i;
        this.section = ModernM3uExpandSeriesSection;
    }

    @Override
    public final void
    run() {
        // Assigned only in the play, extra, option and more branches of job 1, which share the
        // final setColorFilter call; every other branch returns first, so that call never sees
        // null.
        ImageView imageView = null;
        int position = this.position;
        ModernM3uExpandSeriesSection ModernM3uExpandSerie = this.section;
        String unused = ModernM3uExpandSeriesSection.TAG;
        switch (position) {
            case 0:
                // Job 0 shows the play and resume rows and fills their labels from the saved
                // season and episode, e.g. savedSeason 2 and savedEpisode 5 give Season 2 Episode
                // 5 on the resume row.
                ModernM3uExpandSerie.prepareResume();
                ModernM3uExpandSerie.playLayout.setVisibility(View.VISIBLE);
                ModernM3uExpandSerie.resumeLayout.setVisibility(View.VISIBLE);
                CommonHelpers.appendAndSetText(new StringBuilder("Season ").append(StalkerTvSeriesDetailActivity.savedSeason).append(" Episode "),
                        StalkerTvSeriesDetailActivity.savedEpisode, ModernM3uExpandSerie.resumeEpisodeView);
                CommonHelpers.appendAndSetText(new StringBuilder("Season "), StalkerTvSeriesDetailActivity.savedSeason, ModernM3uExpandSerie.seasonView);
                CommonHelpers.appendAndSetText(new StringBuilder("Episode "), StalkerTvSeriesDetailActivity.savedEpisode, ModernM3uExpandSerie.episodeView);
                // Pressing up from the play row now moves focus to the view with id resumeLL.
                ModernM3uExpandSerie.playLayout.setNextFocusUpId(R.id.resumeLL);
                ModernM3uExpandSerie.resumeInfoView.setVisibility(View.VISIBLE);
                ModernM3uExpandSerie.timeLeftView.setVisibility(View.VISIBLE);
                return;
            case 1:
                try {
                    // Job 1 turns the label and icon of whichever action row holds focus white,
                    // and does nothing while the details layout is hidden.
                    if (ModernM3uExpandSerie.detailsLayout.getVisibility() == View.VISIBLE) {
                        if (ModernM3uExpandSerie.playLayout.hasFocus()) {
                            ModernM3uExpandSerie.playText.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = ModernM3uExpandSerie.playIcon;
                        } else if (ModernM3uExpandSerie.resumeLayout.hasFocus()) {
                            // The resume row has four views to colour and no part in the shared
                            // icon step, so this branch returns on its own.
                            ModernM3uExpandSerie.resumeText.setTextColor(Color.parseColor("#FFFFFF"));
                            ModernM3uExpandSerie.resumeIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            ModernM3uExpandSerie.resumeTimeLeft.setTextColor(Color.parseColor("#FFFFFF"));
                            ModernM3uExpandSerie.resumeEpisodeView.setTextColor(ModernM3uExpandSerie.getResources().getColor(R.color.white));
                            return;
                        } else if (ModernM3uExpandSerie.extraLayout.hasFocus()) {
                            ModernM3uExpandSerie.extraText.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = ModernM3uExpandSerie.extraIcon;
                        } else if (ModernM3uExpandSerie.optionLayout.hasFocus()) {
                            ModernM3uExpandSerie.optionText.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = ModernM3uExpandSerie.optionIcon;
                        } else if (ModernM3uExpandSerie.moreLayout.hasFocus()) {
                            ModernM3uExpandSerie.moreText.setTextColor(Color.parseColor("#FFFFFF"));
                            imageView = ModernM3uExpandSerie.moreIcon;
                        } else {
                            ModernM3uExpandSerie.otherLayout.hasFocus();
                            return;
                        }
                        imageView.setColorFilter(Color.parseColor("#FFFFFF"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Job 2, the progress tick, refreshes time labels and bars while the player is
                    // active and leaves them untouched while the seek overlay is visible.
                    if (ModernM3uExpandSerie.playerActive && ModernM3uExpandSerie.seekOverlay.getVisibility() != View.VISIBLE) {
                        // exoPlayer is used when it exists; videoPlayer is read only when
                        // exoPlayer is null, and with neither nothing is updated.
                        ScreenPlayer localExoPlayer = ModernM3uExpandSerie.exoPlayer;
                        long j;
                        long maxValue;
                        if (localExoPlayer != null) {
                            j = localExoPlayer.getDuration();
                            maxValue = ModernM3uExpandSerie.exoPlayer.getCurrentPosition();
                            // A position of 0 or less keeps the previous lastPosition, so a player
                            // that has not started yet does not erase it.
                            if (maxValue > 0) {
                                ModernM3uExpandSerie.lastPosition = maxValue;
                            }
                            // A negative duration counts as 0, which puts any positive position
                            // past the end: position 30000 gives remaining formatTime(-30000) and
                            // the position label shows the duration text.
                            if (ModernM3uExpandSerie.exoPlayer.getDuration() < 0) {
                                j = 0;
                            }
                            ModernM3uExpandSerie.positionText = TimeFormatter.formatTime(maxValue);
                            ModernM3uExpandSerie.durationText = TimeFormatter.formatTime(j);
                            ModernM3uExpandSerie.remainingText = TimeFormatter.formatTime(j - maxValue);
                            // Caps the position label at the duration; the remaining label is set
                            // the same way in both branches.
                            if (maxValue > j) {
                                ModernM3uExpandSerie.positionView.setText(ModernM3uExpandSerie.durationText);
                                StringBuilder sb = new StringBuilder();
                                sb.append("-");
                                sb.append(ModernM3uExpandSerie.remainingText);
                                ModernM3uExpandSerie.remainingView.setText(sb.toString());
                            } else {
                                ModernM3uExpandSerie.positionView.setText(ModernM3uExpandSerie.positionText);
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("-");
                                sb2.append(ModernM3uExpandSerie.remainingText);
                                ModernM3uExpandSerie.remainingView.setText(sb2.toString());
                            }
                            // progressPercent is stored on the section and reused below for the
                            // resume bar and the time-left text.
                            ModernM3uExpandSerie.progressPercent = TimeFormatter.percentOf(maxValue, j);
                            ModernM3uExpandSerie.timeBar.setPosition(ModernM3uExpandSerie.exoPlayer.getCurrentPosition());
                            // exoPlayer reports its own buffered position; the videoPlayer branch
                            // passes its current position there instead.
                            ModernM3uExpandSerie.timeBar.setBufferedPosition(ModernM3uExpandSerie.exoPlayer.bufferedPosition());
                            ModernM3uExpandSerie.timeLeftView.setText(ModernM3uExpandSerie.remainingText);
                            // Progress and time left on the resume row are only updated while that
                            // row is visible.
                            if (ModernM3uExpandSerie.resumeLayout.getVisibility() == View.VISIBLE) {
                                ModernM3uExpandSerie.resumeProgress.setProgress(ModernM3uExpandSerie.progressPercent);
                                try {
                                    // The value from scaledRemainder, divided by 60, is used as
                                    // whole minutes left.
                                    maxValue = ViewUtils3.scaledRemainder(j / 100, ModernM3uExpandSerie.progressPercent, j, 1000) / 60;
                                    TextView textView;
                                    StringBuilder sb3;
                                    String string;
                                    // Under an hour shows minutes only, e.g. 45 gives "45m " plus
                                    // the Left_string text; from 60 up it splits into hours and
                                    // minutes, e.g. 135 gives "2h 15m " plus that text.
                                    if (maxValue < 60) {
                                        textView = ModernM3uExpandSerie.resumeTimeLeft;
                                        sb3 = new StringBuilder();
                                        sb3.append(maxValue);
                                        sb3.append("m ");
                                        string = ModernM3uExpandSerie.getResources().getString(R.string.Left_string);
                                    } else {
                                        int minutes = (int) (maxValue % 60);
                                        int hours = (int) (maxValue / 60);
                                        textView = ModernM3uExpandSerie.resumeTimeLeft;
                                        sb3 = new StringBuilder();
                                        sb3.append(hours);
                                        sb3.append("h ");
                                        sb3.append(minutes);
                                        sb3.append("m ");
                                        string = ModernM3uExpandSerie.getResources().getString(R.string.Left_string);
                                    }
                                    textView.setText(sb3.append(string).toString());
                                } catch (Exception ex2) {
                                    ex2.printStackTrace();
                                }
                            }
                        } else {
                            // Same steps as the exoPlayer branch, done on videoPlayer.
                            VideoPlayer exoPlayerEngine = ModernM3uExpandSerie.videoPlayer;
                            if (exoPlayerEngine != null) {
                                j = exoPlayerEngine.getDuration();
                                long currentPosition = exoPlayerEngine.getCurrentPosition();
                                if (currentPosition > 0) {
                                    ModernM3uExpandSerie.lastPosition = currentPosition;
                                }
                                if (exoPlayerEngine.getDuration() < 0) {
                                    j = 0;
                                }
                                ModernM3uExpandSerie.positionText = TimeFormatter.formatTime(currentPosition);
                                ModernM3uExpandSerie.durationText = TimeFormatter.formatTime(j);
                                ModernM3uExpandSerie.remainingText = TimeFormatter.formatTime(j - currentPosition);
                                if (currentPosition > j) {
                                    ModernM3uExpandSerie.positionView.setText(ModernM3uExpandSerie.durationText);
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append("-");
                                    sb4.append(ModernM3uExpandSerie.remainingText);
                                    ModernM3uExpandSerie.remainingView.setText(sb4.toString());
                                } else {
                                    ModernM3uExpandSerie.positionView.setText(ModernM3uExpandSerie.positionText);
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append("-");
                                    sb5.append(ModernM3uExpandSerie.remainingText);
                                    ModernM3uExpandSerie.remainingView.setText(sb5.toString());
                                }
                                ModernM3uExpandSerie.progressPercent = TimeFormatter.percentOf(currentPosition, j);
                                ModernM3uExpandSerie.timeBar.setPosition(exoPlayerEngine.getCurrentPosition());
                                // Passes the current position as the buffered position, so the
                                // buffer mark sits at the playhead.
                                ModernM3uExpandSerie.timeBar.setBufferedPosition(exoPlayerEngine.getCurrentPosition());
                                ModernM3uExpandSerie.timeLeftView.setText(ModernM3uExpandSerie.remainingText);
                                if (ModernM3uExpandSerie.resumeLayout.getVisibility() == View.VISIBLE) {
                                    ModernM3uExpandSerie.resumeProgress.setProgress(ModernM3uExpandSerie.progressPercent);
                                    try {
                                        // Same minute and hour formatting as the exoPlayer branch.
                                        maxValue = ViewUtils3.scaledRemainder(j / 100, ModernM3uExpandSerie.progressPercent, j, 1000) / 60;
                                        if (maxValue < 60) {
                                            ModernM3uExpandSerie.resumeTimeLeft.setText(new StringBuilder().append(maxValue).append("m ").append(ModernM3uExpandSerie.getResources().getString(R.string.Left_string)).toString());
                                        } else {
                                            int minutes = (int) (maxValue % 60);
                                            ModernM3uExpandSerie.resumeTimeLeft.setText(new StringBuilder().append((int) (maxValue / 60)).append("h ").append(minutes).append("m ").append(ModernM3uExpandSerie.getResources().getString(R.string.Left_string)).toString());
                                        }
                                    } catch (Exception ex22) {
                                        ex22.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Reposts this runnable after 700 ms while the section is not stopped and
                    // progressUpdating is true, even when the update above was skipped; clearing
                    // either flag ends the loop at the next run.
                    if (!ModernM3uExpandSerie.stopped && ModernM3uExpandSerie.progressUpdating) {
                        ModernM3uExpandSerie.progressTicker.postDelayed(this, 700);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                ModernM3uExpandSerie.updateControls();
                return;
            case 4:
                // Job 4 advances to the next episode; lastPosition is cleared first so the new
                // episode does not inherit the old position.
                ModernM3uExpandSerie.lastPosition = 0;
                Vector episodeList = ModernM3uExpandSerie.episodes;
                if (episodeList != null) {
                    try {
                        if (!episodeList.isEmpty()) {
                            // The shared index is raised before the bounds check and lowered again
                            // when it runs past the list: with 10 episodes and index 9 it goes to
                            // 10, fails the check, returns to 9, and nothing plays.
                            StalkerTvSeriesDetailActivity.episodeIndex++;
                            if (StalkerTvSeriesDetailActivity.episodeIndex < episodeList.size()) {
                                ModernM3uExpandSerie.episodeNumber = ((Episode) episodeList.get(StalkerTvSeriesDetailActivity.episodeIndex)).episodeNumber;
                                ModernM3uExpandSerie.updateWatchInfo(ModernM3uExpandSerie.selectedSeries.seriesId, StalkerTvSeriesDetailActivity.seasonNumber, ModernM3uExpandSerie.episodeNumber);
                                ModernM3uExpandSerie.seasonView.setText(new StringBuilder().append("Season ").append(StalkerTvSeriesDetailActivity.seasonNumber).toString());
                                ModernM3uExpandSerie.episodeView.setText(new StringBuilder().append("Episode ").append(ModernM3uExpandSerie.episodeNumber).toString());
                                // The URL is emptyA, then /series/, valueX and valueY, then the
                                // episode's streamId and extension, joined by slashes and a dot;
                                // streamId 42 with extension mkv ends in /42.mkv.
                                ModernM3uExpandSerie.streamUrl = new StringBuilder().append(AppConstants.emptyA).append("/series/").append(AppConstants.valueX).append("/").append(AppConstants.valueY).append("/").append(((Episode) episodeList.get(StalkerTvSeriesDetailActivity.episodeIndex)).streamId).append(".").append(((Episode) episodeList.get(StalkerTvSeriesDetailActivity.episodeIndex)).extension).toString();
                                // The loading view is shown before playUrl starts the new stream.
                                ModernM3uExpandSerie.loadingView.setVisibility(View.VISIBLE);
                                ModernM3uExpandSerie.playUrl(ModernM3uExpandSerie.streamUrl);
                                return;
                            }
                            StalkerTvSeriesDetailActivity.episodeIndex--;
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
            case 5:
                try {
                    ModernM3uExpandSerie.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 6:
                try {
                    // Job 6, the clock, writes time, date and day from one Calendar reading, and
                    // only when all three views exist.
                    Calendar instance = Calendar.getInstance();
                    if (!(ModernM3uExpandSerie.clockView == null || ModernM3uExpandSerie.dateView == null || ModernM3uExpandSerie.dayView == null)) {
                        ModernM3uExpandSerie.clockView.setText(ModernM3uExpandSerie.clockFormat.format(instance.getTime()));
                        ModernM3uExpandSerie.dateView.setText(ModernM3uExpandSerie.dateFormat.format(instance.getTime()));
                        ModernM3uExpandSerie.dayView.setText(ModernM3uExpandSerie.dayFormat.format(instance.getTime()));
                    }
                    // Reposts clockRunnable every 20 s until stopped, whether or not the views
                    // existed; new Handler() binds to the calling thread's Looper, so this must
                    // run on a thread that has one.
                    if (!ModernM3uExpandSerie.stopped) {
                        new Handler().postDelayed(ModernM3uExpandSerie.clockRunnable, 20000);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    // Only a fixed message is logged; the exception itself is dropped and the
                    // clock is not rescheduled.
                    Log.d("Ardo", "Exception in setTime");
                    return;
                }
            case 7:
                try {
                    // Job 7 waits 500 ms after episodesRequestTime before hiding the loader and
                    // showing episodes. Requested at uptime 1000, a run at 1200 sees 200 and polls
                    // again in 100 ms; a run at 1600 sees 600 and acts.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.episodesRequestTime > 500) {
                        ModernM3uExpandSerie.episodesLoaded = true;
                        ModernM3uExpandSerie.episodesLoader.setVisibility(View.GONE);
                        ModernM3uExpandSeriesSection.showEpisodes(ModernM3uExpandSerie);
                        return;
                    } else if (ModernM3uExpandSerie.episodesLoaded) {
                        // Inside the window, a true episodesLoaded returns without polling again.
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.episodesRunnable, 100);
                        return;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // Job 8 uses the same 500 ms wait, timed from playRequestTime and guarded by
                    // playRequested.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.playRequestTime > 500) {
                        ModernM3uExpandSerie.playRequested = true;
                        ModernM3uExpandSerie.playLoader.setVisibility(View.GONE);
                        // Playback only starts while the player layout is visible: with null or
                        // empty stream info that info is loaded first, otherwise the stream starts
                        // with AppConstants.valueS.
                        if (ModernM3uExpandSerie.playerLayout.getVisibility() == View.VISIBLE) {
                            try {
                                if (ModernM3uExpandSerie.playerControlsView != null) {
                                    ModernM3uExpandSerie.playerControlsView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ModernM3uExpandSerie.streamInfo == null || ModernM3uExpandSerie.streamInfo.isEmpty()) {
                                ModernM3uExpandSeriesSection.loadStreamInfo(ModernM3uExpandSerie);
                                return;
                            } else {
                                ModernM3uExpandSerie.startStream(AppConstants.valueS);
                                return;
                            }
                        }
                        return;
                    } else if (ModernM3uExpandSerie.playRequested) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.playRunnable, 100);
                        return;
                    }
                } catch (Exception e6) {
                    // A failure anywhere in this job calls closePlayer before the trace is
                    // printed.
                    ModernM3uExpandSerie.closePlayer();
                    e6.printStackTrace();
                    return;
                }
            case 9:
                ModernM3uExpandSeriesSection.loadStreamInfo(ModernM3uExpandSerie);
                return;
            case 10:
                try {
                    // Job 10 hides the controls once at least 600 ms have passed since
                    // lastInteractionTime; it does not reschedule itself.
                    if (ModernM3uExpandSerie.playerActive && SystemClock.uptimeMillis() - ModernM3uExpandSerie.lastInteractionTime >= 600) {
                        ModernM3uExpandSerie.hideControls();
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 11:
                try {
                    if (ModernM3uExpandSerie.playerActive) {
                        // Job 11: while the player is active, the first run with backdropReady
                        // false only sets the flag; a later run loads backdropUrl through Glide at
                        // 500 by 200 with disk-cache policy CACHED into backdropView.
                        if (ModernM3uExpandSerie.backdropReady) {
                            ImageRequest3 imageRequest = com.bumptech.glide.Glide.getRetriever(ModernM3uExpandSerie).get(ModernM3uExpandSerie).load(ModernM3uExpandSerie.backdropUrl).diskCacheStrategy(DiskCachePolicy.CACHED).override(500, 200);
                            imageRequest.C(new FadeInImageListener3(ModernM3uExpandSerie));
                            imageRequest.into(ModernM3uExpandSerie.backdropView);
                            return;
                        }
                        ModernM3uExpandSerie.backdropReady = true;
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 12:
                try {
                    String streamInfo = ModernM3uExpandSerie.streamInfo;
                    // Job 12 retries missing stream info up to 3 times: streamRetries 0, 1 and 2
                    // become 1, 2 and 3 with one retryStreamInfo call each, and at 3 it falls
                    // through and plays the selected stream anyway.
                    if (streamInfo == null || streamInfo.equals("")) {
                        int retries = ModernM3uExpandSerie.streamRetries;
                        if (retries < 3) {
                            ModernM3uExpandSerie.streamRetries = retries + 1;
                            ModernM3uExpandSeriesSection.retryStreamInfo(ModernM3uExpandSerie);
                            return;
                        }
                    }
                    String baseUrl = AppConstants.emptyA;
                    String seriesId = ModernM3uExpandSerie.selectedSeries.seriesId;
                    ModernM3uExpandSerie.playSelectedStream();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 13:
                try {
                    // Job 13 restores focus: while the player layout shows, focus goes to
                    // playerFocusView; otherwise it acts only when focusRestored is already true.
                    if (ModernM3uExpandSerie.playerLayout.getVisibility() == View.VISIBLE) {
                        ModernM3uExpandSerie.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        ModernM3uExpandSerie.playerFocusView.requestFocus();
                    } else if (ModernM3uExpandSerie.focusRestored) {
                        View focusTarget;
                        // Target order: timeBar when controls are visible, then errorLayout when
                        // visible, else the actions row is shown and focus goes to the resume row,
                        // then the play row, then defaultFocusView, by visibility.
                        if (ModernM3uExpandSerie.controlsVisible) {
                            // Each branch sets FOCUS_BEFORE_DESCENDANTS, so the root layout is
                            // offered focus before its children.
                            ModernM3uExpandSerie.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            focusTarget = ModernM3uExpandSerie.timeBar;
                        } else {
                            ModernM3uExpandSerie.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            if (ModernM3uExpandSerie.errorLayout.getVisibility() == View.VISIBLE) {
                                focusTarget = ModernM3uExpandSerie.errorLayout;
                            } else {
                                ModernM3uExpandSerie.actionsLayout.setVisibility(View.VISIBLE);
                                if (ModernM3uExpandSerie.resumeLayout.getVisibility() == View.VISIBLE) {
                                    focusTarget = ModernM3uExpandSerie.resumeLayout;
                                } else if (ModernM3uExpandSerie.playLayout.getVisibility() == View.VISIBLE) {
                                    focusTarget = ModernM3uExpandSerie.playLayout;
                                } else {
                                    focusTarget = ModernM3uExpandSerie.defaultFocusView;
                                }
                            }
                        }
                        focusTarget.requestFocus();
                    }
                    // Set on every run that does not throw, so a first call with the player hidden
                    // moves no focus but arms later calls.
                    ModernM3uExpandSerie.focusRestored = true;
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 14:
                // Reloads only when a reload is pending. The flag is cleared afterwards.
                if (ModernM3uExpandSerie.reloadPending) {
                    ModernM3uExpandSerie.reloadDetails();
                    // Cleared only after reloadDetails returns; this job has no try, so an
                    // exception leaves reloadPending set and propagates out of run.
                    ModernM3uExpandSerie.reloadPending = false;
                    return;
                }
                return;
            case 15:
                try {
                    // Job 15 waits 300 ms after loaderStartTime, guarded by loaderFinished, then
                    // hides the loader; onLoaderFinished runs only when a series is selected.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.loaderStartTime > 300) {
                        ModernM3uExpandSerie.loaderFinished = true;
                        ModernM3uExpandSerie.loaderView.setVisibility(View.GONE);
                        if (ModernM3uExpandSerie.selectedSeries != null) {
                            ModernM3uExpandSeriesSection.onLoaderFinished(ModernM3uExpandSerie);
                            return;
                        }
                        return;
                    } else if (ModernM3uExpandSerie.loaderFinished) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.loaderRunnable, 100);
                        return;
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 16:
                try {
                    // Job 16 takes one fast-forward step, then repeats every 100 ms through
                    // fastForwardRunnable while fastForwardActive stays true; clearing that flag
                    // stops it.
                    ModernM3uExpandSeriesSection.stepFastForward(ModernM3uExpandSerie);
                    if (ModernM3uExpandSerie.fastForwardActive) {
                        new Handler().postDelayed(ModernM3uExpandSerie.fastForwardRunnable, 100);
                        return;
                    }
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            case 17:
                try {
                    // Job 17 mirrors job 16 for rewind, looping while rewindActive is true.
                    ModernM3uExpandSeriesSection.stepRewind(ModernM3uExpandSerie);
                    if (ModernM3uExpandSerie.rewindActive) {
                        new Handler().postDelayed(ModernM3uExpandSerie.rewindRunnable, 100);
                        return;
                    }
                    return;
                } catch (Exception e13) {
                    e13.printStackTrace();
                    return;
                }
            case 18:
                try {
                    // Job 18 applies a pending seek 1000 ms after seekRequestTime, polling every
                    // 100 ms until then unless seekApplied is already true; nothing is applied
                    // when playerView is null.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.seekRequestTime > 1000) {
                        ModernM3uExpandSerie.seekApplied = true;
                        if (ModernM3uExpandSerie.playerView != null) {
                            // exoPlayer is used when set; videoPlayer only when exoPlayer is null.
                            VideoPlayer localExoPlayer = ModernM3uExpandSerie.videoPlayer;
                            if (ModernM3uExpandSerie.seekForward) {
                                if (ModernM3uExpandSerie.exoPlayer != null) {
                                    // The amount is in seconds and turned into milliseconds in
                                    // place only when the target fits: from 60000 with 10 and
                                    // duration 3600000, 70000 fits, the amount becomes 10000 and
                                    // playback seeks to 70000. A target past the end seeks to the
                                    // duration.
                                    if (ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.forwardSeekAmount * 1000L <= ModernM3uExpandSerie.exoPlayer.getDuration()) {
                                        ModernM3uExpandSerie.forwardSeekAmount *= 1000;
                                        ModernM3uExpandSerie.exoPlayer.seekWithCommand(5, ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.forwardSeekAmount);
                                    } else {
                                        ModernM3uExpandSerie.exoPlayer.seekWithCommand(5, ModernM3uExpandSerie.exoPlayer.getDuration());
                                    }
                                } else if (localExoPlayer != null) {
                                    if (ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.forwardSeekAmount * 1000L <= localExoPlayer.getDuration()) {
                                        ModernM3uExpandSerie.forwardSeekAmount *= 1000;
                                        // videoPlayer takes an int position.
                                        localExoPlayer.seekTo(ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.forwardSeekAmount);
                                    } else {
                                        localExoPlayer.seekTo(localExoPlayer.getDuration());
                                    }
                                }
                            }
                            // The backward branch adds backwardSeekAmount the same way and is
                            // checked on its own, so with both flags set both seeks run in turn.
                            if (ModernM3uExpandSerie.seekBackward) {
                                if (ModernM3uExpandSerie.exoPlayer != null) {
                                    if (ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.backwardSeekAmount * 1000L <= ModernM3uExpandSerie.exoPlayer.getDuration()) {
                                        ModernM3uExpandSerie.backwardSeekAmount *= 1000;
                                        ModernM3uExpandSerie.exoPlayer.seekWithCommand(5, ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.backwardSeekAmount);
                                    } else {
                                        ModernM3uExpandSerie.exoPlayer.seekWithCommand(5, ModernM3uExpandSerie.exoPlayer.getDuration());
                                    }
                                } else if (localExoPlayer != null) {
                                    if (ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.backwardSeekAmount * 1000L <= localExoPlayer.getDuration()) {
                                        ModernM3uExpandSerie.backwardSeekAmount *= 1000;
                                        localExoPlayer.seekTo(ModernM3uExpandSerie.seekFromPosition + ModernM3uExpandSerie.backwardSeekAmount);
                                    } else {
                                        localExoPlayer.seekTo(localExoPlayer.getDuration());
                                    }
                                }
                            }
                            // After the seek, the control buttons become focusable again and all
                            // seek state is reset.
                            ModernM3uExpandSerie.finishSeek();
                            ModernM3uExpandSerie.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                            try {
                                ModernM3uExpandSerie.playPauseButton.setFocusable(true);
                                ModernM3uExpandSerie.forwardButton.setFocusable(true);
                                ModernM3uExpandSerie.backwardButton.setFocusable(true);
                                ModernM3uExpandSerie.previousButton.setFocusable(true);
                                ModernM3uExpandSerie.nextButton.setFocusable(true);
                            } catch (Exception e16) {
                                e16.printStackTrace();
                            }
                            ModernM3uExpandSerie.controlsFocusable = true;
                            ModernM3uExpandSerie.controlsEnabled = true;
                            // Zeroing matters because the amounts were multiplied by 1000 in
                            // place; left as they are, the next seek would scale them again.
                            ModernM3uExpandSerie.forwardSeekAmount = 0;
                            ModernM3uExpandSerie.backwardSeekAmount = 0;
                            ModernM3uExpandSerie.seekForward = false;
                            ModernM3uExpandSerie.seekBackward = false;
                            ModernM3uExpandSerie.seekOverlay.setVisibility(View.GONE);
                            ModernM3uExpandSerie.forwardButton.setBackgroundResource(R.drawable.forward_back);
                            ModernM3uExpandSerie.backwardButton.setBackgroundResource(R.drawable.backward_back);
                            ModernM3uExpandSerie.restartControlsTimer();
                            return;
                        }
                        return;
                    } else if (ModernM3uExpandSerie.seekApplied) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.seekRunnable, 100);
                        return;
                    }
                } catch (Exception e17) {
                    e17.printStackTrace();
                    return;
                }
            case 19:
                // Job 19 only raises both reset flags and logs.
                ModernM3uExpandSerie.resetRequested = true;
                ModernM3uExpandSerie.resetPending = true;
                Log.d("ModernM3uExpandSerie", "run: reseet please");
                return;
            case 20:
                try {
                    // Job 20 hides the four info views 5000 ms after infoShownTime, polling every
                    // 200 ms until then unless infoHidden is already true.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.infoShownTime > 5000) {
                        ModernM3uExpandSerie.infoHidden = true;
                        ModernM3uExpandSerie.infoShowing = false;
                        ModernM3uExpandSerie.infoTitle.setVisibility(View.GONE);
                        ModernM3uExpandSerie.infoDetails.setVisibility(View.GONE);
                        ModernM3uExpandSerie.infoBar.setVisibility(View.GONE);
                        ModernM3uExpandSerie.infoPanel.setVisibility(View.GONE);
                        return;
                    } else if (ModernM3uExpandSerie.infoHidden) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.infoHideRunnable, 200);
                        return;
                    }
                } catch (Exception e18) {
                    e18.printStackTrace();
                    return;
                }
            case 21:
                try {
                    // Job 21 waits 600 ms after directPlayStartTime, guarded by
                    // directPlayFinished; with a series selected it stops the preview player if
                    // present, adds the series id to openedSeriesIds and opens the series with
                    // "direct".
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.directPlayStartTime > 600) {
                        ModernM3uExpandSerie.awaitingDirectPlay = false;
                        ModernM3uExpandSerie.directPlayFinished = true;
                        ModernM3uExpandSerie.directPlayLoader.setVisibility(View.GONE);
                        if (ModernM3uExpandSerie.selectedSeries != null) {
                            if (ModernM3uExpandSerie.previewPlayer != null) {
                                ModernM3uExpandSerie.previewPlayer.stop();
                            }
                            ModernM3uExpandSerie.openedSeriesIds.add(ModernM3uExpandSerie.selectedSeries.seriesId);
                            ModernM3uExpandSerie.openSeries("direct");
                            return;
                        }
                        return;
                    } else if (ModernM3uExpandSerie.directPlayFinished) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.directPlayRunnable, 100);
                        return;
                    }
                } catch (Exception e19) {
                    e19.printStackTrace();
                    return;
                }
            case 22:
                ModernM3uExpandSerie.showSeriesDetails();
                return;
            case 23:
                ModernM3uExpandSerie.defaultFocusView.requestFocus();
                return;
            case 24:
                try {
                    // Job 24 applies a category change 500 ms after categoryRequestTime, polling
                    // every 100 ms until then unless categoryApplied is already true.
                    if (SystemClock.uptimeMillis() - ModernM3uExpandSerie.categoryRequestTime > 500) {
                        ModernM3uExpandSerie.categoryApplied = true;
                        ModernM3uExpandSerie.categoryLoader.setVisibility(View.GONE);
                        ModernM3uExpandSerie.prepareCategoryChange();
                        // A non-empty search query overrides the category, and searchSeries runs
                        // instead.
                        if (ModernM3uExpandSerie.searchQuery.isEmpty() || ModernM3uExpandSerie.searchQuery.equals("")) {
                            ModernM3uExpandSerie.categoryTitleView.setText(ModernM3uExpandSerie.selectedCategory);
                            // The category equal to the my_all string fills the list from
                            // ContentStore.secondaryCache; any other name is looked up with
                            // ContentStore.findMovie, and when that returns null the list keeps
                            // its old items.
                            boolean equals = ModernM3uExpandSerie.selectedCategory.equals(ModernM3uExpandSerie.getResources().getString(R.string.my_all));
                            Vector seriesItems = ModernM3uExpandSerie.seriesList;
                            if (equals) {
                                seriesItems.clear();
                                seriesItems.addAll(ContentStore.secondaryCache.getItems());
                                ModernM3uExpandSerie.seriesAdapter.notifyDataSetChanged();
                                ModernM3uExpandSerie.seriesGrid.setSelectedPosition(0);
                            } else {
                                Channel2 SelectedSeriesCategory = ContentStore.findMovie(ModernM3uExpandSerie.selectedCategory);
                                if (SelectedSeriesCategory != null) {
                                    seriesItems.clear();
                                    seriesItems.addAll(SelectedSeriesCategory.groups.getItems());
                                    ModernM3uExpandSerie.seriesAdapter.notifyDataSetChanged();
                                    ModernM3uExpandSerie.seriesGrid.setSelectedPosition(0);
                                }
                            }
                            if (ModernM3uExpandSerie.seriesCountView.getVisibility() == View.GONE) {
                                ModernM3uExpandSerie.seriesCountView.setVisibility(View.VISIBLE);
                            }
                            if (ModernM3uExpandSerie.emptyView.getVisibility() == View.VISIBLE) {
                                ModernM3uExpandSerie.emptyView.setVisibility(View.GONE);
                            }
                            // With items present the counter reads 0/N, where N is the size of
                            // SeriesItem2.seriesById for the all category and the list size
                            // otherwise, e.g. 0/37; the first item is then selected and opened
                            // with "catselection". An empty list opens nothing.
                            if (!(seriesItems.isEmpty() || seriesItems.size() <= 0)) {
                                if (ModernM3uExpandSerie.selectedCategory.equals(ModernM3uExpandSerie.getResources().getString(R.string.my_all))) {
                                    HashMap map = SeriesItem2.seriesById;
                                    if (map != null) {
                                        ModernM3uExpandSerie.seriesCountView.setText("0/" + map.size());
                                    }
                                } else {
                                    ModernM3uExpandSerie.seriesCountView.setText("0/" + seriesItems.size());
                                }
                                ModernM3uExpandSerie.selectedSeries = (SeriesItem2) seriesItems.get(0);
                                ModernM3uExpandSerie.openSeries("catselection");
                                return;
                            }
                            return;
                        }
                        ModernM3uExpandSerie.searchSeries(ModernM3uExpandSerie.searchQuery);
                        return;
                    } else if (ModernM3uExpandSerie.categoryApplied) {
                        return;
                    } else {
                        new Handler().postDelayed(ModernM3uExpandSerie.categoryRunnable, 100);
                        return;
                    }
                } catch (Exception e20) {
                    e20.printStackTrace();
                    return;
                }
            default:
                // Any position outside 0 to 24 ends up here.
                ModernM3uExpandSeriesSection.handlePendingSelection(ModernM3uExpandSerie);
        }
    }
}
