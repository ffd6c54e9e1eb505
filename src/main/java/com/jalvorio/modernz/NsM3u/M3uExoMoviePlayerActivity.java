/*
 * Plays one movie or series episode from an M3U playlist in a full-screen ExoPlayer view with its
 * own D-pad driven controls, and moves to the next or previous title by relaunching itself.
 * onCreate reads the intent extras, wires views and key listeners, restores subtitle and resize
 * preferences, calls loadMedia and requests the title's details. loadMedia releases and rebuilds
 * the player each time, then picks an HLS, DASH or progressive source from the URL. Seeking is
 * split between step methods that move a pending target on the time bar (forwardSeek, rewindSeek
 * and the static apply pair) and PlayerTaskRunnable tasks posted with numbered modes. isResumed
 * decides whether a built source is attached, and onPause releases the player, so onResume or
 * onRestart must reload it.
 */
package com.jalvorio.modernz.NsM3u;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.AppConstants;
import app.core.Assertions;
import app.core.BandwidthMeterImpl;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.CaptionStyle;
import app.core.CategoryData;
import app.core.CategoryGroup;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.ChannelItem2;
import app.core.CipherUtil;
import app.core.ClickDispatcher;
import app.core.CommonHelpers;
import app.core.ContentStore;
import app.core.DialogDismissListener2;
import app.core.ApiClient;
import app.core.FocusChangeHandler;
import app.core.HeaderedApiRequest;
import app.core.Format;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.IndexPointer;
import app.core.ControlKeyListener;
import app.core.LoadControlFactory;
import app.core.M3uInfoCallback;
import app.core.MediaItemBuilder2;
import app.core.MediaItemSource;
import app.core.MediaSourceFactory;
import app.core.Format;
import app.core.NetworkUtils;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerEventListener6;
import app.core.PlayerFactory;
import app.core.PlayerStateHandler;
import app.core.PlayerTaskRunnable;
import app.core.MovieItem2;
import app.core.LocaleHelper;
import app.core.RecentDatabase;
import app.core.RemoteMediaSource;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.SeekListener;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.CodeModeTable;
import app.core.ConfigOption;
import app.core.TrustAllManager6;
import app.core.ScreenPlayer;

/**
 * Implements View.OnClickListener for the five transport buttons registered in onCreate. D-pad
 * presses arrive through onKeyDown and the ControlKeyListener instances.
 */
public class M3uExoMoviePlayerActivity extends BaseActivity implements View.OnClickListener {
    public static final int initialSpeedIndex;
    /**
     * Read from the catIndex extra and passed unchanged to the next instance by
     * launchPlayerIntent.
     */
    public int catIndex;
    public SharedPreferences tracksPrefs;
    public ImageView vodQualityImage;
    /**
     * Holds the history and favourites lists that the navigation methods read and that
     * addToHistory and addToFavorites write. Entries carry the AppConstants.playlistKey prefix.
     */
    public CategoryStore streamStore;
    public ImageView logoImage;
    /**
     * True while a hideControlsRunnable post from showControls is outstanding. While it is true
     * and the controls are visible, showControls only refreshes lastControlsTouch instead of
     * posting again.
     */
    public boolean controlsHideScheduled;
    /**
     * Target of next or previous navigation. Each navigator sets it to null first, so
     * launchPlayerIntent runs only when a neighbour was found.
     */
    public ChannelItem2 currentItem;
    /**
     * First address returned by NetworkUtils.getNetworkInfo, with colons turned into spaces. It is
     * sent as the mac parameter of the language lookup.
     */
    public String macAddress;
    public RequestQueue requestQueue;
    /**
     * Name of the panel the title was opened from. It is compared with the my_all, my_collection
     * and history strings to choose where next and previous take their list from; null disables
     * navigation.
     */
    public String panelCategory;
    public String deviceToken;
    public String category;
    public String year;
    /**
     * Either "normal" or "abnormal", taken from the NormalOrAbnormal extra and forwarded by
     * launchPlayerIntent.
     */
    public String sourceType;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public TextView speedLabel;
    public SimpleDateFormat timeFormat;
    public ImageView speedIcon;
    public RelativeLayout controlsLayout;
    public String descriptionText;
    public TextView channelResolution;
    public DefaultTimeBar progressBar;
    /**
     * Uptime in ms of the latest seek step; every seek method sets it.
     */
    public long lastInteractionTime;
    public TextView startTimeText;
    public TextView endTimeText;
    public String positionText;
    public String logoUrl;
    public TimeFormatter timeFormatter;
    /**
     * Set by saveProgressAndFinish and onDestroy.
     */
    public boolean destroyed;
    /**
     * Controls loadMedia, startHlsPlayback and startMpegPlayback. They build a source either way,
     * but attach it and start playback only while this is true.
     */
    public boolean isResumed;
    public String title;
    public int selectedSpeedPosition;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public ScreenPlayer player;
    /**
     * Created in initPlayer and used by selectTrack to apply or remove track overrides. A new one
     * replaces it whenever the player is rebuilt.
     */
    public PlayerEventListener6 trackSelector;
    public LinearLayout forwardBackwardLayout;
    public ArrayList videoTrackList;
    public TextView secondsText;
    public ArrayList audioTrackList;
    /**
     * Forward seek distance in seconds, summed since the current forward run started. It is added
     * to seekBasePosition in ms, so 40 after four 10 s steps means base + 40000.
     */
    public int seekOffset;
    public ArrayList subtitleTrackList;
    /**
     * Backward counterpart of seekOffset, kept as a non-positive number of seconds. Forward steps
     * set it to 0, and backward steps set seekOffset to 0.
     */
    public int seekSteps;
    /**
     * Uptime in ms at which showControls last showed or refreshed the controls.
     */
    public long lastControlsTouch;
    /**
     * Direction of the latest seek run. When the direction flips, the new run starts from the
     * other run's target instead of the player position.
     */
    public boolean seekingForward;
    public boolean seekingBackward;
    public boolean firstFocusDone;
    /**
     * Position in ms that the current seek run counts from. It is set only when a run changes
     * direction.
     */
    public long seekBasePosition;
    public String streamUrl;
    /**
     * Raw display height, snapped to 1080 or 720 when it falls near those values in onCreate.
     */
    public int screenHeight;
    public int screenWidth;
    public boolean speedLabelHidden;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public TextView titleText;
    /**
     * "vod" or any other value, which is treated as series. It chooses the navigators, history
     * versus favourites recording, the exit dialog layout and the details search URL.
     */
    public String vodOrSeries;
    /**
     * Comes from the orgName extra. It is shown as the title and used as the search term for
     * details and for the favourite lookup.
     */
    public String originalName;
    /**
     * When false, left and right with visible controls only re-show the controls instead of
     * seeking. onCreate sets it false.
     */
    public boolean forceNavigation;
    /**
     * True until the first seek in that direction has recoloured the forward and backward icons,
     * so the swap happens once per direction.
     */
    public boolean forwardStyleReset;
    public boolean backwardStyleReset;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView prevButton;
    /**
     * Marks forward as the latest seek run. rewindSeek reads it to decide whether to rebase on
     * forwardTargetPosition.
     */
    public boolean forwardSeekActive;
    public ImageView forwardButton;
    public ImageView backwardButton;
    /**
     * Position of the playing title in the panel's list. It arrives in the mIndex extra and moves
     * by one in each navigator before the relaunch.
     */
    public int playlistIndex;
    public final String audioPrefKey;
    public final String subtitlePrefKey;
    /**
     * Scratch list that each navigator rebuilds for the my_all, my_collection and history panels.
     */
    public final Vector playlist;
    /**
     * Created with the activity and used to post timeBarUpdater.
     */
    public final Handler uiHandler;
    /**
     * Resume positions keyed by title, written by saveProgressAndFinish.
     */
    public RecentDatabase watchHistoryStore;
    /**
     * Set by the load methods to hlsType, dashType or mpegType for the source just built.
     */
    public String mediaType;
    public final String hlsType;
    public final String dashType;
    public final String mpegType;
    /**
     * Holds the vod and series favourites read in onCreate and by the my_collection branches.
     */
    public ApiClient favoritesManager;
    /**
     * Filled with the integers 0 to 4 in onCreate, then turned into screenSizeOptions.
     */
    public final Vector speedOptions;
    /**
     * Holds one IndexPointer per resize mode. After onCreate a matched option has current equal to
     * its index and every other option -1.
     */
    public final Vector screenSizeOptions;
    /**
     * elapsedRealtime of the previous forward or rewind press, compared against seekResetWindow.
     */
    public long lastSeekTime;
    public final long seekResetWindow;
    /**
     * Seconds added by one forward step. forwardSeek chooses it from the press count, and
     * applyForwardSeek chooses it from playbackSpeed.
     */
    public int forwardStep;
    public int backwardStep;
    /**
     * Number of presses in the current run, shared by both directions. It returns to 0 when a
     * press comes after the window.
     */
    public int consecutiveSeeks;
    /**
     * Posted 20 s after onCreate first fills the day, date and time texts.
     */
    public final PlayerTaskRunnable clockUpdater;
    public String infoText;
    /**
     * First posted on uiHandler 500 ms after onCreate starts loading the media.
     */
    public final PlayerTaskRunnable timeBarUpdater;
    /**
     * Cleared just before speedResetRunnable is posted by a seek step that first shows the
     * forward-backward overlay.
     */
    public boolean speedTimerSet;
    /**
     * Posted 100 ms after a seek step makes the forward-backward overlay visible.
     */
    public final PlayerTaskRunnable speedResetRunnable;
    public boolean controlsShown;
    /**
     * Posted 200 ms after showControls makes the controls visible.
     */
    public final PlayerTaskRunnable hideControlsRunnable;
    /**
     * Pending forward target in ms, equal to base plus seekOffset seconds. It can exceed the
     * duration; only the display is clamped.
     */
    public long forwardTargetPosition;
    public long backwardTargetPosition;
    /**
     * Set when the forward speed cycle leaves normal speed and forwardSpeedRunnable is posted. Any
     * step seek and resetSpeedState clear it.
     */
    public boolean forwardSpeedPending;
    public boolean backwardSpeedPending;
    /**
     * While true, the next speedUpForward first resets the speed state. resetSpeedState sets both
     * flags back to true, so switching direction restarts the cycle at 2x.
     */
    public boolean forwardFirstRun;
    public boolean backwardFirstRun;
    /**
     * Current fast-forward or rewind level, used by the speed cycle and the label. Only
     * setPlaybackSpeed and resetSpeedState change it.
     */
    public float playbackSpeed;
    /**
     * Speed levels compared with == against playbackSpeed. The comparison is exact because
     * playbackSpeed is only ever assigned from these same values.
     */
    public final float speedNormal;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    /**
     * Starts true so that the first forward step takes the player's current position as its base.
     */
    public boolean backwardSeekActive;
    /**
     * Posted 300 ms after the forward speed cycle leaves normal speed.
     */
    public final PlayerTaskRunnable forwardSpeedRunnable;
    public final PlayerTaskRunnable backwardSpeedRunnable;
    public final TrustManager[] trustManagers;
    /**
     * ISO code sent with the details search. It is "en" unless f2languagepref holds a saved value.
     */
    public String language;
    /**
     * Combined with the bytes of deviceKeySeed by CipherUtil.deriveToken in onCreate to fill
     * deviceToken.
     */
    public final String encryptedKey;
    public final String deviceKeySeed;
    /**
     * Details fields that are reset before each details request and filled with placeholders by
     * fillMovieDetails and fillNoInformation.
     */
    public String cachedPlot;
    public String cachedYearText;
    public String cachedGenre;
    public String cachedCast;
    public String cachedRating;

