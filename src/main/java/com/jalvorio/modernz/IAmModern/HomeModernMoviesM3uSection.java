/*
 * Shows one film's details and plays it in an embedded VLC player. onCreate binds the views,
 * builds the helpers and the repeating tasks and, when home left a film in
 * ContentStore.currentPlaylist, calls loadData. loadData fills the title, heart and Resume button
 * and asks the panel for the film's info, whose reply reaches finishInfoLoad and showDetails. Play
 * and Resume go through startStream to playMpegVideo, which makes LibVLC and the player on first
 * use. onPause saves the place, and stopPlayback frees both players, so the next play makes them
 * again. The fields are public because helper classes in app.core read and write them.
 */
package com.jalvorio.modernz.IAmModern;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.core.AppConfig;
import app.core.CategoryStore;
import app.core.ContentStore;
import app.core.FocusColorListener7;
import app.core.HomeRequest;
import app.core.LayoutChangeHandler;
import app.core.MovieInfoCallback2;
import app.core.PlayerEventListener5;
import app.core.SectionClickListener2;
import app.core.SeekListener;
import app.core.FragmentManagerImpl;
import app.core.MovieItem2;
import app.core.ItemListAdapter;
import app.core.PlaybackController;
import app.core.PlaybackTask2;
import app.core.RecentDatabase;
import app.core.ScreenPlayer;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoPlayer;
import app.core.VideoItem2;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Movies section screen (HomeModernMoviesM3uSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class HomeModernMoviesM3uSection extends LeanbackActivity {
    public TextView D0;
    public View F0;
    public TextView O0;
    /**
     * handleAction logs under the same text as a literal instead of using this constant.
     */
    public static final String TAG = "HomeModernMoviesM3uSect";
    public String U0;
    public TextView V0;
    /** The focus effect that FocusColorListener7 starts (e) and stops (b) as its view takes and leaves the focus. */
    public interface FocusEffect {
        void e();
        void b();
    }
    public FocusEffect X;
    public boolean Y;
    public boolean a1;
    public TextView actionButton;
    public LinearLayout actionsContainer;
    public boolean active;
    public ItemListAdapter altAudioTrackAdapter;
    public ArrayList altAudioTracks;
    public VideoPlayer altPlayer;
    public ItemListAdapter altServerSubtitleAdapter;
    public ArrayList altServerSubtitles;
    public ItemListAdapter altSubtitleTrackAdapter;
    public ArrayList altSubtitleTracks;
    public boolean animating;
    public boolean animationDone;
    public TrackListAdapter audioTrackAdapter;
    public ArrayList audioTracks;
    public TextView heartLabel;
    public String backdropPath;
    public boolean backdropReady;
    public ImageView backdropView;
    public ArrayList backdrops;
    public TextView backgroundView;
    public ImageView backwardButton;
    public boolean backwardHeld;
    public Runnable backwardRepeatTask;
    public boolean backwardSeekReady;
    /**
     * This class only ever makes it visible, in updateControls and refreshControls.
     */
    public RelativeLayout bottomBar;
    public TextView subtitlesLabel;
    public LinearLayout castButton;
    public ImageView castIcon;
    public ArrayList castList;
    public TextView castText;
    public String categoryName;
    public TextView clockDateLabel;
    public TextView clockDayLabel;
    /**
     * PlaybackTask2 kind 6, posted once in onCreate.
     */
    public Runnable clockTask;
    public TextView clockTimeLabel;
    public boolean compactBadges;
    public String containerExtension;
    public TextView containerView;
    public String contentUrl;
    public View contentView;
    public PlaybackController controller;
    public TextView controlsBar;
    /**
     * Both PlaybackTask2 3 (seekApplyTask) and updateControls reach the bar through bottomBar, not
     * through these flags.
     */
    public boolean controlsHidden;
    public View controlsOverlay;
    public boolean controlsShown;
    public TextView controlsView;
    public TextView currentDurationTV;
    public VodItem currentItem;
    public MovieItem2 currentMovie;
    /**
     * The fast forward or rewind multiplier; 1.0 is the normal speed. At 4.0 a forward step moves
     * (4 - 1) * 100 = 300 ms and a rewind step (4 + 1) * 100 = 500 ms.
     */
    public float currentSpeed;
    public TextView currentTimeView;
    public TextView audioLabel;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dayFormat;
    public RecentDatabase dbHandler;
    public String decryptKey;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public View detailsContainer;
    public RelativeLayout detailsPanel;
    public View detailsView;
    public boolean directPlayDone;
    public View directPlayOverlay;
    public long directPlayRequestTime;
    public Runnable directPlayTask;
    public ArrayList directors;
    public int durationHours;
    public long durationMinutes;
    public String durationText;
    public TextView e2;
    public TextView extraButton;
    public TextView serverSubtitlesLabel;
    public View fadeInView;
    public Runnable fastForwardRunnable;
    public boolean fastForwarding;
    public ImageView favoriteButton;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    /**
     * Set by loadData from the favourites set, under the key playlistKey + streamId.
     */
    public boolean favoriteState;
    public TextView favoriteText;
    public app.core.ApiClient favoritesDb;
    public TextView fifthButton;
    public ImageView fifthIcon;
    public TextView fifthLabel;
    public TextView firstButton;
    public ImageView firstIcon;
    public TextView firstLabel;
    public boolean focusReady;
    public View focusView;
    public TextView foregroundView;
    public ImageView forwardButton;
    public boolean forwardHeld;
    public Runnable forwardRepeatTask;
    public boolean forwardResetPending;
    public boolean forwardSeekReady;
    public TextView fourthButton;
    public ImageView fourthIcon;
    public TextView fourthLabel;
    public TextView g2;
    public String genre;
    public ImageView heartIcon;
    /**
     * Made in onCreate on the main thread; LayoutChangeHandler receives it too.
     */
    public Handler handler;
    public Runnable hideControlsTask;
    public Stack<String> history;
    public TextView i1;
    public ImageView subtitlesIcon;
    public ImageView imageView;
    public View infoContainer;
    public View infoOverlay;
    public TextView infoText;
    public View introView;
    /**
     * True between onResume and onPause.
     */
    public boolean isActive;
    public boolean isAnimating;
    public boolean isFavorite;
    public boolean isFavourite;
    public boolean isMovieMouseDownKeyAllowed;
    public boolean isMovieWallAnimating;
    public boolean isReady;
    public ImageView audioIcon;
    public ImageView k2;
    public boolean l0;
    public ImageView serverSubtitlesIcon;
    public String languageCode;
    /**
     * The uptime in ms when refreshControls last showed the bar.
     */
    public long lastInteractionTime;
    public long lastPosition;
    /**
     * The uptime in ms when prepareSeek last ran.
     */
    public long lastSeekKeyTime;
    public VodItem lastSelection;
    /**
     * Stamped by onPositionSelected, which also clears selectionHandled.
     */
    public long lastSelectionTime;
    public TextView loadingView;
    public TextView logoFallbackText;
    public String logoUrl;
    public ImageView logoView;
    public ImageView m2;
    public boolean mainMenuVisible;
    /**
     * Null until the first playMpegVideo and again after stopPlayback. Some methods check for
     * null; updateControls, updateVideoInfo and the track and subtitle helpers require it to be
     * set.
     */
    public MediaPlayer mediaPlayer;
    public String mediaType;
    public MovieItem2 modelMovie;
    public TextView moreButton;
    public ImageView moreIcon;
    public TextView moreLabel;
    public TextView moreText;
    public VideoItem2 movie;
    public View movieBannerFL;
    public ImageView movieFavouriteIV;
    public TextView movieFavouriteTV;
    public TextView movieInfoBY;
    public TextView movieLanguageTV;
    public View moviePlayLL;
    public View moviePlayPauseLL;
    public View moviePlayRefreshLL;
    public TextView moviePlayedMarkIV;
    public ProgressBar moviePosterSeekBar;
    public TextView movieVersionTV;
    public TextView movieWallView;
    /**
     * 1.0, set in onCreate. resetSeekMode and resetState return currentSpeed to it, and
     * setPlaybackSpeed shows an empty label at this speed.
     */
    public float normalSpeed;
    public View audioButton;
    public ArrayList<String> openedIds;
    public boolean optionsShown;
    public View overlayPanel;
    public FrameLayout overlayView;
    public View serverSubtitlesButton;
    public boolean pending;
    public boolean pendingAction;
    public boolean pendingResume;
    public ImageView placeholderImage1;
    public ImageView placeholderImage2;
    public ImageView placeholderImage3;
    public ImageView placeholderImage4;
    public ImageView placeholderImage5;
    public ImageView playButton;
    public ImageView playIcon;
    public TextView playLabel;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public TextView playbackModeIcon;
    public RecentDatabase playbackStore;
    public ScreenPlayer player;
    public boolean playerActive;
    public ScreenPlayer playerController;
    public boolean playerShown;
    public String plot;
    public View popupView;
    public int position;
    public TextView positionLabel;
    public String positionText;
    public ImageView posterImage;
    public View posterOverlay;
    public TextView posterTitleText;
    public ImageView posterView;
    public ProgressBar progressBar;
    public Handler progressHandler;
    /**
     * hasResumePosition and isResumable read only this value, not resumePosition.
     */
    public int progressPercent;
    public boolean progressUpdates;
    public View q1;
    public ImageView qualityBadge;
    public View qualityBadgeLayout;
    public ImageView qualityIcon;
    public ArrayList queuedStreams;
    public CategoryStore recentStore;
    public String releaseDate;
    public boolean reloadDone;
    public View reloadOverlay;
    public long reloadRequestTime;
    public Runnable reloadTask;
    public TextView remainingLabel;
    public String remainingText;
    public TextView remainingTimeView;
    /**
     * The get_vod_info form fields; each loadData clears and refills them.
     */
    public HashMap<String, String> requestParams;
    public boolean resetAllowed;
    public boolean resetReady;
    public TextView resolutionText;
    public LinearLayout resumeButton;
    public ImageView resumeIcon;
    public View resumeLL;
    public TextView resumeLabel;
    /**
     * Milliseconds to start from. updateControls applies it once the player knows the length, then
     * sets it back to 0.
     */
    public long resumePosition;
    public ProgressBar resumeProgress;
    public TextView resumeTV;
    public TextView resumeText;
    public int retryCount;
    public View revealContainer;
    public View revealOverlay;
    public boolean rewindResetPending;
    public Runnable rewindRunnable;
    public boolean rewinding;
    public RelativeLayout rootLayout;
    public View rootView;
    public String runtime;
    public TextView runtimeLabel;
    public TextView runtimeText;
    public ImageView sampleImage;
    public TextView secondButton;
    public TextView secondHint;
    public ImageView secondIcon;
    public TextView secondLabel;
    public boolean seekApplied;
    public Runnable seekApplyTask;
    public int seekBackwardAmount;
    public boolean seekBackwardPending;
    /**
     * Milliseconds, as computed by prepareSeek from the player's fraction and length.
     */
    public long seekBasePosition;
    public int seekForwardAmount;
    public boolean seekForwardPending;
    public LinearLayout seekLayout;
    /**
     * Set by prepareSeek and cleared by resetSeekMode. While it is true, the play/pause click only
     * ends the fast forward or rewind.
     */
    public boolean seekModeActive;
    public LinearLayout seekOverlay;
    public int selectedAudioIndex;
    public int selectedCategory;
    public int selectedPosition;
    public int selectedServerSubtitleIndex;
    public int selectedSubtitleIndex;
    /**
     * 1 selects the audio list, 2 the subtitles list, and any other value the server subtitles
     * list; onBackPressed gives the focus back by it.
     */
    public int selectedTrackList;
    public boolean selectionHandled;
    public Runnable selectionRunnable;
    public ItemListAdapter serverSubtitleAdapter;
    public ArrayList serverSubtitles;
    public TextView settingsMenuView;
    public TextView settingsTitleView;
    public TextView sixthButton;
    /**
     * The five speed steps, 2, 4, 8, 16 and 32, are set in onCreate.
     */
    public float speedLevel1;
    public float speedLevel2;
    public float speedLevel3;
    public float speedLevel4;
    public float speedLevel5;
    /**
     * Set only in onDestroy.
     */
    public boolean stopped;
    public static String streamType;
    /**
     * The last URL given to playMpegVideo. restartPlayback, retryLoad and performSwitch play it
     * again.
     */
    public String streamUrl;
    public TrackListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public boolean switchDone;
    public View switchOverlay;
    public long switchRequestTime;
    public Runnable switchTask;
    public View subtitlesButton;
    public String tagline;
    public TextView taglineText;
    public TextView thirdButton;
    public ImageView thirdIcon;
    public TextView thirdLabel;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftLabel;
    public TextView timeLeftText;
    public String title;
    public TextView titleText;
    public String tmdbId;
    public TextView topBar;
    public ListView trackListView;
    public TextView trailerButton;
    public ImageView trailerIcon;
    public TextView trailerLabel;
    public TextView trailerText;
    public ArrayList trailers;
    public VideoPlayer videoPlayer;
    public TextView yearText;
    /**
     * The App_Tracks_Pref preferences, opened in onCreate.
     */
    public android.content.SharedPreferences trackSelector;

    /**
     * Hands out the support fragment manager as the FragmentManagerImpl type.
     */
    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }
    /** The panel's film info is read (MovieInfoCallback2 0): the details show. */
    public void finishInfoLoad(String arg0) {
        showDetails(this);
    }
    /**
     * Only logs the action.
     */
    public void handleAction(String action) {
        Log.d("HomeModernMoviesM3uSect", "action: " + action);
    }
    /**
     * Hides the loading view and shows the generic error toast; handleUnavailable does exactly the
     * same.
     */
    public void handleRequestError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void handleUnavailable() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /**
     * True only when json is non-null and the key exists with a value other than JSON null.
     */
    public static boolean hasJsonValue(HomeModernMoviesM3uSection section, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }
    public boolean hasLastSelection() {
        return lastSelection != null;
    }
    public boolean hasResumePosition() {
        return progressPercent > 0;
    }
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /** Whether the film is among the favourites (as loadData found it and the heart left it). */
    public boolean isFavorite() {
        return favoriteState;
    }
    public boolean isFavouriteMovie() {
        return isFavourite;
    }
    public boolean isInFavorites() {
        return isFavourite;
    }
    /**
     * A null or empty URL counts as not playable; isPlaybackReady makes the same test.
     */
    public boolean isPlayable() {
        return streamUrl != null && !streamUrl.isEmpty();
    }
    public boolean isPlaybackReady() {
        return streamUrl != null && !streamUrl.isEmpty();
    }
    public boolean isRestricted(String category) {
        // Adult categories stay locked behind the parental password.
        if (category == null) {
            return false;
        }
        // Matches substrings of the lower-cased name, so "Adult Movies" and "XXX HD" are both
        // restricted.
        String name = category.toLowerCase();
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("porn");
    }
    public boolean isResumable() {
        return progressPercent > 0;
    }
    public static void loadBackdrop(HomeModernMoviesM3uSection section) {
        // Does nothing without a path or a view.
        if (section.backdropPath == null || section.backdropPath.isEmpty() || section.backdropView == null) {
            return;
        }
        // The base ends in w1280 with no slash, so backdropPath must begin with one.
        Glide.with(section).load("https://image.tmdb.org/t/p/w1280" + section.backdropPath).into(section.backdropView);
    }
    public void onContentReady() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /** The play/pause button: a fast forward or rewind goes back to the normal speed; otherwise the film pauses or plays on. */
    public void onControlButtonClicked() {
        if (seekModeActive) {
            resetSeekMode();
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            // Only the pause branch changes the icon here; play leaves it as it is.
            mediaPlayer.pause();
            playPauseButton.setBackgroundResource(R.drawable.play_back);
        } else {
            mediaPlayer.play();
        }
    }
    /**
     * Does the same as setMovieDesc: hides the loading view, shows the actions and fills the top
     * description when there is a value; arg0 is not read.
     */
    public void onDetailsLoaded(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (actionsContainer != null) {
            actionsContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
    }
    public void onPlaybackEnded() {
        stopPlayback();
    }
    public static void onPositionSelected(HomeModernMoviesM3uSection section) {
        // Uptime, so the stamp does not move when the wall clock is changed.
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionHandled = false;
    }
    public void onSeekFinished() {
    }
    public static void performSwitch(HomeModernMoviesM3uSection section) {
        // Plays streamUrl again through playMpegVideo, which reuses the existing player. If
        // streamUrl is null or empty, nothing happens.
        section.playMpegVideo(section.streamUrl);
    }
    public void playHlsVideo(String url) {
        // HLS URLs take the same VLC path as any other stream.
        playMpegVideo(url);
    }
    public static void prepareDetails(HomeModernMoviesM3uSection section) {
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.VISIBLE);
        }
    }
    public void prepareSeek() {
        seekModeActive = true;
        lastSeekKeyTime = SystemClock.uptimeMillis();
        if (mediaPlayer != null && mediaPlayer.getLength() > 0L) {
            // The base is the player's fraction (0 to 1) times its length: at 0.25 of a 7,200,000
            // ms film it is 1,800,000 ms. With no known length, the earlier base stays.
            seekBasePosition = (long) (mediaPlayer.getPosition() * mediaPlayer.getLength());
        }
    }
    /** The film's details show again. */
    public void refreshContent() {
        showDetails(this);
    }
    /** A collected seek is applied (PlaybackTask2 3): the player's bar shows again. */
    public void refreshControls() {
        bottomBar.setVisibility(View.VISIBLE);
        lastInteractionTime = SystemClock.uptimeMillis();
    }
    public static void reloadDetails(HomeModernMoviesM3uSection section, String arg1) {
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.VISIBLE);
        }
    }
    /** The picture's view changed its size (LayoutChangeHandler): the player draws at the new size. */
    public void reloadMovies() {
        if (mediaPlayer != null) {
            // Uses the content view's current pixel size. Before the player exists, nothing
            // happens.
            mediaPlayer.getVLCVout().setWindowSize(contentView.getWidth(), contentView.getHeight());
        }
    }
    /** One 100 ms step of the rewind (backwardRepeatTask, while SectionClickListener2's rewind lasts): back by the speed's time. */
    public static void repeatBackwardStep(HomeModernMoviesM3uSection section) {
        section.backwardHeld = section.rewinding;
        // At speed 4 each step goes back (4 + 1) * 100 = 500 ms; at the normal speed of 1 a step
        // still goes back 200 ms.
        section.seekBy(-(long) ((section.currentSpeed + 1) * 100));
    }
    /** One 100 ms step of the fast forward (forwardRepeatTask, while SectionClickListener2's forward lasts): on by the speed's time. */
    public static void repeatForwardStep(HomeModernMoviesM3uSection section) {
        section.forwardHeld = section.fastForwarding;
        // At speed 4 each step goes on (4 - 1) * 100 = 300 ms; at the normal speed of 1 a step
        // moves 0 ms.
        section.seekBy((long) ((section.currentSpeed - 1) * 100));
    }
    /** Back to the normal speed: the fast forward or rewind stops and its speed goes from the bar. */
    public void resetSeekMode() {
        currentSpeed = normalSpeed;
        fastForwarding = false;
        rewinding = false;
        seekModeActive = false;
        // setPlaybackSpeed also shows nothing at the normal speed.
        playbackModeIcon.setText("");
    }
    public void resetState() {
        // Unlike resetSeekMode, this leaves the forward, rewind and seek flags as they are.
        currentSpeed = normalSpeed;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    public void restartPlayback() {
        // Starts streamUrl again through the same player, with no saved place of its own.
        playMpegVideo(streamUrl);
    }
    public static void retryLoad(HomeModernMoviesM3uSection section) {
        section.playMpegVideo(section.streamUrl);
    }
    public void runPendingAction() {
        // The flag is cleared before seekApplyTask runs. The task runs directly on the calling
        // thread, not through a handler.
        pendingAction = false;
        if (seekApplyTask != null) {
            seekApplyTask.run();
        }
    }
    public void scheduleRefresh() {
    }
    public void setMovieDesc() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (actionsContainer != null) {
            actionsContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
    }
    /** The fast forward or rewind speed, shown beside the forward button. */
    public void setPlaybackSpeed(float speed) {
        currentSpeed = speed;
        // The speed shows as a whole number: 8.0 shows "x8" and 2.5 would show "x2".
        playbackModeIcon.setText(speed == normalSpeed ? "" : "x" + (int) speed);
    }
    /** The film's details: name, year, genre and rating, plot (its cast MovieInfoCallback2 shows). */
    public static void showDetails(HomeModernMoviesM3uSection section) {
        String none = section.getString(R.string.no_information);
        // currentMovie, loadingView and the text views must all be set, because this reads them
        // without null checks.
        section.loadingView.setVisibility(View.GONE);
        section.titleText.setText(section.currentMovie.name);
        // Only the first four characters are shown. A value shorter than four characters, or null,
        // shows no_information.
        section.yearText.setText(section.releaseDate == null || section.releaseDate.length() < 4 ? none : section.releaseDate.substring(0, 4));
        // Genre and rating share one line, split by spaces and a star, and each falls back to
        // no_information on its own.
        section.taglineText.setText((section.genre == null ? none : section.genre) + "   \u2605 " + (section.currentMovie.rating == null ? none : section.currentMovie.rating));
        section.descriptionTopText.setText(section.plot == null ? none : section.plot);
        section.detailsPanel.setVisibility(View.VISIBLE);
    }
    public void showLoadError(boolean failed) {
        // The loading view hides either way; the toast shows only when failed is true.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!failed) {
            return;
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /** Plays the film's stream (server/movie/user/password/id.extension); mode names how it was asked for: "resume" goes on from the saved place, any other from the start. */
    public static void startStream(HomeModernMoviesM3uSection section, String mode) {
        // Any mode other than the exact "resume", null included, starts from 0.
        if (!"resume".equals(mode)) {
            section.resumePosition = 0L;
        } else {
            // The stored time is text parsed as a long. A non-numeric value throws
            // NumberFormatException out of this method.
            section.resumePosition = Long.parseLong(section.playbackStore.getTimeOrZero(section.title));
        }
        // With streamId 42 and containerExtension mkv, the URL ends in "/42.mkv". playMpegVideo
        // replaces any stream that is already playing.
        section.playMpegVideo(AppConfig.serverUrl + "/movie/" + AppConfig.username + "/" + AppConfig.password + "/" + section.currentMovie.streamId + "." + section.containerExtension);
    }
    /** The VLC player's audio tracks, as the audio list shows them (SectionClickListener2 3): each named by its language. */
    public static void updateAudioInfo(HomeModernMoviesM3uSection section) {
        // mediaPlayer must be set. The shared helper writes the names into altAudioTracks.
        HomeModernSeriesSection.listAudioTracks(section.mediaPlayer.getAudioTracks(), section.altAudioTracks);
    }
    /** The film plays: its bar shows with play/pause focused, it goes on from a chosen saved place, and its times follow the player (PlaybackTask2 13). */
    public static void updateControls(HomeModernMoviesM3uSection section) {
        section.bottomBar.setVisibility(View.VISIBLE);
        section.playPauseButton.setBackgroundResource(R.drawable.pause_back);
        // The saved place is set as a fraction: 1,800,000 ms of a 7,200,000 ms film becomes 0.25.
        // It waits until the length is known, and it is zeroed after use so a later call does not
        // jump back again.
        if (section.resumePosition > 0L && section.mediaPlayer.getLength() > 0L) {
            section.mediaPlayer.setPosition((float) section.resumePosition / section.mediaPlayer.getLength());
            section.resumePosition = 0L;
        }
        // playerActive guards the one-time part, so the time loop (PlaybackTask2 13) is posted
        // once per play session. onPause clears the flag.
        if (!section.playerActive) {
            section.playerActive = true;
            section.playerShown = true;
            section.playPauseButton.requestFocus();
            section.progressHandler.post(new PlaybackTask2(section, 13));
        }
    }
    public static void updateDurationInfo(HomeModernMoviesM3uSection section) {
        if (section.mediaPlayer != null && section.currentDurationTV != null) {
            // Does nothing when there is no player or no label.
            section.currentDurationTV.setText(TimeFormatter.formatTime(section.mediaPlayer.getLength()));
        }
    }
    public void updateState() {
        // Clears pendingResume and hides the loading view.
        pendingResume = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /** The VLC player's subtitle tracks, as the subtitle list shows them (SectionClickListener2 4): their languages, and "Disable". */
    public static void updateSubtitleInfo(HomeModernMoviesM3uSection section) {
        // mediaPlayer must be set. The shared helper writes the entries into altSubtitleTracks.
        HomeModernSeriesSection.listSubtitleTracks(section.mediaPlayer.getSpuTracks(), section.altSubtitleTracks);
    }
    /** The film's length goes to the time bar. */
    public static void updateVideoInfo(HomeModernMoviesM3uSection section) {
        // mediaPlayer must be set. Before playback reports a length, the value read here may be 0
        // or less.
        section.timeBar.setDuration(section.mediaPlayer.getLength());
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static HomeModernMoviesM3uSection instance;
    /**
     * Made with no options on the first playMpegVideo and freed by stopPlayback.
     */
    public LibVLC libVlc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view work so the static helpers can reach this screen. onDestroy clears
        // it only while it still points here, so a newer screen's value is kept.
        instance = this;
        // Every lookup below depends on this layout, and each cast assumes the view type that its
        // id has in it.
        setContentView(R.layout.activity_home_modern_movies_m3u_section);
        D0 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_d0);
        F0 = findViewById(R.id.home_modern_movies_m3u_section_f0);
        O0 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_o0);
        V0 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_v0);
        actionButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_action_button);
        actionsContainer = (LinearLayout) findViewById(R.id.home_modern_movies_m3u_section_actions_container);
        heartLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_b2);
        backdropView = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_backdrop_view);
        backgroundView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_background_view);
        backwardButton = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_backward_button);
        bottomBar = (RelativeLayout) findViewById(R.id.home_modern_movies_m3u_section_bottom_bar);
        subtitlesLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_c2);
        castButton = (LinearLayout) findViewById(R.id.home_modern_movies_m3u_section_cast_button);
        castIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_cast_icon);
        castText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_cast_text);
        clockDateLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_clock_date_label);
        clockDayLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_clock_day_label);
        clockTimeLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_clock_time_label);
        containerView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_container_view);
        contentView = findViewById(R.id.home_modern_movies_m3u_section_content_view);
        controlsBar = (TextView) findViewById(R.id.home_modern_movies_m3u_section_controls_bar);
        controlsOverlay = findViewById(R.id.home_modern_movies_m3u_section_controls_overlay);
        controlsView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_controls_view);
        currentDurationTV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_current_duration_tv);
        currentTimeView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_current_time_view);
        audioLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_d2);
        descriptionTopText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_description_top_text);
        detailsContainer = findViewById(R.id.home_modern_movies_m3u_section_details_container);
        detailsPanel = (RelativeLayout) findViewById(R.id.home_modern_movies_m3u_section_details_panel);
        detailsView = findViewById(R.id.home_modern_movies_m3u_section_details_view);
        directPlayOverlay = findViewById(R.id.home_modern_movies_m3u_section_direct_play_overlay);
        e2 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_e2);
        extraButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_extra_button);
        serverSubtitlesLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_f2);
        fadeInView = findViewById(R.id.home_modern_movies_m3u_section_fade_in_view);
        favoriteButton = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_favorite_button);
        favoriteIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_favorite_label);
        favoriteText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_favorite_text);
        fifthButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_fifth_button);
        fifthIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_fifth_icon);
        fifthLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_fifth_label);
        firstButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_first_button);
        firstIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_first_icon);
        firstLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_first_label);
        focusView = findViewById(R.id.home_modern_movies_m3u_section_focus_view);
        foregroundView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_foreground_view);
        forwardButton = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_forward_button);
        fourthButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_fourth_button);
        fourthIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_fourth_icon);
        fourthLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_fourth_label);
        g2 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_g2);
        heartIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_h2);
        i1 = (TextView) findViewById(R.id.home_modern_movies_m3u_section_i1);
        subtitlesIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_i2);
        imageView = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_image_view);
        infoContainer = findViewById(R.id.home_modern_movies_m3u_section_info_container);
        infoOverlay = findViewById(R.id.home_modern_movies_m3u_section_info_overlay);
        infoText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_info_text);
        introView = findViewById(R.id.home_modern_movies_m3u_section_intro_view);
        audioIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_j2);
        k2 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_k2);
        serverSubtitlesIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_l2);
        loadingView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_loading_view);
        logoFallbackText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_logo_fallback_text);
        logoView = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_logo_view);
        m2 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_m2);
        moreButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_more_button);
        moreIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_more_icon);
        moreLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_more_label);
        moreText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_more_text);
        movieBannerFL = findViewById(R.id.home_modern_movies_m3u_section_movie_banner_fl);
        movieFavouriteIV = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_movie_favourite_iv);
        movieFavouriteTV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_favourite_tv);
        movieInfoBY = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_info_by);
        movieLanguageTV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_language_tv);
        moviePlayLL = findViewById(R.id.home_modern_movies_m3u_section_movie_play_ll);
        moviePlayPauseLL = findViewById(R.id.home_modern_movies_m3u_section_movie_play_pause_ll);
        moviePlayRefreshLL = findViewById(R.id.home_modern_movies_m3u_section_movie_play_refresh_ll);
        moviePlayedMarkIV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_played_mark_iv);
        moviePosterSeekBar = (ProgressBar) findViewById(R.id.home_modern_movies_m3u_section_movie_poster_seek_bar);
        movieVersionTV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_version_tv);
        movieWallView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_movie_wall_view);
        audioButton = findViewById(R.id.home_modern_movies_m3u_section_o1);
        overlayPanel = findViewById(R.id.home_modern_movies_m3u_section_overlay_panel);
        overlayView = (FrameLayout) findViewById(R.id.home_modern_movies_m3u_section_overlay_view);
        serverSubtitlesButton = findViewById(R.id.home_modern_movies_m3u_section_p1);
        placeholderImage1 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_placeholder_image1);
        placeholderImage2 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_placeholder_image2);
        placeholderImage3 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_placeholder_image3);
        placeholderImage4 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_placeholder_image4);
        placeholderImage5 = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_placeholder_image5);
        playButton = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_play_button);
        playIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_play_icon);
        playLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_play_label);
        playPauseButton = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_play_pause_button);
        playText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_play_text);
        playbackModeIcon = (TextView) findViewById(R.id.home_modern_movies_m3u_section_playback_mode_icon);
        popupView = findViewById(R.id.home_modern_movies_m3u_section_popup_view);
        positionLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_position_label);
        posterImage = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_poster_image);
        posterOverlay = findViewById(R.id.home_modern_movies_m3u_section_poster_overlay);
        posterTitleText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_poster_title_text);
        posterView = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_poster_view);
        progressBar = (ProgressBar) findViewById(R.id.home_modern_movies_m3u_section_progress_bar);
        q1 = findViewById(R.id.home_modern_movies_m3u_section_q1);
        qualityBadge = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_quality_badge);
        qualityBadgeLayout = findViewById(R.id.home_modern_movies_m3u_section_quality_badge_layout);
        qualityIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_quality_icon);
        reloadOverlay = findViewById(R.id.home_modern_movies_m3u_section_reload_overlay);
        remainingLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_remaining_label);
        remainingTimeView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_resolution_text);
        resumeButton = (LinearLayout) findViewById(R.id.home_modern_movies_m3u_section_resume_button);
        resumeIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_resume_icon);
        resumeLL = findViewById(R.id.home_modern_movies_m3u_section_resume_ll);
        resumeLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_resume_label);
        resumeProgress = (ProgressBar) findViewById(R.id.home_modern_movies_m3u_section_resume_progress);
        resumeTV = (TextView) findViewById(R.id.home_modern_movies_m3u_section_resume_tv);
        resumeText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_resume_text);
        revealContainer = findViewById(R.id.home_modern_movies_m3u_section_reveal_container);
        revealOverlay = findViewById(R.id.home_modern_movies_m3u_section_reveal_overlay);
        rootLayout = (RelativeLayout) findViewById(R.id.home_modern_movies_m3u_section_root_layout);
        rootView = findViewById(R.id.home_modern_movies_m3u_section_root_view);
        runtimeLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_runtime_label);
        runtimeText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_runtime_text);
        sampleImage = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_sample_image);
        secondButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_second_button);
        secondHint = (TextView) findViewById(R.id.home_modern_movies_m3u_section_second_hint);
        secondIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_second_icon);
        secondLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_second_label);
        seekLayout = (LinearLayout) findViewById(R.id.home_modern_movies_m3u_section_seek_layout);
        seekOverlay = (LinearLayout) findViewById(R.id.home_modern_movies_m3u_section_seek_overlay);
        settingsMenuView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_settings_menu_view);
        settingsTitleView = (TextView) findViewById(R.id.home_modern_movies_m3u_section_settings_title_view);
        sixthButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_sixth_button);
        switchOverlay = findViewById(R.id.home_modern_movies_m3u_section_switch_overlay);
        subtitlesButton = findViewById(R.id.home_modern_movies_m3u_section_t1);
        taglineText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_tagline_text);
        thirdButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_third_button);
        thirdIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_third_icon);
        thirdLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_third_label);
        timeBar = (DefaultTimeBar) findViewById(R.id.home_modern_movies_m3u_section_time_bar);
        timeLeftLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_time_left_label);
        timeLeftText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_time_left_text);
        titleText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_title_text);
        topBar = (TextView) findViewById(R.id.home_modern_movies_m3u_section_top_bar);
        trackListView = (ListView) findViewById(R.id.home_modern_movies_m3u_section_track_list_view);
        trailerButton = (TextView) findViewById(R.id.home_modern_movies_m3u_section_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.home_modern_movies_m3u_section_trailer_icon);
        trailerLabel = (TextView) findViewById(R.id.home_modern_movies_m3u_section_trailer_label);
        trailerText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_trailer_text);
        yearText = (TextView) findViewById(R.id.home_modern_movies_m3u_section_year_text);
        // The lists, stores and tasks are made before any listener is attached, because clicks and
        // posted tasks read them.
        altAudioTracks = new ArrayList<>();
        altServerSubtitles = new ArrayList<>();
        altSubtitleTracks = new ArrayList<>();
        audioTracks = new ArrayList<>();
        backdrops = new ArrayList<>();
        castList = new ArrayList<>();
        // The player starts at the normal speed, the same value as normalSpeed below.
        currentSpeed = 1.0f;
        dbHandler = new RecentDatabase(this, 1);
        directors = new ArrayList<>();
        favoritesDb = new app.core.ApiClient(this); // the films' favourites, as My Collection reads them
        handler = new Handler();
        history = new Stack<>();
        normalSpeed = 1.0f;
        openedIds = new ArrayList<>();
        playbackStore = new RecentDatabase(this, 0); // where a film was left, under its name, as the film player keeps it
        progressHandler = new Handler();
        queuedStreams = new ArrayList<>();
        requestParams = new HashMap<>();
        serverSubtitles = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        trailers = new ArrayList<>();
        // Each PlaybackTask2 kind picks its job, and one instance is kept for each so the same
        // object can be posted again.
        backwardRepeatTask = new PlaybackTask2(this, 2);
        clockTask = new PlaybackTask2(this, 6);
        directPlayTask = new PlaybackTask2(this, 10);
        forwardRepeatTask = new PlaybackTask2(this, 1);
        reloadTask = new PlaybackTask2(this, 11);
        seekApplyTask = new PlaybackTask2(this, 3);
        switchTask = new PlaybackTask2(this, 9);
        // The speeds double at each step, from 2 up to 32.
        speedLevel1 = 2.0f;
        speedLevel2 = 4.0f;
        speedLevel3 = 8.0f;
        speedLevel4 = 16.0f;
        speedLevel5 = 32.0f;
        // The clock task shows the time and posts itself again.
        new Handler().post(clockTask);
        // Opened once here and kept for the life of the screen.
        trackSelector = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        videoPlayer = new VideoPlayer(this, 0); // the VLC player's length and place, for the time bar and its loop (PlaybackTask2 13)
        altPlayer = videoPlayer; // the VLC player's tracks are the lists' second kind (SectionClickListener2 3, 4)
        fastForwardRunnable = forwardRepeatTask; // the fast forward and rewind steps go by two names: one task each
        rewindRunnable = backwardRepeatTask;
        // The views found earlier under their own ids are replaced here, so both names now refer
        // to the favourite views.
        heartIcon = favoriteIcon; // the heart and its label, as FocusColorListener7 names them
        heartLabel = favoriteLabel;
        progressUpdates = true;
        // The player's controls, told apart by SectionClickListener2's case; each restyles itself on focus (FocusColorListener7).
        playPauseButton.setOnClickListener(new SectionClickListener2(this, 0));
        forwardButton.setOnClickListener(new SectionClickListener2(this, 1));
        backwardButton.setOnClickListener(new SectionClickListener2(this, 2));
        audioButton.setOnClickListener(new SectionClickListener2(this, 3));
        subtitlesButton.setOnClickListener(new SectionClickListener2(this, 4));
        serverSubtitlesButton.setOnClickListener(new SectionClickListener2(this, 5));
        favoriteIcon.setOnClickListener(new SectionClickListener2(this, 6));
        // The focus listener kinds match the click cases of the same buttons (1, 2, 3 and 6);
        // play/pause, forward and back have none.
        audioButton.setOnFocusChangeListener(new FocusColorListener7(this, 1));
        subtitlesButton.setOnFocusChangeListener(new FocusColorListener7(this, 2));
        serverSubtitlesButton.setOnFocusChangeListener(new FocusColorListener7(this, 3));
        favoriteIcon.setOnFocusChangeListener(new FocusColorListener7(this, 6));
        timeBar.addListener(new SeekListener(this, 5));
        contentView.addOnLayoutChangeListener(new LayoutChangeHandler(this, handler)); // the picture takes its view's new size (reloadMovies)
        // Play starts at 0 with mode "direct". Resume reads the stored time again when it is
        // clicked, not the value loadData read.
        playButton.setOnClickListener(v -> startStream(this, "direct"));
        resumeButton.setOnClickListener(v -> startStream(this, "resume"));
        // Opened from a film card of home's rows (ContentStore.currentPlaylist): its details, and Resume if it was left on the way.
        currentMovie = ContentStore.currentPlaylist;
        // Without a film from home, the screen stays empty and nothing is requested.
        if (currentMovie != null) {
            loadData();
        }
    }

    /** The film's name, its heart, the place it was left (Resume, with the time left) and its details asked of the panel (get_vod_info, MovieInfoCallback2 0). */
    public void loadData() {
        title = currentMovie.name;
        titleText.setText(title);
        containerExtension = currentMovie.containerExtension;
        // The key joins playlistKey and streamId, so the same stream id in another playlist is a
        // separate favourite.
        favoriteState = favoritesDb.getVodFavourites().contains(AppConfig.playlistKey + currentMovie.streamId);
        favoriteLabel.setText(favoriteState ? R.string.remove_fav : R.string.add_fav);
        favoriteIcon.setColorFilter(Color.parseColor(favoriteState ? "#870111" : "#8A8A89"));
        // Saved times are looked up by title, not stream id, so two films with the same name share
        // one record.
        resumePosition = Long.parseLong(playbackStore.getTimeOrZero(title));
        long total = Long.parseLong(playbackStore.getTotalTimeOrZero(title));
        // Resume shows only when both the place and the length are above 0. For example, 1,800,000
        // of 7,200,000 ms gives 25 percent and "90m", since (7,200,000 - 1,800,000) / 60,000 = 90.
        if (resumePosition > 0L && total > 0L) {
            resumeButton.setVisibility(View.VISIBLE);
            resumeProgress.setProgress((int) (resumePosition * 100 / total));
            timeLeftLabel.setText((total - resumePosition) / 60000 + "m " + getString(R.string.Left_string));
        }
        (resumeButton.getVisibility() == View.VISIBLE ? resumeButton : playButton).post(() -> (resumeButton.getVisibility() == View.VISIBLE ? resumeButton : playButton).requestFocus());
        // Clearing first keeps no field from an earlier film.
        requestParams.clear();
        requestParams.put("username", AppConfig.username);
        requestParams.put("password", AppConfig.password);
        requestParams.put("action", "get_vod_info");
        requestParams.put("vod_id", currentMovie.streamId);
        // MovieInfoCallback2 kind 0 is passed both as the reply listener and as the error
        // listener, as two separate instances.
        app.core.Assertions.requestQueue(this).add(new HomeRequest(this, 1, AppConfig.serverUrl + AppConfig.playerApiPath, new MovieInfoCallback2(this, "direct", 0), new MovieInfoCallback2(this, "direct", 0), 0));
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use: its picture on the content view, its events to PlayerEventListener5. */
    public void playMpegVideo(String url) {
        // A null or empty URL is ignored, and streamUrl keeps its old value.
        if (url == null || url.isEmpty()) {
            return;
        }
        streamUrl = url;
        try {
            // LibVLC and the player are made once and then reused. stopPlayback sets both to null,
            // so the next call makes new ones.
            if (libVlc == null) {
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
                mediaPlayer.getVLCVout().setVideoView((SurfaceView) contentView);
                // The video view has to be set on the VLC output before attachViews, so these two
                // calls stay in this order.
                mediaPlayer.getVLCVout().attachViews(null);
                mediaPlayer.setEventListener(new PlayerEventListener5(this, this));
            }
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            // The media is released right after setMedia, because the player keeps its own
            // reference to it.
            media.release();
            mediaPlayer.play();
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // A negative delta moves back; the work is done by ModernMoviesSection's helper.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // After this, the next play makes LibVLC and the player again.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    /** Leaving the screen keeps where the film got to, under its name (Resume next time), and stops it. */
    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // The place is saved only when the player has a length, so a stream that never started
        // leaves the old record. Position and length are stored as text under the title, the form
        // that loadData parses back.
        if (mediaPlayer != null && mediaPlayer.getLength() > 0L) {
            playbackStore.saveTime(title, String.valueOf(videoPlayer.getCurrentPosition()), String.valueOf(videoPlayer.getDuration()));
        }
        // Cleared so that the next play shows the bar and posts the time loop again.
        playerActive = false;
        // The player is freed on every pause, so coming back needs Play or Resume again.
        stopPlayback();
    }

    /** BACK closes an open track list first, and its button has the focus again; then it leaves the film for home. */
    @Override
    public void onBackPressed() {
        if (trackListView.getVisibility() == View.VISIBLE) {
            // Only hides the list; the Activity's default back runs on a later press.
            trackListView.setVisibility(View.GONE);
            (selectedTrackList == 1 ? audioButton : selectedTrackList == 2 ? subtitlesButton : serverSubtitlesButton).requestFocus();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        stopped = true; // the clock and time loops (PlaybackTask2 6 and its progress loop) end with the screen
        // Frees the player even if onPause has already done so; stopPlayback works with a null
        // player, as the pause path shows.
        stopPlayback();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
