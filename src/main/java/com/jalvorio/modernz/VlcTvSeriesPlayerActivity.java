/*
 * Plays one series episode through libVLC on a SurfaceView and draws its own TV-style controls
 * around it: progress bar, play/pause, previous/next, D-pad step seeking, speed seeking, a season
 * list, an episode list and an info dialog. isM3uSeries, read from the intent, picks between two
 * data paths. The M3U path takes episode objects from ContentStore and builds the stream URL
 * directly. The other path takes a list of episode names and hands the command and name to
 * StalkerEpisodeTask. Before switching episodes the code saves the position under seriesName +
 * season + episode. The M3U path then relaunches this activity with new extras. startPlayback
 * (onCreate, onRestart) and releasePlayer (onPause, onDestroy) bracket the player, and libVLC's
 * onNewVideoLayout drives updateVideoLayout.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.Config.FadingTextView5;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import app.core.AppConstants;
import app.core.Assertions;
import app.core.BackgroundTask;
import app.core.BaseActivity;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ApiClient;
import app.core.CommonHelpers;
import app.core.ContentStore;
import app.core.VlcTvSeriesDialogClickListener;
import app.core.Episode;
import app.core.EpisodeAdapter4;
import app.core.EpisodeListener;
import app.core.EpisodeInfoDialog;
import app.core.DetailsListener;
import app.core.EpisodesAdapter2;
import app.core.FavoriteDbHelper2;
import app.core.FocusColorListener6;
import app.core.HeaderRequest2;
import app.core.GroupTask;
import app.core.IndexCallback2;
import app.core.IndexedItemHolder;
import app.core.IndexedKey;
import app.core.ItemSelectDispatcher;
import app.core.LayoutChangeListener;
import app.core.ListKeyListener;
import app.core.M3uItem;
import app.core.MenuKeyListener;
import app.core.MenuNavKeyListener;
import app.core.ItemListAdapter;
import app.core.MultiTypeListAdapter;
import app.core.NamedCounter;
import app.core.RequestQueue;
import app.core.NetworkUtils;
import app.core.PlayerFocusListener;
import app.core.PlayerTabSelectedListener;
import app.core.PlayerTask2;
import app.core.LocaleHelper;
import app.core.RecentDatabase;
import app.core.Releasable;
import app.core.Request3;
import app.core.ResponseDispatcher;
import app.core.ResumePlaybackClickListener;
import app.core.SeasonInfoClickListener;
import app.core.VlcSeasonItemClickListener;
import app.core.VideoPlayer;
import app.core.SeekListener;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.StalkerEpisodeTask;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.RetryPolicy;
import app.core.TvSeriesPlayerListener;
import app.core.ValueHolder3;
import app.core.VideoItem;
import app.core.VlcKeyListener2;
import app.core.VlcTvSeriesCallback;
import app.core.UpdateCallback;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * The many interfaces let episode adapters, dialogs and libVLC's video output call back into this
 * one object; loadDefaultContent passes this in several listener slots of each episode adapter,
 * and startPlayback registers it with the video output.
 */
