/*
 * Runs a movie section built on a panel playlist: onCreate binds the layout's views, creates the
 * lists, handlers and runnables, and places the rows fragment tagged "modernM3uMain" in the
 * category layout. openDetails takes the chosen film from ContentStore.currentPlaylist, and
 * requestDetails asks the panel for get_vod_info with the configured user and password. Once the
 * reply is read, continueLoading posts updateInfo, which draws the details panel and focuses Play.
 * Play builds the stream URL, hands it to a separate player activity and records the film in
 * history. A LibVLC player inside this screen is made lazily by playUrl and freed by stopPlayback
 * on pause, destroy, idle, playback end or a failed licence. Static helpers take the screen as an
 * argument so that app.core code can drive the same public fields.
 */
package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.leanback.widget.VerticalGridView;
import app.core.ApiClient;
import app.core.AppConfig;
import app.core.FocusHighlighter;
import app.core.FragmentManagerImpl;
import app.core.LiveStream;
import app.core.MovieItem2;
import app.core.MoviesSectionRunnable;
import app.core.ItemListAdapter;
import app.core.PosterAdapter;
import app.core.RecentDatabase;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.ChannelItem2;
import app.core.LicenseWatcher;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoPlayer;
import app.core.PlayerController;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Movies section screen (ModernMoviesM3uSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class ModernMoviesM3uSection extends LeanbackActivity implements app.core.EventSink, app.core.AdsManager, app.core.Navigator {
    /**
     * Log tag; the Log calls in this class pass the same text as a literal instead of reading this
     * constant.
     */
    public static final String TAG = "ModernMoviesM3uSection";
    public LinearLayout actionsContainer;
    public Runnable applySeekRunnable;
    public TrackListAdapter audioTrackAdapter;
    /**
     * Names of the VLC audio tracks, rebuilt by Sound from the current media player; onCreate
     * creates it empty so Sound can clear it on the first call.
     */
    public ArrayList audioTracks;
    public TextView awayTeamView;
    public ImageView backdropImage;
    public ArrayList backdropList;
    public boolean backdropLoaded;
    public String backdropPath;
    public boolean backdropReady;
    public String backdropUrl;
    public ImageView backdropView;
    public ImageView backwardButton;
    public boolean backwardEnabled;
    public boolean backwardPressed;
    public boolean backwardResetPending;
    public int backwardSeekAmount;
    public Runnable backwardStepRunnable;
    public TextView bottomRow;
    public LinearLayout buttonsLayout;
    public View buttonsPanel;
    public String cast;
    public ArrayList castList;
    public LinearLayout categoryLayout;
    public String categoryName;
    public View channelLayout;
    public Runnable clockRunnable;
    public String containerExtension;
    public boolean controlsHidden;
    public RelativeLayout controlsLayout;
    public View controlsOverlay;
    public long controlsShownAt;
    public boolean controlsVisible;
    public ChannelItem2 currentItem;
    public MovieItem2 currentMovie;
    /**
     * Current playback rate shown by setSeekSpeed; onCreate starts it at 1.0 and resetSeekState
     * returns it to normalSpeed.
     */
    public float currentSpeed;
    public LiveStream currentStream;
    public String currentTimeText;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateView;
    public SimpleDateFormat dayFormat;
    public TextView dayView;
    public String decryptionKey;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public RelativeLayout detailPanel;
    public View detailsContainer;
    public LinearLayout detailsLayout;
    /**
     * True while the details panel covers the rows. updateInfo sets it and onBackPressed clears
     * it; onBackPressed also uses it to choose between closing the panel and leaving the screen.
     */
    public boolean detailsShown;
    public TextView diagonalProgress;
    public boolean directPlayHandled;
    public View directPlayOverlay;
    public boolean directPlayPending;
    public long directPlayRequestedAt;
    public Runnable directPlayRunnable;
    public String director;
    public ArrayList directorList;
    public String duration;
    public int durationHours;
    public long durationMinutes;
    public String durationString;
    public TextView durationText;
    public TextView durationView;
    public View extraPanel;
    public View fadingView;
    public ImageView favoriteButton;
    public ImageView favoriteButtonIcon;
    public TextView favoriteButtonText;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public RecentDatabase favoritesDb;
    public TextView favouriteButton;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public boolean favouriteShown;
    /**
     * onCreate sets this to an ApiClient; isInFavourites looks up the key playlistKey + streamId
     * in its getVodFavourites list.
     */
    public ApiClient favouritesDb;
    public boolean featureFlag;
    public TextView fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonText;
    public ImageView fifthIcon;
    public TextView fifthLabel;
    public TextView firstButton;
    public ImageView firstButtonIcon;
    public TextView firstButtonText;
    public TextView firstDetailText;
    public ImageView firstIcon;
    public ArrayList firstItems;
    public TextView firstMenuButton;
    public ArrayList firstRowItems;
    public FocusHighlighter focusHandler;
    public boolean focused;
    public TextView footerView;
    public ImageView forwardButton;
    public boolean forwardEnabled;
    public boolean forwardPressed;
    public boolean forwardResetPending;
    public Runnable forwardRunnable;
    public int forwardSeekAmount;
    public Runnable forwardStepRunnable;
    public TextView fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonText;
    public ImageView fourthIcon;
    public ArrayList fourthItems;
    public TextView fourthLabel;
    public ArrayList fourthRowItems;
    public String genre;
    /**
     * Handler made in onCreate on the main thread, so it posts to the main looper; continueLoading
     * posts updateInfo through it.
     */
    public Handler handler;
    public View headerView;
    public Runnable hideControlsRunnable;
    public TextView hintView;
    public TextView homeFtView;
    public ImageView homeLayout;
    public boolean inFavorites;
    public TextView infoButton;
    public ImageView infoButtonIcon;
    public TextView infoButtonText;
    public RelativeLayout infoLayout;
    public View infoOverlay;
    public RelativeLayout infoPanel;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isClosed;
    public boolean isClosing;
    public boolean isFavorite;
    /**
     * Cached answer from the last isInFavourites call; isFavorite and isFavourite both return it
     * without a fresh lookup, so it can be stale until updateInfo runs again.
     */
    public boolean isFavourite;
    public boolean isForwarding;
    public boolean isProgressUpdating;
    public boolean isReady;
    public boolean isRewinding;
    public boolean isScreenActive;
    /**
     * The grid that onMoveUp hands focus to; it stays null if the layout has no such id.
     */
    public VerticalGridView itemsGrid;
    public String languageCode;
    public long lastKeyPressAt;
    public long lastPosition;
    public long lastSelectionTime;
    /** Stops playback when a licence check fails (set in onCreate). */
    public LicenseWatcher licenseWatcher;
    public View listContainer;
    public boolean listRefreshHandled;
    public View listRefreshOverlay;
    public long listRefreshRequestedAt;
    public Runnable listRefreshRunnable;
    public TextView loadingView;
    public String logoUrl;
    public ImageView logoView;
    public TextView mBtnAll;
    public ImageView mImgItemScoreAwayFT;
    public ImageView mImgItemScoreHomeFT;
    public ImageView mImgItemScoreHomeHT;
    public ImageView mImgItemScoreLogoLeft;
    public ImageView mImgItemScoreLogoRight;
    public TextView mSearchBox;
    public TextView mTxtItemScoreAwayTeam;
    public TextView mTxtItemScoreHalfTime;
    public TextView mTxtItemScoreHomeFT;
    public TextView mTxtItemScoreHomeTeam;
    public TextView mTxtScoreHomeTeamFTAway;
    public TextView mTxtScoreTime;
    public String macAddress;
    public RelativeLayout mainLayout;
    public VideoPlayer mediaControl;
    /**
     * VLC player used by playUrl. It is null until the first play and again after stopPlayback,
     * and Sound returns early while it is null.
     */
    public MediaPlayer mediaPlayer;
    public String mediaType;
    public View menuLayout;
    public TextView moreButton;
    public String movieDuration;
    /**
     * Poster adapter. refreshContent(), refreshList, refreshMovies, reload and reloadMovies each
     * only call notifyDataSetChanged on it, and only when it is set.
     */
    public PosterAdapter moviesAdapter;
    public boolean needsResetBeforeBackward;
    public boolean needsResetBeforeForward;
    public TextView nextEpisodeButton;
    /**
     * The 1x rate. setSeekSpeed shows no speed text when the requested rate equals it, and
     * resetSeekState restores currentSpeed to it.
     */
    public float normalSpeed;
    public boolean openPending;
    public View overlayLayout;
    public boolean overlayShown;
    public TextView overlayText;
    public FrameLayout overlayView;
    public String overview;
    public ImageView placeholderLine1;
    public ImageView placeholderLine2;
    public ImageView placeholderLine3;
    public ImageView placeholderLine4;
    public ImageView placeholderLine5;
    public ImageView playButton;
    public ImageView playButtonIcon;
    public TextView playButtonText;
    public TextView playLabel;
    public View playLayout;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public ArrayList<String> playedItemIds;
    public PlayerController player;
    public ItemListAdapter playerAudioAdapter;
    public Vector playerAudioTracks;
    public View playerFrame;
    public LinearLayout playerLayout;
    public ItemListAdapter playerSubtitleAdapter;
    public Vector playerSubtitleTracks;
    public ItemListAdapter playerVideoAdapter;
    public Vector playerVideoTracks;
    public PlayerView playerView;
    /**
     * Row index of the chosen film, stored by openDetails and sent to the player activity as
     * mIndex.
     */
    public int position;
    public ImageView posterImage;
    public ImageView posterView;
    public ProgressBar progressBar;
    public Object progressCalculator;
    public Handler progressHandler;
    /**
     * hasResumePosition reports a resume point only when this is above zero, so 0 and negative
     * values both mean "start from the beginning".
     */
    public int progressPercent;
    public String quality;
    public ImageView qualityBadge;
    public View qualityContainer;
    public ImageView qualityIcon;
    public Releasable releasable;
    public String releaseDate;
    public boolean reloadPending;
    public String remainingTimeText;
    public TextView remainingTimeView;
    /**
     * Form fields of the get_vod_info request. requestDetails clears and refills this single map
     * for each request instead of making a new one.
     */
    public HashMap<String, String> requestParams;
    public ArrayList<String> requestedIds;
    public TextView resolutionText;
    public boolean restoreFocus;
    public TextView resumeButton;
    public ImageView resumeButtonIcon;
    public TextView resumeButtonText;
    public LinearLayout resumeLayout;
    public long resumePosition;
    public ProgressBar resumeProgressBar;
    public RecentDatabase resumeStore;
    public int retryCount;
    public Runnable rewindRunnable;
    public RelativeLayout rootLayout;
    public boolean rowUpdateHandled;
    public View rowUpdateOverlay;
    public long rowUpdateRequestedAt;
    public Runnable rowUpdateRunnable;
    public String runtime;
    public TextView runtimeView;
    public ImageView sampleImage;
    public TextView scoreTimeView;
    public ScreenPlayer screenPlayer;
    public boolean scrolledDown;
    public Dialog searchDialog;
    public android.widget.EditText searchInput;
    public String searchQuery;
    public TextView secondButton;
    public ImageView secondButtonIcon;
    public TextView secondButtonSubText;
    public TextView secondButtonText;
    public TextView secondDetailText;
    public ImageView secondIcon;
    public ArrayList secondItems;
    public TextView secondLabel;
    public TextView secondMenuButton;
    public ArrayList secondRowItems;
    public boolean seekApplied;
    public long seekBasePosition;
    public LinearLayout seekOverlay;
    public long seekRequestedAt;
    public boolean seekingBackward;
    public boolean seekingForward;
    public int selectedAudioIndex;
    public int selectedCategory;
    public int selectedMenu;
    public int selectedPosition;
    public int selectedSubtitleIndex;
    public int selectedVideoIndex;
    public View selectedView;
    /**
     * A pending grid position. applySelection moves it into selectedPosition once and then sets it
     * back to null, so a second call keeps the earlier position.
     */
    public Integer selection;
    public boolean selectionHandled;
    public View selectionOverlay;
    public long selectionRequestedAt;
    public Runnable selectionRunnable;
    public TextView settingsHeader;
    public TextView settingsMenu;
    public boolean showingMainMenu;
    public TextView sixthButton;
    public boolean smallBadge;
    public boolean speedChanged;
    public TextView speedIndicator;
    /**
     * The five seek speeds are set in onCreate as a doubling ladder: 2, 4, 8, 16 and 32.
     */
    public float speedLevel1;
    public float speedLevel2;
    public float speedLevel3;
    public float speedLevel4;
    public float speedLevel5;
    public Object streamPlayer;
    public static String streamType;
    /**
     * Last stream address. startPlayback builds it for the player activity, and playUrl stores
     * what it plays so retryStreamLoad can start it again.
     */
    public String streamUrl;
    public TrackListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public String tagline;
    public TextView taglineText;
    public TextView thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonText;
    public ImageView thirdIcon;
    public ArrayList thirdItems;
    public TextView thirdLabel;
    public TextView thirdMenuButton;
    public ArrayList thirdRowItems;
    /**
     * Read from the launch extras in onCreate; it is 0 when the extra or the whole extras bundle
     * is absent.
     */
    public int threshHoldDown;
    public DefaultTimeBar timeBar;
    public boolean timeBarFocused;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftLabel;
    public TextView timeLeftText;
    public TextView timeLeftView;
    public TextView timeView;
    public int timeoutSeconds;
    public String title;
    public TextView titleText;
    /**
     * Sent to the player activity as tmdbIdIs.
     */
    public String tmdbId;
    public TextView topView;
    public int trackListType;
    public ListView trackListView;
    public SharedPreferences trackSource;
    public TextView trailerButton;
    public ImageView trailerButtonIcon;
    public TextView trailerButtonText;
    public boolean transitionDone;
    public View transitionView;
    public ArrayList videoList;
    public VideoPlayer videoPlayer;
    public ItemListAdapter videoTrackAdapter;
    public Vector videoTracks;
    public TextView viewSportByTime;
    public TextView yearText;

    /**
     * Static so that app.core callbacks can call it with the screen. Each view is checked for null
     * first, so an unbound view is skipped.
     */
    public static void Dialog(ModernMoviesM3uSection section) {
        // The stream is open: hide the loading state and show the pause icon.
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.GONE);
        }
        if (section.playPauseButton != null) {
            section.playPauseButton.setBackgroundResource(R.drawable.pause_back);
        }
    }
    /**
     * Short accessor for the support fragment manager, typed as FragmentManagerImpl; every lookup
     * of the rows fragment by tag goes through it.
     */
    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }
    /**
     * Rebuilds both track-name lists from the VLC player's current track descriptions; a null
     * array from VLC leaves the matching list empty instead of keeping old names.
     */
    public static void Sound(ModernMoviesM3uSection section) {
        if (section.mediaPlayer == null) {
            return;
        }
        // Clearing first means that a call made before the media has any tracks leaves the list
        // empty rather than showing the previous film's tracks.
        section.audioTracks.clear();
        MediaPlayer.TrackDescription[] audio = section.mediaPlayer.getAudioTracks();
        if (audio != null) {
            for (MediaPlayer.TrackDescription track : audio) {
                // Only the display name is kept, in VLC's order, so an index in this list matches
                // the same position in the array getAudioTracks returned.
                section.audioTracks.add(track.name);
            }
        }
        section.subtitleTracks.clear();
        MediaPlayer.TrackDescription[] subtitles = section.mediaPlayer.getSpuTracks();
        if (subtitles != null) {
            for (MediaPlayer.TrackDescription track : subtitles) {
                // Subtitle (spu) names follow the same rule: the order is the same as getSpuTracks
                // and the track ids are not kept.
                section.subtitleTracks.add(track.name);
            }
        }
    }
    /**
     * The option is not read here; the only effect is a redraw of the poster adapter.
     */
    public void applyOption() {
        // The chosen option takes effect by reloading the list.
        reloadMovies();
    }
    public void applySelection() {
        // Null means no pending move; the Integer unboxes into selectedPosition and is then
        // cleared.
        if (selection != null) {
            selectedPosition = selection;
            selection = null;
        }
        reloadMovies();
    }
    /** The panel's film info is read (MovieInfoCallback3 calls this before it reads cast, director and length): the details show once that reply is read. */
    public void continueLoading(String arg0) {
        // The reply text is not used here. Posting to the main handler, instead of calling
        // updateInfo directly, lets updateInfo run only after the current main-thread message, so
        // the caller can store cast, director and length first.
        handler.post(() -> updateInfo(this));
    }
    public String decodeResponse(String arg0) {
        // Null becomes an empty string; otherwise only the surrounding whitespace is trimmed, so "
        // {...} \n" gives "{...}".
        return arg0 == null ? "" : arg0.trim();
    }
    public void handleAction(String arg0) {
        Log.d("ModernMoviesM3uSection", "action: " + arg0);
    }
    public boolean hasResumePosition() {
        return progressPercent > 0;
    }
    public static boolean hasValue(ModernMoviesM3uSection section, JSONObject json, String key) {
        // True only when the key exists and holds a non-null JSON value, so a reply containing
        // "plot": null counts as missing.
        return json != null && json.has(key) && !json.isNull(key);
    }
    public boolean isDetailsLoaded() {
        // Reports the backdropLoaded flag as it stands; this method does not load anything.
        return backdropLoaded;
    }
    public boolean isFavorite() {
        // Returns the same cached flag as isFavourite; neither method queries favouritesDb.
        return isFavourite;
    }
    public boolean isFavourite() {
        return isFavourite;
    }
    /** Whether the shown film is in My Collection (the panel's film favourites, playlistKey + stream id). */
    public boolean isInFavourites() {
        // The assignment also refreshes the cached isFavourite. For example, playlist key "P1" and
        // stream id "42" look up "P142". currentMovie and favouritesDb must both be set first.
        return isFavourite = favouritesDb.getVodFavourites().contains(AppConfig.playlistKey + currentMovie.streamId);
    }
    public boolean isLockedCategory(String arg0) {
        // Adult categories stay locked behind the parental password.
        if (arg0 == null) {
            return false;
        }
        // Case-insensitive substring test. "Adult Movies" and "XXX HD" are both locked, as is any
        // name that contains one of the four markers anywhere. A null name is never locked.
        String name = arg0.toLowerCase();
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("porn");
    }
    public boolean isStreamMode() {
        // Stream mode means that some URL has been stored, whether by playUrl, openSelectedItem or
        // startPlayback.
        return streamUrl != null && !streamUrl.isEmpty();
    }
    public static void loadBackdrop(ModernMoviesM3uSection section) {
        // Does nothing when there is no backdrop path or no image view to draw into.
        if (section.backdropPath == null || section.backdropPath.isEmpty() || section.backdropImage == null) {
            return;
        }
        // The path is appended directly to a fixed w1280-size image prefix, so backdropPath must
        // carry its own leading slash.
        Glide.with(section).load("https://image.tmdb.org/t/p/w1280" + section.backdropPath).into(section.backdropImage);
    }
    public void loadDetails() {
        // Only shows the loading text; the request itself is sent by requestDetails.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
    public static void onCloseAnimationStart(ModernMoviesM3uSection section) {
        // Marks an animation as running and hides the player controls.
        section.isAnimating = true;
        if (section.controlsLayout != null) {
            section.controlsLayout.setVisibility(View.GONE);
        }
    }
    public void onControlButtonClick() {
        if (controlsLayout != null) {
            // Toggles the controls. VISIBLE becomes GONE, and any other state (GONE or INVISIBLE)
            // becomes VISIBLE. The uptime stamp records when they were last toggled.
            controlsVisible = controlsLayout.getVisibility() != View.VISIBLE;
            controlsLayout.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            controlsShownAt = SystemClock.uptimeMillis();
        }
    }
    public void onDetailsLoaded(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // The argument is ignored. The top description shows descriptionTopValue only when both
        // the view and the value exist, so a null value leaves the old text in place.
        if (detailsLayout != null) {
            detailsLayout.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
    }
    public void onDetailsUnavailable() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // The same generic message as onRequestFailed; the user cannot tell which step failed.
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void onIdle() {
        // Idle and playback end both free the VLC player through stopPlayback.
        stopPlayback();
    }
    public void onMoveUp() {
        if (itemsGrid != null) {
            // Moves D-pad focus back up to the poster grid when it exists.
            itemsGrid.requestFocus();
        }
    }
    public static void onOpenAnimationStart(ModernMoviesM3uSection section) {
        section.isAnimating = true;
        // Opening hides the overlay layout; the close animation hides the controls instead.
        if (section.overlayLayout != null) {
            section.overlayLayout.setVisibility(View.GONE);
        }
    }
    public void onPlaybackEnded() {
        stopPlayback();
    }
    public static void onPositionSelected(ModernMoviesM3uSection section) {
        // Uses uptime rather than wall-clock time, so changes to the device clock do not shift the
        // stamp; the selection is then marked as not yet handled.
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionHandled = false;
    }
    public void onRequestFailed() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public static void openSelectedItem(ModernMoviesM3uSection section) {
        // Clears the pending flag first, so a repeated trigger does not see the open as still
        // waiting.
        section.openPending = false;
        // Prefers the current item's URL. With no item or a null URL, the previous streamUrl is
        // played again, and playUrl ignores a null or empty one.
        if (section.currentItem != null && section.currentItem.url != null) {
            section.streamUrl = section.currentItem.url;
        }
        section.playUrl(section.streamUrl);
    }
    /** The long-press options' favourite button (DialogButtonClickListener 0): the chosen film joins or leaves My Collection. */
    public void openSortOptions() {
        ((app.core.M3uMainFragment) M().findFragmentByTag("modernM3uMain")).onContextAction(1);
    }
    public void playHlsVideo(String arg0) {
        // HLS and MPEG addresses take the same VLC path; the method name does not change how the
        // URL is opened.
        playUrl(arg0);
    }
    /** Plays the current item; mode names how it was asked for ("direct" for direct play). */
    public static void playItem(ModernMoviesM3uSection section, String mode) {
        // mode is only logged; playback itself always goes through openSelectedItem.
        Log.d("ModernMoviesM3uSection", "play: " + mode);
        openSelectedItem(section);
    }
    public void playMpegVideo(String arg0) {
        playUrl(arg0);
    }
    public void refreshContent() {
        if (moviesAdapter != null) {
            // Same redraw as reloadMovies and refreshMovies; none of them fetches new data.
            moviesAdapter.notifyDataSetChanged();
        }
    }
    /** The rows are loaded (RowRefreshTask): they show, and with arg0 the first row takes the focus. */
    public void refreshContent(boolean arg0) {
        // Finds the rows fragment by the tag used in onCreate; before that commit has run the
        // lookup gives null and nothing happens.
        app.core.M3uMainFragment rows = (app.core.M3uMainFragment) M().findFragmentByTag("modernM3uMain");
        if (rows == null) {
            return;
        }
        // The entrance transition always runs; focus moves to the rows view only when arg0 is true
        // and the view exists.
        rows.startEntranceTransition();
        if (arg0 && rows.getRowsView() != null) {
            rows.getRowsView().requestFocus();
        }
    }
    public void refreshControls() {
        if (controlsLayout != null) {
            // Only ever shows the controls; hiding them is done by onControlButtonClick and the
            // animation helpers.
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }
    public static void refreshList(ModernMoviesM3uSection section) {
        if (section.moviesAdapter != null) {
            section.moviesAdapter.notifyDataSetChanged();
        }
    }
    public void refreshMovies() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    public void reload() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    public void reloadMovies() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    /** Asks the panel for the current film's info (get_vod_info); mode names how the details were asked for. */
    public static void requestDetails(ModernMoviesM3uSection section, String mode) {
        // The loading text stays until updateInfo, onRequestFailed, onDetailsUnavailable or
        // showError hides it.
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.VISIBLE);
        }
        // The map is shared between requests, so it is cleared first to drop fields left from the
        // previous film.
        section.requestParams.clear();
        section.requestParams.put("username", AppConfig.username);
        section.requestParams.put("password", AppConfig.password);
        section.requestParams.put("action", "get_vod_info");
        // currentMovie must already be set, as openDetails does just before this call, or reading
        // streamId throws.
        section.requestParams.put("vod_id", section.currentMovie.streamId);
        // The request goes to the configured server plus the player API path. MovieInfoCallback3
        // receives the mode given here, and MovieResponseHandler is built with code 4.
        app.core.Assertions.requestQueue(section).add(new app.core.ModernRequest(section, 1, AppConfig.serverUrl + AppConfig.playerApiPath,
                new app.core.MovieInfoCallback3(section, mode, 0), new app.core.MovieResponseHandler(section, 4), 0));
    }
    public void resetSeekState() {
        // Returns the rate to 1x and blanks the speed text; the player rate itself is not touched
        // here.
        currentSpeed = normalSpeed;
        if (speedIndicator != null) {
            speedIndicator.setText("");
        }
    }
    public void restartHideTimer() {
        // Only clears both seek-direction flags; no timer is posted or removed here.
        seekingForward = false;
        seekingBackward = false;
    }
    public static void retryStreamLoad(ModernMoviesM3uSection section) {
        // Replays the last stored address; if nothing was ever stored, playUrl returns without
        // doing anything.
        section.playUrl(section.streamUrl);
    }
    public void setLoading(boolean arg0) {
        if (loadingView != null) {
            // true shows the loading text and false hides it; nothing happens if the view is
            // unbound.
            loadingView.setVisibility(arg0 ? View.VISIBLE : View.GONE);
        }
    }
    public void setSeekSpeed(float arg0) {
        currentSpeed = arg0;
        if (speedIndicator != null) {
            // For example, 4.0 shows " x 4". The cast truncates, so 2.5 would show " x 2". A rate
            // equal to normalSpeed shows nothing.
            speedIndicator.setText(arg0 == normalSpeed ? "" : " x " + (int) arg0);
        }
    }
    public void showContent(boolean arg0) {
        if (mainLayout != null) {
            // Shows or hides the whole main layout; GONE also frees its space in the parent.
            mainLayout.setVisibility(arg0 ? View.VISIBLE : View.GONE);
        }
    }
    public void showControls() {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }
    public static void showDetails(ModernMoviesM3uSection section) {
        // Only reveals the panel; it does not fill it or set detailsShown, unlike updateInfo.
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    public void showError(boolean arg0) {
        if (loadingView != null) {
            // The loading text is always hidden; the toast appears only when arg0 is true.
            loadingView.setVisibility(View.GONE);
        }
        if (!arg0) {
            return;
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /** Play: the film's stream (server/movie/user/password/id.extension) opens in the movie player, with its details. */
    public void startPlayback() {
        // For example, server S, user u, password p, id 42 and extension mkv give
        // S/movie/u/p/42.mkv. If containerExtension is still null, the address ends in ".null".
        streamUrl = AppConfig.serverUrl + "/movie/" + AppConfig.username + "/" + AppConfig.password + "/" + currentMovie.streamId + "." + containerExtension;
        // Play uses a separate player activity; the VLC player of this screen is not involved.
        Intent intent = new Intent(this, com.jalvorio.modernz.ExoM3uMoviesPlayerActivity.class);
        intent.putExtra("url", streamUrl);
        intent.putExtra("vodOrSeries", "vod");
        // mIndex is the row index stored by openDetails; catIndex is always 0 and sFocus is always
        // "natural" from this screen.
        intent.putExtra("mIndex", position);
        intent.putExtra("catIndex", 0);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("panelCategory", categoryName);
        intent.putExtra("logo", currentMovie.streamIcon);
        intent.putExtra("name", currentMovie.name);
        intent.putExtra("orgName", currentMovie.name);
        intent.putExtra("streamId", currentMovie.streamId);
        intent.putExtra("mRating", currentMovie.rating);
        // The cast, director, plot, year and genre come from the fields filled while the details
        // were read; any of them may still be null here.
        intent.putExtra("mActor", cast);
        intent.putExtra("mDirector", director);
        intent.putExtra("description", overview);
        intent.putExtra("mYear", releaseDate);
        // No age rating is sent; the extra is always an empty string.
        intent.putExtra("age", "");
        intent.putExtra("mGenre", genre);
        intent.putExtra("tmdbIdIs", tmdbId);
        // Request code 78. onActivityResult here acts only on 7274, so returning from this player
        // changes nothing on this screen.
        startActivityForResult(intent, 78);
        // The film goes into History (the rows' third row reads the history store under the playlist key), which is drawn again.
        app.core.M3uMainFragment rows = (app.core.M3uMainFragment) M().findFragmentByTag("modernM3uMain");
        // The contains check keeps a single history entry per playlist key + stream id. The rows
        // fragment must already be attached, because it is used here without a null check.
        if (!rows.recentStore.getHistory().contains(AppConfig.playlistKey + currentMovie.streamId)) rows.recentStore.addHistory(AppConfig.playlistKey + currentMovie.streamId);
        // Redraws the rows that read the history store so that the film shows there at once.
        rows.refreshRecentRows();
    }
    public static void stepBackward(ModernMoviesM3uSection section) {
        // Moves ten seconds back (-10000 ms) per call; stepForward moves the same distance
        // forward.
        section.seekBy(-10000L);
    }
    public static void stepForward(ModernMoviesM3uSection section) {
        section.seekBy(10000L);
    }
    public static void updateControls(ModernMoviesM3uSection section) {
        // Same effect as showControls and refreshControls: the controls become visible.
        if (section.controlsLayout != null) {
            section.controlsLayout.setVisibility(View.VISIBLE);
        }
    }
    /** Shows the current film's details (name, year, genre and rating, length, plot, cast) and focuses Play. */
    public static void updateInfo(ModernMoviesM3uSection section) {
        // The loading text from requestDetails is hidden before the fields are written.
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.GONE);
        }
        // Shared fallback text for every detail that is missing.
        String none = section.getString(R.string.no_information);
        // The year is the first four characters of releaseDate, so "2019-05-03" gives "2019"; a
        // null date or one shorter than four characters gives the fallback text.
        String year = section.releaseDate == null || section.releaseDate.length() < 4 ? none : section.releaseDate.substring(0, 4);
        section.titleText.setText(section.currentMovie.name);
        section.yearText.setText(year);
        // Genre and rating are joined with three spaces and a star, for example "Drama   ★ 7.5";
        // each part falls back to the no-information text on its own.
        section.taglineText.setText((section.genre == null ? none : section.genre) + "   \u2605 " + (section.currentMovie.rating == null ? none : section.currentMovie.rating));
        // A missing duration shows nothing rather than the fallback text.
        section.durationText.setText(section.duration == null ? "" : section.duration);
        section.firstDetailText.setText(section.overview == null ? none : section.overview);
        section.secondDetailText.setText(section.cast == null ? none : section.cast);
        // isInFavourites also refreshes the cached isFavourite, so the label and the flag agree
        // after this line.
        section.favouriteLabel.setText(section.isInFavourites() ? R.string.remove_fav : R.string.add_fav);
        section.detailsLayout.setVisibility(View.VISIBLE);
        section.detailsShown = true;
        // Focus goes to Play, whose click listener from onCreate calls startPlayback.
        section.firstButton.requestFocus();
    }
    public static void updateOverlay(ModernMoviesM3uSection section) {
        // Hides the overlay layout if it is bound; it never shows it.
        if (section.overlayLayout != null) {
            section.overlayLayout.setVisibility(View.GONE);
        }
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static ModernMoviesM3uSection instance;
    /**
     * LibVLC instance behind mediaPlayer. playUrl makes it on first use and stopPlayback nulls it
     * together with the player, so the next play builds both again.
     */
    public LibVLC libVlc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that helpers which read instance find this screen during
        // setup.
        instance = this;
        // A method reference, so a licence failure reported through the watcher stops playback in
        // the same way as applyLicenseState(false).
        licenseWatcher = this::stopPlayback;
        // Views can be looked up only after setContentView. findViewById gives null for an id this
        // layout lacks, which the null checks in the helpers allow for.
        setContentView(R.layout.activity_modern_movies_m3u_section);
        actionsContainer = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_actions_container);
        awayTeamView = (TextView) findViewById(R.id.modern_movies_m3u_section_away_team_view);
        backdropImage = (ImageView) findViewById(R.id.modern_movies_m3u_section_backdrop_image);
        backdropView = (ImageView) findViewById(R.id.modern_movies_m3u_section_backdrop_view);
        backwardButton = (ImageView) findViewById(R.id.modern_movies_m3u_section_backward_button);
        bottomRow = (TextView) findViewById(R.id.modern_movies_m3u_section_bottom_row);
        buttonsLayout = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_buttons_layout);
        buttonsPanel = findViewById(R.id.modern_movies_m3u_section_buttons_panel);
        categoryLayout = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_category_layout);
        channelLayout = findViewById(R.id.modern_movies_m3u_section_channel_layout);
        controlsLayout = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_controls_layout);
        controlsOverlay = findViewById(R.id.modern_movies_m3u_section_controls_overlay);
        currentTimeView = (TextView) findViewById(R.id.modern_movies_m3u_section_current_time_view);
        dateView = (TextView) findViewById(R.id.modern_movies_m3u_section_date_view);
        dayView = (TextView) findViewById(R.id.modern_movies_m3u_section_day_view);
        descriptionTopText = (TextView) findViewById(R.id.modern_movies_m3u_section_description_top_text);
        detailPanel = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_detail_panel);
        detailsContainer = findViewById(R.id.modern_movies_m3u_section_details_container);
        detailsLayout = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_details_layout);
        diagonalProgress = (TextView) findViewById(R.id.modern_movies_m3u_section_diagonal_progress);
        directPlayOverlay = findViewById(R.id.modern_movies_m3u_section_direct_play_overlay);
        durationText = (TextView) findViewById(R.id.modern_movies_m3u_section_duration_text);
        durationView = (TextView) findViewById(R.id.modern_movies_m3u_section_duration_view);
        extraPanel = findViewById(R.id.modern_movies_m3u_section_extra_panel);
        fadingView = findViewById(R.id.modern_movies_m3u_section_fading_view);
        favoriteButton = (ImageView) findViewById(R.id.modern_movies_m3u_section_favorite_button);
        favoriteButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_favorite_button_icon);
        favoriteButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_favorite_button_text);
        favoriteIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_favorite_icon);
        favoriteText = (TextView) findViewById(R.id.modern_movies_m3u_section_favorite_text);
        favouriteButton = (TextView) findViewById(R.id.modern_movies_m3u_section_favourite_button);
        favouriteIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_favourite_label);
        fifthButton = (TextView) findViewById(R.id.modern_movies_m3u_section_fifth_button);
        fifthButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_fifth_button_icon);
        fifthButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_fifth_button_text);
        fifthIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_fifth_icon);
        fifthLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_fifth_label);
        firstButton = (TextView) findViewById(R.id.modern_movies_m3u_section_first_button);
        firstButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_first_button_icon);
        firstButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_first_button_text);
        firstDetailText = (TextView) findViewById(R.id.modern_movies_m3u_section_first_detail_text);
        firstIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_first_icon);
        firstMenuButton = (TextView) findViewById(R.id.modern_movies_m3u_section_first_menu_button);
        footerView = (TextView) findViewById(R.id.modern_movies_m3u_section_footer_view);
        forwardButton = (ImageView) findViewById(R.id.modern_movies_m3u_section_forward_button);
        fourthButton = (TextView) findViewById(R.id.modern_movies_m3u_section_fourth_button);
        fourthButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_fourth_button_icon);
        fourthButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_fourth_button_text);
        fourthIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_fourth_icon);
        fourthLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_fourth_label);
        headerView = findViewById(R.id.modern_movies_m3u_section_header_view);
        hintView = (TextView) findViewById(R.id.modern_movies_m3u_section_hint_view);
        homeFtView = (TextView) findViewById(R.id.modern_movies_m3u_section_home_ft_view);
        homeLayout = (ImageView) findViewById(R.id.modern_movies_m3u_section_home_layout);
        infoButton = (TextView) findViewById(R.id.modern_movies_m3u_section_info_button);
        infoButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_info_button_icon);
        infoButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_info_button_text);
        infoLayout = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_info_layout);
        infoOverlay = findViewById(R.id.modern_movies_m3u_section_info_overlay);
        infoPanel = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_info_panel);
        itemsGrid = (VerticalGridView) findViewById(R.id.modern_movies_m3u_section_items_grid);
        listContainer = findViewById(R.id.modern_movies_m3u_section_list_container);
        listRefreshOverlay = findViewById(R.id.modern_movies_m3u_section_list_refresh_overlay);
        loadingView = (TextView) findViewById(R.id.modern_movies_m3u_section_loading_view);
        logoView = (ImageView) findViewById(R.id.modern_movies_m3u_section_logo_view);
        mBtnAll = (TextView) findViewById(R.id.modern_movies_m3u_section_m_btn_all);
        mImgItemScoreAwayFT = (ImageView) findViewById(R.id.modern_movies_m3u_section_m_img_item_score_away_ft);
        mImgItemScoreHomeFT = (ImageView) findViewById(R.id.modern_movies_m3u_section_m_img_item_score_home_ft);
        mImgItemScoreHomeHT = (ImageView) findViewById(R.id.modern_movies_m3u_section_m_img_item_score_home_ht);
        mImgItemScoreLogoLeft = (ImageView) findViewById(R.id.modern_movies_m3u_section_m_img_item_score_logo_left);
        mImgItemScoreLogoRight = (ImageView) findViewById(R.id.modern_movies_m3u_section_m_img_item_score_logo_right);
        mSearchBox = (TextView) findViewById(R.id.modern_movies_m3u_section_m_search_box);
        mTxtItemScoreAwayTeam = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_item_score_away_team);
        mTxtItemScoreHalfTime = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_item_score_half_time);
        mTxtItemScoreHomeFT = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_item_score_home_ft);
        mTxtItemScoreHomeTeam = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_item_score_home_team);
        mTxtScoreHomeTeamFTAway = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_score_home_team_ftaway);
        mTxtScoreTime = (TextView) findViewById(R.id.modern_movies_m3u_section_m_txt_score_time);
        mainLayout = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_main_layout);
        menuLayout = findViewById(R.id.modern_movies_m3u_section_menu_layout);
        moreButton = (TextView) findViewById(R.id.modern_movies_m3u_section_more_button);
        nextEpisodeButton = (TextView) findViewById(R.id.modern_movies_m3u_section_next_episode_button);
        overlayLayout = findViewById(R.id.modern_movies_m3u_section_overlay_layout);
        overlayText = (TextView) findViewById(R.id.modern_movies_m3u_section_overlay_text);
        overlayView = (FrameLayout) findViewById(R.id.modern_movies_m3u_section_overlay_view);
        placeholderLine1 = (ImageView) findViewById(R.id.modern_movies_m3u_section_placeholder_line1);
        placeholderLine2 = (ImageView) findViewById(R.id.modern_movies_m3u_section_placeholder_line2);
        placeholderLine3 = (ImageView) findViewById(R.id.modern_movies_m3u_section_placeholder_line3);
        placeholderLine4 = (ImageView) findViewById(R.id.modern_movies_m3u_section_placeholder_line4);
        placeholderLine5 = (ImageView) findViewById(R.id.modern_movies_m3u_section_placeholder_line5);
        playButton = (ImageView) findViewById(R.id.modern_movies_m3u_section_play_button);
        playButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_play_button_icon);
        playButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_play_button_text);
        playLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_play_label);
        playLayout = findViewById(R.id.modern_movies_m3u_section_play_layout);
        playPauseButton = (ImageView) findViewById(R.id.modern_movies_m3u_section_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_movies_m3u_section_play_text);
        playerFrame = findViewById(R.id.modern_movies_m3u_section_player_frame);
        playerLayout = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_player_layout);
        playerView = (PlayerView) findViewById(R.id.modern_movies_m3u_section_player_view);
        posterImage = (ImageView) findViewById(R.id.modern_movies_m3u_section_poster_image);
        posterView = (ImageView) findViewById(R.id.modern_movies_m3u_section_poster_view);
        progressBar = (ProgressBar) findViewById(R.id.modern_movies_m3u_section_progress_bar);
        qualityBadge = (ImageView) findViewById(R.id.modern_movies_m3u_section_quality_badge);
        qualityContainer = findViewById(R.id.modern_movies_m3u_section_quality_container);
        qualityIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_quality_icon);
        remainingTimeView = (TextView) findViewById(R.id.modern_movies_m3u_section_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.modern_movies_m3u_section_resolution_text);
        resumeButton = (TextView) findViewById(R.id.modern_movies_m3u_section_resume_button);
        resumeButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_resume_button_icon);
        resumeButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_resume_button_text);
        resumeLayout = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_resume_layout);
        resumeProgressBar = (ProgressBar) findViewById(R.id.modern_movies_m3u_section_resume_progress_bar);
        rootLayout = (RelativeLayout) findViewById(R.id.modern_movies_m3u_section_root_layout);
        rowUpdateOverlay = findViewById(R.id.modern_movies_m3u_section_row_update_overlay);
        runtimeView = (TextView) findViewById(R.id.modern_movies_m3u_section_runtime_view);
        sampleImage = (ImageView) findViewById(R.id.modern_movies_m3u_section_sample_image);
        scoreTimeView = (TextView) findViewById(R.id.modern_movies_m3u_section_score_time_view);
        searchInput = (android.widget.EditText) findViewById(R.id.modern_movies_m3u_section_search_input);
        secondButton = (TextView) findViewById(R.id.modern_movies_m3u_section_second_button);
        secondButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_second_button_icon);
        secondButtonSubText = (TextView) findViewById(R.id.modern_movies_m3u_section_second_button_sub_text);
        secondButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_second_button_text);
        secondDetailText = (TextView) findViewById(R.id.modern_movies_m3u_section_second_detail_text);
        secondIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_second_icon);
        secondLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_second_label);
        secondMenuButton = (TextView) findViewById(R.id.modern_movies_m3u_section_second_menu_button);
        seekOverlay = (LinearLayout) findViewById(R.id.modern_movies_m3u_section_seek_overlay);
        selectedView = findViewById(R.id.modern_movies_m3u_section_selected_view);
        selectionOverlay = findViewById(R.id.modern_movies_m3u_section_selection_overlay);
        settingsHeader = (TextView) findViewById(R.id.modern_movies_m3u_section_settings_header);
        settingsMenu = (TextView) findViewById(R.id.modern_movies_m3u_section_settings_menu);
        sixthButton = (TextView) findViewById(R.id.modern_movies_m3u_section_sixth_button);
        speedIndicator = (TextView) findViewById(R.id.modern_movies_m3u_section_speed_indicator);
        taglineText = (TextView) findViewById(R.id.modern_movies_m3u_section_tagline_text);
        thirdButton = (TextView) findViewById(R.id.modern_movies_m3u_section_third_button);
        thirdButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_third_button_icon);
        thirdButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_third_button_text);
        thirdIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_third_icon);
        thirdLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_third_label);
        thirdMenuButton = (TextView) findViewById(R.id.modern_movies_m3u_section_third_menu_button);
        timeBar = (DefaultTimeBar) findViewById(R.id.modern_movies_m3u_section_time_bar);
        timeLeftLabel = (TextView) findViewById(R.id.modern_movies_m3u_section_time_left_label);
        timeLeftText = (TextView) findViewById(R.id.modern_movies_m3u_section_time_left_text);
        timeLeftView = (TextView) findViewById(R.id.modern_movies_m3u_section_time_left_view);
        timeView = (TextView) findViewById(R.id.modern_movies_m3u_section_time_view);
        titleText = (TextView) findViewById(R.id.modern_movies_m3u_section_title_text);
        topView = (TextView) findViewById(R.id.modern_movies_m3u_section_top_view);
        trackListView = (ListView) findViewById(R.id.modern_movies_m3u_section_track_list_view);
        trailerButton = (TextView) findViewById(R.id.modern_movies_m3u_section_trailer_button);
        trailerButtonIcon = (ImageView) findViewById(R.id.modern_movies_m3u_section_trailer_button_icon);
        trailerButtonText = (TextView) findViewById(R.id.modern_movies_m3u_section_trailer_button_text);
        transitionView = findViewById(R.id.modern_movies_m3u_section_transition_view);
        viewSportByTime = (TextView) findViewById(R.id.modern_movies_m3u_section_view_sport_by_time);
        yearText = (TextView) findViewById(R.id.modern_movies_m3u_section_year_text);
        // The lists, maps and handlers are created here, before any callback can use them; Sound,
        // requestDetails and the other helpers call them without null checks.
        audioTracks = new ArrayList<>();
        backdropList = new ArrayList<>();
        castList = new ArrayList<>();
        // Both the current and the normal rate start at 1.0, so setSeekSpeed(1.0f) shows no speed
        // text.
        currentSpeed = 1.0f;
        directorList = new ArrayList<>();
        // favoritesDb and resumeStore are separate RecentDatabase objects built with the same
        // arguments.
        favoritesDb = new RecentDatabase(this, 1);
        firstItems = new ArrayList<>();
        firstRowItems = new ArrayList<>();
        // The focus highlighter is built around posterView, which must already have been looked up
        // above.
        focusHandler = new FocusHighlighter(posterView);
        fourthItems = new ArrayList<>();
        fourthRowItems = new ArrayList<>();
        handler = new Handler();
        normalSpeed = 1.0f;
        playedItemIds = new ArrayList<>();
        playerAudioTracks = new Vector<>();
        playerSubtitleTracks = new Vector<>();
        playerVideoTracks = new Vector<>();
        progressHandler = new Handler();
        requestParams = new HashMap<>();
        requestedIds = new ArrayList<>();
        resumeStore = new RecentDatabase(this, 1);
        secondItems = new ArrayList<>();
        secondRowItems = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        thirdItems = new ArrayList<>();
        thirdRowItems = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        videoList = new ArrayList<>();
        videoTracks = new Vector<>();
        // Each task is a MoviesSectionRunnable over this screen, distinguished only by the number
        // it is built with.
        applySeekRunnable = new MoviesSectionRunnable(this, 4);
        backwardStepRunnable = new MoviesSectionRunnable(this, 3);
        clockRunnable = new MoviesSectionRunnable(this, 7);
        directPlayRunnable = new MoviesSectionRunnable(this, 13);
        forwardStepRunnable = new MoviesSectionRunnable(this, 2);
        hideControlsRunnable = new MoviesSectionRunnable(this, 0);
        listRefreshRunnable = new MoviesSectionRunnable(this, 12);
        rowUpdateRunnable = new MoviesSectionRunnable(this, 16);
        selectionRunnable = new MoviesSectionRunnable(this, 9);
        speedLevel1 = 2.0f;
        speedLevel2 = 4.0f;
        speedLevel3 = 8.0f;
        speedLevel4 = 16.0f;
        speedLevel5 = 32.0f;
        // The extras are optional. Without any, searchQuery stays null and threshHoldDown stays 0;
        // with extras but no key, the defaults are "" and 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchQuery = extras.getString("searchQuery", "");
            threshHoldDown = extras.getInt("threshHoldDown", 0);
        }
        // The clock task shows the time and posts itself again.
        new Handler().post(clockRunnable);
        // The panel's film categories and their films, in rows (found again by the tag "modernM3uMain").
        app.core.FragmentTx transaction = new app.core.FragmentTx(M());
        // replace places the fragment in the category layout under the tag that every later
        // findFragmentByTag call uses.
        transaction.replace(R.id.modern_movies_m3u_section_category_layout, new app.core.M3uMainFragment(this, this, this), "modernM3uMain");
        transaction.commit(false);
        // Play starts the external player; the details must have been read first so that
        // currentMovie and the extension are set.
        firstButton.setOnClickListener(v -> startPlayback());
        // The details' favourite button: the film joins or leaves My Collection (SectionClickListener 6).
        favouritesDb = new ApiClient(this);
        favouriteLabel.setOnClickListener(new app.core.SectionClickListener(this, 6));
        // Focus changes of the search box go to SectionFocusListener code 7, and a click opens the
        // on-screen keyboard dialog.
        mSearchBox.setOnFocusChangeListener(new app.core.SectionFocusListener(this, 7));
        mSearchBox.setOnClickListener(v -> showSearchDialog());
    }

    /**
     * The search box (OK): the search keyboard opens at the bottom of the screen and types into
     * searchInput; its accept key searches the films (SectionClickListener 7), its back key closes it.
     */
    public void showSearchDialog() {
        // A new dialog is built on each call and replaces the one stored in searchDialog.
        searchDialog = new Dialog(this);
        // TV devices get the TV keyboard layout; other devices get the regular one.
        View keyboard = getLayoutInflater().inflate(AppConfig.isTv ? R.layout.f2_modern_live_search_keyboard_tv : R.layout.f2_modern_live_search_keyboard, null);
        searchDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(keyboard);
        // The keyboard types into searchInput, the field bound in onCreate on the screen's layout,
        // not into a view inside the dialog.
        new app.core.SearchKeyboard(this, keyboard, searchInput, searchDialog, "ModernMoviesM3uSection").bindViews();
        keyboard.findViewById(R.id.accept_layout).setOnClickListener(new app.core.SectionClickListener(this, 7));
        // The dialog takes 98% of the screen width and 41% of its height, truncated; a 1920x1080
        // screen gives 1881x442 pixels.
        searchDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.98), (int) (getResources().getDisplayMetrics().heightPixels * 0.41));
        // Bottom gravity keeps the upper part of the rows visible above the keyboard.
        searchDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        searchDialog.show();
    }

    /** A film of a row is selected: its name is shown (empty names come for empty rows). */
    @Override
    public void logEvent(String name, String category) {
        if (descriptionTopText != null) {
            descriptionTopText.setText(name.startsWith("it_is_") ? "" : name); // the adult, expand and loading cards have no name to show
        }
    }

    /** The expand item of a row: the whole category opens in its own screen. */
    @Override
    public void logMessage(int level, String category) {
        // 7274 is the request code onActivityResult waits for; the headername extra carries the
        // category title to the expand screen.
        startActivityForResult(new android.content.Intent(this, ModernM3uExpandMoviesSection.class).putExtra("headername", category), 7274);
    }

    /** Back from the expand grid or the search results (7274): the rows take focus again and My Collection shows the favourites changed there. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Any other request code, including 78 from Play, only reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7274) {
            // Lets the root layout take focus before its children again, so the returning screen
            // can restore focus.
            rootLayout.setDescendantFocusability(android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            ((app.core.M3uMainFragment) M().findFragmentByTag("modernM3uMain")).updateMyCollectionRow(true);
        }
    }

    /** A film is chosen (ContentStore.currentPlaylist): the panel is asked for its details, which show over the rows. */
    @Override
    public void openDetails(int position, String category) {
        // Stored for startPlayback, which sends both to the player activity as mIndex and
        // panelCategory.
        this.position = position;
        categoryName = category;
        // The film comes from shared ContentStore state, not from the arguments, so
        // ContentStore.currentPlaylist must be set before this call.
        currentMovie = app.core.ContentStore.currentPlaylist;
        // "direct" is passed through to MovieInfoCallback3 as the request mode.
        requestDetails(this, "direct");
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use. */
    public void playUrl(String url) {
        // Null or empty addresses are ignored and the previous streamUrl is kept.
        if (url == null || url.isEmpty()) {
            return;
        }
        streamUrl = url;
        try {
            // LibVLC is created once with no options and reused by later calls until stopPlayback.
            if (libVlc == null) {
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            // The event listener is attached only when the player is first created, so later calls
            // keep the same listener.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
                mediaPlayer.setEventListener(new app.core.ModernMoviesEventListener(this, this)); // playing, error and end reach the screen
            }
            // setMedia keeps its own reference, so releasing the Media object straight afterwards
            // follows the usual LibVLC pattern and playback continues.
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
            // The loading text is hidden as soon as play is requested, before the stream has
            // actually opened; Dialog also hides it when the stream opens.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is only printed to the log; the screen shows no message.
            e.printStackTrace();
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // Delegates to the static helper in ModernMoviesSection with the current player, which is
        // null after stopPlayback.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** The result of a licence check: without a valid licence playback stops. */
    public void applyLicenseState(boolean licensed) {
        // A valid licence changes nothing; only false stops playback.
        if (!licensed) {
            stopPlayback();
        }
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // The fields are nulled after release so that playUrl builds a fresh LibVLC and player
        // next time.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    /** Back on a film's details goes back to the rows, at the film; elsewhere it leaves the screen. */
    @Override
    public void onBackPressed() {
        // With no details panel open, back behaves normally and leaves the screen.
        if (!detailsShown) {
            super.onBackPressed();
            return;
        }
        // The flag is cleared first, and focus returns to the rows before the panel hides, so
        // focus is not left on a hidden view.
        detailsShown = false;
        ((app.core.M3uMainFragment) M().findFragmentByTag("modernM3uMain")).getRowsView().requestFocus();
        detailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as in the foreground; playback is not restarted here.
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Leaving the foreground always frees the VLC player; coming back needs a new playUrl
        // call.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        isClosed = true; // the clock (MoviesSectionRunnable 7) ends with the screen
        stopPlayback();
        // Only the screen stored in instance clears it, so a newer screen already stored there is
        // kept.
        if (instance == this) {
            instance = null;
        }
        // The superclass is called last, after the flag, the player and the static reference have
        // been handled.
        super.onDestroy();
    }

}
