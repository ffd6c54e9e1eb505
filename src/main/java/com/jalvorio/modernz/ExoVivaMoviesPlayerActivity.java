/*
 * Full-screen movie player activity for TV and touch layouts: it reads the movie URL and list
 * position from its launch intent, builds a ScreenPlayer shown in an ExoPlayer PlayerView, and
 * picks an HLS, DASH or progressive media source from the URL. Remote keys and the three transport
 * icons drive a seek preview and a speed mode. The seek preview adds jumps to seekBasePosition and
 * shows the target on the time bar. The speed mode pauses playback and cycles from 2x to 32x. Next
 * and previous walk one of two FavMoviesDbHelper lists, a category or the actor list, as chosen by
 * the intent extras; each new movie goes to a MovieLoadTask or relaunches this activity. Movie
 * details are requested over the network unless the category matches an adult keyword, and a media
 * source is attached only while resumed is true, which the lifecycle callbacks keep in step with
 * releasing and rebuilding the player.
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

import app.core.AcceptAllHostnameVerifier8;
import app.core.ApiClient;
import app.core.AppConstants;
import app.core.BackgroundSyncTask;
import app.core.BandwidthMeterImpl;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.CaptionStyle;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.MovieListState;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ClickDispatcher;
import app.core.CommonHelpers;
import app.core.ConfigOption;
import app.core.ExoVivaDialogClickListener;
import app.core.FavMoviesDbHelper;
import app.core.FocusChangeHandler;
import app.core.HeaderedApiRequest;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.IndexPointer;
import app.core.ListLoadTask;
import app.core.LoadControlFactory;
import app.core.Callback3;
import app.core.LocaleHelper;
import app.core.LogHelper;
import app.core.MediaItemBuilder2;
import app.core.Format;
import app.core.MenuController;
import app.core.MovieDetailsListener;
import app.core.MovieLoadTask;
import app.core.NetworkUtils;
import app.core.PlayerBuilder;
import app.core.PlayerControlClickListener;
import app.core.PlayerEventListener6;
import app.core.PlayerFactory;
import app.core.PlayerKeyListener;
import app.core.PlayerStateHandler;
import app.core.PlayerUiTask;
import app.core.RecentDatabase;
import app.core.RemoteMediaSource;
import app.core.PlayerConfig;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.CodeModeTable;
import app.core.SeekListener;
import app.core.VodItem;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.TrackKey;
import app.core.TrustAllManager8;
import app.core.ScreenPlayer;
import app.core.FocusColorListener6;
import app.core.MediaSourceFactory;

/**
 * The activity registers itself as the click listener of the play/pause, forward and backward
 * icons in onCreate, and onClick also dispatches a few other view ids. Its state sits in public
 * fields, and helper objects such as PlayerUiTask, PlayerKeyListener, PlayerControlClickListener
 * and MovieDetailsListener receive this activity in their constructors.
 */
public class ExoVivaMoviesPlayerActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultSpeedIndex = 0;
    public ImageView backwardIcon;
    public SharedPreferences preferences;
    public String favouriteLabel;
    public VodItem currentItem;
    public MovieListState currentCategory;
    public String premiumCategory;
    public int itemIndex;
    public int categoryIndex;
    public MovieLoadTask movieTask;
    /**
     * Set true by every forward step so the next backward step rebases: it then starts from
     * forwardTargetPosition if a forward preview is running, otherwise from the player's position,
     * and clears this flag.
     */
    public boolean forwardSeekPending = true;
    public FavMoviesDbHelper favouritesList;
    public SimpleDateFormat dayFormat;
    public boolean controlsPending;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public FavMoviesDbHelper watchlist;
    public boolean initialized;
    public ImageView qualityIcon;
    public RelativeLayout controlsLayout;
    public ImageView logoView;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    public String macAddress;
    public String infoMessage;
    public RequestQueue requestQueue;
    public TextView ratingText;
    public String derivedKey;
    public DefaultTimeBar progressBar;
    public TextView speedIndicatorText;
    public TextView startDurationView;
    public String queuedTitle;
    public ImageView speedIndicatorIcon;
    public TextView endDurationView;
    public String sourceType;
    public TimeFormatter timeFormatter;
    public String vodName;
    /**
     * SystemClock.uptimeMillis() of the latest seek step; every seek method stamps it, whether or
     * not the overlay was already showing.
     */
    public long lastInteractionTime;
    public String streamLabel;
    public boolean finishing;
    public boolean resumed;
    public int playerVersion;
    public LinearLayout forwardBackwardLayout;
    public PlayerView playerView;
    public TextView secondsOverlayText;
    public SubtitleView subtitleView;
    /**
     * Seconds added to seekBasePosition by the forward preview; it grows with each forward step,
     * and every backward step resets it to 0.
     */
    public int forwardOffsetSeconds;
    public ScreenPlayer player;
    /**
     * Seconds, zero or negative, added to seekBasePosition by the backward preview; each backward
     * step subtracts its jump, and every forward step resets it to 0.
     */
    public int backwardOffsetSeconds;
    public PlayerEventListener6 playerEventListener;
    /**
     * Tells the next backward step whether a forward preview is under way, so it continues from
     * forwardTargetPosition rather than from the live position.
     */
    public boolean forwardSeeking;
    public ArrayList urlList;
    public boolean backwardSeeking;
    public ArrayList audioList;
    public boolean autoAdvance;
    public ArrayList subTitlesList;
    public String movieUrl;
    public boolean isTablet;
    public ListLoadTask currentDownloadTask;
    public boolean downloading;
    public int screenHeight;
    /**
     * Stamped by showControls with SystemClock.uptimeMillis() each time it shows or refreshes the
     * control bar.
     */
    public long lastTouchTime;
    public int screenWidth;
    public TextView dayText;
    public TextView dateText;
    /**
     * Position in milliseconds from which the running preview's offset is counted. The seek
     * methods set it only on the first step of a direction, or on a step whose direction differs
     * from the previous one.
     */
    public long seekBasePosition;
    public TextView timeText;
    public TextView titleView;
    /**
     * While false, a forward or rewind press with the control bar visible only calls showControls
     * and does not seek; onCreate starts it false.
     */
    public boolean controlsShown;
    public boolean speedChanging;
    public boolean forwardHighlighted;
    public boolean backwardHighlighted;
    public ImageView playPauseIcon;
    public ImageView forwardIcon;
    public final String audioTrackPrefName = "AudioTrackPref";
    public final String subtitleTrackPrefName = "SubtitleTrackPref";
    public int audioTrackIndex = 0;
    public int subtitleTrackIndex = 0;
    /**
     * Index into screenSizeOptions of the resize mode that onCreate found in the ScreenSizesPref
     * preferences; it stays 0 when no saved label matches.
     */
    public int screenSizeIndex = 0;
    public int defaultJumpSeconds = 15;
    /**
     * Jump setting read from App_Tracks_Pref. 0 makes jumps grow with rapid presses, and 1 to 7
     * give fixed jumps of 5, 10, 30, 60, 180, 300 and 600 seconds. Any other value leaves the
     * previous jump size in place.
     */
    public int jumpIntervalPosition = 0;
    /**
     * Only progressRunnable is posted on this handler. The other delayed tasks go to Handler
     * instances made on the spot, so Handler.removeCallbacks on this handler would not cancel
     * them.
     */
    public final Handler uiHandler = new Handler();
    public RecentDatabase watchHistory = null;
    /**
     * Records which media source branch the latest play method took: hlsTag, dashTag or mpegTag.
     */
    public String extractorName = "videoextractor";
    public final String hlsTag = "hlsvideo";
    public final String dashTag = "dashvideo";
    public final String mpegTag = "mpegvideo";
    public final String nextMovieTag = "nextmovie";
    public final String previousMovieTag = "previousmovie";
    public int movieId = 0;
    public final Vector<Integer> pageOptionIndexes = new Vector<>();
    public final Vector<IndexPointer> screenSizeOptions = new Vector<>();
    public long lastJumpTime = 0L;
    /**
     * When jumpIntervalPosition is 0, presses less than this many milliseconds apart, measured
     * with SystemClock.elapsedRealtime(), count as one run for the growing jump.
     */
    public final long jumpWindowMs = 500L;
    public int forwardJumpSeconds = 10;
    public int backwardJumpSeconds = 10;
    /**
     * Length of the current run of rapid seek presses. It is reset to 0 when a press comes outside
     * the window, and incremented after each press's jump is chosen.
     */
    public int consecutiveJumps = 0;
    public final PlayerUiTask clockRunnable = new PlayerUiTask(this, 6);
    public String pendingUrl = "";
    public final PlayerUiTask progressRunnable = new PlayerUiTask(this, 7);
    /**
     * Cleared each time a seek step makes the hidden forward/backward overlay visible.
     */
    public boolean overlayPending = false;
    public final PlayerUiTask hideForwardRunnable = new PlayerUiTask(this, 8);
    /**
     * Pending page loads. queueDownload keeps out any entry equal to one already queued, and
     * startNextDownload reads the head.
     */
    public final ArrayList<TrackKey> downloadQueue = new ArrayList<>();
    /**
     * Set when the bar is shown over a paused player or hidden by Back; showControls clears it
     * when it starts a new hide cycle.
     */
    public boolean keepControlsVisible = false;
    public final PlayerUiTask hideControlsRunnable = new PlayerUiTask(this, 0);
    /**
     * Millisecond position the forward preview points at. It may pass the duration; the views
     * clamp that case, but this field keeps the unclamped value.
     */
    public long forwardTargetPosition = 0L;
    /**
     * Millisecond position the backward preview points at. It can drop below zero; the views then
     * show 0, but this field keeps the negative value.
     */
    public long backwardTargetPosition = 0L;
    /**
     * Set by onForwardClick when it leaves normal speed, at the same moment resetForwardRunnable
     * is posted; seek steps and resetPlayerState clear it.
     */
    public boolean forwardSpeedTimerActive = false;
    public boolean backwardSpeedTimerActive = false;
    /**
     * When true, the next forward speed click first calls resetPlayerState. resetPlayerState sets
     * both reset flags back to true, so switching from rewind to fast-forward starts again from
     * normal speed.
     */
    public boolean resetOnForward = true;
    public boolean resetOnBackward = true;
    /**
     * Speed multiplier for the speed mode. The code assigns it only the six constants below, so
     * the exact float comparisons against those constants are reliable.
     */
    public float playbackSpeed = 1.0F;
    // Position chosen in the speed list of the track dialog (ClickHandler3).
    public int speedPosition;
    /**
     * The six speed steps that onForwardClick, onBackwardClick, setPlaybackSpeed and the two
     * speed-scaled seek methods compare against.
     */
    public final float normalSpeed = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    /**
     * Starts true so the first forward seek takes its base from the player; forwardSeekPending
     * does the same for the first backward seek.
     */
    public boolean backwardSeekPending = true;
    public final PlayerUiTask resetForwardRunnable = new PlayerUiTask(this, 2);
    public final PlayerUiTask resetBackwardRunnable = new PlayerUiTask(this, 3);
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager8(1)};
    /**
     * Language code sent as iso_code in the details request; onCreate replaces it with the saved
     * f2languageis preference when one is stored.
     */
    public String languageCode = "en";
    public final String encryptionKeyText = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String encryptionPassphrase = "YOUR_16_BYTE_KEY";
    /**
     * Detail texts for the movie. fetchMovieInfo blanks them, except castText, before a request,
     * and fillMovieDetails fills the empty ones from currentItem.
     */
    public String genreText = "";
    public String yearText = "";
    public String durationText = "";
    public String countryText = "";
    public String plotText = "";
    public String castText = "";

    // Scales the seek preview by the current fast-forward speed.
    public static void forwardThePlaybackSpeedPlease(ExoVivaMoviesPlayerActivity activity) {
        try {
            ScreenPlayer player = activity.player;
            if (player != null) {
                activity.forwardSeekPending = true;
                activity.backwardOffsetSeconds = 0;
                // This branch runs on the first call after a backward step, or on the first call
                // of all. The base becomes the backward preview's target if one is running,
                // otherwise the live position; later calls keep that base.
                if (activity.backwardSeekPending) {
                    if (activity.backwardSeeking) {
                        activity.seekBasePosition = activity.backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.backwardSeekPending = false;
                }
                activity.forwardSeeking = true;
                activity.backwardSeeking = false;

                // Each step moves as many seconds as the speed multiplier, so at 1x the target
                // stays put. Example: at 8x with a base of 600000 ms, three calls give offsets of
                // 8, 16 and 24 and a final target of 624000 ms. Any other speed keeps the previous
                // forwardJumpSeconds.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.forwardJumpSeconds = 0;
                } else if (speed == activity.speed2x) {
                    activity.forwardJumpSeconds = 2;
                } else if (speed == activity.speed4x) {
                    activity.forwardJumpSeconds = 4;
                } else if (speed == activity.speed8x) {
                    activity.forwardJumpSeconds = 8;
                } else if (speed == activity.speed16x) {
                    activity.forwardJumpSeconds = 16;
                } else if (speed == activity.speed32x) {
                    activity.forwardJumpSeconds = 32;
                }

                // If the overlay is already up, only the offset and the views change. Otherwise
                // the overlay is shown and hideForwardRunnable is posted 100 ms later, and then
                // the same update runs.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardOffsetSeconds += activity.forwardJumpSeconds;
                    activity.forwardTargetPosition = activity.seekBasePosition + (activity.forwardOffsetSeconds * 1000);
                    // Past the end, the time bar and the start label are pinned to the duration
                    // and the remaining label reads -00:00:00.
                    if (activity.forwardTargetPosition > activity.player.getDuration()) {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.player.getDuration()) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.player.getDuration()));
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.forwardTargetPosition) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.forwardTargetPosition);
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.forwardTargetPosition));
                        // Remaining time is the duration minus the target with a minus sign; for
                        // example, 5400000 ms in total and a 624000 ms target leave 4776000 ms,
                        // passed through timeFormatter.
                        activity.endDurationView.setText("-" + activity.timeFormatter.format(activity.player.getDuration()
                                - activity.forwardTargetPosition));
                    }
                } else {
                    // First step with the overlay hidden: overlayPending is cleared and
                    // hideForwardRunnable is posted on a new Handler before the overlay is made
                    // visible.
                    activity.overlayPending = false;
                    new Handler().postDelayed(activity.hideForwardRunnable, 100);

                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);

                    activity.forwardOffsetSeconds += activity.forwardJumpSeconds;
                    activity.forwardTargetPosition = activity.seekBasePosition + (activity.forwardOffsetSeconds * 1000);

                    if (activity.forwardTargetPosition > activity.player.getDuration()) {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.player.getDuration()) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.player.getDuration()));
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.forwardTargetPosition) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.forwardTargetPosition);
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.forwardTargetPosition));
                        activity.endDurationView.setText("-" + activity.timeFormatter.format(activity.player.getDuration()
                                - activity.forwardTargetPosition));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null view or a released player, is printed and the step is
            // dropped.
            e.printStackTrace();
        }
    }

    // Scales the seek preview by the current rewind speed.
    public static void backwardThePlaybackSpeedPlease(ExoVivaMoviesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                // Mirror of the forward method: it marks that the next forward step must rebase,
                // and it discards the forward offset.
                activity.backwardSeekPending = true;
                activity.forwardOffsetSeconds = 0;
                // Example of a change of direction: if forward steps left forwardTargetPosition at
                // 624000 ms, the first backward call rebases there. At 4x its first target is then
                // 620000 ms, not the live position minus 4 s.
                if (activity.forwardSeekPending) {
                    if (activity.forwardSeeking) {
                        activity.seekBasePosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + activity.timeFormatter.format(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardSeekPending = false;
                }
                activity.forwardSeeking = false;
                activity.backwardSeeking = true;

                // The jump per call equals the speed multiplier and is subtracted, so at 1x the
                // target does not move.
                float speed = activity.playbackSpeed;
                if (speed == activity.normalSpeed) {
                    activity.backwardJumpSeconds = 0;
                } else if (speed == activity.speed2x) {
                    activity.backwardJumpSeconds = 2;
                } else if (speed == activity.speed4x) {
                    activity.backwardJumpSeconds = 4;
                } else if (speed == activity.speed8x) {
                    activity.backwardJumpSeconds = 8;
                } else if (speed == activity.speed16x) {
                    activity.backwardJumpSeconds = 16;
                } else if (speed == activity.speed32x) {
                    activity.backwardJumpSeconds = 32;
                }

                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.backwardOffsetSeconds -= activity.backwardJumpSeconds;
                    activity.backwardTargetPosition = activity.seekBasePosition + (activity.backwardOffsetSeconds * 1000);
                    // At or before zero the views show the start, with the bar at 0 and both
                    // labels at zero, while backwardTargetPosition keeps its negative value.
                    if (activity.backwardTargetPosition <= 0) {
                        activity.secondsOverlayText.setText("0:00 / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(0);
                        activity.startDurationView.setText("00:00:00");
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.backwardTargetPosition) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.backwardTargetPosition);
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.backwardTargetPosition));
                        activity.endDurationView.setText("-" + activity.timeFormatter.format(activity.player.getDuration()
                                - activity.backwardTargetPosition));
                    }
                } else {
                    // Same first-step handling as the forward method: overlayPending is cleared
                    // and the hide task is posted before the overlay is shown.
                    activity.overlayPending = false;
                    new Handler().postDelayed(activity.hideForwardRunnable, 100);

                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);

                    activity.backwardOffsetSeconds -= activity.backwardJumpSeconds;
                    activity.backwardTargetPosition = activity.seekBasePosition + (activity.backwardOffsetSeconds * 1000);
                    if (activity.backwardTargetPosition <= 0) {
                        activity.secondsOverlayText.setText("0:00 / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(0);
                        activity.startDurationView.setText("00:00:00");
                        activity.endDurationView.setText("-00:00:00");
                    } else {
                        activity.secondsOverlayText.setText(activity.timeFormatter.format(activity.backwardTargetPosition) + " / " + activity.timeFormatter.format(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.backwardTargetPosition);
                        activity.startDurationView.setText(activity.timeFormatter.format(activity.backwardTargetPosition));
                        activity.endDurationView.setText("-" + activity.timeFormatter.format(activity.player.getDuration()
                                - activity.backwardTargetPosition));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void seekBackward() {
        try {
            // Same rebasing as backwardThePlaybackSpeedPlease, but this path also refreshes the
            // control bar and clears both speed-timer flags first.
            backwardSeekPending = true;
            forwardOffsetSeconds = 0;
            if (forwardSeekPending) {
                if (forwardSeeking) {
                    seekBasePosition = forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.format(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardSeekPending = false;
            }
            forwardSeeking = false;
            backwardSeeking = true;

            // A plain seek step always leaves both speed-timer flags false before it calls
            // showControls.
            forwardSpeedTimerActive = false;
            backwardSpeedTimerActive = false;
            showControls();

            // Adaptive mode: the jump depends on how many presses came within jumpWindowMs of each
            // other, using the same bands as seekForward.
            if (jumpIntervalPosition == 0) {
                // Jumps grow when the key is pressed repeatedly in quick succession
                if (SystemClock.elapsedRealtime() - lastJumpTime < jumpWindowMs) {
                    int jumps = consecutiveJumps;
                    if (jumps >= 0 && jumps <= 5) {
                        backwardJumpSeconds = 10;
                    } else if (jumps >= 5 && jumps <= 10) {
                        backwardJumpSeconds = 30;
                    } else if (jumps > 10 && jumps <= 20) {
                        backwardJumpSeconds = 60;
                    } else {
                        backwardJumpSeconds = 120;
                    }
                } else {
                    // A press outside the window restarts the run: the jump is 10 s, and the count
                    // goes to 0 before the increment below, so the next rapid press sees 1.
                    backwardJumpSeconds = 10;
                    consecutiveJumps = 0;
                }
                consecutiveJumps++;
                lastJumpTime = SystemClock.elapsedRealtime();
            } else if (jumpIntervalPosition == 1) {
                backwardJumpSeconds = 5;
            } else if (jumpIntervalPosition == 2) {
                backwardJumpSeconds = 10;
            } else if (jumpIntervalPosition == 3) {
                backwardJumpSeconds = 30;
            } else if (jumpIntervalPosition == 4) {
                backwardJumpSeconds = 60;
            } else if (jumpIntervalPosition == 5) {
                backwardJumpSeconds = 180;
            } else if (jumpIntervalPosition == 6) {
                backwardJumpSeconds = 300;
            } else if (jumpIntervalPosition == 7) {
                backwardJumpSeconds = 600;
            }

            // Example with jumpIntervalPosition 3, position 100000 ms and the overlay hidden: the
            // first press rebases to 100000, shows the overlay and sets the offset to -30, giving
            // a target of 70000 ms. A second press gives -60 and 40000 ms.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                backwardOffsetSeconds -= backwardJumpSeconds;
                // The offset is in seconds and the base in milliseconds, hence the factor 1000.
                backwardTargetPosition = seekBasePosition + (backwardOffsetSeconds * 1000);
                if (backwardTargetPosition <= 0) {
                    secondsOverlayText.setText("0:00 / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(0);
                    startDurationView.setText("00:00:00");
                    endDurationView.setText("-00:00:00");
                } else {
                    secondsOverlayText.setText(timeFormatter.format(backwardTargetPosition) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startDurationView.setText(timeFormatter.format(backwardTargetPosition));
                    endDurationView.setText("-" + timeFormatter.format(player.getDuration()
                            - backwardTargetPosition));
                }
            } else {
                overlayPending = false;
                new Handler().postDelayed(hideForwardRunnable, 100);

                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);

                backwardOffsetSeconds -= backwardJumpSeconds;
                backwardTargetPosition = seekBasePosition + (backwardOffsetSeconds * 1000);
                if (backwardTargetPosition <= 0) {
                    secondsOverlayText.setText("0:00 / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(0);
                    startDurationView.setText("00:00:00");
                    endDurationView.setText("-00:00:00");
                } else {
                    secondsOverlayText.setText(timeFormatter.format(backwardTargetPosition) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startDurationView.setText(timeFormatter.format(backwardTargetPosition));
                    endDurationView.setText("-" + timeFormatter.format(player.getDuration()
                            - backwardTargetPosition));
                }
            }
        } catch (Exception e) {
            // A null player, before initPlayer or after releasePlayer, throws at getDuration,
            // which every display branch calls, and the step ends here.
            e.printStackTrace();
        }
    }

    public final boolean isAdultContent(String category) {
        try {
            // Each keyword is searched for anywhere in the lower-cased name, so "Adult Movies" and
            // "XXX Classics" both match. A null category throws NullPointerException inside the
            // try, and the method returns false.
            return category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult") ||
                    category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+") ||
                    category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startNextDownload() {
        // Starts at most one load: nothing happens while downloading is true or the queue is
        // empty. The head is read with get(0) and stays in downloadQueue here.
        if (!downloadQueue.isEmpty() && !downloading) {
            TrackKey d = downloadQueue.get(0);
            // downloading is set before the task is built, so a queueDownload call made meanwhile
            // only adds to the queue.
            downloading = true;
            if (currentDownloadTask != null) {
                // Any earlier task is cancelled, so only the new one is left running.
                currentDownloadTask.cancel();
            }
            Log.d("ExoNewMoviesPlayerAct", "dequeueDownload: ");
            currentDownloadTask = new ListLoadTask(this, this, d.track, d.groupIndex, d.trackIndex, 2);
            currentDownloadTask.execute(new String[0]);
        }
    }

    public final void disableButtonFocus() {
        try {
            // Called before each seek step by forwardPressed and rewindPressed; afterwards focus
            // cannot land on the three transport icons, which are the icons onKeyDown checks
            // before it toggles on centre.
            playPauseIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queueDownload(MovieListState category, int startIndex, int endIndex) {
        // startIndex and endIndex form a page range; playNextMovie passes page and page + 1.
        TrackKey newReq = new TrackKey(category, startIndex, endIndex);
        boolean found = false;
        for (TrackKey req : downloadQueue) {
            // Duplicates are found with TrackKey.equals; a duplicate is only logged under the
            // downloads tag and is not queued again.
            if (req.equals(newReq)) {
                LogHelper.logPair("found same download item ", startIndex, " ", endIndex, "downloads");
                found = true;
                break;
            }
        }

        if (!found) {
            downloadQueue.add(newReq);
        }

        // Runs even for a duplicate, and does nothing while a load is running.
        startNextDownload();
    }

    public final void fetchMovieInfo(String baseUrl, String title) {
        try {
            String year = "";
            // All detail texts except castText are cleared first, so that fillMovieDetails, which
            // fills only empty ones, rebuilds them from currentItem if the request fails.
            genreText = "";
            yearText = "";
            durationText = "";
            countryText = "";
            plotText = "";
            String category = currentItem.category;
            // Categories that match isAdultContent never reach the network; their details come
            // from the item alone.
            if (category != null && isAdultContent(category)) {
                fillMovieDetails();
                return;
            }
            String url;
            try {
                // A year of exactly "No Information" is sent as an empty year parameter.
                if (!currentItem.year.equals("No Information")) {
                    year = currentItem.year;
                }
                try {
                    // Example: baseUrl B, tmdbId 42, languageCode en, year 2010 and title "Up &
                    // Away" give B42&iso_code=en&year=2010&q=Up+%26+Away, since URLEncoder turns
                    // spaces into + and & into %26.
                    url = baseUrl + currentItem.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // Same URL, with the charset named as a plain string, in case the first encode
                    // throws.
                    url = baseUrl + currentItem.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                            + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                // If building the URL fails, for example because currentItem.year is null, the raw
                // title is appended to baseUrl without encoding.
                url = baseUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                // The queue is created on first use and shared with the language lookup in
                // onCreate.
                requestQueue = Assertions.newRequestQueue(this);
            }
            // MovieDetailsListener 0 receives the response and MovieDetailsListener 1 the error
            // for this request.
            Request3 infoRequest = new HeaderedApiRequest(this, 0, url, new MovieDetailsListener(this, 0),
                    new MovieDetailsListener(this, 1), 3);
            infoRequest.retryPolicy = new RetryPolicy(5000, 0);
            // Caching is off, so each opening of the player asks again.
            infoRequest.shouldCache = false;
            requestQueue.add(infoRequest);
        } catch (Exception e) {
            // Any other failure, such as a null currentItem, falls back to the local details.
            e.printStackTrace();
            fillMovieDetails();
        }
    }

    public final void seekForward() {
        try {
            // Marks that the next backward step must rebase and drops any backward offset. It
            // rebases itself only if a backward step has run since the last forward one.
            forwardSeekPending = true;
            backwardOffsetSeconds = 0;
            if (backwardSeekPending) {
                if (backwardSeeking) {
                    seekBasePosition = backwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                backwardSeekPending = false;
            }
            forwardSeeking = true;
            backwardSeeking = false;

            // As in seekBackward, a plain step clears both speed-timer flags and refreshes the
            // control bar before choosing its jump.
            forwardSpeedTimerActive = false;
            backwardSpeedTimerActive = false;
            showControls();

            if (jumpIntervalPosition == 0) {
                // Jumps grow when the key is pressed repeatedly in quick succession
                if (SystemClock.elapsedRealtime() - lastJumpTime < jumpWindowMs) {
                    // consecutiveJumps is read before it is incremented. Counts 0–5 give 10 s,
                    // 6–10 give 30 s, 11–20 give 60 s, and any count above 20 gives 120 s. With
                    // presses under 500 ms apart, press 1 and presses 2–6 jump 10 s, presses 7–11
                    // jump 30 s and presses 12–21 jump 60 s.
                    int jumps = consecutiveJumps;
                    if (jumps >= 0 && jumps <= 5) {
                        forwardJumpSeconds = 10;
                    } else if (jumps >= 5 && jumps <= 10) {
                        forwardJumpSeconds = 30;
                    } else if (jumps > 10 && jumps <= 20) {
                        forwardJumpSeconds = 60;
                    } else {
                        forwardJumpSeconds = 120;
                    }
                } else {
                    // Outside the window the run restarts at 10 s; consecutiveJumps becomes 1
                    // after the increment below.
                    forwardJumpSeconds = 10;
                    consecutiveJumps = 0;
                }
                consecutiveJumps++;
                lastJumpTime = SystemClock.elapsedRealtime();
            } else if (jumpIntervalPosition == 1) {
                forwardJumpSeconds = 5;
            } else if (jumpIntervalPosition == 2) {
                forwardJumpSeconds = 10;
            } else if (jumpIntervalPosition == 3) {
                forwardJumpSeconds = 30;
            } else if (jumpIntervalPosition == 4) {
                forwardJumpSeconds = 60;
            } else if (jumpIntervalPosition == 5) {
                forwardJumpSeconds = 180;
            } else if (jumpIntervalPosition == 6) {
                forwardJumpSeconds = 300;
            } else if (jumpIntervalPosition == 7) {
                forwardJumpSeconds = 600;
            }

            // Example with jumpIntervalPosition 0, position 200000 ms, duration 5400000 ms and
            // three presses 300 ms apart: each press jumps 10 s, so the targets are 210000, 220000
            // and 230000 ms, and the remaining label ends at 5170000 ms.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardOffsetSeconds += forwardJumpSeconds;
                forwardTargetPosition = seekBasePosition + (forwardOffsetSeconds * 1000);
                // A target up to and including the duration is shown as it is, and the method
                // returns. Only a target past the end falls through to the pinned display.
                if (forwardTargetPosition <= player.getDuration()) {
                    secondsOverlayText.setText(timeFormatter.format(forwardTargetPosition) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startDurationView.setText(timeFormatter.format(forwardTargetPosition));
                    endDurationView.setText("-" + timeFormatter.format(player.getDuration()
                            - forwardTargetPosition));
                    return;
                }
                secondsOverlayText.setText(timeFormatter.format(player.getDuration()) + " / " + timeFormatter.format(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startDurationView.setText(timeFormatter.format(player.getDuration()));
            } else {
                overlayPending = false;
                new Handler().postDelayed(hideForwardRunnable, 100);

                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);

                forwardOffsetSeconds += forwardJumpSeconds;
                forwardTargetPosition = seekBasePosition + (forwardOffsetSeconds * 1000);
                if (forwardTargetPosition <= player.getDuration()) {
                    secondsOverlayText.setText(timeFormatter.format(forwardTargetPosition) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startDurationView.setText(timeFormatter.format(forwardTargetPosition));
                    endDurationView.setText("-" + timeFormatter.format(player.getDuration()
                            - forwardTargetPosition));
                    return;
                }
                secondsOverlayText.setText(timeFormatter.format(player.getDuration()) + " / " + timeFormatter.format(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startDurationView.setText(timeFormatter.format(player.getDuration()));
            }
            // Reached only from either branch's past-the-end case.
            endDurationView.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSpeedIndicator() {
        try {
            // The speed icon and its " x N" text are always hidden and shown together;
            // showSpeedIndicator is the counterpart.
            speedIndicatorIcon.setVisibility(View.GONE);
            speedIndicatorText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a ScreenPlayer and attaches it to playerView. playerEventListener is kept in a field
     * because onTrackSelected applies track choices through it.
     */
    public final void initPlayer() {
        Base64Alphabets selectionFactory = new Base64Alphabets();
        // The listener built here is also the track selector handed to the builder, and
        // onTrackSelected later applies choices through it.
        playerEventListener = new PlayerEventListener6(this, selectionFactory);
        Callback3 loadControl = new Callback3();
        PlayerConfig rendererFactory = new PlayerConfig(this);
        rendererFactory.extensionRendererMode = 2;
        PlayerBuilder builder = new PlayerBuilder(this, rendererFactory);
        PlayerEventListener6 trackSelector = playerEventListener;
        // Both suppliers are made while builder.built is still false; the checkState below then
        // fails if this builder had already produced a player.
        builder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!builder.built, trackSelector, 0, trackSelector);
        builder.loadControlSupplier = CommonHelpers.createLoadControlSupplier(!builder.built, 1, loadControl);
        Assertions.checkState(!builder.built);
        builder.built = true;
        // Each call builds a new player. The play methods run releasePlayer first and call this
        // only when player is null.
        player = new ScreenPlayer(builder);
        playerView.setPlayer(player);
        // onCreate runs its resize loop after playUrl, so at start-up the saved screen size
        // replaces this fit mode.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // prepare runs before any media source exists; the play methods set the source afterwards,
        // and only while resumed is true.
        player.prepare();
        player.addListener(new PlayerStateHandler(this, 5));
    }

    public final void toggleFavourite() {
        try {
            if (currentItem != null) {
                MovieListState category = currentCategory;
                if (category != null) {
                    // Censored categories are refused with a toast and no database change.
                    if (category.censored == 1) {
                        Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // favouriteLabel follows the state shown to the user. If it still reads
                    // add_fav, the item is inserted into watchlist and the label flips to
                    // remove_fav; otherwise the item is deleted and the label flips back. A null
                    // label throws and is caught below.
                    if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                        if (watchlist != null) {
                            favouriteLabel = getResources().getString(R.string.remove_fav);
                            watchlist.insertMovie(currentItem, AppConstants.valueJ);
                            Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            if (watchlist != null) {
                                favouriteLabel = getResources().getString(R.string.add_fav);
                                watchlist.deleteFavChannel(currentItem, AppConstants.valueJ);
                                Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                                        Toast.LENGTH_LONG).show();
                            }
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

    public final void forwardPressed() {
        try {
            // With the control bar gone, a press seeks at once. With the bar visible, a press
            // seeks only when controlsShown is true; otherwise it just refreshes the controls.
            if (controlsLayout.getVisibility() == View.GONE) {
                // forwardHighlighted starts true in onCreate, so the first press resets both icon
                // backgrounds and clears the flag, and later presses skip this.
                if (forwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardHighlighted = false;
                }
                disableButtonFocus();
            } else {
                if (!controlsShown) {
                    showControls();
                    return;
                } else {
                    if (forwardHighlighted) {
                        forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                        backwardIcon.setBackgroundResource(R.drawable.backward1);
                        forwardHighlighted = false;
                    }
                    disableButtonFocus();
                }
            }
            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void rewindPressed() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                // Mirror of forwardPressed using the backward highlight; backwardHighlighted is
                // cleared independently of forwardHighlighted.
                if (backwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardHighlighted = false;
                }
                disableButtonFocus();
            } else {
                if (!controlsShown) {
                    showControls();
                    return;
                } else {
                    if (backwardHighlighted) {
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        backwardHighlighted = false;
                    }
                    disableButtonFocus();
                }
            }
            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPlayerWithMovie(String url, String description, String logoUrl, String name, String streamSource) {
        try {
            // saveWatchPosition stores the position under vodName, the title this instance was
            // started with, and calls finish(). The rest of this method still runs, because finish
            // only schedules the teardown.
            saveWatchPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The callers have already moved currentItem to the new movie, so that item is the one
            // added to favouritesList, once per channelId and never for a censored category. A
            // null currentCategory throws here and only skips the insert.
            if (currentCategory.censored != 1) {
                if (favouritesList != null && currentItem != null) {
                    if (!favouritesList.containsVodId(currentItem.channelId, AppConstants.valueJ)) {
                        favouritesList.insertMovie(currentItem, AppConstants.valueJ);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new instance of this activity plays the movie. mIndex and catIndex carry the updated
        // position, so next and previous continue from it there.
        Intent intent = new Intent(this, ExoVivaMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("logo", logoUrl);
        intent.putExtra("name", name);
        // name is sent twice, as name and as orgName; onCreate uses name for vodName and shows
        // orgName in the title view.
        intent.putExtra("orgName", name);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", itemIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", streamSource);
        intent.putExtra("premiumCat", premiumCategory);
        // Any sourceType other than "abnormal" is passed on as "normal".
        if (sourceType.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        startActivity(intent);
        // This instance ends after launching its replacement, and onDestroy releases its player.
        finish();
    }

    public final void pausePlayer() {
        try {
            // Only a playing player is paused: the control bar is shown and keepControlsVisible is
            // set, as showControls does for a paused player. Nothing happens when the player is
            // null or already paused.
            if (player != null && player.isPlaying()) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    keepControlsVisible = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void togglePlayPause() {
        try {
            // Any speed mode ends first, so a toggle always leaves normal speed with the speed
            // indicator hidden.
            resetPlayerState();

            if (player != null) {
                // Pausing keeps the bar up with keepControlsVisible set. Resuming clears
                // controlsPending first, so showControls takes the branch that starts a fresh hide
                // cycle.
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);

                        // Focus moves to the play/pause icon in both cases.
                        playPauseIcon.requestFocus();
                        try {
                            keepControlsVisible = true;
                            controlsPending = false;
                            controlsLayout.setVisibility(View.VISIBLE);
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
                            controlsLayout.setVisibility(View.VISIBLE);
                            controlsPending = false;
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

    public final void playHlsUrl(String url) {
        // Same steps as the HLS branch of playUrl, without the https setup and without a try: a
        // fresh player, an HTTP data source factory, then an HlsMediaSource for the URL.
        releasePlayer();
        if (player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        HttpClient okHttpClient = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
        String userAgent = AppConstants.emptyA;

        HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(okHttpClient);
        PlayerFactory mediaSourceFactory = new PlayerFactory(this, bandwidthMeter, dataSourceFactory);

        new LoadControlFactory().configure();

        extractorName = hlsTag;

        Base64Alphabets extractorsFactory = new Base64Alphabets();

        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(mediaSourceFactory);
        hlsMediaSourceFactory.b = extractorsFactory;
        Format mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));

        // While the activity is paused (resumed false), the new player is left without a source.
        if (resumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
        }
    }

    public final void playMpegUrl(String url) {
        // Plays the URL as a progressive stream through RemoteMediaSource whatever its extension;
        // like playHlsUrl, it neither catches exceptions nor sets up https.
        releasePlayer();
        if (player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        HttpClient okHttpClient = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
        String userAgent = AppConstants.emptyA;

        HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(okHttpClient);
        PlayerFactory mediaSourceFactory = new PlayerFactory(this, bandwidthMeter, dataSourceFactory);

        new LoadControlFactory().configure();
        extractorName = mpegTag;

        ClickDispatcher clickDispatcher = new ClickDispatcher(22, new LoadControlFactory());
        DrmSessionProvider provider = new DrmSessionProvider();
        TimeFormatter progressTimer = new TimeFormatter(-1);

        MediaItemBuilder2 mediaItemBuilder = MediaItemBuilder2.fromUri(Uri.parse(url));
        // getClass() is called only so that a null source throws NullPointerException here.
        mediaItemBuilder.source.getClass();

        MediaSourceFactory sessionManager = provider.get(mediaItemBuilder);
        RemoteMediaSource mediaSource = new RemoteMediaSource(mediaItemBuilder, mediaSourceFactory, clickDispatcher, sessionManager, progressTimer, 1048576);

        if (resumed) {
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
        }
    }

    public final void playNextFromActors() {
        try {
            // Navigation over ActorDetailActivity.actorList, used when sourceType is "abnormal";
            // itemIndex is an index into that list.
            Vector actors = ActorDetailActivity.actorList;
            if (actors != null && !actors.isEmpty()) {
                int size = actors.size();
                // At the last entry nothing happens.
                if (itemIndex + 1 < size) {
                    itemIndex = itemIndex + 1;
                    VodItem movie = (VodItem) actors.get(itemIndex);
                    currentItem = movie;
                    if (movie != null) {
                        ChannelRegistry.currentMovie = movie;
                        // The category is looked up by the movie's category name. If none is
                        // found, itemIndex and currentItem have already advanced but nothing
                        // plays, so a further press moves on one more step.
                        MovieListState category = ChannelRegistry.findUbByName(movie.category);
                        currentCategory = category;
                        if (category != null) {
                            ChannelRegistry.currentChannelCategory = category;
                            Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentItem.name);
                            // Streamable items are resolved by a MovieLoadTask tagged "natural" on
                            // a new thread, after any running task is cancelled. Other items go
                            // straight to openPlayerWithMovie with cmd as the URL.
                            if (currentItem.isStreamable()) {
                                if (movieTask != null) {
                                    movieTask.cancel();
                                }
                                movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, "natural", 2);
                                new Thread(movieTask).start();
                                return;
                            }
                            openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, "natural");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playNextMovie() {
        try {
            // categoryIndex from the intent picks the list. 1 walks watchlist, and 2 walks
            // favouritesList in reverse. Any other value walks the current category, or
            // ChannelRegistry.vbList when the category is "All".
            if (categoryIndex == 1) {
                if (watchlist == null) {
                    return;
                }

                Vector fms = watchlist.getMovies(AppConstants.valueJ);
                // Nothing happens on an empty list or at the last item; itemIndex moves only once
                // a next item exists.
                if (fms.isEmpty() || itemIndex + 1 >= fms.size()) {
                    return;
                }

                itemIndex = itemIndex + 1;
                VodItem movie = (VodItem) fms.get(itemIndex);
                currentItem = movie;
                ChannelRegistry.currentMovie = movie;

                if (movie.isStreamable()) {
                    if (movieTask != null) {
                        movieTask.cancel();
                    }
                    movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, nextMovieTag, 2);
                    new Thread(movieTask).start();
                    return;
                }
                openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, nextMovieTag);
            } else if (categoryIndex == 2) {
                if (favouritesList == null) {
                    return;
                }

                Vector newFms = new Vector<>();
                newFms.clear();
                Vector fms = favouritesList.getMoviesList(AppConstants.valueJ);
                // The list is reversed before indexing: for stored items [A, B, C], index 0 is C,
                // so moving from 0 to 1 plays B.
                for (int i = fms.size() - 1; i >= 0; --i) {
                    newFms.add((VodItem) fms.get(i));
                }

                if (newFms.isEmpty() || itemIndex + 1 >= newFms.size()) {
                    return;
                }

                itemIndex = itemIndex + 1;
                VodItem movie = (VodItem) newFms.get(itemIndex);
                currentItem = movie;
                ChannelRegistry.currentMovie = movie;

                if (movie.isStreamable()) {
                    if (movieTask != null) {
                        movieTask.cancel();
                    }
                    movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, nextMovieTag, 2);
                    new Thread(movieTask).start();
                    return;
                }
                openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, nextMovieTag);
            } else {
                if (currentCategory == null || currentItem == null) {
                    return;
                }

                // "All" matches the category name in any case, or premiumCategory exactly; &&
                // binds tighter than ||, so the premium test forms one term.
                if (currentCategory.name.equalsIgnoreCase("All") ||
                        (premiumCategory != null && !premiumCategory.isEmpty()) && premiumCategory.equals("All")) {
                    if (currentCategory == null || currentItem == null) {
                        return;
                    }

                    Vector temp = ChannelRegistry.vbList;
                    int size = temp.size();
                    if (itemIndex + 1 >= size) {
                        return;
                    }

                    itemIndex = itemIndex + 1;
                    MovieListState category = currentCategory;
                    // When fewer items are loaded than category.total and the new index is the
                    // last loaded one, the next page is queued. Example: pageSize 20 with 40 of
                    // 100 loaded, moving to index 39, gives page (39 + 1) / 20 = 2 and
                    // queueDownload(category, 2, 3). A pageSize of 0 throws ArithmeticException,
                    // caught below after itemIndex has moved.
                    if (size < category.total && itemIndex + 1 == size) {
                        int page = (itemIndex + 1) / category.pageSize;
                        queueDownload(category, page, page + 1);
                    }
                    VodItem still = (VodItem) temp.get(itemIndex);
                    currentItem = still;
                    ChannelRegistry.currentMovie = still;

                    // Same hand-off as the other branches: a MovieLoadTask tagged nextMovieTag for
                    // streamable items, otherwise a relaunch through openPlayerWithMovie.
                    if (still.isStreamable()) {
                        if (movieTask != null) {
                            movieTask.cancel();
                        }
                        movieTask = new MovieLoadTask(this, this, still.cmd, still, nextMovieTag, 2);
                        new Thread(movieTask).start();
                        return;
                    }
                    openPlayerWithMovie(still.cmd, still.description, still.logoUrl, still.name, nextMovieTag);
                } else {
                    // Other categories index their own loaded items, with the same paging rule as
                    // above.
                    int size = currentCategory.items.size();
                    if (itemIndex + 1 >= size) {
                        return;
                    }

                    itemIndex = itemIndex + 1;
                    MovieListState category = currentCategory;
                    if (size < category.total && itemIndex + 1 == size) {
                        int page = (itemIndex + 1) / category.pageSize;
                        queueDownload(category, page, page + 1);
                    }

                    VodItem still = (VodItem) currentCategory.items.get(itemIndex);
                    currentItem = still;
                    ChannelRegistry.currentMovie = still;

                    if (still.isStreamable()) {
                        if (movieTask != null) {
                            movieTask.cancel();
                        }
                        movieTask = new MovieLoadTask(this, this, still.cmd, still, nextMovieTag, 2);
                        new Thread(movieTask).start();
                        return;
                    }
                    openPlayerWithMovie(still.cmd, still.description, still.logoUrl, still.name, nextMovieTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreviousFromActors() {
        try {
            Vector actors = ActorDetailActivity.actorList;
            if (actors != null && !actors.isEmpty()) {
                // Mirror of playNextFromActors, stepping down; at index 0 nothing happens.
                if (itemIndex - 1 >= 0) {
                    itemIndex = itemIndex - 1;
                    VodItem movie = (VodItem) actors.get(itemIndex);
                    currentItem = movie;
                    if (movie != null) {
                        ChannelRegistry.currentMovie = movie;
                        MovieListState category = ChannelRegistry.findUbByName(movie.category);
                        currentCategory = category;
                        if (category != null) {
                            ChannelRegistry.currentChannelCategory = category;
                            Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentItem.name);
                            if (currentItem.isStreamable()) {
                                if (movieTask != null) {
                                    movieTask.cancel();
                                }
                                movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, "natural", 2);
                                new Thread(movieTask).start();
                                return;
                            }
                            openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, "natural");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPreviousMovie() {
        try {
            // Mirror of playNextMovie for the previous item, with the same choice of list and the
            // same reversal of favouritesList; moving back never queues a page.
            if (categoryIndex == 1) {
                if (watchlist == null) {
                    return;
                }

                Vector fms = watchlist.getMovies(AppConstants.valueJ);
                if (fms.isEmpty()) {
                    return;
                }

                // At index 0 nothing happens.
                if (itemIndex - 1 < 0) {
                    return;
                }
                itemIndex = itemIndex - 1;
                VodItem movie = (VodItem) fms.get(itemIndex);
                currentItem = movie;
                ChannelRegistry.currentMovie = movie;

                if (movie.isStreamable()) {
                    if (movieTask != null) {
                        movieTask.cancel();
                    }
                    movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, previousMovieTag, 2);
                    new Thread(movieTask).start();
                    return;
                }
                openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, previousMovieTag);
            } else if (categoryIndex == 2) {
                if (favouritesList == null) {
                    return;
                }

                Vector newFms = new Vector<>();
                newFms.clear();
                Vector fms = favouritesList.getMoviesList(AppConstants.valueJ);
                for (int i = fms.size() - 1; i >= 0; --i) {
                    newFms.add((VodItem) fms.get(i));
                }

                if (newFms.isEmpty()) {
                    return;
                }

                if (itemIndex - 1 < 0) {
                    return;
                }
                itemIndex = itemIndex - 1;
                VodItem movie = (VodItem) newFms.get(itemIndex);
                currentItem = movie;
                ChannelRegistry.currentMovie = movie;

                if (movie.isStreamable()) {
                    if (movieTask != null) {
                        movieTask.cancel();
                    }
                    movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, previousMovieTag, 2);
                    new Thread(movieTask).start();
                    return;
                }
                openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, previousMovieTag);
            } else {
                if (currentCategory == null || currentItem == null) {
                    return;
                }

                if (currentCategory.name.equalsIgnoreCase("All") ||
                        (premiumCategory != null && !premiumCategory.isEmpty()) && premiumCategory.equals("All")) {
                    if (currentCategory == null || currentItem == null) {
                        return;
                    }

                    if (itemIndex - 1 < 0) {
                        return;
                    }
                    itemIndex = itemIndex - 1;
                    VodItem still = (VodItem) ChannelRegistry.vbList.get(itemIndex);
                    currentItem = still;
                    ChannelRegistry.currentMovie = still;

                    if (still.isStreamable()) {
                        if (movieTask != null) {
                            movieTask.cancel();
                        }
                        movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, previousMovieTag, 2);
                        new Thread(movieTask).start();
                        return;
                    }
                    openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, previousMovieTag);
                } else {
                    if (itemIndex - 1 < 0) {
                        return;
                    }
                    itemIndex = itemIndex - 1;
                    VodItem still = (VodItem) currentCategory.items.get(itemIndex);
                    currentItem = still;
                    ChannelRegistry.currentMovie = still;

                    if (still.isStreamable()) {
                        if (movieTask != null) {
                            movieTask.cancel();
                        }
                        movieTask = new MovieLoadTask(this, this, currentItem.cmd, currentItem, previousMovieTag, 2);
                        new Thread(movieTask).start();
                        return;
                    }
                    openPlayerWithMovie(currentItem.cmd, currentItem.description, currentItem.logoUrl, currentItem.name, previousMovieTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playUrl(String url) {
        try {
            // Any previous player is released, so each call plays on a newly built one.
            releasePlayer();
            if (player == null) {
                initPlayer();
            }

            HttpClientBuilder builder = new HttpClientBuilder();
            // Only https URLs get trustAllCertificates, which puts a TLS socket factory built on
            // the platform's default trust manager on the client.
            if (url.startsWith("https://")) {
                trustAllCertificates(builder);
            }
            HttpClient okHttpClient = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConstants.emptyA;

            // The HTTP client feeds the data source factory, which PlayerFactory wraps with the
            // bandwidth meter for all three source types.
            HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(okHttpClient);
            PlayerFactory mediaSourceFactory = new PlayerFactory(this, bandwidthMeter, dataSourceFactory);

            new LoadControlFactory().configure();

            // Pick the media source type from the URL's last path segment
            String uriString = Uri.parse(url).getLastPathSegment();
            if (uriString == null) uriString = "";
            // Each spelling is matched exactly as listed, so a mixed case such as "M3u8" falls
            // through to the progressive branch; "m3u" also covers "m3u8". A URL with no path
            // is played as a progressive stream.
            if (uriString.contains("m3u8") || uriString.contains("m3u") ||
                    uriString.contains("M3U8") || uriString.contains("M3U")) {
                extractorName = hlsTag;

                Base64Alphabets extractorsFactory = new Base64Alphabets();

                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(mediaSourceFactory);
                hlsMediaSourceFactory.b = extractorsFactory;
                Format mediaSource = hlsMediaSourceFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
                if (resumed) {
                    player.setMediaSource(mediaSource);
                    player.setPlayWhenReady(true);
                }
            } else if (uriString.contains("mpd") || uriString.contains("MPD")) {
                extractorName = dashTag;

                Format mediaSource = new DashMediaSource.Factory(mediaSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));

                if (resumed) {
                    player.setMediaSource(mediaSource);
                    player.setPlayWhenReady(true);
                }
            } else {
                // Any other name, such as one ending in .mp4 or .mkv, plays progressively through
                // RemoteMediaSource.
                extractorName = mpegTag;

                ClickDispatcher callbackB2 = new ClickDispatcher(22, new LoadControlFactory());
                DrmSessionProvider provider = new DrmSessionProvider();
                TimeFormatter progressTimer = new TimeFormatter(-1);

                MediaItemBuilder2 mediaItemBuilder = MediaItemBuilder2.fromUri(Uri.parse(url));
                mediaItemBuilder.source.getClass();

                MediaSourceFactory sessionManager = provider.get(mediaItemBuilder);
                RemoteMediaSource mediaSource = new RemoteMediaSource(mediaItemBuilder, mediaSourceFactory, callbackB2, sessionManager, progressTimer, 1048576);

                // While the activity is paused the source is dropped; onRestart calls playUrl
                // again.
                if (resumed) {
                    player.setMediaSource(mediaSource);
                    player.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            // Errors are printed, leaving the player as initPlayer left it, with no source set.
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        // The field is cleared after release. A null player is what makes the play methods build a
        // new one, and a second call does nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public final void resetPlayerState() {
        // Ends the speed mode and forgets the seek direction; toggles, the first speed click of a
        // direction, onPause and onRestart all call it.
        forwardSeeking = false;
        backwardSeeking = false;

        // PlayerUiTask 4 runs 150 ms later on a new Handler.
        new Handler().postDelayed(new PlayerUiTask(this, 4), 150);

        // The field is set directly rather than through setPlaybackSpeed, so the " x 1" text and
        // its delayed task are not triggered.
        playbackSpeed = normalSpeed;

        // Both flags are re-armed, so the next speed click in either direction starts again from
        // normal speed.
        resetOnForward = true;
        resetOnBackward = true;

        forwardSpeedTimerActive = false;
        backwardSpeedTimerActive = false;

        hideSpeedIndicator();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any TimeFormatter is built later in this method.
        TimeFormatter.initialize(this);

        // The TV layout is chosen when AppConstants.isTv is true; the view ids used below come
        // from whichever layout is inflated.
        setContentView(AppConstants.isTv ? R.layout.activity_exo_viva_movies_player_tv : R.layout.activity_exo_viva_movies_player);

        // Use the saved language, otherwise look it up from the server
        boolean languageSaved = false;
        try {
            // An empty or missing saved language counts as unset.
            String savedLanguage = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", "");
            if (savedLanguage != null && !savedLanguage.isEmpty()) {
                languageCode = savedLanguage;
                languageSaved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languageSaved) {
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }

                // MovieDetailsListener 2 receives the lookup result and MovieDetailsListener 3 its
                // error.
                Request3 getCountry = new Request3(0,
                        "https://lookup.example/mdb/api/ip-info?mac=" + macAddress,
                        new MovieDetailsListener(this, 2),
                        new MovieDetailsListener(this, 3));
                getCountry.retryPolicy = new RetryPolicy(8000, 1);
                getCountry.shouldCache = false;
                requestQueue.add(getCountry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            menuOptionsLayout = findViewById(R.id.menu_options_1);
            infoOptionsLayout = findViewById(R.id.info_options_1);

            ImageView menuIcon = findViewById(R.id.m_icon_iv);
            TextView menuText = findViewById(R.id.m_options_tv);

            ImageView infoIcon = findViewById(R.id.i_icon_iv);
            TextView infoTextView = findViewById(R.id.i_info_tv);

            // The menu and info panels get click handlers 0 and 1, and recolour their icon and
            // label as focus moves.
            menuOptionsLayout.setOnClickListener(new PlayerControlClickListener(this, 0));
            infoOptionsLayout.setOnClickListener(new PlayerControlClickListener(this, 1));
            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(menuIcon, menuText, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(infoIcon, infoTextView, 1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        preferences = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        // Adaptive jumps (0) are the default when nothing is saved.
        jumpIntervalPosition = preferences.getInt("Jump_Interval_Position", 0);

        // Keeps the screen on during playback, and hides the status bar and the action bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        timeFormatter = new TimeFormatter(8);

        HomeActivity.enterFullscreen(ExoVivaMoviesPlayerActivity.this);

        try {
            String[] macAddresses = NetworkUtils.getAddresses(this);
            // The first address is used, with colons turned into spaces, so AA:BB:CC becomes "AA
            // BB CC". An empty array throws, and macAddress stays null.
            String mac = macAddresses.length > 1 ? macAddresses[0] : macAddresses[0];
            mac = mac.replace(":", " ");
            this.macAddress = mac;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // derivedKey is computed once here; a failure leaves it null.
            derivedKey = CipherUtil.encrypt(encryptionKeyText, encryptionPassphrase.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        qualityIcon = findViewById(R.id.vod_quality);
        logoView = findViewById(R.id.logo_in_player);

        // The logo and the speed indicator start hidden.
        logoView.setVisibility(View.GONE);
        speedIndicatorText = findViewById(R.id.playback_speed);
        speedIndicatorIcon = findViewById(R.id.playback_speed_img);
        hideSpeedIndicator();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new FocusChangeHandler(5, this));
        controlsLayout = findViewById(R.id.player_controls_layout);
        startDurationView = findViewById(R.id.start_duration);
        endDurationView = findViewById(R.id.end_duration);
        forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        // The seek overlay starts hidden, so the first step of each preview takes the branch that
        // shows it and posts hideForwardRunnable.
        forwardBackwardLayout.setVisibility(View.GONE);
        secondsOverlayText = findViewById(R.id.sec_forward);
        ratingText = findViewById(R.id.channel_resolution);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);
        playPauseIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // Left and right on the time bar point back at the bar itself, so D-pad left and right
        // keep focus there, where PlayerKeyListener 3 receives them. Up from the icons and option
        // panels returns to the bar. Right from forward leads to the menu panel, and left from
        // backward to the info panel.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.forward_icon);
        backwardIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.backward_icon);
        progressBar.setOnKeyListener(new PlayerKeyListener(this, 3));
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Both highlight flags start true, so the first seek in each direction resets the icon
        // backgrounds.
        forwardHighlighted = true;
        backwardHighlighted = true;
        controlsPending = false;
        initialized = true;
        // Seek preview state starts empty: 10 s default jumps, no run of rapid presses, and zero
        // offsets.
        forwardJumpSeconds = 10;
        backwardJumpSeconds = 10;
        consecutiveJumps = 0;
        forwardOffsetSeconds = 0;
        backwardOffsetSeconds = 0;
        forwardSeeking = false;
        backwardSeeking = false;
        autoAdvance = true;
        // resumed starts true, so the playUrl call below attaches the media source.
        resumed = true;
        controlsShown = false;
        playerVersion = 0;
        // Defaults before the intent is read: "normal" list navigation and no premium category.
        sourceType = "normal";
        premiumCategory = "";
        // The movie and its category come from the static fields of ChannelRegistry, not from the
        // intent.
        currentItem = ChannelRegistry.currentMovie;
        currentCategory = ChannelRegistry.currentChannelCategory;
        // FavMoviesDbHelper 0 backs watchlist, used by the favourite toggle and by categoryIndex
        // 1. FavMoviesDbHelper 1 backs favouritesList, used by categoryIndex 2 and by the insert
        // in openPlayerWithMovie.
        watchlist = new FavMoviesDbHelper(this, 0);
        favouritesList = new FavMoviesDbHelper(this, 1);
        // favouriteLabel stays null when there is no current item.
        if (watchlist != null && currentItem != null) {
            if (watchlist.containsVodId(currentItem.channelId, AppConstants.valueJ)) {
                favouriteLabel = this.getResources().getString(R.string.remove_fav);
            } else {
                favouriteLabel = this.getResources().getString(R.string.add_fav);
            }
        }

        String userAgent = AppConstants.emptyA;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logAppended(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");

        // Heights near common TV sizes are snapped: 1001 to 1399 becomes 1080 and 651 to 799
        // becomes 720, so 1128 reads as 1080. Other heights are kept.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logAppended(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");

        // Widths from 1851 to 1999 become 1920, and widths from 1201 to 1349 become 1280.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        new MenuController(ExoVivaMoviesPlayerActivity.this);
        // isTablet comes from the display metrics read above.
        isTablet = MenuController.isLargeScreen(displayMetrics);

        // Store default subtitle colours on first launch
        try {
            // Default subtitle colours and sizes are written only once; the "good" marker stops
            // later launches from overwriting the user's choices.
            SharedPreferences prefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String ok = prefs.getString("IsSubtitleSet", "");
            if (!ok.equals("good")) {
                SharedPreferences.Editor editor = prefs.edit();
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
        SharedPreferences prefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        // These fallbacks match the defaults written above and apply when a key is missing.
        String forgroundColor = prefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = prefs.getString("backgroundColor", "#00000000");
        String windowColor = prefs.getString("windowColor", "#00000000");
        int edgeType = prefs.getInt("edgeType", 0);
        String edgeColor = prefs.getString("edgeColor", "#FCE4EC");
        int fontSize = prefs.getInt("fontSize", 0);

        playerView = findViewById(R.id.playerView);
        // The PlayerView's built-in controller is off; this activity drives its own control bar.
        playerView.setUseController(false);

        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);

        // Color.parseColor reads eight-digit strings as #AARRGGBB, so #00000000 is fully
        // transparent. An unparsable saved colour throws IllegalArgumentException, which nothing
        // here catches.
        subtitleView.setStyle(new CaptionStyle(Color.parseColor(forgroundColor),
                Color.parseColor(backgroundColor),
                Color.parseColor(windowColor), edgeType,
                Color.parseColor(edgeColor), null));
        CommonHelpers.logValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");

        // fontSize 0 to 4 maps to fractions of the view's height, where 0.0533 is SubtitleView's
        // own default. Any other value leaves the size untouched.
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
            // Full day name, then two-digit day, dot, full month name and year, then 24-hour time,
            // all in the default locale; clockRunnable is first posted 20 s later.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");

            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockRunnable, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (watchHistory == null) {
            // Created once per instance; saveWatchPosition writes to it.
            watchHistory = new RecentDatabase(this, 1);
        }

        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                getIntent().getExtras().getString("cmd");
            }

            if (getIntent().getExtras().containsKey("epPos")) {
                getIntent().getExtras().getInt("epPos");
            }

            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }

            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                getIntent().getExtras().getString("seasonNameNumberIs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null getExtras() throws inside these try blocks and leaves the defaults.
        try {
            if (getIntent().getExtras().containsKey("mIndex")) {
                // mIndex is the position in the list chosen by catIndex; both default to 0 when
                // missing.
                itemIndex = getIntent().getExtras().getInt("mIndex");
            }

            if (getIntent().getExtras().containsKey("catIndex")) {
                categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getIntent().getExtras().containsKey("premiumCat")) {
                // premiumCat "All" makes navigation use ChannelRegistry.vbList.
                premiumCategory = getIntent().getExtras().getString("premiumCat");
            } else {
                premiumCategory = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleView = findViewById(R.id.player_vod_name);
        // A missing url leaves movieUrl null; playUrl then throws inside its own try and only
        // prints the error.
        movieUrl = getIntent().getStringExtra("url");
        movieId = getIntent().getIntExtra("vId", 0);
        String description = getIntent().getStringExtra("description");
        if (description != null) {
            description.isEmpty();
        }

        if (getIntent().getExtras().containsKey("name")) {
            vodName = getIntent().getStringExtra("name");
        } else {
            vodName = "";
        }

        // The title view shows orgName, while vodName, taken from name, keys the watch history.
        if (getIntent().getExtras().containsKey("orgName")) {
            titleView.setText(getIntent().getStringExtra("orgName"));
            getIntent().getStringExtra("orgName");
        } else {
            titleView.setText("");
        }

        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }

        getIntent().getExtras().getString("logo");
        // PlayerUiTask 5 runs one second after start.
        new Handler().postDelayed(new PlayerUiTask(this, 5), 1_000);

        // Playback starts before the resize loop below, so the saved screen size replaces the fit
        // mode that initPlayer set.
        playUrl(movieUrl);
        progressBar.setPosition(0);
        // progressRunnable starts 500 ms later on uiHandler.
        uiHandler.postDelayed(progressRunnable, 500);

        // SeekListener 4 is added to the time bar's listener list, next to the key listener set
        // earlier.
        progressBar.listeners.add(new SeekListener(this, 4));

        try {
            if (this.getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                // "abnormal" switches next and previous to the actor list.
                sourceType = this.getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sourceType.equals("abnormal");

        try {
            // PlayerKeyListener 0, 1 and 2 handle keys on the backward, play/pause and forward
            // icons; 3 was set on the time bar.
            backwardIcon.setOnKeyListener(new PlayerKeyListener(this, 0));
            playPauseIcon.setOnKeyListener(new PlayerKeyListener(this, 1));
            forwardIcon.setOnKeyListener(new PlayerKeyListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 5));

        try {
            // BackgroundSyncTask 0 receives the movie id and URL as strings; onPause starts
            // BackgroundSyncTask 1.
            new BackgroundSyncTask(0).execute(new String[]{String.valueOf(movieId), movieUrl});
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            progressBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Five screen-size options, numbered 0 to 4 in the order of their labels below.
            pageOptionIndexes.clear();
            pageOptionIndexes.add(0);
            pageOptionIndexes.add(1);
            pageOptionIndexes.add(2);
            pageOptionIndexes.add(3);
            pageOptionIndexes.add(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            screenSizeOptions.clear();
            for (int i = 0; i < pageOptionIndexes.size(); i++) {
                IndexPointer selectSettingItem = new IndexPointer(pageOptionIndexes.get(i));
                screenSizeOptions.add(selectSettingItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);

        // The options are scanned for the label stored under selectedScreenSize, defaulting to
        // "Fit To Screen". Options before the match set resize mode 0; the match sets mode p,
        // marks the others -1 and stops. The indices line up with AspectRatioFrameLayout's fit,
        // fixed width, fixed height, fill and zoom modes. Example: "Fill The Screen" matches at p
        // = 3, so screenSizeIndex is 3. With no match, every option ends with current 0 and mode
        // 0.
        for (int p = 0; p < screenSizeOptions.size(); p++) {
            IndexPointer option = screenSizeOptions.get(p);
            String menuText = "";
            if (option.start == 0) {
                menuText = "Fit To Screen";
            } else if (option.start == 1) {
                menuText = "Fixed Width";
            } else if (option.start == 2) {
                menuText = "Fixed Height";
            } else if (option.start == 3) {
                menuText = "Fill The Screen";
            } else if (option.start == 4) {
                menuText = "Zoom The Screen";
            }

            if (menuText.equals(sharedPref.getString("selectedScreenSize", "Fit To Screen"))) {
                playerView.setResizeMode(p);
                option.current = p;
                for (int q = 0; q < screenSizeOptions.size(); q++) {
                    IndexPointer selectSettingItem = screenSizeOptions.get(q);
                    if (q != p) {
                        selectSettingItem.current = -1;
                    }
                }
                screenSizeIndex = p;
                break;
            } else {
                playerView.setResizeMode(0);
                option.current = 0;
            }
        }

        if (currentItem != null) {
            // isSeries "0" selects AppConstants.searchUrl; any other value selects tvSearchUrl.
            String baseUrl = currentItem.isSeries.equals("0")
                    ? AppConstants.searchUrl
                    : AppConstants.tvSearchUrl;

            fetchMovieInfo(baseUrl, currentItem.name);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes one layer per press. The speed mode goes first, through togglePlayPause,
        // which also resumes the paused player. A visible control bar comes next, and only then
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (speedIndicatorIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }

            if (controlsLayout.getVisibility() == View.VISIBLE) {

                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);

                // Both branches hide the bar the same way, and Back is consumed so the activity
                // does not close.
                if (player != null && !player.isPlaying()) {
                    keepControlsVisible = true;
                    controlsPending = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    try {
                        keepControlsVisible = true;
                        controlsPending = false;
                        controlsLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            showExitDialog();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up and down show or refresh the controls and still pass on to super.onKeyDown.
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Centre is left to a focused transport icon's own handlers; elsewhere it toggles
            // play/pause. onKeyUp also consumes centre.
            if (playPauseIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            } else {
                togglePlayPause();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Right and fast-forward go through forwardPressed; left and rewind go through
            // rewindPressed.
            forwardPressed();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            rewindPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                // A null player throws here and is only printed.
                if (!player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        controlsPending = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (player.isPlaying()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        controlsLayout.setVisibility(View.VISIBLE);
                        keepControlsVisible = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // Next and previous follow sourceType: "abnormal" walks the actor list, anything else
            // walks the list chosen by categoryIndex.
            if (sourceType.equals("abnormal")) {
                playNextFromActors();
            } else {
                playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (sourceType.equals("abnormal")) {
                playPreviousFromActors();
            } else {
                playPreviousMovie();
            }
        }
        // Every branch that does not return early, including handled keys, also passes the key to
        // super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }

    public final void fillMovieDetails() {
        try {
            // Fills only details still empty after a failed or skipped request; genreText is
            // always cleared.
            genreText = "";

            if (yearText.equals("") || yearText.equals(null)) {
                String year;
                // The item's year is used unless it is empty, "N/A" in any case, or the text
                // "null"; otherwise the no_information string is shown.
                if (!currentItem.year.isEmpty() && currentItem.year != null && !currentItem.year.equalsIgnoreCase("N/A") && !currentItem.year.equals("null")) {
                    year = currentItem.year;
                } else {
                    year = getResources().getString(R.string.no_information);
                }
                yearText = year;
            }

            if (durationText.equals("") || durationText.equals(null)) {
                // The duration is copied from the item as it stands.
                durationText = currentItem.duration;
            }

            if (countryText.equals("") || countryText.equals(null)) {
                countryText = "";
            }

            if (plotText.equals("") || plotText.equals(null)) {
                // The plot is filled by fillMovieDescription.
                fillMovieDescription();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveWatchPosition() {
        try {
            // finishing is set before anything else, and finish() runs at the end even when saving
            // throws.
            finishing = true;
            String currentMovie = vodName;
            long position = player.getCurrentPosition();

            // A negative duration skips the save.
            if (player.getDuration() >= 0) {
                // Only positions past one minute (60000 ms) are stored. An existing entry for
                // vodName gets the new time; a new entry is inserted with the duration. Example:
                // 45000 ms stores nothing, while 90000 ms stores "90000".
                if (watchHistory.getNames().contains(currentMovie)) {
                    if (position > 60000) {
                        watchHistory.updateTime(currentMovie, String.valueOf(position));
                    }
                } else if (position > 60000) {
                    watchHistory.insertRecord(currentMovie, String.valueOf(position), String.valueOf(player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    public final void fillMovieDescription() {
        try {
            String description = currentItem.description;
            // An empty, null or "n/a" description (in any case) becomes the no_information string.
            plotText = description != null && !description.isEmpty() && !currentItem.description.equalsIgnoreCase("n/a")
                    ? currentItem.description
                    : getResources().getString(R.string.no_information);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rewind speed cycles 1 -> 2 -> 4 -> 8 -> 16 -> 32 -> 2
    public final void onBackwardClick() {
        float speed;
        try {
            // The first rewind click after a reset, or after fast-forward, calls resetPlayerState,
            // so rewinding from a fast-forward at 8x restarts at 2x.
            if (resetOnBackward) {
                resetPlayerState();
                resetOnBackward = false;
            }

            try {
                // Speed mode pauses playback and pins the controls. setPlaybackSpeed only stores
                // the speed and updates the indicator; it does not change the player's rate.
                pausePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControlsVisible = true;

            speedIndicatorIcon.setBackgroundResource(R.drawable.backward_playback);
            speed = playbackSpeed;
        } catch (Exception e) {
            // A failure before the speed is read ends the click with no speed change.
            e.printStackTrace();
            return;
        }
        try {
            // Leaving normal speed also sets backwardSpeedTimerActive and posts
            // resetBackwardRunnable after 300 ms; the higher steps post nothing.
            if (speed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                backwardSpeedTimerActive = true;
                new Handler().postDelayed(resetBackwardRunnable, 300);
            } else if (speed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (speed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (speed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (speed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (speed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fast-forward speed cycles 1 -> 2 -> 4 -> 8 -> 16 -> 32 -> 2
    public final void onForwardClick() {
        float speed;
        try {
            // Mirror of onBackwardClick using the forward icon, flag and runnable; the first
            // fast-forward click after rewinding starts over at 2x.
            if (resetOnForward) {
                resetPlayerState();
                resetOnForward = false;
            }

            try {
                pausePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControlsVisible = true;

            speedIndicatorIcon.setBackgroundResource(R.drawable.forward_playback);
            speed = playbackSpeed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (speed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                forwardSpeedTimerActive = true;
                new Handler().postDelayed(resetForwardRunnable, 300);
            } else if (speed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (speed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (speed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (speed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (speed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPlaybackSpeed(float speed) {
        // With no player nothing changes, not even playbackSpeed. A value outside the six
        // constants is stored but leaves the indicator as it was.
        if (player != null) {
            playbackSpeed = speed;
            // Normal speed sets the " x 1" text without showing it and posts PlayerUiTask 1 after
            // 1500 ms; the other steps clear speedChanging and show the indicator.
            if (speed == normalSpeed) {
                speedIndicatorText.setText(" x 1");
                new Handler().postDelayed(new PlayerUiTask(this, 1), 1500);
            } else if (speed == speed2x) {
                speedChanging = false;
                speedIndicatorText.setText(" x 2");
                showSpeedIndicator();
            } else if (speed == speed4x) {
                speedChanging = false;
                speedIndicatorText.setText(" x 4");
                showSpeedIndicator();
            } else if (speed == speed8x) {
                speedChanging = false;
                speedIndicatorText.setText(" x 8");
                showSpeedIndicator();
            } else if (speed == speed16x) {
                speedChanging = false;
                speedIndicatorText.setText(" x 16");
                showSpeedIndicator();
            } else if (speed == speed32x) {
                speedChanging = false;
                speedIndicatorText.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    public final void showSpeedIndicator() {
        try {
            speedIndicatorIcon.setVisibility(View.VISIBLE);
            speedIndicatorText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showExitDialog() {
        try {
            // A new dialog is built on each call, using the TV layout when AppConstants.isTv is
            // set.
            Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }
            Button okButton = dialogView.findViewById(R.id.exit_ok_button);

            Button cancelButton = dialogView.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // ExoVivaDialogClickListener 1 handles OK and 0 handles Cancel; both receive the
            // dialog.
            okButton.setOnClickListener(new ExoVivaDialogClickListener(this, dialog, 1));
            cancelButton.setOnClickListener(new ExoVivaDialogClickListener(this, dialog, 0));

            try {
                // The window covers the full display width and height (factor 1) on a transparent
                // background, so only the inflated layout is visible.
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A failure to show is printed, and the dialog is dropped.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showControls() {
        // A visible bar over a paused player is only pinned, and no hide cycle starts.
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            if (player != null && !player.isPlaying()) {
                keepControlsVisible = true;
                return;
            }
        }

        // While a hide cycle is pending, only lastTouchTime is refreshed and no second
        // hideControlsRunnable is posted. Otherwise a new cycle starts: the task is posted 200 ms
        // later and the bar is shown.
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsPending) {
            lastTouchTime = SystemClock.uptimeMillis();
        } else {
            keepControlsVisible = false;
            controlsPending = true;
            new Handler().postDelayed(hideControlsRunnable, 200);

            lastTouchTime = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onTrackSelected(int trackIndex, TrackGroup2 group, int rendererIndex) {
        // trackIndex -1 removes the choice for that renderer through playerEventListener; any
        // other index applies a ConfigOption naming that track within the group.
        if (trackIndex == -1) {
            CodeModeTable.applyRemoval(playerEventListener, rendererIndex);
        } else {
            ConfigOption currentOption = new ConfigOption(trackIndex, 0, new int[]{0});
            CodeModeTable.applyOption(playerEventListener, rendererIndex, group, currentOption);
        }
    }

    public final void trustAllCertificates(HttpClientBuilder builder) {
        try {
            // Initialising with a null KeyStore loads the platform's default trusted certificates,
            // and the first X509TrustManager found is used.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // Without one, the builder is left unchanged.
            if (defaultTrustManager == null) {
                return;
            }
            // A TLS context built on that manager supplies the socket factory, and the same
            // manager is handed to the builder with it.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.setSslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity attaches to it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        try {
            // The forward and backward icons enter speed mode here, unlike the D-pad keys, which
            // seek in steps. next_icon and prev_icon follow sourceType, as the media keys do.
            switch (view.getId()) {
                case R.id.backward_icon:
                    onBackwardClick();
                    break;
                case R.id.forward_icon:
                    onForwardClick();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    toggleFavourite();
                    break;
                case R.id.next_icon:
                    if (sourceType.equals("abnormal")) {
                        playNextFromActors();
                        break;
                    }
                    playNextMovie();
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    if (sourceType.equals("abnormal")) {
                        playPreviousFromActors();
                        break;
                    }
                    playPreviousMovie();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // finishing is set before the player is released.
        finishing = true;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The up event for centre is consumed, matching onKeyDown, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // resumed goes false before the release, so a play method run while paused builds a
            // player with no source; BackgroundSyncTask 1 starts after the release.
            resumed = false;
            resetPlayerState();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            releasePlayer();
            new BackgroundSyncTask(1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            // resumed is set before playUrl so the new source is attached; the bar is hidden and
            // the icon shows pause. No seek is made here.
            resumed = true;
            resetPlayerState();
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            playUrl(movieUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only sets resumed; playback is rebuilt by onRestart, or on first start by onCreate.
        resumed = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches are passed to super unchanged.
        event.getAction();
        return super.onTouchEvent(event);
    }
}
