/*
 * Plays one movie or episode full screen. onCreate reads the launch extras and stored preferences,
 * builds the player through playStream, wires the D-pad focus map and key listeners, restores the
 * resize mode and requests metadata for the current item. The forward and rewind methods do not
 * call the player's seek; they move a preview position anchored at baseSeekPosition. That preview
 * state (step totals, targets and direction flags) is shared by the two static speed methods,
 * seekForwardStep and rewindByStep, and the overlay is driven by tasks posted on handlers. Next
 * and previous walk one of several lists chosen by panelCategory and normalOrAbnormal, then either
 * load the item on a background thread or relaunch this activity with new extras after saving the
 * watch position. The player is released in onPause and rebuilt in onRestart, and autoPlay decides
 * whether a freshly built source is attached and started.
 */
package com.jalvorio.modernz;

import app.core.HttpDataSourceFactory;
import app.core.Assertions;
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

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ApiClient;
import app.core.ApiRequest;
import app.core.Request;
import app.core.AppConfig;
import app.core.BandwidthMeterImpl;
import app.core.BaseActivity;
import app.core.CaptionStyle;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.Channel;
import app.core.MovieListState;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ClickDispatcher;
import app.core.CommonHelpers;
import app.core.Base64Alphabets;
import app.core.LocaleHelper;
import app.core.DialogButtonListener4;
import app.core.EmptyTrustManager;
import app.core.ExoMoviesKeyListener;
import app.core.FavMoviesDbHelper;
import app.core.FocusChangeHandler;
import app.core.HeaderedApiRequest;
import app.core.Format;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.RequestQueue;
import app.core.FocusColorListener6;
import app.core.ListLoadTask;
import app.core.LoadControlFactory;
import app.core.LogHelper;
import app.core.MediaItemBuilder2;
import app.core.MediaItemSource;
import app.core.Format;
import app.core.MenuController;
import app.core.MovieLoadTask;
import app.core.NetworkUtils;
import app.core.IndexPointer;
import app.core.OptionsClickListener;
import app.core.PlaybackTask;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.Callback3;
import app.core.PlayerEventListener6;
import app.core.RecentDatabase;
import app.core.RemoteMediaSource;
import app.core.RetryPolicy;
import app.core.ResponseListener3;
import app.core.SeekListener;
import app.core.BackgroundSyncTask;
import app.core.CodeModeTable;
import app.core.VodItem;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.TrackKey;
import app.core.ConfigOption;
import app.core.ScreenPlayer;
import app.core.MediaSourceFactory;

/**
 * Activity for managing new movies player.
 */
public class ExoNewMoviesPlayerActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;

    public PlayerView playerView;
    public ScreenPlayer player;
    public SubtitleView subtitleView;
    public ArrayList trackNames;
    public ArrayList groupIndexes;
    public ArrayList trackIndexes;
    /**
     * Opened in onCreate from the "App_Tracks_Pref" store. Only its "Jump_Interval_Position" entry
     * is read in this class, and it feeds selectedJumpIntervalPosition.
     */
    public SharedPreferences trackPrefs;
    public final String audioTrackPref = "AudioTrackPref";
    public final String subtitleTrackPref = "SubtitleTrackPref";
    public int selectedAudioTrack = 0;
    public int selectedSubtitleTrack = 0;
    /**
     * Index into screenSizeOptions chosen by loadScreenSizeSelection. The same number is passed to
     * playerView.setResizeMode, so it doubles as the resize mode constant.
     */
    public int selectedScreenSize = 0;
    public int jumpIntervalSeconds = 15;
    /**
     * A value of 0 selects the accelerating step, which gives 10, 30, 60 or 120 seconds depending
     * on skipStreak. Values 1 to 7 select a fixed step of 5, 10, 30, 60, 180, 300 or 600 seconds
     * in seekForwardStep and rewindByStep. Any other value leaves the previous step size in place.
     */
    public int selectedJumpIntervalPosition = 0;

    /**
     * Created in initPlayer and handed to the player builder. applyTrackSelection later changes
     * overrides on this same object, so it must be the instance the current player was built with;
     * each rebuild replaces it.
     */
    public PlayerEventListener6 trackSelector;

    public LinearLayout menuOptions, infoOptions;

    public TextView startDurationText, endDurationText, secondsForwardText, channelResolutionText;
    public TextView nameText, speedLabel;
    public TextView dayText, dateText, timeText;
    public ImageView playbackSpeedIcon;
    public ImageView playPauseIcon, nextIcon, prevIcon, forwardIcon, backwardIcon;
    public ImageView logoImage;
    public ImageView vodQualityIcon;
    /**
     * Both focus flags start true in onCreate. The first forward or rewind key press swaps the
     * highlight drawables and clears the flag, so that swap happens at most once per direction for
     * the life of the activity.
     */
    public boolean isForwardFocused;
    public boolean isBackwardFocused;
    /**
     * Set by showControls and cleared by hideControls and the pause paths. showControls uses it
     * together with the layout visibility to tell a refresh of an already shown bar from a fresh
     * show.
     */
    public boolean isControlsVisible;
    /**
     * Set to false in onCreate. While it is false, a forward or rewind key pressed with the
     * control bar already visible only calls showControls and does not step the preview.
     */
    public boolean controlsActive;
    public boolean resumeOnFocus;
    public boolean speedTextHidden;
    public SimpleDateFormat dayFormat, dateFormat, timeFormat;
    public LinearLayout seekControlLayout;
    /**
     * Both are snapshots of ChannelRegistry taken in onCreate. Navigation updates the registry's
     * currentMovie so that a relaunched activity picks up the new item from there.
     */
    public MovieListState currentCategory;
    public VodItem currentMovie;
    public String movieName, originalName;
    public String currentTitle;
    public String streamUrl, vodOrSeries;
    public int movieId = 0;
    public int categoryIndex;
    /**
     * Position of the playing item in whichever list panelCategory or the actor list selects. Next
     * and previous change it by one and send it on as the "mIndex" extra when relaunching.
     */
    public int movieIndex;
    /**
     * Records the kind of media source the last play call built, set to one of the three stream
     * type constants below.
     */
    public String streamTypeName = "videoextractor";
    public final String hlsStreamType = "hlsvideo";
    public final String dashStreamType = "dashvideo";
    public final String mpegStreamType = "mpegvideo";
    /**
     * The value "abnormal" routes next and previous to ActorDetailActivity.actorList instead of
     * the panel lists. The value is carried into every relaunch and into the VLC hand-over.
     */
    public String normalOrAbnormal;
    /**
     * Defaults to true when the launch extra is missing. Combined with the "all" panel, it makes
     * navigation walk ChannelRegistry.vbList instead of the category's own items.
     */
    public boolean fromOldSection;
    /**
     * Gates attaching the media source in the three play methods. It is cleared in onPause and set
     * again in onRestart and onResume, so a stream built while the activity is pausing is never
     * started.
     */
    public boolean autoPlay;
    public boolean resumeMovie;
    public boolean startFromBeginning, initialized;
    /**
     * Compared with localized string resources (all, collection, history) to choose the list that
     * next and previous walk. A null value makes both methods return without doing anything.
     */
    public String panelCategory;
    public FavMoviesDbHelper favouritesStore;
    public FavMoviesDbHelper historyStore;
    public String favouriteLabel;
    public final String nextMovieAction = "nextmovie";
    public final String previousMovieAction = "previousmovie";
    /**
     * Only one loader is kept. Each navigation step cancels the previous loader before starting a
     * new thread with a fresh one.
     */
    public MovieLoadTask nextMovieLoader;
    /**
     * Set when the watch position is saved and when the activity is destroyed.
     */
    public boolean stopRequested;
    public RecentDatabase watchHistory = null;
    /**
     * Sent as the "series" extra on the switch to the VLC player, but only if the incoming intent
     * carried that key.
     */
    public final ArrayList<String> seriesPlaylist = new ArrayList<>();
    public String seasonName;
    public String commandValue = "";
    public int seasonNumber;
    public int episodeIndex;
    public int movieLanguage;
    /**
     * Defaults to "en". onCreate replaces it with the stored language preference when that is
     * non-empty, and fetchMovieDetails sends it as the iso_code parameter.
     */
    public String subtitleLanguage = "en";
    public String macAddress;
    public String encryptedMac;
    /**
     * Set by dequeueDownload when it starts a task. While it is true, further queued keys wait.
     */
    public boolean downloadRunning;
    /**
     * Page ranges waiting to be loaded. dequeueDownload reads only the head entry, and
     * queueDownload skips keys that are equal to one already present.
     */
    public final ArrayList<TrackKey> downloadQueue = new ArrayList<>();
    public ListLoadTask downloadTask;
    /**
     * Filled by fillSkipOptions with the values 0 to 4. buildScreenSizeOptions turns each value
     * into one screen size option.
     */
    public final Vector<Integer> skipOptions = new Vector<>();
    public final Vector<IndexPointer> screenSizeOptions = new Vector<>();
    public long lastSkipTime = 0L;
    /**
     * In the accelerating jump mode, presses less than 500 ms apart, measured with
     * elapsedRealtime, count toward the same streak. A longer gap resets the streak.
     */
    public final long skipCooldown = 500L;
    public String pendingSubtitle;

    /**
     * Seconds moved per preview step. The key handlers set these from the jump interval setting,
     * and the speed methods set them from the playback speed.
     */
    public int backwardStepSeconds = 10;
    public int forwardStepSeconds = 10;
    /**
     * Counts consecutive quick presses in jump mode 0. Both directions share this one counter.
     */
    public int skipStreak = 0;

    /**
     * First posted 20 seconds after onCreate fills the day, date and time labels.
     */
    public final PlaybackTask clockRunnable = new PlaybackTask(this, 6);

    public String pendingSeekText = "";
    public RequestQueue requestQueue;
    /**
     * The only Handler kept in a field; progressRunnable is posted on it 500 ms after playback is
     * first requested. Other delayed tasks are posted on new Handler instances created at the call
     * site.
     */
    public final Handler handler = new Handler();
    public final PlaybackTask progressRunnable = new PlaybackTask(this, 7);
    public final PlaybackTask seekRunnable = new PlaybackTask(this, 8);
    /**
     * Cleared just before seekRunnable is posted, which happens each time the seek overlay goes
     * from hidden to visible.
     */
    public boolean seekRunnableActive = false;
    /**
     * forwardSpeedActive and backwardSpeedActive are set when a speed ramp first leaves 1x. A step
     * key press or resetPlaybackState clears both.
     */
    public boolean forwardSpeedActive = false;
    public boolean backwardSpeedActive = false;
    /**
     * When true, the control bar stays up. Pausing sets it and a fresh showControls clears it.
     */
    public boolean keepControlsVisible = false;

    /**
     * Posted 200 ms after showControls reveals the bar. Later refreshes only move
     * controlsShownTime forward.
     */
    public final PlaybackTask uiHideRunnable = new PlaybackTask(this, 0);
    public long controlsShownTime;
    /**
     * controlsShownTime and lastActionTime are uptimeMillis stamps, refreshed on every bar refresh
     * and every preview step respectively.
     */
    public long lastActionTime;
    /**
     * Start offset in ms. onCreate sets it to 0, and only playHlsStream and playMpegStream seek to
     * it, and only when it is positive.
     */
    public long resumePosition;
    /**
     * Anchor of the seek preview in ms. Each step adds a running total of seconds to this anchor
     * instead of to the live position, so repeated presses accumulate while the player itself
     * stays where it is.
     */
    public long baseSeekPosition;
    public long forwardTargetPosition = 0L;
    /**
     * Last previewed targets in ms, left unclamped. They may go past the duration or below zero
     * even though the bar and labels are clamped.
     */
    public long backwardTargetPosition = 0L;
    public boolean backwardSeeking;
    /**
     * Mark which direction is currently being previewed. When the direction changes, they decide
     * whether the anchor moves to the other direction's target or to the live position.
     */
    public boolean forwardSeeking;
    public boolean firstForward = true;
    /**
     * The first press of a speed ramp resets the speed state. After that the flag is cleared until
     * resetPlaybackState sets it again.
     */
    public boolean firstBackward = true;
    public boolean forwardActive;
    /**
     * Direction the preview moved last. backwardActive starts true, so the first forward step
     * anchors on the live position; after that, switching direction re-anchors on the other
     * direction's last target.
     */
    public boolean backwardActive = true;
    public int forwardStepTotal;
    /**
     * Seconds accumulated in the current direction. The forward total grows and the backward total
     * goes negative. Starting either direction zeroes the other total.
     */
    public int backwardStepTotal;

    public float playbackSpeed = 1.0F;
    // Position chosen in the speed list of the track dialog (ClickHandler3).
    public int speedPosition;
    /**
     * The speed ladder. These are exact powers of two, so the == comparisons used throughout match
     * exactly.
     */
    public final float normalSpeed = 1.0F;
    public final float doubleSpeed = 2.0F;
    public final float quadSpeed = 4.0F;
    public final float eightSpeed = 8.0F;
    public final float sixteenSpeed = 16.0F;
    public final float thirtyTwoSpeed = 32.0F;
    public final PlaybackTask forwardRunnable = new PlaybackTask(this, 2);
    public final PlaybackTask backwardRunnable = new PlaybackTask(this, 3);
    public DefaultTimeBar seekBar;
    public RelativeLayout playerControlsLayout;
    /**
     * Formats ms positions for the overlay and duration labels. The argument 8 is passed through
     * unchanged.
     */
    public TimeFormatter timeFormatter;

    /**
     * Holds MenuController.isLargeScreen for the display metrics.
     */
    public boolean scaledDensity;
    public int screenHeight;
    /**
     * Raw display size, snapped in onCreate to 720 or 1080 high and 1280 or 1920 wide when it
     * falls near those values.
     */
    public int screenWidth;

    public final TrustManager[] trustManagers = {new EmptyTrustManager(1)};
    public final String encryptionKey = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String encryptionIv = "REPLACE_WITH_KEY";

    public String responseTitle = "";
    public String ratingText = "";
    public String genreText = "";
    public String castText = "";
    public String plotText = "";
    /**
     * Metadata text. fetchMovieDetails clears these before each request (except directorText), and
     * fillMissingMetadata fills any that are still empty from the local item.
     */
    public String directorText = "";

    /** Moves the seek preview forward by a step that follows the current playback speed. */
    public static void seekForwardBySpeed(ExoNewMoviesPlayerActivity activity) {
        try {
            ScreenPlayer player = activity.player;
            if (player != null) {
                // Mark forward as the live direction and drop any backward total, so a later
                // rewind starts counting from zero.
                activity.forwardActive = true;
                activity.backwardStepTotal = 0;
                // The anchor changes only when the previous move was backward. It moves to the
                // backward preview target if one is showing, otherwise to the live position.
                // Example: a rewind preview at 40:00 followed by one forward call at 4x shows
                // 40:04.
                if (activity.backwardActive) {
                    if (activity.backwardSeeking) {
                        activity.baseSeekPosition = activity.backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.baseSeekPosition = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.backwardActive = false;
                }
                activity.forwardSeeking = true;
                activity.backwardSeeking = false;
                // The step in seconds equals the speed factor, and at 1x it is 0, so the preview
                // stays still. A speed outside the ladder keeps whatever step was set before.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.forwardStepSeconds = 0;
                } else if (speed == activity.doubleSpeed) {
                    activity.forwardStepSeconds = 2;
                } else if (speed == activity.quadSpeed) {
                    activity.forwardStepSeconds = 4;
                } else if (speed == activity.eightSpeed) {
                    activity.forwardStepSeconds = 8;
                } else if (speed == activity.sixteenSpeed) {
                    activity.forwardStepSeconds = 16;
                } else if (speed == activity.thirtyTwoSpeed) {
                    activity.forwardStepSeconds = 32;
                }
                // A hidden overlay is made visible and seekRunnable is posted 100 ms later. An
                // overlay that is already visible only has its action time refreshed.
                if (activity.seekControlLayout.getVisibility() == View.VISIBLE) {
                    activity.lastActionTime = SystemClock.uptimeMillis();
                } else {
                    activity.seekRunnableActive = false;
                    new Handler().postDelayed(activity.seekRunnable, 100L);
                    activity.lastActionTime = SystemClock.uptimeMillis();
                    activity.seekControlLayout.setVisibility(View.VISIBLE);
                }
                // Example: anchor 600000 ms, speed 8x, third call in a row; the total becomes 24 s
                // and the target 624000 ms.
                activity.forwardStepTotal += activity.forwardStepSeconds;
                long target = activity.baseSeekPosition + activity.forwardStepTotal * 1000;
                activity.forwardTargetPosition = target;
                // Past the end, the bar and labels are pinned to the duration and the remaining
                // time shows zero. forwardTargetPosition keeps the unclamped value.
                if (target > activity.player.getDuration()) {
                    activity.secondsForwardText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.seekBar.setPosition(activity.player.getDuration());
                    activity.startDurationText.setText(activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.endDurationText.setText("-00:00:00");
                } else {
                    activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.seekBar.setPosition(target);
                    activity.startDurationText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Moves the seek preview backward by a step that follows the current playback speed. */
    public static void seekBackwardBySpeed(ExoNewMoviesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                // Mirror of seekForwardBySpeed. It marks backward as live, zeroes the forward
                // total and re-anchors only when the last move was forward.
                activity.backwardActive = true;
                activity.forwardStepTotal = 0;
                if (activity.forwardActive) {
                    if (activity.forwardSeeking) {
                        activity.baseSeekPosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + activity.timeFormatter.formatTime(activity.baseSeekPosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.baseSeekPosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardActive = false;
                }
                activity.forwardSeeking = false;
                activity.backwardSeeking = true;
                // Same speed-to-step table as the forward method. At 1x the step is 0, so the
                // preview does not move.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.backwardStepSeconds = 0;
                } else if (speed == activity.doubleSpeed) {
                    activity.backwardStepSeconds = 2;
                } else if (speed == activity.quadSpeed) {
                    activity.backwardStepSeconds = 4;
                } else if (speed == activity.eightSpeed) {
                    activity.backwardStepSeconds = 8;
                } else if (speed == activity.sixteenSpeed) {
                    activity.backwardStepSeconds = 16;
                } else if (speed == activity.thirtyTwoSpeed) {
                    activity.backwardStepSeconds = 32;
                }
                if (activity.seekControlLayout.getVisibility() == View.VISIBLE) {
                    activity.lastActionTime = SystemClock.uptimeMillis();
                } else {
                    activity.seekRunnableActive = false;
                    new Handler().postDelayed(activity.seekRunnable, 100L);
                    activity.lastActionTime = SystemClock.uptimeMillis();
                    activity.seekControlLayout.setVisibility(View.VISIBLE);
                }
                // backwardStepTotal only decreases. Example: after three calls at 2x it is -6, and
                // an anchor of 90000 ms gives a target of 84000 ms.
                activity.backwardStepTotal -= activity.backwardStepSeconds;
                long target = activity.baseSeekPosition + activity.backwardStepTotal * 1000;
                activity.backwardTargetPosition = target;
                // At or before zero, the bar and labels show the start and the remaining time
                // shows zero. backwardTargetPosition keeps the negative value.
                if (target <= 0L) {
                    activity.secondsForwardText.setText("0:00 / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.seekBar.setPosition(0L);
                    activity.startDurationText.setText("00:00:00");
                    activity.endDurationText.setText("-00:00:00");
                } else {
                    activity.secondsForwardText.setText(activity.timeFormatter.formatTime(target) + " / " + activity.timeFormatter.formatTime(activity.player.getDuration()));
                    activity.seekBar.setPosition(target);
                    activity.startDurationText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText.setText("-" + activity.timeFormatter.formatTime(activity.player.getDuration() - target));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hands the current playback over to the VLC based player. */
    public static void switchToVlcPlayer(ExoNewMoviesPlayerActivity activity) {
        try {
            // Each optional extra is forwarded only if the incoming intent had that key. The value
            // sent is this activity's current field, so changes made during navigation, such as a
            // new movieIndex, carry over.
            Intent intent = new Intent(activity, VlcNewMoviesPlayerActivity.class);
            // getExtras() must be non-null. Without extras the first containsKey throws, the catch
            // swallows it, and no switch happens.
            Bundle extras = activity.getIntent().getExtras();
            if (extras.containsKey("cmd")) {
                intent.putExtra("cmd", activity.commandValue);
            }
            if (extras.containsKey("epPos")) {
                intent.putExtra("epPos", activity.episodeIndex);
            }
            if (extras.containsKey("seasonNo")) {
                intent.putExtra("seasonNo", activity.seasonNumber);
            }
            if (extras.containsKey("seasonNameNumberIs")) {
                intent.putExtra("seasonNameNumberIs", activity.seasonName);
            }
            if (extras.containsKey("series")) {
                intent.putStringArrayListExtra("series", activity.seriesPlaylist);
            }
            if (extras.containsKey("mIndex")) {
                intent.putExtra("mIndex", activity.movieIndex);
            }
            if (extras.containsKey("catIndex")) {
                intent.putExtra("catIndex", activity.categoryIndex);
            }
            // url and vId are always sent. description is always the fixed placeholder text,
            // whatever the item's description is.
            intent.putExtra("url", activity.streamUrl);
            intent.putExtra("vId", activity.movieId);
            intent.putExtra("description", "description");
            if (extras.containsKey("name")) {
                intent.putExtra("name", activity.movieName);
            }
            if (extras.containsKey("orgName")) {
                intent.putExtra("orgName", activity.originalName);
            }
            if (extras.containsKey("vodOrSeries")) {
                intent.putExtra("vodOrSeries", activity.vodOrSeries);
            }
            // The focus hint is forwarded as "natural", whatever value was received.
            if (extras.containsKey("sFocus")) {
                intent.putExtra("sFocus", "natural");
            }
            // panelCategory is forwarded when it was received, and is an empty string otherwise.
            intent.putExtra("panelCategory", extras.containsKey("panelCategory") ? activity.panelCategory : "");
            // Only the exact value "abnormal" is kept; any other value is normalised to "normal".
            if (activity.normalOrAbnormal.equals("abnormal")) {
                intent.putExtra("NormalOrAbnormal", "abnormal");
            } else {
                intent.putExtra("NormalOrAbnormal", "normal");
            }
            intent.putExtra("isFromOldSection", activity.fromOldSection);
            // Both start modes are cleared, so the VLC player starts with neither resume nor
            // start-from-beginning.
            intent.putExtra("isMovieResume", false);
            intent.putExtra("isMovieFromStart", false);
            activity.startActivity(intent);
            // finish() runs after startActivity, so this player is closed once the hand-over has
            // been requested.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against five markers. Because "adults" contains "adult", the
     * first test never decides anything on its own. A null category throws inside the try and the
     * method returns false.
     */
    public final boolean isAdultContent(String category) {
        try {
            return category.toLowerCase().contains("adults")
                    || category.toLowerCase().contains("adult") || category.toLowerCase().contains("xxx")
                    || category.toLowerCase().contains("18+") || category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets up the activity when it is created.
     *
     * @param savedInstanceState The saved instance state bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TimeFormatter is initialised with the context before any formatter instance is built
        // later in this method.
        TimeFormatter.initialize(this);
        // TV and handheld layouts must both define every view id looked up below.
        setContentView(AppConfig.isTv ? R.layout.activity_exo_new_movies_player_tv : R.layout.activity_exo_new_movies_player);
        boolean languageLoaded = false;
        try {
            // Language stored under "f2languageis". An empty value counts as not set and leads to
            // the network lookup below.
            String language = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
            if (language != null && !language.isEmpty()) {
                subtitleLanguage = language;
                languageLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languageLoaded) {
            // No stored language yet: ask the info service for it
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }
                Request languageRequest = new Request(0, "https://service.example/mdb/api/ip-info?mac=" + macAddress,
                        new ResponseListener3(this, 2), new ResponseListener3(this, 3));
                // Response caching is turned off, so every lookup goes to the network.
                languageRequest.retryPolicy = new RetryPolicy(8000, 1);
                languageRequest.shouldCache = false;
                requestQueue.add(languageRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            menuOptions = findViewById(R.id.menu_options_1);
            infoOptions = findViewById(R.id.info_options_1);
            ImageView menuIcon = findViewById(R.id.m_icon_iv);
            TextView menuText = findViewById(R.id.m_options_tv);
            ImageView infoIcon = findViewById(R.id.i_icon_iv);
            TextView infoText = findViewById(R.id.i_info_tv);
            // The options click listeners and focus colour listeners are told apart by their
            // index, 0 for menu and 1 for info.
            menuOptions.setOnClickListener(new OptionsClickListener(this, 0));
            infoOptions.setOnClickListener(new OptionsClickListener(this, 1));
            menuOptions.setOnFocusChangeListener(new FocusColorListener6(menuIcon, menuText, 0));
            infoOptions.setOnFocusChangeListener(new FocusColorListener6(infoIcon, infoText, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackPrefs = getSharedPreferences("App_Tracks_Pref", 0);
        // Jump interval setting, read once here, so a later change to the preference is not seen
        // until the activity is created again.
        selectedJumpIntervalPosition = trackPrefs.getInt("Jump_Interval_Position", 0);
        // Keeps the screen on and hides the status bar for the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) { actionBar.hide(); }
        timeFormatter = new TimeFormatter(8);
        // Zero means the first playStream below starts from the beginning.
        resumePosition = 0L;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat returnFormat = new SimpleDateFormat("dd. MMMM, yyyy");
        HomeActivity.enterFullscreen(this);
        try {
            String[] ip = NetworkUtils.getLocalAddresses(this);
            // Colons in the first local address become spaces. If the lookup fails, macAddress
            // stays null.
            macAddress = ip[0].replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptedMac = CipherUtil.encrypt(encryptionKey, encryptionIv.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        speedLabel = findViewById(R.id.playback_speed);
        playbackSpeedIcon = findViewById(R.id.playback_speed_img);
        // The speed label and icon stay hidden until a speed ramp leaves 1x.
        hidePlaybackSpeed();
        seekBar = findViewById(R.id.progressBar);
        // Focus changes on the seek bar are handled by FocusChangeHandler with index 4.
        seekBar.setOnFocusChangeListener(new FocusChangeHandler(4, this));
        playerControlsLayout = findViewById(R.id.player_controls_layout);
        startDurationText = findViewById(R.id.start_duration);
        endDurationText = findViewById(R.id.end_duration);
        seekControlLayout = findViewById(R.id.forward_backward_layout);
        // The seek overlay is hidden until the first preview step shows it.
        seekControlLayout.setVisibility(View.GONE);
        secondsForwardText = findViewById(R.id.sec_forward);
        channelResolutionText = findViewById(R.id.channel_resolution);
        vodQualityIcon = findViewById(R.id.vod_quality);
        logoImage = findViewById(R.id.logo_in_player);
        logoImage.setVisibility(View.GONE);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        nextIcon = findViewById(R.id.next_icon);
        prevIcon = findViewById(R.id.prev_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // D-pad focus map: up from any button or option goes to the seek bar, and left or right on
        // the bar stays on the bar. The ends of the button row lead to the menu and info options
        // and back.
        seekBar.setNextFocusDownId(R.id.play_pause_icon);
        seekBar.setNextFocusLeftId(R.id.progressBar);
        seekBar.setNextFocusRightId(R.id.progressBar);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptions.setNextFocusUpId(R.id.progressBar);
        infoOptions.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptions.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptions.setNextFocusRightId(R.id.prev_icon);
        // Key listeners are told apart by index: 5 for the seek bar, and 0 to 4 for the button row
        // set further down.
        seekBar.setOnKeyListener(new ExoMoviesKeyListener(this, 5));

        // The play drawable is shown until a toggle or restart switches it to pause.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);

        isForwardFocused = true;
        isBackwardFocused = true;
        isControlsVisible = false;
        resumeOnFocus = true;
        forwardStepSeconds = 10;
        backwardStepSeconds = 10;
        skipStreak = 0;
        forwardStepTotal = 0;
        backwardStepTotal = 0;
        forwardSeeking = false;
        backwardSeeking = false;
        // These reset the seek and speed state and the start flags. The step sizes and totals
        // match the field initializers.
        initialized = true;
        originalName = "";
        autoPlay = true;
        controlsActive = false;
        movieLanguage = 0;
        normalOrAbnormal = "normal";

        panelCategory = "";
        // ChannelRegistry.currentMovie must be set before launch. fetchMovieDetails at the end of
        // this method reads currentMovie.name outside any try.
        currentMovie = ChannelRegistry.currentMovie;
        currentCategory = ChannelRegistry.currentChannelCategory;
        favouritesStore = new FavMoviesDbHelper(this, 0);
        historyStore = new FavMoviesDbHelper(this, 1);
        // The favourite label reflects whether this channel id is already stored for the current
        // playlist key. onFavouriteClick uses it to choose between add and remove.
        if (favouritesStore != null && currentMovie != null) {
            if (favouritesStore.containsVodId(currentMovie.channelId, AppConfig.playlistKey)) {
                favouriteLabel = getResources().getString(R.string.remove_fav);
            } else {
                favouriteLabel = getResources().getString(R.string.add_fav);
            }
        }
        String userAgent = AppConfig.userAgent;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + metrics.density);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logBuilderInt(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");
        // Example: a reported height of 1200 is treated as 1080 and 768 as 720. Heights outside
        // both ranges are kept as reported.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logBuilderInt(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        // Widths between 1850 and 2000 become 1920, and widths between 1200 and 1350 become 1280.
        // Other widths are kept.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }
        new MenuController(this);
        scaledDensity = MenuController.isLargeScreen(metrics);
        try {
            SharedPreferences subtitleColorsPref = getSharedPreferences("SubtitleColors", 0);
            String subColor = "good";
            // Default subtitle colours are written only until the "IsSubtitleSet" marker equals
            // "good", so values the user changed later are never overwritten here.
            if (!(subtitleColorsPref.getString("IsSubtitleSet", "").equals(subColor))) {
                SharedPreferences.Editor subtitleColorsEditor = subtitleColorsPref.edit();
                subtitleColorsEditor.putString("forgroundColor", "#FCE4EC");
                subtitleColorsEditor.putString("backgroundColor", "#00000000");
                subtitleColorsEditor.putString("windowColor", "#00000000");
                subtitleColorsEditor.putInt("fontSize", 0);
                subtitleColorsEditor.putInt("edgeType", 0);
                subtitleColorsEditor.putString("edgeColor", "#FCE4EC");
                subtitleColorsEditor.putString("IsSubtitleSet", subColor);
                subtitleColorsEditor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read back after seeding. SharedPreferences apply() updates the in-memory values at once,
        // so the defaults are seen even on the first run.
        SharedPreferences subtitleColorsPref = getSharedPreferences("SubtitleColors", 0);
        String fColor = subtitleColorsPref.getString("forgroundColor", "#FCE4EC");
        String bgColor = subtitleColorsPref.getString("backgroundColor", "#00000000");
        String wColor = subtitleColorsPref.getString("windowColor", "#00000000");
        int edgeType = subtitleColorsPref.getInt("edgeType", 0);
        String edgeColor = subtitleColorsPref.getString("edgeColor", "#FCE4EC");
        int fontSize = subtitleColorsPref.getInt("fontSize", 0);
        playerView = findViewById(R.id.playerView);
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        // Stored colours must parse with Color.parseColor. This call is outside any try, so a bad
        // value throws out of onCreate.
        subtitleView.setStyle(new CaptionStyle(Color.parseColor(fColor), Color.parseColor(bgColor), Color.parseColor(wColor), edgeType, Color.parseColor(edgeColor), null));
        // Example: a width of 1920 gives 1080. The value is only logged.
        int mediaHeight = ((screenWidth * 9) / 16);
        CommonHelpers.logConcatenatedInt("onCreate: ", mediaHeight, "ExoNewMoviesPlayerAct");
        // Font size steps 0 to 4 map to fractions of the view height from 0.0533 to 0.09. Any
        // other stored value keeps the view's current size.
        if (fontSize == 0) {
            subtitleView.setFractionalTextSize(0.0533f);
        } else if (fontSize == 1) {
            subtitleView.setFractionalTextSize(0.06f);
        } else if (fontSize == 2) {
            subtitleView.setFractionalTextSize(0.07f);
        } else if (fontSize == 3) {
            subtitleView.setFractionalTextSize(0.08f);
        } else if (fontSize == 4) {
            subtitleView.setFractionalTextSize(0.09f);
        }
        try {
            dayText = findViewById(R.id.vod_day);
            dateText = findViewById(R.id.vod_date);
            timeText = findViewById(R.id.vod_time);
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            String day = dayFormat.format(calendar.getTime());
            String date = dateFormat.format(calendar.getTime());
            String time = timeFormat.format(calendar.getTime());
            dayText.setText(day);
            dateText.setText(date);
            timeText.setText(time);
            // The clock labels are filled now and clockRunnable first runs 20 seconds later.
            new Handler().postDelayed(clockRunnable, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (watchHistory == null) {
            // The history store is created only if no instance exists yet.
            watchHistory = new RecentDatabase(this, 1);
        }
        try {
            // Each block of extras is read in its own try, so a missing extras bundle skips that
            // block and the fields keep their defaults.
            if (getIntent().getExtras().containsKey("cmd")) { commandValue = getIntent().getExtras().getString("cmd"); }
            if (getIntent().getExtras().containsKey("epPos")) { episodeIndex = getIntent().getExtras().getInt("epPos"); }
            if (getIntent().getExtras().containsKey("seasonNo")) { seasonNumber = getIntent().getExtras().getInt("seasonNo"); }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) { seasonName = getIntent().getExtras().getString("seasonNameNumberIs"); }
        } catch (Exception e) { e.printStackTrace(); }
        try {
            if (getIntent().getExtras().containsKey("mIndex")) { movieIndex = getIntent().getExtras().getInt("mIndex"); }
            if (getIntent().getExtras().containsKey("catIndex")) { categoryIndex = getIntent().getExtras().getInt("catIndex"); }
        } catch (Exception e) { e.printStackTrace(); }
        try {
            if (getIntent().getExtras().containsKey("panelCategory")) { panelCategory = getIntent().getExtras().getString("panelCategory");
            } else { panelCategory = ""; }
            // A missing isFromOldSection extra counts as true, while the two start modes default
            // to false.
            if (getIntent().getExtras().containsKey("isFromOldSection")) { fromOldSection = getIntent().getExtras().getBoolean("isFromOldSection");
            } else { fromOldSection = true; }
            if (getIntent().getExtras().containsKey("isMovieResume")) { resumeMovie = getIntent().getExtras().getBoolean("isMovieResume");
            } else { resumeMovie = false; }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) { startFromBeginning = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else { startFromBeginning = false; }
        } catch (Exception e) { e.printStackTrace(); }
        nameText = findViewById(R.id.player_vod_name);
        // A missing url leaves streamUrl null. playStream then throws on startsWith inside its
        // try, and nothing plays.
        streamUrl = getIntent().getStringExtra("url");
        movieId = getIntent().getIntExtra("vId", 0);
        // Unlike the blocks above, this getExtras() call is not wrapped in a try, so the intent
        // must carry extras.
        if (getIntent().getExtras().containsKey("name")) {
            movieName = getIntent().getStringExtra("name");
        } else {
            movieName = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            nameText.setText(getIntent().getStringExtra("orgName"));
            originalName = getIntent().getStringExtra("orgName");
        } else {
            nameText.setText("");
            originalName = "";
        }
        // Items launched without the extra are treated as "vod".
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            vodOrSeries = getIntent().getStringExtra("vodOrSeries");
        } else {
            vodOrSeries = "vod";
        }
        new Handler().postDelayed(new PlaybackTask(this, 5), 1000);
        // The player is built before the seek bar listener is added and before the progress task
        // first runs, 500 ms later.
        playStream(streamUrl);
        seekBar.setPosition(0L);
        handler.postDelayed(progressRunnable, 500);
        seekBar.addListener(new SeekListener(this, 2));
        try {
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                normalOrAbnormal = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) { e.printStackTrace(); }
        try {
            prevIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 3));
            nextIcon.setOnKeyListener(new ExoMoviesKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 3));

        try {
            // Passes the movie id and the stream url, both as strings.
            new BackgroundSyncTask(0).execute(new String[]{String.valueOf(movieId), streamUrl});
        } catch (Exception e) { e.printStackTrace(); }

        try {
            // Initial focus goes to the seek bar, which the focus map above treats as the hub.
            seekBar.requestFocus();
        } catch (Exception e) { e.printStackTrace(); }
        // Order matters: fillSkipOptions feeds buildScreenSizeOptions, whose list
        // loadScreenSizeSelection walks, and all three rely on playerView already being set.
        fillSkipOptions();
        buildScreenSizeOptions();
        loadScreenSizeSelection();

        fetchMovieDetails(AppConfig.searchUrl, currentMovie.name);
    }

    /**
     * Clears the vector first, so calling this again does not duplicate the five values.
     */
    public final void fillSkipOptions() {
        Vector<Integer> options = skipOptions;
        try {
            options.clear();
            options.add(Integer.valueOf(0));
            options.add(Integer.valueOf(1));
            options.add(Integer.valueOf(2));
            options.add(Integer.valueOf(3));
            options.add(Integer.valueOf(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one IndexPointer per skip option value, so the option at position i starts at i.
     */
    public final void buildScreenSizeOptions() {
        try {
            screenSizeOptions.clear();
            for (int i = 0; i < skipOptions.size(); i++) {
                int index = skipOptions.get(i).intValue();
                screenSizeOptions.add(new IndexPointer(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        // Stops, releases and nulls the player, so the play methods see null and build a new one.
        // A second call does nothing.
        if (player != null) { player.stop(); player.release(); player = null; }
    }

    public final void fetchMovieDetails(String baseUrl, String query) {
        String urlIs = "";
        try {
            String year = "";
            // Clears the previous item's text so that fillMissingMetadata treats every field as
            // empty.
            responseTitle = "";
            ratingText = "";
            genreText = "";
            castText = "";
            plotText = "";
            String category = currentMovie.category;
            // Adult categories skip the network request entirely and are filled from the local
            // item. A null category goes on to the request.
            if (category != null && isAdultContent(category)) {
                fillMissingMetadata();
                return;
            }
            try {
                // A year of "No Information" is sent empty. A null year throws here, and the catch
                // below falls back to baseUrl plus the raw, unencoded query.
                if (!currentMovie.year.equals("No Information")) {
                    year = currentMovie.year;
                }
                String encryptedQuery = "";
                try {
                    // Example: the query "The Matrix" becomes "The+Matrix". The fallback encodes
                    // the same way using the charset name.
                    encryptedQuery = URLEncoder.encode(query, StandardCharsets.UTF_8.toString());
                    // The URL is baseUrl followed by the tmdb id, then iso_code, year and the
                    // encoded query as parameters.
                    urlIs = baseUrl + currentMovie.tmdbId + "&iso_code=" + subtitleLanguage + "&year=" + year + "&q=" + encryptedQuery;
                } catch (Exception e) {
                    encryptedQuery = URLEncoder.encode(query, "UTF-8");
                    urlIs = baseUrl + currentMovie.tmdbId + "&iso_code=" + subtitleLanguage + "&year=" + year + "&q=" + encryptedQuery;
                }
            } catch (Exception e) {
                urlIs = baseUrl + query;
                e.printStackTrace();
            }
            if (requestQueue == null) { requestQueue = Assertions.newRequestQueue(this); }
            // GET request (method 0). ResponseListener3 with index 0 handles success and index 1
            // handles errors.
            Request request = new HeaderedApiRequest(this, 0, urlIs, new ResponseListener3(this, 0), new ResponseListener3(this, 1), 2);
            // Response caching is turned off, so the details are always fetched again.
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot even be built, the fields are filled from the local item
            // instead.
            fillMissingMetadata();
        }
    }

    public final void fillMissingMetadata() {
        try {
            responseTitle = "";
            // Only empty fields are filled. The rating takes the item's year unless that is null,
            // empty, "N/A" in any case or the text "null"; in those cases it takes the
            // no-information string.
            if (ratingText.equals("") || ratingText.equals(null)) {
                if (currentMovie.year == null || currentMovie.year.isEmpty() || currentMovie.year.equalsIgnoreCase("N/A") || currentMovie.year.equals("null")) {
                    ratingText = getResources().getString(R.string.no_information);
                } else {
                    ratingText = currentMovie.year;
                }
            }
            if (genreText.equals("") || genreText.equals(null)) {
                // The genre field takes the item's duration text.
                genreText = currentMovie.duration;
            }
            if (castText.equals("") || castText.equals(null)) {
                castText = "";
            }
            if (plotText.equals("") || plotText.equals(null)) {
                // Only an empty plot is replaced, using the item's description.
                fillPlotText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View dialogGroup = null;
            // The TV and handheld dialog layouts must both provide the OK and cancel button ids.
            dialogGroup = AppConfig.isTv ? getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null) : getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            Button exitOkButton = dialogGroup.findViewById(R.id.exit_ok_button);
            Button exitCancelButton = dialogGroup.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogGroup);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) { e.printStackTrace(); }
            // DialogButtonListener4 index 1 is used for OK and index 0 for cancel. Both receive
            // the dialog so they can act on it.
            exitOkButton.setOnClickListener(new DialogButtonListener4(this, dialog, 1));
            exitCancelButton.setOnClickListener(new DialogButtonListener4(this, dialog, 0));
            try {
                // The dialog window takes the full display width and height.
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) { e.printStackTrace(); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void saveWatchProgress() {
        try {
            // Set before saving, whether or not the save succeeds.
            stopRequested = true;
            String title = movieName;
            long currentPosition = player.getCurrentPosition();
            long totalDuration = player.getDuration();
            // Entries are keyed by movieName. A known title only has its position updated, while a
            // new one stores position and duration. Both are stored as decimal millisecond
            // strings, and negative durations are not saved.
            if (totalDuration >= 0) {
                if (watchHistory.getNames().contains(title)) {
                    watchHistory.updateTime(title, String.valueOf(currentPosition));
                } else {
                    watchHistory.insertRecord(title, String.valueOf(currentPosition), String.valueOf(totalDuration));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() runs even when saving threw, for example with no player.
        finish();
    }

    public final void fillPlotText() {
        try {
            String descriptionText;
            // Falls back to the no-information string when the description is null, empty or "n/a"
            // in any case.
            if (currentMovie.description == null || currentMovie.description.isEmpty() || currentMovie.description.equalsIgnoreCase("n/a")) {
                descriptionText = getResources().getString(R.string.no_information);
            } else {
                descriptionText = currentMovie.description;
            }
            plotText = descriptionText;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Steps the rewind speed through 2x, 4x, 8x, 16x, 32x and back to 2x. */
    public final void speedUpBackward() {
        try {
            // The first press of a rewind ramp resets the speed state. That reset sets
            // firstBackward back to true, so the flag is cleared afterwards.
            if (firstBackward) {
                resetPlaybackState();
                firstBackward = false;
            }
            try {
                // Playback is paused for the ramp. Only the preview moves from here on.
                pausePlayback();
            } catch (Exception e) { e.printStackTrace(); }
            keepControlsVisible = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
            // Only the step up from 1x starts backwardRunnable, 300 ms later. Later presses only
            // change playbackSpeed, and 32x wraps back to 2x. A speed outside the ladder is left
            // as it is.
            if (playbackSpeed == normalSpeed) {
                applySpeed(doubleSpeed);
                backwardSpeedActive = true;
                new Handler().postDelayed(backwardRunnable, 300);
            } else if (playbackSpeed == doubleSpeed) {
                applySpeed(quadSpeed);
            } else if (playbackSpeed == quadSpeed) {
                applySpeed(eightSpeed);
            } else if (playbackSpeed == eightSpeed) {
                applySpeed(sixteenSpeed);
            } else if (playbackSpeed == sixteenSpeed) {
                applySpeed(thirtyTwoSpeed);
            } else {
                if (playbackSpeed == thirtyTwoSpeed) { applySpeed(doubleSpeed); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Steps the fast-forward speed through 2x, 4x, 8x, 16x, 32x and back to 2x. */
    public final void speedUpForward() {
        try {
            // Same start-of-ramp reset as speedUpBackward, but for the forward direction.
            if (firstForward) {
                resetPlaybackState();
                firstForward = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) { e.printStackTrace(); }
            keepControlsVisible = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
            // The first press goes from 1x to 2x and starts forwardRunnable after 300 ms. Further
            // presses climb the ladder, and 32x wraps back to 2x.
            if (playbackSpeed == normalSpeed) {
                applySpeed(doubleSpeed);
                forwardSpeedActive = true;
                new Handler().postDelayed(forwardRunnable, 300);
            } else if (playbackSpeed == doubleSpeed) {
                applySpeed(quadSpeed);
            } else if (playbackSpeed == quadSpeed) {
                applySpeed(eightSpeed);
            } else if (playbackSpeed == eightSpeed) {
                applySpeed(sixteenSpeed);
            } else if (playbackSpeed == sixteenSpeed) {
                applySpeed(thirtyTwoSpeed);
            } else {
                if (playbackSpeed == thirtyTwoSpeed) { applySpeed(doubleSpeed); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void applySpeed(float speed) {
        // Does nothing while no player exists. The value only drives the label and the preview
        // step size; this method does not pass a rate to the player.
        if (player != null) {
            playbackSpeed = speed;
            // At 1x the label reads " x 1" and task 1 is posted 1.5 s later, while the label is
            // not shown. The other speeds clear speedTextHidden and show both icon and label.
            if (playbackSpeed == normalSpeed) {
                speedLabel.setText(" x 1");
                new Handler().postDelayed(new PlaybackTask(this, 1), 1500);
            } else if (playbackSpeed == doubleSpeed) {
                speedTextHidden = false;
                speedLabel.setText(" x 2");
                showPlaybackSpeed();
            } else if (playbackSpeed == quadSpeed) {
                speedTextHidden = false;
                speedLabel.setText(" x 4");
                showPlaybackSpeed();
            } else if (playbackSpeed == eightSpeed) {
                speedTextHidden = false;
                speedLabel.setText(" x 8");
                showPlaybackSpeed();
            } else if (playbackSpeed == sixteenSpeed) {
                speedTextHidden = false;
                speedLabel.setText(" x 16");
                showPlaybackSpeed();
            } else if (playbackSpeed == thirtyTwoSpeed) {
                speedTextHidden = false;
                speedLabel.setText(" x 32");
                showPlaybackSpeed();
            }
        }
    }

    public final void resetPlaybackState() {
        forwardSeeking = false;
        backwardSeeking = false;
        // Task 4 runs 150 ms after the reset. The fields below change at once.
        new Handler().postDelayed(new PlaybackTask(this, 4), 150);
        // Returns to 1x with both ramps off, so the next ramp press starts again at 2x.
        playbackSpeed = normalSpeed;
        firstForward = true;
        firstBackward = true;
        forwardSpeedActive = false;
        backwardSpeedActive = false;
        hidePlaybackSpeed();
    }

    public final void showPlaybackSpeed() {
        try {
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            speedLabel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hidePlaybackSpeed() {
        try {
            playbackSpeedIcon.setVisibility(View.GONE);
            speedLabel.setVisibility(View.GONE);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void initPlayer() {
        Base64Alphabets selectionFactory = new Base64Alphabets();
        // Built with a fresh Base64Alphabets instance as its factory.
        trackSelector = new PlayerEventListener6(this, selectionFactory);
        Callback3 loadControl = new Callback3();
        PlayerConfig pConfig = new PlayerConfig(this);
        pConfig.priority = 2;
        PlayerBuilder builder = new PlayerBuilder(this, pConfig);
        // Both suppliers must be set while built is still false. checkState then throws if this
        // builder was already used, and the flag is set so the builder cannot be used again.
        builder.trackSelectorSupplier = CommonHelpers.createRequestFromConfig(!builder.built, trackSelector, 0, trackSelector);
        builder.loadControlSupplier = CommonHelpers.createRequest(!builder.built, 1, loadControl);
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new ScreenPlayer(builder);
        playerView.setPlayer(player);
        // Each new player resets the view to fit mode.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.prepare();
        // The state listener is added after prepare(), with index 3.
        player.addListener(new PlayerStateHandler(this, 3));
    }

    public final void applyTrackSelection(int groupIndex, TrackGroup2 trackGroups, int rendererIndex) {
        // A groupIndex of -1 clears the selection for that renderer. Any other index applies a
        // ConfigOption for that group with the track list {0}.
        if (groupIndex == -1) {
            CodeModeTable.applyRemoval(trackSelector, rendererIndex);
        } else {
            ConfigOption override = new ConfigOption(groupIndex, 0, new int[]{0});
            CodeModeTable.applyOption(trackSelector, rendererIndex, trackGroups, override);
        }
    }

    public final void pausePlayback() {
        try {
            // Acts only while the player is playing. It shows the bar and pins it there.
            if (player != null && player.isPlaying()) {
                player.setPlayWhenReady(false);
                playPauseIcon.setBackgroundResource(R.drawable.play_back);
                playerControlsLayout.setVisibility(View.VISIBLE);
                keepControlsVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void togglePlayPause() {
        try {
            // Any speed ramp is cancelled first, so toggling always leaves the speed at 1x.
            resetPlaybackState();
            if (player != null) {
                // Pausing keeps the bar up and pinned. Resuming clears isControlsVisible so
                // showControls treats it as a fresh show and starts the hide timer.
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        playPauseIcon.requestFocus();
                        try {
                            isControlsVisible = false;
                            playerControlsLayout.setVisibility(View.VISIBLE);
                            keepControlsVisible = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        playPauseIcon.requestFocus();
                        try {
                            playerControlsLayout.setVisibility(View.VISIBLE);
                            isControlsVisible = false;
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

    public final void showControls() {
        // Three cases. If the bar is shown and the player is paused, the bar is pinned. If the bar
        // is shown and marked visible, only its timestamp is refreshed. Otherwise the bar is shown
        // fresh and uiHideRunnable is posted after 200 ms.
        if (playerControlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
            keepControlsVisible = true;
            return;
        } else {
            if (playerControlsLayout.getVisibility() == View.VISIBLE && isControlsVisible) {
                controlsShownTime = SystemClock.uptimeMillis();
            } else {
                keepControlsVisible = false;
                isControlsVisible = true;
                new Handler().postDelayed(uiHideRunnable, 200);
                controlsShownTime = SystemClock.uptimeMillis();
                playerControlsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideControls() {
        try {
            // Pins keepControlsVisible while hidden, which is the same flag combination that back
            // uses on a paused player.
            keepControlsVisible = true;
            isControlsVisible = false;
            playerControlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onForwardKey() {
        try {
            // A hidden bar, or a shown bar with controlsActive set, leads to a preview step after
            // the one-time highlight swap and button defocus. A shown bar without controlsActive
            // only gets showControls.
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (isForwardFocused) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    isForwardFocused = false;
                }
                disableButtonFocus();
            } else if (controlsActive) {
                if (isForwardFocused) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    isForwardFocused = false;
                }
                disableButtonFocus();
            } else {
                showControls();
                return;
            }
            seekForwardStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void seekForwardStep() {
        try {
                // Same anchoring rule as seekForwardBySpeed: the anchor moves only when the
                // previous move was backward.
                forwardActive = true;
                backwardStepTotal = 0;
                if (backwardActive) {
                    if (backwardSeeking) {
                        baseSeekPosition = backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        baseSeekPosition = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    backwardActive = false;
                }
                forwardSeeking = true;
                backwardSeeking = false;
                // A step press ends both speed ramps.
                forwardSpeedActive = false;
                backwardSpeedActive = false;

                showControls();
                // Example in mode 0 with presses 100 ms apart. Press 1 finds a long gap, resets
                // the streak and steps 10 s. Presses 2 to 6 see streaks 1 to 5 and step 10 s,
                // presses 7 to 11 see 6 to 10 and step 30 s, presses 12 to 21 see 11 to 20 and
                // step 60 s, and later presses step 120 s.
                if (selectedJumpIntervalPosition == 0) {
                    // Repeated presses within the cooldown jump further each time
                    if ((SystemClock.elapsedRealtime() - lastSkipTime) < skipCooldown) {
                        if (skipStreak >= 0 && skipStreak <= 5) {
                            forwardStepSeconds = 10;
                        } else if (skipStreak >= 5 && skipStreak <= 10) {
                            forwardStepSeconds = 30;
                        } else if (skipStreak > 10 && skipStreak <= 20) {
                            forwardStepSeconds = 60;
                        } else {
                            forwardStepSeconds = 120;
                        }
                    } else {
                        forwardStepSeconds = 10;
                        skipStreak = 0;
                    }
                    skipStreak++;
                    lastSkipTime = SystemClock.elapsedRealtime();
                } else if (selectedJumpIntervalPosition == 1) {
                    forwardStepSeconds = 5;
                } else if (selectedJumpIntervalPosition == 2) {
                    forwardStepSeconds = 10;
                } else if (selectedJumpIntervalPosition == 3) {
                    forwardStepSeconds = 30;
                } else if (selectedJumpIntervalPosition == 4) {
                    forwardStepSeconds = 60;
                } else if (selectedJumpIntervalPosition == 5) {
                    forwardStepSeconds = 180;
                } else if (selectedJumpIntervalPosition == 6) {
                    forwardStepSeconds = 300;
                } else if (selectedJumpIntervalPosition == 7) {
                    forwardStepSeconds = 600;
                }
                // Both branches compute the same target. A hidden overlay is additionally shown,
                // and seekRunnable is posted 100 ms later.
                if (seekControlLayout.getVisibility() == View.VISIBLE) {
                    lastActionTime = SystemClock.uptimeMillis();
                    forwardStepTotal += forwardStepSeconds;
                    // Example: anchor 300000 ms after three 10 s presses gives a total of 30 and a
                    // target of 330000 ms.
                    forwardTargetPosition = baseSeekPosition + forwardStepTotal * 1000;
                    if (forwardTargetPosition <= player.getDuration()) {
                        secondsForwardText.setText(timeFormatter.formatTime(forwardTargetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(forwardTargetPosition);
                        startDurationText.setText(timeFormatter.formatTime(forwardTargetPosition));
                        endDurationText.setText("-" + timeFormatter.formatTime(player.getDuration() - forwardTargetPosition));
                    } else {
                        secondsForwardText.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(player.getDuration());
                        startDurationText.setText(timeFormatter.formatTime(player.getDuration()));
                        endDurationText.setText("-" + "00:00:00");
                    }
                } else {
                    seekRunnableActive = false;
                    new Handler().postDelayed(seekRunnable, 100);
                    lastActionTime = SystemClock.uptimeMillis();
                    seekControlLayout.setVisibility(View.VISIBLE);
                    forwardStepTotal += forwardStepSeconds;
                    forwardTargetPosition = baseSeekPosition + forwardStepTotal * 1000;
                    // Past the duration, the bar and labels stay at the end, while
                    // forwardTargetPosition keeps the larger value.
                    if (forwardTargetPosition <= player.getDuration()) {
                        secondsForwardText.setText(timeFormatter.formatTime(forwardTargetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(forwardTargetPosition);
                        startDurationText.setText(timeFormatter.formatTime(forwardTargetPosition));
                        endDurationText.setText("-" + timeFormatter.formatTime(player.getDuration() - forwardTargetPosition));
                    } else {
                        secondsForwardText.setText(timeFormatter.formatTime(player.getDuration()) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(player.getDuration());
                        startDurationText.setText(timeFormatter.formatTime(player.getDuration()));
                        endDurationText.setText("-" + "00:00:00");
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onRewindKey() {
        try {
            // Same decision as onForwardKey, with the rewind highlight and rewindByStep.
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (isBackwardFocused) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    isBackwardFocused = false;
                }
                disableButtonFocus();
            } else if (controlsActive) {
                if (isBackwardFocused) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    isBackwardFocused = false;
                }
                disableButtonFocus();
            } else {
                showControls();
                return;
            }
            rewindByStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void rewindByStep() {
        try {
            // Mirror of seekForwardStep. Backward becomes live, the forward total is zeroed, and
            // the anchor moves only when the last move was forward.
            backwardActive = true;
            forwardStepTotal = 0;
            if (forwardActive) {
                if (forwardSeeking) {
                    baseSeekPosition = forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.formatTime(baseSeekPosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    baseSeekPosition = player.getCurrentPosition();
                }
                forwardActive = false;
            }
            forwardSeeking = false;
            backwardSeeking = true;
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showControls();
            // Same streak and fixed-interval table as seekForwardStep. The shared skipStreak means
            // alternating directions quickly still counts as one streak.
            if (selectedJumpIntervalPosition == 0) {
                // Repeated presses within the cooldown jump further each time
                if ((SystemClock.elapsedRealtime() - lastSkipTime) < skipCooldown) {
                    if (skipStreak >= 0 && skipStreak <= 5) {
                        backwardStepSeconds = 10;
                    } else if (skipStreak >= 5 && skipStreak <= 10) {
                        backwardStepSeconds = 30;
                    } else if (skipStreak > 10 && skipStreak <= 20) {
                        backwardStepSeconds = 60;
                    } else {
                        backwardStepSeconds = 120;
                    }
                } else {
                    backwardStepSeconds = 10;
                    skipStreak = 0;
                }
                skipStreak++;
                lastSkipTime = SystemClock.elapsedRealtime();
            } else if (selectedJumpIntervalPosition == 1) {
                backwardStepSeconds = 5;
            } else if (selectedJumpIntervalPosition == 2) {
                backwardStepSeconds = 10;
            } else if (selectedJumpIntervalPosition == 3) {
                backwardStepSeconds = 30;
            } else if (selectedJumpIntervalPosition == 4) {
                backwardStepSeconds = 60;
            } else if (selectedJumpIntervalPosition == 5) {
                backwardStepSeconds = 180;
            } else if (selectedJumpIntervalPosition == 6) {
                backwardStepSeconds = 300;
            } else if (selectedJumpIntervalPosition == 7) {
                backwardStepSeconds = 600;
            }
            if (seekControlLayout.getVisibility() == View.VISIBLE) {
                lastActionTime = SystemClock.uptimeMillis();
                backwardStepTotal -= backwardStepSeconds;
                // Example: anchor 20000 ms after three 10 s presses gives a total of -30 and a
                // target of -10000 ms, which the check below shows as 0:00.
                backwardTargetPosition = baseSeekPosition + backwardStepTotal * 1000;
                if (backwardTargetPosition <= 0) {
                    secondsForwardText.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                    seekBar.setPosition(0L);
                    startDurationText.setText("00:00:00");
                    endDurationText.setText("-" + "00:00:00");
                } else {
                    secondsForwardText.setText(timeFormatter.formatTime(backwardTargetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                    seekBar.setPosition(backwardTargetPosition);
                    startDurationText.setText(timeFormatter.formatTime(backwardTargetPosition));
                    endDurationText.setText("-" + timeFormatter.formatTime(player.getDuration() - backwardTargetPosition));
                }
            } else {
                seekRunnableActive = false;
                new Handler().postDelayed(seekRunnable, 100);
                lastActionTime = SystemClock.uptimeMillis();
                seekControlLayout.setVisibility(View.VISIBLE);
                backwardStepTotal -= backwardStepSeconds;
                backwardTargetPosition = baseSeekPosition + backwardStepTotal * 1000;
                if (backwardTargetPosition <= 0) {
                    secondsForwardText.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                    seekBar.setPosition(0L);
                    startDurationText.setText("00:00:00");
                    endDurationText.setText("-" + "00:00:00");
                } else {
                    secondsForwardText.setText(timeFormatter.formatTime(backwardTargetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                    seekBar.setPosition(backwardTargetPosition);
                    startDurationText.setText(timeFormatter.formatTime(backwardTargetPosition));
                    endDurationText.setText("-" + timeFormatter.formatTime(player.getDuration() - backwardTargetPosition));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void disableButtonFocus() {
        try {
            // The five buttons lose focusability, so D-pad focus can no longer land on them until
            // something makes them focusable again.
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void dequeueDownload() {
        // A key starts only when the queue has entries and no download is running. Any older task
        // object is cancelled before the new ListLoadTask runs with the head key's fields.
        if (!downloadQueue.isEmpty() && !downloadRunning) {
            TrackKey key = downloadQueue.get(0);
            downloadRunning = true;
            if (downloadTask != null) {
                downloadTask.cancel();
            }
            Log.d("ExoNewMoviesPlayerAct", "dequeueDownload: ");
            downloadTask = new ListLoadTask(this, this, key.track, key.groupIndex, key.trackIndex, 1);
            downloadTask.execute(new String[0]);
        }
    }

    public final void queueDownload(MovieListState category, int startPage, int endPage) {
        // Keys are compared with equals, so the same category and page range is queued only once.
        // Dequeueing is attempted after every call, duplicate or not.
        TrackKey key = new TrackKey(category, startPage, endPage);
        boolean found = false;
        for (TrackKey queued : downloadQueue) {
            if (queued.equals(key)) {
                LogHelper.logValues("found same download item ", startPage, " ", endPage, "downloads");
                found = true;
                break;
            }
        }
        if (!found) {
            downloadQueue.add(key);
        }
        dequeueDownload();
    }

    public final void playNextMovie() {
        try {
            // A null panel stops navigation. The panel text then picks one of four lists, checked
            // in order.
            if (panelCategory == null) {
                return;
            }
            // The "all" panel combined with fromOldSection walks ChannelRegistry.vbList. Nothing
            // happens at the last index.
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && fromOldSection) {
                if (currentCategory == null || currentMovie == null) { return; }
                Vector<VodItem> channelList = ChannelRegistry.vbList;
                int lastIndex = channelList.size();
                if (movieIndex + 1 >= lastIndex) { return; } else {
                    movieIndex = movieIndex + 1;
                    int maxItems = currentCategory.total;
                    // Reaching the end of a partly loaded list: fetch the next page
                    if (lastIndex < maxItems && movieIndex + 1 == lastIndex) {
                        // Example: pageSize 20 with 40 of 100 items loaded; moving from index 38
                        // to 39 gives mIIndex 40 and page 2, so pages 2 to 3 are queued.
                        int mIIndex = movieIndex + 1;
                        int pageSize = currentCategory.pageSize;
                        int page = mIIndex / pageSize;
                        queueDownload(currentCategory, page, page + 1);
                    }
                }
                // This branch sets only the registry's currentMovie, not the field. The loader
                // receives the item directly.
                VodItem item = channelList.get(movieIndex);
                ChannelRegistry.currentMovie = item;
                // Streamable items are loaded on a new thread with the "nextmovie" action. Other
                // items relaunch this activity straight away.
                if (item.isStreamable()) {
                    if (nextMovieLoader != null) { nextMovieLoader.cancel(); }
                    nextMovieLoader = new MovieLoadTask(this, this, item.cmd, item, nextMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                } else {
                    relaunchWithMovie(item.cmd, item.description, item.logoUrl, item.name, nextMovieAction);
                }
                return;
            }
            if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                Vector<VodItem> movies;
                if (favouritesStore == null) { return; } else {
                    // Favourites are indexed in the order returned for the playlist key. At the
                    // last entry nothing happens.
                    movies = favouritesStore.getMovies(AppConfig.playlistKey);
                }
                if (movies.isEmpty() || movieIndex + 1 >= movies.size()) {
                    return;
                }
                VodItem item1 = movies.get(movieIndex + 1);
                movieIndex = movieIndex + 1;
                currentMovie = item1;
                ChannelRegistry.currentMovie = item1;
                if (item1.isStreamable()) {
                    if (nextMovieLoader != null) {
                        nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, nextMovieAction, 1);
                    new Thread(nextMovieLoader).start();

                    return;
                }
                VodItem ub = currentMovie;
                relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, nextMovieAction);
                return;
            }
            if (panelCategory.equals(getResources().getString(R.string.history))) {
                Vector<VodItem> movies = null;
                if (historyStore == null) {
                    return;
                } else {
                    movies = new Vector<>();
                    movies.clear();
                    Vector<VodItem> derivatives = historyStore.getMoviesList(AppConfig.playlistKey);
                    Vector<VodItem> accumulator = movies;
                    // History is walked in reverse of the store's order, so index 0 is the store's
                    // last entry. The list is rebuilt on every call.
                    for (int i = derivatives.size() - 1; i >= 0; i--) {
                        accumulator.add(derivatives.get(i));
                    }
                    if (movies.isEmpty()) { return; }
                }
                if (movieIndex + 1 >= movies.size()) {
                    return;
                }
                VodItem item1 = movies.get(movieIndex + 1);
                movieIndex = movieIndex + 1;
                currentMovie = item1;
                ChannelRegistry.currentMovie = item1;
                if (item1.isStreamable()) {
                    if (nextMovieLoader != null) { nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, nextMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                    return;
                }
                VodItem ub = currentMovie;
                relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, nextMovieAction);
                return;
            }
            else {
                // Default branch: the category's own loaded items, with the same next-page fetch
                // near the end as the "all" branch.
                if (currentCategory == null || currentMovie == null) { return; }
                int lastIndex = currentCategory.items.size();
                if (movieIndex + 1 >= lastIndex) { return; }
                else {
                    movieIndex = movieIndex + 1;
                    int maxItems = currentCategory.total;
                    // Reaching the end of a partly loaded list: fetch the next page
                    if (lastIndex < maxItems && movieIndex + 1 == lastIndex) {
                        int mIIndex = movieIndex + 1;
                        int pageSize = currentCategory.pageSize;
                        int page = mIIndex / pageSize;
                        queueDownload(currentCategory, page, page + 1);
                    }
                }
                VodItem item = (VodItem) currentCategory.items.get(movieIndex);
                ChannelRegistry.currentMovie = item;
                if (item.isStreamable()) {
                    if (nextMovieLoader != null) {
                        nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, item.cmd, item, nextMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                } else {
                    relaunchWithMovie(item.cmd, item.description, item.logoUrl, item.name, nextMovieAction);
                }
                return;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void playNextFromActorList() {
        try {
            Vector<VodItem> movies = ActorDetailActivity.actorList;
            // At the end of the actor list nothing happens. movieIndex counts positions in that
            // list.
            if (movies == null || movies.isEmpty()) { return; }
            if (movieIndex + 1 >= movies.size()) { return; }
            movieIndex = movieIndex + 1;
            VodItem item = movies.get(movieIndex);
            currentMovie = item;
            if (currentMovie == null) { return; } else {
                ChannelRegistry.currentMovie = currentMovie;
                // The category is looked up by the item's category name. If none is found, the
                // method returns after movieIndex and currentMovie have already advanced.
                currentCategory = ChannelRegistry.findUbByName(currentMovie.category);
                if (currentCategory == null) {
                    return;
                } else {
                    ChannelRegistry.currentChannelCategory = currentCategory;
                    Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                    if (currentMovie.isStreamable()) {
                        if (nextMovieLoader != null) {
                            nextMovieLoader.cancel();
                        }
                        // Actor-list navigation passes "natural" as the focus hint instead of the
                        // next or previous action.
                        nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, "natural", 1);
                        new Thread(nextMovieLoader).start();
                    } else {
                        VodItem ub = currentMovie;
                        relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, "natural");
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void relaunchWithMovie(String url, String description, String logoUrl, String name, String movieFocus) {
        // saveWatchProgress calls finish(), which only schedules the close, so the history update
        // and the new launch below still run.
        try { saveWatchProgress(); } catch (Exception e) { e.printStackTrace(); }

        try {
            // The item is added to history unless the category is censored, and only if its
            // channel id is not already stored. A null category throws and is caught, which skips
            // the history update.
            if (currentCategory.censored != 1) {
                if (historyStore != null) {
                    Channel currentMovie2 = ChannelRegistry.currentMovie;
                    if (currentMovie2 != null) {
                        if (!historyStore.containsVodId(currentMovie2.channelId, AppConfig.playlistKey)) {
                            historyStore.insertMovie(ChannelRegistry.currentMovie, AppConfig.playlistKey);
                        }
                    }
                }
            }
        } catch (Exception e) { try { e.printStackTrace(); } catch (Exception e1) { e1.printStackTrace(); } }
        // A new instance of this same activity is started with the item's url and name. Resume and
        // start-from-beginning are both false.
        Intent intent = new Intent(this, ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("logo", logoUrl);
        intent.putExtra("name", name);
        intent.putExtra("orgName", name);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", movieIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", movieFocus);
        intent.putExtra("panelCategory", panelCategory);
        if (normalOrAbnormal.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else { intent.putExtra("NormalOrAbnormal", "normal"); }
        intent.putExtra("isFromOldSection", fromOldSection);
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        finish();
    }

    public final void playPreviousFromActorList() {
        try {
            Vector<VodItem> movies = ActorDetailActivity.actorList;
            if (movies == null) {
                return;
            }
            if (movies.isEmpty()) { return; }
            // At index 0 nothing happens. The category lookup and loading follow the same rules as
            // playNextFromActorList.
            if (movieIndex - 1 >= 0) {
                movieIndex = movieIndex - 1;
                VodItem item = movies.get(movieIndex);
                currentMovie = item;
                if (currentMovie == null) {
                    return;
                }
                ChannelRegistry.currentMovie = currentMovie;
                currentCategory = ChannelRegistry.findUbByName(currentMovie.category);
                if (currentCategory == null) {
                    return;
                } else {
                    ChannelRegistry.currentChannelCategory = currentCategory;
                    Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                    if (currentMovie.isStreamable()) {
                        if (nextMovieLoader != null) { nextMovieLoader.cancel(); }
                        nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, "natural", 1);
                        new Thread(nextMovieLoader).start();
                    } else {
                        VodItem ub = currentMovie;
                        relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, "natural");
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void playPreviousMovie() {
        try {
            if (panelCategory == null) {
                return;
            }
            // Same list choice as playNextMovie. Going backwards never queues a page fetch.
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && fromOldSection) {
                if (currentCategory == null || currentMovie == null) { return; }
                if (movieIndex - 1 < 0) { return; } else { movieIndex = movieIndex - 1; }
                VodItem item = (VodItem) ChannelRegistry.vbList.get(movieIndex);
                currentMovie = item;
                ChannelRegistry.currentMovie = currentMovie;
                if (item.isStreamable()) {
                    if (nextMovieLoader != null) {
                        nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, item.cmd, item, previousMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                } else {
                    relaunchWithMovie(item.cmd, item.description, item.logoUrl, item.name, previousMovieAction);
                }
                return;
            }
            if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                Vector<VodItem> movies;
                Vector<VodItem> movies2; VodItem item2;
                if (favouritesStore == null) { return; } else {
                    movies2 = favouritesStore.getMovies(AppConfig.playlistKey);
                    if (movies2.isEmpty()) {
                        return;
                    }
                    movies = movies2;
                }
                // At the first entry nothing happens. The index moves before the item is read.
                if (movieIndex - 1 < 0) {
                    return;
                } else {
                    movieIndex = movieIndex - 1;
                    item2 = movies.get(movieIndex);
                }
                currentMovie = item2;
                ChannelRegistry.currentMovie = currentMovie;
                if (item2.isStreamable()) {
                    if (nextMovieLoader != null) {
                        nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                    return;
                }
                VodItem ub = currentMovie;
                relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, previousMovieAction);
                return;
            }
            if (panelCategory.equals(getResources().getString(R.string.history))) {
                Vector<VodItem> movies = null;
                if (historyStore == null) {
                    return;
                } else {
                    movies = new Vector<>();
                    movies.clear();
                    Vector<VodItem> derivatives = historyStore.getMoviesList(AppConfig.playlistKey);
                    Vector<VodItem> accumulator = movies;
                    for (int i = derivatives.size() - 1; i >= 0; i--) {
                        accumulator.add(derivatives.get(i));
                    }
                }
                if (movies.isEmpty()) {
                    return;
                }
                if (movieIndex - 1 < 0) {
                    return;
                } else {
                    movieIndex = movieIndex - 1;
                    VodItem item1 = movies.get(movieIndex);
                    currentMovie = item1;
                    ChannelRegistry.currentMovie = currentMovie;
                    // A streamable history item is loaded on a thread. Otherwise control falls
                    // through to the relaunch below with the new currentMovie.
                    if (item1.isStreamable()) {
                        if (nextMovieLoader != null) {
                            nextMovieLoader.cancel();
                        }
                        nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousMovieAction, 1);
                        new Thread(nextMovieLoader).start();

                        return;
                    }
                }
                VodItem ub = currentMovie;
                relaunchWithMovie(ub.cmd, ub.description, ub.logoUrl, ub.name, previousMovieAction);
                return;
            } else {
                if (currentCategory == null || currentMovie == null) { return; }
                if (movieIndex - 1 < 0) {
                    return;
                } else {
                    movieIndex = movieIndex - 1;
                }
                // The default branch reads from the category's loaded items, casting each one to
                // VodItem.
                VodItem item = (VodItem) currentCategory.items.get(movieIndex);
                currentMovie = item;
                ChannelRegistry.currentMovie = currentMovie;
                if (item.isStreamable()) {
                    if (nextMovieLoader != null) {
                        nextMovieLoader.cancel();
                    }
                    nextMovieLoader = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousMovieAction, 1);
                    new Thread(nextMovieLoader).start();
                } else {
                    relaunchWithMovie(item.cmd, item.description, item.logoUrl, item.name, previousMovieAction);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void onFavouriteClick() {
        try {
            if (currentMovie == null) { return; }
            if (currentCategory == null) { return; }
            // Censored categories cannot be added to or removed from favourites, and the user is
            // shown a toast.
            if (currentCategory.censored == 1) {
                Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }
            // The label decides the action: the add label inserts the item and switches to remove,
            // and any other label deletes it and switches back to add.
            if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                if (favouritesStore != null) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    favouritesStore.insertMovie(currentMovie, AppConfig.playlistKey);
                    Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
            } else { if (favouritesStore != null) {  favouriteLabel = getResources().getString(R.string.add_fav);
                    favouritesStore.deleteFavChannel(currentMovie, AppConfig.playlistKey); Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void loadScreenSizeSelection() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        int selected = 0;
        IndexPointer item;
        // Walks the options until one whose name matches the stored choice ("Fit To Screen" by
        // default). If none match, the method returns with the view in fit mode and
        // selectedScreenSize unchanged.
        while (true) {
            if (selected >= screenSizeOptions.size()) {
                return;
            }
            item = screenSizeOptions.get(selected);
            int sizeType = item.start;
            String sizeString = sizeType == 0 ? "Fit To Screen"
                    : sizeType == 1 ? "Fixed Width"
                    : sizeType == 2 ? "Fixed Height"
                    : sizeType == 3 ? "Fill The Screen"
                    : sizeType == 4 ? "Zoom The Screen" : "";
            if (sizeString.equals(prefs.getString("selectedScreenSize", "Fit To Screen"))) {
                break;
            }
            // Each option that does not match resets the view to fit and marks itself with current
            // 0.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            item.current = 0;
            selected++;
        }
        // The matching position goes straight to setResizeMode. Positions 0 to 4 line up with
        // AspectRatioFrameLayout's FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM; for example,
        // "Fill The Screen" gives 3, which is FILL.
        playerView.setResizeMode(selected);
        item.current = selected;
        // The match keeps its position in current and every other option gets -1.
        for (int i = 0; i < screenSizeOptions.size(); i++) {
            IndexPointer di = screenSizeOptions.get(i);
            if (i != selected) {
                di.current = -1;
            }
        }
        selectedScreenSize = selected;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the speed icon is showing ends the ramp through togglePlayPause, which
            // also flips play or pause.
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            // Back with the bar visible hides it. A paused player keeps keepControlsVisible set,
            // and the view with id sample100_img must exist in both layouts.
            if (playerControlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                if (player != null && !player.isPlaying()) {
                    keepControlsVisible = true;
                    isControlsVisible = false;
                    playerControlsLayout.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
                return true;
            }
            // Otherwise back opens the exit dialog. Back is always consumed and never reaches
            // super.
            showExitDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center on a focused button is consumed here so that only the button's own click
            // toggles. Elsewhere, center toggles play and pause.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            onRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onForwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                if (!player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        isControlsVisible = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    keepControlsVisible = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // Next and previous follow the same actor-list or panel routing as the on-screen
            // buttons.
            if (normalOrAbnormal.equals("abnormal")) {
                playNextFromActorList();
            } else {
                playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (normalOrAbnormal.equals("abnormal")) {
                playPreviousFromActorList();
            } else {
                playPreviousMovie();
            }
        }
        // Every key handled above except back, and center on a focused button, still reaches super
        // afterwards.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before the activity uses it.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onClick(View v) {
        try {
            // Clicking the forward or backward icon runs the speed ramp, while the D-pad keys step
            // the preview by the jump interval.
            switch (v.getId()) {
                case R.id.backward_icon:
                    speedUpBackward();
                    break;
                case R.id.forward_icon:
                    speedUpForward();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    onFavouriteClick();
                    break;
                case R.id.next_icon:
                    if (normalOrAbnormal.equals("abnormal")) {
                        playNextFromActorList();
                    } else {
                        playNextMovie();
                    }
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    if (normalOrAbnormal.equals("abnormal")) {
                        playPreviousFromActorList();
                    } else {
                        playPreviousMovie();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same player rebuild as playStream, but the source is always HLS and a positive
     * resumePosition is sought once it is attached.
     */
    public final void playHlsStream(String streamUrl) {
        try {
            releasePlayer();
            if (player == null) {
                initPlayer();
            }
            final HttpClientBuilder normalBuilder = new HttpClientBuilder();
            // Only https URLs get an explicit TLS socket factory; other URLs use the builder
            // unchanged.
            if (streamUrl.startsWith("https://")) {
                installTrustManager(normalBuilder);
            }
            final HttpClient httpClient = new HttpClient(normalBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConfig.userAgent;
            HttpDataSourceFactory extractorsFactory = new HttpDataSourceFactory(httpClient);
            PlayerFactory rendererFactory = new PlayerFactory(this, bandwidthMeter, extractorsFactory);
            new LoadControlFactory().build();
            streamTypeName = hlsStreamType;
            Base64Alphabets playlistFactory = new Base64Alphabets();
            HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(rendererFactory);
            hlsFactory.b = playlistFactory;
            Format mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(streamUrl)));
            if (autoPlay) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
                Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + resumePosition);
                // The seek happens only when autoPlay allowed the source to be attached.
                if (resumePosition > 0L) { player.seekTo(5, resumePosition); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same rebuild as playStream's progressive branch, with the resume seek added.
     */
    public final void playMpegStream(String streamUrl) {
        try {
            releasePlayer();
            if (player == null) {
                initPlayer();
            }
            final HttpClientBuilder normalBuilder = new HttpClientBuilder();
            if (streamUrl.startsWith("https://")) {
                installTrustManager(normalBuilder);
            }
            final HttpClient httpClient = new HttpClient(normalBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConfig.userAgent;
            HttpDataSourceFactory extractorsFactory = new HttpDataSourceFactory(httpClient);
            PlayerFactory rendererFactory = new PlayerFactory(this, bandwidthMeter, extractorsFactory);
            new LoadControlFactory().build();
            streamTypeName = mpegStreamType;
            LoadControlFactory loadControlFactory2 = new LoadControlFactory();
            ClickDispatcher extractorsFactory3 = new ClickDispatcher(22, loadControlFactory2);
            DrmSessionProvider drmSessionManagerProvider = new DrmSessionProvider();
            TimeFormatter errorHandlingPolicy = new TimeFormatter(-1);
            MediaItemBuilder2 mediaBuilder = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
            MediaItemSource mediaItemSource = mediaBuilder.localConfiguration;
            // A builder without local configuration throws here. The catch swallows it and nothing
            // plays.
            if (mediaItemSource == null) {
                throw new NullPointerException();
            }
            MediaSourceFactory sessionManager = drmSessionManagerProvider.get(mediaBuilder);
            RemoteMediaSource mediaSource = new RemoteMediaSource(mediaBuilder, rendererFactory, extractorsFactory3, sessionManager, errorHandlingPolicy, 1048576);
            if (autoPlay) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
                Log.d("ExoNewMoviesPlayerAct", "playMpegStream mpeg: " + resumePosition);
                if (resumePosition > 0L) { player.seekTo(5, resumePosition); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Picks HLS, DASH or progressive playback from the last path segment of the URL. */
    public final void playStream(String streamUrl) {
        try {
            // Each call throws away the old player and builds a new one, so playback always
            // restarts from the beginning here.
            releasePlayer();
            if (player == null) {
                initPlayer();
            }
            final HttpClientBuilder normalBuilder = new HttpClientBuilder();
            if (streamUrl.startsWith("https://")) {
                installTrustManager(normalBuilder);
            }
            final HttpClient httpClient = new HttpClient(normalBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConfig.userAgent;
            HttpDataSourceFactory extractorsFactory = new HttpDataSourceFactory(httpClient);
            PlayerFactory rendererFactory = new PlayerFactory(this, bandwidthMeter, extractorsFactory);
            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.build();

            // Example: a URL ending in "/index.m3u8?token=x" has last segment "index.m3u8" and
            // plays as HLS; "/manifest.mpd" plays as DASH; "/movie.mkv" plays as progressive.
            String lastPath = Uri.parse(streamUrl).getLastPathSegment();
            if (lastPath == null) lastPath = "";
            Format mediaSource;
            // Detection is a substring match on the last path segment, and only the listed letter
            // cases count. "m3u" also covers "m3u8". Query parameters are not part of the last
            // segment. A URL with no path segment is played as a progressive stream.
            if (lastPath.contains("m3u8") || lastPath.contains("m3u") || lastPath.contains("M3U8") || lastPath.contains("M3U")) {
                streamTypeName = hlsStreamType;
                Base64Alphabets playlistFactory = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(rendererFactory);
                hlsFactory.b = playlistFactory;
                mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(streamUrl)));
            } else if (lastPath.contains("mpd") || lastPath.contains("MPD")) {
                streamTypeName = dashStreamType;
                mediaSource = new DashMediaSource.Factory(rendererFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(streamUrl)));
            } else {
                streamTypeName = mpegStreamType;
                LoadControlFactory loadControlFactory2 = new LoadControlFactory();
                ClickDispatcher extractorsFactory3 = new ClickDispatcher(22, loadControlFactory2);
                DrmSessionProvider drmSessionManagerProvider = new DrmSessionProvider();
                TimeFormatter errorHandlingPolicy = new TimeFormatter(-1);
                MediaItemBuilder2 mediaBuilder = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                MediaItemSource mediaItemSource = mediaBuilder.localConfiguration;
                if (mediaItemSource == null) {
                    throw new NullPointerException();
                }
                MediaSourceFactory sessionManager = drmSessionManagerProvider.get(mediaBuilder);
                mediaSource = new RemoteMediaSource(mediaBuilder, rendererFactory, extractorsFactory3, sessionManager, errorHandlingPolicy, 1048576);
            }
            // Unlike playHlsStream and playMpegStream, this method never seeks to resumePosition.
            if (autoPlay) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void installTrustManager(HttpClientBuilder builder) {
        try {
            // Uses the platform's default trust store, since init with a null KeyStore selects it,
            // and takes the first X509TrustManager found.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            // A new TLS context is built with that manager and a SecureRandom, and both its socket
            // factory and the manager go to the builder. Any failure is caught and leaves the
            // builder unchanged.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.setSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public final void onDestroy() {
        // Marks the stop before releasing the player. releasePlayer does nothing if onPause
        // already released it.
        stopRequested = true;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Center key-up is consumed to match the key-down handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // autoPlay is cleared before the player is released, so any source built after this
            // point is not started.
            autoPlay = false;
            resetPlaybackState();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            releasePlayer();
            // Runs with an empty argument list, as opposed to the id and url passed in onCreate.
            new BackgroundSyncTask(1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onPause released the player, so it is rebuilt here. onRestart runs before onResume,
        // which is why autoPlay is set directly in this method.
        try {
            autoPlay = true;
            resetPlaybackState();
            playerControlsLayout.setVisibility(View.GONE);
            // The pause drawable is shown because the rebuilt stream starts playing as soon as it
            // is attached.
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            playStream(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only re-enables autoPlay. Playback itself is started by onCreate on first launch and by
        // onRestart after a stop.
        autoPlay = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
