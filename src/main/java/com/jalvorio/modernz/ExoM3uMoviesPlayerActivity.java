/*
 * Plays one movie stream full screen with ExoPlayer and drives it through remote-control keys and
 * on-screen icons. onCreate reads the starting intent's extras, wires the views, focus order and
 * subtitle style, then calls prepareMediaSource, which releases any old player, builds a new one
 * through initPlayer and picks an HLS, DASH or progressive source from the URL. seekForward,
 * seekBackward and the two speed ticks do not move the player themselves; they share
 * seekBasePosition, the per-direction offsets and target positions, and update the seek overlay
 * and time bar. Next and previous rebuild a movie list from the panel category or from
 * PM3uActorDetailActivity.cachedMovies and then ask the server for the chosen movie's info.
 * Progress is stored under the movie name, while history and favourites use playlistKey plus
 * streamId.
 */
package com.jalvorio.modernz;

import app.core.HttpDataSourceFactory;
import app.core.AcceptAllHostnameVerifier;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import app.core.RetryPolicy;
import app.core.CaptionStyle;
import app.core.ApiClient;
import app.core.SeekListener;
import app.core.SystemUiListener;
import app.core.Callback3;
import app.core.Format;
import app.core.CodeModeTable;
import app.core.ConfigOption;
import app.core.ChannelGroups;
import app.core.ExitDialogListener;
import app.core.MenuController;
import app.core.ResponseDispatcher;
import app.core.MediaSourceFactory;
import app.core.PlayerTickTask;
import app.core.RemoteMediaSource;
import app.core.FocusChangeHandler;
import app.core.ContentStore;
import app.core.ControlKeyListener;
import app.core.M3uMovieInfoListener;
import app.core.PlayerEventListener6;
import app.core.RecentDatabase;
import app.core.HttpClientBuilder;
import app.core.VodRequest;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.OptionsClickListener;
import app.core.LoadControlFactory;
import app.core.FocusColorListener6;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.LocaleHelper;
import app.core.Base64Alphabets;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.BaseActivity;
import app.core.RequestQueue;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.CipherUtil;
import app.core.CommonHelpers;
import app.core.PlayerBuilder;
import app.core.Request3;
import app.core.NetworkUtils;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.Channel3;
import app.core.TrackGroup2;
import app.core.IndexPointer;
import app.core.AppConstants;
import app.core.Format;
import app.core.MovieItem2;

/**
 * The activity is its own View.OnClickListener, so all five control icons share onClick; its state
 * sits in public fields, which the listener and tick-task objects built with this activity are
 * able to read and write.
 */