public class VlcTvSeriesPlayerActivity extends BaseActivity implements View.OnClickListener, IndexCallback2, Releasable,
        EpisodeListener, DetailsListener, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, UpdateCallback {
    public static final int NO_FLAGS;
    public TextView channelResolutionText;
    /**
     * Label of the episode on screen. In M3U mode it is the episodeNum of fullEpisodeList at
     * episodeIndex, otherwise the name in seriesNameList. It forms the tail of the key used when
     * this episode's position is saved on leaving it.
     */
    public String playingEpisode;
    public DefaultTimeBar progressTimeBar;
    public TimeFormatter timeFormatter;
    /**
     * Direction of the last seek run, paired with isBackwardActive. When the direction flips, the
     * new run starts from the other direction's target if that run was live, or else from the
     * current position, so alternating presses move one cursor.
     */
    public boolean isForwardActive;
    /**
     * Key into playbackPositionStore, built as seriesName + season + episode; for example "Show" +
     * 2 + "5" gives "Show25". It arrives as the "name" extra and is rebuilt before and after each
     * save when changing episodes.
     */
    public String currentPlaybackKey;
    public MediaController mediaController;
    /**
     * Chooses between the two data paths everywhere in this class; defaults to false and is
     * replaced by the "isM3uSeries" extra in onCreate.
     */
    public boolean isM3uSeries;
    /**
     * Last season and episode record for the non-M3U mode, written by saveSeriesProgress;
     * seriesProgressStore plays the same part for M3U through saveVodProgress.
     */
    public GroupTask movieProgressStore;
    public SurfaceView videoSurface;
    public GroupTask seriesProgressStore;
    public SurfaceHolder surfaceHolder;
    /**
     * Non-null from startPlayback until releasePlayer, which returns early when it is null and
     * nulls it after release, so a second release call does nothing.
     */
    public LibVLC libVlc;
    public String tmdbSeriesId;
    /**
     * Dismissed before an episode switch; hideLoadingIndicator only hides the loading view while
     * this is set.
     */
    public Dialog activeDialog;
    /**
     * True from onCreate or onResume until onPause; passed to EpisodeInfoDialog.showInfo.
     */
    public boolean isActivityVisible;
    public LinearLayout forwardBackwardLayout;
    public TextView secForwardText;
    /**
     * Seconds accumulated in the current forward run; forward presses add to it, and a backward
     * press zeroes it. backwardOffsetSeconds is the mirror and only goes down, so it is zero or
     * negative.
     */
    public int forwardOffsetSeconds;
    public RearrangeLiveTvChannels episodeList;
    public int backwardOffsetSeconds;
    public EpisodesAdapter2 episodesAdapter;
    /**
     * True while a forward run has a live target, as isBackwardSeeking is for backward;
     * resetSeekState clears both. They decide whether the opposite target is carried over as the
     * new base on a direction flip.
     */
    public boolean isForwardSeeking;
    public EpisodeAdapter4 m3uEpisodesAdapter;
    public boolean isBackwardSeeking;
    public ImageView posterImage;
    /**
     * Set in onCreate so that showResumeDialog acts once per activity instance; that method clears
     * it after its first check.
     */
    public boolean isResumePending;
    public TextView durationText;
    public String streamUrl;
    public TextView subtitleText;
    public TextView ratingText;
    public TextView genreText;
    /**
     * Position of the playing episode in fullEpisodeList/episodeItems (M3U) or seriesNameList,
     * from the "epPos" extra; next and previous move it and mirror it into
     * StalkerTvSeriesDetailActivity.episodeIndex.
     */
    public int episodeIndex;
    public TextView episodeCountText;
    /**
     * True while a hide task has been posted by toggleControlsVisibility; cleared whenever the
     * controls are pinned open on pause or hidden, so the next toggle starts a fresh timer.
     */
    public boolean isHideTimerActive;
    public FadingTextView5 fadingTitleText;
    /**
     * Display height read in onCreate and snapped to 1080 or 720 when close to those values;
     * screenWidth is snapped the same way to 1920 or 1280.
     */
    public int screenHeight;
    public ImageView bannerImage;
    public int screenWidth;
    public ImageView logoImage;
    public TextView dayText;
    public ImageView thumbnailImage;
    public TextView dateText;
    public ItemListAdapter stalkerListAdapter;
    public TextView timeText;
    public ItemListAdapter seriesListAdapter;
    public TextView playerTitleText;
    public ListView seasonListView;
    public ImageView qualityIconImage;
    public String seriesName;
    public ImageView sampleImage;
    public ImageView playerLogoImage;
    public int seasonNumber;
    public long lastInfoRefreshTime;
    /**
     * Set to false in onCreate; while false, a left or right press with the controls shown only
     * keeps them up instead of seeking (handleRightKey, handleLeftKey).
     */
    public boolean isControlsPinned;
    public boolean isInfoShown;
    public RequestQueue requestQueue;
    /**
     * Season list index taken in onCreate from Assertions.selectedSeasonIndex (M3U) or
     * StalkerTvSeriesDetailActivity.seasonIndex, and written back to those when an episode is
     * picked.
     */
    public int selectedSeasonPosition;
    /**
     * First address from NetworkUtils.getMacAddresses, with colons replaced by spaces.
     */
    public String macAddress;
    public GifImageView loadingGifView;
    /**
     * Result of CipherUtil.decrypt on encryptedToken with encryptionKey's bytes; stays null if
     * that throws, and xorDecode then returns null.
     */
    public String xorKey;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    public ImageView playPauseIcon;
    public ImageView moreEpisodesIcon;
    /**
     * Path segment in the season URL of loadSeasonDetails, also passed to
     * EpisodeInfoDialog.showInfo.
     */
    public String tmdbMediaType;
    public ImageView nextIcon;
    public String currentEpisodeKey;
    public ImageView prevIcon;
    public boolean isExiting;
    public ImageView forwardIcon;
    public TextView startTimeText;
    public ImageView backwardIcon;
    /**
     * uptimeMillis of the latest step or speed-seek update; each press refreshes it whether or not
     * the seek overlay was already shown.
     */
    public long lastSeekActionTime;
    public long pendingSeekPosition;
    public TextView endTimeText;
    public VideoItem selectedItem;
    public TextView fullScreenSeasonText;
    public Category accessInfo;
    public TextView fullScreenEpisodeText;
    public TextView playbackSpeedText;
    /**
     * uptimeMillis of the last interaction that kept the controls up; toggleControlsVisibility
     * refreshes it instead of posting a second hide task while a timer is already running.
     */
    public long lastControlsTouchTime;
    public RelativeLayout playerControlsLayout;
    public ImageView playbackSpeedImage;
    /**
     * True until the first right press recolours the forward and backward icons, so the
     * recolouring happens once per run of presses; isBackwardIconDefault does the same for left.
     */
    public boolean isForwardIconDefault;
    public String selectedLogoUrl;
    public boolean isBackwardIconDefault;
    /**
     * Position in ms that offsets are added to: target = seekBasePosition + offsetSeconds * 1000,
     * for example 600000 + 30 * 1000 = 630000.
     */
    public long seekBasePosition;
    /**
     * Current text of the favourite action, set in onCreate from the stored favourites;
     * toggleFavourite compares it with the add_fav string to decide whether to add or remove.
     */
    public String favouriteLabel;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public boolean isSpeedTextReset;
    public SimpleDateFormat timeFormat;
    public FavoriteDbHelper2 favouritesManager;
    /**
     * Season from the "seasonNameNumberIs" extra, kept apart from seasonNumber; onItemClick uses
     * it for the new key and the relaunch.
     */
    public int initialSeasonNumber;
    /**
     * SharedPreferences file names read when picking tracks; the keys inside are
     * selectedTrackLanguage and selectedSubTitleLanguage.
     */
    public final String audioPrefsName;
    public final String subtitlePrefsName;
    /**
     * List index of the audio track that matched the saved language; left unchanged when nothing
     * matches. selectedSubtitleTrack and selectedScreenSize follow the same rule for their lists.
     */
    public int selectedAudioTrack;
    public int selectedSubtitleTrack;
    public int selectedScreenSize;
    /**
     * libVLC player created by startPlayback; the track and aspect-ratio setters in this class all
     * act on it.
     */
    public MediaPlayer mediaPlayer;
    public FrameLayout videoFrame;
    public final Handler mainHandler;
    /**
     * Created once and added to videoFrame in startPlayback, so frame layout changes reach this
     * activity.
     */
    public LayoutChangeListener layoutChangeListener;
    /**
     * Buffer size, visible size and sample aspect ratio parts as last reported by
     * onNewVideoLayout; updateVideoLayout sizes the surface and frame from them, and all start at
     * 0.
     */
    public int videoHeight;
    public int videoWidth;
    public int visibleHeight;
    public int visibleWidth;
    public int sarNumerator;
    public int sarDenominator;
    /**
     * Rebuilt for each media: ValueHolder3 entries for audio, IndexedKey entries for subtitles and
     * NamedCounter entries for screen sizes.
     */
    public final Vector subtitleTrackItems;
    public final Vector audioTrackItems;
    public final Vector screenSizeItems;
    /**
     * elapsedRealtime of the previous step press; a gap shorter than seekStepIntervalMillis counts
     * the press as part of a burst.
     */
    public long lastSeekStepTime;
    public final long seekStepIntervalMillis;
    /**
     * Seconds per press. D-pad steps use 10, 30, 60 or 120 by burst length. The speed-seek methods
     * use the speed factor instead, 2 to 32, or 0 at x1.
     */
    public int forwardStepSeconds;
    public int backwardStepSeconds;
    /**
     * Shared by both step directions, so a burst that mixes left and right keeps growing the step.
     */
    public int consecutiveSeekCount;
    /**
     * Sent as iso_code; "en" until onCreate finds a saved language.
     */
    public String languageCode;
    /**
     * Only read in onCreate, where it is passed to CipherUtil.decrypt together with
     * encryptionKey's bytes; the result goes to xorKey.
     */
    public final String encryptedToken;
    public final String encryptionKey;
    /**
     * Posts progressUpdateRunnable; the other delayed tasks are posted on fresh Handlers made on
     * the main thread.
     */
    public final Handler uiHandler;
    /**
     * Saved positions by key: getNames lists the keys, getTimeOrZero reads one, and insertRecord
     * and updateTime write. Created in onCreate if still null.
     */
    public RecentDatabase playbackPositionStore;
    public String logoUrl;
    /**
     * The three strings say why the episode changes. They go out as the "sFocus" extra or to
     * StalkerEpisodeTask: next, previous, or "naturalepisode", which list picks in onItemClick and
     * onIndexSelected use.
     */
    public final String nextEpisodeAction;
    public final String previousEpisodeAction;
    public final String naturalEndAction;
    /**
     * Both lists come from the same "series" extra; onIndexSelected reads episodeNameList, while
     * next, previous and onCreate read seriesNameList.
     */
    public ArrayList episodeNameList;
    public ArrayList seriesNameList;
    public int vodId;
    public String genreFilter;
    public String yearFilter;
    public String actorFilter;
    public String directorFilter;
    /**
     * One M3uItem per season key of ContentStore.handlersById, rebuilt by buildEpisodeLists; the
     * season list shows it in M3U mode.
     */
    public final Vector seasonEntries;
    /**
     * fullEpisodeList and episodeItems both get the current season's episodes in
     * buildEpisodeLists. next and previous read fullEpisodeList, while list clicks and the M3U
     * adapter use episodeItems.
     */
    public final Vector fullEpisodeList;
    public final Vector episodeItems;
    public ApiClient favouriteClient;
    public String seriesStreamId;
    public String stalkerSeasonId;
    public String stalkerSeasonNumber;
    /**
     * Both come from the "cmd" extra; the non-M3U episode paths do nothing while commandName is
     * empty.
     */
    public String commandName;
    public String commandValue;
    public final Vector menuItems;
    /**
     * Passed to the episode adapters and cleared before each adapter is built.
     */
    public final HashMap episodeStateMap;
    public boolean episodeListShown;
    /**
     * True only for the first adapter build, which scrolls to and focuses episodeIndex; later
     * builds select position 0.
     */
    public boolean shouldFocusEpisode;
    /**
     * Task numbers bound to this activity: 8 clock, 9 progress, 10 speed hint, 0 hide controls, 2
     * forward, 3 rewind, 5 focus reset.
     */
    public final PlayerTask2 clockUpdateRunnable;
    public String statusMessage;
    public final PlayerTask2 progressUpdateRunnable;
    /**
     * Cleared when the seek overlay first appears, just before hideSpeedHintRunnable is posted 100
     * ms later.
     */
    public boolean isReadyForSeek;
    // Season list selection: time of the last move (uptimeMillis) and whether the first selection, made
    // when the list is filled, has passed (ItemSelectDispatcher, PlayerTask2).
    public boolean isSetupComplete;
    public final PlayerTask2 hideSpeedHintRunnable;
    /**
     * Set whenever playback pauses or the controls are hidden by a key; cleared when
     * toggleControlsVisibility starts a hide timer.
     */
    public boolean needsControlsRefresh;
    public final PlayerTask2 hideControlsRunnable;
    /**
     * Last targets in ms, unclamped: the overlay shows 0 or the duration at the limits, but these
     * keep the raw sum and become the base when the direction flips.
     */
    public long forwardSeekTarget;
    public long backwardSeekTarget;
    /**
     * Set when fast forward first reaches x2 and forwardRunnable is posted; isRewindPending does
     * the same for rewind. resetSeekState and every D-pad step clear both.
     */
    public boolean isForwardPending;
    public boolean isRewindPending;
    /**
     * True until the first fast-forward press after a reset, which then runs resetSeekState once;
     * needsRewindReset does the same for rewind, and resetSeekState sets both back to true.
     */
    public boolean needsForwardReset;
    public boolean needsRewindReset;
    /**
     * Speed-seek factor shown as " x N", one of 1, 2, 4, 8, 16 or 32.
     */
    public float playbackSpeed;
    public boolean isBackwardActive;
    public final PlayerTask2 forwardRunnable;
    public final PlayerTask2 rewindRunnable;
    public final PlayerTask2 resetFocusRunnable;
    /**
     * Object used for start, pause, position and duration across this class; startPlayback also
     * hands it to MediaController as its player.
     */
    public final VideoPlayer exoPlayer;
    /**
     * Receives libVLC MediaPlayer events once startPlayback attaches it.
     */
    public final TvSeriesPlayerListener vlcEventListener;
    /**
     * Metadata strings for the info view. requestSearchInfo clears title, year, genre and plot
     * before asking, and fillDefaultInfo supplies year and plot fallbacks.
     */
    public String cachedTitle;
    public String cachedYear;
    public String cachedGenre;
    public String cachedPlot;
    public String cachedCast;
    public String cachedRating;
    public String cachedDuration;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Only stores defaults and binds runnables and listeners to this activity; no view exists yet,
     * so nothing here touches the UI.
     */
    public VlcTvSeriesPlayerActivity() {
        audioPrefsName = "AudioTrackPref";
        subtitlePrefsName = "SubtitleTrackPref";
        selectedAudioTrack = 0;
        selectedSubtitleTrack = 0;
        selectedScreenSize = 0;
        mediaPlayer = null;
        videoFrame = null;
        mainHandler = new Handler();
        layoutChangeListener = null;
        videoHeight = 0;
        videoWidth = 0;
        visibleHeight = 0;
        visibleWidth = 0;
        sarNumerator = 0;
        sarDenominator = 0;
        subtitleTrackItems = new Vector<>();
        audioTrackItems = new Vector<>();
        screenSizeItems = new Vector<>();
        lastSeekStepTime = 0L;
        seekStepIntervalMillis = 500L;
        forwardStepSeconds = 10;
        backwardStepSeconds = 10;
        consecutiveSeekCount = 0;
        languageCode = "en";
        encryptedToken = "SfEKUuFdXs8EJTY_m2iQfA==";
        encryptionKey = "YOUR_16_BYTE_KEY";
        uiHandler = new Handler();
        playbackPositionStore = null;
        logoUrl = "";
        nextEpisodeAction = "nextepisode";
        previousEpisodeAction = "previousepisode";
        naturalEndAction = "naturalepisode";
        episodeNameList = new ArrayList<>();
        seriesNameList = new ArrayList<>();
        vodId = 0;
        genreFilter = "";
        yearFilter = "";
        actorFilter = "";
        directorFilter = "";
        seasonEntries = new Vector<>();
        fullEpisodeList = new Vector<>();
        episodeItems = new Vector<>();
        favouriteClient = null;
        seriesStreamId = "";
        stalkerSeasonId = "";
        stalkerSeasonNumber = "";
        commandName = "";
        commandValue = "";
        menuItems = new Vector<>();
        episodeStateMap = new HashMap<>();
        episodeListShown = false;
        shouldFocusEpisode = true;
        clockUpdateRunnable = new PlayerTask2(this, 8);
        statusMessage = "";
        progressUpdateRunnable = new PlayerTask2(this, 9);
        isReadyForSeek = false;
        hideSpeedHintRunnable = new PlayerTask2(this, 10);
        needsControlsRefresh = false;
        hideControlsRunnable = new PlayerTask2(this, 0);
        forwardSeekTarget = 0L;
        backwardSeekTarget = 0L;
        isForwardPending = false;
        isRewindPending = false;
        needsForwardReset = true;
        needsRewindReset = true;
        playbackSpeed = 1.0F;
        isBackwardActive = true;
        forwardRunnable = new PlayerTask2(this, 2);
        rewindRunnable = new PlayerTask2(this, 3);
        resetFocusRunnable = new PlayerTask2(this, 5);
        exoPlayer = new VideoPlayer(this, 14);
        vlcEventListener = new TvSeriesPlayerListener(this, this);
        cachedTitle = "";
        cachedYear = "";
        cachedGenre = "";
        cachedPlot = "";
        cachedCast = "";
        cachedRating = "";
        cachedDuration = "";
    }

    /**
     * One tick of speed-based forward seeking. The step equals the speed factor in seconds (x8
     * gives 8 s per tick, x1 gives 0), added to forwardOffsetSeconds from seekBasePosition. Only
     * the overlay, bar and time texts change here; no seek is issued. Example: base 60000 at x4
     * after three ticks gives offset 12 and target 72000.
     */
    public static void seekForwardBySpeed(VlcTvSeriesPlayerActivity activity) {
        VideoPlayer player = activity.exoPlayer;
        if (player != null) {
            try {
                activity.isForwardActive = true;
                activity.backwardOffsetSeconds = 0;
                // A direction flip takes the live backward target as the base, or the current
                // position when no backward run was live.
                if (activity.isBackwardActive) {
                    if (activity.isBackwardSeeking) {
                        activity.seekBasePosition = activity.backwardSeekTarget;
                        Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.isBackwardActive = false;
                }
                activity.isForwardSeeking = true;
                activity.isBackwardSeeking = false;
                float speed = activity.playbackSpeed;
                if (speed == 1.0F) {
                    activity.forwardStepSeconds = 0;
                } else if (speed == 2.0F) {
                    activity.forwardStepSeconds = 2;
                } else if (speed == 4.0F) {
                    activity.forwardStepSeconds = 4;
                } else if (speed == 8.0F) {
                    activity.forwardStepSeconds = 8;
                } else if (speed == 16.0F) {
                    activity.forwardStepSeconds = 16;
                } else if (speed == 32.0F) {
                    activity.forwardStepSeconds = 32;
                }
                // The first tick after the overlay was hidden shows it and posts the hint task;
                // later ticks only refresh the timestamp.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekActionTime = SystemClock.uptimeMillis();
                } else {
                    activity.isReadyForSeek = false;
                    new Handler().postDelayed(activity.hideSpeedHintRunnable, 100L);
                    activity.lastSeekActionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                activity.forwardOffsetSeconds += activity.forwardStepSeconds;
                long target = activity.seekBasePosition + activity.forwardOffsetSeconds * 1000;
                activity.forwardSeekTarget = target;
                // Past the end the display is clamped to the duration with -00:00:00 remaining,
                // while forwardSeekTarget keeps the raw sum.
                if (target <= player.getDuration()) {
                    activity.secForwardText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(player.getDuration()));
                    activity.progressTimeBar.setPosition(target);
                    activity.startTimeText.setText(TimeFormatter.formatDuration(target));
                    activity.endTimeText.setText("-" + TimeFormatter.formatDuration(player.getDuration() - target));
                    return;
                }
                activity.secForwardText.setText(TimeFormatter.formatDuration(player.getDuration()) + " / "
                        + TimeFormatter.formatDuration(player.getDuration()));
                activity.progressTimeBar.setPosition(player.getDuration());
                activity.startTimeText.setText(TimeFormatter.formatDuration(player.getDuration()));
                activity.endTimeText.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of seekForwardBySpeed: the offset only decreases by the speed factor per tick.
     * Example: base 300000 at x16, two ticks give offset -32 and target 268000. A target of 0 or
     * below shows 0:00 and -00:00:00.
     */
    public static void seekBackwardBySpeed(VlcTvSeriesPlayerActivity activity) {
        VideoPlayer player = activity.exoPlayer;
        if (player != null) {
            try {
                activity.isBackwardActive = true;
                activity.forwardOffsetSeconds = 0;
                if (activity.isForwardActive) {
                    if (activity.isForwardSeeking) {
                        activity.seekBasePosition = activity.forwardSeekTarget;
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in if "
                                + TimeFormatter.formatDuration(activity.seekBasePosition));
                    } else {
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = player.getCurrentPosition();
                    }
                    activity.isForwardActive = false;
                }
                activity.isForwardSeeking = false;
                activity.isBackwardSeeking = true;
                float speed = activity.playbackSpeed;
                if (speed == 1.0F) {
                    activity.backwardStepSeconds = 0;
                } else if (speed == 2.0F) {
                    activity.backwardStepSeconds = 2;
                } else if (speed == 4.0F) {
                    activity.backwardStepSeconds = 4;
                } else if (speed == 8.0F) {
                    activity.backwardStepSeconds = 8;
                } else if (speed == 16.0F) {
                    activity.backwardStepSeconds = 16;
                } else if (speed == 32.0F) {
                    activity.backwardStepSeconds = 32;
                }
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekActionTime = SystemClock.uptimeMillis();
                } else {
                    activity.isReadyForSeek = false;
                    new Handler().postDelayed(activity.hideSpeedHintRunnable, 100L);
                    activity.lastSeekActionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                activity.backwardOffsetSeconds -= activity.backwardStepSeconds;
                long target = activity.seekBasePosition + activity.backwardOffsetSeconds * 1000;
                activity.backwardSeekTarget = target;
                if (target > 0L) {
                    activity.secForwardText.setText(TimeFormatter.formatDuration(target) + " / "
                            + TimeFormatter.formatDuration(player.getDuration()));
                    activity.progressTimeBar.setPosition(target);
                    activity.startTimeText.setText(TimeFormatter.formatDuration(target));
                    activity.endTimeText.setText("-" + TimeFormatter.formatDuration(player.getDuration() - target));
                    return;
                }
                activity.secForwardText.setText("0:00 / " + TimeFormatter.formatDuration(player.getDuration()));
                activity.progressTimeBar.setPosition(0L);
                activity.startTimeText.setText("00:00:00");
                activity.endTimeText.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the selected season's title and passes it to loadSeasonDetails, which needs the form
     * "Season N". M3U builds it from seasonEntries at Assertions.selectedSeasonIndex. The other
     * mode takes the name in ChannelRegistry.tagList at StalkerTvSeriesDetailActivity.seasonIndex
     * and stops on a null or empty list. A bad index is caught and nothing is requested.
     */
    public static void loadCurrentSeason(VlcTvSeriesPlayerActivity activity) {
        try {
            String seasonTitle;
            if (activity.isM3uSeries) {
                seasonTitle = "Season " + ((M3uItem) activity.seasonEntries.get(Assertions.selectedSeasonIndex)).seasonNumber;
            } else {
                Vector seasons = ChannelRegistry.tagList;
                if (seasons == null || seasons.isEmpty()) {
                    return;
                }
                seasonTitle = ((SeriesItem) seasons.get(StalkerTvSeriesDetailActivity.seasonIndex)).name;
            }
            activity.loadSeasonDetails(seasonTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds audioTrackItems from libVLC's audio tracks and switches to the one whose label
     * matches the saved language. Needs mediaPlayer; with none it returns at once.
     */
    public static void selectPreferredAudioTrack(VlcTvSeriesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null) {
                return;
            }
            Vector audioTrackItems = activity.audioTrackItems;
            audioTrackItems.clear();
            MediaPlayer.TrackDescription[] aTracks = activity.mediaPlayer.getAudioTracks();
            if (aTracks != null) {
                for (int p = 0; p < aTracks.length; p++) {
                    MediaPlayer.TrackDescription track = aTracks[p];
                    if (track.name != null && !track.name.isEmpty()) {
                        if (!track.name.equalsIgnoreCase("Disable")) {
                            // Only names with a bracketed part are kept, labelled by the text
                            // after the first "[" with brackets removed: "English [eng]" gives
                            // "eng". Names without brackets, and "Disable", are left out.
                            if (track.name.contains("[")) {
                                try {
                                    ValueHolder3 ad = new ValueHolder3(track.id, track.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                    audioTrackItems.add(ad);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                SharedPreferences settings;
                settings = activity.getSharedPreferences(activity.audioPrefsName, Context.MODE_PRIVATE);
                String audioLanguage = settings.getString("selectedTrackLanguage", "");
                Log.d("ExoTvSeriesPlayerActivi", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + audioLanguage);
                // Walks the list until a label equals the saved language. Each miss before that
                // sets track 0 and marks its entry 0. A hit sets that track's id, marks the entry
                // with its own index and every other entry -1, then stops. With no hit the player
                // stays on track 0; an empty list changes nothing.
                for (int p = 0; p < audioTrackItems.size(); p++) {
                    if (((ValueHolder3) audioTrackItems.get(p)).label.equals(audioLanguage)) {
                        activity.mediaPlayer.setAudioTrack(((ValueHolder3) audioTrackItems.get(p)).index);
                        ((ValueHolder3) audioTrackItems.get(p)).selectedIndex = p;
                        for (int k = 0; k < audioTrackItems.size(); k++) {
                            ValueHolder3 temp = (ValueHolder3) audioTrackItems.get(k);
                            if (k != p) {
                                temp.selectedIndex = -1;
                            }
                        }
                        activity.selectedAudioTrack = p;
                        return;
                    } else {
                        activity.mediaPlayer.setAudioTrack(0);
                        ((ValueHolder3) audioTrackItems.get(p)).selectedIndex = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtitle counterpart of selectPreferredAudioTrack, with extra naming rules for some track
     * names and a different no-match result.
     */
    public static void selectPreferredSubtitleTrack(VlcTvSeriesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null) {
                return;
            }
            Vector subtitleTrackItems = activity.subtitleTrackItems;
            subtitleTrackItems.clear();
            MediaPlayer.TrackDescription[] sTracks = activity.mediaPlayer.getSpuTracks();
            if (sTracks != null) {
                for (int p = 0; p < sTracks.length; p++) {
                    MediaPlayer.TrackDescription track = sTracks[p];
                    if (track.name != null && !track.name.isEmpty()) {
                        // Names starting with these four prefixes keep the text after the first "-
                        // " with brackets removed; for example "English [CC] - [eng]" gives "eng".
                        if (!track.name.startsWith("English [CC]")
                                && !track.name.startsWith("English [ForcedNarrative]")
                                && !track.name.startsWith("French [ForcedNarrative]")
                                && !track.name.startsWith("Italian [ForcedNarrative]")) {
                            // The exact name "Filipino - [fil]" keeps the part before " -", giving
                            // "Filipino".
                            if (!track.name.equals("Filipino - [fil]")) {
                                // Other bracketed names are labelled as for audio; a name without
                                // brackets is kept only if it is "Disable", and then under its
                                // full name.
                                if (track.name.contains("[")) {
                                    try {
                                        IndexedKey ld = new IndexedKey(track.id, track.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                        subtitleTrackItems.add(ld);
                                        Log.i("afterTrim", track.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (track.name.equalsIgnoreCase("Disable")) {
                                        IndexedKey ld = new IndexedKey(track.id, track.name);
                                        subtitleTrackItems.add(ld);
                                    }
                                }
                            } else {
                                IndexedKey ld = new IndexedKey(track.id, track.name.split(" -")[0]);
                                subtitleTrackItems.add(ld);
                            }
                        } else {
                            IndexedKey ld = new IndexedKey(track.id, track.name.split("- ")[1].replace("[", "").replace("]", "").trim());
                            subtitleTrackItems.add(ld);
                        }
                    }
                }
                SharedPreferences settings;
                settings = activity.getSharedPreferences(activity.subtitlePrefsName, Context.MODE_PRIVATE);
                String subTitleLanguage = settings.getString("selectedSubTitleLanguage", "");
                Log.d("ExoTvSeriesPlayerActivi", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + subTitleLanguage);
                // Matching works as for audio, but each miss sets SPU track -1, which libVLC takes
                // as no subtitle, so without a saved match subtitles end up off.
                for (int p = 0; p < subtitleTrackItems.size(); p++) {
                    if (((IndexedKey) subtitleTrackItems.get(p)).label.equals(subTitleLanguage)) {
                        activity.mediaPlayer.setSpuTrack(((IndexedKey) subtitleTrackItems.get(p)).code);
                        ((IndexedKey) subtitleTrackItems.get(p)).index = p;
                        for (int k = 0; k < subtitleTrackItems.size(); k++) {
                            IndexedKey temp = (IndexedKey) subtitleTrackItems.get(k);
                            if (k != p) {
                                temp.index = -1;
                            }
                        }
                        activity.selectedSubtitleTrack = p;
                        return;
                    } else {
                        activity.mediaPlayer.setSpuTrack(-1);
                        ((IndexedKey) subtitleTrackItems.get(p)).index = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the five size choices in a fixed order; applyScreenSizeSetting uses the list index
     * as selectedScreenSize, from 0 (Fit To Screen) to 4 (Zoom The Screen).
     */
    public static void populateScreenSizeList(VlcTvSeriesPlayerActivity activity) {
        Vector items = activity.screenSizeItems;
        try {
            items.clear();
            items.add(new NamedCounter("Fit To Screen"));
            items.add(new NamedCounter("Fixed Width"));
            items.add(new NamedCounter("Fixed Height"));
            items.add(new NamedCounter("Fill The Screen"));
            items.add(new NamedCounter("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved size name, defaulting to "Fit To Screen", and maps it to an aspect string on
     * mediaPlayer. Fit To Screen and Fixed Height give "21:9"; Fixed Width, Fill The Screen and
     * Zoom The Screen give "16:9". mediaPlayer must exist and the list must be filled first; an
     * empty list sets nothing.
     */
    public static void applyScreenSizeSetting(VlcTvSeriesPlayerActivity activity) {

        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        String selectedSize = prefs.getString("selectedScreenSize", "Fit To Screen");

        // First pass - find matching size
        for (int i = 0; i < activity.screenSizeItems.size(); i++) {
            NamedCounter item = (NamedCounter) activity.screenSizeItems.get(i);
            if (item.name.equals(selectedSize)) {
                String sizeName = item.name;
                if (sizeName.equals("Fit To Screen")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (sizeName.equals("Fixed Width")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                } else if (sizeName.equals("Fixed Height")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (sizeName.equals("Fill The Screen")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                } else if (sizeName.equals("Zoom The Screen")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                }
                item.count = i;
                // Second pass - update counts
                for (int j = 0; j < activity.screenSizeItems.size(); j++) {
                    NamedCounter otherItem = (NamedCounter) activity.screenSizeItems.get(j);
                    if (j != i) {
                        otherItem.count = -1;
                    }
                }

                activity.selectedScreenSize = i;
                return;
            } else {
                activity.mediaPlayer.setAspectRatio("21:9");
                item.count = 0;
            }
        }
    }

    /**
     * Acts once per activity instance while isResumePending is set. If a saved time exists for
     * currentPlaybackKey and is no later than the duration, playback pauses and a full-window
     * dialog offers resume at that time or start over. With no saved entry the pause icon shows
     * and the controls timer starts. A saved time past the duration shows nothing. The flag is
     * cleared afterwards.
     */
    public static void showResumeDialog(VlcTvSeriesPlayerActivity activity) {

        try {
            if (activity.isResumePending) {
                try {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.progressTimeBar.setDuration(activity.exoPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.currentEpisodeKey = activity.currentPlaybackKey;
                if (activity.playbackPositionStore.getNames().contains(activity.currentEpisodeKey)) {
                    // The stored time is text parsed as an int of ms; if parsing throws, the outer
                    // catch skips the flag reset, so a later call checks again.
                    int timing = Integer.parseInt(activity.playbackPositionStore.getTimeOrZero(activity.currentEpisodeKey));
                    Log.d("Alex", "channelTime: " + timing + " " + activity.exoPlayer.getDuration());
                    if (timing <= activity.exoPlayer.getDuration()) {
                        if (activity.mediaPlayer != null && activity.exoPlayer != null) {
                            activity.exoPlayer.pause();
                        }
                        activity.needsControlsRefresh = true;
                        activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        Dialog dialog = new Dialog(activity);
                        View dialogView;
                        if (AppConstants.isTv) {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, (ViewGroup) null);
                        } else {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, (ViewGroup) null);
                        }
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);
                        try {
                            dialog.getWindow().setBackgroundDrawableResource(17170445);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        Button resumeButton = (Button) dialogView.findViewById(R.id.dialog_resume);
                        Button startFromBeginningButton = (Button) dialogView.findViewById(R.id.dialog_start);
                        dialog.setCancelable(true);
                        resumeButton.setOnClickListener(new ResumePlaybackClickListener(activity, timing, dialog, 2));
                        startFromBeginningButton.setOnClickListener(new VlcTvSeriesDialogClickListener(activity, dialog, 2));
                        try {
                            // Multiplying by 1 keeps the full display size, so the dialog window
                            // covers the whole screen.
                            int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                            int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                            dialog.getWindow().setLayout(width, height);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        try {
                            dialog.show();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                } else {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.toggleControlsVisibility();
                }
                activity.isResumePending = false;

            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Builds the tracks and sizes menu: three entries in menuItems feed the main list. The main
     * and right layouts and the main list start visible. The four option lists, sub-menu and
     * colour grid start gone, and all of them are passed to the dialog key and list selection
     * listeners.
     */
    public static void showVlcMenuDialog(VlcTvSeriesPlayerActivity activity) {
        try {
            activity.menuItems.clear();
            activity.menuItems.add(activity.getResources().getString(R.string.audio_tracks));
            activity.menuItems.add(activity.getResources().getString(R.string.subtitle_tracks));
            activity.menuItems.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog menuDialog = new Dialog(activity);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog_tv, null);
            } else {
                dialogView = activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog, null);
            }

            final RelativeLayout mainMenuLayout = (RelativeLayout) dialogView.findViewById(R.id.appforce2_movie_menu_layout);
            final RelativeLayout settingsLayout = (RelativeLayout) dialogView.findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout qualityLayout = (RelativeLayout) dialogView.findViewById(R.id.appforce2_movie_sub_menu_layout);
            mainMenuLayout.setVisibility(View.VISIBLE);
            settingsLayout.setVisibility(RelativeLayout.VISIBLE);
            qualityLayout.setVisibility(RelativeLayout.GONE);
            final ListView mainMenuList = (ListView) dialogView.findViewById(R.id.vod_options_listview);
            final ListView qualityList = (ListView) dialogView.findViewById(R.id.vod_sub_options_listview);
            mainMenuList.setVisibility(View.VISIBLE);
            qualityList.setVisibility(View.GONE);
            final ListView audioTracksList = (ListView) dialogView.findViewById(R.id.vod_audio_track_listview);
            final ListView subtitleTracksList = (ListView) dialogView.findViewById(R.id.vod_subtitle_track_listview);
            final ListView screenSizesList = (ListView) dialogView.findViewById(R.id.vod_screen_size_listview);
            final ListView subtitleOptionsList = (ListView) dialogView.findViewById(R.id.vod_subtitle_options_listview);
            audioTracksList.setVisibility(View.GONE);
            subtitleTracksList.setVisibility(View.GONE);
            screenSizesList.setVisibility(View.GONE);
            subtitleOptionsList.setVisibility(View.GONE);
            GridView foregroundColorGrid = (GridView) dialogView.findViewById(R.id.forground_color_grid);
            foregroundColorGrid.setVisibility(View.GONE);

            menuDialog.setOnKeyListener(new MenuKeyListener(activity, qualityLayout, foregroundColorGrid,
                    mainMenuLayout, settingsLayout, mainMenuList, qualityList, audioTracksList,
                    subtitleTracksList, screenSizesList, subtitleOptionsList, 3));

            mainMenuList.setAdapter(new MultiTypeListAdapter(activity, "yes", activity.menuItems));

            mainMenuList.setOnItemSelectedListener(new PlayerTabSelectedListener(activity, audioTracksList, mainMenuLayout, settingsLayout,
                    qualityLayout, mainMenuList, qualityList, subtitleTracksList, screenSizesList, subtitleOptionsList, foregroundColorGrid, 2));

            mainMenuList.setOnKeyListener(new MenuNavKeyListener(activity, mainMenuList, audioTracksList, subtitleTracksList, screenSizesList, subtitleOptionsList, 3));
            // Each option list gets a ListKeyListener holding the main list and its own number, 0
            // audio to 3 subtitle options.
            audioTracksList.setOnKeyListener(new ListKeyListener(mainMenuList, 0));
            subtitleTracksList.setOnKeyListener(new ListKeyListener(mainMenuList, 1));
            screenSizesList.setOnKeyListener(new ListKeyListener(mainMenuList, 2));
            subtitleOptionsList.setOnKeyListener(new ListKeyListener(mainMenuList, 3));
            menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            menuDialog.setContentView(dialogView);
            menuDialog.setCancelable(true);
            try {
                menuDialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int dialogWidth = activity.getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = activity.getResources().getDisplayMetrics().heightPixels * 1;
                menuDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            menuDialog.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Stores the current position under currentPlaybackKey, so callers set that key to the episode
     * being left before calling. isExiting is set first. A negative duration skips the position
     * store, but the last season and episode record is still written.
     */
    public final void saveCurrentPlaybackPosition() {
        try {
            this.isExiting = true;
            String playbackKey = this.currentPlaybackKey;
            long currentPosition = this.exoPlayer.getCurrentPosition();
            Log.d("ExoTvSeriesPlayerActivi", "back: " + playbackKey + " " + currentPosition + " " + this.exoPlayer.getDuration());
            if (this.exoPlayer.getDuration() < 0) {
                Log.d("ExoTvSeriesPlayerActivi", "saveMovieLastTime: do nothing...");
            } else if (this.playbackPositionStore.getNames().contains(playbackKey)) {
                Log.d("ExoTvSeriesPlayerActivi", "onKeyDown: update timing " + currentPosition);
                this.playbackPositionStore.updateTime(playbackKey, String.valueOf(currentPosition));
            } else {
                this.playbackPositionStore.insertRecord(playbackKey, String.valueOf(currentPosition), String.valueOf(this.exoPlayer.getDuration()));
            }
            // M3U records seriesName with seasonNumber and playingEpisode through saveVodProgress;
            // the other mode records stalkerSeasonId in place of the number.
            if (this.isM3uSeries) {
                saveVodProgress(this.seriesName, String.valueOf(this.seasonNumber), this.playingEpisode);
            } else {
                saveSeriesProgress(this.seriesName, this.stalkerSeasonId, this.playingEpisode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each icon gets a VlcKeyListener2 with its own number, 0 for previous through 4 for next; the
     * season list uses 5 and the progress bar 6.
     */
    public final void setupControlKeyListeners() {
        try {
            this.prevIcon.setOnKeyListener(new VlcKeyListener2(this, 0));
            this.backwardIcon.setOnKeyListener(new VlcKeyListener2(this, 1));
            this.playPauseIcon.setOnKeyListener(new VlcKeyListener2(this, 2));
            this.forwardIcon.setOnKeyListener(new VlcKeyListener2(this, 3));
            this.nextIcon.setOnKeyListener(new VlcKeyListener2(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets cachedPlot when there is no usable plot text. The non-M3U mode uses
     * selectedItem.description unless it is null, empty or "n/a", in which case it uses the
     * no_information string. M3U keeps a cachedPlot that is not empty, "null" or "n/a", and
     * otherwise uses no_information.
     */
    public final void fillDefaultPlotText() {
        String plotText;
        try {
            if (!this.isM3uSeries) {
                if (this.selectedItem.description == null || this.selectedItem.description.isEmpty() || this.selectedItem.description.equalsIgnoreCase("n/a")) {
                    plotText = getResources().getString(R.string.no_information);
                } else {
                    plotText = this.selectedItem.description;
                }
            } else {
                if (this.cachedPlot != null && !this.cachedPlot.equals("null") && !this.cachedPlot.isEmpty() && !this.cachedPlot.equalsIgnoreCase("n/a")) {
                    return;
                }
                plotText = getResources().getString(R.string.no_information);
            }
            this.cachedPlot = plotText;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each press raises the speed factor 1→2→4→8→16→32, then wraps to 2. The first press after a
     * reset runs resetSeekState once. The step from 1 to 2 also marks rewind pending and posts
     * rewindRunnable after 300 ms. Playback is paused and the backward speed icon shown. Example:
     * three presses from normal play leave x8.
     */
    public final void startRewind() {
        try {
            if (this.needsRewindReset) {
                resetSeekState();
                this.needsRewindReset = false;
            }
            try {
                pausePlaybackIfPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.needsControlsRefresh = true;
            this.playbackSpeedImage.setBackgroundResource(R.drawable.backward_playback);
            float speed = this.playbackSpeed;
            if (speed == 1.0f) {
                setPlaybackSpeed(2.0f);
                this.isRewindPending = true;
                new Handler().postDelayed(this.rewindRunnable, 300);
            } else if (speed == 2.0f) {
                setPlaybackSpeed(4.0f);
            } else if (speed == 4.0f) {
                setPlaybackSpeed(8.0f);
            } else if (speed == 8.0f) {
                setPlaybackSpeed(16.0f);
            } else if (speed == 16.0f) {
                setPlaybackSpeed(32.0f);
            } else if (speed == 32.0f) {
                setPlaybackSpeed(2.0f);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same cycle as startRewind, using the forward icon, needsForwardReset and forwardRunnable.
     * Because resetSeekState sets both reset flags, switching from rewind to forward starts again
     * at x2.
     */
    public final void startFastForward() {
        try {
            if (this.needsForwardReset) {
                resetSeekState();
                this.needsForwardReset = false;
            }
            try {
                pausePlaybackIfPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.needsControlsRefresh = true;
            this.playbackSpeedImage.setBackgroundResource(R.drawable.forward_playback);
            float speed = this.playbackSpeed;
            if (speed == 1.0f) {
                setPlaybackSpeed(2.0f);
                this.isForwardPending = true;
                new Handler().postDelayed(this.forwardRunnable, 300);
            } else if (speed == 2.0f) {
                setPlaybackSpeed(4.0f);
            } else if (speed == 4.0f) {
                setPlaybackSpeed(8.0f);
            } else if (speed == 8.0f) {
                setPlaybackSpeed(16.0f);
            } else if (speed == 16.0f) {
                setPlaybackSpeed(32.0f);
            } else if (speed == 32.0f) {
                setPlaybackSpeed(2.0f);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * M3U episode list click. It builds the stream URL
     * serverUrl/series/username/password/id.extension for the clicked entry. It then saves the
     * playing episode's position under its old key, sets the new key from initialSeasonNumber and
     * relaunches through restartWithEpisode. An empty list or a position past the end does
     * nothing, as does a failure while dismissing the dialog.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            if (this.activeDialog != null && this.activeDialog.isShowing()) {
                this.activeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (this.episodeItems == null || this.episodeItems.isEmpty()) {
                return;
            }
            this.episodeIndex = position;
            Assertions.selectedSeasonIndex = this.selectedSeasonPosition;
            if (this.episodeIndex >= this.episodeItems.size()) {
                return;
            }
            this.streamUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/" + AppConstants.password + "/" + ((Episode) this.episodeItems.get(this.episodeIndex)).id + "." + ((Episode) this.episodeItems.get(this.episodeIndex)).extension;
            this.currentPlaybackKey = this.seriesName + String.valueOf(this.seasonNumber) + this.playingEpisode;
            try {
                saveCurrentPlaybackPosition();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.currentPlaybackKey = this.seriesName + String.valueOf(this.initialSeasonNumber) + ((Episode) this.episodeItems.get(this.episodeIndex)).episodeNum;
            restartWithEpisode(this.initialSeasonNumber, this.naturalEndAction);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Stores the factor, then updates the label. x1 shows " x 1" and posts task 1 after 1500 ms
     * without showing the overlay. Factors 2 to 32 set their label, clear isSpeedTextReset and
     * show the overlay. Any other value is stored but changes no text.
     */
    public final void setPlaybackSpeed(float speed) {
        if (this.exoPlayer != null) {
            this.playbackSpeed = speed;
            if (speed == 1.0f) {
                this.playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new PlayerTask2(this, 1), 1500);
                return;
            }
            if (speed == 2.0f) {
                this.isSpeedTextReset = false;
                this.playbackSpeedText.setText(" x 2");
            } else if (speed == 4.0f) {
                this.isSpeedTextReset = false;
                this.playbackSpeedText.setText(" x 4");
            } else if (speed == 8.0f) {
                this.isSpeedTextReset = false;
                this.playbackSpeedText.setText(" x 8");
            } else if (speed == 16.0f) {
                this.isSpeedTextReset = false;
                this.playbackSpeedText.setText(" x 16");
            } else if (speed == 32.0f) {
                this.isSpeedTextReset = false;
                this.playbackSpeedText.setText(" x 32");
            } else {
                return;
            }
            showSpeedOverlay();
        }
    }

    /**
     * Opens EpisodeInfoDialog for the episode selected in episodeList. The non-M3U mode takes the
     * title from episodeNameList and labels the season with AppConstants.currentStalkerSeason. M3U
     * takes episodeNum from episodeItems and uses "Season " + AppConstants.currentSeason. With no
     * selection (-1) the title is empty.
     */
    public final void fetchTmdbDetails() {
        try {
            String episodeTitle = "";
            if (!this.isM3uSeries) {
                if (this.episodeList != null && this.episodeList.getSelectedPosition() != -1 && this.episodeNameList != null
                        && !this.episodeNameList.isEmpty() && this.episodeNameList.get(this.episodeList.getSelectedPosition()) != null) {
                    episodeTitle = (String) this.episodeNameList.get(this.episodeList.getSelectedPosition());
                }
                new EpisodeInfoDialog().showInfo(this, this.isActivityVisible, this.tmdbMediaType, this.languageCode, episodeTitle, "" + AppConstants.currentStalkerSeason);
                return;
            }
            if (this.episodeList != null && this.episodeList.getSelectedPosition() != -1) {
                Vector items = this.episodeItems;
                if (items != null && !items.isEmpty() && items.get(this.episodeList.getSelectedPosition()) != null
                        && ((Episode) items.get(this.episodeList.getSelectedPosition())).episodeNum != null) {
                    episodeTitle = ((Episode) items.get(this.episodeList.getSelectedPosition())).episodeNum;
                }
            }
            new EpisodeInfoDialog().showInfo(this, this.isActivityVisible, this.tmdbMediaType, this.languageCode, episodeTitle, "Season " + AppConstants.currentSeason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSpeedOverlay() {
        try {
            this.playbackSpeedImage.setVisibility(View.VISIBLE);
            this.playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-window confirm dialog whose layout depends on AppConstants.isTv. OK and cancel get
     * VlcTvSeriesDialogClickListener numbers 0 and 1; the resume dialog's start-over button uses
     * 2.
     */
    public final void showExitDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog, null);
            }
            Button exitButton = (Button) dialogView.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) dialogView.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(17170445);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitButton.setOnClickListener(new VlcTvSeriesDialogClickListener(this, dialog, 0));
            cancelButton.setOnClickListener(new VlcTvSeriesDialogClickListener(this, dialog, 1));
            try {
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the second space-separated word as the season number ("Season 3" gives "3") and
     * requests that season's episodes. A title with no space throws on parts[1], which is caught,
     * so nothing is requested.
     */
    public final void loadSeasonDetails(String seasonTitle) {
        try {
            String[] parts = seasonTitle.split(" ");
            String serverUrl = AppConstants.serverUrl;
            String seasonUrl = "https://metadata.example/mdb/api/v3/media/" + this.tmdbMediaType + "/" + this.tmdbSeriesId + "/season/" + parts[1] + "?iso_code=" + this.languageCode;
            fetchEpisodesVolley(seasonUrl, seasonTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the M3U filter extras into fields so that restartWithEpisode passes them on to the
     * next instance; a missing extras bundle is caught and the filters stay empty.
     */
    public final void readFilterExtras() {
        try {
            if (this.isM3uSeries) {
                if (getIntent().getExtras().containsKey("mGenre")) {
                    this.genreFilter = getIntent().getExtras().getString("mGenre");
                }
                if (getIntent().getExtras().containsKey("mYear")) {
                    this.yearFilter = getIntent().getExtras().getString("mYear");
                }
                if (getIntent().getExtras().containsKey("mActor")) {
                    this.actorFilter = getIntent().getExtras().getString("mActor");
                }
                if (getIntent().getExtras().containsKey("mDirector")) {
                    this.directorFilter = getIntent().getExtras().getString("mDirector");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases. Visible while paused: only needsControlsRefresh is set and the controls stay
     * up. Visible with a hide timer running: the touch time is refreshed so the timer counts from
     * now. Otherwise: the controls show, a timer is marked active, hideControlsRunnable is posted
     * 200 ms later and the touch time recorded.
     */
    public final void toggleControlsVisibility() {
        if (this.playerControlsLayout.getVisibility() == View.VISIBLE && this.exoPlayer != null && !this.exoPlayer.isPlaying()) {
            this.needsControlsRefresh = true;
        } else if (this.playerControlsLayout.getVisibility() == View.VISIBLE && this.isHideTimerActive) {
            this.lastControlsTouchTime = SystemClock.uptimeMillis();
        } else {
            this.needsControlsRefresh = false;
            this.isHideTimerActive = true;
            new Handler().postDelayed(this.hideControlsRunnable, 200);
            this.lastControlsTouchTime = SystemClock.uptimeMillis();
            this.playerControlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update if the store already has vodName, else insert, passing the other two values through
     * in order; does nothing while the store is null. saveSeriesProgress does the same on
     * movieProgressStore.
     */
    public final void saveVodProgress(String vodName, String currentPosition, String totalDuration) {
        try {
            if (this.seriesProgressStore != null) {
                if (this.seriesProgressStore.hasSeries(vodName)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + vodName + " " + currentPosition + " " + totalDuration);
                    this.seriesProgressStore.updateSeriesEpisode(vodName, currentPosition, totalDuration);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + vodName + " " + currentPosition + " " + totalDuration);
                    this.seriesProgressStore.insertSeriesEpisode(vodName, currentPosition, totalDuration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveSeriesProgress(String seriesName2, String currentPosition, String totalDuration) {
        try {
            if (this.movieProgressStore != null) {
                if (this.movieProgressStore.hasSeries(seriesName2)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + seriesName2 + " " + currentPosition + " " + totalDuration);
                    this.movieProgressStore.updateSeriesEpisode(seriesName2, currentPosition, totalDuration);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + seriesName2 + " " + currentPosition + " " + totalDuration);
                    this.movieProgressStore.insertSeriesEpisode(seriesName2, currentPosition, totalDuration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the surface and its frame so the visible picture keeps its display aspect ratio inside
     * the window, and tells libVLC the window size.
     */
    public final void updateVideoLayout() {
        View decorView = getWindow().getDecorView();
        int windowWidth = decorView.getWidth();
        int windowHeight = decorView.getHeight();
        // A zero product means the window has not been measured yet.
        if (windowWidth * windowHeight == 0) {
            Log.e("ExoTvSeriesPlayerActivi", "Invalid surface size");
            return;
        }
        this.mediaPlayer.getVLCVout().setWindowSize(windowWidth, windowHeight);
        ViewGroup.LayoutParams lp = this.videoSurface.getLayoutParams();
        // Video size unknown: both views fill the parent and libVLC's aspect ratio and scale go
        // back to null and 0.
        if (this.videoWidth * this.videoHeight == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.videoSurface.setLayoutParams(lp);
            ViewGroup.LayoutParams lpf = this.videoFrame.getLayoutParams();
            lpf.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpf.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.videoFrame.setLayoutParams(lpf);
            this.mediaPlayer.setAspectRatio(null);
            this.mediaPlayer.setScale(0);
            return;
        } else {
            // The surface is still at MATCH_PARENT from that case, so aspect and scale are reset
            // before it is sized explicitly.
            if (lp.width == lp.height && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                this.mediaPlayer.setAspectRatio(null);
                this.mediaPlayer.setScale(0);
            }
        }
        double dw = windowWidth, dh = windowHeight;
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == 1;
        // Swaps the sides so they follow the current orientation: a wide window while portrait is
        // treated as tall, and the reverse.
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            double temp = dw;
            dw = dh;
            dh = temp;
        }
        double ar, vw;
        // Display aspect of the visible area, with the sample aspect applied when it is not 1:1;
        // for example 720x576 at SAR 16:15 gives 720 * 16 / 15 / 576 = 1.333.
        if (this.sarDenominator == this.sarNumerator) {
            vw = this.visibleWidth;
            ar = vw / (double) this.visibleHeight;
        } else {
            vw = this.visibleWidth;
            ar = (vw * this.sarNumerator / this.sarDenominator) / (double) this.visibleHeight;
        }
        // Keeps the window's limiting side and shrinks the other; for a 1920x1080 window (1.778)
        // against 1.333, dw becomes 1080 * 1.333 = 1440.
        double dar = dw / dh;
        if (dar < ar)
            dh = dw / ar;
        else
            dw = dh * ar;
        // The surface is enlarged by buffer over visible size so that only the visible part fills
        // the frame; a fully visible 720x576 buffer gives a 1440x1080 surface in a 1440x1080
        // frame.
        lp.width = (int) Math.ceil(this.videoWidth * dw / this.visibleWidth);
        lp.height = (int) Math.ceil(this.videoHeight * dh / this.visibleHeight);
        this.videoSurface.setLayoutParams(lp);
        ViewGroup.LayoutParams lpf = this.videoFrame.getLayoutParams();
        lpf.width = (int) Math.floor(dw);
        lpf.height = (int) Math.floor(dh);
        this.videoFrame.setLayoutParams(lpf);
        this.videoSurface.invalidate();
    }

    /**
     * D-pad left moves the seek cursor back by a step that grows with quick presses, then shows
     * the target on the overlay, bar and time texts. It clears both pending speed-seek flags and
     * shows the controls. backwardSeekTarget is not clamped; only the display stops at 0.
     */
    public final void stepBackward() {
        try {
            this.isBackwardActive = true;
            this.forwardOffsetSeconds = 0;
            if (this.isForwardActive) {
                if (this.isForwardSeeking) {
                    this.seekBasePosition = this.forwardSeekTarget;
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.formatDuration(this.seekBasePosition));
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                    this.seekBasePosition = this.exoPlayer.getCurrentPosition();
                }
                this.isForwardActive = false;
            }
            this.isForwardSeeking = false;
            this.isBackwardSeeking = true;
            this.isForwardPending = false;
            this.isRewindPending = false;
            toggleControlsVisibility();
            // Presses less than seekStepIntervalMillis (500 ms) apart count as one burst.
            // consecutiveSeekCount is read before it is incremented. Counts 0 to 5 give 10 s, 6 to
            // 10 give 30 s, and 11 to 20 give 60 s. Every other count gives 120 s. A gap of 500 ms
            // or more restarts at 10 s with the count reset.
            if (SystemClock.elapsedRealtime() - this.lastSeekStepTime < this.seekStepIntervalMillis) {
                int count = this.consecutiveSeekCount;
                if (count >= 0 && count <= 5) {
                    this.backwardStepSeconds = 10;
                } else if (count >= 5 && count <= 10) {
                    this.backwardStepSeconds = 30;
                } else if (count > 10 && count <= 20) {
                    this.backwardStepSeconds = 60;
                } else {
                    this.backwardStepSeconds = 120;
                }
            } else {
                this.backwardStepSeconds = 10;
                this.consecutiveSeekCount = 0;
            }
            this.consecutiveSeekCount++;
            this.lastSeekStepTime = SystemClock.elapsedRealtime();
            // Example: base 600000 with presses 200 ms apart. The first press (after a long gap)
            // and the next five each take 10 s, reaching 540000. The seventh press, at count 6,
            // takes 30 s and gives 510000. The hidden branch also shows the overlay and posts the
            // hint task.
            if (this.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekActionTime = SystemClock.uptimeMillis();
                this.backwardOffsetSeconds -= this.backwardStepSeconds;
                this.backwardSeekTarget = this.seekBasePosition + this.backwardOffsetSeconds * 1000;
                if (this.backwardSeekTarget <= 0) {
                    this.secForwardText.setText("0:00 / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(0);
                    this.startTimeText.setText("00:00:00");
                    this.endTimeText.setText("-00:00:00");
                } else {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.backwardSeekTarget) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.backwardSeekTarget);
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.backwardSeekTarget));
                    this.endTimeText.setText("-" + TimeFormatter.formatDuration(this.exoPlayer.getDuration() - this.backwardSeekTarget));
                }
            } else {
                this.isReadyForSeek = false;
                new Handler().postDelayed(this.hideSpeedHintRunnable, 100);
                this.lastSeekActionTime = SystemClock.uptimeMillis();
                this.forwardBackwardLayout.setVisibility(View.VISIBLE);
                this.backwardOffsetSeconds -= this.backwardStepSeconds;
                this.backwardSeekTarget = this.seekBasePosition + this.backwardOffsetSeconds * 1000;
                if (this.backwardSeekTarget <= 0) {
                    this.secForwardText.setText("0:00 / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(0);
                    this.startTimeText.setText("00:00:00");
                    this.endTimeText.setText("-00:00:00");
                } else {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.backwardSeekTarget) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.backwardSeekTarget);
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.backwardSeekTarget));
                    this.endTimeText.setText("-" + TimeFormatter.formatDuration(this.exoPlayer.getDuration() - this.backwardSeekTarget));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts while activeDialog is set, hiding the loading animation that the episode loaders
     * wait on.
     */
    public final void hideLoadingIndicator() {
        try {
            if (this.activeDialog != null) {
                View loadingView = this.loadingGifView;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows episode info through fetchTmdbDetails when the details listener reports ready.
     */
    @Override
    public final void onDetailsReady() {
        try {
            fetchTmdbDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower-cased substring test, so "Adult Movies" matches; any exception, including a null
     * category, gives false.
     */
    public final boolean isAdultContent(String category) {
        try {
            return category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult")
                    || category.toLowerCase().contains("xxx") || category.toLowerCase().contains("18+")
                    || category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void onSurfaceIdle() {
    }

    public final void clearControlsFocusable() {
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

    /**
     * Episode pick in the non-M3U mode. It needs a non-empty command and name list and a position
     * inside the list. It saves the playing episode under the key with stalkerSeasonId, sets the
     * new key with stalkerSeasonNumber and hands commandValue and the episode name to
     * StalkerEpisodeTask.
     */
    @Override
    public final void onIndexSelected(int position) {
        try {
            if (this.activeDialog != null && this.activeDialog.isShowing()) {
                this.activeDialog.dismiss();
            }
            if ((this.commandName.isEmpty() || this.commandName == null) && this.episodeNameList.isEmpty()) {
                return;
            }
            if (this.commandName == null || this.commandName.isEmpty()) {
                return;
            }
            if (this.episodeNameList == null || this.episodeNameList.isEmpty()) {
                return;
            }
            this.episodeIndex = position;
            StalkerTvSeriesDetailActivity.episodeIndex = position;
            StalkerTvSeriesDetailActivity.seasonIndex = this.selectedSeasonPosition;
            if (position >= this.episodeNameList.size()) {
                return;
            }
            this.currentPlaybackKey = this.seriesName + this.stalkerSeasonId + this.playingEpisode;
            try {
                saveCurrentPlaybackPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.currentPlaybackKey = this.seriesName + this.stalkerSeasonNumber + (String) this.episodeNameList.get(this.episodeIndex);
            new StalkerEpisodeTask(this, this.naturalEndAction, this.stalkerSeasonNumber, this.episodeNameList, 3)
                    .execute(new String[]{this.commandValue, (String) this.episodeNameList.get(this.episodeIndex)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the search endpoint for series metadata. Title, year, genre and plot are cleared first.
     * An adult category fills defaults without any request. The URL is the base plus tmdbId,
     * iso_code, year and the URL-encoded title, for example base +
     * "123&iso_code=en&year=2019&q=The+Show". If building fails, the raw title is appended
     * instead.
     */
    public final void requestSearchInfo(String url, String title) {
        try {
            String year = "";
            this.cachedTitle = "";
            this.cachedYear = "";
            this.cachedGenre = "";
            this.cachedPlot = "";
            if (this.isM3uSeries) {
                SeriesItem2 series = ContentStore.currentSeries;
                if (series != null) {
                    String category = series.categoryName;
                    if (category != null && isAdultContent(category)) {
                        fillDefaultInfo();
                        return;
                    }
                    try {
                        // A release date of "No Information" is sent as an empty year.
                        if (!ContentStore.currentSeries.releaseDate.equals("No Information")) {
                            year = ContentStore.currentSeries.releaseDate;
                        }
                        try {
                            url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                    + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                        } catch (Exception e1) {
                            url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                    + URLEncoder.encode(title, "UTF-8");
                        }
                    } catch (Exception e1) {
                        url = url + title;
                        e1.printStackTrace();
                    }
                }
            } else {
                String category = this.selectedItem.category;
                if (category != null && isAdultContent(category)) {
                    fillDefaultInfo();
                    return;
                }
                try {
                    if (!this.selectedItem.year.equals("No Information")) {
                        year = this.selectedItem.year;
                    }
                    try {
                        url = url + this.selectedItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e1) {
                        url = url + this.selectedItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                } catch (Exception e1) {
                    url = url + title;
                    e1.printStackTrace();
                }
            }
            // The shared queue is created on first use and reused by requestSeriesDetails and the
            // language lookup in onCreate.
            if (this.requestQueue == null) {
                this.requestQueue = Assertions.createQueue(this);
            }
            Request3 request = new HeaderRequest2(url, new VlcTvSeriesCallback(this, 6), new VlcTvSeriesCallback(this, 7), 2);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            fillDefaultInfo();
        }
    }

    public final void onResumeIdle() {
    }

    /**
     * Unlike the other requests this one builds a fresh queue on each call. The response goes to a
     * ResponseDispatcher that carries the season title. If building or queueing throws,
     * loadDefaultContent fills the episode list from local data.
     */
    public final void fetchEpisodesVolley(String url, String seasonTitle) {
        try {
            RequestQueue queue = Assertions.createQueue(this);
            Request3 request = new HeaderRequest2(url, new ResponseDispatcher(this, seasonTitle, 26), new VlcTvSeriesCallback(this, 3), 1);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            loadDefaultContent("fetchEpisodesVolley outer catch");
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Builds the same query as requestSearchInfo but with no adult check and no clearing of cached
     * fields. A null current series or selectedItem leaves only the base URL. If queueing fails,
     * loadNonTmdbContent fills the episode list.
     */
    public final void requestSeriesDetails(String url, String title) {
        try {
            String year = "";
            if (this.isM3uSeries) {
                SeriesItem2 series = ContentStore.currentSeries;
                if (series != null) {
                    if (!series.releaseDate.equals("No Information")) {
                        year = ContentStore.currentSeries.releaseDate;
                    }
                    try {
                        url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e1) {
                        url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                }
            } else {
                VideoItem item = this.selectedItem;
                if (item != null) {
                    if (!item.year.equals("No Information")) {
                        year = this.selectedItem.year;
                    }
                    try {
                        url = url + this.selectedItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e1) {
                        url = url + this.selectedItem.tmdbId + "&iso_code=" + this.languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                }
            }
        } catch (Exception e1) {
            url = url + title;
            e1.printStackTrace();
        }
        try {
            if (this.requestQueue == null) {
                this.requestQueue = Assertions.createQueue(this);
            }
            HeaderRequest2 request = new HeaderRequest2(url, new VlcTvSeriesCallback(this, 1), new VlcTvSeriesCallback(this, 2), 0);
            this.requestQueue.add(request);
        } catch (Exception e) {
            loadNonTmdbContent("outer catch");
            e.printStackTrace();
        }
    }

    /**
     * D-pad right mirror of stepBackward with the same burst tiers. Past the end the display shows
     * the duration with -00:00:00 remaining, while forwardSeekTarget keeps the raw sum. Example:
     * base 1700000 with duration 1750000 and a 60 s step gives 1760000, shown as the duration.
     */
    public final void stepForward() {
        try {
            this.isForwardActive = true;
            this.backwardOffsetSeconds = 0;
            if (this.isBackwardActive) {
                if (this.isBackwardSeeking) {
                    this.seekBasePosition = this.backwardSeekTarget;
                    Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: if");
                } else {
                    this.seekBasePosition = this.exoPlayer.getCurrentPosition();
                    Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: else");
                }
                this.isBackwardActive = false;
            }
            this.isForwardSeeking = true;
            this.isBackwardSeeking = false;
            this.isForwardPending = false;
            this.isRewindPending = false;
            toggleControlsVisibility();
            // The nested ranges give the same tiers as stepBackward. Counts 0 to 5 give 10 s, 6 to
            // 10 give 30 s, 11 to 20 give 60 s, and all other counts give 120 s.
            if (SystemClock.elapsedRealtime() - this.lastSeekStepTime < this.seekStepIntervalMillis) {
                int count = this.consecutiveSeekCount;
                if (count < 0 || count > 5) {
                    if (count < 5 || count > 10) {
                        if (count <= 10 || count > 20) {
                            this.forwardStepSeconds = 120;
                        } else {
                            this.forwardStepSeconds = 60;
                        }
                    } else {
                        this.forwardStepSeconds = 30;
                    }
                } else {
                    this.forwardStepSeconds = 10;
                }
            } else {
                this.forwardStepSeconds = 10;
                this.consecutiveSeekCount = 0;
            }
            this.consecutiveSeekCount++;
            this.lastSeekStepTime = SystemClock.elapsedRealtime();
            if (this.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                this.lastSeekActionTime = SystemClock.uptimeMillis();
                this.forwardOffsetSeconds += this.forwardStepSeconds;
                this.forwardSeekTarget = this.seekBasePosition + this.forwardOffsetSeconds * 1000;
                if (this.forwardSeekTarget <= this.exoPlayer.getDuration()) {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.forwardSeekTarget) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.forwardSeekTarget);
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.forwardSeekTarget));
                    this.endTimeText.setText("-" + TimeFormatter.formatDuration(this.exoPlayer.getDuration() - this.forwardSeekTarget));
                    return;
                } else {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.exoPlayer.getDuration()) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.exoPlayer.getDuration());
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                }
            } else {
                this.isReadyForSeek = false;
                new Handler().postDelayed(this.hideSpeedHintRunnable, 100);
                this.lastSeekActionTime = SystemClock.uptimeMillis();
                this.forwardBackwardLayout.setVisibility(View.VISIBLE);
                this.forwardOffsetSeconds += this.forwardStepSeconds;
                this.forwardSeekTarget = this.seekBasePosition + this.forwardOffsetSeconds * 1000;
                if (this.forwardSeekTarget <= this.exoPlayer.getDuration()) {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.forwardSeekTarget) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.forwardSeekTarget);
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.forwardSeekTarget));
                    this.endTimeText.setText("-" + TimeFormatter.formatDuration(this.exoPlayer.getDuration() - this.forwardSeekTarget));
                    return;
                } else {
                    this.secForwardText.setText(TimeFormatter.formatDuration(this.exoPlayer.getDuration()) + " / " + TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                    this.progressTimeBar.setPosition(this.exoPlayer.getDuration());
                    this.startTimeText.setText(TimeFormatter.formatDuration(this.exoPlayer.getDuration()));
                }

            }
            this.endTimeText.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * M3U only: copies the episodes of the season at seasonNumber from ContentStore.handlersById
     * into both episode lists. It then rebuilds seasonEntries from every season key with that
     * holder's selectedIndex. A missing season is caught after the lists were cleared, leaving
     * them empty.
     */
    public final void buildEpisodeLists() {
        try {
            if (!this.isM3uSeries) {
                return;
            }
            this.fullEpisodeList.clear();
            this.episodeItems.clear();
            IndexedItemHolder holder = (IndexedItemHolder) ContentStore.handlersById.get(this.seasonNumber);
            for (int j = 0; j < holder.items.size(); j++) {
                this.fullEpisodeList.add((Episode) holder.items.get(j));
                this.episodeItems.add((Episode) holder.items.get(j));
            }
            this.seasonEntries.clear();
            for (Integer key : (Set<Integer>) ContentStore.handlersById.keySet()) {
                int season = key;
                this.seasonEntries.add(new M3uItem(season, ((IndexedItemHolder) ContentStore.handlersById.get(Integer.valueOf(season))).selectedIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideSpeedOverlay() {
        try {
            this.playbackSpeedImage.setVisibility(View.GONE);
            this.playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback episode list builder: hides the loader, clears episode state and picks the logo, or
     * "" if none. It then builds the adapter for the current mode. Only the first build scrolls to
     * and focuses episodeIndex; later ones select 0.
     */
    public final void loadDefaultContent(String reason) {
        try {
            hideLoadingIndicator();
            Log.d("ExoTvSeriesPlayerActivi", "loadDefaultContentPlease: " + reason);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            this.episodeStateMap.clear();
            this.selectedLogoUrl = (this.logoUrl != null && !this.logoUrl.isEmpty()) ? this.logoUrl : "";
            if (this.isM3uSeries) {
                this.m3uEpisodesAdapter = new EpisodeAdapter4(this, this.episodeItems, this, this.selectedLogoUrl, this, this.episodeIndex, this.seasonNumber, this.seriesName, this, this, this.episodeStateMap, this);
                this.episodeList.setAdapter(this.m3uEpisodesAdapter);
            } else {
                this.episodesAdapter = new EpisodesAdapter2(this, this.episodeNameList, this, this.selectedLogoUrl, this, this.episodeIndex, this.stalkerSeasonId, this.seriesName, this, this, this.episodeStateMap, this);
                this.episodeList.setAdapter(this.episodesAdapter);
            }
            if (this.shouldFocusEpisode) {
                this.episodeList.setSelectedPositionSmooth(this.episodeIndex);
                this.episodeList.requestFocus();
            } else {
                this.episodeList.setSelectedPositionSmooth(0);
            }
            this.shouldFocusEpisode = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same steps as loadDefaultContent, logged under a different tag; requestSeriesDetails uses it
     * when its request cannot be queued.
     */
    public final void loadNonTmdbContent(String reason) {
        try {
            hideLoadingIndicator();
            Log.d("ExoTvSeriesPlayerActivi", "loadNonTmdbContent: " + reason);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            this.episodeStateMap.clear();
            this.selectedLogoUrl = (this.logoUrl == null || this.logoUrl.isEmpty()) ? "" : this.logoUrl;
            if (this.isM3uSeries) {
                this.m3uEpisodesAdapter = new EpisodeAdapter4(this, this.episodeItems, this, this.selectedLogoUrl, this, this.episodeIndex, this.seasonNumber, this.seriesName, this, this, this.episodeStateMap, this);
                this.episodeList.setAdapter(this.m3uEpisodesAdapter);
            } else {
                this.episodesAdapter = new EpisodesAdapter2(this, this.episodeNameList, this, this.selectedLogoUrl, this, this.episodeIndex, this.stalkerSeasonId, this.seriesName, this, this, this.episodeStateMap, this);
                this.episodeList.setAdapter(this.episodesAdapter);
            }
            if (this.shouldFocusEpisode) {
                this.episodeList.setSelectedPositionSmooth(this.episodeIndex);
                this.episodeList.requestFocus();
            } else {
                this.episodeList.setSelectedPositionSmooth(0);
            }
            this.shouldFocusEpisode = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Binds the season list to seasonEntries (M3U, adapter type 17) or ChannelRegistry.tagList
     * (type 18). It starts on the shared season index and attaches selection, click, focus and key
     * listeners, the key listener being number 5.
     */
    public final void setupSeasonListView() {
        try {
            if (this.isM3uSeries) {
                this.seriesListAdapter = new ItemListAdapter(this, this.seasonEntries, 17, 0);
                this.seasonListView.setAdapter(this.seriesListAdapter);
                this.seasonListView.setSelection(Assertions.selectedSeasonIndex);
            } else {
                this.stalkerListAdapter = new ItemListAdapter(this, ChannelRegistry.tagList, 18, 0);
                this.seasonListView.setAdapter(this.stalkerListAdapter);
                this.seasonListView.setSelection(StalkerTvSeriesDetailActivity.seasonIndex);
            }
            this.seasonListView.setOnItemSelectedListener(new ItemSelectDispatcher(21, this));
            this.seasonListView.setOnItemClickListener(new VlcSeasonItemClickListener(this));
            this.seasonListView.setOnFocusChangeListener(new PlayerFocusListener(this, 1));
            this.seasonListView.setOnKeyListener(new VlcKeyListener2(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onSeasonListIdle() {
    }

    /**
     * Adds or removes the series favourite depending on favouriteLabel, then flips the label and
     * shows a toast. M3U uses ApiClient with key portalId + seriesStreamId. The other mode needs
     * selectedItem and accessInfo and refuses censored categories (censored == 1). It writes
     * through FavoriteDbHelper2 and shows the removal toast itself.
     */
    public final void toggleFavourite() {
        try {
            Toast toast;
            if (this.isM3uSeries) {
                if (this.favouriteClient == null) {
                    return;
                }
                if (this.favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    this.favouriteLabel = getResources().getString(R.string.remove_fav);
                    this.favouriteClient.addSeriesFavourite(AppConstants.portalId + this.seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
                } else {
                    this.favouriteLabel = getResources().getString(R.string.add_fav);
                    this.favouriteClient.removeSeriesFavourite(AppConstants.portalId + this.seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
                }
            } else {
                if (this.selectedItem == null) {
                    return;
                }
                Category category = this.accessInfo;
                if (category == null) {
                    return;
                }
                if (category.censored == 1) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!this.favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    try {
                        if (this.favouritesManager != null) {
                            this.favouriteLabel = getResources().getString(R.string.add_fav);
                            this.favouritesManager.deleteFavorite(this.selectedItem, AppConstants.portalId);
                            Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                if (this.favouritesManager == null) {
                    return;
                }
                this.favouriteLabel = getResources().getString(R.string.remove_fav);
                this.favouritesManager.insertVod(this.selectedItem, AppConstants.portalId);
                toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With controls hidden, a right press recolours the forward icon once and seeks. With controls
     * shown but not pinned, it only keeps them up. When pinned, it recolours and seeks. Icons are
     * made unfocusable before stepForward runs.
     */
    public final void handleRightKey() {
        try {
            if (this.playerControlsLayout.getVisibility() == View.GONE) {
                if (this.isForwardIconDefault) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                    this.isForwardIconDefault = false;
                }
            } else if (!this.isControlsPinned) {
                toggleControlsVisibility();
                return;
            } else if (this.isForwardIconDefault) {
                this.forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                this.backwardIcon.setBackgroundResource(R.drawable.backward1);
                this.isForwardIconDefault = false;
            }
            clearControlsFocusable();
            stepForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-key mirror of handleRightKey, recolouring the backward icon and calling stepBackward.
     */
    public final void handleLeftKey() {
        try {
            if (this.playerControlsLayout.getVisibility() == View.GONE) {
                if (this.isBackwardIconDefault) {
                    this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                    this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    this.isBackwardIconDefault = false;
                }
            } else if (!this.isControlsPinned) {
                toggleControlsVisibility();
                return;
            } else if (this.isBackwardIconDefault) {
                this.forwardIcon.setBackgroundResource(R.drawable.forward1);
                this.backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                this.isBackwardIconDefault = false;
            }
            clearControlsFocusable();
            stepBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only when playback is running and a libVLC player exists, and then pins the controls
     * open with the play icon.
     */
    public final void pausePlaybackIfPlaying() {
        if (this.exoPlayer != null) {
            try {
                if (this.exoPlayer.isPlaying() && this.mediaPlayer != null) {
                    this.exoPlayer.pause();
                    this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    this.playerControlsLayout.setVisibility(View.VISIBLE);
                    this.needsControlsRefresh = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * next_icon and playNextBtn share the next-episode path, which depends on the mode; rewind and
     * forward icons start speed seeking instead of stepping.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backward_icon:
                    startRewind();
                    break;
                case R.id.forward_icon:
                    startFastForward();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    toggleFavourite();
                    break;
                case R.id.next_icon:
                case R.id.playNextBtn:
                    try {
                        if (this.isM3uSeries) {
                            playNextEpisode(this.nextEpisodeAction);
                            break;
                        } else {
                            playNextStalkerEpisode(this.nextEpisodeAction);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    playPreviousEpisode();
                    break;
                default:
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the whole screen in order. The language comes first, then views and focus links, then
     * intent extras (isM3uSeries must be known before the favourites label and buildEpisodeLists),
     * then episode lists, playing label and playback. It ends with the metadata search. Every part
     * is wrapped so one failure does not stop the rest.
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        TimeFormatter.init(this);
        setContentView(AppConstants.isTv ? R.layout.activity_vlc_tv_series_player_tv : R.layout.activity_vlc_tv_series_player);
        String languagePref = null;
        try {
            languagePref = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // With no saved language, asks the server for country info and keeps "en" until the answer
        // arrives.
        if (languagePref == null || languagePref.isEmpty()) {
            try {
                if (this.requestQueue == null) {
                    this.requestQueue = Assertions.createQueue(this);
                }
                Request3 countryRequest = new Request3(0, "https://metadata.example/mdb/api/ip-info?mac=" + this.macAddress, new VlcTvSeriesCallback(this, 4), new VlcTvSeriesCallback(this, 5));
                countryRequest.retryPolicy = new RetryPolicy(8000, 1);
                countryRequest.shouldCache = false;
                this.requestQueue.add(countryRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.languageCode = languagePref;
        }

        try {

            menuOptionsLayout = findViewById(R.id.menu_options_1);
            infoOptionsLayout = findViewById(R.id.info_options_1);

            ImageView menuIcon = findViewById(R.id.m_icon_iv);
            TextView menuTitle = findViewById(R.id.m_options_tv);
            ImageView infoIcon = findViewById(R.id.i_icon_iv);
            TextView infoTitle = findViewById(R.id.i_info_tv);

            menuOptionsLayout.setOnClickListener(new SeasonInfoClickListener(this, 1));
            infoOptionsLayout.setOnClickListener(new SeasonInfoClickListener(this, 2));

            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(menuIcon, menuTitle, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(infoIcon, infoTitle, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().addFlags(128);
        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.timeFormatter = new TimeFormatter(8);
        try {
            // Takes the first MAC address and turns "aa:bb" into "aa bb".
            String macAddresses[] = NetworkUtils.getMacAddresses(this);
            this.macAddress = macAddresses[0];
            if (macAddresses.length > 1) {
                this.macAddress = macAddresses[0];
            }
            this.macAddress = this.macAddress.replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.xorKey = CipherUtil.decrypt(this.encryptedToken, this.encryptionKey.getBytes());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.episodeStateMap.clear();
        this.tmdbSeriesId = "";
        this.isActivityVisible = true;
        HomeActivity.enterFullscreen(this);
        this.moreEpisodesIcon = findViewById(R.id.more_ep_icon);
        this.moreEpisodesIcon.setOnClickListener(new SeasonInfoClickListener(this, 0));
        this.sampleImage = findViewById(R.id.sample_img);
        this.playbackSpeedText = findViewById(R.id.playback_speed);
        this.playbackSpeedImage = findViewById(R.id.playback_speed_img);
        hideSpeedOverlay();
        this.progressTimeBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        this.progressTimeBar.setOnFocusChangeListener(new PlayerFocusListener(this, 0));
        this.playerControlsLayout = findViewById(R.id.player_controls_layout);
        this.startTimeText = findViewById(R.id.start_duration);
        this.endTimeText = findViewById(R.id.end_duration);
        this.forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        this.forwardBackwardLayout.setVisibility(View.GONE);
        this.secForwardText = findViewById(R.id.sec_forward);
        this.channelResolutionText = findViewById(R.id.channel_resolution);
        this.playPauseIcon = findViewById(R.id.play_pause_icon);
        this.nextIcon = findViewById(R.id.next_icon);
        this.prevIcon = findViewById(R.id.prev_icon);
        this.forwardIcon = findViewById(R.id.forward_icon);
        this.backwardIcon = findViewById(R.id.backward_icon);
        this.playPauseIcon.setOnClickListener(this);
        this.nextIcon.setOnClickListener(this);
        this.prevIcon.setOnClickListener(this);
        this.forwardIcon.setOnClickListener(this);
        this.backwardIcon.setOnClickListener(this);
        this.progressTimeBar.setNextFocusDownId(R.id.play_pause_icon);
        this.playPauseIcon.setNextFocusUpId(R.id.progressBar);
        this.nextIcon.setNextFocusUpId(R.id.progressBar);
        this.prevIcon.setNextFocusUpId(R.id.progressBar);
        this.forwardIcon.setNextFocusUpId(R.id.progressBar);
        this.backwardIcon.setNextFocusUpId(R.id.progressBar);
        this.menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        this.infoOptionsLayout.setNextFocusUpId(R.id.progressBar);
        this.nextIcon.setNextFocusRightId(R.id.more_ep_icon);
        this.moreEpisodesIcon.setNextFocusLeftId(R.id.next_icon);
        this.prevIcon.setNextFocusLeftId(R.id.info_options_1);
        this.infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);
        this.moreEpisodesIcon.setNextFocusRightId(R.id.menu_options_1);
        this.menuOptionsLayout.setNextFocusLeftId(R.id.more_ep_icon);

        this.progressTimeBar.setOnKeyListener(new VlcKeyListener2(this, 6));
        this.progressTimeBar.setNextFocusLeftId(R.id.progressBar);
        this.progressTimeBar.setNextFocusRightId(R.id.progressBar);
        this.fullScreenSeasonText = (TextView) findViewById(R.id.full_screen_season_tv);
        this.fullScreenEpisodeText = (TextView) findViewById(R.id.full_screen_episode_tv);
        this.qualityIconImage = (ImageView) findViewById(R.id.vod_quality);
        this.playerLogoImage = (ImageView) findViewById(R.id.logo_in_player);
        this.playerLogoImage.setVisibility(View.GONE);
        this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
        this.isForwardIconDefault = true;
        this.isBackwardIconDefault = true;
        this.isHideTimerActive = false;
        this.forwardStepSeconds = 10;
        this.backwardStepSeconds = 10;
        this.consecutiveSeekCount = 0;
        this.forwardOffsetSeconds = 0;
        this.backwardOffsetSeconds = 0;
        this.isForwardSeeking = false;
        this.isBackwardSeeking = false;
        this.isResumePending = true;
        this.seriesName = "";
        this.isControlsPinned = false;
        this.isM3uSeries = false;
        this.selectedItem = ChannelRegistry.currentFn;
        this.accessInfo = ChannelRegistry.currentEn;
        this.favouritesManager = new FavoriteDbHelper2(this, 0);
        this.favouriteClient = new ApiClient(this);
        this.movieProgressStore = new GroupTask(this, 6);
        this.seriesProgressStore = new GroupTask(this, 4);
        try {
            // "cmd" fills both commandName and commandValue. "seasonNameNumberIs" fills both
            // season fields and AppConstants.currentSeason. "stalkerSeasonNumber" fills both
            // stalker fields and AppConstants.currentStalkerSeason.
            if (getIntent().getExtras().containsKey("cmd")) {
                this.commandName = getIntent().getExtras().getString("cmd");
                this.commandValue = getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                this.episodeIndex = getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                this.seasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                this.initialSeasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                AppConstants.currentSeason = this.initialSeasonNumber;
            }
            if (getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                this.stalkerSeasonId = getIntent().getExtras().getString("stalkerSeasonNumber");
                this.stalkerSeasonNumber = getIntent().getExtras().getString("stalkerSeasonNumber");
                AppConstants.currentStalkerSeason = this.stalkerSeasonNumber;
            }
            if (getIntent().getExtras().containsKey("series")) {
                this.seriesNameList = getIntent().getExtras().getStringArrayList("series");
                this.episodeNameList = getIntent().getExtras().getStringArrayList("series");
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                this.isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
            }
            if (getIntent().getExtras().containsKey("series_stream_id")) {
                this.seriesStreamId = getIntent().getExtras().getString("series_stream_id");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // The label reflects the stored favourite state so toggleFavourite adds or removes
        // correctly.
        if (this.isM3uSeries) {
            ApiClient clientHelper = this.favouriteClient;
            if (clientHelper != null) {
                this.favouriteLabel = clientHelper.getSeriesFavourites().contains(AppConstants.portalId + this.seriesStreamId) ? getResources().getString(R.string.remove_fav) : getResources().getString(R.string.add_fav);
            }
        } else {
            FavoriteDbHelper2 favoriteDbHelper = this.favouritesManager;
            if (favoriteDbHelper != null && this.selectedItem != null) {
                this.favouriteLabel = favoriteDbHelper.containsVodId(this.selectedItem.itemId, AppConstants.portalId) ? getResources().getString(R.string.remove_fav) : getResources().getString(R.string.add_fav);
            }
        }
        this.selectedSeasonPosition = this.isM3uSeries ? Assertions.selectedSeasonIndex : StalkerTvSeriesDetailActivity.seasonIndex;
        String serverUrl = AppConstants.serverUrl;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("ExoTvSeriesPlayerActivi", "metrics density: " + displayMetrics.density);
        WindowManager mWinMgr = (WindowManager) getSystemService("window");
        this.screenHeight = mWinMgr.getDefaultDisplay().getHeight();
        CommonHelpers.appendAndLog(new StringBuilder("Height: "), this.screenHeight, "ExoTvSeriesPlayerActivi");
        int height = this.screenHeight;
        // Snaps near-standard sizes: a height of 1200 becomes 1080 and 700 becomes 720; a width of
        // 1900 becomes 1920 and 1300 becomes 1280.
        if (height > 1000 && height < 1400) {
            this.screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            this.screenHeight = 720;
        }
        this.screenWidth = mWinMgr.getDefaultDisplay().getWidth();
        CommonHelpers.appendAndLog(new StringBuilder("Width: "), this.screenWidth, "ExoTvSeriesPlayerActivi");
        int width = this.screenWidth;
        if (width > 1850 && width < 2000) {
            this.screenWidth = 1920;
        } else if (width > 1200 && width < 1350) {
            this.screenWidth = 1280;
        }

        videoFrame = (FrameLayout) findViewById(R.id.video_surface_frame);
        videoSurface = (SurfaceView) findViewById(R.id.surface);
        surfaceHolder = videoSurface.getHolder();

        CommonHelpers.logConcat("onCreate: ", this.screenWidth * 9 / 16, "ExoTvSeriesPlayerActivi");
        try {
            this.dayText = (TextView) findViewById(R.id.vod_day);
            this.dateText = (TextView) findViewById(R.id.vod_date);
            this.timeText = (TextView) findViewById(R.id.vod_time);
            // Clock texts use "EEEE", "dd.MMMM yyyy" and "HH:mm"; clockUpdateRunnable first runs
            // 20 s later.
            Calendar calendar = Calendar.getInstance();
            this.dayFormat = new SimpleDateFormat("EEEE");
            this.dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            this.timeFormat = new SimpleDateFormat("HH:mm");
            this.dayText.setText(this.dayFormat.format(calendar.getTime()));
            this.dateText.setText(this.dateFormat.format(calendar.getTime()));
            this.timeText.setText(this.timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(this.clockUpdateRunnable, 20000);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        if (this.playbackPositionStore == null) {
            this.playbackPositionStore = new RecentDatabase(this, 1);
        }
        buildEpisodeLists();
        this.playerTitleText = (TextView) findViewById(R.id.player_vod_name);
        this.streamUrl = getIntent().getStringExtra("url");
        this.vodId = getIntent().getIntExtra("vId", 0);
        if (getIntent().getExtras().containsKey("name")) {
            this.currentPlaybackKey = getIntent().getStringExtra("name");
        } else {
            this.currentPlaybackKey = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            this.playerTitleText.setText(getIntent().getStringExtra("orgName"));
            this.seriesName = getIntent().getStringExtra("orgName");
        } else {
            this.playerTitleText.setText("");
            this.seriesName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }
        try {
            this.logoUrl = getIntent().getExtras().getString("logo");
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        setupControlKeyListeners();
        readFilterExtras();
        // playingEpisode needs buildEpisodeLists (M3U) or the "series" extra to have run first; an
        // out-of-range index is caught and leaves it null.
        try {
            this.playingEpisode = this.isM3uSeries ? ((Episode) this.fullEpisodeList.get(this.episodeIndex)).episodeNum : (String) this.seriesNameList.get(this.episodeIndex);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate playingEpisode: " + this.playingEpisode);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate season number: " + this.stalkerSeasonId);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            if (this.isM3uSeries) {
                this.fullScreenSeasonText.setText("Season " + this.seasonNumber);
                this.fullScreenEpisodeText.setText("Episode " + this.playingEpisode);
            } else {
                this.fullScreenSeasonText.setText("" + this.stalkerSeasonId);
                this.fullScreenEpisodeText.setText("Episode " + this.playingEpisode);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        new Handler().postDelayed(new PlayerTask2(this, 7), 1000);
        // Seek state is reset before the first play; the progress task starts 500 ms later and the
        // bar listener is added after playback begins.
        resetSeekState();
        startPlayback(this.streamUrl);
        this.progressTimeBar.setPosition(0);
        Log.d("ExoTvSeriesPlayerActivi", "updateProgressBar: called...");
        this.uiHandler.postDelayed(this.progressUpdateRunnable, 500);
        this.progressTimeBar.addListener(new SeekListener(this, 20));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 17));
        try {
            // The non-M3U mode runs BackgroundTask 0 with the vod id and URL here, and
            // BackgroundTask 1 in onPause.
            if (!this.isM3uSeries) {
                new BackgroundTask(0).execute(new String[]{String.valueOf(this.vodId), this.streamUrl});
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        try {
            this.progressTimeBar.requestFocus();
        } catch (Exception e9) {
            e9.printStackTrace();
        }
        try {
            requestSearchInfo(AppConstants.searchBaseUrl, this.seriesName);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back key, in order: a visible speed overlay ends speed seeking through togglePlayPause.
        // Otherwise visible controls are hidden. Only with both gone does the exit dialog open.
        // Each case consumes the key.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (this.playbackSpeedImage.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            } else if (this.playerControlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                if (this.exoPlayer == null || this.exoPlayer.isPlaying()) {
                    hideControlsNow();
                } else {
                    this.needsControlsRefresh = true;
                    this.isHideTimerActive = false;
                    this.playerControlsLayout.setVisibility(View.GONE);
                }
                return true;
            } else {
                showExitDialog();
                return true;
            }
        } else if (i == KeyEvent.KEYCODE_DPAD_DOWN || i == KeyEvent.KEYCODE_DPAD_UP) {
            Log.d("ExoTvSeriesPlayerActivi", "up/down button is pressed");
            toggleControlsVisibility();
        } else if (i != KeyEvent.KEYCODE_DPAD_CENTER) {
            if (i != KeyEvent.KEYCODE_DPAD_LEFT) {
                if (i == KeyEvent.KEYCODE_DPAD_RIGHT || i == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    handleRightKey();
                } else if (i != KeyEvent.KEYCODE_MEDIA_REWIND) {
                    if (i == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        togglePlayPause();
                    } else if (i == KeyEvent.KEYCODE_MEDIA_PLAY) {
                        try {
                            if (!this.exoPlayer.isPlaying() && this.exoPlayer != null) {
                                this.exoPlayer.start();
                                this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                this.isHideTimerActive = false;
                                toggleControlsVisibility();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (i == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        try {
                            if (this.exoPlayer.isPlaying() && this.exoPlayer != null) {
                                this.exoPlayer.pause();
                                this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                                this.playerControlsLayout.setVisibility(View.VISIBLE);
                                this.needsControlsRefresh = true;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (i == KeyEvent.KEYCODE_MEDIA_STOP) {
                        showExitDialog();
                    } else if (i == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        try {
                            if (this.isM3uSeries) {
                                playNextEpisode(this.nextEpisodeAction);
                            } else {
                                playNextStalkerEpisode(this.nextEpisodeAction);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (i == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        playPreviousEpisode();
                    }
                } else {
                    handleLeftKey();
                }
            } else {
                handleLeftKey();
            }
        } else if (this.playPauseIcon.isFocused() || this.nextIcon.isFocused() || this.prevIcon.isFocused() || this.forwardIcon.isFocused() || this.backwardIcon.isFocused()) {
            return true;
        } else {
            togglePlayPause();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Stores the new sizes and relayouts the video. The resolution text becomes e.g. "1280 x 720",
     * and a zero visible size leaves it as it was.
     */
    @Override
    public final void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int newVisibleWidth, int newVisibleHeight, int sarNum, int sarDen) {
        try {
            if (this.channelResolutionText != null) {
                this.videoWidth = width;
                this.videoHeight = height;
                this.visibleWidth = newVisibleWidth;
                this.visibleHeight = newVisibleHeight;
                this.sarNumerator = sarNum;
                this.sarDenominator = sarDen;
                updateVideoLayout();
                if (this.visibleWidth == 0 || this.visibleHeight == 0) {
                    if (this.channelResolutionText.getText().toString().isEmpty()) {
                        this.channelResolutionText.setText("");
                    }
                } else {
                    this.channelResolutionText.setText(this.visibleWidth + " x " + this.visibleHeight);
                }
            }
            try {
                // The quality icon is chosen only once the resolution text is set, which means
                // the visible width and height are known. The thresholds are above 1920 for UHD,
                // 1280 to 1920 for HD and below 1280 for SD.
                if (this.channelResolutionText.getText().toString().isEmpty()) {
                    return;
                }

                // Example: a visible width of 3840 picks UHD, 1920 picks HD and 720 picks SD, each
                // drawn at 100 by 55.
                if (newVisibleWidth > 1920) {
                    Glide.with(this).load(R.drawable.uhd_icon).override(100, 55).into(this.qualityIconImage);
                } else if (newVisibleWidth >= 1280) {
                    Glide.with(this).load(R.drawable.hd_icon).override(100, 55).into(this.qualityIconImage);
                } else if (newVisibleWidth < 1280) {
                    Glide.with(this).load(R.drawable.sd_icon).override(100, 55).into(this.qualityIconImage);
                } else {
                    this.qualityIconImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void notifyDone() {
    }

    /**
     * Always resets seek state first, dropping any speed or step run. Pausing shows the play icon
     * and pins the controls open with no hide timer. Resuming shows the pause icon and calls
     * toggleControlsVisibility with the timer flag off, which starts a fresh hide timer.
     */
    public final void togglePlayPause() {
        try {
            resetSeekState();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (this.exoPlayer == null) {
            return;
        }
        try {
            if (this.exoPlayer.isPlaying()) {
                this.exoPlayer.pause();
                this.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                this.playPauseIcon.requestFocus();
                try {
                    this.needsControlsRefresh = true;
                    this.isHideTimerActive = false;
                    this.playerControlsLayout.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            this.exoPlayer.start();
            this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            this.playPauseIcon.requestFocus();
            try {
                this.playerControlsLayout.setVisibility(View.VISIBLE);
                this.isHideTimerActive = false;
                toggleControlsVisibility();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void onDetailsIdle() {
    }

    /**
     * Replaces this screen with a new instance carrying the next episode's URL, key, index, season
     * and filters; "sFocus" carries the change reason. isM3uSeries is set true, matching its M3U
     * callers. finish() closes this instance, so its onPause releases the player.
     */
    public final void restartWithEpisode(int season, String episodeEndReason) {
        try {
            Intent intent = new Intent(this, VlcTvSeriesPlayerActivity.class);
            intent.putExtra("url", this.streamUrl);
            intent.putExtra("description", "description");
            intent.putExtra("logo", this.logoUrl);
            intent.putExtra("name", this.currentPlaybackKey);
            intent.putExtra("orgName", this.seriesName);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("epPos", this.episodeIndex);
            intent.putExtra("seasonNameNumberIs", season);
            intent.putExtra("isM3uSeries", true);
            intent.putExtra("sFocus", episodeEndReason);
            intent.putExtra("mGenre", this.genreFilter);
            intent.putExtra("mYear", this.yearFilter);
            intent.putExtra("mActor", this.actorFilter);
            intent.putExtra("mDirector", this.directorFilter);
            intent.putExtra("series_stream_id", this.seriesStreamId);
            startActivityForResult(intent, 1002);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * M3U next: moves episodeIndex forward. At the last episode it steps back and does nothing;
     * for example with 10 episodes, index 9 becomes 10, is undone and stays 9. Otherwise it builds
     * the URL, saves the current position under the old key, sets the new key and relaunches.
     */
    public final void playNextEpisode(String episodeEndReason) {
        if (this.fullEpisodeList == null) {
            return;
        }
        try {
            if (this.fullEpisodeList.isEmpty()) {
                return;
            }
            this.episodeIndex++;
            StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
            if (this.episodeIndex >= this.fullEpisodeList.size()) {
                this.episodeIndex--;
                StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
                return;
            }
            this.streamUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/" + AppConstants.password + "/" + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).id + "." + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).extension;
            this.currentPlaybackKey = this.seriesName + this.seasonNumber + this.playingEpisode;
            try {
                saveCurrentPlaybackPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.currentPlaybackKey = this.seriesName + this.seasonNumber + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).episodeNum;
            restartWithEpisode(this.seasonNumber, episodeEndReason);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Non-M3U next: needs a command and a non-empty name list. At the end of the list it stays
     * put. Otherwise it saves under the old key, sets the new key and passes commandName and the
     * next name to StalkerEpisodeTask.
     */
    public final void playNextStalkerEpisode(String episodeEndReason) {
        try {
            if ((this.commandName.isEmpty() || this.commandName == null) && this.seriesNameList.isEmpty()) {
                return;
            }
            if (this.commandName != null && !this.commandName.isEmpty()) {
                if (this.seriesNameList != null && !this.seriesNameList.isEmpty()) {
                    this.episodeIndex++;
                    StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
                    if (this.episodeIndex >= this.seriesNameList.size()) {
                        this.episodeIndex--;
                        StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
                    } else {
                        try {
                            this.currentPlaybackKey = this.seriesName + this.stalkerSeasonId + this.playingEpisode;
                            try {
                                saveCurrentPlaybackPosition();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.currentPlaybackKey = this.seriesName + this.stalkerSeasonId + ((String) this.seriesNameList.get(this.episodeIndex));
                            new StalkerEpisodeTask(this, episodeEndReason, this.stalkerSeasonId, this.seriesNameList, 3).execute(new String[]{this.commandName, (String) this.seriesNameList.get(this.episodeIndex)});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Previous in either mode: the index moves back and is clamped to 0 at the start without
     * switching. Otherwise it saves the old episode, sets the new key and relaunches (M3U) or
     * starts StalkerEpisodeTask.
     */
    public final void playPreviousEpisode() {
        try {
            if (this.isM3uSeries) {
                try {
                    if (this.fullEpisodeList != null && !this.fullEpisodeList.isEmpty()) {
                        this.episodeIndex--;
                        StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
                        if (this.episodeIndex >= 0) {
                            this.streamUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/" + AppConstants.password + "/" + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).id + "." + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).extension;
                            this.currentPlaybackKey = this.seriesName + String.valueOf(this.seasonNumber) + this.playingEpisode;
                            try {
                                saveCurrentPlaybackPosition();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.currentPlaybackKey = this.seriesName + String.valueOf(this.seasonNumber) + ((Episode) this.fullEpisodeList.get(this.episodeIndex)).episodeNum;
                            restartWithEpisode(this.seasonNumber, this.previousEpisodeAction);
                        } else {
                            this.episodeIndex = 0;
                            StalkerTvSeriesDetailActivity.episodeIndex = 0;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (!this.commandName.isEmpty() && this.commandName != null && !this.seriesNameList.isEmpty() && this.seriesNameList != null) {
                this.episodeIndex--;
                StalkerTvSeriesDetailActivity.episodeIndex = this.episodeIndex;
                if (this.episodeIndex < 0) {
                    this.episodeIndex = 0;
                    StalkerTvSeriesDetailActivity.episodeIndex = 0;
                } else {
                    try {
                        this.currentPlaybackKey = this.seriesName + this.stalkerSeasonId + this.playingEpisode;
                        try {
                            saveCurrentPlaybackPosition();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        this.currentPlaybackKey = this.seriesName + this.stalkerSeasonId + ((String) this.seriesNameList.get(this.episodeIndex));
                        new StalkerEpisodeTask(this, this.previousEpisodeAction, this.stalkerSeasonId, this.seriesNameList, 3).execute(new String[]{this.commandName, (String) this.seriesNameList.get(this.episodeIndex)});
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Tears down any previous player, then builds LibVLC with OpenSL ES audio output, audio
     * time-stretch and verbose logging. It wires the surface and layout callbacks and plays the
     * URL.
     */
    public final void startPlayback(String url) {
        try {
            Log.d("Alex", "inside play channel ");
            releasePlayer();
            ArrayList<String> options = new ArrayList<>();
            options.add("--aout=opensles");
            options.add("--audio-time-stretch"); // time stretching
            options.add("-vvv"); // verbosity
            libVlc = new LibVLC(this, options);
            surfaceHolder.setKeepScreenOn(true);

            // Each call replaces the last (application name, HTTP user agent): the MAG200 one
            // is set last so that it is the one sent.
            libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
            libVlc.setUserAgent("User-Agent", "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");

            // vlcEventListener receives the player events, and attachViews registers this activity
            // for onNewVideoLayout.
            mediaPlayer = new MediaPlayer(libVlc);
            mediaPlayer.setEventListener(vlcEventListener);

            final IVLCVout vout = mediaPlayer.getVLCVout();

            vout.setVideoView(videoSurface);
            vout.addCallback(this);
            vout.attachViews(this);

            final Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            // The player keeps its own reference to the media, so the local one is released right
            // after setMedia, as libVLC's reference counting expects.
            media.release();

            mediaPlayer.play();

            // Media Controller Setup
            mediaController = new MediaController(this);
            mediaController.setMediaPlayer(exoPlayer);
            mediaController.setAnchorView(videoSurface);
            if (layoutChangeListener == null) {
                layoutChangeListener = new LayoutChangeListener(this);
            }
            videoFrame.addOnLayoutChangeListener(layoutChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown order: release the player, unregister this callback, detach views, then release and
     * null libVlc. The null guard makes repeated calls from onPause and onDestroy return early.
     */
    public final void releasePlayer() {
        if (libVlc == null) {
            return;
        }
        mediaPlayer.release();
        final IVLCVout vout = mediaPlayer.getVLCVout();
        vout.removeCallback(this);
        vout.detachViews();
        libVlc.release();
        libVlc = null;
    }

    /**
     * Hides the controls at once, marks them for refresh and cancels the active-timer flag so the
     * next toggle starts a new timer.
     */
    public final void hideControlsNow() {
        try {
            this.needsControlsRefresh = true;
            this.isHideTimerActive = false;
            this.playerControlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any speed or step run: both seek flags and pending flags cleared, speed back to 1 and
     * both reset flags armed. Task 4 is posted 150 ms later and the speed overlay hidden.
     */
    public final void resetSeekState() {
        this.isForwardSeeking = false;
        this.isBackwardSeeking = false;
        new Handler().postDelayed(new PlayerTask2(this, 4), 150);
        this.playbackSpeed = 1.0f;
        this.needsForwardReset = true;
        this.needsRewindReset = true;
        this.isForwardPending = false;
        this.isRewindPending = false;
        hideSpeedOverlay();
    }

    /**
     * Fallback info. Title, cast, rating and duration are cleared. An empty year is filled: M3U
     * uses the first four characters of yearFilter ("2019-05-01" gives "2019"), the other mode
     * uses selectedItem.year unless it is "N/A" or "null", and no_information otherwise. An empty
     * plot goes through fillDefaultPlotText.
     */
    public final void fillDefaultInfo() {
        try {
            this.cachedTitle = "";
            this.cachedCast = "";
            this.cachedRating = "";
            this.cachedDuration = "";
            if (this.cachedYear.equals("") || this.cachedYear.equals(null)) {
                String year;
                if (this.isM3uSeries) {
                    String filterYear = this.yearFilter;
                    year = filterYear != null && !filterYear.equals("null") && !this.yearFilter.isEmpty() && !this.yearFilter.equalsIgnoreCase("n/a")
                            ? this.yearFilter.substring(0, 4)
                            : getResources().getString(R.string.no_information);
                } else if (!this.selectedItem.year.isEmpty()) {
                    String releaseYear = this.selectedItem.year;
                    if (releaseYear != null && !releaseYear.equalsIgnoreCase("N/A") && !this.selectedItem.year.equals("null")) {
                        year = this.selectedItem.year;
                    } else {
                        year = getResources().getString(R.string.no_information);
                    }
                } else {
                    year = getResources().getString(R.string.no_information);
                }
                this.cachedYear = year;
            }
            if (this.cachedGenre.equals("") || this.cachedGenre.equals(null)) {
                this.cachedGenre = "";
            }
            if (this.cachedPlot.equals("") || this.cachedPlot.equals(null)) {
                fillDefaultPlotText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XOR-decodes the given text with the decrypted key
    public final String xorDecode(String text) {
        // Each character is XORed with the key character at i mod key length, so applying it twice
        // gives back the input; for example 'A' (65) with key character 1 gives '@' (64). A null
        // text or key gives null.
        try {
            String key = this.xorKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] inputChars = text.toCharArray();
                int length = inputChars.length;
                int keyLength = keyChars.length;
                char[] outputChars = new char[length];
                for (int i = 0; i < length; i++) {
                    outputChars[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(outputChars);
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Wrapping the base context before super makes the locale from LocaleHelper apply to all
     * resources of this activity.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Clears the surface holder and marks exit before the player is torn down.
     */
    @Override
    public final void onDestroy() {
        surfaceHolder = null;
        this.isExiting = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Center key release is consumed here; every other key goes to the default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyUp(keyCode, event);
        }
        Log.d("ExoTvSeriesPlayerActivi", "center button is pressed");
        return true;
    }

    /**
     * Leaving the screen stops playback: it ends any seek run, releases the player and, in the
     * non-M3U mode, runs BackgroundTask 1.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.isActivityVisible = false;
            resetSeekState();
            releasePlayer();
            if (!this.isM3uSeries) {
                new BackgroundTask(1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the player from streamUrl after onPause released it, with controls hidden and the
     * pause icon shown.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            resetSeekState();
            this.playerControlsLayout.setVisibility(View.GONE);
            this.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            startPlayback(this.streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isActivityVisible = true;
    }

    /**
     * libVLC surface callbacks need no work here; size changes arrive through onNewVideoLayout and
     * the frame's layout listener.
     */
    @Override
    public final void onSurfacesCreated(IVLCVout ivlcVout) {
    }

    @Override
    public final void onSurfacesDestroyed(IVLCVout ivlcVout) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
