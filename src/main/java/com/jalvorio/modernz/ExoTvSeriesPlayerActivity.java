/*
 * Plays one episode of a series with ExoPlayer and lets the viewer move between episodes, seasons
 * and seek positions with a TV remote or the on-screen buttons. Two sources are handled side by
 * side: when isM3uSeries is set, episodes come from ContentStore and each episode change
 * relaunches this activity with a newly built stream URL; otherwise episodes are name strings that
 * FetchEpisodeTask resolves with the cmd extra. onCreate reads the intent extras, fills the
 * episode lists, builds the player through preparePlayback, and starts the clock, progress and
 * metadata work. After that, key and click handlers drive seeking, speed changes and episode
 * navigation through shared fields such as seekStartPosition, forwardSeconds and playbackSpeed.
 * Before the grid or next/previous switch episodes outside the alt-panel path, the current
 * position is written to watchHistoryDb under watchKey. The player is released in onPause and
 * onDestroy and rebuilt in onRestart.
 */
package com.jalvorio.modernz;

import app.core.DrmSessionProvider;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalvorio.modernz.Config.FadingTextView5;
import com.jalvorio.modernz.Config.FadingTextViewLine1;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActionCallback;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.BandwidthMeterImpl;
import app.core.BaseActivity;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ApiClient;
import app.core.CommonHelpers;
import app.core.ConfigOption;
import app.core.ContentStore;
import app.core.DialogNextListener;
import app.core.Episode;
import app.core.EpisodeAdapter4;
import app.core.EpisodeInfoDialog;
import app.core.EpisodesAdapter2;
import app.core.ExoTvSeriesClickListener;
import app.core.Callback3;
import app.core.CodeModeTable;
import app.core.FavoriteDbHelper2;
import app.core.FetchAndPlayTask;
import app.core.FetchEpisodeTask;
import app.core.PlayerFocusListener;
import app.core.FocusColorListener3;
import app.core.HeaderRequest;
import app.core.GroupTask;
import app.core.IndexCallback2;
import app.core.IndexPointer;
import app.core.IndexedItemHolder;
import app.core.ItemClickDispatcher;
import app.core.ItemSelectDispatcher;
import app.core.DetailsListener;
import app.core.LoadControlFactory;
import app.core.LocaleHelper;
import app.core.M3uItem;
import app.core.SeriesItem2;
import app.core.MediaItemBuilder2;
import app.core.MenuItemComparator;
import app.core.ItemListAdapter;
import app.core.RequestQueue;
import app.core.NetworkUtils;
import app.core.Format;
import app.core.PlayerBuilder;
import app.core.PlayerStateHandler;
import app.core.PlayerTask;
import app.core.RecentDatabase;
import app.core.RecyclerAdapter2;
import app.core.Releasable;
import app.core.RemoteMediaSource;
import app.core.PlayerConfig;
import app.core.Request3;
import app.core.RetryPolicy;
import app.core.ResponseDispatcher;
import app.core.SeekListener;
import app.core.Base64Alphabets;
import app.core.MediaSourceFactory;
import app.core.ClickDispatcher;
import app.core.HttpDataSourceFactory;
import app.core.SeriesItem;
import app.core.SourceProvider;
import app.core.EpisodeListener;
import app.core.PlayerFactory;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.PlayerEventListener6;
import app.core.CaptionStyle;
import app.core.SyncTask;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.TrustAllManager;
import app.core.TvSeriesCallback;
import app.core.TvSeriesDialogClickListener;
import app.core.TvSeriesKeyListener;
import app.core.UpdateCallback;
import app.core.ScreenPlayer;
import app.core.Category;
import app.core.VideoItem;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ExoTvSeriesPlayerActivity extends BaseActivity
        implements View.OnClickListener, IndexCallback2, UpdateCallback, ActionCallback,
        EpisodeListener, DetailsListener, Releasable {
    // Set to 0 in the static initializer rather than at its declaration, so under Java rules it is
    // not a compile-time constant.
    public static final int ZERO;
    public int screenHeight;
    // Position in milliseconds that every jump or speed seek counts from. It is taken again only
    // when the seek direction flips, either from the other direction's pending target or from the
    // player position.
    public long seekStartPosition;
    // Preferences file App_Tracks_Pref; onCreate reads the jump interval choice from it.
    public SharedPreferences tracksPrefs;
    public int screenWidth;
    // Per-series record of the last watched season and episode for the cmd-based path, written by
    // saveVodTiming.
    public GroupTask stalkerHistoryDb;
    // Per-series record of the last watched season and episode for the M3U path, written by
    // saveSeriesTiming with the numeric season.
    public GroupTask m3uHistoryDb;
    public TextView dayText;
    public TextView dateText;
    public boolean atNormalSpeed;
    public TextView timeText;
    public String tmdbId;
    public Dialog episodeDialog;
    public TextView vodNameText;
    public String vodOrSeries;
    public String orgName;
    // M3U season number of the playing episode, from the seasonNameNumberIs extra. It is also the
    // key that populateSeasons looks up in ContentStore.handlersById.
    public int seasonNameNumber;
    // Episode strip whose selected position indexes m3uEpisodeItems or episodeNames when
    // fetchTmdbDetails builds the info label.
    public RearrangeLiveTvChannels episodeGrid;
    public TextView startDurationText;
    // When false, left and right presses with the controls showing only keep the controls up
    // instead of jumping. onCreate sets it to false.
    public boolean seekWithControls;
    public EpisodesAdapter2 stalkerEpisodesAdapter;
    public TextView endDurationText;
    public EpisodeAdapter4 m3uEpisodesAdapter;
    public TextView seasonText;
    public ImageView infoPosterImage;
    public TextView episodeText;
    public TextView infoTitleText;
    public RelativeLayout controlsLayout;
    public TextView infoYearText;
    // True until the first right-press jump swaps the forward and backward icon drawables; after
    // that the swap is skipped.
    public boolean forwardIconsPending;
    public ImageView playPauseIcon;
    public TextView infoGenreText;
    // Left-press counterpart of forwardIconsPending, cleared by the first left-press jump.
    public boolean backwardIconsPending;
    public ImageView nextIcon;
    public FadingTextViewLine1 fadingTitleText;
    // Direction of the last seek. Together with lastSeekBackward it tells fastForward and rewind
    // whether the direction has just changed, which is the only time seekStartPosition is
    // re-anchored.
    public boolean lastSeekForward;
    // Holds either the add_fav or the remove_fav string and doubles as the favourite state that
    // toggleFavourite compares against.
    public String favouriteLabel;
    public ImageView prevIcon;
    public TextView infoCastText;
    public LinearLayout menuOptions;
    public ImageView forwardIcon;
    public FadingTextView5 fadingPlotText;
    public LinearLayout infoOptions;
    public ImageView backwardIcon;
    public ImageView infoBackdropImage;
    public SimpleDateFormat dayFormat;
    public VideoItem vodInfo;
    public ImageView infoRatingImage;
    public SimpleDateFormat dateFormat;
    public Category vodCategory;
    public ImageView infoQualityImage;
    public SimpleDateFormat timeFormat;
    public ImageView qualityIcon;
    public ItemListAdapter stalkerSeasonsAdapter;
    public FavoriteDbHelper2 favouriteDb;
    public ImageView logoInPlayer;
    public ItemListAdapter m3uSeasonsAdapter;
    public long lastClickTime;
    public ListView seasonListView;
    public String episodeTitle;
    public RequestQueue requestQueue;
    public ImageView sampleImage;
    public TextView resolutionText;
    // First MAC address reported by NetworkUtils, with colons replaced by spaces. It stays null if
    // the lookup throws.
    public String macAddress;
    public long lastInteractionTime;
    public DefaultTimeBar progressBar;
    // Key used by xorWithKey. onCreate obtains it through CipherUtil.decrypt of encryptedKey with
    // the bytes of keySeed; it stays null if that call fails.
    public String cipherKey;
    public boolean infoLoaded;
    // Season index selected when this activity started. Grid clicks write it back to
    // Assertions.selectedSeasonIndex or StalkerTvSeriesDetailActivity.seasonIndex before another
    // episode is opened.
    public int savedSeasonIndex;
    public TimeFormatter timeFormatter;
    public GifImageView loadingGif;
    public String mediaType;
    public ImageView moreEpisodesIcon;
    // Key under which watchHistoryDb stores the position: series name + season + episode, e.g.
    // "Show" + 2 + "5" gives "Show25". Callers set it to the episode being left, save, and then
    // set it to the new episode.
    public String watchKey;
    // True while a controlsHider run is scheduled. showControls only pushes the deadline forward
    // when this flag is set.
    public boolean controlsTimerRunning;
    // Taken from the isFromAltPanel extra. When set, next and previous walk
    // ChannelRegistry.tagList through FetchAndPlayTask, and saveWatchProgress skips the cmd-based
    // series record.
    public boolean fromAltPanel;
    public boolean isM3uSeries;
    public String seasonId;
    public boolean firstLaunch;
    public long seekOverlayTime;
    public String remainingText;
    public TextView playbackSpeedText;
    public boolean isClosing;
    public LinearLayout seekOverlay;
    public ImageView playbackSpeedImage;
    // Gate checked by preparePlayback before a media source is attached. onPause clears it;
    // onRestart and onResume set it again.
    public boolean playAllowed;
    public TextView seekText;
    public String episodeLogo;
    public int retryCount;
    // Seconds added up by consecutive forward jumps since seekStartPosition. rewind and
    // rewindPlayback reset it to 0.
    public int forwardSeconds;
    public PlayerView playerView;
    // Seconds added up by consecutive rewinds, kept as a negative number. fastForward and
    // fastForwardPlayback reset it to 0.
    public int backwardSeconds;
    public SubtitleView subtitleView;
    // True while a forward seek is pending. If the direction flips now, the rewind starts from
    // forwardTargetPosition instead of the player position.
    public boolean isSeekingForward;
    // Null between releasePlayer and the next initPlayer, so callers check it or catch the
    // resulting exception.
    public ScreenPlayer player;
    public boolean isSeekingBackward;
    // Track selector handed to the player builder in initPlayer; selectTrack changes its
    // parameters.
    public PlayerEventListener6 trackSelector;
    public boolean controlsEnabled;
    public ArrayList audioTracks;
    public String videoUrl;
    // Starts equal to seasonNameNumber. onItemClick builds the new watch key and the relaunch
    // season from it.
    public int currentSeasonNumber;
    public ArrayList subtitleTracks;
    public String playingEpisode;
    public ArrayList videoTracks;
    // uptimeMillis value of the last time the control bar was shown or refreshed.
    public long controlsShownTime;
    // Index of the playing episode in m3uEpisodes or seriesEpisodes; on the alt-panel path it is
    // an index into ChannelRegistry.tagList.
    public int episodePosition;
    public final String audioTrackPref = "AudioTrackPref";
    public final String subtitleTrackPref = "SubtitleTrackPref";
    public int savedAudioTrack = 0;
    public int savedSubtitleTrack = 0;
    public int screenSizeIndex = 0;
    public int controlsHideSeconds = 15;
    // 0 selects the automatic, accelerating step. 1 to 7 select fixed jumps of 5, 10, 30, 60, 180,
    // 300 or 600 seconds; see fastForward.
    public int jumpIntervalPosition = 0;
    // Shared main-thread handler. In this class only the progress updater is posted through it;
    // other delays use new Handler instances.
    public final Handler handler = new Handler();
    public RecentDatabase watchHistoryDb = null;
    public String logoUrl = "";
    // preparePlayback sets this to one of the three values below to record which media source type
    // it built.
    public String extractorType = "videoextractor";
    public final String hlsExtractor = "hlsvideo";
    public final String dashExtractor = "dashvideo";
    public final String mpegExtractor = "mpegvideo";
    // Focus tags passed as the sFocus extra or to FetchEpisodeTask to say how the new episode was
    // reached.
    public final String nextEpisodeAction = "nextepisode";
    public final String previousEpisodeAction = "previousepisode";
    public final String naturalEpisodeAction = "naturalepisode";
    // Both lists come from the series extra. episodeNames feeds the grid adapter and
    // onIndexSelected; seriesEpisodes feeds next and previous.
    public ArrayList episodeNames = new ArrayList<>();
    public ArrayList seriesEpisodes = new ArrayList<>();
    public int vodId = 0;
    public String mGenre = "";
    public String mYear = "";
    public String mActor = "";
    public String mDirector = "";
    public String languageCode = "en";
    // Input to CipherUtil.decrypt in onCreate, together with the bytes of keySeed; the result
    // becomes cipherKey.
    public final String encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String keySeed = "PLACEHOLDER_KEY_";
    // Resize modes 0 to 4 are filled in onCreate. buildScreenSizeList turns each one into an
    // IndexPointer in screenSizeItems, and the current field of those items marks the chosen mode.
    public final Vector screenModes = new Vector<>();
    public final Vector screenSizeItems = new Vector<>();
    public long lastSeekTime = 0L;
    // Presses closer together than this many milliseconds count as one run for the automatic jump
    // interval.
    public final long seekAccelerationWindow = 500L;
    // Seconds added per forward jump. In fastForwardPlayback it is instead the speed factor, from
    // 0 at 1x up to 32.
    public int forwardStep = 10;
    public int backwardStep = 10;
    // Number of presses in the current quick run; it picks the automatic step tier in fastForward
    // and rewind.
    public int seekPressCount = 0;
    // One M3uItem per season key in ContentStore.handlersById, sorted by setupSeasonList.
    public final Vector m3uSeasons = new Vector<>();
    // Both vectors are filled with the same Episode objects of the playing season. Next and
    // previous read m3uEpisodes; the grid adapter and onItemClick read m3uEpisodeItems.
    public final Vector m3uEpisodes = new Vector<>();
    public final Vector m3uEpisodeItems = new Vector<>();
    public ApiClient favouriteHelper = null;
    public String seriesStreamId = "";
    public String stalkerSeasonNumber = "";
    public String currentStalkerSeason = "";
    // Both are set from the cmd extra. nextEpisode and previousEpisode send cmd; onIndexSelected
    // sends cmdCopy.
    public String cmd = "";
    public String cmdCopy = "";
    // Map handed to each episode adapter. loadContent and loadNonTmdbContent clear it before
    // building a new adapter.
    public final HashMap episodeDetails = new HashMap<>();
    public boolean infoDialogShown = false;
    // Season dialog state: the season under selection, and whether its first selection has passed.
    public int selectedIndex;
    public boolean screenSizeReady;
    public boolean controlsFocused;
    // True only until the first episode adapter is built. That first build focuses the playing
    // episode; every later build selects position 0.
    public boolean focusCurrentEpisode = true;
    // clockUpdater is first posted 20 seconds after onCreate sets the day, date and time texts.
    public final PlayerTask clockUpdater = new PlayerTask(this, 8);
    public String progressText = "";
    public final PlayerTask progressUpdater = new PlayerTask(this, 9);
    public boolean seekOverlayTimerRunning = false;
    public final PlayerTask seekOverlayHider = new PlayerTask(this, 10);
    // Set whenever the controls must stay up, such as when paused or in speed seek. showControls
    // clears it when it restarts the hide timer.
    public boolean keepControlsVisible = false;
    public final PlayerTask controlsHider = new PlayerTask(this, 0);
    // Last position in milliseconds computed by a forward or backward jump. It becomes the new
    // start when the direction flips in the middle of a seek.
    public long forwardTargetPosition = 0L;
    public long backwardTargetPosition = 0L;
    // Set by startFastForward or startRewind on the first step up from 1x. fastForward, rewind and
    // resetPlaybackSpeed clear them.
    public boolean fastForwardActive = false;
    public boolean rewindActive = false;
    // True until the first speed press in that direction after a reset; that press resets the
    // speed first. Because of this, switching from rewind to forward starts again at 2x.
    public boolean forwardSpeedFresh = true;
    public boolean rewindSpeedFresh = true;
    // Current speed factor. setPlaybackSpeed and the step tables only recognise the six values
    // declared below.
    public float playbackSpeed = 1.0F;
    // Position chosen in the speed list of the track dialog (ClickHandler3).
    public int speedPosition;
    public final float speedNormal = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    // Starts true so that the very first forward jump re-anchors seekStartPosition at the player
    // position.
    public boolean lastSeekBackward = true;
    // Posted 300 ms after startFastForward or startRewind leaves 1x.
    public final PlayerTask fastForwardStopper = new PlayerTask(this, 2);
    public final PlayerTask rewindStopper = new PlayerTask(this, 3);
    public final PlayerTask autoNextRunnable = new PlayerTask(this, 5);
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager(1)};
    // Episode info strings. searchTmdbByTitle clears title, year, rating and genre; updateInfoText
    // fills placeholders.
    public String infoTitle = "";
    public String infoYear = "";
    public String infoRating = "";
    public String infoGenre = "";
    public String infoCast = "";
    public String infoDirector = "";
    public String infoRuntime = "";

    static {
        ZERO = 0;
    }

    // Advances the seek preview by a step tied to the current speed: 1x adds 0 seconds per call,
    // 2x adds 2, and so on up to 32x adding 32. Like fastForward, it only moves the overlay,
    // progress bar and time texts and stores forwardTargetPosition; the player itself is not
    // seeked. Example: a start of 120000 ms at 4x with three calls from zero gives forwardSeconds
    // 12 and a target of 132000 ms. Any exception, including one from a missing overlay view, is
    // caught and printed.
    public static void fastForwardPlayback(ExoTvSeriesPlayerActivity activity) {
        try {
            ScreenPlayer player = activity.player;
            if (player != null) {
                activity.lastSeekForward = true;
                activity.backwardSeconds = 0;
                // The start point is taken again only when the direction has just flipped. It
                // comes from the pending rewind target if a rewind is still in progress, otherwise
                // from the current position.
                if (activity.lastSeekBackward) {
                    if (activity.isSeekingBackward) {
                        activity.seekStartPosition = activity.backwardTargetPosition;
                        Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekStartPosition = player.getCurrentPosition();
                        Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.lastSeekBackward = false;
                }
                activity.isSeekingForward = true;
                activity.isSeekingBackward = false;
                float speed = activity.playbackSpeed;
                if (speed == activity.speedNormal) {
                    activity.forwardStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.forwardStep = 32;
                }

                // If the overlay is already showing, only its timestamp is refreshed. Otherwise
                // the overlay hider is scheduled 100 ms out and the overlay is shown first. Both
                // branches compute the same target.
                if (activity.seekOverlay.getVisibility() == View.VISIBLE) {
                    activity.seekOverlayTime = SystemClock.uptimeMillis();
                    activity.forwardSeconds += activity.forwardStep;
                    long target = activity.seekStartPosition + (activity.forwardSeconds * 1000);
                    activity.forwardTargetPosition = target;
                    // Past the end, the display is clamped to the duration with 00:00:00
                    // remaining, while forwardTargetPosition keeps the unclamped value.
                    if (target > activity.player.getDuration()) {
                        activity.seekText.setText(TimeFormatter.formatTime(activity.player.getDuration()) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startDurationText.setText(TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.endDurationText.setText("-00:00:00");
                    } else {
                        activity.seekText.setText(TimeFormatter.formatTime(target) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatTime(target));
                        activity.endDurationText.setText("-"
                                + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekOverlayTimerRunning = false;
                    new Handler().postDelayed(activity.seekOverlayHider, 100L);
                    activity.seekOverlayTime = SystemClock.uptimeMillis();
                    activity.seekOverlay.setVisibility(View.VISIBLE);
                    activity.forwardSeconds += activity.forwardStep;
                    long target = activity.seekStartPosition + (activity.forwardSeconds * 1000);
                    activity.forwardTargetPosition = target;
                    if (target > activity.player.getDuration()) {
                        activity.seekText.setText(TimeFormatter.formatTime(activity.player.getDuration()) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(activity.player.getDuration());
                        activity.startDurationText.setText(TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.endDurationText.setText("-00:00:00");
                    } else {
                        activity.seekText.setText(TimeFormatter.formatTime(target) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatTime(target));
                        activity.endDurationText.setText("-"
                                + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mirror of fastForwardPlayback: the speed factor is subtracted, so backwardSeconds grows more
    // negative. For example, two calls at 8x from zero give -16 seconds. A target at or below 0 is
    // shown as the start of the video, while backwardTargetPosition keeps the negative value.
    public static void rewindPlayback(ExoTvSeriesPlayerActivity activity) {
        try {
            if (activity.player != null) {
                activity.lastSeekBackward = true;
                activity.forwardSeconds = 0;
                if (activity.lastSeekForward) {
                    if (activity.isSeekingForward) {
                        activity.seekStartPosition = activity.forwardTargetPosition;
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in if "
                                + TimeFormatter.formatTime(activity.seekStartPosition));
                    } else {
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekStartPosition = activity.player.getCurrentPosition();
                    }
                    activity.lastSeekForward = false;
                }
                activity.isSeekingForward = false;
                activity.isSeekingBackward = true;
                float speed = activity.playbackSpeed;
                if (speed == activity.speedNormal) {
                    activity.backwardStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.backwardStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.backwardStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.backwardStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.backwardStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.backwardStep = 32;
                }

                if (activity.seekOverlay.getVisibility() == View.VISIBLE) {
                    activity.seekOverlayTime = SystemClock.uptimeMillis();
                    activity.backwardSeconds -= activity.backwardStep;
                    long target = activity.seekStartPosition + (activity.backwardSeconds * 1000);
                    activity.backwardTargetPosition = target;
                    if (target <= 0L) {
                        activity.seekText.setText("0:00 / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startDurationText.setText("00:00:00");
                        activity.endDurationText.setText("-00:00:00");
                    } else {
                        activity.seekText.setText(TimeFormatter.formatTime(target) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatTime(target));
                        activity.endDurationText.setText("-"
                                + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                } else {
                    activity.seekOverlayTimerRunning = false;
                    new Handler().postDelayed(activity.seekOverlayHider, 100L);
                    activity.seekOverlayTime = SystemClock.uptimeMillis();
                    activity.seekOverlay.setVisibility(View.VISIBLE);
                    activity.backwardSeconds -= activity.backwardStep;
                    long target = activity.seekStartPosition + (activity.backwardSeconds * 1000);
                    activity.backwardTargetPosition = target;
                    if (target <= 0L) {
                        activity.seekText.setText("0:00 / " + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startDurationText.setText("00:00:00");
                        activity.endDurationText.setText("-00:00:00");
                    } else {
                        activity.seekText.setText(TimeFormatter.formatTime(target) + " / "
                                + TimeFormatter.formatTime(activity.player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationText.setText(TimeFormatter.formatTime(target));
                        activity.endDurationText.setText("-"
                                + TimeFormatter.formatTime(activity.player.getDuration() - target));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Works out the name of the season chosen in the season list and passes it to
    // fetchSeasonEpisodes. M3U names are built as "Season " plus the number so that
    // fetchSeasonEpisodes can split the number out. The other path takes SeriesItem.name from
    // ChannelRegistry.tagList as it is, and returns quietly when that list is null or empty. An
    // index out of range throws and is caught.
    public static void loadSelectedSeasonEpisodes(ExoTvSeriesPlayerActivity activity) {
        try {
            String seasonName;
            if (activity.isM3uSeries) {
                seasonName = "Season " + ((M3uItem) activity.m3uSeasons.get(Assertions.selectedSeasonIndex)).seasonNumber;
            } else {
                Vector seasonList = ChannelRegistry.tagList;
                if (seasonList == null || seasonList.isEmpty()) {
                    return;
                }
                seasonName = ((SeriesItem) seasonList.get(StalkerTvSeriesDetailActivity.seasonIndex)).name;
            }
            activity.fetchSeasonEpisodes(seasonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the current episode over to VlcTvSeriesPlayerActivity and finishes this activity. Each
    // optional extra is forwarded only if the launching intent had that key, but the value sent is
    // the field's current value rather than the original extra. sFocus is always sent as
    // "natural". If the intent has no extras, the first containsKey throws, nothing is launched
    // and this activity stays open.
    public static void launchVlcPlayer(ExoTvSeriesPlayerActivity activity) {
        try {
            Intent episodePlayerIntent = new Intent(activity, VlcTvSeriesPlayerActivity.class);
            episodePlayerIntent.putExtra("url", activity.videoUrl);
            episodePlayerIntent.putExtra("vId", activity.vodId);
            episodePlayerIntent.putExtra("description", "description");
            if (activity.getIntent().getExtras().containsKey("logo")) {
                episodePlayerIntent.putExtra("logo", activity.logoUrl);
            }
            if (activity.getIntent().getExtras().containsKey("name")) {
                episodePlayerIntent.putExtra("name", activity.watchKey);
            }
            if (activity.getIntent().getExtras().containsKey("orgName")) {
                episodePlayerIntent.putExtra("orgName", activity.orgName);
            }
            if (activity.getIntent().getExtras().containsKey("vodOrSeries")) {
                episodePlayerIntent.putExtra("vodOrSeries", activity.vodOrSeries);
            }
            if (activity.getIntent().getExtras().containsKey("cmd")) {
                episodePlayerIntent.putExtra("cmd", activity.cmd);
            }
            if (activity.getIntent().getExtras().containsKey("epPos")) {
                episodePlayerIntent.putExtra("epPos", activity.episodePosition);
            }
            if (activity.getIntent().getExtras().containsKey("series")) {
                episodePlayerIntent.putStringArrayListExtra("series", activity.seriesEpisodes);
            }
            if (activity.getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                episodePlayerIntent.putExtra("stalkerSeasonNumber", activity.stalkerSeasonNumber);
            }
            if (activity.getIntent().getExtras().containsKey("sFocus")) {
                episodePlayerIntent.putExtra("sFocus", "natural");
            }
            if (activity.getIntent().getExtras().containsKey("isM3uSeries")) {
                episodePlayerIntent.putExtra("isM3uSeries", activity.isM3uSeries);
            }
            if (activity.getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                episodePlayerIntent.putExtra("seasonNameNumberIs", activity.seasonNameNumber);
            }
            if (activity.getIntent().getExtras().containsKey("mGenre")) {
                episodePlayerIntent.putExtra("mGenre", activity.mGenre);
            }
            if (activity.getIntent().getExtras().containsKey("mYear")) {
                episodePlayerIntent.putExtra("mYear", activity.mYear);
            }
            if (activity.getIntent().getExtras().containsKey("mActor")) {
                episodePlayerIntent.putExtra("mActor", activity.mActor);
            }
            if (activity.getIntent().getExtras().containsKey("mDirector")) {
                episodePlayerIntent.putExtra("mDirector", activity.mDirector);
            }
            if (activity.getIntent().getExtras().containsKey("series_stream_id")) {
                episodePlayerIntent.putExtra("series_stream_id", activity.seriesStreamId);
            }
            activity.startActivity(episodePlayerIntent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the text with the decrypted key, repeating the key as needed
    public final String xorWithKey(String text) {
        try {
            String key = this.cipherKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // Character i is paired with key character i % keyLength. For example, key
                    // "ab" on "abc" gives character codes 0, 0 and 2, and applying the same key
                    // again restores "abc".
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {
        }
        // Reached when the text or cipherKey is null, or when the loop throws. A zero-length key
        // does this for non-empty text, because i % 0 throws.
        return null;
    }

    // Stores the player position under watchKey, then the series-level last-episode record.
    // Callers set watchKey to the episode being left before calling. A negative duration skips the
    // position write but still updates the series record. A null player throws at once, and
    // nothing is saved.
    public final void saveWatchProgress() {
        try {
            // isClosing is set first, so it is true even when the player is missing and the rest
            // of the method throws.
            isClosing = true;
            String key = watchKey;
            long position = player.getCurrentPosition();
            Log.d("ExoTvSeriesPlayerActivi", "back: " + key + " " + position + " " + player.getDuration());
            if (player.getDuration() < 0L) {
                Log.d("ExoTvSeriesPlayerActivi", "saveMovieLastTime: do nothing...");
            } else if (watchHistoryDb.getNames().contains(key)) {
                Log.d("ExoTvSeriesPlayerActivi", "onKeyDown: update timing " + position);
                watchHistoryDb.updateTime(key, String.valueOf(position));
            } else {
                watchHistoryDb.insertRecord(key, String.valueOf(position), String.valueOf(player.getDuration()));
            }
            // M3U episodes go to m3uHistoryDb with the numeric season. The other path writes
            // stalkerHistoryDb with the season string, except when the activity was opened from
            // the alt panel.
            if (isM3uSeries) {
                saveSeriesTiming(orgName, String.valueOf(seasonNameNumber), playingEpisode);
            } else if (!fromAltPanel) {
                saveVodTiming(orgName, stalkerSeasonNumber, playingEpisode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Gives each transport button its own TvSeriesKeyListener mode, 0 to 4 from prev to next; the
    // listener class decides what each mode does.
    public final void setKeyListeners() {
        try {
            prevIcon.setOnKeyListener(new TvSeriesKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new TvSeriesKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new TvSeriesKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new TvSeriesKeyListener(this, 3));
            nextIcon.setOnKeyListener(new TvSeriesKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Leaves infoGenre holding either a real genre or the no_information text. On the non-M3U path
    // a null vodInfo throws and infoGenre keeps its old value.
    public final void fillDefaultInfo() {
        try {
            if (isM3uSeries) {
                // The M3U path keeps any genre already found and replaces only blank, "null" or
                // "n/a" values. The other path always takes vodInfo.genres or the placeholder.
                if (infoGenre == null || infoGenre.equals("null") || infoGenre.isEmpty()
                        || infoGenre.equalsIgnoreCase("n/a")) {
                    infoGenre = getResources().getString(R.string.no_information);
                }
            } else {
                if (vodInfo.genres == null || vodInfo.genres.isEmpty()
                        || vodInfo.genres.equalsIgnoreCase("n/a")) {
                    infoGenre = getResources().getString(R.string.no_information);
                } else {
                    infoGenre = vodInfo.genres;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Enters or steps the speed-based rewind. It pauses playback, keeps the controls up and moves
    // playbackSpeed through 2, 4, 8, 16 and 32, then back to 2. The first press after any reset
    // resets the speed to 1x first, so switching over from fast forward starts again at 2x instead
    // of carrying on the forward speed. Leaving 1x also schedules rewindStopper 300 ms later.
    public final void startRewind() {
        try {
            if (rewindSpeedFresh) {
                resetPlaybackSpeed();
                rewindSpeedFresh = false;
            }
            // Pause failures are caught on their own so that the speed change below still happens.
            try {
                pausePlayer();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            keepControlsVisible = true;
            playbackSpeedImage.setBackgroundResource(R.drawable.backward_playback);
            if (playbackSpeed == speedNormal) {
                setPlaybackSpeed(speed2x);
                rewindActive = true;
                new Handler().postDelayed(rewindStopper, 300L);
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

    // Handles a click in the episode grid on the M3U path. It closes the episode dialog, restores
    // the season selection saved at start, builds the stream URL for the chosen episode, saves the
    // progress of the episode being left, and relaunches this activity for the new one. A dialog
    // error aborts the whole method. A position past the list changes only episodePosition.
    @Override
    public final void onItemClick(int position) {
        try {
            if (episodeDialog != null && episodeDialog.isShowing()) {
                episodeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (m3uEpisodeItems == null) {
            return;
        }
        try {
            if (!m3uEpisodeItems.isEmpty()) {
                episodePosition = position;
                Assertions.selectedSeasonIndex = savedSeasonIndex;
                if (position < m3uEpisodeItems.size()) {
                    // The URL has the form serverUrl/series/username/password/streamId.extension;
                    // for example, stream 812 with extension mkv ends in /812.mkv.
                    videoUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/"
                            + AppConstants.password + "/"
                            + ((Episode) m3uEpisodeItems.get(episodePosition)).streamId + "."
                            + ((Episode) m3uEpisodeItems.get(episodePosition)).extension;
                    // The old key must be set before saving so that the position is stored for the
                    // episode being left, not for the new one.
                    watchKey = orgName + seasonNameNumber + playingEpisode;
                    try {
                        saveWatchProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The new key uses currentSeasonNumber, the same season that is passed to
                    // startEpisodeActivity.
                    watchKey = orgName + currentSeasonNumber
                            + ((Episode) m3uEpisodeItems.get(episodePosition)).episodeNum;
                    startEpisodeActivity(currentSeasonNumber, naturalEpisodeAction);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forward counterpart of startRewind. It uses forwardSpeedFresh, the forward drawable and
    // fastForwardStopper, and steps through the same 2, 4, 8, 16, 32 cycle.
    public final void startFastForward() {
        try {
            if (forwardSpeedFresh) {
                resetPlaybackSpeed();
                forwardSpeedFresh = false;
            }
            try {
                pausePlayer();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            keepControlsVisible = true;
            playbackSpeedImage.setBackgroundResource(R.drawable.forward_playback);
            if (playbackSpeed == speedNormal) {
                setPlaybackSpeed(speed2x);
                fastForwardActive = true;
                new Handler().postDelayed(fastForwardStopper, 300L);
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

    // Records the speed and updates the indicator. At 1x it shows " x 1" and schedules PlayerTask
    // mode 1 after 1.5 seconds without showing the indicator. The five faster values set
    // atNormalSpeed to false and show the indicator. Any other value is stored in playbackSpeed
    // but leaves the label unchanged. Nothing happens while player is null.
    public final void setPlaybackSpeed(float speed) {
        if (player != null) {
            playbackSpeed = speed;
            if (speed == speedNormal) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new PlayerTask(this, 1), 1500L);
            } else {
                String label;
                if (speed == speed2x) {
                    atNormalSpeed = false;
                    label = " x 2";
                } else if (speed == speed4x) {
                    atNormalSpeed = false;
                    label = " x 4";
                } else if (speed == speed8x) {
                    atNormalSpeed = false;
                    label = " x 8";
                } else if (speed == speed16x) {
                    atNormalSpeed = false;
                    label = " x 16";
                } else {
                    if (speed != speed32x) {
                        return;
                    }
                    atNormalSpeed = false;
                    label = " x 32";
                }
                playbackSpeedText.setText(label);
                showSpeedIndicator();
            }
        }
    }

    // Opens EpisodeInfoDialog for the episode under the grid selection. The episode label is
    // episodeNum from m3uEpisodeItems or the name from episodeNames, and stays blank when nothing
    // is selected. The season label is "Season N" from AppConstants.seasonNumber on the M3U path
    // and the raw AppConstants.stalkerSeason string otherwise. A selection beyond the list throws,
    // and no dialog opens.
    public final void fetchTmdbDetails() {
        try {
            if (isM3uSeries) {
                String episodeName = "";
                if (episodeGrid != null && episodeGrid.getSelectedPosition() != -1) {
                    if (m3uEpisodeItems != null && !m3uEpisodeItems.isEmpty()
                            && m3uEpisodeItems.get(episodeGrid.getSelectedPosition()) != null
                            && ((Episode) m3uEpisodeItems.get(episodeGrid.getSelectedPosition())).episodeNum != null) {
                        episodeName = ((Episode) m3uEpisodeItems.get(episodeGrid.getSelectedPosition())).episodeNum;
                    }
                }
                new EpisodeInfoDialog().showInfo(this, playAllowed, mediaType, languageCode, episodeName,
                        "Season " + AppConstants.seasonNumber);
            } else {
                String episodeName = "";
                if (episodeGrid != null && episodeGrid.getSelectedPosition() != -1 && episodeNames != null
                        && !episodeNames.isEmpty() && episodeNames.get(episodeGrid.getSelectedPosition()) != null) {
                    episodeName = (String) episodeNames.get(episodeGrid.getSelectedPosition());
                }
                new EpisodeInfoDialog().showInfo(this, playAllowed, mediaType, languageCode, episodeName,
                        "" + AppConstants.stalkerSeason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Full-screen dialog offered at the end of an episode, with Next and Watch again buttons.
    // foundNext and isSeries go to DialogNextListener, which decides what Next does. The TV layout
    // is used when AppConstants.isTv. The background, sizing and show steps each have their own
    // catch, so a failure in one still lets the others run.
    public final void showEpisodeEndDialog(ExoTvSeriesPlayerActivity context, boolean isSeries, boolean foundNext) {
        try {
            Dialog dialog = new Dialog(context);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = LayoutInflater.from(context).inflate(R.layout.episode_end_player_dialog_tv, null);
            } else {
                dialogView = LayoutInflater.from(context).inflate(R.layout.episode_end_player_dialog, null);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button dialogNext = dialogView.findViewById(R.id.dialog_next);
            Button dialogWatchAgain = dialogView.findViewById(R.id.dialog_watch_again);
            dialog.setCancelable(true);
            dialogNext.setOnClickListener(new DialogNextListener(this, dialog, foundNext, isSeries, 0));
            dialogWatchAgain.setOnClickListener(new TvSeriesDialogClickListener(this, dialog, 2));
            try {
                // Multiplying by 1 keeps the full display size, so the dialog covers the whole
                // screen.
                int dialogWidth = context.getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = context.getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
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

    // Shows the speed icon and label. onKeyDown checks the icon's visibility to decide that Back
    // should end speed seek.
    public final void showSpeedIndicator() {
        try {
            playbackSpeedImage.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Exit confirmation used by the Back and Stop keys and the movie_back button. Its buttons pass
    // modes 0 and 1 to TvSeriesDialogClickListener, and it is sized to the whole display like the
    // episode-end dialog.
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog, null);
            }
            Button dialogExitButton = dialogView.findViewById(R.id.exit_ok_button);
            Button dialogCancelButton = dialogView.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialogExitButton.setOnClickListener(new TvSeriesDialogClickListener(this, dialog, 0));
            dialogCancelButton.setOnClickListener(new TvSeriesDialogClickListener(this, dialog, 1));
            try {
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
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

    // Takes the second space-separated word of the season name as the season number, so "Season 3"
    // requests season 3 of tmdbId in languageCode. A name with no space throws on parts[1], the
    // exception is caught, and no request is made.
    public final void fetchSeasonEpisodes(String seasonName) {
        try {
            String[] parts = seasonName.split(" ");
            String serverUrl = AppConstants.serverUrl;
            fetchEpisodesDetail("https://media-info.example/mdb/api/v3/media/" + mediaType + "/" + tmdbId
                    + "/season/" + parts[1] + "?iso_code=" + languageCode, seasonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On the M3U path only, copies the genre, year, actor and director extras into the m-fields.
    // startEpisodeActivity sends them on again, so they survive each relaunch. Missing keys keep
    // the empty defaults.
    public final void loadMovieExtras() {
        try {
            if (isM3uSeries) {
                if (getIntent().getExtras().containsKey("mGenre")) {
                    mGenre = getIntent().getExtras().getString("mGenre");
                }
                if (getIntent().getExtras().containsKey("mYear")) {
                    mYear = getIntent().getExtras().getString("mYear");
                }
                if (getIntent().getExtras().containsKey("mActor")) {
                    mActor = getIntent().getExtras().getString("mActor");
                }
                if (getIntent().getExtras().containsKey("mDirector")) {
                    mDirector = getIntent().getExtras().getString("mDirector");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the control bar or extends its timeout. If the bar is already up and playback is
    // paused, it is pinned through keepControlsVisible and no timer runs. If it is up with a
    // running timer, only controlsShownTime moves forward. Otherwise the hide timer starts:
    // controlsHider is posted after 200 ms and the bar becomes visible.
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            if (player != null && !player.getPlayWhenReady()) {
                keepControlsVisible = true;
                return;
            }
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsTimerRunning) {
            controlsShownTime = SystemClock.uptimeMillis();
        } else {
            keepControlsVisible = false;
            controlsTimerRunning = true;
            new Handler().postDelayed(controlsHider, 200L);
            controlsShownTime = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    // Applies a track choice to one renderer. -1 clears that renderer's overrides, so selection
    // goes back to automatic. Any other index sets an override built from that index with track 0
    // of the given group.
    public final void selectTrack(int trackIndex, TrackGroup2 group, int rendererIndex) {
        if (trackIndex == -1) {
            trackSelector.setParameters(trackSelector.buildUpon().clearOverrides(rendererIndex));
        } else {
            ConfigOption override = new ConfigOption(trackIndex, 0, new int[]{0});
            trackSelector.setParameters(trackSelector.buildUpon().setOverride(rendererIndex, group, override));
        }
    }

    // Despite its name, this installs an SSL socket factory whose trust manager is the first
    // X509TrustManager from the platform's default TrustManagerFactory. That factory is
    // initialised with a null KeyStore, which in Java means the system's default trust anchors. If
    // the factory offers no X509TrustManager, the builder is left unchanged. preparePlayback calls
    // it only for https URIs.
    public final void applyTrustAllSsl(HttpClientBuilder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Update-or-insert of the last watched season and episode for a series name: updates when
    // m3uHistoryDb already has the series, inserts otherwise. A null database skips the write.
    public final void saveSeriesTiming(String seriesName, String season, String episode) {
        try {
            if (m3uHistoryDb != null) {
                if (m3uHistoryDb.hasSeries(seriesName)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + seriesName + " " + season + " " + episode);
                    m3uHistoryDb.updateSeriesEpisode(seriesName, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + seriesName + " " + season + " " + episode);
                    m3uHistoryDb.insertSeriesEpisode(seriesName, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The same update-or-insert against stalkerHistoryDb, used on the cmd-based path.
    public final void saveVodTiming(String seriesName, String season, String episode) {
        try {
            if (stalkerHistoryDb != null) {
                if (stalkerHistoryDb.hasSeries(seriesName)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + seriesName + " " + season + " " + episode);
                    stalkerHistoryDb.updateSeriesEpisode(seriesName, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + seriesName + " " + season + " " + episode);
                    stalkerHistoryDb.insertSeriesEpisode(seriesName, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remote-key rewind by a fixed or accelerating number of seconds. It ends any speed-based
    // seek, shows the controls, subtracts the step from backwardSeconds, and shows the target on
    // the overlay, progress bar and time texts. Like fastForward, it does not seek the player
    // itself. Example: at 300000 ms with interval 3 (30 seconds), two presses give backwardSeconds
    // -60 and a target of 240000 ms.
    public final void rewind() {
        try {
            lastSeekBackward = true;
            forwardSeconds = 0;
            // On a direction change, the start point becomes the pending forward target if a
            // forward seek is still active, otherwise the current position. Repeated rewinds keep
            // the same start and only grow backwardSeconds.
            if (lastSeekForward) {
                if (isSeekingForward) {
                    seekStartPosition = forwardTargetPosition;
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in if "
                            + TimeFormatter.formatTime(seekStartPosition));
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                    seekStartPosition = player.getCurrentPosition();
                }
                lastSeekForward = false;
            }
            isSeekingForward = false;
            isSeekingBackward = true;
            fastForwardActive = false;
            rewindActive = false;
            showControls();
            if (jumpIntervalPosition == 0) {
                // Automatic interval: repeated presses in quick succession jump further
                if (SystemClock.elapsedRealtime() - lastSeekTime < seekAccelerationWindow) {
                    // Tiers depend on the presses already counted in this run: 0–5 give 10 s, 6–10
                    // give 30 s (5 is caught by the first test), 11–20 give 60 s, and more give
                    // 120 s. For example, the seventh quick press sees a count of 6 and jumps 30
                    // seconds.
                    if (seekPressCount >= 0 && seekPressCount <= 5) {
                        backwardStep = 10;
                    } else if (seekPressCount >= 5 && seekPressCount <= 10) {
                        backwardStep = 30;
                    } else if (seekPressCount > 10 && seekPressCount <= 20) {
                        backwardStep = 60;
                    } else {
                        backwardStep = 120;
                    }
                } else {
                    // A gap longer than the window starts a new run at 10 seconds; the count is
                    // reset here and then incremented to 1.
                    backwardStep = 10;
                    seekPressCount = 0;
                }
                seekPressCount++;
                lastSeekTime = SystemClock.elapsedRealtime();
            } else if (jumpIntervalPosition == 1) {
                backwardStep = 5;
            } else if (jumpIntervalPosition == 2) {
                backwardStep = 10;
            } else if (jumpIntervalPosition == 3) {
                backwardStep = 30;
            } else if (jumpIntervalPosition == 4) {
                backwardStep = 60;
            } else if (jumpIntervalPosition == 5) {
                backwardStep = 180;
            } else if (jumpIntervalPosition == 6) {
                backwardStep = 300;
            } else if (jumpIntervalPosition == 7) {
                backwardStep = 600;
            }

            // The same two overlay branches as fastForward: refresh the timestamp if the overlay
            // is visible, otherwise schedule the hider and show the overlay.
            if (seekOverlay.getVisibility() == View.VISIBLE) {
                seekOverlayTime = SystemClock.uptimeMillis();
                backwardSeconds -= backwardStep;
                long target = seekStartPosition + (backwardSeconds * 1000);
                backwardTargetPosition = target;
                // Targets at or before 0 are shown as the start of the video, while
                // backwardTargetPosition keeps the negative value.
                if (target <= 0L) {
                    seekText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0L);
                    startDurationText.setText("00:00:00");
                    endDurationText.setText("-00:00:00");
                } else {
                    seekText.setText(TimeFormatter.formatTime(target) + " / "
                            + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(target);
                    startDurationText.setText(TimeFormatter.formatTime(target));
                    endDurationText.setText("-" + TimeFormatter.formatTime(player.getDuration() - target));
                }
            } else {
                seekOverlayTimerRunning = false;
                new Handler().postDelayed(seekOverlayHider, 100L);
                seekOverlayTime = SystemClock.uptimeMillis();
                seekOverlay.setVisibility(View.VISIBLE);
                backwardSeconds -= backwardStep;
                long target = seekStartPosition + (backwardSeconds * 1000);
                backwardTargetPosition = target;
                if (target <= 0L) {
                    seekText.setText("0:00 / " + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(0L);
                    startDurationText.setText("00:00:00");
                    endDurationText.setText("-00:00:00");
                } else {
                    seekText.setText(TimeFormatter.formatTime(target) + " / "
                            + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(target);
                    startDurationText.setText(TimeFormatter.formatTime(target));
                    endDurationText.setText("-" + TimeFormatter.formatTime(player.getDuration() - target));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides loadingGif, but only once an episode dialog exists. Both adapter builders call it
    // first.
    public final void hideLoading() {
        try {
            if (episodeDialog != null) {
                if (loadingGif != null) {
                    loadingGif.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Case-insensitive substring test against a fixed list of words. A null text throws inside the
    // try, and the method returns false. Because matching is by substring, a category such as
    // "Adult Animation" also counts.
    public final boolean containsAdultKeyword(String text) {
        try {
            text = text.toLowerCase();
            return text.contains("adults")
                    || text.contains("adult")
                    || text.contains("xxx")
                    || text.contains("18+")
                    || text.contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Finds the saved selectedScreenSize (default "Fit To Screen") among screenSizeItems and
    // applies it. Each item's start is mapped to its saved label. The matching position is used
    // directly as the AspectRatioFrameLayout resize mode, which lines up because screenModes holds
    // 0 to 4 in the order FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM. For example, a saved "Fill
    // The Screen" gives mode 3. With no match, every item ends with current 0, the view stays FIT,
    // and screenSizeIndex is left unchanged.
    public final void restoreScreenSize() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ScreenSizesPref", MODE_PRIVATE);
        int pos = 0;
        IndexPointer item;
        while (true) {
            if (pos >= screenSizeItems.size()) {
                return;
            }
            item = (IndexPointer) screenSizeItems.get(pos);
            int mode = item.start;
            String screenSize = mode == 0 ? "Fit To Screen"
                    : mode == 1 ? "Fixed Width"
                    : mode == 2 ? "Fixed Height"
                    : mode == 3 ? "Fill The Screen"
                    : mode == 4 ? "Zoom The Screen" : "";
            if (screenSize.equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                break;
            }
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            item.current = 0;
            pos++;
        }
        playerView.setResizeMode(pos);
        item.current = pos;
        for (int j = 0; j < screenSizeItems.size(); j++) {
            IndexPointer other = (IndexPointer) screenSizeItems.get(j);
            // The chosen item keeps its position in current, and every other item gets -1.
            if (j != pos) {
                other.current = -1;
            }
        }
        screenSizeIndex = pos;
    }

    // Takes the five transport buttons out of focus traversal. Both D-pad jump handlers call it
    // before seeking.
    public final void disableButtonFocus() {
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the metadata search for the series title after resetting title, year, rating and
    // genre. The URL is the given base plus the source's tmdbId, the language, the year and the
    // URL-encoded title; the year is left empty when it reads "No Information". For example, the
    // title "Dark Matter" is sent as q=Dark+Matter. A category that contains an adult keyword
    // skips the request and fills placeholders through updateInfoText. Replies go to the two
    // TvSeriesCallback instances with modes 6 and 7.
    public final void searchTmdbByTitle(String url, String title) {
        try {
            String year = "";
            infoTitle = "";
            infoYear = "";
            infoRating = "";
            infoGenre = "";
            if (isM3uSeries) {
                SeriesItem2 series = ContentStore.currentSeries;
                // On the M3U path with no current series, the URL stays as the bare base and the
                // request is still sent.
                if (series != null) {
                    if (series.categoryName != null && containsAdultKeyword(series.categoryName)) {
                        updateInfoText();
                        return;
                    }
                    try {
                        if (!ContentStore.currentSeries.releaseDate.equals("No Information")) {
                            year = ContentStore.currentSeries.releaseDate;
                        }
                        // If encoding through StandardCharsets fails, the same URL is rebuilt with
                        // the "UTF-8" charset name. If the outer step fails, for example on a null
                        // release date, the raw title is appended unencoded.
                        try {
                            url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year="
                                    + year + "&q=" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                        } catch (Exception e) {
                            url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year="
                                    + year + "&q=" + URLEncoder.encode(title, "UTF-8");
                        }
                    } catch (Exception e) {
                        url = url + title;
                        e.printStackTrace();
                    }
                }
            } else {
                if (vodInfo.category != null && containsAdultKeyword(vodInfo.category)) {
                    updateInfoText();
                    return;
                }
                try {
                    if (!vodInfo.year.equals("No Information")) {
                        year = vodInfo.year;
                    }
                    try {
                        url = url + vodInfo.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + vodInfo.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                } catch (Exception e) {
                    url = url + title;
                    e.printStackTrace();
                }
            }
            // The queue is created lazily and shared with searchMovieOnTmdb and the language
            // request in onCreate.
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            Request3 request = new HeaderRequest(url, new TvSeriesCallback(this, 6), new TvSeriesCallback(this, 7), 2);
            request.retryPolicy = new RetryPolicy(5000, 0);
            // Responses are not cached, so every launch asks again.
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or queuing the request falls back to placeholder info.
            updateInfoText();
        }
    }

    // Requests the episode details of one season. Unlike the searches, it builds a fresh request
    // queue on every call. ResponseDispatcher mode 15 receives the season name together with the
    // response, and TvSeriesCallback mode 3 is the second listener. If queuing fails, it falls
    // back to loadContent so the episode grid is still built without details.
    public final void fetchEpisodesDetail(String url, String seasonName) {
        try {
            RequestQueue queue = Assertions.newRequestQueue(this);
            Request3 request = new HeaderRequest(url, new ResponseDispatcher(this, seasonName, 15),
                    new TvSeriesCallback(this, 3), 1);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            loadContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    // DetailsListener callback that opens the info dialog for the episode currently selected in
    // the grid.
    @Override
    public final void onDetailsReady() {
        try {
            fetchTmdbDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Variant of searchTmdbByTitle with no adult check and no field reset; it sends to
    // TvSeriesCallback modes 1 and 2. If building the URL fails, the raw title is appended
    // instead. If even that fails, or queuing fails, the grid is built through loadNonTmdbContent.
    public final void searchMovieOnTmdb(String url, String title) {
        try {
            String year = "";
            if (isM3uSeries) {
                SeriesItem2 series = ContentStore.currentSeries;
                if (series != null) {
                    // Here a null releaseDate throws straight to the outer catch, which appends
                    // the raw title to the URL built so far.
                    if (!series.releaseDate.equals("No Information")) {
                        year = ContentStore.currentSeries.releaseDate;
                    }
                    try {
                        url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year="
                                + year + "&q=" + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + ContentStore.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year="
                                + year + "&q=" + URLEncoder.encode(title, "UTF-8");
                    }
                }
            } else {
                if (vodInfo != null) {
                    if (!vodInfo.year.equals("No Information")) {
                        year = vodInfo.year;
                    }
                    try {
                        url = url + vodInfo.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + vodInfo.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(title, "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            try {
                url = url + title;
                e.printStackTrace();
            } catch (Exception e2) {
                loadNonTmdbContent("outer catch");
                e2.printStackTrace();
                return;
            }
        }
        try {
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            HeaderRequest request = new HeaderRequest(url, new TvSeriesCallback(this, 1), new TvSeriesCallback(this, 2), 0);
            requestQueue.add(request);
        } catch (Exception e) {
            loadNonTmdbContent("outer catch");
            e.printStackTrace();
        }
    }

    @Override
    public final void onAction() {
    }

    // Remote-key forward jump that mirrors rewind: it adds forwardStep to forwardSeconds and shows
    // seekStartPosition + forwardSeconds × 1000 ms. Example: from 600000 ms with the automatic
    // interval, three quick presses of 10 seconds give a target of 630000 ms. Targets within the
    // duration return early; later ones are clamped on screen to the duration with -00:00:00
    // remaining. The player itself is not seeked here.
    public final void fastForward() {
        try {
            lastSeekForward = true;
            backwardSeconds = 0;
            // The first forward press after a rewind re-anchors the start. So does the very first
            // press, since lastSeekBackward starts true.
            if (lastSeekBackward) {
                if (isSeekingBackward) {
                    seekStartPosition = backwardTargetPosition;
                    Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekStartPosition = player.getCurrentPosition();
                    Log.d("ExoTvSeriesPlayerActivi", "forwardThePlaybackSpeedPlease: else");
                }
                lastSeekBackward = false;
            }
            isSeekingForward = true;
            isSeekingBackward = false;
            fastForwardActive = false;
            rewindActive = false;
            showControls();
            if (jumpIntervalPosition == 0) {
                // Automatic interval: repeated presses in quick succession jump further
                if (SystemClock.elapsedRealtime() - lastSeekTime < seekAccelerationWindow) {
                    if (seekPressCount >= 0 && seekPressCount <= 5) {
                        forwardStep = 10;
                    } else if (seekPressCount >= 5 && seekPressCount <= 10) {
                        forwardStep = 30;
                    } else if (seekPressCount > 10 && seekPressCount <= 20) {
                        forwardStep = 60;
                    } else {
                        forwardStep = 120;
                    }
                } else {
                    forwardStep = 10;
                    seekPressCount = 0;
                }
                seekPressCount++;
                lastSeekTime = SystemClock.elapsedRealtime();
            } else if (jumpIntervalPosition == 1) {
                // Fixed intervals come from the Jump_Interval_Position preference. A value above 7
                // keeps whatever step was set before.
                forwardStep = 5;
            } else if (jumpIntervalPosition == 2) {
                forwardStep = 10;
            } else if (jumpIntervalPosition == 3) {
                forwardStep = 30;
            } else if (jumpIntervalPosition == 4) {
                forwardStep = 60;
            } else if (jumpIntervalPosition == 5) {
                forwardStep = 180;
            } else if (jumpIntervalPosition == 6) {
                forwardStep = 300;
            } else if (jumpIntervalPosition == 7) {
                forwardStep = 600;
            }

            if (seekOverlay.getVisibility() == View.VISIBLE) {
                seekOverlayTime = SystemClock.uptimeMillis();
                forwardSeconds += forwardStep;
                long target = seekStartPosition + (forwardSeconds * 1000);
                forwardTargetPosition = target;
                // The early return leaves the code below for the past-the-end case only.
                if (target <= player.getDuration()) {
                    seekText.setText(TimeFormatter.formatTime(target) + " / "
                            + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(target);
                    startDurationText.setText(TimeFormatter.formatTime(target));
                    endDurationText.setText("-" + TimeFormatter.formatTime(player.getDuration() - target));
                    return;
                }
                seekText.setText(TimeFormatter.formatTime(player.getDuration()) + " / "
                        + TimeFormatter.formatTime(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startDurationText.setText(TimeFormatter.formatTime(player.getDuration()));
            } else {
                seekOverlayTimerRunning = false;
                new Handler().postDelayed(seekOverlayHider, 100L);
                seekOverlayTime = SystemClock.uptimeMillis();
                seekOverlay.setVisibility(View.VISIBLE);
                forwardSeconds += forwardStep;
                long target = seekStartPosition + (forwardSeconds * 1000);
                forwardTargetPosition = target;
                if (target <= player.getDuration()) {
                    seekText.setText(TimeFormatter.formatTime(target) + " / "
                            + TimeFormatter.formatTime(player.getDuration()));
                    progressBar.setPosition(target);
                    startDurationText.setText(TimeFormatter.formatTime(target));
                    endDurationText.setText("-" + TimeFormatter.formatTime(player.getDuration() - target));
                    return;
                }
                seekText.setText(TimeFormatter.formatTime(player.getDuration()) + " / "
                        + TimeFormatter.formatTime(player.getDuration()));
                progressBar.setPosition(player.getDuration());
                startDurationText.setText(TimeFormatter.formatTime(player.getDuration()));
            }
            // Shared tail of both overlay branches when the target passed the end.
            endDurationText.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles a click in the episode grid on the cmd-based path. After closing the dialog, it
    // requires a non-empty cmd and episode list. It then stores the position in the static
    // StalkerTvSeriesDetailActivity indices before the bounds check, and saves progress under the
    // old key. Finally it starts FetchEpisodeTask with cmdCopy and the chosen episode name for
    // currentStalkerSeason.
    @Override
    public final void onIndexSelected(int position) {
        try {
            if (episodeDialog != null && episodeDialog.isShowing()) {
                episodeDialog.dismiss();
            }
            if ((cmd.isEmpty() || cmd == null) && episodeNames.isEmpty()) {
                return;
            }
            if (cmd == null || cmd.isEmpty()) {
                return;
            }
            if (episodeNames == null || episodeNames.isEmpty()) {
                return;
            }
            episodePosition = position;
            StalkerTvSeriesDetailActivity.episodeIndex = position;
            StalkerTvSeriesDetailActivity.seasonIndex = savedSeasonIndex;
            if (position >= episodeNames.size()) {
                return;
            }
            watchKey = orgName + stalkerSeasonNumber + playingEpisode;
            try {
                saveWatchProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new key is series name + season string + episode name, the same form that
            // nextEpisode builds.
            watchKey = orgName + currentStalkerSeason + (String) episodeNames.get(episodePosition);
            new FetchEpisodeTask(this, naturalEpisodeAction, currentStalkerSeason, episodeNames, 0)
                    .execute(new String[]{cmdCopy, (String) episodeNames.get(episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the navigation extras into fields and mirrors the season into AppConstants statics,
    // which fetchTmdbDetails reads. It must run before populateSeasons and the playingEpisode
    // lookup in onCreate, because both depend on isM3uSeries, seasonNameNumber and the episode
    // lists. Missing keys keep the field defaults. A null extras bundle throws on the first check,
    // and nothing is read.
    public final void readIntentExtras() {
        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                cmd = getIntent().getExtras().getString("cmd");
                cmdCopy = getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                episodePosition = getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                seasonNameNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                currentSeasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                AppConstants.seasonNumber = currentSeasonNumber;
            }
            if (getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                stalkerSeasonNumber = getIntent().getExtras().getString("stalkerSeasonNumber");
                currentStalkerSeason = getIntent().getExtras().getString("stalkerSeasonNumber");
                AppConstants.stalkerSeason = currentStalkerSeason;
            }
            if (getIntent().getExtras().containsKey("series")) {
                seriesEpisodes = getIntent().getExtras().getStringArrayList("series");
                episodeNames = getIntent().getExtras().getStringArrayList("series");
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
            }
            if (getIntent().getExtras().containsKey("series_stream_id")) {
                seriesStreamId = getIntent().getExtras().getString("series_stream_id");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEpisodeLongPressed() {
    }

    // Fills the M3U episode and season vectors from ContentStore.handlersById, whose keys are
    // season numbers. Both episode vectors receive the same Episode objects of the playing season.
    // m3uSeasons receives one M3uItem per key, carrying that holder's selectedIndex. If the
    // playing season has no holder, the episode vectors stay empty after clearing and the previous
    // season list is kept.
    public final void populateSeasons() {
        try {
            if (!isM3uSeries) {
                return;
            }
            m3uEpisodes.clear();
            m3uEpisodeItems.clear();
            IndexedItemHolder season = (IndexedItemHolder) ContentStore.handlersById.get(seasonNameNumber);
            for (int i = 0; i < season.items.size(); i++) {
                m3uEpisodes.add((Episode) season.items.get(i));
                m3uEpisodeItems.add((Episode) season.items.get(i));
            }
            m3uSeasons.clear();
            for (Integer key : (Set<Integer>) ContentStore.handlersById.keySet()) {
                int seasonKey = key;
                m3uSeasons.add(new M3uItem(seasonKey,
                        ((IndexedItemHolder) ContentStore.handlersById.get(Integer.valueOf(seasonKey))).selectedIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onFavouriteRequested() {
    }

    public final void hideSpeedIndicator() {
        try {
            playbackSpeedImage.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a new ScreenPlayer from a PlayerBuilder with a fresh track selector and load control.
    // The builder may build only once: buildCalled is checked, then set, before the player is
    // constructed. The view starts in FIT mode, the player is prepared before any media source is
    // set, and PlayerStateHandler mode 4 is added as its listener.
    public final void initPlayer() {
        Base64Alphabets selectionFactory = new Base64Alphabets();
        trackSelector = new PlayerEventListener6(this, selectionFactory);
        Callback3 loadControl = new Callback3();
        PlayerConfig renderersConfig = new PlayerConfig(this);
        renderersConfig.extensionMode = 2;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, renderersConfig);
        PlayerEventListener6 selector = trackSelector;
        playerBuilder.trackSelectorSupplier = CodeModeTable.createRequestFromConfig(!playerBuilder.buildCalled, selector, 0, selector);
        playerBuilder.loadControlSupplier = CodeModeTable.createRequest(!playerBuilder.buildCalled, 1, loadControl);
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        player = new ScreenPlayer(playerBuilder);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.prepare();
        player.addListener(new PlayerStateHandler(this, 4));
    }

    // Creates one IndexPointer per entry of screenModes in the same order, so each list position
    // equals its resize mode.
    public final void buildScreenSizeList() {
        try {
            screenSizeItems.clear();
            for (int i = 0; i < screenModes.size(); i++) {
                screenSizeItems.add(new IndexPointer(((Integer) screenModes.get(i)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the episode grid adapter without episode details. It hides the loading animation,
    // clears episodeDetails, and creates an EpisodeAdapter4 for M3U or an EpisodesAdapter2
    // otherwise, using the series logo. If hiding or logging throws, no adapter is built.
    public final void loadContent(String error) {
        try {
            hideLoading();
            Log.d("ExoTvSeriesPlayerActivi", "loadDefaultContentPlease: ".concat(error));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            episodeDetails.clear();
            // A null or empty logo URL is passed on as an empty string.
            String logo = logoUrl != null && !logoUrl.isEmpty() ? logoUrl : "";
            episodeLogo = logo;
            RecyclerAdapter2 adapter;
            if (isM3uSeries) {
                EpisodeAdapter4 m3uAdapter = new EpisodeAdapter4(this, m3uEpisodeItems, this, logo, this,
                        episodePosition, seasonNameNumber, orgName, this, this, episodeDetails, this);
                adapter = m3uAdapter;
                m3uEpisodesAdapter = m3uAdapter;
            } else {
                EpisodesAdapter2 stalkerAdapter = new EpisodesAdapter2(this, episodeNames, this, logo, this,
                        episodePosition, stalkerSeasonNumber, orgName, this, this, episodeDetails, this);
                adapter = stalkerAdapter;
                stalkerEpisodesAdapter = stalkerAdapter;
            }
            episodeGrid.setAdapter(adapter);
            if (focusCurrentEpisode) {
                episodeGrid.setSelectedPositionSmooth(episodePosition);
                episodeGrid.requestFocus();
            } else {
                episodeGrid.setSelectedPositionSmooth(0);
            }
            focusCurrentEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The same adapter build as loadContent, reached when searchMovieOnTmdb fails; only the log
    // text differs.
    public final void loadNonTmdbContent(String error) {
        try {
            hideLoading();
            Log.d("ExoTvSeriesPlayerActivi", "loadNonTmdbContent: ".concat(error));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            episodeDetails.clear();
            String logo = logoUrl != null && !logoUrl.isEmpty() ? logoUrl : "";
            episodeLogo = logo;
            RecyclerAdapter2 adapter;
            if (isM3uSeries) {
                EpisodeAdapter4 m3uAdapter = new EpisodeAdapter4(this, m3uEpisodeItems, this, logo, this,
                        episodePosition, seasonNameNumber, orgName, this, this, episodeDetails, this);
                adapter = m3uAdapter;
                m3uEpisodesAdapter = m3uAdapter;
            } else {
                EpisodesAdapter2 stalkerAdapter = new EpisodesAdapter2(this, episodeNames, this, logo, this,
                        episodePosition, stalkerSeasonNumber, orgName, this, this, episodeDetails, this);
                adapter = stalkerAdapter;
                stalkerEpisodesAdapter = stalkerAdapter;
            }
            episodeGrid.setAdapter(adapter);
            if (focusCurrentEpisode) {
                episodeGrid.setSelectedPositionSmooth(episodePosition);
                episodeGrid.requestFocus();
            } else {
                episodeGrid.setSelectedPositionSmooth(0);
            }
            focusCurrentEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Binds the season list. M3U seasons are sorted with MenuItemComparator mode 0 and selected at
    // Assertions.selectedSeasonIndex. The other path shows ChannelRegistry.tagList at the static
    // seasonIndex. Select and click events go to dispatchers with mode 3, focus goes to
    // PlayerFocusListener 1, and keys go to TvSeriesKeyListener 5.
    public final void setupSeasonList() {
        try {
            if (isM3uSeries) {
                Collections.sort(m3uSeasons, new MenuItemComparator(0));
                m3uSeasonsAdapter = new ItemListAdapter(this, m3uSeasons, 17, 0);
                seasonListView.setAdapter(m3uSeasonsAdapter);
                seasonListView.setSelection(Assertions.selectedSeasonIndex);
            } else {
                stalkerSeasonsAdapter = new ItemListAdapter(this, ChannelRegistry.tagList, 18, 0);
                seasonListView.setAdapter(stalkerSeasonsAdapter);
                seasonListView.setSelection(StalkerTvSeriesDetailActivity.seasonIndex);
            }
            seasonListView.setOnItemSelectedListener(new ItemSelectDispatcher(3, this));
            seasonListView.setOnItemClickListener(new ItemClickDispatcher(3, this));
            seasonListView.setOnFocusChangeListener(new PlayerFocusListener(this, 1));
            seasonListView.setOnKeyListener(new TvSeriesKeyListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flips the favourite state, using favouriteLabel as the state. When the label reads add_fav
    // the series is added and the label becomes remove_fav; otherwise it is removed. M3U
    // favourites are keyed by playlistKey + seriesStreamId in ApiClient. The other path stores
    // vodInfo in favouriteDb under playlistKey and refuses censored categories with a toast. A
    // missing helper, vodInfo or vodCategory makes it a no-op, and a null label throws and is
    // caught.
    public final void toggleFavourite() {
        try {
            if (isM3uSeries) {
                if (favouriteHelper == null) {
                    return;
                }
                if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    favouriteHelper.addSeriesFavourite(AppConstants.playlistKey + seriesStreamId);
                    Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                } else {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    favouriteHelper.removeSeriesFavourite(AppConstants.playlistKey + seriesStreamId);
                    Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                }
            } else {
                if (vodInfo == null) {
                    return;
                }
                if (vodCategory == null) {
                    return;
                }
                if (vodCategory.censored == 1) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    try {
                        // The label changes only when the database exists, which keeps it in step
                        // with what is stored.
                        if (favouriteDb != null) {
                            favouriteLabel = getResources().getString(R.string.add_fav);
                            favouriteDb.deleteFavorite(vodInfo, AppConstants.playlistKey);
                            Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (favouriteDb == null) {
                    return;
                }
                favouriteLabel = getResources().getString(R.string.remove_fav);
                favouriteDb.insertVod(vodInfo, AppConstants.playlistKey);
                Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void notifyDone() {
    }

    // D-pad right. With the controls hidden, it jumps forward at once. With the controls showing,
    // it jumps only when seekWithControls is set; otherwise it just keeps the controls up. The
    // first jump also swaps the forward and backward icon drawables, once.
    public final void onRightPressed() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (forwardIconsPending) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardIconsPending = false;
                }
                disableButtonFocus();
            } else {
                if (!seekWithControls) {
                    showControls();
                    return;
                }
                if (forwardIconsPending) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardIconsPending = false;
                }
                disableButtonFocus();
            }
            fastForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // D-pad left, the mirror of onRightPressed: it ends in rewind and swaps the icons the other
    // way round on the first jump.
    public final void onLeftPressed() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (backwardIconsPending) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconsPending = false;
                }
                disableButtonFocus();
            } else {
                if (!seekWithControls) {
                    showControls();
                    return;
                }
                if (backwardIconsPending) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconsPending = false;
                }
                disableButtonFocus();
            }
            rewind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pauses only while playing, then shows the play icon and pins the controls. With a null
    // player it does nothing.
    public final void pausePlayer() {
        try {
            if (player != null && player.getPlayWhenReady()) {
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

    // Always resets any speed-based seek first, then flips playWhenReady. Pausing pins the
    // controls and marks the hide timer as stopped. Resuming clears controlsTimerRunning before
    // calling showControls, so that call takes its restart branch and schedules a fresh hide.
    public final void togglePlayPause() {
        try {
            resetPlaybackSpeed();
            if (player != null) {
                if (player.getPlayWhenReady()) {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        playPauseIcon.requestFocus();
                        try {
                            keepControlsVisible = true;
                            controlsTimerRunning = false;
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
                            controlsTimerRunning = false;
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

    // Routes the transport and menu buttons. next_icon and playNextBtn share the next-episode
    // path, which splits by source type.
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
                        if (isM3uSeries) {
                            nextEpisodeInList(nextEpisodeAction);
                        } else {
                            nextEpisode(nextEpisodeAction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    previousEpisode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets up the player screen in a fixed order: layout and language; preferences and window
    // flags; views and D-pad focus links; state defaults; intent extras; the favourite label;
    // screen size snapping; subtitle style; the clock; episode lists; and finally playback, the
    // progress timer and the metadata search. readIntentExtras runs before populateSeasons and the
    // playingEpisode lookup because both need isM3uSeries, seasonNameNumber and episodePosition
    // from the extras.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        setContentView(AppConstants.isTv ? R.layout.activity_exo_new_series_player_tv
                : R.layout.activity_exo_tv_series_player);
        boolean languageFound = false;
        try {
            // The language comes from the f2languagepref preferences. When none is stored, a
            // remote lookup is queued, and its two TvSeriesCallback instances (modes 4 and 5)
            // receive the result.
            String language = getSharedPreferences("f2languagepref", MODE_PRIVATE).getString("f2languageis", "");
            if (language != null && !language.isEmpty()) {
                languageCode = language;
                languageFound = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languageFound) {
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }
                Request3 request = new Request3(0, "https://media-info.example/mdb/api/ip-info?mac=" + macAddress,
                        new TvSeriesCallback(this, 4), new TvSeriesCallback(this, 5));
                request.retryPolicy = new RetryPolicy(8000, 1);
                request.shouldCache = false;
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            menuOptions = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptions = (LinearLayout) findViewById(R.id.info_options_1);
            ImageView mIconIv = findViewById(R.id.m_icon_iv);
            TextView mOptionsTv = findViewById(R.id.m_options_tv);
            ImageView iIconIv = findViewById(R.id.i_icon_iv);
            TextView iInfoTv = findViewById(R.id.i_info_tv);
            menuOptions.setOnClickListener(new ExoTvSeriesClickListener(this, 1));
            infoOptions.setOnClickListener(new ExoTvSeriesClickListener(this, 2));
            menuOptions.setOnFocusChangeListener(new FocusColorListener3(mIconIv, mOptionsTv, 0));
            infoOptions.setOnFocusChangeListener(new FocusColorListener3(iIconIv, iInfoTv, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tracksPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        // Jump interval choice from 0 to 7 (see fastForward); 0 means the accelerating automatic
        // step.
        jumpIntervalPosition = tracksPrefs.getInt("Jump_Interval_Position", 0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        timeFormatter = new TimeFormatter(8);

        try {
            String[] macAddresses = NetworkUtils.getMacAddresses(this);
            // Colons in the first address become spaces. An empty array throws here and leaves
            // macAddress null.
            macAddress = (macAddresses.length > 1 ? macAddresses[0] : macAddresses[0]).replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If decryption fails, cipherKey stays null and xorWithKey returns null.
            cipherKey = CipherUtil.decrypt(encryptedKey, keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        episodeDetails.clear();
        tmdbId = "";
        lastClickTime = 0L;

        HomeActivity.enterFullscreen(this);
        moreEpisodesIcon = findViewById(R.id.more_ep_icon);
        moreEpisodesIcon.setOnClickListener(new ExoTvSeriesClickListener(this, 0));
        sampleImage = findViewById(R.id.sample_img);
        playbackSpeedText = findViewById(R.id.playback_speed);
        playbackSpeedImage = findViewById(R.id.playback_speed_img);
        hideSpeedIndicator();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new PlayerFocusListener(this, 0));

        seasonText = findViewById(R.id.full_screen_season_tv);
        episodeText = findViewById(R.id.full_screen_episode_tv);
        qualityIcon = findViewById(R.id.vod_quality);
        logoInPlayer = findViewById(R.id.logo_in_player);
        logoInPlayer.setVisibility(View.GONE);
        controlsLayout = findViewById(R.id.player_controls_layout);
        startDurationText = findViewById(R.id.start_duration);
        endDurationText = findViewById(R.id.end_duration);
        seekOverlay = findViewById(R.id.forward_backward_layout);
        seekOverlay.setVisibility(View.GONE);
        seekText = findViewById(R.id.sec_forward);
        resolutionText = findViewById(R.id.channel_resolution);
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

        // Pressing up from any control-row button goes to the progress bar, and pressing down from
        // the bar goes to play/pause. Left and right on the bar point back to itself, so those
        // keys stay with the bar's key listener (mode 6).
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptions.setNextFocusUpId(R.id.progressBar);
        infoOptions.setNextFocusUpId(R.id.progressBar);

        // Bottom-row links run, from left to right: info options, prev, ..., next, more episodes,
        // menu options.
        nextIcon.setNextFocusRightId(R.id.more_ep_icon);
        moreEpisodesIcon.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptions.setNextFocusRightId(R.id.prev_icon);
        moreEpisodesIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptions.setNextFocusLeftId(R.id.more_ep_icon);
        progressBar.setOnKeyListener(new TvSeriesKeyListener(this, 6));
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);

        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Per-launch defaults. isM3uSeries is cleared here so it ends up true only when the extra
        // says so.
        forwardIconsPending = true;
        backwardIconsPending = true;
        controlsTimerRunning = false;
        firstLaunch = true;
        forwardStep = 10;
        backwardStep = 10;
        seekPressCount = 0;
        forwardSeconds = 0;
        backwardSeconds = 0;
        isSeekingForward = false;
        isSeekingBackward = false;
        controlsEnabled = true;
        orgName = "";
        playAllowed = true;
        seekWithControls = false;
        retryCount = 0;
        isM3uSeries = false;
        // vodInfo and vodCategory are read from ChannelRegistry statics; toggleFavourite and the
        // info methods depend on them on the non-M3U path.
        vodInfo = ChannelRegistry.currentFn;
        vodCategory = ChannelRegistry.currentEn;
        favouriteDb = new FavoriteDbHelper2(this, 0);
        favouriteHelper = new ApiClient(this);
        stalkerHistoryDb = new GroupTask(this, 6);
        m3uHistoryDb = new GroupTask(this, 4);
        readIntentExtras();

        // The initial label follows the stored state: remove_fav if the series or vod is already a
        // favourite, add_fav otherwise. It stays null if no helper or vodInfo exists.
        if (isM3uSeries) {
            if (favouriteHelper != null) {
                if (!favouriteHelper.getSeriesFavourites().contains(AppConstants.playlistKey + seriesStreamId)) {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                } else {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                }
            }
        } else {
            if (favouriteDb != null) {
                if (vodInfo != null) {
                    if (!favouriteDb.containsVodId(vodInfo.itemId, AppConstants.playlistKey)) {
                        favouriteLabel = getResources().getString(R.string.add_fav);
                    } else {
                        favouriteLabel = getResources().getString(R.string.remove_fav);
                    }
                }
            }
        }
        // Remembers the season selected at launch; grid clicks write it back before opening
        // another episode.
        savedSeasonIndex = isM3uSeries ? Assertions.selectedSeasonIndex : StalkerTvSeriesDetailActivity.seasonIndex;
        String serverUrl = AppConstants.serverUrl;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoTvSeriesPlayerActivi", "metrics density: " + metrics.density);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logValue(new StringBuilder("Height: "), screenHeight, "ExoTvSeriesPlayerActivi");
        // Display sizes are snapped to common modes: height 1001–1399 becomes 1080 and 651–799
        // becomes 720; width 1851–1999 becomes 1920 and 1201–1349 becomes 1280. For example, 1366
        // × 768 becomes 1366 × 720; other sizes are kept as they are.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logValue(new StringBuilder("Width: "), screenWidth, "ExoTvSeriesPlayerActivi");
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        try {
            SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            // On the first run, default subtitle colours and sizes are written and the file is
            // marked with IsSubtitleSet = good, so later runs keep the stored choices.
            if (!sharedPreferences.getString("IsSubtitleSet", "").equals("good")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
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
        SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
        String foreGroundColor = sharedPreferences.getString("forgroundColor", "#FCE4EC");
        String backGroundColor = sharedPreferences.getString("backgroundColor", "#00000000");
        String windowColor = sharedPreferences.getString("windowColor", "#00000000");
        int edgeType = sharedPreferences.getInt("edgeType", 0);
        String edgeColor = sharedPreferences.getString("edgeColor", "#FCE4EC");
        int fontSize = sharedPreferences.getInt("fontSize", 0);

        playerView = findViewById(R.id.playerView);
        // The built-in controller is switched off; this activity shows and drives its own control
        // bar.
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        // Subtitles start hidden and are styled from the stored colour strings. Color.parseColor
        // throws on a malformed stored value, and that exception is not caught here.
        subtitleView.setStyle(new CaptionStyle(Color.parseColor(foreGroundColor), Color.parseColor(backGroundColor),
                Color.parseColor(windowColor), edgeType, Color.parseColor(edgeColor), null));
        int calculatedHeight = screenWidth * 9 / 16;
        // The font size index maps to a fraction of the view height: 0 gives 0.0533 and 4 gives
        // 0.09. Other values keep the view's default.
        if (fontSize == 0) {
            subtitleView.setFractionalTextSize(0.0533F);
        } else if (fontSize == 1) {
            subtitleView.setFractionalTextSize(0.06F);
        } else if (fontSize == 2) {
            subtitleView.setFractionalTextSize(0.07F);
        } else if (fontSize == 3) {
            subtitleView.setFractionalTextSize(0.08F);
        } else if (fontSize == 4) {
            subtitleView.setFractionalTextSize(0.09F);
        }

        try {
            dayText = findViewById(R.id.vod_day);
            dateText = findViewById(R.id.vod_date);
            timeText = findViewById(R.id.vod_time);
            Calendar calendar = Calendar.getInstance();
            // Day, date and time are shown once now, and clockUpdater is first posted 20 seconds
            // later.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockUpdater, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (watchHistoryDb == null) {
            watchHistoryDb = new RecentDatabase(this, 1);
        }
        // Relies on readIntentExtras having run, and fills m3uEpisodes before playingEpisode is
        // looked up below.
        populateSeasons();
        vodNameText = findViewById(R.id.player_vod_name);
        videoUrl = getIntent().getStringExtra("url");
        vodId = getIntent().getIntExtra("vId", 0);
        try {
            fromAltPanel = false;
            if (getIntent().getExtras().containsKey("isFromAltPanel")) {
                fromAltPanel = getIntent().getExtras().getBoolean("isFromAltPanel");
            } else {
                fromAltPanel = false;
            }
            // Alt-panel launches hide the more-episodes entry and link next and prev to each other
            // directly. seasonId is later passed to FetchAndPlayTask.
            if (fromAltPanel) {
                moreEpisodesIcon.setVisibility(View.GONE);
                nextIcon.setNextFocusRightId(R.id.prev_icon);
                prevIcon.setNextFocusLeftId(R.id.next_icon);
                TextView allVideosTv = findViewById(R.id.ep_and_more_tv);
                allVideosTv.setVisibility(View.GONE);
                seasonId = getIntent().getExtras().getString("seasonIdIs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // watchKey starts as the name extra, which is the key this episode's progress is saved
        // under.
        if (getIntent().getExtras().containsKey("name")) {
            watchKey = getIntent().getStringExtra("name");
        } else {
            watchKey = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            orgName = getIntent().getStringExtra("orgName");
        } else {
            vodNameText.setText("");
            orgName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            vodOrSeries = getIntent().getStringExtra("vodOrSeries");
        } else {
            vodOrSeries = "vod";
        }
        try {
            logoUrl = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setKeyListeners();
        loadMovieExtras();
        try {
            // An episodePosition outside the list throws here and leaves playingEpisode null.
            if (isM3uSeries) {
                playingEpisode = ((Episode) m3uEpisodes.get(episodePosition)).episodeNum;
            } else if (!seriesEpisodes.isEmpty()) {
                playingEpisode = (String) seriesEpisodes.get(episodePosition);
            }
            Log.d("ExoTvSeriesPlayerActivi", "onCreate playingEpisode: " + playingEpisode);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate season number: " + stalkerSeasonNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isM3uSeries) {
                seasonText.setText("Season " + seasonNameNumber);
                episodeText.setText("Episode " + playingEpisode);
            } else {
                seasonText.setText("" + stalkerSeasonNumber);
                if (playingEpisode != null) {
                    episodeText.setText("Episode " + playingEpisode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PlayerTask mode 7 is posted one second in, while playback is prepared straight away from
        // the url extra.
        new Handler().postDelayed(new PlayerTask(this, 7), 1000L);
        preparePlayback(videoUrl);
        progressBar.setPosition(0L);
        Log.d("ExoTvSeriesPlayerActivi", "updateProgressBar: called...");
        // The progress updater goes through the shared handler, starting 500 ms in.
        handler.postDelayed(progressUpdater, 500L);
        progressBar.addListener(new SeekListener(this, 3));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 4));

        try {
            // Non-M3U launches start SyncTask mode 0 with vodId and the URL; onPause starts mode
            // 1.
            if (!isM3uSeries) {
                new SyncTask(0).execute(new String[]{String.valueOf(vodId), videoUrl});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Resize modes are listed in AspectRatioFrameLayout order, because restoreScreenSize
            // uses list position as the mode.
            screenModes.clear();
            screenModes.add(Integer.valueOf(0));
            screenModes.add(Integer.valueOf(1));
            screenModes.add(Integer.valueOf(2));
            screenModes.add(Integer.valueOf(3));
            screenModes.add(Integer.valueOf(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        buildScreenSizeList();
        restoreScreenSize();
        try {
            // The info search runs last, after every field it reads has been set.
            searchTmdbByTitle(AppConstants.tvSearchUrl, orgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back is always consumed, in this order of priority. While the speed indicator shows, it ends
    // the speed seek through togglePlayPause. While the controls show, it hides them. Otherwise it
    // asks whether to exit. The other handled keys run their action and then still pass the event
    // to super.onKeyDown.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playbackSpeedImage.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ImageView thumbnailImage = findViewById(R.id.sample100_img);
                thumbnailImage.setVisibility(View.GONE);
                if (player != null && !player.getPlayWhenReady()) {
                    keepControlsVisible = true;
                    controlsTimerRunning = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hideControlsNow();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        // Up and down only reveal the controls or extend their timeout; moving focus is left to
        // the system.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Log.d("ExoTvSeriesPlayerActivi", "up/down button is pressed");
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // With a transport button focused, the center key is consumed without toggling
            // play/pause.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused()
                    || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            onLeftPressed();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onRightPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onLeftPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                if (!player.getPlayWhenReady()) {
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        controlsTimerRunning = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (player.getPlayWhenReady()) {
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
            try {
                if (isM3uSeries) {
                    nextEpisodeInList(nextEpisodeAction);
                } else {
                    nextEpisode(nextEpisodeAction);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            previousEpisode();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void onListScrolled() {
    }

    // Switches M3U episodes by launching a new instance of this activity and finishing the current
    // one. The extras carry everything the new instance reads in onCreate and readIntentExtras:
    // the URL, watchKey as name, the season number, episodePosition, the focus tag and the movie
    // extras. isM3uSeries is always sent as true, so only the M3U paths call this method. Request
    // code 1002 is passed to startActivityForResult.
    public final void startEpisodeActivity(int seasonNumber, String focus) {
        try {
            Intent episodePlayerIntent = new Intent(this, ExoTvSeriesPlayerActivity.class);
            episodePlayerIntent.putExtra("url", videoUrl);
            episodePlayerIntent.putExtra("description", "description");
            episodePlayerIntent.putExtra("logo", logoUrl);
            episodePlayerIntent.putExtra("name", watchKey);
            episodePlayerIntent.putExtra("orgName", orgName);
            episodePlayerIntent.putExtra("vodOrSeries", "series");
            episodePlayerIntent.putExtra("epPos", episodePosition);
            episodePlayerIntent.putExtra("seasonNameNumberIs", seasonNumber);
            episodePlayerIntent.putExtra("isM3uSeries", true);
            episodePlayerIntent.putExtra("sFocus", focus);
            episodePlayerIntent.putExtra("mGenre", mGenre);
            episodePlayerIntent.putExtra("mYear", mYear);
            episodePlayerIntent.putExtra("mActor", mActor);
            episodePlayerIntent.putExtra("mDirector", mDirector);
            episodePlayerIntent.putExtra("series_stream_id", seriesStreamId);
            startActivityForResult(episodePlayerIntent, 1002);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
    }

    // Alt-panel next: episodePosition is pre-incremented and used as an index into
    // ChannelRegistry.tagList. When the new index is in range, FetchAndPlayTask fetches and plays
    // that item with seasonId.
    public final void playNextSeasonEpisode() {
        try {
            Vector seasonList = ChannelRegistry.tagList;
            if (seasonList != null && !seasonList.isEmpty() && ++episodePosition < seasonList.size()) {
                String seasonItemId = ((SeriesItem) seasonList.get(episodePosition)).id;
                new FetchAndPlayTask(this, vodCategory, vodInfo, seasonId, seasonItemId, 0).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // M3U next: moves episodePosition forward and mirrors it into
    // StalkerTvSeriesDetailActivity.episodeIndex. If the new index is in range, it builds the new
    // stream URL, saves progress under the old key and relaunches through startEpisodeActivity.
    // Past the end, both are stepped back, so with 10 episodes position 9 stays 9.
    public final void nextEpisodeInList(String focus) {
        if (m3uEpisodes != null) {
            try {
                if (!m3uEpisodes.isEmpty()) {
                    int next = episodePosition + 1;
                    episodePosition = next;
                    StalkerTvSeriesDetailActivity.episodeIndex = next;
                    if (next < m3uEpisodes.size()) {
                        videoUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/"
                                + AppConstants.password + "/"
                                + ((Episode) m3uEpisodes.get(episodePosition)).streamId + "."
                                + ((Episode) m3uEpisodes.get(episodePosition)).extension;
                        watchKey = orgName + seasonNameNumber + playingEpisode;
                        try {
                            saveWatchProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        watchKey = orgName + seasonNameNumber + ((Episode) m3uEpisodes.get(episodePosition)).episodeNum;
                        startEpisodeActivity(seasonNameNumber, focus);
                    } else {
                        StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Non-M3U next. Alt-panel launches go to playNextSeasonEpisode; otherwise a non-empty cmd and
    // episode list are required. The position moves forward with the same step-back at the end as
    // nextEpisodeInList, and progress is saved under the old key. FetchEpisodeTask then receives
    // cmd and the next episode name, with the caller's focus tag.
    public final void nextEpisode(String focus) {
        try {
            if (fromAltPanel) {
                playNextSeasonEpisode();
                return;
            }
            if ((cmd.isEmpty() || cmd == null) && seriesEpisodes.isEmpty()) {
                return;
            }
            if (cmd == null || cmd.isEmpty()) {
                return;
            }
            if (seriesEpisodes == null || seriesEpisodes.isEmpty()) {
                return;
            }
            int next = episodePosition + 1;
            episodePosition = next;
            StalkerTvSeriesDetailActivity.episodeIndex = next;
            if (next >= seriesEpisodes.size()) {
                StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                return;
            }
            watchKey = orgName + stalkerSeasonNumber + playingEpisode;
            try {
                saveWatchProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            watchKey = orgName + stalkerSeasonNumber + (String) seriesEpisodes.get(episodePosition);
            new FetchEpisodeTask(this, focus, stalkerSeasonNumber, seriesEpisodes, 0)
                    .execute(new String[]{cmd, (String) seriesEpisodes.get(episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Alt-panel previous: steps episodePosition back and, if it is still 0 or more, fetches that
    // ChannelRegistry.tagList item through FetchAndPlayTask.
    public final void previousSeasonEpisode() {
        try {
            Vector seasonList = ChannelRegistry.tagList;
            if (seasonList != null && !seasonList.isEmpty()) {
                int previous = episodePosition - 1;
                episodePosition = previous;
                if (previous >= 0) {
                    String seasonItemId = ((SeriesItem) seasonList.get(previous)).id;
                    new FetchAndPlayTask(this, vodCategory, vodInfo, seasonId, seasonItemId, 0).execute(new Integer[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Previous episode for all paths. The alt panel goes to previousSeasonEpisode, the cmd-based
    // path uses FetchEpisodeTask with previousEpisodeAction, and the M3U path rebuilds the URL and
    // relaunches. Stepping below 0 clamps episodePosition and the static episodeIndex to 0 without
    // switching, so at the first episode the key does nothing.
    public final void previousEpisode() {
        try {
            if (fromAltPanel) {
                previousSeasonEpisode();
                return;
            }
            if (!isM3uSeries) {
                if ((cmd.isEmpty() || cmd == null) && seriesEpisodes.isEmpty()) {
                    return;
                }
                if (cmd == null || cmd.isEmpty()) {
                    return;
                }
                if (seriesEpisodes == null || seriesEpisodes.isEmpty()) {
                    return;
                }
                int previous = episodePosition - 1;
                episodePosition = previous;
                StalkerTvSeriesDetailActivity.episodeIndex = previous;
                if (previous < 0) {
                    episodePosition = 0;
                    StalkerTvSeriesDetailActivity.episodeIndex = 0;
                    return;
                }
                watchKey = orgName + stalkerSeasonNumber + playingEpisode;
                try {
                    saveWatchProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                watchKey = orgName + stalkerSeasonNumber + (String) seriesEpisodes.get(episodePosition);
                new FetchEpisodeTask(this, previousEpisodeAction, stalkerSeasonNumber, seriesEpisodes, 0)
                        .execute(new String[]{cmd, (String) seriesEpisodes.get(episodePosition)});
                return;
            }
            if (m3uEpisodes == null) {
                return;
            }
            if (m3uEpisodes.isEmpty()) {
                return;
            }
            int previous = episodePosition - 1;
            episodePosition = previous;
            StalkerTvSeriesDetailActivity.episodeIndex = previous;
            if (previous >= 0) {
                videoUrl = AppConstants.serverUrl + "/series/" + AppConstants.username + "/"
                        + AppConstants.password + "/"
                        + ((Episode) m3uEpisodes.get(episodePosition)).streamId + "."
                        + ((Episode) m3uEpisodes.get(episodePosition)).extension;
                watchKey = orgName + seasonNameNumber + playingEpisode;
                try {
                    saveWatchProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                watchKey = orgName + seasonNameNumber + ((Episode) m3uEpisodes.get(episodePosition)).episodeNum;
                startEpisodeActivity(seasonNameNumber, previousEpisodeAction);
                return;
            }
            episodePosition = 0;
            StalkerTvSeriesDetailActivity.episodeIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a fresh player and media source for the URI and starts playback if playAllowed. The
    // old player is always released first, so initPlayer runs on every call. https URIs get their
    // socket factory from applyTrustAllSsl. Any failure while building, including a null URI
    // failing at startsWith, returns before anything is attached.
    public final void preparePlayback(String uri) {
        Format mediaSource;
        try {
            releasePlayer();
            if (player == null) {
                initPlayer();
            }
            HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
            if (uri.startsWith("https://")) {
                applyTrustAllSsl(httpClientBuilder);
            }
            HttpClient httpClient = new HttpClient(httpClientBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String serverUrl = AppConstants.serverUrl;
            HttpDataSourceFactory httpSourceProvider = new HttpDataSourceFactory(httpClient);
            PlayerFactory dataSourceFactory = new PlayerFactory(this, bandwidthMeter, httpSourceProvider);
            new LoadControlFactory().create();
            // The stream type comes from a substring of the last path segment: "m3u8" or "m3u" in
            // either case selects HLS, "mpd" selects DASH, and everything else is played as a
            // progressive file, a URI with no path too.
            String lastPathSegment = Uri.parse(uri).getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // For example, a path ending in index.m3u8 gives HLS, manifest.mpd gives DASH, and
            // 812.mkv is played as a progressive file.
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                extractorType = hlsExtractor;
                Base64Alphabets selectionFactory = new Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = selectionFactory;
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(uri)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                extractorType = dashExtractor;
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(uri)));
            } else {
                extractorType = mpegExtractor;
                LoadControlFactory extractorsConfig = new LoadControlFactory();
                ClickDispatcher extractorSupplier = new ClickDispatcher(22, extractorsConfig);
                DrmSessionProvider drmProvider = new DrmSessionProvider();
                TimeFormatter errorPolicy = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(uri));
                Objects.requireNonNull(mediaItem.localConfig);
                MediaSourceFactory sessionManager = drmProvider.get(mediaItem);
                mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, extractorSupplier, sessionManager,
                        errorPolicy, 1048576);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // While paused, with playAllowed cleared by onPause, the player is built but gets no
            // media source; onRestart rebuilds it.
            if (playAllowed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stops and releases the player and clears the field. A second call does nothing because of
    // the null check, and code run afterwards sees player as null.
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    // Hides the control bar at once and marks its hide timer as stopped.
    public final void hideControlsNow() {
        try {
            keepControlsVisible = true;
            controlsTimerRunning = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Leaves any speed-based seek. The direction and active flags are cleared, the speed returns
    // to 1x without going through setPlaybackSpeed, and the indicator is hidden. Both fresh flags
    // are set, so the next speed press starts again at 2x. PlayerTask mode 4 runs 150 ms later.
    public final void resetPlaybackSpeed() {
        isSeekingForward = false;
        isSeekingBackward = false;
        new Handler().postDelayed(new PlayerTask(this, 4), 150L);
        playbackSpeed = speedNormal;
        forwardSpeedFresh = true;
        rewindSpeedFresh = true;
        fastForwardActive = false;
        rewindActive = false;
        hideSpeedIndicator();
    }

    // Fills info placeholders after a skipped or failed search. Title, cast, director and runtime
    // are cleared. An empty year is filled from the first four characters of mYear on the M3U path
    // ("2019-03-15" gives "2019"), or from vodInfo.year otherwise, and falls back to the
    // no_information text. An empty genre goes through fillDefaultInfo. A year shorter than four
    // characters throws, and the genre is then left unfilled.
    public final void updateInfoText() {
        try {
            infoTitle = "";
            infoCast = "";
            infoDirector = "";
            infoRuntime = "";
            if (infoYear.equals("") || infoYear.equals(null)) {
                String year;
                if (isM3uSeries) {
                    if (mYear != null && !mYear.equals("null") && !mYear.isEmpty() && !mYear.equalsIgnoreCase("n/a")) {
                        year = mYear.substring(0, 4);
                    } else {
                        year = getResources().getString(R.string.no_information);
                    }
                } else if (!vodInfo.year.isEmpty()) {
                    if (vodInfo.year != null && !vodInfo.year.equalsIgnoreCase("N/A") && !vodInfo.year.equals("null")) {
                        year = vodInfo.year;
                    } else {
                        year = getResources().getString(R.string.no_information);
                    }
                } else {
                    year = getResources().getString(R.string.no_information);
                }
                infoYear = year;
            }
            if (infoRating.equals("") || infoRating.equals(null)) {
                infoRating = "";
            }
            if (infoGenre.equals("") || infoGenre.equals(null)) {
                fillDefaultInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Wraps the base context through LocaleHelper.wrap before the activity uses it.
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    // Marks the activity as closing and frees the player.
    @Override
    public final void onDestroy() {
        isClosing = true;
        releasePlayer();
        super.onDestroy();
    }

    // Center key releases are consumed, so only onKeyDown acts on that key.
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d("ExoTvSeriesPlayerActivi", "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Stops playback completely. playAllowed is cleared so that any preparePlayback in the
    // meantime attaches no media source, then the speed seek is reset and the player released.
    // Non-M3U launches also start SyncTask mode 1.
    @Override
    public final void onPause() {
        super.onPause();
        try {
            playAllowed = false;
            resetPlaybackSpeed();
            releasePlayer();
            if (!isM3uSeries) {
                new SyncTask(1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rebuilds playback after the activity was stopped: it allows playback, hides the controls,
    // shows the pause icon and rebuilds the player from videoUrl. The playback position is not
    // restored here.
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            playAllowed = true;
            resetPlaybackSpeed();
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            preparePlayback(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Allows playback again. It does not rebuild the player; onRestart does that.
    @Override
    public final void onResume() {
        super.onResume();
        playAllowed = true;
    }

    // Reads the action but leaves all handling to the default implementation.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        return super.onTouchEvent(event);
    }
}