public class ExoM3uMoviesPlayerActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultInt = 0;

    /**
     * Seconds added to seekBasePosition by forward steps since the base was last taken; every
     * backward step sets it back to zero.
     */
    public int forwardSeekOffset;
    public PlayerEventListener6 trackSelector;
    public SharedPreferences trackPrefs;
    /**
     * Seconds, zero or negative, added to seekBasePosition by backward steps; every forward step
     * sets it back to zero.
     */
    public int backwardSeekOffset;
    public ArrayList tempItems;
    /**
     * Direction of the latest preview step; the first step in the other direction reads it to
     * decide whether to start from the previous preview target or from the live position.
     */
    public boolean seekingForward;
    public ArrayList cachedItems;
    public boolean seekingBackward;
    public ArrayList historyItems;
    public boolean firstStart;
    /**
     * Uptime in ms at which showControls last showed or refreshed the controls.
     */
    public long controlsShownAt;
    public String movieUrl;
    public int screenHeight;
    public int screenWidth;
    /**
     * Position in ms that both offsets are measured from; it is taken once each time the seek
     * direction changes.
     */
    public long seekBasePosition;
    public TextView dayText;
    public long startPosition;
    public TextView dateText;
    public TextView timeText;
    public boolean speedIsNormal;
    public boolean isMovieFromStart;
    public TextView movieNameText;
    public boolean isMovieResume;
    public String vodOrSeries;
    public String streamId;
    public String orgName;
    public String panelCategory;
    public boolean controlsReady;
    public String genre;
    public boolean forwardIconHighlighted;
    public String year;
    public boolean backwardIconHighlighted;
    public String rating;
    public ImageView playPauseIcon;
    public ImageView nextIcon;
    public String username;
    public ImageView prevIcon;
    public String password;
    public ImageView forwardIcon;
    public HashMap params;
    public ImageView backwardIcon;
    public MovieItem2 currentMovie;
    public int movieIndexValue;
    /**
     * True until the next backward step takes a fresh base; each forward step sets it back to
     * true.
     */
    public boolean backwardBasePending;
    public int categoryIndex;
    public CategoryStore historyStore;
    /**
     * The value abnormal makes next and previous walk PM3uActorDetailActivity.cachedMovies; any
     * other value walks the list chosen by panelCategory.
     */
    public String playbackMode;
    public boolean hideScheduled;
    public ImageView vodQuality;
    public SimpleDateFormat dayFormat;
    public ImageView playerLogo;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public boolean initialized;
    public String macAddress;
    public RelativeLayout controlsLayout;
    public RequestQueue requestQueue;
    public LinearLayout menuOptionsLayout;
    public String decryptKey;
    public LinearLayout infoOptionsLayout;
    public String streamTitle;
    public TextView resolutionText;
    public DefaultTimeBar timeBar;
    public TextView speedText;
    public TextView startDurationText;
    public ImageView speedImage;
    public TextView endDurationText;
    public boolean largeScreen;
    public TimeFormatter timeFormatter;
    public String movieName;
    public long lastSeekUiTime;
    public String extraInfo;
    public boolean closing;
    /**
     * The prepare methods attach a source only while this is true; onPause clears it, and
     * onRestart and onResume set it again.
     */
    public boolean canPlay;
    public int counter;
    public PlayerView playerView;
    public LinearLayout seekLayout;
    public SubtitleView subtitleView;
    public TextView seekText;
    public ScreenPlayer player;
    public final String audioTrackPref;
    public final String subtitleTrackPref;
    public int audioTrackPosition;
    public int subtitleTrackPosition;
    public int screenSizeIndex;
    public int trackLimit;
    /**
     * Index read from Jump_Interval_Position: 0 selects the step that grows with quick repeated
     * presses, and 1 to 7 select fixed steps of 5, 10, 30, 60, 180, 300 and 600 seconds.
     */
    public int jumpInterval;
    public String tmdbId;
    /**
     * Scratch list rebuilt from favourites or history on every next or previous press;
     * movieIndexValue indexes into it for those panels.
     */
    public final Vector movieList;
    public String age;
    public String actor;
    public String director;
    /**
     * Only progressTask is posted on this handler; the other tasks go through new Handler
     * instances, which on the main thread use the same main looper.
     */
    public final Handler handler;
    public RecentDatabase resumeDatabase;
    public String description;
    public String logo;
    public String streamType;
    public final String hlsType;
    public final String dashType;
    public final String mpegType;
    public final String nextMovieAction;
    public final String previousMovieAction;
    public ApiClient favouritesStore;
    public final Vector screenSizeIds;
    public final Vector screenSizeItems;
    /**
     * elapsedRealtime of the last seek press in growing-step mode; a press arriving less than
     * keyRepeatWindowMs (500 ms) later counts as a repeat.
     */
    public long lastKeyTime;
    public final long keyRepeatWindowMs;
    /**
     * Seconds per forward step, set from jumpInterval by seekForward or from playbackSpeed by
     * forwardPlaybackTick.
     */
    public int forwardStep;
    public int backwardStep;
    public int keyPressCount;
    /**
     * Method code handed to VodRequest: 0 when the USE_GET preference is true, otherwise 1; with
     * 0, requestVodInfo first passes params to ApiClient.appendQuery.
     */
    public int requestMethod;
    public final PlayerTickTask clockTask;
    public String lastResponse;
    public final PlayerTickTask progressTask;
    public boolean seekTaskRunning;
    public final PlayerTickTask seekTask;
    public boolean keepControls;
    public final PlayerTickTask hideControlsTask;
    public long forwardTargetPosition;
    public long backwardTargetPosition;
    public boolean fastForwarding;
    public boolean rewinding;
    public boolean forwardSpeedReset;
    public boolean backwardSpeedReset;
    /**
     * Current fast-forward or rewind multiple; the speed code compares it with == against the
     * speedNx constants, so a value equal to none of them matches no branch.
     */
    public float playbackSpeed;
    // Position chosen in the speed list of the track dialog (ClickHandler3).
    public int speedPosition;
    public final float speed1x;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    public boolean forwardBasePending;
    public final PlayerTickTask forwardSpeedTask;
    public final PlayerTickTask backwardSpeedTask;
    public String language;
    /**
     * Decrypted in onCreate with the bytes of keySeed; the result is kept in decryptKey, which
     * stays null if decryption throws.
     */
    public final String encryptedKey;
    public final String keySeed;
    public String movieOverview;
    public String movieYear;
    public String movieGenre;
    public String movieCast;
    public String movieRating;
    public String movieExtra;

    public ExoM3uMoviesPlayerActivity() {
        audioTrackPref = "AudioTrackPref";
        subtitleTrackPref = "SubtitleTrackPref";
        audioTrackPosition = 0;
        subtitleTrackPosition = 0;
        screenSizeIndex = 0;
        trackLimit = 15;
        jumpInterval = 0;
        tmdbId = "";
        movieList = new Vector<>();
        age = "";
        actor = "";
        director = "";
        handler = new Handler();
        resumeDatabase = null;
        description = "";
        logo = "";
        // Starts as videoextractor and is replaced by hlsType, dashType or mpegType whenever a
        // source is built.
        streamType = "videoextractor";
        hlsType = "hlsvideo";
        dashType = "dashvideo";
        mpegType = "mpegvideo";
        nextMovieAction = "nextmovie";
        previousMovieAction = "previousmovie";
        favouritesStore = null;
        screenSizeIds = new Vector<>();
        screenSizeItems = new Vector<>();
        lastKeyTime = 0L;
        keyRepeatWindowMs = 500L;
        forwardStep = 10;
        backwardStep = 10;
        keyPressCount = 0;
        requestMethod = 1;
        // Each tick task wraps this activity with its own code: clockTask is posted from onCreate
        // after 20 s, progressTask on handler after 500 ms, seekTask when the seek overlay first
        // appears, hideControlsTask from showControls, and the two speed tasks on the first
        // speed-button press.
        clockTask = new PlayerTickTask(this, 6);
        lastResponse = "";
        progressTask = new PlayerTickTask(this, 7);
        seekTaskRunning = false;
        seekTask = new PlayerTickTask(this, 8);
        keepControls = false;
        hideControlsTask = new PlayerTickTask(this, 0);
        forwardTargetPosition = 0L;
        backwardTargetPosition = 0L;
        fastForwarding = false;
        rewinding = false;
        forwardSpeedReset = true;
        backwardSpeedReset = true;
        playbackSpeed = 1.0F;
        speed1x = 1.0F;
        speed2x = 2.0F;
        speed4x = 4.0F;
        speed8x = 8.0F;
        speed16x = 16.0F;
        speed32x = 32.0F;
        forwardBasePending = true;
        backwardBasePending = true;
        forwardSpeedTask = new PlayerTickTask(this, 2);
        backwardSpeedTask = new PlayerTickTask(this, 3);
        language = "en";
        encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        keySeed = "YOUR_16_BYTE_KEY";
        movieOverview = "";
        movieYear = "";
        movieGenre = "";
        movieCast = "";
        movieRating = "";
        movieExtra = "";
    }

    // Moves the preview position forward while fast-forward speed is active.
    public static void forwardPlaybackTick(ExoM3uMoviesPlayerActivity activity) {
        try {
            // Without a player nothing happens, so a tick arriving after releasePlayer changes no
            // state.
            if (activity.player != null) {
                // Marks the backward side to retake its base and zeroes its offset, so a later
                // rewind starts from where this forward preview stands.
                activity.backwardBasePending = true;
                activity.backwardSeekOffset = 0;
                // The base is taken once per forward run: from backwardTargetPosition when the
                // previous step was a rewind preview, so the preview carries on from there,
                // otherwise from the player's live position.
                if (activity.forwardBasePending) {
                    if (activity.seekingBackward) {
                        activity.seekBasePosition = activity.backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.forwardBasePending = false;
                }
                activity.seekingForward = true;
                activity.seekingBackward = false;
                // The step in seconds per tick equals the speed multiple; at 1x it is 0 and the
                // preview stays where it is.
                if (activity.playbackSpeed == activity.speed1x) {
                    activity.forwardStep = 0;
                } else if (activity.playbackSpeed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (activity.playbackSpeed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (activity.playbackSpeed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (activity.playbackSpeed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (activity.playbackSpeed == activity.speed32x) {
                    activity.forwardStep = 32;
                }
                TextView endText;
                String endValue;
                // If the overlay is already up only lastSeekUiTime is refreshed; otherwise
                // seekTaskRunning is cleared, seekTask is posted after 100 ms and the overlay is
                // made visible before the same position update.
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekUiTime = SystemClock.uptimeMillis();
                    int offset = activity.forwardSeekOffset + activity.forwardStep;
                    activity.forwardSeekOffset = offset;
                    // Offset is in seconds and the target in ms. Example: base 60000 ms at 4x,
                    // after five ticks offset is 20 and target is 60000 + 20000 = 80000 ms.
                    long target = activity.seekBasePosition + (offset * 1000);
                    activity.forwardTargetPosition = target;
                    // Past the end, the overlay and time bar show the duration with -00:00:00
                    // remaining, while forwardTargetPosition keeps the unclamped value.
                    if (target > activity.player.getDuration()) {
                        activity.seekText.setText(TimeFormatter.formatDuration(activity.player.getDuration()) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(activity.player.getDuration());
                        activity.startDurationText.setText(TimeFormatter.formatDuration(activity.player.getDuration()));
                        endText = activity.endDurationText;
                        endValue = "-00:00:00";
                    } else {
                        activity.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatDuration(target));
                        endText = activity.endDurationText;
                        endValue = "-" + TimeFormatter.formatDuration(activity.player.getDuration() - target);
                    }
                } else {
                    activity.seekTaskRunning = false;
                    new Handler().postDelayed(activity.seekTask, 100L);
                    activity.lastSeekUiTime = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                    int offset = activity.forwardSeekOffset + activity.forwardStep;
                    activity.forwardSeekOffset = offset;
                    long target = activity.seekBasePosition + (offset * 1000);
                    activity.forwardTargetPosition = target;
                    if (target > activity.player.getDuration()) {
                        activity.seekText.setText(TimeFormatter.formatDuration(activity.player.getDuration()) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(activity.player.getDuration());
                        activity.startDurationText.setText(TimeFormatter.formatDuration(activity.player.getDuration()));
                        endText = activity.endDurationText;
                        endValue = "-00:00:00";
                    } else {
                        activity.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatDuration(target));
                        endText = activity.endDurationText;
                        endValue = "-" + TimeFormatter.formatDuration(activity.player.getDuration() - target);
                    }
                }
                // Both branches only choose the remaining-time text, which is written once here.
                endText.setText(endValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the preview position backward while rewind speed is active.
    public static void backwardPlaybackTick(ExoM3uMoviesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                // Mirror of the forward tick: forward state is reset so a later forward run
                // retakes its base from this preview's target.
                activity.forwardBasePending = true;
                activity.forwardSeekOffset = 0;
                // The first backward step after a forward run starts from forwardTargetPosition,
                // the last forward preview target, rather than the live position.
                if (activity.backwardBasePending) {
                    if (activity.seekingForward) {
                        activity.seekBasePosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "
                                + TimeFormatter.formatDuration(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.backwardBasePending = false;
                }
                activity.seekingForward = false;
                activity.seekingBackward = true;
                // As in the forward tick, the step equals the speed multiple, and 1x gives a step
                // of 0.
                if (activity.playbackSpeed == activity.speed1x) {
                    activity.backwardStep = 0;
                } else if (activity.playbackSpeed == activity.speed2x) {
                    activity.backwardStep = 2;
                } else if (activity.playbackSpeed == activity.speed4x) {
                    activity.backwardStep = 4;
                } else if (activity.playbackSpeed == activity.speed8x) {
                    activity.backwardStep = 8;
                } else if (activity.playbackSpeed == activity.speed16x) {
                    activity.backwardStep = 16;
                } else if (activity.playbackSpeed == activity.speed32x) {
                    activity.backwardStep = 32;
                }
                TextView endText;
                String endValue;
                if (activity.seekLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekUiTime = SystemClock.uptimeMillis();
                    int offset = activity.backwardSeekOffset - activity.backwardStep;
                    activity.backwardSeekOffset = offset;
                    // The offset grows more negative each tick. Example: base 90000 ms at 8x,
                    // after two ticks offset is -16 and target is 90000 - 16000 = 74000 ms.
                    long target = activity.seekBasePosition + (offset * 1000);
                    activity.backwardTargetPosition = target;
                    // A target of zero or less shows 0:00 on the overlay and 00:00:00 on the bar,
                    // while backwardTargetPosition keeps the negative value.
                    if (target > 0) {
                        activity.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatDuration(target));
                        endText = activity.endDurationText;
                        endValue = "-" + TimeFormatter.formatDuration(activity.player.getDuration() - target);
                    } else {
                        activity.seekText.setText("0:00 / " + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(0L);
                        activity.startDurationText.setText("00:00:00");
                        endText = activity.endDurationText;
                        endValue = "-00:00:00";
                    }
                } else {
                    activity.seekTaskRunning = false;
                    new Handler().postDelayed(activity.seekTask, 100L);
                    activity.lastSeekUiTime = SystemClock.uptimeMillis();
                    activity.seekLayout.setVisibility(View.VISIBLE);
                    int offset = activity.backwardSeekOffset - activity.backwardStep;
                    activity.backwardSeekOffset = offset;
                    long target = activity.seekBasePosition + (offset * 1000);
                    activity.backwardTargetPosition = target;
                    if (target > 0) {
                        activity.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                                + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatDuration(target));
                        endText = activity.endDurationText;
                        endValue = "-" + TimeFormatter.formatDuration(activity.player.getDuration() - target);
                    } else {
                        activity.seekText.setText("0:00 / " + TimeFormatter.formatDuration(activity.player.getDuration()));
                        activity.timeBar.setPosition(0L);
                        activity.startDurationText.setText("00:00:00");
                        endText = activity.endDurationText;
                        endValue = "-00:00:00";
                    }
                }
                endText.setText(endValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the current movie over to the VLC based player.
    public static void switchToVlcPlayer(ExoM3uMoviesPlayerActivity activity) {
        String abnormal = "abnormal";
        try {
            // Hands the current movie to VlcM3uMoviesPlayerActivity; if the starting intent has no
            // extras, getExtras throws here and the catch leaves this activity running with
            // nothing started.
            Intent intent = new Intent(activity, VlcM3uMoviesPlayerActivity.class);
            // An extra is passed on only when this activity's own intent carried it, using the
            // current field value for it.
            if (activity.getIntent().getExtras().containsKey("mIndex")) {
                intent.putExtra("mIndex", activity.movieIndexValue);
            }
            if (activity.getIntent().getExtras().containsKey("catIndex")) {
                intent.putExtra("catIndex", activity.categoryIndex);
            }
            intent.putExtra("url", activity.movieUrl);
            intent.putExtra("description", activity.description);
            if (activity.getIntent().getExtras().containsKey("name")) {
                intent.putExtra("name", activity.movieName);
            }
            if (activity.getIntent().getExtras().containsKey("orgName")) {
                intent.putExtra("orgName", activity.orgName);
            }
            if (activity.getIntent().getExtras().containsKey("vodOrSeries")) {
                intent.putExtra("vodOrSeries", activity.vodOrSeries);
            }
            if (activity.getIntent().getExtras().containsKey("logo")) {
                intent.putExtra("logo", activity.logo);
            }
            // sFocus is always sent as natural, whatever value arrived.
            if (activity.getIntent().getExtras().containsKey("sFocus")) {
                intent.putExtra("sFocus", "natural");
            }
            if (activity.getIntent().getExtras().containsKey("age")) {
                intent.putExtra("age", activity.age);
            }
            if (activity.getIntent().getExtras().containsKey("mActor")) {
                intent.putExtra("mActor", activity.actor);
            }
            if (activity.getIntent().getExtras().containsKey("mDirector")) {
                intent.putExtra("mDirector", activity.director);
            }
            if (activity.getIntent().getExtras().containsKey("mRating")) {
                intent.putExtra("mRating", activity.rating);
            }
            if (activity.getIntent().getExtras().containsKey("tmdbIdIs")) {
                intent.putExtra("tmdbIdIs", activity.tmdbId);
            }
            // Any mode other than abnormal is passed on as normal.
            intent.putExtra("NormalOrAbnormal", !activity.playbackMode.equals("abnormal") ? "normal" : abnormal);
            try {
                if (activity.panelCategory != null) {
                    intent.putExtra("panelCategory", activity.panelCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both resume flags are sent false regardless of how this activity was started.
            intent.putExtra("isMovieResume", false);
            intent.putExtra("isMovieFromStart", false);
            // finish runs after startActivity, so this activity closes once the handoff has been
            // made.
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPlaybackSpeed() {
        try {
            this.speedImage.setVisibility(View.VISIBLE);
            this.speedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showExitDialog() {
        // A new dialog is built on each call; the TV flag picks which exit layout is inflated.
        try {
            Dialog dialog = new Dialog(this);
            View inflate;

            if (AppConstants.isTv) {
                inflate = getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                inflate = getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }

            Button button = (Button) inflate.findViewById(R.id.exit_ok_button);
            Button button2 = (Button) inflate.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ExitDialogListener gets code 1 for the OK button and code 0 for cancel, and both
            // receive the dialog.
            button.setOnClickListener(new ExitDialogListener(this, dialog, 1));
            button2.setOnClickListener(new ExitDialogListener(this, dialog, 0));
            try {
                // Stretches the dialog window to the display's width and height in pixels.
                dialog.getWindow().setLayout((getResources().getDisplayMetrics().widthPixels) * 1,
                        (getResources().getDisplayMetrics().heightPixels) * 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each window step has its own catch, so a failure while styling the window still
                // lets the dialog show.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases: controls visible with a paused player only set keepControls; controls visible
     * with a hide already scheduled only refresh controlsShownAt; otherwise the controls are shown
     * and hideControlsTask is posted after 200 ms.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
            this.keepControls = true;
            return;
        } else if (controlsLayout.getVisibility() == View.VISIBLE && this.hideScheduled) {
            this.controlsShownAt = SystemClock.uptimeMillis();
        } else {
            this.keepControls = false;
            this.hideScheduled = true;
            // hideScheduled is set before posting, so later calls while the controls stay visible
            // take the refresh branch instead of posting another hide task.
            new Handler().postDelayed(this.hideControlsTask, 200L);
            this.controlsShownAt = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void selectTrack(int groupIndex, TrackGroup2 trackGroups, int rendererIndex) {
        // A groupIndex of -1 removes the selection for that renderer; otherwise a ConfigOption
        // holding the group index and the track array {0} is applied to it.
        if (groupIndex == -1) {
            CodeModeTable.applyRemoval(trackSelector, rendererIndex);
        } else {
            ConfigOption option = new ConfigOption(groupIndex, 0, new int[]{0});
            CodeModeTable.applyOption(trackSelector, rendererIndex, trackGroups, option);
        }
    }

    public final void initScreenSizeIds() {
        // Ids 0 to 4 follow the order of AspectRatioFrameLayout's resize modes FIT, FIXED_WIDTH,
        // FIXED_HEIGHT, FILL and ZOOM, whose constants have the same values, so an id can be
        // passed straight to setResizeMode.
        Vector ids = this.screenSizeIds;
        try {
            ids.clear();
            ids.add(0);  // Fit to screen
            ids.add(1);  // Fixed width
            ids.add(2);  // Fixed height
            ids.add(3);  // Fill the screen
            ids.add(4);  // Zoom the screen
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adult categories never enter the history. The key is playlistKey plus streamId, and a key
     * already present is not added again.
     */
    public final void addToHistory() {
        try {
            // The adult test here uses ContentStore.currentPlaylist's category, not panelCategory;
            // a null playlist skips the test.
            MovieItem2 playlist = ContentStore.currentPlaylist;
            if (playlist != null && isAdultContent(playlist.categoryName)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With a null historyStore nothing is saved.
            if (historyStore != null && !historyStore.getHistory().contains(AppConstants.playlistKey + streamId)) {
                historyStore.addHistory(AppConstants.playlistKey + streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void seekBackward() {
        try {
            // Same base handoff as backwardPlaybackTick: forward state is reset and the base is
            // retaken once per change of direction.
            this.forwardBasePending = true;
            this.forwardSeekOffset = 0;
            if (this.backwardBasePending) {
                if (this.seekingForward) {
                    this.seekBasePosition = this.forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "
                            + TimeFormatter.formatDuration(this.seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    this.seekBasePosition = this.player.getCurrentPosition();
                }
                this.backwardBasePending = false;
            }
            this.seekingForward = false;
            this.seekingBackward = true;
            // Clearing both speed flags makes a key seek end any fast-forward or rewind mode;
            // showControls then shows or refreshes the controls.
            this.fastForwarding = false;
            this.rewinding = false;
            showControls();

            int interval = this.jumpInterval;
            // Worked trace of growing steps with presses under 500 ms apart: press 1 resets the
            // count and jumps 10 s, presses 2 to 6 (counts 1 to 5) jump 10 s, presses 7 to 11 jump
            // 30 s, presses 12 to 21 jump 60 s, and press 22 onward jumps 120 s.
            if (interval == 0) {
                // Quick repeated presses grow the jump step
                if (SystemClock.elapsedRealtime() - lastKeyTime < keyRepeatWindowMs) {
                    // Consecutive press counts 0 to 5 give 10 s, 6 to 10 give 30 s and 11 to 20
                    // give 60 s. Any other count gives 120 s.
                    if (keyPressCount >= 0 && keyPressCount <= 5) {
                        backwardStep = 10;
                    } else if (keyPressCount >= 5 && keyPressCount <= 10) {
                        backwardStep = 30;
                    } else if (keyPressCount >= 11 && keyPressCount <= 20) {
                        backwardStep = 60;
                    } else {
                        backwardStep = 120;
                    }
                } else {
                    backwardStep = 10;
                    keyPressCount = 0;
                }

                keyPressCount++;

                // lastKeyTime is refreshed on every press, so the 500 ms window is measured from
                // the previous press, not from the first one.
                lastKeyTime = SystemClock.elapsedRealtime();
            } else if (interval == 1) {
                backwardStep = 5;
            } else if (interval == 2) {
                backwardStep = 10;
            } else if (interval == 3) {
                backwardStep = 30;
            } else if (interval == 4) {
                backwardStep = 60;
            } else if (interval == 5) {
                backwardStep = 180;
            } else if (interval == 6) {
                backwardStep = 300;
            } else if (interval == 7) {
                backwardStep = 600;
            }

            // Overlay handling matches backwardPlaybackTick; only the source of the step differs.
            if (this.seekLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekUiTime = SystemClock.uptimeMillis();

                int offset = this.backwardSeekOffset - this.backwardStep;
                this.backwardSeekOffset = offset;
                // Example: base 300000 ms and two quick 10 s presses give offset -20 and target
                // 280000 ms.
                long target = this.seekBasePosition + (offset * 1000);
                this.backwardTargetPosition = target;
                if (target > 0) {
                    this.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(target);
                    this.startDurationText.setText(TimeFormatter.formatDuration(target));
                    this.endDurationText.setText("-" + TimeFormatter.formatDuration(this.player.getDuration() - target));
                } else {
                    this.seekText.setText("0:00 / " + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(0L);
                    this.startDurationText.setText("00:00:00");
                    this.endDurationText.setText("-00:00:00");
                }
            } else {
                this.seekTaskRunning = false;
                new Handler().postDelayed(this.seekTask, 100L);
                this.lastSeekUiTime = SystemClock.uptimeMillis();
                this.seekLayout.setVisibility(View.VISIBLE);
                int offset = this.backwardSeekOffset - this.backwardStep;
                this.backwardSeekOffset = offset;
                long target = this.seekBasePosition + (offset * 1000);
                this.backwardTargetPosition = target;
                if (target > 0) {
                    this.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(target);
                    this.startDurationText.setText(TimeFormatter.formatDuration(target));
                    this.endDurationText.setText("-" + TimeFormatter.formatDuration(this.player.getDuration() - target));
                } else {
                    this.seekText.setText("0:00 / " + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(0L);
                    this.startDurationText.setText("00:00:00");
                    this.endDurationText.setText("-00:00:00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAdultContent(String categoryName) {
        // Case-insensitive substring test, so names such as Adult Drama or XXX Hits match; a null
        // name throws inside the try and the method returns false.
        try {
            return categoryName.toLowerCase().contains("adults")
                    || categoryName.toLowerCase().contains("adult")
                    || categoryName.toLowerCase().contains("xxx")
                    || categoryName.toLowerCase().contains("18+")
                    || categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void loadScreenSizeMode() {
        Context ct = getApplicationContext();
        // The saved choice is a label string under selectedScreenSize, and Fit To Screen is used
        // when nothing is saved.
        SharedPreferences prefs = ct.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        int selectedSize = 0;
        IndexPointer selectedItem = null;

        // Walks items in order until one's label equals the saved label; each item passed before
        // the match resets the view to RESIZE_MODE_FIT and gets current 0.
        for (int i = 0; i < screenSizeItems.size(); i++) {
            IndexPointer sizeItem = (IndexPointer) screenSizeItems.get(i);
            String sizeLabel = "";

            // An id outside 0 to 4 keeps an empty label and never matches.
            switch (sizeItem.start) {
                case 0:
                    sizeLabel = "Fit To Screen";
                    break;
                case 1:
                    sizeLabel = "Fixed Width";
                    break;
                case 2:
                    sizeLabel = "Fixed Height";
                    break;
                case 3:
                    sizeLabel = "Fill The Screen";
                    break;
                case 4:
                    sizeLabel = "Zoom The Screen";
                    break;
            }

            String savedSize = prefs.getString("selectedScreenSize", "Fit To Screen");
            if (sizeLabel.equals(savedSize)) {
                selectedItem = sizeItem;
                selectedSize = i;
                break;
            }

            // Revert to default if not found
            this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            sizeItem.current = 0;
        }

        // With no match the view stays in fit mode and screenSizeIndex is left unchanged.
        if (selectedItem == null) {
            return;
        }

        // The list position is passed as the resize mode; buildScreenSizeList keeps items in id
        // order, so position and mode agree. Example: a saved Fill The Screen matches at position
        // 3, giving RESIZE_MODE_FILL.
        this.playerView.setResizeMode(selectedSize);
        selectedItem.current = selectedSize;

        // Every other item gets current -1, leaving the match as the only item with a non-negative
        // current.
        for (int i = 0; i < screenSizeItems.size(); i++) {
            IndexPointer sizeItem = (IndexPointer) screenSizeItems.get(i);
            if (i != selectedSize) {
                sizeItem.current = -1;
            }
        }

        this.screenSizeIndex = selectedSize;
    }

    public final void disableButtonFocus() {
        // Makes the five control icons unfocusable, so after a key seek they cannot take focus
        // through D-pad movement.
        try {
            this.playPauseIcon.setFocusable(false);
            this.nextIcon.setFocusable(false);
            this.prevIcon.setFocusable(false);
            this.forwardIcon.setFocusable(false);
            this.backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchMovieInfo(String baseUrl, String title) {
        try {
            // The fetched fields are cleared first so values from the previous movie are not kept.
            movieOverview = "";
            movieYear = "";
            movieGenre = "";
            movieCast = "";
            movieRating = "";

            MovieItem2 playlist = ContentStore.currentPlaylist;
            if (playlist != null) {
                String categoryName = playlist.categoryName;
                // Adult categories get only the local fallback text and send no request.
                if (categoryName != null && isAdultContent(categoryName)) {
                    fillMissingInfo();
                    return;
                }
            }

            String fullUrl;
            try {
                // Placeholder years (null, the text null, empty or n/a) become empty, so the year
                // parameter goes out blank.
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    year = "";
                }
                try {
                    // Example: tmdbId 550, language en, year 1999 and title Night Train append
                    // 550&iso_code=en&year=1999&q=Night+Train to baseUrl, since URLEncoder turns
                    // the space into a plus sign.
                    fullUrl = baseUrl + tmdbId + "&iso_code=" + language + "&year=" + year + "&q="
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // The second attempt names the charset as a string; if that also throws, the
                    // outer catch falls back to baseUrl followed by the raw title.
                    fullUrl = baseUrl + tmdbId + "&iso_code=" + language + "&year=" + year + "&q="
                            + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                fullUrl = baseUrl + title;
                e.printStackTrace();
            }

            // The queue is created on first need and reused by later requests from this activity.
            if (this.requestQueue == null) {
                this.requestQueue = Assertions.newRequestQueue(this);
            }

            Request3 request = new VodRequest(this, 0, fullUrl, new M3uMovieInfoListener(this, 1),
                    new M3uMovieInfoListener(this, 2), 1);

            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            this.requestQueue.add(request);
        } catch (Exception e) {
            // Any failure while building or queuing the request falls back to fillMissingInfo.
            e.printStackTrace();
            fillMissingInfo();
        }
    }

    public final void seekForward() {
        try {
            // Same base handoff as forwardPlaybackTick: backward state is reset and the base is
            // retaken once per change of direction.
            this.backwardBasePending = true;
            this.backwardSeekOffset = 0;
            if (this.forwardBasePending) {
                if (this.seekingBackward) {
                    this.seekBasePosition = this.backwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    this.seekBasePosition = this.player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                this.forwardBasePending = false;
            }
            this.seekingForward = true;
            this.seekingBackward = false;
            this.fastForwarding = false;
            this.rewinding = false;
            showControls();

            int interval = this.jumpInterval;
            // Growing-step mode, with the same counting as seekBackward, applies when jumpInterval
            // is 0; values 1 to 7 pick the fixed steps.
            if (interval == 0) {
                // Quick repeated presses grow the jump step
                if (SystemClock.elapsedRealtime() - lastKeyTime < keyRepeatWindowMs) {
                    // Consecutive press counts 0 to 5 give 10 s, 6 to 10 give 30 s and 11 to 20
                    // give 60 s. Any other count gives 120 s.
                    if (keyPressCount >= 0 && keyPressCount <= 5) {
                        forwardStep = 10;
                    } else if (keyPressCount >= 5 && keyPressCount <= 10) {
                        forwardStep = 30;
                    } else if (keyPressCount >= 11 && keyPressCount <= 20) {
                        forwardStep = 60;
                    } else {
                        forwardStep = 120;
                    }
                } else {
                    forwardStep = 10;
                    keyPressCount = 0;
                }

                keyPressCount++;

                lastKeyTime = SystemClock.elapsedRealtime();
            } else if (interval == 1) {
                forwardStep = 5;
            } else if (interval == 2) {
                forwardStep = 10;
            } else if (interval == 3) {
                forwardStep = 30;
            } else if (interval == 4) {
                forwardStep = 60;
            } else if (interval == 5) {
                forwardStep = 180;
            } else if (interval == 6) {
                forwardStep = 300;
            } else if (interval == 7) {
                forwardStep = 600;
            }

            if (this.seekLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekUiTime = SystemClock.uptimeMillis();

                int offset = this.forwardSeekOffset + this.forwardStep;
                this.forwardSeekOffset = offset;
                // Example: base 60000 ms and three quick 10 s presses give offset 30 and target
                // 90000 ms.
                long target = this.seekBasePosition + (offset * 1000);
                this.forwardTargetPosition = target;
                // The end clamp is inclusive: a target equal to the duration is shown as is, with
                // -00:00:00 remaining.
                if (target <= this.player.getDuration()) {
                    this.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(target);
                    this.startDurationText.setText(TimeFormatter.formatDuration(target));
                    this.endDurationText.setText("-" + TimeFormatter.formatDuration(this.player.getDuration() - target));
                } else {
                    this.seekText.setText(TimeFormatter.formatDuration(this.player.getDuration()) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(this.player.getDuration());
                    this.startDurationText.setText(TimeFormatter.formatDuration(this.player.getDuration()));
                    this.endDurationText.setText("-00:00:00");
                }
            } else {
                this.seekTaskRunning = false;
                new Handler().postDelayed(this.seekTask, 100L);
                this.lastSeekUiTime = SystemClock.uptimeMillis();
                this.seekLayout.setVisibility(View.VISIBLE);
                int offset = this.forwardSeekOffset + this.forwardStep;
                this.forwardSeekOffset = offset;
                long target = this.seekBasePosition + (offset * 1000);
                this.forwardTargetPosition = target;
                if (target <= this.player.getDuration()) {
                    this.seekText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(target);
                    this.startDurationText.setText(TimeFormatter.formatDuration(target));
                    this.endDurationText.setText("-" + TimeFormatter.formatDuration(this.player.getDuration() - target));
                } else {
                    this.seekText.setText(TimeFormatter.formatDuration(this.player.getDuration()) + " / "
                            + TimeFormatter.formatDuration(this.player.getDuration()));
                    this.timeBar.setPosition(this.player.getDuration());
                    this.startDurationText.setText(TimeFormatter.formatDuration(this.player.getDuration()));
                    this.endDurationText.setText("-00:00:00");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the player API request built from params; actionFrom (nextmovie or previousmovie from
     * the callers here) is handed to ResponseDispatcher together with code 14.
     */
    public final void requestVodInfo(String actionFrom) {
        try {
            // A failure in appendQuery is only logged, and the request is still sent.
            if (requestMethod == 0) {
                ApiClient.appendQuery(this.params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assertions.newRequestQueue hands back the process's one queue.
        Assertions.newRequestQueue(this).add(new VodRequest(this, requestMethod,
                AppConstants.serverUrl + AppConstants.playerApiPath, new ResponseDispatcher(this, actionFrom, 14),
                new M3uMovieInfoListener(this, 0), 0));
    }

    public final void hidePlaybackSpeed() {
        try {
            this.speedImage.setVisibility(View.GONE);
            this.speedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initPlayer() {
        Base64Alphabets selectionFactory = new Base64Alphabets();
        // A new track selector replaces the old one on each call, and selectTrack works on
        // whichever one is current.
        this.trackSelector = new PlayerEventListener6(this, selectionFactory);
        Callback3 loadControl = new Callback3();

        PlayerConfig renderersFactory = new PlayerConfig(this);
        renderersFactory.mode = 2;

        PlayerBuilder builder = new PlayerBuilder(this, renderersFactory);
        PlayerEventListener6 selector = this.trackSelector;

        builder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!builder.built, selector, 0, selector);
        builder.loadControlSupplier = CommonHelpers.createLoadControlSupplier(!builder.built, 1, loadControl);
        // checkState fails if this builder was already built; marking it built afterwards means a
        // builder serves one player, so each call makes its own.
        Assertions.checkState(!builder.built);
        builder.built = true;

        this.player = new ScreenPlayer(builder);
        // Binds the new player to playerView, which onCreate must already have found, and resets
        // the view to fit mode.
        this.playerView.setPlayer(this.player);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // prepare runs before any source is attached; the prepare methods set the source once this
        // returns.
        this.player.prepare();
        this.player.addListener(new PlayerStateHandler(this, 1));
    }

    public final void buildScreenSizeList() {
        Vector itemList = screenSizeItems;
        try {
            itemList.clear();
            // One IndexPointer per id, in screenSizeIds order, so an item's position equals its
            // id.
            for (int index = 0; index < screenSizeIds.size(); index++) {
                itemList.add(new IndexPointer(((Integer) screenSizeIds.get(index)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adult panel categories only show a toast. Otherwise the key playlistKey plus streamId is
     * removed if present and added if absent.
     */
    public final void toggleFavourite() {
        Toast toast;

        try {
            // The adult test here uses panelCategory, whereas addToHistory tests the current
            // playlist's category.
            if (panelCategory != null && isAdultContent(panelCategory)) {
                Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A key already in the favourites is removed and a missing one is added, each with its
            // own long toast.
            if (favouritesStore.getVodFavourites().contains(AppConstants.playlistKey + streamId)) {
                if (favouritesStore == null) {
                    return;
                }
                favouritesStore.removeVodFavourite(AppConstants.playlistKey + streamId);
                toast = Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                        Toast.LENGTH_LONG);
            } else {
                if (favouritesStore == null) {
                    return;
                }
                favouritesStore.addVodFavourite(AppConstants.playlistKey + streamId);
                toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                        Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleForwardKey() {
        try {
            // With controls hidden the seek happens at once; with controls shown it waits for
            // controlsReady, and until then a press only refreshes the controls.
            if (this.controlsLayout.getVisibility() == View.GONE) {
                // Restores the normal forward and backward icon backgrounds once;
                // forwardIconHighlighted starts true in onCreate and is cleared here.
                if (this.forwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardIconHighlighted = false;
                }
                disableButtonFocus();
            } else {
                if (!this.controlsReady) {
                    showControls();
                    return;
                }
                if (this.forwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.forwardIconHighlighted = false;
                }
                disableButtonFocus();
            }
            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleBackwardKey() {
        try {
            if (this.controlsLayout.getVisibility() == View.GONE) {
                // Mirror of handleForwardKey using the backward highlight flag and backgrounds.
                if (this.backwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardIconHighlighted = false;
                }
                disableButtonFocus();
            } else {
                if (!this.controlsReady) {
                    showControls();
                    return;
                }
                if (this.backwardIconHighlighted) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.backwardIconHighlighted = false;
                }
                disableButtonFocus();
            }
            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playVodInNewActivity(String url, String desc, String logoUrl, String name, String focus,
            String id, String genreName, String yearValue, String ageValue, String actorName, String directorName,
            String ratingValue, String tmdbIdIs) {
        try {
            // saveProgressAndFinish stores the position of the movie being left and calls finish;
            // the steps below still run because finish only schedules the close.
            saveProgressAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // History is recorded for the movie being left, whose streamId is still in the field.
            addToHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Relaunches this same activity class with the new movie's extras while keeping the
        // current list index and category index.
        Intent intent = new Intent(this, ExoM3uMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("description", desc);
        intent.putExtra("orgName", name);
        intent.putExtra("logo", logoUrl);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", movieIndexValue);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", focus);
        intent.putExtra("streamId", id);
        intent.putExtra("mGenre", genreName);
        intent.putExtra("mYear", yearValue);
        intent.putExtra("age", ageValue);
        intent.putExtra("tmdbIdIs", tmdbIdIs);
        intent.putExtra("mActor", actorName);
        intent.putExtra("mDirector", directorName);
        intent.putExtra("mRating", ratingValue);
        if (this.playbackMode.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        try {
            if (this.panelCategory != null) {
                intent.putExtra("panelCategory", this.panelCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both resume flags are sent false, so the new activity starts its movie without a resume
        // position.
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);

        startActivity(intent);
        finish();
    }

    public final void pausePlayback() {
        try {
            // Only a playing player is paused; the controls are then shown and keepControls is
            // set, as showControls does for a paused player.
            if (this.player != null && this.player.isPlaying()) {
                if (this.player != null) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.keepControls = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void togglePlayPause() {
        try {
            // Speed mode is reset first, so a play or pause press also ends fast-forward or rewind
            // and returns to 1x.
            resetPlaybackState();

            if (this.player != null) {
                // Pausing shows the controls and cancels hideScheduled; resuming clears
                // hideScheduled before showControls so that call does not take the refresh-only
                // branch.
                if (this.player.isPlaying()) {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(false);
                        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        this.playPauseIcon.requestFocus();
                        try {
                            this.keepControls = true;
                            this.hideScheduled = false;
                            controlsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(true);
                        this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        this.playPauseIcon.requestFocus();
                        try {
                            controlsLayout.setVisibility(View.VISIBLE);
                            this.hideScheduled = false;
                            showControls();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playHlsStream(String url) {
        // releasePlayer leaves player null, so the check that follows always builds a new player.
        releasePlayer();
        if (this.player == null) {
            initPlayer();
        }
        HttpClientBuilder okHttpClient = new HttpClientBuilder();

        AcceptAllHostnameVerifier option = new AcceptAllHostnameVerifier(2);
        ApiClient.areEqual(option, okHttpClient.option);
        okHttpClient.option = option;

        HttpClient client = new HttpClient(okHttpClient);
        BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
        String userAgent = AppConstants.userAgent;
        HttpDataSourceFactory dataSource = new HttpDataSourceFactory(client);
        PlayerFactory factory = new PlayerFactory(this, bandwidthMeterImpl, dataSource);
        new LoadControlFactory().create();

        this.streamType = this.hlsType;
        Base64Alphabets selectionFactory = new Base64Alphabets();

        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
        hlsFactory.b = selectionFactory;
        Format mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));

        // Without canPlay the source is built but not attached; with it, playback starts and
        // seekTo is called when startPosition is positive.
        if (this.canPlay) {
            this.player.setMediaSource(mediaSource);
            this.player.setPlayWhenReady(true);
            Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + startPosition);
            if (startPosition > 0L) {
                this.player.seekTo(5, startPosition);
            }
        }
    }

    public final void playMpegStream(String url) {
        // Progressive counterpart of playHlsStream, with the same release, build and
        // start-position steps and no surrounding try.
        releasePlayer();
        if (this.player == null) {
            initPlayer();
        }

        HttpClientBuilder okHttpClient = new HttpClientBuilder();

        AcceptAllHostnameVerifier option = new AcceptAllHostnameVerifier(1);
        ApiClient.areEqual(option, okHttpClient.option);
        okHttpClient.option = option;

        HttpClient client = new HttpClient(okHttpClient);
        BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
        String userAgent = AppConstants.userAgent;
        HttpDataSourceFactory dataSource = new HttpDataSourceFactory(client);
        PlayerFactory factory = new PlayerFactory(this, bandwidthMeterImpl, dataSource);
        new LoadControlFactory().create();

        this.streamType = this.mpegType;
        LoadControlFactory extractors = new LoadControlFactory();
        ClickDispatcher clickDispatcher = new ClickDispatcher(22, extractors);
        DrmSessionProvider sessionStore = new DrmSessionProvider();
        TimeFormatter errorPolicy = new TimeFormatter(-1);
        MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(url));

        // getClass on properties throws NullPointerException when the media item has none,
        // stopping before the session manager and source are built.
        mediaItem.properties.getClass();

        MediaSourceFactory sessionManager = sessionStore.get(mediaItem);

        RemoteMediaSource remoteMediaSource = new RemoteMediaSource(mediaItem, factory, clickDispatcher,
                sessionManager, errorPolicy, 1048576);

        if (this.canPlay) {
            this.player.setMediaSource(remoteMediaSource);
            this.player.setPlayWhenReady(true);

            Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + startPosition);
            if (startPosition > 0L) {
                this.player.seekTo(5, startPosition);
            }
        }
    }

    public final void playNextAbnormalMovie() {
        try {
            int index = this.movieIndexValue;
            Vector<MovieItem2> allMovies = PM3uActorDetailActivity.cachedMovies;

            Log.d("ExoNewMoviesPlayerAct", "playNextAbNormalMoviePlease: " + index + " " + allMovies.size());

            // currentMovie is cleared first, so a press at the end of the list leaves no stale
            // movie behind.
            this.currentMovie = null;
            // Steps one entry forward in cachedMovies and stops at the last one. Example: index 4
            // of 5 movies sends no request, while index 2 moves to 3.
            if (allMovies != null && !allMovies.isEmpty() && this.movieIndexValue + 1 < allMovies.size()) {
                this.movieIndexValue++;
                MovieItem2 nextMovie = allMovies.get(this.movieIndexValue);
                this.currentMovie = nextMovie;
                if (nextMovie != null) {
                    // params holds the get_vod_info query for the new movie's streamId, and
                    // requestVodInfo sends it with action nextmovie.
                    this.params = new HashMap<>();

                    this.params.clear();
                    this.params.put("username", AppConstants.username);
                    this.params.put("password", AppConstants.password);
                    this.params.put("action", "get_vod_info");
                    this.params.put("vod_id", this.currentMovie.streamId);

                    requestVodInfo(nextMovieAction);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playNextMovie() {
        try {
            // A null panelCategory gives no list to walk, so nothing happens.
            if (panelCategory == null) {
                return;
            }

            currentMovie = null;

            // panelCategory is matched against the my_all, my_collection and history strings; any
            // other value falls back to the current playlist's category.
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                ChannelGroups itemList = ContentStore.primaryCache;
                int msize = itemList.size;
                if (movieIndexValue + 1 < msize) {
                    movieIndexValue += 1;
                    // The cache's values are turned into an array on each press and
                    // movieIndexValue indexes that array's iteration order.
                    this.currentMovie = (MovieItem2) itemList.values().toArray()[movieIndexValue];
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                movieList.clear();

                if (favouritesStore != null) {
                    Vector<String> favlist = favouritesStore.getVodFavourites();

                    // Keys without the playlistKey prefix are skipped; the rest have the prefix
                    // stripped and are looked up in MovieItem2.streamsById, and ids with no entry
                    // are dropped.
                    for (String key : favlist) {
                        try {
                            if (key.startsWith(AppConstants.playlistKey)) {
                                HashMap streamsById = MovieItem2.streamsById;
                                if (streamsById.get(key.substring(AppConstants.playlistKey.length())) != null) {
                                    movieList.add(streamsById.get(key.substring(AppConstants.playlistKey.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!movieList.isEmpty() && movieIndexValue + 1 < movieList.size()) {
                        movieIndexValue += 1;
                        currentMovie = (MovieItem2) movieList.get(movieIndexValue);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                movieList.clear();

                if (historyStore != null) {
                    Vector historyList = historyStore.getHistory();
                    // History is walked from its end, so the newest stored key comes first.
                    // Example: stored keys playlistKey+a, +b, +c give movieList c, b, a, and from
                    // index 0 next picks b.
                    for (int k = historyList.size() - 1; k >= 0; k--) {
                        String key = (String) historyList.get(k);
                        if (key.startsWith(AppConstants.playlistKey)) {
                            HashMap streamsById = MovieItem2.streamsById;
                            if (streamsById.get(key.substring(AppConstants.playlistKey.length())) != null) {
                                movieList.add(streamsById.get(key.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    }

                    if (!movieList.isEmpty() && movieIndexValue + 1 < movieList.size()) {
                        movieIndexValue += 1;
                        currentMovie = (MovieItem2) movieList.get(movieIndexValue);
                    }
                }
            } else if (ContentStore.currentPlaylist != null && ContentStore.currentPlaylist.categoryName != null) {
                // Other panels look up the current playlist's category with
                // ContentStore.findSeries and step within its items.
                Channel3 categoryItem = ContentStore.findSeries(ContentStore.currentPlaylist.categoryName);

                if (categoryItem != null) {
                    ChannelGroups itemList2 = categoryItem.items;

                    if (!itemList2.isEmpty()) {
                        int msize = itemList2.size;

                        Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + movieIndexValue + " " + msize);

                        if (movieIndexValue + 1 < msize) {
                            movieIndexValue += 1;
                            this.currentMovie = (MovieItem2) itemList2.values().toArray()[movieIndexValue];
                        }
                    }
                }
            }

            // A request goes out only when a next movie was found.
            if (currentMovie != null) {
                params = new HashMap<>();
                params.clear();
                params.put("username", AppConstants.username);
                params.put("password", AppConstants.password);
                params.put("action", "get_vod_info");
                params.put("vod_id", currentMovie.streamId);

                requestVodInfo(nextMovieAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreviousAbnormalMovie() {
        try {
            int index = this.movieIndexValue;
            Vector<MovieItem2> allMovies = PM3uActorDetailActivity.cachedMovies;

            Log.d("ExoNewMoviesPlayerAct", "playPreviousAbNormalMoviePlease: " + index + " " + allMovies.size());

            this.currentMovie = null;
            // Stops at index 0; otherwise steps back one entry and requests it with action
            // previousmovie.
            if (allMovies != null && !allMovies.isEmpty() && this.movieIndexValue - 1 >= 0) {
                this.movieIndexValue--;
                MovieItem2 previousMovie = allMovies.get(this.movieIndexValue);
                this.currentMovie = previousMovie;
                if (previousMovie != null) {
                    this.params = new HashMap<>();

                    this.params.clear();
                    this.params.put("username", AppConstants.username);
                    this.params.put("password", AppConstants.password);
                    this.params.put("action", "get_vod_info");
                    this.params.put("vod_id", this.currentMovie.streamId);

                    requestVodInfo(previousMovieAction);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreviousMovie() {
        try {
            if (panelCategory == null) {
                return;
            }

            currentMovie = null;

            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + movieIndexValue);

                // Index 0 is the lower bound in every branch of this method.
                if (movieIndexValue - 1 >= 0) {
                    movieIndexValue -= 1;
                    ChannelGroups itemList = ContentStore.primaryCache;
                    this.currentMovie = (MovieItem2) itemList.values().toArray()[movieIndexValue];
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                if (favouritesStore == null) {
                    return;
                }

                movieList.clear();
                Vector<String> favlist = favouritesStore.getVodFavourites();

                for (String key : favlist) {
                    try {
                        if (key.startsWith(AppConstants.playlistKey)) {
                            HashMap streamsById = MovieItem2.streamsById;
                            if (streamsById.get(key.substring(AppConstants.playlistKey.length())) != null) {
                                movieList.add(streamsById.get(key.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!movieList.isEmpty() && movieIndexValue - 1 >= 0) {
                    movieIndexValue -= 1;
                    currentMovie = (MovieItem2) movieList.get(movieIndexValue);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore == null) {
                    return;
                }

                movieList.clear();
                Vector historyList = historyStore.getHistory();

                // Same newest-first order as playNextMovie, so previous moves toward more recently
                // stored history entries.
                for (int k = historyList.size() - 1; k >= 0; k--) {
                    String key = (String) historyList.get(k);
                    if (key.startsWith(AppConstants.playlistKey)) {
                        HashMap streamsById = MovieItem2.streamsById;
                        if (streamsById.get(key.substring(AppConstants.playlistKey.length())) != null) {
                            movieList.add(streamsById.get(key.substring(AppConstants.playlistKey.length())));
                        }
                    }
                }

                if (!movieList.isEmpty() && movieIndexValue - 1 >= 0) {
                    movieIndexValue -= 1;
                    currentMovie = (MovieItem2) movieList.get(movieIndexValue);
                }
            } else if (ContentStore.currentPlaylist != null && ContentStore.currentPlaylist.categoryName != null) {
                Channel3 categoryItem = ContentStore.findSeries(ContentStore.currentPlaylist.categoryName);

                if (categoryItem != null) {
                    ChannelGroups itemList2 = categoryItem.items;

                    if (!itemList2.isEmpty()) {
                        if (movieIndexValue - 1 >= 0) {
                            movieIndexValue -= 1;
                            this.currentMovie = (MovieItem2) itemList2.values().toArray()[movieIndexValue];
                        }
                    }
                }
            }
            if (currentMovie != null) {
                params = new HashMap<>();
                params.clear();
                params.put("username", AppConstants.username);
                params.put("password", AppConstants.password);
                params.put("action", "get_vod_info");
                params.put("vod_id", currentMovie.streamId);
                requestVodInfo(previousMovieAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareMediaSource(String videoUrl) {
        Format mediaSource;

        try {
            // releasePlayer leaves player null, so initPlayer builds a fresh player for every
            // source.
            releasePlayer();

            if (this.player == null) {
                initPlayer();
            }

            HttpClientBuilder okHttpClient = new HttpClientBuilder();

            AcceptAllHostnameVerifier option = new AcceptAllHostnameVerifier(0);
            ApiClient.areEqual(option, okHttpClient.option);
            okHttpClient.option = option;

            HttpClient client = new HttpClient(okHttpClient);

            BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();

            String userAgent = AppConstants.userAgent;

            HttpDataSourceFactory dataSource = new HttpDataSourceFactory(client);

            PlayerFactory factory = new PlayerFactory(this, bandwidthMeterImpl, dataSource);

            new LoadControlFactory().create();

            // A URL without a path segment leaves fileName null; the contains call then throws and
            // the catch leaves nothing playing.
            String fileName = Uri.parse(videoUrl).getLastPathSegment();

            // Examples: a name ending in list.m3u8 or live.M3U chooses HLS, manifest.mpd chooses
            // DASH, and film.mp4 falls through to the progressive source.
            if (fileName.contains("m3u8") || fileName.contains("m3u") || fileName.contains("M3U8")
                    || fileName.contains("M3U")) {
                this.streamType = this.hlsType;
                Base64Alphabets selectionFactory = new Base64Alphabets();

                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
                hlsFactory.b = selectionFactory;
                mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(videoUrl)));
            } else if (fileName.contains("mpd") || fileName.contains("MPD")) {
                this.streamType = this.dashType;
                mediaSource = new DashMediaSource.Factory(factory)
                        .createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(videoUrl)));
            } else {
                this.streamType = this.mpegType;
                LoadControlFactory extractors = new LoadControlFactory();
                ClickDispatcher clickDispatcher = new ClickDispatcher(22, extractors);
                DrmSessionProvider sessionStore = new DrmSessionProvider();
                TimeFormatter errorPolicy = new TimeFormatter(-1);

                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(videoUrl));

                mediaItem.properties.getClass();

                MediaSourceFactory sessionManager = sessionStore.get(mediaItem);

                mediaSource = new RemoteMediaSource(mediaItem, factory, clickDispatcher, sessionManager, errorPolicy,
                        1048576);
            }
            // Without canPlay the player is built but no source is attached; unlike playHlsStream
            // and playMpegStream, this path does not seek to startPosition.
            if (this.canPlay) {
                this.player.setMediaSource(mediaSource);
                this.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        ScreenPlayer currentPlayer = this.player;
        // The field is set to null after release, so callers can test player against null to know
        // whether one exists.
        if (currentPlayer != null) {
            currentPlayer.stop();
            this.player.release();
            this.player = null;
        }
    }

    public final void hideControls() {
        try {
            // hideScheduled is cleared because no hide is pending once the controls are gone.
            this.keepControls = true;
            this.hideScheduled = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetPlaybackState() {
        // Returns to normal speed: clears both seek directions and speed flags, sets playbackSpeed
        // to 1x, re-arms both reset flags so the next speed press starts at 2x, hides the speed
        // badge, and posts tick task code 4 after 150 ms.
        seekingForward = false;
        seekingBackward = false;

        new Handler().postDelayed(new PlayerTickTask(this, 4), 150L);

        playbackSpeed = speed1x;
        forwardSpeedReset = true;
        backwardSpeedReset = true;
        fastForwarding = false;
        rewinding = false;

        hidePlaybackSpeed();
    }

    public final void fillMissingInfo() {
        try {
            // Overview text is always cleared; year, genre and rating are filled only when empty.
            movieOverview = "";

            if (movieYear.equals("") || movieYear.equals(null)) {
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    movieYear = getResources().getString(R.string.no_information);
                } else {
                    // Keeps the first four characters, so 2014-06-20 becomes 2014; a year shorter
                    // than four characters throws, and the catch then skips the genre and rating
                    // steps.
                    movieYear = year.substring(0, 4);
                }
            }

            if (movieGenre.equals("") || movieGenre.equals(null)) {
                movieGenre = getResources().getString(R.string.no_information);
            }

            if (movieCast.equals("") || movieCast.equals(null)) {
                movieCast = "";
            }

            if (movieRating.equals("") || movieRating.equals(null)) {
                // Rating goes through fillMissingRating, which also treats null, the text null and
                // n/a as missing.
                fillMissingRating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveProgressAndFinish() {
        try {
            // closing is set before any step that can throw.
            closing = true;

            String title = movieName;
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();

            // Progress is keyed by movieName: an existing row gets its time updated, a new row
            // stores position and duration as strings. Example: 754000 ms into a 5400000 ms movie
            // stores 754000 and 5400000; a negative duration saves nothing.
            if (duration >= 0) {
                if (resumeDatabase.getNames().contains(title)) {
                    resumeDatabase.updateTime(title, String.valueOf(currentPosition));
                } else {
                    resumeDatabase.insertRecord(title, String.valueOf(currentPosition),
                            String.valueOf(player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // finish runs after the catch, so the activity closes even when the player or database is
        // missing.
        finish();
    }

    public final void fillMissingRating() {
        try {
            // Null, the text null, empty and n/a (any case) are all replaced by the no_information
            // string.
            if (movieRating == null || movieRating.equals("null") || movieRating.isEmpty()
                    || movieRating.equalsIgnoreCase("n/a")) {
                movieRating = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onBackwardSpeedClick() {
        try {
            // The first press after a reset goes through resetPlaybackState, so the cycle starts
            // at 1x; the flag stays false until the next reset.
            if (backwardSpeedReset) {
                resetPlaybackState();
                backwardSpeedReset = false;
            }

            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            speedImage.setBackgroundResource(R.drawable.backward_playback);

            // Cycle 1x, 2x, 4x, 8x, 16x, 32x, then back to 2x; only the step from 1x sets
            // rewinding and posts backwardSpeedTask after 300 ms, and later presses only change
            // playbackSpeed, which backwardPlaybackTick maps to its step.
            if (playbackSpeed == speed1x) {
                setPlaybackSpeed(speed2x);
                rewinding = true;
                new Handler().postDelayed(backwardSpeedTask, 300L);
            } else if (playbackSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (playbackSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (playbackSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (playbackSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (playbackSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onForwardSpeedClick() {
        try {
            if (forwardSpeedReset) {
                resetPlaybackState();
                forwardSpeedReset = false;
            }

            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            speedImage.setBackgroundResource(R.drawable.forward_playback);

            // Same cycle as the backward button; only the step from 1x sets fastForwarding and
            // posts forwardSpeedTask after 300 ms.
            if (playbackSpeed == speed1x) {
                setPlaybackSpeed(speed2x);
                fastForwarding = true;
                new Handler().postDelayed(forwardSpeedTask, 300L);
            } else if (playbackSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (playbackSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (playbackSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (playbackSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (playbackSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPlaybackSpeed(float speed) {
        // Without a player the new speed is not stored.
        if (player == null) {
            return;
        }

        playbackSpeed = speed;

        // 1x sets the label and posts tick task code 1 after 1500 ms without showing the badge;
        // every higher speed sets speedIsNormal false and shows the badge.
        if (speed == speed1x) {
            speedText.setText(" x 1");
            new Handler().postDelayed(new PlayerTickTask(this, 1), 1500L);
        } else if (speed == speed2x) {
            speedIsNormal = false;
            speedText.setText(" x 2");
            showPlaybackSpeed();
        } else if (speed == speed4x) {
            speedIsNormal = false;
            speedText.setText(" x 4");
            showPlaybackSpeed();
        } else if (speed == speed8x) {
            speedIsNormal = false;
            speedText.setText(" x 8");
            showPlaybackSpeed();
        } else if (speed == speed16x) {
            speedIsNormal = false;
            speedText.setText(" x 16");
            showPlaybackSpeed();
        } else if (speed == speed32x) {
            speedIsNormal = false;
            speedText.setText(" x 32");
            showPlaybackSpeed();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The speed buttons step the speed cycle, and next and previous choose their list
            // source by playbackMode.
            switch (view.getId()) {
                case R.id.backward_icon:
                    onBackwardSpeedClick();
                    break;

                case R.id.forward_icon:
                    onForwardSpeedClick();
                    break;

                case R.id.movie_back:
                    showExitDialog();
                    break;

                case R.id.movie_favourite:
                    toggleFavourite();
                    break;

                case R.id.next_icon:
                    if (playbackMode.equals("abnormal")) {
                        playNextAbnormalMovie();
                    } else {
                        playNextMovie();
                    }
                    break;

                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;

                case R.id.prev_icon:
                    if (playbackMode.equals("abnormal")) {
                        playPreviousAbnormalMovie();
                    } else {
                        playPreviousMovie();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before the activity attaches to it, so
        // resources come from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.applyLocale(this);

        // The TV flag picks which player layout is inflated.
        setContentView(AppConstants.isTv ? R.layout.activity_exo_new_movies_player_tv
                : R.layout.activity_exo_m3u_movies_player);

        // Use the saved language, otherwise look it up from the device address
        boolean hasLanguage = false;
        try {
            // language keeps its default of en unless a non-empty saved tag is found.
            String languageTag = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
            if (languageTag != null && !languageTag.isEmpty()) {
                language = languageTag;
                hasLanguage = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasLanguage) {
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }

                // The lookup request uses the current macAddress value, has its own retry policy
                // and no caching, and hands results to M3uMovieInfoListener codes 3 and 4.
                Request3 request = new Request3(0, "https://lookup.example/mdb/api/ip-info?mac=" + macAddress,
                        new M3uMovieInfoListener(this, 3), new M3uMovieInfoListener(this, 4));

                request.retryPolicy = new RetryPolicy(8000, 1);
                request.shouldCache = false;
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            menuOptionsLayout = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptionsLayout = (LinearLayout) findViewById(R.id.info_options_1);

            ImageView leftIcon = (ImageView) findViewById(R.id.m_icon_iv);
            TextView leftText = (TextView) findViewById(R.id.m_options_tv);
            ImageView rightIcon = (ImageView) findViewById(R.id.i_icon_iv);
            TextView rightText = (TextView) findViewById(R.id.i_info_tv);

            // Option layouts get OptionsClickListener codes 0 and 1 and focus listeners given
            // their own icon and text views.
            menuOptionsLayout.setOnClickListener(new OptionsClickListener(this, 0));
            infoOptionsLayout.setOnClickListener(new OptionsClickListener(this, 1));

            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(leftIcon, leftText, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(rightIcon, rightText, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        trackPrefs = getSharedPreferences("App_Tracks_Pref", 0);
        // jumpInterval is read here so that seekForward and seekBackward use the saved choice from
        // the first key press.
        this.jumpInterval = trackPrefs.getInt("Jump_Interval_Position", 0);

        // A true USE_GET gives method 0 and anything else gives 1.
        this.requestMethod = !getSharedPreferences("Banner_Time_Pref", 0).getBoolean("USE_GET", false) ? 1 : 0;

        username = AppConstants.username;
        password = AppConstants.password;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.timeFormatter = new TimeFormatter(8);

        this.startPosition = 0L;

        HomeActivity.enterFullscreen(this);

        try {
            // Takes the first address from NetworkUtils with colons replaced by spaces; any
            // failure leaves macAddress null.
            this.macAddress = NetworkUtils.getMacAddresses(this)[0].replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // decryptKey is derived once per onCreate and left null if CipherUtil throws.
            this.decryptKey = CipherUtil.decrypt(this.encryptedKey, this.keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.vodQuality = (ImageView) findViewById(R.id.vod_quality);

        this.playerLogo = (ImageView) findViewById(R.id.logo_in_player);
        this.playerLogo.setVisibility(View.GONE);

        speedText = (TextView) findViewById(R.id.playback_speed);
        speedImage = (ImageView) findViewById(R.id.playback_speed_img);
        // The speed badge starts hidden and appears only when a speed above 1x is set.
        hidePlaybackSpeed();

        timeBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        this.timeBar.setOnFocusChangeListener(new FocusChangeHandler(3, this));

        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startDurationText = (TextView) findViewById(R.id.start_duration);
        endDurationText = (TextView) findViewById(R.id.end_duration);
        seekLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        // The seek overlay starts hidden, so the first seek takes the branch that posts seekTask.
        seekLayout.setVisibility(View.GONE);
        seekText = (TextView) findViewById(R.id.sec_forward);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);

        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        backwardIcon = (ImageView) findViewById(R.id.backward_icon);

        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);

        // Up from each control and option layout goes to the time bar, left and right on the bar
        // keep focus there, and the row ends link to the option layouts: right from next to menu
        // options and left from prev to info options.
        this.timeBar.setNextFocusDownId(R.id.play_pause_icon);
        this.timeBar.setNextFocusLeftId(R.id.progressBar);
        this.timeBar.setNextFocusRightId(R.id.progressBar);
        this.playPauseIcon.setNextFocusUpId(R.id.progressBar);
        this.nextIcon.setNextFocusUpId(R.id.progressBar);
        this.prevIcon.setNextFocusUpId(R.id.progressBar);
        this.forwardIcon.setNextFocusUpId(R.id.progressBar);
        this.backwardIcon.setNextFocusUpId(R.id.progressBar);
        this.menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        this.infoOptionsLayout.setNextFocusUpId(R.id.progressBar);

        this.nextIcon.setNextFocusRightId(R.id.menu_options_1);
        this.menuOptionsLayout.setNextFocusLeftId(R.id.next_icon);
        this.prevIcon.setNextFocusLeftId(R.id.info_options_1);
        this.infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);

        // Keys on the time bar go to ControlKeyListener code 5.
        this.timeBar.setOnKeyListener(new ControlKeyListener(this, 5));

        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Both highlight flags start true, so the first seek key in each direction restores the
        // plain icon backgrounds once.
        this.forwardIconHighlighted = true;
        this.backwardIconHighlighted = true;
        this.hideScheduled = false;
        this.initialized = true;
        this.forwardStep = 10;
        this.backwardStep = 10;
        this.keyPressCount = 0;
        this.forwardSeekOffset = 0;
        this.backwardSeekOffset = 0;
        this.seekingForward = false;
        this.seekingBackward = false;
        this.firstStart = true;
        this.orgName = "";
        // canPlay is true before prepareMediaSource runs below, so the first source is attached.
        this.canPlay = true;
        // controlsReady starts false, so a D-pad seek while the controls are visible first only
        // refreshes them.
        this.controlsReady = false;
        this.genre = "";
        this.year = "";
        this.streamId = "";
        this.age = "";
        this.actor = "";
        this.director = "";
        this.rating = "";
        this.counter = 0;

        // The mode defaults to normal and is replaced from NormalOrAbnormal later in onCreate,
        // after the first source is prepared.
        this.playbackMode = "normal";

        this.favouritesStore = new ApiClient(this);
        this.historyStore = new CategoryStore(this);

        String userAgent = AppConstants.userAgent;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        this.screenHeight = windowManager.getDefaultDisplay().getHeight();
        CommonHelpers.logValue(new StringBuilder("Height: "), this.screenHeight, "ExoNewMoviesPlayerAct");

        int height = this.screenHeight;
        // Heights from 1001 to 1399 snap to 1080 and from 651 to 799 to 720. Example: 1200 becomes
        // 1080, while 900 stays 900.
        if (height > 1000 && height < 1400) {
            this.screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            this.screenHeight = 720;
        }

        this.screenWidth = windowManager.getDefaultDisplay().getWidth();
        CommonHelpers.logValue(new StringBuilder("Width: "), this.screenWidth, "ExoNewMoviesPlayerAct");

        int width = this.screenWidth;
        // Widths from 1851 to 1999 snap to 1920 and from 1201 to 1349 to 1280.
        if (width > 1850 && width < 2000) {
            this.screenWidth = 1920;
        } else if (width > 1200 && width < 1350) {
            this.screenWidth = 1280;
        }

        new MenuController(this);
        this.largeScreen = MenuController.isLargeScreen(displayMetrics);

        try {
            SharedPreferences mPref = getSharedPreferences("SubtitleColors", 0);
            // Defaults are written once; IsSubtitleSet set to good marks them as stored, so later
            // launches keep whatever values are there.
            if (!mPref.getString("IsSubtitleSet", "").equals("good")) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString("forgroundColor", "#FCE4EC");
                editor.putString("backgroundColor", "#00000000");
                editor.putString("windowColor", "#00000000");
                editor.putInt("fontSize", 0);
                editor.putInt("edgeType", 0);
                editor.putString("edgeColor", "#FCE4EC");
                editor.putString("IsSubtitleSet", "good");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each stored colour must parse with Color.parseColor, since the style is built outside
        // any try.
        SharedPreferences colorPrefs = getSharedPreferences("SubtitleColors", 0);

        String foregroundColor = colorPrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = colorPrefs.getString("backgroundColor", "#00000000");
        String windowColor = colorPrefs.getString("windowColor", "#00000000");
        int edgeType = colorPrefs.getInt("edgeType", 0);
        String edgeColor = colorPrefs.getString("edgeColor", "#FCE4EC");
        int fontSize = colorPrefs.getInt("fontSize", 0);

        this.playerView = (PlayerView) findViewById(R.id.playerView);
        // The built-in controller is turned off; this activity's layout and key handling drive
        // playback.
        this.playerView.setUseController(false);
        this.subtitleView = this.playerView.getSubtitleView();
        // Subtitles start hidden.
        this.subtitleView.setVisibility(View.GONE);
        this.subtitleView.setStyle(new CaptionStyle(Color.parseColor(foregroundColor),
                Color.parseColor(backgroundColor), Color.parseColor(windowColor), edgeType,
                Color.parseColor(edgeColor), null));
        CommonHelpers.logNumber("onCreate: ", (this.screenWidth * 9) / 16, "ExoNewMoviesPlayerAct");

        // Sizes 0 to 4 map to 0.0533, 0.06, 0.07, 0.08 and 0.09 of the view height; any other
        // value keeps the view's default size.
        if (fontSize == 0) {
            this.subtitleView.setFractionalTextSize(0.0533f);
        } else if (fontSize == 1) {
            this.subtitleView.setFractionalTextSize(0.06f);
        } else if (fontSize == 2) {
            this.subtitleView.setFractionalTextSize(0.07f);
        } else if (fontSize == 3) {
            this.subtitleView.setFractionalTextSize(0.08f);
        } else if (fontSize == 4) {
            this.subtitleView.setFractionalTextSize(0.09f);
        }

        try {
            this.dayText = (TextView) findViewById(R.id.vod_day);
            this.dateText = (TextView) findViewById(R.id.vod_date);
            this.timeText = (TextView) findViewById(R.id.vod_time);
            Calendar instance = Calendar.getInstance();
            // Day name, day with month name and year, and 24-hour time in the default locale;
            // these are shown now, and clockTask is posted after 20 s.
            this.dayFormat = new SimpleDateFormat("EEEE");
            this.dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            this.timeFormat = new SimpleDateFormat("HH:mm");
            this.dayText.setText(this.dayFormat.format(instance.getTime()));
            this.dateText.setText(this.dateFormat.format(instance.getTime()));
            this.timeText.setText(this.timeFormat.format(instance.getTime()));
            new Handler().postDelayed(this.clockTask, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.resumeDatabase == null) {
            // The progress database is created once, and saveProgressAndFinish depends on it.
            this.resumeDatabase = new RecentDatabase(this, 0);
        }
        try {
            // Each optional extra keeps its default when absent; if getExtras returns null, the
            // first containsKey throws and the catch skips the rest of this block.
            this.movieUrl = getIntent().getStringExtra("url");

            if (getIntent().getExtras().containsKey("name")) {
                this.movieName = getIntent().getStringExtra("name");
            } else {
                this.movieName = "";
            }

            this.description = getIntent().getStringExtra("description");

            if (getIntent().getExtras().containsKey("mIndex")) {
                this.movieIndexValue = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                this.categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
            if (getIntent().getExtras().containsKey("streamId")) {
                this.streamId = getIntent().getExtras().getString("streamId");
            }
            if (getIntent().getExtras().containsKey("mGenre")) {
                this.genre = getIntent().getExtras().getString("mGenre");
            }
            if (getIntent().getExtras().containsKey("mYear")) {
                this.year = getIntent().getExtras().getString("mYear");
            }
            if (getIntent().getExtras().containsKey("age")) {
                this.age = getIntent().getExtras().getString("age");
            }
            if (getIntent().getExtras().containsKey("mActor")) {
                this.actor = getIntent().getExtras().getString("mActor");
            }
            if (getIntent().getExtras().containsKey("mDirector")) {
                this.director = getIntent().getExtras().getString("mDirector");
            }
            if (getIntent().getExtras().containsKey("mRating")) {
                this.rating = getIntent().getExtras().getString("mRating");
            }
            if (getIntent().getExtras().containsKey("panelCategory")) {
                this.panelCategory = getIntent().getExtras().getString("panelCategory");
            }
            if (getIntent().getExtras().containsKey("isMovieResume")) {
                this.isMovieResume = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                this.isMovieResume = false;
            }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                this.isMovieFromStart = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else {
                this.isMovieFromStart = false;
            }
            if (getIntent().getExtras().containsKey("tmdbIdIs")) {
                this.tmdbId = getIntent().getStringExtra("tmdbIdIs");
            } else {
                this.tmdbId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.movieNameText = (TextView) findViewById(R.id.player_vod_name);
        // This check is outside any try, so onCreate gets past it only when the intent carries
        // extras.
        if (getIntent().getExtras().containsKey("orgName")) {
            this.movieNameText.setText(getIntent().getStringExtra("orgName"));
            this.orgName = getIntent().getStringExtra("orgName");
        } else {
            this.movieNameText.setText("");
            this.orgName = "";
        }

        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            this.vodOrSeries = getIntent().getStringExtra("vodOrSeries");
        } else {
            this.vodOrSeries = "vod";
        }
        try {
            this.logo = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tick task code 5 is posted one second after setup.
        new Handler().postDelayed(new PlayerTickTask(this, 5), 1000L);

        // The first source is prepared only after playerView is found and canPlay is set, which
        // initPlayer and the attach check rely on.
        prepareMediaSource(this.movieUrl);

        this.timeBar.setPosition(0L);
        // Progress updates start 500 ms after the time bar is set to zero.
        this.handler.postDelayed(this.progressTask, 500L);

        this.timeBar.addListener(new SeekListener(this, 1));

        try {
            // Each control icon gets a ControlKeyListener with its own code, from prev at 0 to
            // next at 4.
            this.prevIcon.setOnKeyListener(new ControlKeyListener(this, 0));
            this.backwardIcon.setOnKeyListener(new ControlKeyListener(this, 1));
            this.playPauseIcon.setOnKeyListener(new ControlKeyListener(this, 2));
            this.forwardIcon.setOnKeyListener(new ControlKeyListener(this, 3));
            this.nextIcon.setOnKeyListener(new ControlKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 1));

        try {
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                // The mode comes from the intent when present, with normal as the fallback for a
                // null value.
                this.playbackMode = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The time bar takes initial focus, so the first D-pad presses start from it.
        this.timeBar.requestFocus();

        // Order matters: ids first, then items built from them, then the saved size applied to
        // playerView, which is already bound.
        initScreenSizeIds();
        buildScreenSizeList();
        loadScreenSizeMode();

        // The info lookup searches by the display name orgName, not by movieName.
        fetchMovieInfo(AppConstants.movieInfoUrl, orgName);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            // Back works in three levels: an active speed mode is ended through togglePlayPause,
            // visible controls are hidden, and only otherwise is the exit dialog shown.
            if (this.speedImage.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);

                // Paused and playing both end with hidden controls, keepControls set and
                // hideScheduled cleared.
                if (this.player != null && !this.player.isPlaying()) {
                    this.keepControls = true;
                    this.hideScheduled = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        if (i == KeyEvent.KEYCODE_DPAD_DOWN || i == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
            // When one of the five control icons has focus, the key is consumed here without
            // toggling playback.
            if (this.playPauseIcon.isFocused() || this.nextIcon.isFocused() || this.prevIcon.isFocused()
                    || this.forwardIcon.isFocused() || this.backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleBackwardKey();
        } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT || i == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            handleForwardKey();
        } else if (i == KeyEvent.KEYCODE_MEDIA_REWIND) {
            handleBackwardKey();
        } else if (i == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (i == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                // MEDIA_PLAY acts only when paused and MEDIA_PAUSE only when playing; unlike
                // togglePlayPause, neither resets speed mode.
                if (!this.player.isPlaying()) {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(true);
                        this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        this.hideScheduled = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (this.player.isPlaying()) {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(false);
                        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.keepControls = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (i == KeyEvent.KEYCODE_MEDIA_NEXT) {
            if (playbackMode.equals("abnormal")) {
                playNextAbnormalMovie();
            } else {
                playNextMovie();
            }
        } else if (i == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (playbackMode.equals("abnormal")) {
                playPreviousAbnormalMovie();
            } else {
                playPreviousMovie();
            }
        }
        // Every key other than back and the consumed center case is also passed to super.onKeyDown
        // after being handled here.
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onDestroy() {
        // closing is set before the player is released.
        this.closing = true;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // A center key-up is consumed whatever view has focus.
        if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // canPlay is cleared first, so any prepare call made while paused builds a player
            // without attaching a source.
            this.canPlay = false;
            resetPlaybackState();
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            // Playback restarts from the beginning of the source, since prepareMediaSource does
            // not seek; the pause icon is set and the controls are hidden first.
            this.canPlay = true;
            resetPlaybackState();
            Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
            this.controlsLayout.setVisibility(View.GONE);
            this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            prepareMediaSource(this.movieUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // canPlay is also set here, covering a resume that does not pass through onRestart; no
        // source is prepared on this path.
        this.canPlay = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
