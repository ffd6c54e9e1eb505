/*
 * Full-screen video player activity driven by remote-control keys or touch. onCreate reads the
 * intent extras (url, name, logo, episode lists), fills the header and optional episode grid, and
 * then either clicks the current episode or calls loadMedia directly. loadMedia releases any
 * player, rebuilds one through setupPlayer, and chooses an HLS, DASH or progressive source from
 * the URL's last path segment. Seek keys only move a pending offset shown in the seek layout, and
 * its step grows under rapid presses. onPause releases the player, onRestart reloads the same URL,
 * and saveProgressAndFinish stores the position in the recent list before finishing.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import app.core.HttpDataSourceFactory;
import app.core.ImageLoader;
import app.core.PlaybackTicker;
import app.core.CaptionStyle;
import app.core.Episode;
import app.core.DialogDismissClickListener;
import app.core.AllowAllHostnameVerifier;
import app.core.AppHelper;
import app.core.PlaylistItemClickListener;
import app.core.SystemUiListener;
import app.core.Callback3;
import app.core.SeekBarFocusListener;
import app.core.Format;
import app.core.ConfigOption;
import app.core.BackgroundSyncTask;
import app.core.ImageRequestBuilder;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.UnhandledKeyListener;
import app.core.ContentStore;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.MultiTypeListAdapter;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.LocaleHelper;
import app.core.Base64Alphabets;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.BaseActivity;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.IndexedItemHolder;
import app.core.CodeModeTable;
import app.core.PlayerBuilder;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.DeviceInfo;
import app.core.TrackGroup;
import app.core.TrackGroup2;
import app.core.IndexPointer;
import app.core.AppConfig;

public class ExoMoviesPlayerActivity extends BaseActivity {

    /**
     * Null after releasePlayer until setupPlayer runs again; loadMedia is the only shown path that
     * rebuilds it, so code running between onPause and onRestart sees no player.
     */
    public ScreenPlayer player;
    public SurfaceView videoSurface;
    public LinearLayout controlsLayout;
    public IndicatorSeekBar progressBar;
    public TextView currentTimeLabel, totalTimeLabel, seekTimeText;
    public ImageView playButton, playPauseImage, vodLogoImage, livePosterImage, upDownHint;

    /**
     * Pending seek offsets in seconds, relative to the current playback position. forwardSeconds
     * only grows and rewindSeconds only shrinks, so it is zero or negative. Each seek in one
     * direction zeroes the other direction's offset.
     */
    public int forwardSeconds, rewindSeconds;
    public boolean seekingForward, seekingBackward;

    public boolean autoPlay;

    public RelativeLayout upperLayout;
    public SubtitleView subtitleView;
    public SharedPreferences prefs;
    public final String audioTrackPrefKey = "AudioTrackPref";
    public final String subtitleTrackPrefKey = "SubtitleTrackPref";
    public ArrayList audioTrackList;
    public ArrayList subtitleTrackList;
    public ArrayList videoTrackList;
    public LinearLayout seekLayout;
    public TextView dateTimeText, descriptionText, vodNameText, resolutionText, tvResolutionText;
    public LinearLayout vodLayout;
    public LinearLayout tvLayout;
    public GridView episodeGrid;
    public boolean isSeriesMode, isResumed;
    public int seasonNumber;
    public int episodePosition;
    public String seasonName;
    public String videoUrl;
    /**
     * Filled from the "cmd" extra when present, otherwise left empty.
     */
    public String command = "";
    public String title, contentType, originalName, originalTitle, extraCategory;
    public String description = "";
    public String logoUrl = "";

    /**
     * Overwritten by loadMedia with one of the three constants below, chosen by which source type
     * was built. It holds its initial value only until the first load succeeds in picking a type.
     */
    public String currentMediaType = "videoextractor";
    public final String hlsMediaType = "hlsvideo";
    public final String dashMediaType = "dashvideo";
    public final String mpegMediaType = "mpegvideo";

    /**
     * Handler created with the activity, so it is bound to the main thread. hideControlsTask and
     * progressUpdater go through this handler, which lets onUserInteraction cancel the pending
     * hide before it posts a new one.
     */
    public final Handler uiHandler = new Handler();
    public AppHelper helper = null;
    /**
     * Set by saveProgressAndFinish and onDestroy before the player is released or the activity
     * finishes.
     */
    public boolean isClosing;
    public ArrayList seriesNames = new ArrayList<>();

    public long playbackStartTime = 0;

    public int videoId = 0;
    public boolean isM3uSeries;
    public PlayerEventListener6 trackSelector;
    public TimeFormatter timeFormatter;
    public final Vector seasonEpisodes = new Vector<>();
    public int selectedIndex;

    /**
     * Set just before onCreate performs a programmatic click on an episode. When it is set,
     * onCreate skips its own loadMedia call.
     */
    public boolean itemClickPending = false;
    /**
     * elapsedRealtime of the last seek key. A press less than seekDebounceMs after it counts as
     * rapid and keeps the acceleration going.
     */
    public long lastSeekTime = 0;
    public final long seekDebounceMs = 500;
    public int forwardStep = 10, rewindStep = 10;
    /**
     * Shared by seekForward and seekBackward, so a rapid run that changes direction keeps its
     * acceleration.
     */
    public int seekAccelerationCount = 0;

    /**
     * First posted 20 seconds after onCreate writes the initial clock text.
     */
    public final PlaybackTicker dateTimeUpdater = new PlaybackTicker(this, 6);
    public String pendingTitle = "", pendingDescription = "";
    /**
     * Display size snapped to common panel values in onCreate. pendingSeekPosition is zeroed there
     * before initialSeekTask is posted.
     */
    public int screenWidth, screenHeight, pendingSeekPosition;
    public final PlaybackTicker progressUpdater = new PlaybackTicker(this, 0);

    public final PlaybackTicker initialSeekTask = new PlaybackTicker(this, 1);

    public boolean hideControlsPending = false;
    public final PlaybackTicker seekResetTask = new PlaybackTicker(this, 2);

    public final PlaybackTicker hideControlsTask = new PlaybackTicker(this, 3);

    /**
     * Aspect modes 0 to 4, built in onCreate, and a parallel list of IndexPointer items in the
     * same order.
     */
    public final Vector aspectModes = new Vector<>();
    public final Vector aspectModeItems = new Vector<>();
    private final Vector videoTracks = new Vector();
    private final Vector audioTracks = new Vector();
    /**
     * uptimeMillis of the latest seek key, refreshed on every seekForward or seekBackward call.
     */
    public long lastInteractionTime;

    /**
     * Static so it can be called with the activity from outside. The recent list is keyed by
     * title, and the position is stored as a millisecond string. finish() sits outside the try, so
     * the activity closes even if the player or helper throws.
     */
    public static void saveProgressAndFinish(ExoMoviesPlayerActivity ep) {
        try {
            ep.isClosing = true;
            String title = ep.title;
            long cp = ep.player.getCurrentPosition();
            Log.d("ExoMoviesPlayerActivity", "back: " + title + " "+cp +" "+ep.player.getDuration());

            // A negative duration, meaning unknown length, skips all recent-list bookkeeping.
            if (ep.player.getDuration() >= 0) {
                // Within the last minute the title counts as watched and is removed. For example,
                // a duration of 5,400,000 ms and a position of 5,350,000 ms is inside
                // 5,340,000..end, so the entry is deleted.
                if (cp >= ep.player.getDuration() - 60000 && ep.player.getDuration() != -1) {
                    if (ep.helper.getRecentNames().contains(title)) {
                        ep.helper.deleteRecent(title);
                    }
                    Log.d("ExoMoviesPlayerActivity", "onKeyDown: last minute...");
                } else {
                    if (ep.helper.getRecentNames().contains(title)) {
                        Log.d("ExoMoviesPlayerActivity", "onKeyDown: update timing " + cp);
                        // Positions of one minute or less are not stored. An existing entry then
                        // keeps its earlier time; for example, 45,000 ms changes nothing, while
                        // 1,200,000 ms is saved as "1200000".
                        if (cp > (60 * 1000)) {
                            ep.helper.updateRecentTime(title, String.valueOf(cp));
                        }
                    } else {
                        Log.d("ExoMoviesPlayerActivity", "onKeyDown: add timing " + cp);
                        if (cp > (60 * 1000)) {
                            ep.helper.insertRecent(title, String.valueOf(cp));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ep.finish();
    }

    /**
     * Builds a fresh player for the surface. The builder checks that it was not built yet and then
     * marks itself built, so each PlayerBuilder is used once. The player is prepared here without
     * media; loadMedia attaches the source afterwards.
     */
    public final void setupPlayer() {
        Base64Alphabets eventListener = new Base64Alphabets();
        trackSelector = new PlayerEventListener6(this, eventListener);
        Callback3 ArrayIntList = new Callback3();
        PlayerConfig config = new PlayerConfig(this);
        config.bufferMode = 2;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, config);
        playerBuilder.configRequest = CodeModeTable.createRequestFromConfig(!playerBuilder.built, trackSelector, 0, trackSelector);
        playerBuilder.defaultRequest = CodeModeTable.createRequest(!playerBuilder.built, 1, ArrayIntList);
        // Both requests above are created while built is still false; flipping it before the
        // player is constructed keeps the builder from being reused.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        player = new ScreenPlayer(playerBuilder);
        player.prepare();
        player.setVideoSurface(videoSurface);
        player.addListener(new PlayerStateHandler(this, 2));
    }

    /**
     * Only moves the pending target shown in the seek layout and the progress bar; this method
     * issues no seek on the player itself. Returns at once for series content in series mode.
     */
    public final void seekForward() {
        try {
            // Flags reset before the step is chosen, so a switch from rewinding discards the
            // pending rewind offset.
            if (isSeriesMode && contentType.equals("series")) return;

            episodeGrid.setFocusable(false);
            rewindSeconds = 0;
            seekingForward = true;
            seekingBackward = false;
            showControls();
            if (progressBar != null) {
                progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }

            // Step by press count in a rapid run: the first press resets the count and presses 2
            // to 6 (count 1 to 5) use 10 s. Presses 7 to 11 (count 6 to 10) use 20 s, presses 12
            // to 21 (count 11 to 20) use 50 s, and later presses use 70 s. Six rapid presses reach
            // 60 s and eleven reach 160 s.
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekDebounceMs) {
                if (seekAccelerationCount >= 0 && seekAccelerationCount <= 5) {
                    forwardStep = 10;
                } else if (seekAccelerationCount >= 5 && seekAccelerationCount <= 10) {
                    forwardStep = 20;
                } else if (seekAccelerationCount > 10 && seekAccelerationCount <= 20) {
                    forwardStep = 50;
                } else {
                    forwardStep = 70;
                }


            } else {
                // A pause of 500 ms or more restarts the run at a 10-second step.
                forwardStep = 10;
                seekAccelerationCount = 0;
            }
            seekAccelerationCount++;
            lastSeekTime = SystemClock.elapsedRealtime();

            // With the seek layout already showing, only the offset and labels change. The else
            // branch first shows the layout and schedules seekResetTask.
            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();  // reset timer
                forwardSeconds += forwardStep;
                // Target position in milliseconds: at a 30 s position with forwardSeconds 20, this
                // is 50,000.
                long targetPosition = player.getCurrentPosition() + (forwardSeconds * 1000);
                // A target past the end is shown as the full duration and 100 percent, matching
                // the 0 to 100 scale set on progressBar in onCreate.
                if (targetPosition <= player.getDuration()) {
                    seekTimeText.setText(TimeFormatter.formatTime(targetPosition) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(TimeFormatter.progressOf(targetPosition, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(targetPosition));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(targetPosition));
                } else {
                    seekTimeText.setText(TimeFormatter.formatTime(player.getDuration()) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(player.getDuration()));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(player.getDuration()));
                }
            } else {
                hideControlsPending = false;
                // Posted on a new Handler rather than uiHandler, so onUserInteraction's
                // removeCallbacks does not cancel it.
                new Handler().postDelayed(seekResetTask, 100);
                lastInteractionTime = SystemClock.uptimeMillis();  // reset timer
                seekLayout.setVisibility(View.VISIBLE);
                forwardSeconds += forwardStep;
                long targetPosition = player.getCurrentPosition() + (forwardSeconds * 1000);
                if (targetPosition <= player.getDuration()) {
                    seekTimeText.setText(TimeFormatter.formatTime(targetPosition) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(TimeFormatter.progressOf(targetPosition, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(targetPosition));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(targetPosition));
                } else {
                    seekTimeText.setText(TimeFormatter.formatTime(player.getDuration()) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(player.getDuration()));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of seekForward that moves the pending offset toward the start. The step table and
     * rapid-press window are the same, and the acceleration count is shared.
     */
    public final void seekBackward() {
        try {
            if (isSeriesMode && contentType.equals("series")) return;
            episodeGrid.setFocusable(false);
            forwardSeconds = 0;
            seekingForward = false;
            seekingBackward = true;
            showControls();
            if (progressBar != null) {
                progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }

            if (SystemClock.elapsedRealtime() - lastSeekTime < seekDebounceMs) {
                if (seekAccelerationCount >= 0 && seekAccelerationCount <= 5) {
                    rewindStep = 10;
                } else if (seekAccelerationCount >= 5 && seekAccelerationCount <= 10) {
                    rewindStep = 20;
                } else if (seekAccelerationCount > 10 && seekAccelerationCount <= 20) {
                    rewindStep = 50;
                } else {
                    rewindStep = 70;
                }
            } else {
                rewindStep = 10;
                seekAccelerationCount = 0;
            }
            seekAccelerationCount++;
            lastSeekTime = SystemClock.elapsedRealtime();

            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();  // reset timer
                // rewindSeconds goes down by the step: at a 30 s position, two 10-second steps
                // give -20 and a 10,000 ms target.
                rewindSeconds -= rewindStep;
                long targetPosition = player.getCurrentPosition() + (rewindSeconds * 1000);
                // A positive target updates the labels and returns, skipping the "0:00" label at
                // the end of the method.
                if (targetPosition > 0) {
                    seekTimeText.setText(TimeFormatter.formatTime(targetPosition) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(TimeFormatter.progressOf(targetPosition, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(targetPosition));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(targetPosition));
                    return;
                } else {
                    // A target at or before zero is shown as 0:00. The label is set after the
                    // if/else, so both branches fall through to it.
                    seekTimeText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}0:00");
                }

            } else {
                hideControlsPending = false;
                // Same delayed task as in seekForward, again on its own Handler.
                new Handler().postDelayed(seekResetTask, 100);
                lastInteractionTime = SystemClock.uptimeMillis();  // reset timer
                seekLayout.setVisibility(View.VISIBLE);
                rewindSeconds -= rewindStep;
                long targetPosition = player.getCurrentPosition() + (rewindSeconds * 1000);
                if (targetPosition > 0) {
                    seekTimeText.setText(TimeFormatter.formatTime(targetPosition) + " / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(TimeFormatter.progressOf(targetPosition, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + TimeFormatter.formatTime(targetPosition));
                    currentTimeLabel.setText("" + TimeFormatter.formatTime(targetPosition));
                    return;
                } else {
                    seekTimeText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}0:00");
                }
            }
            currentTimeLabel.setText("0:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing shows the upper and control layouts and swaps the play/pause artwork. Resuming hides
     * both layouts again.
     */
    public final void togglePlayPause() {
        if (player.isPlaying()) {
            if (player != null) {
                player.setPlayWhenReady(false);
                playPauseImage.setImageResource(R.drawable.startplay);
                playButton.setBackgroundResource(R.drawable.pauseplay);
                upperLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (player != null) {
                player.setPlayWhenReady(true);
                playPauseImage.setImageResource(R.drawable.pauseplay);
                upperLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every call releases the current player and builds a new one, so nothing from the previous
     * source survives. The source is attached and started only while isResumed is set; otherwise
     * the new player stays prepared with no media. Exceptions are printed and swallowed, which can
     * leave the player without a source.
     */
    public final void loadMedia(String url) {
        try {
            releasePlayer();
            if (player == null) {
                setupPlayer();
            }
            String lastPathSegment;
            Format mediaSource;
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            HttpClient client = new HttpClient(clientBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String configValue = AppConfig.value;
            HttpDataSourceFactory httpStore = new HttpDataSourceFactory(client);
            PlayerFactory factory = new PlayerFactory(this, bandwidthMeter, httpStore);
            new LoadControlFactory().build();
            Uri uri = Uri.parse(url);

            // The container is chosen only by substrings of the last path segment. A mixed-case
            // name such as "M3u8" matches none of the checks and is handled as progressive media,
            // as is a URL with no path.
            lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // HLS is tested before DASH, so a segment containing both "m3u" and "mpd" is loaded as
            // HLS. "m3u" also covers "m3u8".
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8")
                    || lastPathSegment.contains("M3U")) {
                currentMediaType = hlsMediaType;
                Base64Alphabets callback = new Base64Alphabets();
                HlsMediaSource.Factory mSF = new HlsMediaSource.Factory(factory);
                mSF.b = callback;
                mediaSource = mSF.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                currentMediaType = dashMediaType;
                mediaSource = new DashMediaSource.Factory(factory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else {
                // Anything without an HLS or DASH marker goes through the extractor-based
                // progressive source. Its last argument is 1048576.
                currentMediaType = mpegMediaType;
                LoadControlFactory loadControlFactory = new LoadControlFactory();
                ClickDispatcher extractors = new ClickDispatcher(22, loadControlFactory);
                DrmSessionProvider store = new DrmSessionProvider();
                TimeFormatter errorPolicy = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(url));
                MediaSourceFactory sessionSource = store.get(mediaItem);
                mediaSource = new RemoteMediaSource(mediaItem, factory, extractors, sessionSource, errorPolicy, 1048576);
            }
            // onPause clears isResumed and onRestart sets it again before calling here, so a load
            // while paused builds the player but attaches no media.
            if (isResumed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop, release and null in that order. A second call does nothing because player is then
     * null.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Acts only on GONE; INVISIBLE controls stay as they are. Focus moves to the seek bar so later
     * D-pad keys reach it.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.GONE) {
            controlsLayout.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }
    }

    /**
     * Inflates the exit layout into a title-less dialog with a transparent window, sized to the
     * full display in pixels. The OK and cancel buttons get DialogDismissClickListener codes 0 and
     * 1. Each step has its own try, so a failed background or layout change still shows the
     * dialog.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(ExoMoviesPlayerActivity.this);
            LayoutInflater layoutInflater = getLayoutInflater();
            View customView = layoutInflater.inflate(R.layout.old_exit_player_dialog, null);

            Button exit_ok_button = customView.findViewById(R.id.exit_ok_button);
            Button exit_cancel_button = customView.findViewById(R.id.exit_cancel_button);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(customView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exit_ok_button.setOnClickListener(
                    new DialogDismissClickListener(this, dialog, 0));
            exit_cancel_button.setOnClickListener(new DialogDismissClickListener(this, dialog, 1));

            try {
                int width = (this.getResources().getDisplayMetrics().widthPixels * 1);
                int height = (this.getResources().getDisplayMetrics().heightPixels * 1);

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts without removing earlier posts. Callers other than onUserInteraction can therefore
     * queue several pending hides, each firing 5 seconds after its own post.
     */
    public final void resetHideControlsTimer() {
        uiHandler.postDelayed(hideControlsTask, 5000); // 5 seconds
    }

    /**
     * trackIndex -1 clears the selection for that renderer. Any other index applies an override
     * for that track within the given group.
     */
    public final void selectTrack(int trackIndex, TrackGroup2 group, int rendererIndex) {
        if (trackIndex == -1) {
            CodeModeTable.applyRemoval(trackSelector, rendererIndex);
        } else {
            ConfigOption override = new ConfigOption(trackIndex, 0, new int[]{0});
            CodeModeTable.applyOption(trackSelector, rendererIndex, group, override);
        }
    }

    /**
     * Order matters: views are looked up before the intent extras are read, because the episode
     * branches use episodeGrid and upDownHint. loadMedia is called only after title, url and
     * layouts are set, and only when no programmatic episode click was made.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        setContentView(R.layout.activity_exo_movies_player);
        prefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);

        // Keep screen awake & fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passes View.GONE as the system UI flag value; HomeActivity.enterFullscreen below applies
        // this activity's own fullscreen handling.
        getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        HomeActivity.enterFullscreen(this);

        progressBar = findViewById(R.id.progressBar);
        upDownHint = findViewById(R.id.ud_iv);
        upDownHint.setVisibility(View.GONE);
        new Handler().postDelayed(new PlaybackTicker(this, 4), 1000);
        playPauseImage = findViewById(R.id.play_pause_img);
        playPauseImage.setImageResource(R.drawable.pauseplay);

        upperLayout = findViewById(R.id.player_upper_layout);
        controlsLayout = findViewById(R.id.player_controls_layout);
        playButton = findViewById(R.id.btnply);

        currentTimeLabel = findViewById(R.id.songCurrentDurationLabel);
        totalTimeLabel = findViewById(R.id.songTotalDurationLabel);

        seekLayout = findViewById(R.id.forward_backward_layout);
        seekLayout.setVisibility(View.GONE);
        seekTimeText = findViewById(R.id.sec_forward);

        resolutionText = findViewById(R.id.channel_resolution);
        tvResolutionText = findViewById(R.id.channel_tv_resolution);

        livePosterImage = findViewById(R.id.live_poster);
        tvLayout = findViewById(R.id.tv_layout);
        vodLayout = findViewById(R.id.vod_layout);
        descriptionText = findViewById(R.id.vod_desc);

        forwardSeconds = 0;
        rewindSeconds = 0;
        seekingForward = false;
        seekingBackward = false;
        autoPlay = true;
        originalName = "";
        isSeriesMode = false;
        itemClickPending = false;
        // Set before the first loadMedia so the initial load attaches its source; onResume runs
        // only after onCreate.
        isResumed = true;
        forwardStep = 10;
        rewindStep = 10;
        seekAccelerationCount = 0;
        String configValue = AppConfig.value;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoMoviesPlayerActivity", "metrics density: " + displayMetrics.density);

        final WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        screenHeight = windowManager.getDefaultDisplay().getHeight();
        Log.d("ExoMoviesPlayerActivity", "Height: " + screenHeight);
        // Snaps near-standard heights: 1200 becomes 1080 and 768 becomes 720, while 1440 or 1000
        // stay as measured.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        Log.d("ExoMoviesPlayerActivity", "Width: " + screenWidth);
        // Same snapping for width: 1900 becomes 1920 and 1300 becomes 1280. Values outside both
        // ranges are kept.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }
        videoSurface = findViewById(R.id.surfaceView);
        subtitleView = findViewById(R.id.subtitle);
        subtitleView.setVisibility(View.GONE);
        subtitleView.setStyle(new CaptionStyle(Color.WHITE, 0, Color.TRANSPARENT, 0, Color.WHITE, null));
        Log.d("ExoMoviesPlayerActivity", "onCreate: " + (screenWidth * 9 / 16));

        try {
            dateTimeText = findViewById(R.id.vod_date_time);
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");

            // Shows the time and long date, for example "20:15 | " followed by the weekday, day,
            // month and year in the device locale.
            String strCalendar = simpleTimeFormat.format(calendar.getTime()) + " | " + simpleDateFormat.format(calendar.getTime());
            dateTimeText.setText(strCalendar);
            new Handler().postDelayed(dateTimeUpdater, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (helper == null) {
            helper = new AppHelper(this, 18);
        }
        episodeGrid = findViewById(R.id.series_episodes_gridview);
        try {
            // If the intent has no extras, getExtras() returns null and this whole block is
            // skipped by the catch.
            if (getIntent().getExtras().containsKey("cmd")) {
                command = getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                episodePosition = getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                seasonNumber = getIntent().getExtras().getInt("seasonNo");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                seasonName = getIntent().getExtras().getString("seasonNameNumberIs");
            }

            if (getIntent().getExtras().containsKey("series")) {
                seriesNames = getIntent().getExtras().getStringArrayList("series");
                // More than 14 entries show the up/down hint over the grid.
                if (seriesNames.size() > 14) {
                    upDownHint.setVisibility(View.VISIBLE);
                }
                MultiTypeListAdapter scaf = new MultiTypeListAdapter(ExoMoviesPlayerActivity.this, ExoMoviesPlayerActivity.this, seriesNames);
                episodeGrid.setAdapter(scaf);
                episodeGrid.setSelection(episodePosition);
                episodeGrid.setOnItemClickListener(new PlaylistItemClickListener(ExoMoviesPlayerActivity.this, 0));
                episodeGrid.setOnFocusChangeListener(new SeekBarFocusListener(ExoMoviesPlayerActivity.this, 0));
                try {
                    // Set before the click, so onCreate's direct loadMedia is skipped even if the
                    // click throws. getChildAt can return null when the row is not laid out yet.
                    itemClickPending = true;
                    episodeGrid.performItemClick(episodeGrid.getChildAt(episodePosition), episodePosition, episodePosition);
                } catch (Exception e) {
                }
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
                if (isM3uSeries) {
                    seasonEpisodes.clear();
                    // The season holder is looked up in the shared ContentStore by the seasonNo
                    // extra, and its items are copied as Episode objects. When both "series" and
                    // "isM3uSeries" are present, this adapter replaces the one set above.
                    IndexedItemHolder season = (IndexedItemHolder) ContentStore.handlersById.get(getIntent().getExtras().getInt("seasonNo"));

                    for (int y = 0; y < season.items.size(); y++) {
                        seasonEpisodes.add((Episode) season.items.get(y));
                    }
                    if (seasonEpisodes.size() > 14) {
                        upDownHint.setVisibility(View.VISIBLE);
                    }
                    final MultiTypeListAdapter scaf2 = new MultiTypeListAdapter(ExoMoviesPlayerActivity.this, ExoMoviesPlayerActivity.this, seasonEpisodes);
                    episodeGrid.setAdapter(scaf2);
                    episodeGrid.setSelection(episodePosition);
                    episodeGrid.setOnItemClickListener(new PlaylistItemClickListener(ExoMoviesPlayerActivity.this, 1));
                    episodeGrid.setOnFocusChangeListener(new SeekBarFocusListener(ExoMoviesPlayerActivity.this, 1));
                    try {
                        itemClickPending = true;
                        episodeGrid.performItemClick(episodeGrid.getChildAt(episodePosition), episodePosition, episodePosition);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        vodLogoImage = findViewById(R.id.player_vod_logo);
        vodNameText = findViewById(R.id.player_vod_name);
        videoUrl = getIntent().getStringExtra("url");
        videoId = getIntent().getIntExtra("vId", 0);
        description = getIntent().getStringExtra("description");
        // A missing or empty description shows "N/A" and leaves the field as an empty string,
        // never null.
        if (description != null && !description.isEmpty()) {
            descriptionText.setText(description);
        } else {
            descriptionText.setText("N/A");
            description = "";
        }
        if (getIntent().getExtras().containsKey("name")) {
            title = getIntent().getStringExtra("name");
        } else {
            title = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            originalName = getIntent().getStringExtra("orgName");
        } else {
            vodNameText.setText("");
            originalName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            contentType = getIntent().getStringExtra("vodOrSeries");
        } else {
            // Defaults to "vod", so the series-mode check in the seek methods needs an explicit
            // "vodOrSeries" extra to block seeking.
            contentType = "vod";
        }
        Log.d("ExoMoviesPlayerActivity", "onCreate: " + episodePosition);
        try {
            ImageRequestBuilder request;
            ImageView target;
            // The live layout loads the logo into the poster, with a placeholder when the URL is
            // empty. The VOD layout resizes the logo to 150 by 200, or shows a static placeholder
            // when there is no "logo" extra.
            if (getIntent().getExtras().containsKey("isTv")) {
                tvLayout.setVisibility(View.VISIBLE);
                vodLayout.setVisibility(View.GONE);
                logoUrl = getIntent().getExtras().getString("logo");
                if (logoUrl != null && !logoUrl.isEmpty()) {
                    request = ImageLoader.with(ExoMoviesPlayerActivity.this).load(logoUrl);
                    request.placeholder(R.drawable.placefinal);
                } else {
                    request = ImageLoader.with(ExoMoviesPlayerActivity.this).loadResource(R.drawable.placefinal);
                }
                target = livePosterImage;
            } else {
                tvLayout.setVisibility(View.GONE);
                vodLayout.setVisibility(View.VISIBLE);
                if (getIntent().getExtras().containsKey("logo")) {
                    logoUrl = getIntent().getExtras().getString("logo");
                    request = ImageLoader.with(ExoMoviesPlayerActivity.this).load(logoUrl);
                    request.data.resize(150, 200);
                    request.placeholder(R.drawable.placeholderblue1);
                } else {
                    request = ImageLoader.with(ExoMoviesPlayerActivity.this).loadResource(R.drawable.placeholderblue1);
                    request.staticImage = true;
                }
                target = vodLogoImage;
            }
            request.into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSeekPosition = 0;
        // Delayed tasks start after the views and extras are in place: initialSeekTask after 100
        // ms and ticker code 5 after one second.
        new Handler().postDelayed(initialSeekTask, 100);
        new Handler().postDelayed(new PlaybackTicker(this, 5), 1000);
        timeFormatter = new TimeFormatter(8);
        if (!itemClickPending) {
            loadMedia(videoUrl);
        }
        // The bar works in percent, 0 to 100, which matches TimeFormatter.progressOf and the 100
        // and 0 set at the seek limits.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        Log.d("ExoMoviesPlayerActivity", "updateProgressBar: called...");
        uiHandler.postDelayed(progressUpdater, 500);
        resetHideControlsTimer();
        progressBar.setOnSeekChangeListener(new UnhandledKeyListener(26, this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(ExoMoviesPlayerActivity.this, 2));
        try {
            BackgroundSyncTask task = new BackgroundSyncTask(0);
            // Sends the video id, as a string, and the URL to background task code 0.
            task.execute(new String[]{String.valueOf(videoId), videoUrl});
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Modes 0 to 4, each wrapped in an IndexPointer in the same order.
            aspectModes.clear();
            aspectModes.add(Integer.valueOf(0));
            aspectModes.add(Integer.valueOf(1));
            aspectModes.add(Integer.valueOf(2));
            aspectModes.add(Integer.valueOf(3));
            aspectModes.add(Integer.valueOf(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            aspectModeItems.clear();
            // Each mode value becomes one IndexPointer, so aspectModeItems.get(i) matches
            // aspectModes.get(i).
            for (int i = 0; i < aspectModes.size(); i++) {
                int label = ((Integer) aspectModes.get(i)).intValue();
                IndexPointer item = new IndexPointer(label);
                aspectModeItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                return true;
            } else {
                showExitDialog();
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Log.d("ExoMoviesPlayerActivity", "up/down button is pressed");
            showControls();
            resetHideControlsTimer();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            seekBackward();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            seekForward();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            seekBackward();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                // Only starts playback; an already playing player is left alone, unlike the
                // play/pause toggle.
                if (!player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseImage.setImageResource(R.drawable.pauseplay);
                        upperLayout.setVisibility(View.GONE);
                        controlsLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                // Only pauses, with the same layout and artwork changes as togglePlayPause.
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseImage.setImageResource(R.drawable.startplay);
                        playButton.setBackgroundResource(R.drawable.pauseplay);
                        upperLayout.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Removes every pending hide before posting a new one, so controls hide 5 seconds after
        // the latest interaction.
        uiHandler.removeCallbacks(hideControlsTask);
        resetHideControlsTimer();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the context through LocaleHelper before the base context is attached.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d("ExoMoviesPlayerActivity", "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only the initial touch shows the controls and restarts the hide timer; move and up
        // events just reach super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                showControls();
                resetHideControlsTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    public final void onDestroy() {
        // Flag set before the player is released.
        isClosing = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Runs before onResume when the activity returns from the background. It sets isResumed itself
     * because onPause cleared it and loadMedia attaches media only while the flag is set. Then it
     * reloads the same URL from the start of a fresh player.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            isResumed = true;
            Log.d("ExoMoviesPlayerActivity", "onRestart exomoviesplayer: called");
            upperLayout.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
            playPauseImage.setImageResource(R.drawable.pauseplay);
            loadMedia(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        Log.d("ExoMoviesPlayerActivity", "onResume: exomovies player");
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
            Log.d("ExoMoviesPlayerActivity", "onPause: called");
            releasePlayer();
            BackgroundSyncTask playbackSyncTask = new BackgroundSyncTask(1);
            playbackSyncTask.execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