    static {
        initialSpeedIndex = 0;
    }

    /**
     * Static forward step whose size follows the speed cycle, not the press count: 2x adds 2 s per
     * call, 32x adds 32 s, and normal speed adds nothing. Otherwise it mirrors forwardSeek: it
     * rebases after a backward run, adds to seekOffset and redraws the overlay, clamping the
     * display at the duration. It keeps no press count and does not call showControls. Example:
     * base 60000 ms at 8x, two calls give offset 16 and target 76000 ms.
     */
    public static void applyForwardSeek(M3uExoMoviePlayerActivity activity) {
        try {
            ScreenPlayer mediaPlayer = activity.player;
            if (mediaPlayer != null) {
                // Marks forward as the latest run and clears the backward accumulator, so a later
                // rewind counts from zero again.
                activity.forwardSeekActive = true;
                activity.seekSteps = 0;
                // Rebases only when switching from a backward run. It continues from the backward
                // target if that run was still the active direction, else from the player's
                // position.
                if (activity.backwardSeekActive) {
                    if (activity.seekingBackward) {
                        activity.seekBasePosition = activity.backwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = mediaPlayer.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.backwardSeekActive = false;
                }
                activity.seekingForward = true;
                activity.seekingBackward = false;

                // A speed that matches none of the six levels leaves forwardStep unchanged.
                float speed = activity.playbackSpeed;
                if (speed == activity.speedNormal) activity.forwardStep = 0;
                else if (speed == activity.speed2x) activity.forwardStep = 2;
                else if (speed == activity.speed4x) activity.forwardStep = 4;
                else if (speed == activity.speed8x) activity.forwardStep = 8;
                else if (speed == activity.speed16x) activity.forwardStep = 16;
                else if (speed == activity.speed32x) activity.forwardStep = 32;

                // If the overlay is already up, only the step is added. Otherwise the overlay is
                // shown and speedResetRunnable posted before the same step is applied.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.seekOffset += activity.forwardStep;
                    long target = activity.seekBasePosition + activity.seekOffset * 1000;
                    activity.forwardTargetPosition = target;
                    // Past the end, the texts and the bar show the duration with zero remaining,
                    // while forwardTargetPosition keeps the unclamped value.
                    if (target > activity.player.getDuration()) {
                        activity.secondsText.setText(TimeFormatter.formatTime(activity.player.getDuration()) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startTimeText.setText(TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    } else {
                        activity.secondsText.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(TimeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.speedTimerSet = false;
                    new Handler().postDelayed(activity.speedResetRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.seekOffset += activity.forwardStep;
                    long target = activity.seekBasePosition + activity.seekOffset * 1000;
                    activity.forwardTargetPosition = target;
                    if (target > activity.player.getDuration()) {
                        activity.secondsText.setText(TimeFormatter.formatTime(activity.player.getDuration()) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startTimeText.setText(TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    } else {
                        activity.secondsText.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(TimeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward twin of applyForwardSeek: the step in seconds equals the speed level and is
     * subtracted from seekSteps. Targets at or below zero are shown as 0:00 with the bar at the
     * start, while backwardTargetPosition keeps the negative value. Example: base 30000 ms at 16x,
     * two calls give seekSteps -32 and target -2000 ms, displayed as 0:00.
     */
    public static void applyRewindSeek(M3uExoMoviePlayerActivity activity) {
        try {
            if (activity.player != null) {
                activity.backwardSeekActive = true;
                // Clears the forward accumulator, so a forward run after this starts from a zero
                // offset.
                activity.seekOffset = 0;
                if (activity.forwardSeekActive) {
                    if (activity.seekingForward) {
                        activity.seekBasePosition = activity.forwardTargetPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = activity.player.getCurrentPosition();
                    }
                    activity.forwardSeekActive = false;
                }
                activity.seekingForward = false;
                activity.seekingBackward = true;

                float speed = activity.playbackSpeed;
                if (speed == activity.speedNormal) activity.backwardStep = 0;
                else if (speed == activity.speed2x) activity.backwardStep = 2;
                else if (speed == activity.speed4x) activity.backwardStep = 4;
                else if (speed == activity.speed8x) activity.backwardStep = 8;
                else if (speed == activity.speed16x) activity.backwardStep = 16;
                else if (speed == activity.speed32x) activity.backwardStep = 32;

                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.seekSteps -= activity.backwardStep;
                    long target = activity.seekBasePosition + activity.seekSteps * 1000;
                    activity.backwardTargetPosition = target;
                    if (target <= 0L) {
                        activity.secondsText.setText("0:00 / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    } else {
                        activity.secondsText.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(TimeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.speedTimerSet = false;
                    new Handler().postDelayed(activity.speedResetRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.seekSteps -= activity.backwardStep;
                    long target = activity.seekBasePosition + activity.seekSteps * 1000;
                    activity.backwardTargetPosition = target;
                    if (target <= 0L) {
                        activity.secondsText.setText("0:00 / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    } else {
                        activity.secondsText.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(TimeFormatter.formatTime(target));
                        activity.endTimeText.setText("-" + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear, case-sensitive scan that returns the first group whose label equals the name, or
     * null.
     */
    public static CategoryData findSeriesByName(String categoryName) {
        Iterator iterator = ContentStore.watchedItems.iterator(); // the playlist's series groups, as the series screen reads them
        while (iterator.hasNext()) {
            CategoryData category = (CategoryData) iterator.next();
            if (category.label.equals(categoryName)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Linear scan of ContentStore.seriesRecents for the first group with an equal name. When none
     * matches it returns null, and the category branch of the vod navigators then finds no
     * neighbour.
     */
    public static CategoryGroup findCategoryByName(String name) {
        Iterator iterator = ContentStore.seriesRecents.iterator();
        while (iterator.hasNext()) {
            CategoryGroup category = (CategoryGroup) iterator.next();
            if (category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Adult panels are never recorded. Entries carry AppConstants.playlistKey, the same prefix the
     * navigation methods strip. A name already present is not added again, so it keeps its place
     * in the list.
     */
    public final void addToHistory(String itemName) {
        // The adult check and the recording sit in separate try blocks, so an exception in the
        // check still lets the name be recorded.
        try {
            if (panelCategory != null && isAdultTitle(panelCategory)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (streamStore != null) {
                if (!streamStore.getHistory().contains(AppConstants.playlistKey + itemName)) {
                    streamStore.addHistory(AppConstants.playlistKey + itemName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used instead of addToHistory when launchPlayerIntent starts a series title. The name goes,
     * with the AppConstants.playlistKey prefix, into streamStore's favourites, which is the list
     * the history branches of the series navigators read. A name already present is skipped. Adult
     * panels are not filtered here.
     */
    public final void addToFavorites(String itemName) {
        try {
            if (streamStore != null) {
                if (!streamStore.getFavourites().contains(AppConstants.playlistKey + itemName)) {
                    streamStore.addFavourite(AppConstants.playlistKey + itemName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one D-pad left press. It moves the pending backward target by a step that grows
     * while presses keep coming within seekResetWindow, and draws that target on the overlay; the
     * player position is not changed here. Example: base 600000 ms and three quick 10 s presses
     * give seekSteps -30 and a target of 570000 ms.
     */
    public final void rewindSeek() {
        try {
            backwardSeekActive = true;
            seekOffset = 0;
            // After a forward run, continues from its target if forward was still the active
            // direction, else from the player's position.
            if (forwardSeekActive) {
                if (seekingForward) {
                    seekBasePosition = forwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                forwardSeekActive = false;
            }
            seekingForward = false; seekingBackward = true;
            // A step press cancels any pending speed-cycle run in both directions.
            forwardSpeedPending = false;
            backwardSpeedPending = false;
            showControls();
            // Repeated presses within the reset window jump further
            if ((SystemClock.elapsedRealtime() - lastSeekTime) < seekResetWindow) {
                // A count of 0 to 5 gives 10 s, 6 to 10 gives 30 s, 11 to 20 gives 60 s, and
                // anything higher gives 120 s; the shared bound 5 falls to the first branch.
                // Example: the seventh quick press sees count 6 and steps 30 s.
                if (consecutiveSeeks >= 0 && consecutiveSeeks <= 5) {
                    backwardStep = 10;
                } else if (consecutiveSeeks >= 5 && consecutiveSeeks <= 10) {
                    backwardStep = 30;
                } else if (consecutiveSeeks >= 11 && consecutiveSeeks <= 20) {
                    backwardStep = 60;
                }else {
                    backwardStep = 120;
                }
            } else {
                // A press after the window starts a new run at 10 s with the count back to zero.
                backwardStep = 10;
                consecutiveSeeks = 0;
            }

            // The count is raised after the step is chosen, so the first press of a run sees count
            // 0.
            consecutiveSeeks++;
            lastSeekTime = SystemClock.elapsedRealtime();

            // With the overlay already visible only the step is applied. The first press of a run
            // also shows the overlay and posts speedResetRunnable after 100 ms.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                seekSteps -= backwardStep;
                backwardTargetPosition = seekBasePosition + seekSteps * 1000;
                // A target at or below zero is drawn as the start with nothing remaining, while
                // backwardTargetPosition keeps the raw value.
                if (backwardTargetPosition <= 0) {
                    secondsText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0L);
                    startTimeText.setText("00:00:00");
                    endTimeText.setText("-00:00:00");
                } else {
                    secondsText.setText(TimeFormatter.formatTime(backwardTargetPosition)+" / "+TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startTimeText.setText(TimeFormatter.formatTime(backwardTargetPosition));
                    endTimeText.setText("-" + TimeFormatter.formatTime((player.getDuration() - backwardTargetPosition)));
                }
            } else {
                speedTimerSet = false;
                new Handler().postDelayed(speedResetRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                seekSteps -= backwardStep;
                backwardTargetPosition = seekBasePosition + seekSteps * 1000;
                if (backwardTargetPosition <= 0) {
                    secondsText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0L);
                    startTimeText.setText("00:00:00");
                    endTimeText.setText("-00:00:00");
                } else {
                    secondsText.setText(TimeFormatter.formatTime(backwardTargetPosition)+" / "+TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(backwardTargetPosition);
                    startTimeText.setText(TimeFormatter.formatTime(backwardTargetPosition));
                    endTimeText.setText("-" + TimeFormatter.formatTime((player.getDuration() - backwardTargetPosition)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, so "Adult Movies" and "Top 18+ Picks" both match, as does
     * any word containing "adult". A null argument throws inside the try and yields false.
     */
    public final boolean isAdultTitle(String category) {
        try {
            category = category.toLowerCase();
            return category.contains("adults") || category.contains("adult")
                    || category.contains("xxx") || category.contains("18+") || category.contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes focusability from all five transport buttons before a seek that starts from the
     * keys.
     */
    public final void disableControlFocus() {
        try {
            playPauseButton.setFocusable(false);nextButton.setFocusable(false);prevButton.setFocusable(false);forwardButton.setFocusable(false);backwardButton.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cached details, then either fills placeholders at once for an adult playlist
     * category or sends a details search for the title. The query appends iso_code, a normalised
     * year and the URL-encoded name. Example: url, "en", "1999" and "The Matrix" give
     * url&iso_code=en&year=1999&q=The+Matrix. The request is not cached, and its results go to
     * M3uInfoCallback modes 0 and 1.
     */
    public final void requestMovieInfo(String url, String name) {
        try {
            cachedPlot = "";
            cachedYearText = "";
            cachedGenre = "";
            cachedCast = "";
            cachedRating = "";
            MovieItem2 current = ContentStore.currentPlaylist;
            if (current != null) {
                String playlistCategory = current.categoryName;
                if (playlistCategory != null && isAdultTitle(playlistCategory)) {
                    fillMovieDetails();
                    return;
                }
            }
            String requestUrl;
            try {
                // Null, the text "null", empty and "n/a" in any case are all sent as an empty
                // year, and the year field itself is overwritten.
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    year = "";
                }
                requestUrl = url + "&iso_code=" + language + "&year=" + year + "&q=" + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                requestUrl = url + name;
                e.printStackTrace();
            }

            // The queue is created on first use and shared with the language lookup in onCreate.
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            Request3 request = new HeaderedApiRequest(
                    this,
                    0,
                    requestUrl,
                    new M3uInfoCallback(this, 0),
                    new M3uInfoCallback(this, 1),
                    16);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            // Any failure while building or queuing the request falls back to placeholder details.
            e.printStackTrace();
            fillMovieDetails();
        }
    }

    /**
     * Handles one D-pad right press. It mirrors rewindSeek: it adds the growing step to seekOffset
     * and draws the pending forward target, clamping the display at the duration; the player
     * position is not changed here. Example: base 120000 ms and two quick presses give offset 20
     * and target 140000 ms.
     */
    public final void forwardSeek() {
        try {
            forwardSeekActive = true;
            seekSteps = 0;
            // Coming from a backward run, continues from its target if backward was still active,
            // else from the player. Because the constructor sets backwardSeekActive, the very
            // first forward press bases on the current position.
            if (backwardSeekActive) {
                if (seekingBackward) {
                    seekBasePosition = backwardTargetPosition;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                backwardSeekActive = false;
            }
            seekingForward = true; seekingBackward = false;
            forwardSpeedPending = false;
            backwardSpeedPending = false;
            showControls();
            // Repeated presses within the reset window jump further
            if ((SystemClock.elapsedRealtime() - lastSeekTime) < seekResetWindow) {
                if (consecutiveSeeks >= 0 && consecutiveSeeks <= 5) {
                    forwardStep = 10;
                } else if (consecutiveSeeks >= 5 && consecutiveSeeks <= 10) {
                    forwardStep = 30;
                } else if (consecutiveSeeks >= 11 && consecutiveSeeks <= 20) {
                    forwardStep = 60;
                }else {
                    forwardStep = 120;
                }
            } else {
                forwardStep = 10;
                consecutiveSeeks = 0;
            }

            consecutiveSeeks++;
            lastSeekTime = SystemClock.elapsedRealtime();

            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                seekOffset += forwardStep;
                forwardTargetPosition = seekBasePosition + seekOffset * 1000;
                // Within the duration the overlay shows the target and the method returns. Only a
                // target past the end falls through to the duration display and the shared
                // zero-remaining text at the end.
                if (forwardTargetPosition <= player.getDuration()) {
                    secondsText.setText(TimeFormatter.formatTime(forwardTargetPosition)+" / "+TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startTimeText.setText(TimeFormatter.formatTime(forwardTargetPosition));
                    endTimeText.setText("-"+TimeFormatter.formatTime((player.getDuration() - forwardTargetPosition)));
                    return;
                }
                secondsText.setText(TimeFormatter.formatTime(player.getDuration())+" / "+TimeFormatter.formatTime(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startTimeText.setText(TimeFormatter.formatTime(player.getDuration()));
            } else {
                speedTimerSet = false;
                new Handler().postDelayed(speedResetRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                seekOffset += forwardStep;
                forwardTargetPosition = seekBasePosition + seekOffset * 1000;
                if (forwardTargetPosition <= player.getDuration()) {
                    secondsText.setText(TimeFormatter.formatTime(forwardTargetPosition)+" / "+TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(forwardTargetPosition);
                    startTimeText.setText(TimeFormatter.formatTime(forwardTargetPosition));
                    endTimeText.setText("-"+TimeFormatter.formatTime((player.getDuration() - forwardTargetPosition)));
                    return;
                }
                secondsText.setText(TimeFormatter.formatTime(player.getDuration())+" / "+TimeFormatter.formatTime(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startTimeText.setText(TimeFormatter.formatTime(player.getDuration()));
            }
            endTimeText.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSpeedLabel() {
        try {
            this.speedIcon.setVisibility(View.GONE);
            this.speedLabel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new player around a new track selector and attaches it to playerView in fit mode.
     * The player is prepared with no media; the load methods attach a source afterwards.
     */
    public final void initPlayer() {
        Base64Alphabets selectionFactory = new Base64Alphabets();
        trackSelector = new PlayerEventListener6(this, selectionFactory);

        Callback3 loadControl = new Callback3();
        PlayerConfig renderersFactory = new PlayerConfig(this);
        renderersFactory.priority = 2;

        PlayerBuilder playerBuilder = new PlayerBuilder(this, renderersFactory);
        PlayerEventListener6 trackSelectionFactory = trackSelector;
        playerBuilder.renderers = CommonHelpers.createRequestFromConfig(!playerBuilder.built, trackSelectionFactory, 0, trackSelectionFactory);
        playerBuilder.trackSelection = CommonHelpers.createRequest(!playerBuilder.built, 1, loadControl);

        // The builder must not be built yet; setting built afterwards marks it as used, so a
        // second build on it fails this check.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;

        player = new ScreenPlayer(playerBuilder);

        this.playerView.setPlayer(this.player);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        this.player.prepare();
        // PlayerStateHandler mode 24 receives the player's events for this activity.
        this.player.addListener(new PlayerStateHandler(this, 24));
    }

    /**
     * Moves to another title by starting a new instance of this activity and finishing the current
     * one. Progress is saved first, so the outgoing title's position is recorded before its player
     * goes away. The incoming name is then recorded in history for vod or in favourites for
     * series. The already-updated playlistIndex travels as mIndex, so the next instance steps from
     * the new position. Metadata extras are sent empty.
     */
    public final void launchPlayerIntent(String url, String logoUrl, String name) {
        try {
            // saveProgressAndFinish calls finish itself. The intent below still starts, because
            // finishing only takes effect after this method returns.
            saveProgressAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (vodOrSeries.equals("vod")) {
                addToHistory(name);
            } else {
                addToFavorites(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, M3uExoMoviePlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("description", "");
        intent.putExtra("orgName", name);
        intent.putExtra("logo", logoUrl);
        if (vodOrSeries.equals("vod")) {
            intent.putExtra("vodOrSeries", "vod");
        } else {
            intent.putExtra("vodOrSeries", "series");
        }
        intent.putExtra("mIndex", playlistIndex);
        intent.putExtra("catIndex", catIndex);
        intent.putExtra("sFocus", "");
        intent.putExtra("streamId", "");
        intent.putExtra("mGenre", "");
        intent.putExtra("mYear", "");
        intent.putExtra("age", "");
        intent.putExtra("mActor", "");
        intent.putExtra("mDirector", "");
        intent.putExtra("mRating", "");
        // Keeps the current title's source kind for the next one.
        if (sourceType.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }

        try {
            if (panelCategory != null) {
                intent.putExtra("panelCategory", panelCategory);
            }
            intent.putExtra("mCategory", category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        finish();
    }

    /**
     * Pauses only when a player exists and is playing, then switches to the play icon and leaves
     * the controls visible. The speed-cycle methods call it first.
     */
    public final void pauseIfPlaying() {
        try {
            if (this.player != null && this.player.isPlaying()) {
                if (this.player != null) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseButton.setBackgroundResource(R.drawable.play_back);
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.controlsShown = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the speed cycle first, so any fast-forward or rewind state ends whichever way the
     * toggle goes. Pausing keeps the controls visible with no hide timer; resuming shows them and
     * lets showControls schedule their hiding.
     */
    public final void togglePlayPause() {
        try {
            resetSpeedState();

            if (this.player != null) {
                if (player.isPlaying()) {
                    if (this.player != null) {
                        this.player.setPlayWhenReady(false);
                        this.playPauseButton.setBackgroundResource(R.drawable.play_back);
                        this.playPauseButton.requestFocus();

                        try {
                            this.controlsShown = true;
                            this.controlsHideScheduled = false;
                            this.controlsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (this.player != null) {
                    this.player.setPlayWhenReady(true);
                    this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    this.playPauseButton.requestFocus();
                    try {
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        // With the flag cleared, showControls cannot take its refresh-only branch.
                        // It posts a new hide task unless the player still reports not playing.
                        this.controlsHideScheduled = false;
                        showControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the player and plays the URL as HLS whatever its extension. It uses the same HTTP
     * stack as loadMedia but skips the https trust setup.
     */
    public final void startHlsPlayback(String url) {
        releasePlayer();
        if (this.player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        AcceptAllHostnameVerifier dnsResolver = new AcceptAllHostnameVerifier(2);
        ApiClient.areEqual(dnsResolver, builder.dnsResolver);
        builder.dnsResolver = dnsResolver;

        HttpClient client = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
        HttpDataSourceFactory ds = new HttpDataSourceFactory(client);
        PlayerFactory factory = new PlayerFactory(this, bandwidthMeter, ds);
        new LoadControlFactory().create();
        this.mediaType = this.hlsType;
        Base64Alphabets sttsSizeAdjust = new Base64Alphabets();
        HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(factory);
        mediaSourceFactory.b = sttsSizeAdjust;
        Format taMediaSource = mediaSourceFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
        if (isResumed){
            player.setMediaSource(taMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Like startHlsPlayback, but always builds a progressive RemoteMediaSource. loadMedia builds
     * the same source when the URL has neither an HLS nor a DASH marker.
     */
    public final void startMpegPlayback(String url) {
        releasePlayer();
        if (this.player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        AcceptAllHostnameVerifier dnsResolver = new AcceptAllHostnameVerifier(1);
        ApiClient.areEqual(dnsResolver, builder.dnsResolver);
        builder.dnsResolver = dnsResolver;

        HttpClient client = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
        HttpDataSourceFactory ds = new HttpDataSourceFactory(client);
        PlayerFactory factory = new PlayerFactory(this, bandwidthMeter, ds);
        new LoadControlFactory().create();
        this.mediaType = this.mpegType;
        LoadControlFactory loadControl = new LoadControlFactory();
        ClickDispatcher dispatcher = new ClickDispatcher(22, loadControl);
        DrmSessionProvider provider = new DrmSessionProvider();
        TimeFormatter detector = new TimeFormatter(-1);
        MediaItemBuilder2 b = MediaItemBuilder2.fromUri(Uri.parse(url));
        MediaItemSource c = b.source;
        c.getClass();
        MediaSourceFactory remoteFactory = provider.get(b);
        RemoteMediaSource rMediaSource = new RemoteMediaSource(b, factory, dispatcher, remoteFactory, detector, 1048576);
        if (isResumed){
            player.setMediaSource(rMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Next-title navigator for vod. It rebuilds the list for panelCategory, moves playlistIndex up
     * by one if a next entry exists, and relaunches with it. At the end of the list currentItem
     * stays null and nothing happens; for example, with five entries and index 4 the test 5 < 5
     * fails. Series titles go to playNextEpisodeSeries instead.
     */
    public final void playNextEpisode() {
        try {
            if (panelCategory == null) {
                return;
            }
            currentItem = null;
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                playlist.clear();
                // Takes every entry with a non-empty, non-adult group, in the map's iteration
                // order.
                for (ChannelItem2 vi : (Collection<ChannelItem2>) ChannelItem2.seriesChannels.values()) {
                    if (vi != null && vi.group != null && !vi.group.isEmpty() && !isAdultTitle(vi.group)) {
                        playlist.add(vi);
                    }
                }
                if (playlistIndex + 1 < playlist.size()) {
                    currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                playlist.clear();
                if (favoritesManager != null) {
                    for (String name : (Vector<String>) favoritesManager.getVodFavourites()) {
                        try {
                            if (name.startsWith(AppConstants.playlistKey)) {
                                // Favourites are stored with AppConstants.playlistKey, which is
                                // stripped to look up the item. Names without the prefix, or no
                                // longer present in vodItems, are skipped.
                                if (ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                    playlist.add(ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!playlist.isEmpty() && playlistIndex + 1 < playlist.size()) {
                        currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                playlist.clear();
                if (streamStore != null) {
                    // History is walked from its last element, so the last stored name becomes
                    // index 0.
                    Vector allName = streamStore.getHistory();
                    int size = allName.size();
                    for (int i = size - 1; i >= 0; --i) {
                        String name = (String) allName.get(i);
                        if (name.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                playlist.add(ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    }
                    if (!playlist.isEmpty() && playlistIndex + 1 < playlist.size()) {
                        currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                    }
                }
            } else {
                // Any other panel is a named category, and its stored item list is used directly
                // without rebuilding.
                CategoryGroup selectedCategory = findCategoryByName(panelCategory);
                if (selectedCategory != null) {
                    Vector entries = selectedCategory.items;
                    if (playlistIndex + 1 < entries.size()) {
                        playlistIndex++;
                        currentItem = (ChannelItem2) entries.get(playlistIndex);
                    }
                }
            }
            // launchPlayerIntent finishes this activity, so a successful navigation ends this
            // instance.
            if (currentItem != null) {
                launchPlayerIntent(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Series counterpart of playNextEpisode, reading ChannelItem2.movieChannels and the series
     * favourites. Its history branch reads streamStore's favourites, which addToFavorites fills
     * with each series title launched, walked from the end. Other panels are looked up with
     * findSeriesByName and use that group's entries.
     */
    public final void playNextEpisodeSeries() {
        try {
            if (panelCategory == null) {
                return;
            }
            currentItem = null;
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                playlist.clear();
                for (ChannelItem2 vi : (Collection<ChannelItem2>) ChannelItem2.movieChannels.values()) {
                    if (vi != null && vi.group != null && !vi.group.isEmpty() && !isAdultTitle(vi.group)) {
                        playlist.add(vi);
                    }
                }
                if (playlistIndex + 1 < playlist.size()) {
                    currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                playlist.clear();
                if (favoritesManager != null) {
                    for (String name : (Vector<String>) favoritesManager.getSeriesFavourites()) {
                        try {
                            if (name.startsWith(AppConstants.playlistKey)) {
                                if (ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                    playlist.add(ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!playlist.isEmpty() && playlistIndex + 1 < playlist.size()) {
                        currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                playlist.clear();
                if (streamStore != null) {
                    Vector allName = streamStore.getFavourites();
                    int size = allName.size();
                    for (int i = size - 1; i >= 0; --i) {
                        String name = (String) allName.get(i);
                        if (name.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                playlist.add(ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    }
                    if (!playlist.isEmpty() && playlistIndex + 1 < playlist.size()) {
                        currentItem = (ChannelItem2) playlist.get(++playlistIndex);
                    }
                }
            } else {
                CategoryData selectedCategory = findSeriesByName(panelCategory);
                if (selectedCategory != null) {
                    Vector entries = selectedCategory.entries;
                    int size = entries.size();
                    Log.d("ExoNewMoviesPlayerAct", "playNextSeriesPlease: " + playlistIndex + " " + size);
                    if (playlistIndex + 1 < size) {
                        playlistIndex++;
                        currentItem = (ChannelItem2) entries.get(playlistIndex);
                    }
                }
            }

            if (currentItem != null) {
                launchPlayerIntent(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vod previous-title navigator with the same list sources as playNextEpisode. It moves
     * playlistIndex down when the index is at least 1; at index 0 nothing is launched.
     */
    public final void playPreviousEpisode() {
        try {
            if (panelCategory == null) {
                return;
            }
            currentItem = null;
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                playlist.clear();
                for (ChannelItem2 vi : (Collection<ChannelItem2>) ChannelItem2.seriesChannels.values()) {
                    if (vi != null && vi.group != null && !vi.group.isEmpty() && !isAdultTitle(vi.group)) {
                        playlist.add(vi);
                    }
                }
                if (playlistIndex - 1 >= 0) {
                    playlistIndex--;
                    currentItem = (ChannelItem2) playlist.get(playlistIndex);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                if (favoritesManager != null) {
                    playlist.clear();
                    for (String name : (Vector<String>) favoritesManager.getVodFavourites()) {
                        try {
                            if (name.startsWith(AppConstants.playlistKey)) {
                                if (ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                    playlist.add(ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!playlist.isEmpty()) {
                        if (playlistIndex - 1 >= 0) {
                            playlistIndex--;
                            currentItem = (ChannelItem2) playlist.get(playlistIndex);
                        }
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (streamStore != null) {
                    playlist.clear();
                    Vector names = streamStore.getHistory();
                    int size = names.size();
                    for (int i = size - 1; i >= 0; i--) {
                        String name = (String) names.get(i);
                        if (name.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                playlist.add(ChannelItem2.seriesChannels.get(name.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    }
                    if (!playlist.isEmpty()) {
                        if (playlistIndex - 1 >= 0) {
                            playlistIndex--;
                            currentItem = (ChannelItem2) playlist.get(playlistIndex);
                        }
                    }
                }
            } else {
                CategoryGroup selectedCategory = findCategoryByName(panelCategory);
                if (selectedCategory != null) {
                    if (playlistIndex - 1 >= 0) {
                        playlistIndex--;
                        currentItem = (ChannelItem2) selectedCategory.items.get(playlistIndex);
                    }
                }
            }
            if (currentItem != null) {
                launchPlayerIntent(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Series previous-title navigator, the downward twin of playNextEpisodeSeries with the same
     * list sources. At index 0 the title stays put.
     */
    public final void playPreviousEpisodeSeries() {
        try {
            if (panelCategory == null) {
                return;
            }
            currentItem = null;
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                playlist.clear();
                for (ChannelItem2 vi : (Collection<ChannelItem2>) ChannelItem2.movieChannels.values()) {
                    if (vi != null && vi.group != null && !vi.group.isEmpty() && !isAdultTitle(vi.group)) {
                        playlist.add(vi);
                    }
                }
                if (playlistIndex - 1 >= 0) {
                    playlistIndex--;
                    currentItem = (ChannelItem2) playlist.get(playlistIndex);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                if (favoritesManager != null) {
                    playlist.clear();
                    for (String name : (Vector<String>) favoritesManager.getSeriesFavourites()) {
                        try {
                            if (name.startsWith(AppConstants.playlistKey)) {
                                if (ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                    playlist.add(ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!playlist.isEmpty()) {
                        if (playlistIndex - 1 >= 0) {
                            playlistIndex--;
                            currentItem = (ChannelItem2) playlist.get(playlistIndex);
                        }
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (streamStore != null) {
                    playlist.clear();
                    Vector names = streamStore.getFavourites();
                    int size = names.size();
                    for (int i = size - 1; i >= 0; i--) {
                        String name = (String) names.get(i);
                        if (name.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())) != null) {
                                playlist.add(ChannelItem2.movieChannels.get(name.substring(AppConstants.playlistKey.length())));
                            }
                        }
                    }
                    if (!playlist.isEmpty()) {
                        if (playlistIndex - 1 >= 0) {
                            playlistIndex--;
                            currentItem = (ChannelItem2) playlist.get(playlistIndex);
                        }
                    }
                }
            } else {
                CategoryData selectedCategory = findSeriesByName(panelCategory);
                if (selectedCategory != null) {
                    if (playlistIndex - 1 >= 0) {
                        playlistIndex--;
                        currentItem = (ChannelItem2) selectedCategory.entries.get(playlistIndex);
                    }
                }
            }
            if (currentItem != null) {
                launchPlayerIntent(currentItem.url, currentItem.logo, currentItem.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main loader, used by onCreate, onResume and onRestart. It releases any player, builds a new
     * one, sets up the HTTP client, chooses the source type and attaches the source while
     * isResumed is true. Because the player is always rebuilt, earlier sources and track overrides
     * are gone after a call. Errors are printed and leave any existing player without media.
     */
    public final void loadMedia(String url) {
        try {
            releasePlayer();
            if (this.player == null) {
                initPlayer();
            }

            HttpClientBuilder builder = new HttpClientBuilder();
            AcceptAllHostnameVerifier dnsResolver = new AcceptAllHostnameVerifier(0);
            ApiClient.areEqual(dnsResolver, builder.dnsResolver);
            builder.dnsResolver = dnsResolver;

            // Only https URLs get the TLS setup from applySslConfig; other URLs use the builder's
            // defaults.
            if (url.startsWith("https://"))
                applySslConfig(builder);

            HttpClient client = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            HttpDataSourceFactory ds = new HttpDataSourceFactory(client);
            PlayerFactory factory = new PlayerFactory(this, bandwidthMeter, ds);
            new LoadControlFactory().create();

            Format mediaSource;
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // The format is chosen from the last path segment only, so a query string plays no
            // part. For example, ".../live/index.m3u8?token=x" has the segment "index.m3u8" and
            // plays as HLS. Only all-lower and all-upper spellings match. A URL with no path
            // segment is played as a progressive stream.
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                mediaType = hlsType;
                Base64Alphabets sttsSizeAdjust = new Base64Alphabets();
                HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(factory);
                mediaSourceFactory.b = sttsSizeAdjust;
                mediaSource = mediaSourceFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                // The HLS markers are tested first, so a segment containing both "m3u" and "mpd"
                // plays as HLS.
                mediaType = dashType;
                mediaSource = new DashMediaSource.Factory(factory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else {
                mediaType = mpegType;
                LoadControlFactory loadControl = new LoadControlFactory();
                ClickDispatcher dispatcher = new ClickDispatcher(22, loadControl);
                DrmSessionProvider provider = new DrmSessionProvider();
                TimeFormatter detector = new TimeFormatter(-1);
                MediaItemBuilder2 b = MediaItemBuilder2.fromUri(Uri.parse(url));
                MediaItemSource playback = b.source;
                playback.getClass();
                MediaSourceFactory remoteFactory = provider.get(b);
                mediaSource = new RemoteMediaSource(b, factory, dispatcher, remoteFactory, detector, 1048576);
            }
            // The source is built even while paused but attached only while resumed; onResume or
            // onRestart then call loadMedia again.
            if (isResumed){
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player and clears the field. The null is what the load methods and
     * onResume check to know a rebuild is needed, and a second call does nothing.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Returns the speed cycle to normal: clears the seek directions and pending runs, sets
     * playbackSpeed to 1x, re-arms both first-run flags and hides the label. It posts
     * PlayerTaskRunnable mode 4 after 150 ms and does not touch seekOffset or seekSteps.
     */
    public final void resetSpeedState() {
        this.seekingForward = false;
        this.seekingBackward = false;
        new Handler().postDelayed(new PlayerTaskRunnable(this, 4), 150L);
        this.playbackSpeed = this.speedNormal;
        this.forwardFirstRun = true;
        this.backwardFirstRun = true;
        this.forwardSpeedPending = false;
        this.backwardSpeedPending = false;
        hideSpeedLabel();
    }

    /**
     * Replaces empty details with placeholders. The year text comes from the year field, genre and
     * rating get the no_information string, the plot is cleared and cast stays empty.
     */
    public final void fillMovieDetails() {
        try {
            this.cachedPlot = "";
            if (cachedYearText.equals("") || cachedYearText.equals(null)) {
                if (year == null || year.equals("null")) {
                    cachedYearText = getResources().getString(R.string.no_information);
                } else if (!year.isEmpty() && !year.equalsIgnoreCase("n/a")) {
                    // Keeps the first four characters, so "1999-03-31" becomes "1999". A year
                    // shorter than four characters throws, and the catch then skips the genre and
                    // rating placeholders.
                    cachedYearText = year.substring(0, 4);
                } else {
                    cachedYearText = getResources().getString(R.string.no_information);
                }
            }
            if (cachedGenre.equals("") || cachedGenre.equals(null)) {
                cachedGenre = getResources().getString(R.string.no_information);
            }
            if (cachedCast.equals("") || cachedCast.equals(null)) {
                cachedCast = "";
            }
            if (cachedRating.equals("") || cachedRating.equals(null)) {
                fillNoInformation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters here. Views and listeners are bound before loadMedia, and isResumed is set
     * true so that the first load attaches its source. The saved resize mode is applied after
     * loadMedia, so it replaces the fit mode set in initPlayer. The details search runs last
     * because it needs vodOrSeries and originalName from the intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.initialize(this);
        setContentView(AppConstants.isTv ? R.layout.activity_m3u_exo_movie_player_tv : R.layout.activity_m3u_exo_movie_player);
        String savedLanguage = null;
        try {
            // A language saved in f2languagepref is used directly. Otherwise a lookup is queued,
            // and M3uInfoCallback modes 2 and 3 handle its result.
            savedLanguage = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            language = savedLanguage;
        } else {
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }
                Request3 request = new Request3(0, "https://lookup.example/mdb/api/ip-info?mac=" + macAddress,
                        new M3uInfoCallback(this, 2),
                        new M3uInfoCallback(this, 3));
                request.retryPolicy = new RetryPolicy(8000, 1);
                request.shouldCache = false;
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tracksPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        // Keeps the screen on during playback and hides the status bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        timeFormatter = new TimeFormatter(8);
        HomeActivity.enterFullscreen(this);
        try {
            String[] addresses = NetworkUtils.getNetworkInfo(this);

            // The first entry is used whichever way the length test goes, and colons become
            // spaces, so "a:b" becomes "a b". An empty array throws and leaves macAddress unset.
            macAddress = addresses.length > 1 ? addresses[0] : addresses[0];
            macAddress = macAddress.replace(":"," ");

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Derives deviceToken from encryptedKey and the bytes of deviceKeySeed; a failure
            // leaves it null.
            deviceToken = CipherUtil.deriveToken(encryptedKey, deviceKeySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        vodQualityImage = findViewById(R.id.vod_quality);
        logoImage = findViewById(R.id.logo_in_player);
        logoImage.setVisibility(View.GONE);
        speedLabel=findViewById(R.id.playback_speed);
        speedIcon=findViewById(R.id.playback_speed_img);
        hideSpeedLabel();
        progressBar=findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new FocusChangeHandler(12, this));
        controlsLayout=findViewById(R.id.player_controls_layout);
        startTimeText=findViewById(R.id.start_duration);
        endTimeText=findViewById(R.id.end_duration);
        forwardBackwardLayout=findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);
        secondsText=findViewById(R.id.sec_forward);
        channelResolution=findViewById(R.id.channel_resolution);
        playPauseButton=findViewById(R.id.play_pause_icon);
        nextButton=findViewById(R.id.next_icon);
        prevButton=findViewById(R.id.prev_icon);
        forwardButton=findViewById(R.id.forward_icon);
        backwardButton=findViewById(R.id.backward_icon);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        // Down from the time bar goes to play/pause, and left and right keep focus on the bar
        // itself. Up from each button returns to the bar.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        playPauseButton.setNextFocusUpId(R.id.progressBar);
        nextButton.setNextFocusUpId(R.id.progressBar);
        prevButton.setNextFocusUpId(R.id.progressBar);
        forwardButton.setNextFocusUpId(R.id.progressBar);
        backwardButton.setNextFocusUpId(R.id.progressBar);
        // Right from next leads to previous, and left from previous leads to next.
        nextButton.setNextFocusRightId(R.id.prev_icon);
        prevButton.setNextFocusLeftId(R.id.next_icon);
        progressBar.setOnKeyListener(new ControlKeyListener(this, 5));
        playPauseButton.setBackgroundResource(R.drawable.play_back);
        // Initial seek and control state. isResumed is set true here so that the loadMedia call
        // below attaches its source.
        forwardStyleReset = true; backwardStyleReset = true;
        controlsHideScheduled = false;
        forwardStep = 10; backwardStep = 10;
        consecutiveSeeks = 0; seekOffset = 0; seekSteps = 0;
        seekingForward = false; seekingBackward = false;
        firstFocusDone = true;
        originalName = "";isResumed = true;forceNavigation = false;year = "";selectedSpeedPosition = 0;
        sourceType = "normal";
        favoritesManager = new ApiClient(this);
        streamStore = new CategoryStore(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);

        //Getting width and height of screen
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");
        // Heights near 1080 or 720 are snapped to those values; for example, 1036 becomes 1080 and
        // 768 becomes 720. Any other height is kept.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        // Widths snap the same way: 1851 to 1999 become 1920, and 1201 to 1349 become 1280.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        try {
            SharedPreferences mPrefs = getSharedPreferences("SubtitleColors", 0);
            String isVerified = mPrefs.getString("IsSubtitleSet", "");
            // On first run the subtitle defaults are written along with the marker IsSubtitleSet =
            // good, so later runs keep the user's saved values.
            if (!isVerified.equals("good")) {
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("forgroundColor", "#FCE4EC");//Pink
                editor.putString("backgroundColor", "#00000000");//Transparent
                editor.putString("windowColor", "#00000000");//Transparent
                editor.putInt("fontSize", 0);//Normal
                editor.putInt("edgeType", 0);//None
                editor.putString("edgeColor", "#FCE4EC");//Pink
                editor.putString("IsSubtitleSet", "good");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences mPrefs = getSharedPreferences("SubtitleColors", 0);
        // Values are read back with the same defaults and then parsed by Color.parseColor;
        // "#00000000" is fully transparent ARGB.
        String foregroundColor = mPrefs.getString("forgroundColor", "#FCE4EC");
        String backgroundColor = mPrefs.getString("backgroundColor", "#00000000");//Transparent
        String windowColor = mPrefs.getString("windowColor", "#00000000");//Transparent
        int edgeType = mPrefs.getInt("edgeType", 0);//None
        String edgeTypeColor = mPrefs.getString("edgeColor", "#FCE4EC");//Pink
        int fontSize = mPrefs.getInt("fontSize", 0);//Normal

        playerView = findViewById(R.id.playerView);
        // The built-in controller is off; the activity's own layout and key handling drive
        // playback.
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        // Subtitles start hidden.
        subtitleView.setVisibility(View.GONE);
        subtitleView.setStyle(new CaptionStyle(Color.parseColor(foregroundColor), Color.parseColor(backgroundColor), Color.parseColor(windowColor), edgeType, Color.parseColor(edgeTypeColor), null));

        CommonHelpers.logValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");
        // fontSize 0 to 4 sets the text size as a fraction of the view height; any other value
        // keeps the view's default size.
        if (fontSize == 0) {
            subtitleView.setFractionalTextSize(0.0533f);
        } else if (fontSize == 1) {
            subtitleView.setFractionalTextSize(0.06f);
        } else if (fontSize == 2) {
            subtitleView.setFractionalTextSize(0.07f);
        } else if (fontSize == 3){
            subtitleView.setFractionalTextSize(0.08f);
        } else if (fontSize == 4){
            subtitleView.setFractionalTextSize(0.09f);
        }
        //Getting Date and Time and display on screen
        try {
            dayText = findViewById(R.id.vod_day);
            dateText = findViewById(R.id.vod_date);
            timeText = findViewById(R.id.vod_time);
            // The clock texts are filled once here, and clockUpdater is posted 20 s later.
            final Calendar c = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(c.getTime()));
            dateText.setText(dateFormat.format(c.getTime()));
            timeText.setText(timeFormat.format(c.getTime()));
            new Handler().postDelayed(clockUpdater, 20000L);
        }catch (Exception e)
        {e.printStackTrace();}

        if (watchHistoryStore == null) {
            watchHistoryStore = new RecentDatabase(this, 0);
        }

        try {
            streamUrl = getIntent().getStringExtra("url");
            if (getIntent().getExtras().containsKey("name")) title = getIntent().getStringExtra("name");
            else title = "";
            getIntent().getStringExtra("description");
            // mIndex and catIndex keep 0 when absent, while mYear replaces the default empty year.
            if (getIntent().getExtras().containsKey("mIndex")) {
                playlistIndex = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                catIndex = getIntent().getExtras().getInt("catIndex");
            }
            if (getIntent().getExtras().containsKey("streamId")) getIntent().getExtras().getString("streamId");
            if (getIntent().getExtras().containsKey("mGenre")) getIntent().getExtras().getString("mGenre");
            if (getIntent().getExtras().containsKey("mYear")) year = getIntent().getExtras().getString("mYear");
            if (getIntent().getExtras().containsKey("mActor")) getIntent().getExtras().getString("mActor");
            if (getIntent().getExtras().containsKey("mDirector")) getIntent().getExtras().getString("mDirector");
            if (getIntent().getExtras().containsKey("mRating")) getIntent().getExtras().getString("mRating");
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            }
            if (getIntent().getExtras().containsKey("mCategory")) {
                category = getIntent().getExtras().getString("mCategory");
            }

        }catch (Exception e)
        {e.printStackTrace();}
        titleText = findViewById(R.id.player_vod_name);
        // orgName supplies both the visible title and the search name; without it both are empty.
        if (getIntent().getExtras().containsKey("orgName")) {titleText.setText(getIntent().getStringExtra("orgName"));originalName=getIntent().getStringExtra("orgName");
        }else {titleText.setText("");originalName="";
        }
        // Without this extra the title is treated as vod.
        if (getIntent().getExtras().containsKey("vodOrSeries")) {vodOrSeries=getIntent().getStringExtra("vodOrSeries");
        }else {vodOrSeries="vod";
        }
        try {
            getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Favourite label text is resolved but not shown
        int favTextId = R.string.remove_fav;
        if (vodOrSeries.equals("vod")) {
            if (favoritesManager != null) {
                if (!favoritesManager.getVodFavourites().contains(AppConstants.playlistKey + originalName)) {
                    favTextId = R.string.add_fav;
                }
                getResources().getString(favTextId);
            }
        } else {
            if (favoritesManager != null) {
                if (!favoritesManager.getSeriesFavourites().contains(AppConstants.playlistKey + originalName)) {
                    favTextId = R.string.add_fav;
                }
                getResources().getString(favTextId);
            }
        }

        // Posts PlayerTaskRunnable mode 5 one second after creation.
        new Handler().postDelayed(new PlayerTaskRunnable(this,5), 1000L);
        loadMedia(streamUrl);
        progressBar.setPosition(0L);
        // The time bar refresh starts on uiHandler half a second after the load.
        uiHandler.postDelayed(timeBarUpdater, 500L);
        // SeekListener mode 17 receives scrubbing events from the time bar.
        progressBar.listeners.add(new SeekListener(this, 17));
        try {
            // Each transport button gets its own ControlKeyListener mode, from 0 for previous to 4
            // for next.
            prevButton.setOnKeyListener(new ControlKeyListener(this, 0));
            backwardButton.setOnKeyListener(new ControlKeyListener(this, 1));
            playPauseButton.setOnKeyListener(new ControlKeyListener(this, 2));
            forwardButton.setOnKeyListener(new ControlKeyListener(this, 3));
            nextButton.setOnKeyListener(new ControlKeyListener(this, 4));
        }catch (Exception e)
        {e.printStackTrace();}
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new SystemUiListener(this,9));

        try {
            // Read here, before any navigation can forward it to the next instance.
            if (getIntent().getExtras().containsKey("NormalOrAbnormal"))
                sourceType = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressBar.requestFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The values 0 to 4 match AspectRatioFrameLayout's fit, fixed width, fixed height,
            // fill and zoom modes. The loop below relies on this by passing the index straight to
            // setResizeMode.
            speedOptions.clear();
            speedOptions.add(Integer.valueOf(0));
            speedOptions.add(Integer.valueOf(1));
            speedOptions.add(Integer.valueOf(2));
            speedOptions.add(Integer.valueOf(3));
            speedOptions.add(Integer.valueOf(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            screenSizeOptions.clear();
            for (int i = 0; i < speedOptions.size(); i++) {
                screenSizeOptions.add(new IndexPointer(((Integer) speedOptions.get(i)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences mPrefs2 = getApplicationContext().getSharedPreferences("ScreenSizesPref", 0);

        //Set screenSize  - Zoom etc..
        for (int i = 0; i < screenSizeOptions.size(); i++) {
            IndexPointer selectedItem = (IndexPointer) screenSizeOptions.get(i);
            int itemInt = selectedItem.start;
            String screenString = "";
            if (itemInt == 0) {
                screenString = "Fit To Screen";
            } else if (itemInt == 1) {
                screenString = "Fixed Width";
            } else if (itemInt == 2) {
                screenString = "Fixed Height";
            } else if (itemInt == 3) {
                screenString = "Fill The Screen";
            } else if (itemInt == 4) {
                screenString = "Zoom The Screen";
            }
            // Options that do not match reset the mode to fit and set current to 0 until a match
            // is found. The match sets its own mode, marks itself and sets every other option to
            // -1. Example: a saved "Fill The Screen" ends with mode 3, option 3 at current 3 and
            // the rest at -1. If nothing matches, the view stays on fit and every option keeps
            // current 0.
            if (screenString.equals(mPrefs2.getString("selectedScreenSize", "Fit To Screen"))) {
                playerView.setResizeMode(i);
                selectedItem.current = i;
                for (int j = 0; j < screenSizeOptions.size(); j++) {
                    IndexPointer os = (IndexPointer) screenSizeOptions.get(j);
                    if (j != i) {
                        os.current = -1;
                    }
                }
                break;
            } else {
                playerView.setResizeMode(0);
                selectedItem.current = 0;
            }
        }
        // Vod titles search AppConstants.searchUrl, and series titles search tvSearchUrl.
        requestMovieInfo(vodOrSeries.equals("vod") ? AppConstants.searchUrl : AppConstants.tvSearchUrl, originalName);
    }

    /**
     * Back removes one layer at a time: an active speed cycle is ended through togglePlayPause,
     * then visible controls are hidden, and only after that is the exit dialog shown; back is
     * always consumed. Up and down show the controls and fall through to default handling so focus
     * can move. Left and right seek when the controls are hidden or forceNavigation is set, and
     * otherwise only re-show the controls.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (this.speedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                findViewById(R.id.sample100_img).setVisibility(View.GONE);
                ScreenPlayer mediaPlayer = this.player;
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    controlsShown = true;
                    controlsHideScheduled = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    try {
                        controlsShown = true;
                        controlsHideScheduled = false;
                        controlsLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        if (i != KeyEvent.KEYCODE_DPAD_DOWN && i != KeyEvent.KEYCODE_DPAD_UP) {
            if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
                // When a transport button has focus, centre belongs to that button, so the
                // activity does not toggle playback as well.
                if (playPauseButton.isFocused() || nextButton.isFocused() || prevButton.isFocused() || forwardButton.isFocused() || backwardButton.isFocused()) {
                    return true;
                }
                togglePlayPause();
            } else if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (controlsLayout.getVisibility() == View.GONE) {
                    // The first left seek highlights the backward icon and dims the forward one;
                    // clearing backwardStyleReset stops this from repeating.
                    if (backwardStyleReset) {
                        forwardButton.setBackgroundResource(R.drawable.forward1);
                        backwardButton.setBackgroundResource(R.drawable.backward_color2);
                        backwardStyleReset = false;
                    }
                    disableControlFocus();
                    rewindSeek();
                } else if (!forceNavigation) {
                    showControls();
                } else {
                    if (backwardStyleReset) {
                        forwardButton.setBackgroundResource(R.drawable.forward1);
                        backwardButton.setBackgroundResource(R.drawable.backward_color2);
                        backwardStyleReset = false;
                    }
                    disableControlFocus();
                    rewindSeek();
                }
            } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (controlsLayout.getVisibility() == View.GONE) {
                    if (forwardStyleReset) {
                        forwardButton.setBackgroundResource(R.drawable.forward_color2);
                        backwardButton.setBackgroundResource(R.drawable.backward1);
                        forwardStyleReset = false;
                    }
                    disableControlFocus();
                    forwardSeek();
                } else if (!forceNavigation) {
                    showControls();
                } else {
                    if (forwardStyleReset) {
                        forwardButton.setBackgroundResource(R.drawable.forward_color2);
                        backwardButton.setBackgroundResource(R.drawable.backward1);
                        forwardStyleReset = false;
                    }
                    disableControlFocus();
                    forwardSeek();
                }
            }
        } else {
            showControls();
        }
        // Left, right and centre presses not consumed above still reach the default handling.
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Records the resume point for the title and always finishes, even when saving throws, for
     * example when there is no player. Positions of one minute or less are not stored. A known
     * title gets its time updated, and a new one is inserted together with its duration. Example:
     * 125000 ms into a stored title calls updateTime(title, "125000"). A negative duration skips
     * saving.
     */
    public final void saveProgressAndFinish() {
        try {
            destroyed = true;
            String title = this.title;
            long positionMs = this.player.getCurrentPosition();
            if (this.player.getDuration() >= 0) {
                if (this.watchHistoryStore.getNames().contains(title)) {
                    if (positionMs > 60000) {
                        this.watchHistoryStore.updateTime(title, String.valueOf(positionMs));
                    }
                } else if (positionMs > 60000) {
                    this.watchHistoryStore.insertRecord(title, String.valueOf(positionMs), String.valueOf(this.player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Null, "null", empty and "n/a" ratings become the no_information string; any other rating is
     * kept.
     */
    public final void fillNoInformation() {
        try {
            if (cachedRating == null || cachedRating.equals("null")) {
                cachedRating = getResources().getString(R.string.no_information);
            } else if (cachedRating.isEmpty() || cachedRating.equalsIgnoreCase("n/a")) {
                cachedRating = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each press of the backward button advances the rewind speed cycle: normal, 2x, 4x, 8x, 16x,
     * 32x, then back to 2x. The player is paused first, and the level is what applyRewindSeek uses
     * as its step, so 8x means 8 s per call. The first press after a reset, or after forward
     * speeds, resets the state so the cycle starts again at 2x.
     */
    public final void speedUpRewind() {
        float speed;
        try {
            if (this.backwardFirstRun) {
                resetSpeedState();
                this.backwardFirstRun = false;
            }
            try {
                pauseIfPlaying();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            this.controlsShown = true;

            this.speedIcon.setBackgroundResource(R.drawable.backward_playback);
            speed = this.playbackSpeed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (speed == speedNormal) {
                // Only leaving normal speed marks the run pending and posts backwardSpeedRunnable
                // after 300 ms; later presses only change the level.
                setPlaybackSpeed(speed2x);
                this.backwardSpeedPending = true;
                new Handler().postDelayed(backwardSpeedRunnable, 300L);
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

    /**
     * Forward twin of speedUpRewind. Its level feeds applyForwardSeek, and the first step posts
     * forwardSpeedRunnable.
     */
    public final void speedUpForward() {
        float speed;
        try {
            if (this.forwardFirstRun) {
                resetSpeedState();
                this.forwardFirstRun = false;
            }
            try {
                pauseIfPlaying();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            this.controlsShown = true;

            this.speedIcon.setBackgroundResource(R.drawable.forward_playback);
            speed = this.playbackSpeed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (speed == speedNormal) {
                setPlaybackSpeed(speed2x);
                this.forwardSpeedPending = true;
                new Handler().postDelayed(forwardSpeedRunnable, 300L);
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

    /**
     * Stores the level and updates the " x N" label; the player's own rate is not changed here.
     * Normal speed posts PlayerTaskRunnable mode 1 after 1.5 s instead of showing the label. With
     * no player nothing changes, not even the field.
     */
    public final void setPlaybackSpeed(float speed) {
        if (this.player != null) {
            this.playbackSpeed = speed;
            if (speed == speedNormal) {
                this.speedLabel.setText(" x 1");
                new Handler().postDelayed(new PlayerTaskRunnable(this,1),1500L);
            } else if (speed == speed2x) {
                this.speedLabelHidden = false;
                this.speedLabel.setText(" x 2");
                showSpeedLabel();
            } else if (speed == speed4x) {
                this.speedLabelHidden = false;
                this.speedLabel.setText(" x 4");
                showSpeedLabel();
            } else if (speed == speed8x) {
                this.speedLabelHidden = false;
                this.speedLabel.setText(" x 8");
                showSpeedLabel();
            }
            else if (speed == speed16x) {
                this.speedLabelHidden = false;
                this.speedLabel.setText(" x 16");
                showSpeedLabel();
            }
            else if (speed == speed32x) {
                this.speedLabelHidden = false;
                this.speedLabel.setText(" x 32");
                showSpeedLabel();
            }
        }
    }

    public final void showSpeedLabel() {
        try {
            this.speedIcon.setVisibility(View.VISIBLE);
            this.speedLabel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen dialog with no title from a vod or series layout, in its TV or touch
     * variant. Its OK and cancel buttons go to DialogDismissListener2 modes 1 and 0.
     */
    public final void showExitDialog() {
        try {
            final Dialog alertDialog = new Dialog(this);
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout;
            if (vodOrSeries.equals("vod")) {
                if (AppConstants.isTv) {
                    alertLayout = inflater.inflate(R.layout.new_exit_player_dialog_tv_1, null);
                } else {
                    alertLayout = inflater.inflate(R.layout.new_exit_player_dialog, null);
                }
            } else {
                if (AppConstants.isTv) {
                    alertLayout = inflater.inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
                } else {
                    alertLayout = inflater.inflate(R.layout.new_exit_series_player_dialog, null);
                }
            }

            Button okButton = (Button) alertLayout.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) alertLayout.findViewById(R.id.exit_cancel_button);

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(alertLayout);
            try {
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            okButton.setOnClickListener(new DialogDismissListener2(this, alertDialog, 1));
            cancelButton.setOnClickListener(new DialogDismissListener2(this, alertDialog, 0));

            try {
                // Multiplying by 1 keeps the full display size, so the dialog covers the screen.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                alertDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles three cases. Controls already visible while paused are only marked as shown and get
     * no hide timer. Visible controls with a hide pending only refresh lastControlsTouch. In every
     * other case they are made visible, the touch time is recorded and hideControlsRunnable is
     * posted after 200 ms.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
            controlsShown = true;
            return;
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsHideScheduled) {
            lastControlsTouch = SystemClock.uptimeMillis();
        } else {
            controlsShown = false;
            controlsHideScheduled = true;
            new Handler().postDelayed(hideControlsRunnable, 200L);
            lastControlsTouch = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A groupIndex of -1 removes the override for that renderer. Any other value applies a
     * ConfigOption built from the group index and {0} to that renderer. Overrides live in
     * trackSelector, so a player rebuild drops them.
     */
    public final void selectTrack(int groupIndex, TrackGroup2 trackGroups, int rendererIndex) {
        if (groupIndex == -1) {
            CodeModeTable.applyRemoval(trackSelector, rendererIndex);
        } else {
            ConfigOption override = new ConfigOption(groupIndex, 0, new int[]{0});
            CodeModeTable.applyOption(trackSelector, rendererIndex, trackGroups, override);
        }
    }

    /**
     * Initialising TrustManagerFactory with a null KeyStore loads the platform's default trust
     * store. Its first X509TrustManager backs a TLS SSLContext, whose socket factory is set on the
     * builder. If no such manager exists, the exception is caught and the builder keeps its
     * defaults.
     */
    public final void applySslConfig(HttpClientBuilder builder) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.setSslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets field defaults before onCreate runs, and onCreate sets several of them again.
     */
    public M3uExoMoviePlayerActivity() {
        audioPrefKey = "AudioTrackPref";
        subtitlePrefKey = "SubtitleTrackPref";
        playlist = new Vector<>();
        uiHandler = new Handler();
        watchHistoryStore = null;
        mediaType = "videoextractor";
        hlsType = "hlsvideo";
        dashType = "dashvideo";
        mpegType = "mpegvideo";
        favoritesManager = null;
        speedOptions = new Vector<>();
        screenSizeOptions = new Vector<>();
        lastSeekTime = 0L;
        // Presses less than 500 ms apart extend a seek run.
        seekResetWindow = 500L;
        forwardStep = 10;
        backwardStep = 10;
        consecutiveSeeks = 0;
        new Vector<>();
        new Vector<>();
        clockUpdater = new PlayerTaskRunnable(this, 6);
        infoText = "";
        timeBarUpdater = new PlayerTaskRunnable(this, 7);
        speedTimerSet = false;
        speedResetRunnable = new PlayerTaskRunnable(this, 8);
        controlsShown = false;
        hideControlsRunnable = new PlayerTaskRunnable(this, 0);
        forwardTargetPosition = 0L;
        backwardTargetPosition = 0L;
        forwardSpeedPending = false;
        backwardSpeedPending = false;
        forwardFirstRun = true;
        backwardFirstRun = true;
        playbackSpeed = 1.0f;
        speedNormal = 1.0f;
        speed2x = 2.0f;
        speed4x = 4.0f;
        speed8x = 8.0f;
        speed16x = 16.0f;
        speed32x = 32.0f;
        backwardSeekActive = true;
        forwardSpeedRunnable = new PlayerTaskRunnable(this, 2);
        backwardSpeedRunnable = new PlayerTaskRunnable(this, 3);
        trustManagers = new TrustManager[]{new TrustAllManager6(1)};
        language = "en";
        encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        deviceKeySeed = "YOUR_SECRET_KEY";
        cachedPlot = "";
        cachedYearText = "";
        cachedGenre = "";
        cachedCast = "";
        cachedRating = "";
    }

    /**
     * Wraps the base context through LocaleHelper before the activity uses it, so resource lookups
     * such as getString go through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Routes clicks by view id. The backward and forward icons run the speed cycle, next and
     * previous pick the vod or series navigator, play/pause toggles playback, and the movie_back
     * id opens the exit dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backward_icon:
                    speedUpRewind();
                    break;
                case R.id.forward_icon:
                    speedUpForward();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.next_icon:
                    if (vodOrSeries.equals("vod")) {
                        playNextEpisode();
                    } else{
                        playNextEpisodeSeries();
                    }
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    if (vodOrSeries.equals("vod")) {
                        playPreviousEpisode();
                    } else{
                        playPreviousEpisodeSeries();
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e)
        {e.printStackTrace();}
    }

    @Override
    public final void onDestroy() {
        // Sets destroyed and releases the player before the activity goes away.
        destroyed = true;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Centre releases that reach the activity are consumed, because onKeyDown already handled
        // the press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Cleared before releasePlayer so that a load started while paused attaches nothing.
            // onResume or onRestart sets it back and reloads, because the player no longer exists after this.
            isResumed = false;
            // The speed state is reset so that a later reload starts at normal speed with the
            // label hidden.
            resetSpeedState();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the activity returns from the background. It hides the controls, shows the pause
     * icon and reloads the stream. onResume follows, finds a player and does not load a second
     * time.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            isResumed = true;
            resetSpeedState();
            controlsLayout.setVisibility(View.GONE);
            playPauseButton.setBackgroundResource(R.drawable.pause_back);
            loadMedia(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only when no player exists, which is the case after onPause unless onRestart has
     * already loaded. On first start, onCreate's load is already in place.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        if (player == null) {
            playPauseButton.setBackgroundResource(R.drawable.pause_back);
            loadMedia(streamUrl);
        }
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    /**
     * Touches pass to the default handler; the action is read but not acted on.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
