/*
 * Runs the movies screen as a single activity. onCreate binds the views by id, creates the stores,
 * lists and helper runnables, places the rows fragment in the browse layout under the tag
 * "premiummoviesection", and wires the Play, heart, seek and search controls. When a film is
 * chosen, openDetails fills the details layout from ChannelRegistry.currentMovie. Play starts a
 * MediaUrlTask on a new thread, and searchByName takes a link, plays it through playUrl with
 * LibVLC, and records the film for the history row. The mediaPlayer and libVlc fields hold the
 * playback state; stopPlayback releases and nulls them on pause, destroy, idle, playback end, a
 * failed licence and Back.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.core.AppConfig;
import app.core.Channel;
import app.core.FavMoviesDbHelper;
import app.core.FocusHighlighter;
import app.core.FragmentManagerImpl;
import app.core.MovieItem2;
import app.core.MoviesSectionClickListener;
import app.core.MoviesSectionFocusListener;
import app.core.ItemListAdapter;
import app.core.RecentDatabase;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SectionUpdateTask;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoPlayer;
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
 * Movies section screen (ModernMoviesSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class ModernMoviesSection extends LeanbackActivity implements app.core.EventSink, app.core.AdsManager, app.core.Navigator {
    public boolean D3;
    public TextView G0;
    public int G2;
    public boolean H2;
    public TextView J2;
    public TextView K2;
    public static final String TAG = "ModernMoviesSection";
    public TextView Z1;
    public TextView a2;
    public View actionButtonsLayout;
    public LinearLayout actionsContainer;
    public boolean animating;
    public TrackListAdapter audioTrackAdapter;
    public ArrayList audioTracks;
    public TextView b0;
    public TextView b2;
    public ImageView backdropImage;
    public boolean backdropLoadEnabled;
    public String backdropUrl;
    public ArrayList backdrops;
    public ImageView backwardButton;
    public int backwardSeekAmount;
    public TextView browseHeader;
    public View browseLayout;
    public Vector cachedIds;
    public Vector cachedMovies;
    public ArrayList cachedPosters;
    public ArrayList cachedTitles;
    public ArrayList cast;
    public Runnable clockRunnable;
    public boolean compactMode;
    public String contentData;
    public View contentView;
    public TextView controlsBackground;
    public TextView controlsBottomBar;
    public boolean controlsEnabled;
    public boolean controlsHidden;
    public Runnable controlsHideRunnable;
    public long controlsShownTime;
    public TextView controlsTopBar;
    public TextView controlsView;
    public boolean controlsVisible;
    public ImageView coverView;
    public String currentCategory;
    public Channel currentChannel;
    public VodItem currentItem;
    public MovieItem2 currentMovie;
    /**
     * The rate shown to the user; it starts at 1.0 in onCreate, and setPlaybackSpeed,
     * resetPlayback and restoreSettings rewrite it.
     */
    public float currentSpeed;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public TextView descriptionView;
    public boolean destroyed;
    public TextView detailsBackground;
    public LinearLayout detailsContainer;
    public TextView detailsHeader;
    public View detailsLayout;
    public RelativeLayout detailsPanel;
    public boolean detailsRequested;
    public Dialog dialog;
    public ArrayList directors;
    public String durationString;
    public TextView durationText;
    public TextView e2;
    public ScreenPlayer exoPlayer;
    public boolean fadeCompleted;
    public boolean fadePending;
    public View fadeView;
    public View fadingView;
    public ItemListAdapter fallbackAudioAdapter;
    public Vector fallbackAudioTracks;
    public VideoPlayer fallbackPlayer;
    public ItemListAdapter fallbackSubtitleAdapter;
    public Vector fallbackSubtitleTracks;
    public ItemListAdapter fallbackVideoAdapter;
    public Vector fallbackVideoTracks;
    /**
     * Works together with inFavourites. isFavourite ORs the two, toggleMyCollection gives both the
     * same new value, and openDetails resets this one for each film.
     */
    public boolean favourite;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public TextView favouriteText;
    public FavMoviesDbHelper favouritesDb;
    public TextView fifthActionButton;
    public ImageView fifthActionIcon;
    public TextView fifthActionText;
    public TextView fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonText;
    public TextView fifthOption;
    public ImageView fifthOptionIcon;
    public TextView fifthOptionLabel;
    public ImageView fifthPlaceholder;
    public float fifthSpeed;
    public TextView firstOption;
    public ImageView firstOptionIcon;
    public TextView firstOptionLabel;
    public ImageView firstPlaceholder;
    /**
     * Set to 2.0 in onCreate; the five speed steps double from 2x to 32x.
     */
    public float firstSpeed;
    public FocusHighlighter focusAction;
    public boolean focusActionActive;
    public boolean focusInitialized;
    public ImageView forwardButton;
    public Runnable forwardRunnable;
    public int forwardSeekAmount;
    public TextView fourthActionButton;
    public ImageView fourthActionIcon;
    public TextView fourthActionText;
    public TextView fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonText;
    public TextView fourthOption;
    public ImageView fourthOptionIcon;
    public TextView fourthOptionLabel;
    public ImageView fourthPlaceholder;
    public float fourthSpeed;
    /**
     * Loaded in openDetails from the favourites database for the current playlist key, so it
     * reflects what is stored when the details open.
     */
    public boolean inFavourites;
    public RelativeLayout infoLayout;
    public View infoView;
    public boolean introFinished;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isDetailsShown;
    public boolean isFastForwarding;
    public boolean isForeground;
    public boolean isLoading;
    public boolean isReady;
    public boolean isRewinding;
    public String languageCode;
    public ImageView largeQualityIcon;
    public long lastPosition;
    public long lastSelectionTime;
    public app.core.LicenseHandler licenseHandler;
    public TextView loadingView;
    public String macAddress;
    public TextView mainControl;
    public boolean markActive;
    public ImageView markIcon;
    public TextView markLabel;
    /**
     * The VLC player, built on first use in playUrl. It is null before anything plays and after
     * stopPlayback, which is why applyPlayingState, updateTrackInfo and the static seekBy check it
     * before use.
     */
    public MediaPlayer mediaPlayer;
    public boolean menuActive;
    public Runnable metadataFetchRunnable;
    public TextView metadataLoadingView;
    public long metadataRequestTime;
    public boolean metadataRequested;
    /**
     * networkCheckDomain, networkCheckTime and thresholdDown come only from the launching intent's
     * extras in onCreate; without extras they keep their Java defaults.
     */
    public String networkCheckDomain;
    public int networkCheckTime;
    /**
     * Set to 1.0 in onCreate. setPlaybackSpeed compares against it to decide whether the speed
     * label is blank, and resetPlayback and restoreSettings return currentSpeed to it.
     */
    public float normalSpeed;
    public View optionsPanel;
    public TextView overlayButton;
    public View overlayLayout;
    public FrameLayout overlayView;
    public TextView p2;
    public Runnable panelContractRunnable;
    public boolean panelContracting;
    public Runnable panelExpandRunnable;
    public boolean panelExpanding;
    public boolean pendingForwardReset;
    public boolean pendingRewindReset;
    public ImageView playButton;
    public ImageView playButtonIcon;
    public TextView playButtonText;
    public ImageView playIcon;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public long playbackPosition;
    public ScreenPlayer player;
    public VideoPlayer playerControl;
    public View playerFrame;
    public boolean playerResetRequested;
    public PlayerView playerView;
    public boolean playerVisible;
    public int position;
    public TextView positionLabel;
    public String positionText;
    public ImageView posterImage;
    public View posterOverlay;
    public String posterUrl;
    public ImageView posterView;
    public boolean premiumScrollDone;
    public View premiumScrollOverlay;
    public Runnable premiumScrollRunnable;
    public long premiumScrollTime;
    /**
     * Points at the same RecentDatabase object as progressStore (assigned in onCreate), not at a
     * store of its own.
     */
    public RecentDatabase previewLoader;
    // The intro transition to the player: the frame whose dimming foreground is dropped, whether
    // the overlay still shows, the control that takes focus and the background made clear.
    public View posterFrame;
    public boolean overlayVisible;
    /**
     * listView and backgroundView are aliases set in onCreate: listView is the same object as
     * playButton, and backgroundView is the same object as rootLayout.
     */
    public View listView;
    public View backgroundView;
    public TextView primaryText;
    public Handler progressHandler;
    public int progressPercent;
    /**
     * progressStore and resumeStore are two separate RecentDatabase objects built with the same
     * arguments in onCreate.
     */
    public RecentDatabase progressStore;
    public boolean progressUpdatesEnabled;
    public String quality;
    public ImageView qualityIcon;
    public LinearLayout qualityLayout;
    public ArrayList r0;
    public Releasable releasable;
    public TextView remainingLabel;
    public String remainingText;
    public TextView remainingTimeView;
    public HashMap<String, String> requestParams;
    public boolean resetRequested;
    public TextView resolutionText;
    public boolean restartPending;
    public LinearLayout resumeButton;
    public ImageView resumeButtonIcon;
    public TextView resumeButtonText;
    public TextView resumeLabel;
    /**
     * A saved position in milliseconds. applyPlayingState turns it into VLC's 0 to 1 fraction once
     * the length is known, then zeroes it; restartPlayback zeroes it in advance so play begins at
     * the start.
     */
    public long resumePosition;
    public ProgressBar resumeProgress;
    public RecentDatabase resumeStore;
    public int retryCount;
    public Runnable rewindRunnable;
    public LinearLayout rootContainer;
    public RelativeLayout rootLayout;
    public String runtime;
    public TextView runtimeText;
    public TextView runtimeView;
    public ArrayList s0;
    public ImageView sampleImage;
    /**
     * Rebuilt on each showSearchDialog call; the previous dialog object is replaced, not reused.
     */
    public Dialog searchDialog;
    public boolean searchDone;
    public EditText searchField;
    public TextView searchInput;
    public TextView searchLoadingView;
    public boolean searchPending;
    public String searchQuery;
    public long searchRequestTime;
    public Runnable searchRunnable;
    public ArrayList<String> searchedNames;
    public TextView secondActionButton;
    public ImageView secondActionIcon;
    public TextView secondActionText;
    public TextView secondOption;
    public TextView secondOptionCaption;
    public TextView secondOptionExtraLabel;
    public ImageView secondOptionIcon;
    public TextView secondOptionLabel;
    public ImageView secondPlaceholder;
    public float secondSpeed;
    public TextView secondaryText;
    public boolean seekApplied;
    public boolean seekEnabled;
    public LinearLayout seekOverlay;
    public long seekRequestTime;
    public Runnable seekRunnable;
    public long seekStartPosition;
    public boolean seekingBackward;
    public boolean seekingForward;
    public int selectedAudioIndex;
    public int selectedCategory;
    public int selectedListType;
    public VodItem selectedMovie;
    public int selectedPosition;
    public int selectedSubtitleIndex;
    public int selectedVideoIndex;
    public boolean selectionHandled;
    /**
     * Posted with a 600 ms delay by onPositionSelected on each selection.
     */
    public Runnable selectionRunnable;
    public boolean serverFlag;
    public TextView sixthButton;
    public TextView sixthOption;
    public boolean skipBackground;
    public boolean speedChanged;
    public TextView speedIndicator;
    public TextView splashView;
    public static String streamType;
    public String streamUrl;
    public TrackListAdapter subtitleTrackAdapter;
    /**
     * Names of VLC's subtitle tracks. Like audioTracks, it is created empty in onCreate and
     * refilled by updateTrackInfo.
     */
    public ArrayList subtitleTracks;
    public ArrayList t0;
    public TextView thirdActionButton;
    public ImageView thirdActionIcon;
    public TextView thirdActionText;
    public TextView thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonText;
    public TextView thirdOption;
    public ImageView thirdOptionIcon;
    public TextView thirdOptionLabel;
    public ImageView thirdPlaceholder;
    public float thirdSpeed;
    public int thresholdDown;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeText;
    public int timeoutSeconds;
    public String title;
    public boolean titleScrollDone;
    public View titleScrollOverlay;
    public Runnable titleScrollRunnable;
    public long titleScrollTime;
    public TextView titleText;
    public TextView titleView;
    public TextView topBar;
    public ListView trackListView;
    public SharedPreferences trackSelector;
    public View trailerContainer;
    public ArrayList trailers;
    public ArrayList u0;
    public VideoPlayer videoPlayer;
    public ItemListAdapter videoTrackAdapter;
    public Vector videoTracks;
    public ProgressBar watchProgress;

    /**
     * Short accessor for the support fragment manager. searchByName and onBackPressed use it to
     * find the rows fragment by its tag.
     */
    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }
    /**
     * Puts the screen into its playing look: ready and visible flags set, loading text hidden, and
     * the pause graphic on the play/pause button. Each view is null-checked, so a layout without
     * one of them still works.
     */
    public static void applyPlayingState(ModernMoviesSection section) {
        section.isReady = true;
        section.playerVisible = true;
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.GONE);
        }
        if (section.playPauseButton != null) {
            section.playPauseButton.setBackgroundResource(R.drawable.pause_back);
        }
        // A saved position is applied once the player knows the length.
        if (section.resumePosition > 0L && section.mediaPlayer != null && section.mediaPlayer.getLength() > 0L) {
            // Worked example: resumePosition 30000 ms and length 120000 ms give setPosition(0.25).
            // Zeroing afterwards stops a later call from jumping back to the same spot.
            section.mediaPlayer.setPosition((float) section.resumePosition / section.mediaPlayer.getLength());
            section.resumePosition = 0L;
        }
    }
    /**
     * Copies title, runtime and the top description into their views, skipping any pair where the
     * view or the value is null, so missing data leaves the earlier text in place. It then hides
     * loading and shows content. The argument is only logged.
     */
    public void bindDetails(String arg0) {
        Log.d("ModernMoviesSection", "bindDetails " + arg0);
        detailsRequested = false;
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        if (runtimeText != null && runtime != null) {
            runtimeText.setText(runtime);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
        showLoading(false);
        showContent(true);
    }
    public void c1() {
        // Up from the details row goes back to the category header.
        if (browseHeader != null) {
            browseHeader.requestFocus();
        }
    }
    /**
     * One fade-out step: alpha drops by 0.25 and stops at 0. From fully opaque it takes four calls
     * (0.75, 0.5, 0.25, 0) before the panel becomes GONE and panelContracting clears. A missing
     * panel ends the contraction at once, and the method does not post itself again.
     */
    public static void contractPanelStep(ModernMoviesSection section) {
        if (section.detailsPanel == null) {
            section.panelContracting = false;
            return;
        }
        float alpha = Math.max(0f, section.detailsPanel.getAlpha() - 0.25f);
        section.detailsPanel.setAlpha(alpha);
        if (alpha <= 0f) {
            section.detailsPanel.setVisibility(View.GONE);
            section.panelContracting = false;
        }
    }
    /**
     * Null becomes the empty string; any other input only loses leading and trailing whitespace,
     * so " ok\n" gives "ok".
     */
    public String decodeResponse(String arg0) {
        return arg0 == null ? "" : arg0.trim();
    }
    public void exitPlayback() {
        stopPlayback();
    }
    /**
     * Mirror of contractPanelStep. The panel is made visible before the alpha rises, then alpha
     * grows by 0.25 up to 1, so from 0 it takes four calls to finish. panelExpanding clears only
     * at full opacity or when the panel is missing.
     */
    public static void expandPanelStep(ModernMoviesSection section) {
        if (section.detailsPanel == null) {
            section.panelExpanding = false;
            return;
        }
        section.detailsPanel.setVisibility(View.VISIBLE);
        float alpha = Math.min(1f, section.detailsPanel.getAlpha() + 0.25f);
        section.detailsPanel.setAlpha(alpha);
        if (alpha >= 1f) {
            section.panelExpanding = false;
        }
    }
    /**
     * Stamps the request time on the uptime clock, then posts metadataFetchRunnable through a new
     * Handler on the calling thread's looper. The fetch therefore runs after the current message
     * instead of inside this call.
     */
    public static void fetchMetadata(ModernMoviesSection section) {
        section.metadataRequestTime = SystemClock.uptimeMillis();
        if (section.metadataFetchRunnable != null) {
            new Handler().post(section.metadataFetchRunnable);
        }
    }
    public void focusDetails() {
        if (playButton != null) {
            playButton.requestFocus();
        }
    }
    /**
     * Toggles the options panel. Only VISIBLE counts as shown, so an INVISIBLE panel becomes
     * VISIBLE on the next call.
     */
    public void handleOptionClick() {
        if (optionsPanel != null) {
            optionsPanel.setVisibility(optionsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Loading is hidden first; setErrorState(true) then shows the failure toast.
     */
    public void handleRequestFailure() {
        showLoading(false);
        setErrorState(true);
    }
    /**
     * True only when the key exists and its value is not JSON null. A null json object gives false
     * instead of throwing, and the section argument is not read.
     */
    public static boolean hasValue(ModernMoviesSection section, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }
    /**
     * Either a saved millisecond position or a nonzero percentage counts as progress.
     */
    public boolean hasWatchProgress() {
        return resumePosition > 0L || progressPercent > 0;
    }
    public static void hideDetails(ModernMoviesSection section) {
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.GONE);
        }
    }
    public boolean isBlocked(String arg0) {
        // Adult categories stay locked behind the parental password.
        if (arg0 == null) {
            return false;
        }
        // The match is a lowercased substring test, so "Adult Movies" and "XXX Night" are both
        // blocked, while a null name never is.
        String name = arg0.toLowerCase();
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("porn");
    }
    public boolean isFavourite() {
        return favourite || inFavourites;
    }
    /**
     * Asks the package manager for the touchscreen system feature, so the answer depends on the
     * device and not on the current input.
     */
    public boolean isTouchScreen() {
        return getPackageManager().hasSystemFeature("android.hardware.touchscreen");
    }
    public void onPlaybackEnded() {
        stopPlayback();
    }
    /**
     * Records when the selection happened and clears selectionHandled; onSelectionSettled sets the
     * flag again when it shows the details.
     */
    public static void onPositionSelected(ModernMoviesSection section) {
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionHandled = false;
        // The details follow once the selection has rested for 600 ms.
        new Handler().postDelayed(section.selectionRunnable, 600L);
    }
    /**
     * Ends both seek directions together and hides the seek overlay, so no seek mode outlives an
     * applied seek.
     */
    public void onSeekApplied() {
        seekApplied = true;
        seekingForward = false;
        seekingBackward = false;
        if (seekOverlay != null) {
            seekOverlay.setVisibility(View.GONE);
        }
    }
    /**
     * Only makes detailsLayout visible through the static showDetails; openDetails is the path
     * that fills the details text.
     */
    public void onSelectionSettled() {
        selectionHandled = true;
        showDetails(this);
    }
    public static void onTitleScrollSettled(ModernMoviesSection section) {
        if (section.titleText != null) {
            // Selected text views scroll a title that is too long.
            section.titleText.setSelected(true);
        }
    }
    public void refreshContent() {
        reloadMovies();
    }
    /**
     * Shows the controls and stamps controlsShownTime on the uptime clock, so any timing based on
     * when the controls appeared starts from this call.
     */
    public void refreshControls() {
        controlsVisible = true;
        controlsShownTime = SystemClock.uptimeMillis();
        if (controlsView != null) {
            controlsView.setVisibility(View.VISIBLE);
        }
    }
    public void refreshPlayerState() {
        playerVisible = true;
        if (playerView != null) {
            playerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reloads only when the flag is true; false does nothing.
     */
    public void refreshSection(boolean arg0) {
        if (arg0) {
            reloadMovies();
        }
    }
    public static void reloadContent(ModernMoviesSection section) {
        section.reloadMovies();
    }
    /**
     * Resets retryCount and empties cachedMovies, then leaves the screen in its content state with
     * loading hidden and content shown.
     */
    public void reloadMovies() {
        retryCount = 0;
        if (cachedMovies != null) {
            cachedMovies.clear();
        }
        showLoading(false);
        showContent(true);
    }
    /**
     * Returns to normal speed and blanks the speed label. Unlike restoreSettings, it leaves
     * speedChanged as it is.
     */
    public void resetPlayback() {
        currentSpeed = normalSpeed;
        if (speedIndicator != null) {
            speedIndicator.setText("");
        }
    }
    /**
     * Clearing resumePosition first leaves applyPlayingState with nothing to jump to, so the
     * stream opens from its start.
     */
    public void restartPlayback() {
        resumePosition = 0L;
        startPlayback();
    }
    /**
     * Same speed reset as resetPlayback, but without touching the label; it also clears
     * speedChanged.
     */
    public static void restoreSettings(ModernMoviesSection section) {
        section.currentSpeed = section.normalSpeed;
        section.speedChanged = false;
    }
    public void resumePlayback() {
        // applyPlayingState moves to resumePosition once the stream is open.
        startPlayback();
    }
    /** The film's playable link from the portal (MediaUrlTask 2, PosterLoader 25) plays here, over the rows. */
    public void searchByName(String arg0) {
        // Stored before startPlayback because startPlayback reads streamUrl instead of taking an
        // argument.
        streamUrl = arg0;
        startPlayback();
        // The film goes into History (the rows' third row reads FavMoviesDbHelper 1), which is drawn again.
        new app.core.FavMoviesDbHelper(this, 1).insertMovie(selectedMovie, AppConfig.playlistKey);
        ((app.core.MainFragment) M().findFragmentByTag("premiummoviesection")).fillHistoryRow();
    }
    /**
     * The query goes both into the intent extras, with isForSearch=true, and into the options
     * bundle of startActivityForResult. Request code 7274 identifies the search screen's result.
     */
    public void openSearchScreen(String arg0) {
        searchQuery = arg0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForSearch", true);
        bundle.putString("searchQuery", arg0);
        Intent intent = new Intent(this, ModernStalkerExpandMoviesSection.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 7274, bundle);
    }
    /**
     * Loading is hidden whether or not this is an error; the toast appears only for true.
     */
    public void setErrorState(boolean arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!arg0) {
            return;
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /**
     * Updates the field and the label. At 4.0 the label reads " x 4", at normalSpeed (1.0) it is
     * blank, and a fractional speed such as 1.5 is truncated by the int cast to " x 1".
     */
    public void setPlaybackSpeed(float arg0) {
        currentSpeed = arg0;
        if (speedIndicator != null) {
            speedIndicator.setText(arg0 == normalSpeed ? "" : " x " + (int) arg0);
        }
    }
    public boolean shouldReloadStream() {
        // With no player left the stream has to be opened again.
        return exoPlayer == null && fallbackPlayer == null;
    }
    public void showContent(boolean arg0) {
        if (contentView != null) {
            contentView.setVisibility(arg0 ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Same as showContent(true).
     */
    public void showContent() {
        showContent(true);
    }
    public static void showDetails(ModernMoviesSection section) {
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    public void showLoading(boolean arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(arg0 ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Shows the title and the quality row while a film plays, null-checking each view and the
     * title.
     */
    public static void showPlayingInfo(ModernMoviesSection section) {
        if (section.titleText != null && section.title != null) {
            section.titleText.setText(section.title);
        }
        if (section.qualityLayout != null) {
            section.qualityLayout.setVisibility(View.VISIBLE);
        }
    }
    /** True when the resume button offers to start from the beginning. */
    public boolean hasSelection() {
        // Compares against the localized "start from beginning" string, ignoring case, so the
        // result follows the app's language. A null resumeButtonText gives false.
        return resumeButtonText != null && resumeButtonText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.start_from_beginning));
    }
    /**
     * startPreview and refreshViews are plain aliases for startPlayback and refreshControls.
     */
    public void startPreview() {
        startPlayback();
    }
    public void refreshViews() {
        refreshControls();
    }
    /**
     * Shows the player view first, then opens streamUrl. If streamUrl is null or empty, playUrl
     * returns at once and the player view stays visible with nothing playing.
     */
    public void startPlayback() {
        refreshPlayerState();
        playUrl(streamUrl);
    }
    public static void startProgressUpdates(ModernMoviesSection section) {
        section.progressUpdatesEnabled = true;
    }
    /**
     * AppConfig.rearrangeMode is a global flag, so the rearrange mode holds beyond this screen
     * until something clears it.
     */
    public void startRearrange() {
        AppConfig.rearrangeMode = true;
        reloadMovies();
    }
    /**
     * Flips from isFavourite, so either flag being set counts as a favourite. For example,
     * inFavourites true from openDetails and favourite false makes isFavourite true, so both
     * become false, the label switches to "add", and the removed toast shows.
     */
    public void toggleMyCollection() {
        favourite = !isFavourite(); inFavourites = favourite;
        if (favouriteText != null) {
            favouriteText.setText(getResources().getString(favourite ? R.string.remove_fav : R.string.add_fav));
        }
        Toast.makeText(this, getResources().getString(favourite ? R.string.added_to_favourites : R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();
    }
    /**
     * Only logs the action name under this screen's tag.
     */
    public void trackAction(String arg0) {
        Log.d("ModernMoviesSection", "action: " + arg0);
    }
    /**
     * Refreshes both track name lists from VLC. With no player the lists stay as they were.
     */
    public static void updateTrackInfo(ModernMoviesSection section) {
        if (section.mediaPlayer == null) {
            return;
        }
        trackNames(section.mediaPlayer.getAudioTracks(), section.audioTracks);
        trackNames(section.mediaPlayer.getSpuTracks(), section.subtitleTracks);
    }

    /** names becomes the names of the player's tracks. */
    public static void trackNames(MediaPlayer.TrackDescription[] tracks, ArrayList names) {
        // Cleared first so repeated refreshes replace the names instead of adding to them; a null
        // array from VLC leaves the list empty.
        names.clear();
        if (tracks != null) {
            for (MediaPlayer.TrackDescription track : tracks) {
                names.add(track.name);
            }
        }
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static ModernMoviesSection instance;
    /**
     * Created lazily by playUrl and shared with mediaPlayer, which is built from it. stopPlayback
     * releases it and sets it to null, so the next playUrl builds a fresh pair.
     */
    public LibVLC libVlc;

    /**
     * Order matters here. setContentView must come before the findViewById calls, and the views
     * must be bound before focusAction, the alias fields and the listeners read them; otherwise
     * those would capture null or throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published at the start of setup so helpers that reach the screen through instance find
        // it while setup continues. onDestroy clears it only if it still points at this screen.
        instance = this;
        setContentView(R.layout.activity_modern_movies_section);
        // The favourites helper used by openDetails to read the stored ids.
        favouritesDb = new FavMoviesDbHelper(this, 0);
        // A private SharedPreferences file, named "App_Tracks_Pref", that holds track choices.
        trackSelector = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        G0 = (TextView) findViewById(R.id.modern_movies_section_g0);
        J2 = (TextView) findViewById(R.id.modern_movies_section_j2);
        K2 = (TextView) findViewById(R.id.modern_movies_section_k2);
        Z1 = (TextView) findViewById(R.id.modern_movies_section_z1);
        a2 = (TextView) findViewById(R.id.modern_movies_section_a2);
        actionButtonsLayout = findViewById(R.id.modern_movies_section_action_buttons_layout);
        actionsContainer = (LinearLayout) findViewById(R.id.modern_movies_section_actions_container);
        b0 = (TextView) findViewById(R.id.modern_movies_section_b0);
        b2 = (TextView) findViewById(R.id.modern_movies_section_b2);
        backdropImage = (ImageView) findViewById(R.id.modern_movies_section_backdrop_image);
        backwardButton = (ImageView) findViewById(R.id.modern_movies_section_backward_button);
        browseHeader = (TextView) findViewById(R.id.modern_movies_section_browse_header);
        browseLayout = findViewById(R.id.modern_movies_section_browse_layout);
        contentView = findViewById(R.id.modern_movies_section_content_view);
        controlsBackground = (TextView) findViewById(R.id.modern_movies_section_controls_background);
        controlsBottomBar = (TextView) findViewById(R.id.modern_movies_section_controls_bottom_bar);
        controlsTopBar = (TextView) findViewById(R.id.modern_movies_section_controls_top_bar);
        controlsView = (TextView) findViewById(R.id.modern_movies_section_controls_view);
        coverView = (ImageView) findViewById(R.id.modern_movies_section_cover_view);
        currentTimeView = (TextView) findViewById(R.id.modern_movies_section_current_time_view);
        dateText = (TextView) findViewById(R.id.modern_movies_section_date_text);
        dayText = (TextView) findViewById(R.id.modern_movies_section_day_text);
        descriptionTopText = (TextView) findViewById(R.id.modern_movies_section_description_top_text);
        descriptionView = (TextView) findViewById(R.id.modern_movies_section_description_view);
        detailsBackground = (TextView) findViewById(R.id.modern_movies_section_details_background);
        detailsContainer = (LinearLayout) findViewById(R.id.modern_movies_section_details_container);
        detailsHeader = (TextView) findViewById(R.id.modern_movies_section_details_header);
        detailsLayout = findViewById(R.id.modern_movies_section_details_layout);
        detailsPanel = (RelativeLayout) findViewById(R.id.modern_movies_section_details_panel);
        durationText = (TextView) findViewById(R.id.modern_movies_section_duration_text);
        e2 = (TextView) findViewById(R.id.modern_movies_section_e2);
        fadeView = findViewById(R.id.modern_movies_section_fade_view);
        fadingView = findViewById(R.id.modern_movies_section_fading_view);
        favouriteIcon = (ImageView) findViewById(R.id.modern_movies_section_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.modern_movies_section_favourite_label);
        favouriteText = (TextView) findViewById(R.id.modern_movies_section_favourite_text);
        fifthActionButton = (TextView) findViewById(R.id.modern_movies_section_fifth_action_button);
        fifthActionIcon = (ImageView) findViewById(R.id.modern_movies_section_fifth_action_icon);
        fifthActionText = (TextView) findViewById(R.id.modern_movies_section_fifth_action_text);
        fifthButton = (TextView) findViewById(R.id.modern_movies_section_fifth_button);
        fifthButtonIcon = (ImageView) findViewById(R.id.modern_movies_section_fifth_button_icon);
        fifthButtonText = (TextView) findViewById(R.id.modern_movies_section_fifth_button_text);
        fifthOption = (TextView) findViewById(R.id.modern_movies_section_fifth_option);
        fifthOptionIcon = (ImageView) findViewById(R.id.modern_movies_section_fifth_option_icon);
        fifthOptionLabel = (TextView) findViewById(R.id.modern_movies_section_fifth_option_label);
        fifthPlaceholder = (ImageView) findViewById(R.id.modern_movies_section_fifth_placeholder);
        firstOption = (TextView) findViewById(R.id.modern_movies_section_first_option);
        firstOptionIcon = (ImageView) findViewById(R.id.modern_movies_section_first_option_icon);
        firstOptionLabel = (TextView) findViewById(R.id.modern_movies_section_first_option_label);
        firstPlaceholder = (ImageView) findViewById(R.id.modern_movies_section_first_placeholder);
        forwardButton = (ImageView) findViewById(R.id.modern_movies_section_forward_button);
        fourthActionButton = (TextView) findViewById(R.id.modern_movies_section_fourth_action_button);
        fourthActionIcon = (ImageView) findViewById(R.id.modern_movies_section_fourth_action_icon);
        fourthActionText = (TextView) findViewById(R.id.modern_movies_section_fourth_action_text);
        fourthButton = (TextView) findViewById(R.id.modern_movies_section_fourth_button);
        fourthButtonIcon = (ImageView) findViewById(R.id.modern_movies_section_fourth_button_icon);
        fourthButtonText = (TextView) findViewById(R.id.modern_movies_section_fourth_button_text);
        fourthOption = (TextView) findViewById(R.id.modern_movies_section_fourth_option);
        fourthOptionIcon = (ImageView) findViewById(R.id.modern_movies_section_fourth_option_icon);
        fourthOptionLabel = (TextView) findViewById(R.id.modern_movies_section_fourth_option_label);
        fourthPlaceholder = (ImageView) findViewById(R.id.modern_movies_section_fourth_placeholder);
        infoLayout = (RelativeLayout) findViewById(R.id.modern_movies_section_info_layout);
        infoView = findViewById(R.id.modern_movies_section_info_view);
        largeQualityIcon = (ImageView) findViewById(R.id.modern_movies_section_large_quality_icon);
        loadingView = (TextView) findViewById(R.id.modern_movies_section_loading_view);
        mainControl = (TextView) findViewById(R.id.modern_movies_section_main_control);
        markIcon = (ImageView) findViewById(R.id.modern_movies_section_mark_icon);
        markLabel = (TextView) findViewById(R.id.modern_movies_section_mark_label);
        metadataLoadingView = (TextView) findViewById(R.id.modern_movies_section_metadata_loading_view);
        optionsPanel = findViewById(R.id.modern_movies_section_options_panel);
        overlayButton = (TextView) findViewById(R.id.modern_movies_section_overlay_button);
        overlayLayout = findViewById(R.id.modern_movies_section_overlay_layout);
        overlayView = (FrameLayout) findViewById(R.id.modern_movies_section_overlay_view);
        p2 = (TextView) findViewById(R.id.modern_movies_section_p2);
        playButton = (ImageView) findViewById(R.id.modern_movies_section_play_button);
        playButtonIcon = (ImageView) findViewById(R.id.modern_movies_section_play_button_icon);
        playButtonText = (TextView) findViewById(R.id.modern_movies_section_play_button_text);
        playIcon = (ImageView) findViewById(R.id.modern_movies_section_play_icon);
        playPauseButton = (ImageView) findViewById(R.id.modern_movies_section_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_movies_section_play_text);
        playerFrame = findViewById(R.id.modern_movies_section_player_frame);
        playerView = (PlayerView) findViewById(R.id.modern_movies_section_player_view);
        positionLabel = (TextView) findViewById(R.id.modern_movies_section_position_label);
        posterImage = (ImageView) findViewById(R.id.modern_movies_section_poster_image);
        posterOverlay = findViewById(R.id.modern_movies_section_poster_overlay);
        posterView = (ImageView) findViewById(R.id.modern_movies_section_poster_view);
        premiumScrollOverlay = findViewById(R.id.modern_movies_section_premium_scroll_overlay);
        primaryText = (TextView) findViewById(R.id.modern_movies_section_primary_text);
        qualityIcon = (ImageView) findViewById(R.id.modern_movies_section_quality_icon);
        qualityLayout = (LinearLayout) findViewById(R.id.modern_movies_section_quality_layout);
        remainingLabel = (TextView) findViewById(R.id.modern_movies_section_remaining_label);
        remainingTimeView = (TextView) findViewById(R.id.modern_movies_section_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.modern_movies_section_resolution_text);
        resumeButton = (LinearLayout) findViewById(R.id.modern_movies_section_resume_button);
        resumeButtonIcon = (ImageView) findViewById(R.id.modern_movies_section_resume_button_icon);
        resumeButtonText = (TextView) findViewById(R.id.modern_movies_section_resume_button_text);
        resumeLabel = (TextView) findViewById(R.id.modern_movies_section_resume_label);
        resumeProgress = (ProgressBar) findViewById(R.id.modern_movies_section_resume_progress);
        rootContainer = (LinearLayout) findViewById(R.id.modern_movies_section_root_container);
        rootLayout = (RelativeLayout) findViewById(R.id.modern_movies_section_root_layout);
        runtimeText = (TextView) findViewById(R.id.modern_movies_section_runtime_text);
        runtimeView = (TextView) findViewById(R.id.modern_movies_section_runtime_view);
        sampleImage = (ImageView) findViewById(R.id.modern_movies_section_sample_image);
        searchField = (EditText) findViewById(R.id.modern_movies_section_search_field);
        searchInput = (TextView) findViewById(R.id.modern_movies_section_search_input);
        searchLoadingView = (TextView) findViewById(R.id.modern_movies_section_search_loading_view);
        secondActionButton = (TextView) findViewById(R.id.modern_movies_section_second_action_button);
        secondActionIcon = (ImageView) findViewById(R.id.modern_movies_section_second_action_icon);
        secondActionText = (TextView) findViewById(R.id.modern_movies_section_second_action_text);
        secondOption = (TextView) findViewById(R.id.modern_movies_section_second_option);
        secondOptionCaption = (TextView) findViewById(R.id.modern_movies_section_second_option_caption);
        secondOptionExtraLabel = (TextView) findViewById(R.id.modern_movies_section_second_option_extra_label);
        secondOptionIcon = (ImageView) findViewById(R.id.modern_movies_section_second_option_icon);
        secondOptionLabel = (TextView) findViewById(R.id.modern_movies_section_second_option_label);
        secondPlaceholder = (ImageView) findViewById(R.id.modern_movies_section_second_placeholder);
        secondaryText = (TextView) findViewById(R.id.modern_movies_section_secondary_text);
        seekOverlay = (LinearLayout) findViewById(R.id.modern_movies_section_seek_overlay);
        sixthButton = (TextView) findViewById(R.id.modern_movies_section_sixth_button);
        sixthOption = (TextView) findViewById(R.id.modern_movies_section_sixth_option);
        speedIndicator = (TextView) findViewById(R.id.modern_movies_section_speed_indicator);
        splashView = (TextView) findViewById(R.id.modern_movies_section_splash_view);
        thirdActionButton = (TextView) findViewById(R.id.modern_movies_section_third_action_button);
        thirdActionIcon = (ImageView) findViewById(R.id.modern_movies_section_third_action_icon);
        thirdActionText = (TextView) findViewById(R.id.modern_movies_section_third_action_text);
        thirdButton = (TextView) findViewById(R.id.modern_movies_section_third_button);
        thirdButtonIcon = (ImageView) findViewById(R.id.modern_movies_section_third_button_icon);
        thirdButtonText = (TextView) findViewById(R.id.modern_movies_section_third_button_text);
        thirdOption = (TextView) findViewById(R.id.modern_movies_section_third_option);
        thirdOptionIcon = (ImageView) findViewById(R.id.modern_movies_section_third_option_icon);
        thirdOptionLabel = (TextView) findViewById(R.id.modern_movies_section_third_option_label);
        thirdPlaceholder = (ImageView) findViewById(R.id.modern_movies_section_third_placeholder);
        timeBar = (DefaultTimeBar) findViewById(R.id.modern_movies_section_time_bar);
        timeLeftText = (TextView) findViewById(R.id.modern_movies_section_time_left_text);
        timeText = (TextView) findViewById(R.id.modern_movies_section_time_text);
        titleScrollOverlay = findViewById(R.id.modern_movies_section_title_scroll_overlay);
        titleText = (TextView) findViewById(R.id.modern_movies_section_title_text);
        titleView = (TextView) findViewById(R.id.modern_movies_section_title_view);
        topBar = (TextView) findViewById(R.id.modern_movies_section_top_bar);
        trackListView = (ListView) findViewById(R.id.modern_movies_section_track_list_view);
        trailerContainer = findViewById(R.id.modern_movies_section_trailer_container);
        watchProgress = (ProgressBar) findViewById(R.id.modern_movies_section_watch_progress);
        // Every collection field is created from here on, so code that fills them, such as
        // trackNames, relies on onCreate having run.
        audioTracks = new ArrayList<>();
        backdrops = new ArrayList<>();
        cachedIds = new Vector<>();
        cachedMovies = new Vector<>();
        cachedPosters = new ArrayList<>();
        cachedTitles = new ArrayList<>();
        // currentSpeed and normalSpeed (set a few lines down) both start at 1.0, so the speed
        // label starts blank.
        currentSpeed = 1.0f;
        directors = new ArrayList<>();
        cast = new ArrayList<>();
        fallbackAudioTracks = new Vector<>();
        fallbackSubtitleTracks = new Vector<>();
        fallbackVideoTracks = new Vector<>();
        // Built from searchField, which must already be bound above.
        focusAction = new FocusHighlighter(searchField);
        normalSpeed = 1.0f;
        progressHandler = new Handler();
        progressStore = new RecentDatabase(this, 1);
        // A movie that starts over has its saved position removed.
        previewLoader = progressStore;
        // A failed licence check stops playback.
        licenseHandler = this::stopPlayback;
        // These three are aliases of views bound above (overlayView, playButton and rootLayout),
        // so they must come after the findViewById calls or they would hold null.
        posterFrame = overlayView;
        listView = playButton;
        backgroundView = rootLayout;
        r0 = new ArrayList<>();
        requestParams = new HashMap<>();
        resumeStore = new RecentDatabase(this, 1);
        s0 = new ArrayList<>();
        searchedNames = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        t0 = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        trailers = new ArrayList<>();
        u0 = new ArrayList<>();
        videoTracks = new Vector<>();
        // Each runnable is a SectionUpdateTask over this screen, told apart by its int. They are
        // all created here, but the only one posted during onCreate is clockRunnable.
        clockRunnable = new SectionUpdateTask(this, 5);
        controlsHideRunnable = new SectionUpdateTask(this, 9);
        metadataFetchRunnable = new SectionUpdateTask(this, 4);
        panelContractRunnable = new SectionUpdateTask(this, 13);
        panelExpandRunnable = new SectionUpdateTask(this, 12);
        premiumScrollRunnable = new SectionUpdateTask(this, 7);
        searchRunnable = new SectionUpdateTask(this, 10);
        seekRunnable = new SectionUpdateTask(this, 14);
        selectionRunnable = new SectionUpdateTask(this, 2);
        titleScrollRunnable = new SectionUpdateTask(this, 16);
        // Speed steps double from 2x up to 32x.
        firstSpeed = 2.0f;
        secondSpeed = 4.0f;
        thirdSpeed = 8.0f;
        fourthSpeed = 16.0f;
        fifthSpeed = 32.0f;
        // Extras are optional. Without them, searchQuery and networkCheckDomain stay null and the
        // ints stay 0; with them, missing keys fall back to "" or 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchQuery = extras.getString("searchQuery", "");
            // The key is spelled "threshHoldDown", so a sender must use that exact spelling.
            thresholdDown = extras.getInt("threshHoldDown", 0);
            networkCheckTime = extras.getInt("networkCheckTime", 0);
            networkCheckDomain = extras.getString("networkCheckDomain", "");
        }
        // Focus colours of the five option buttons and the search field, and the seek buttons.
        firstOption.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 0));
        secondOption.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 1));
        thirdOption.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 2));
        fourthOption.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 3));
        fifthOption.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 4));
        searchField.setOnFocusChangeListener(new MoviesSectionFocusListener(this, 6));
        // The forward and backward buttons share one click listener class, told apart by variants
        // 5 and 6.
        forwardButton.setOnClickListener(new MoviesSectionClickListener(this, 5));
        backwardButton.setOnClickListener(new MoviesSectionClickListener(this, 6));
        // The clock task shows the time and posts itself again.
        new Handler().post(clockRunnable);
        // The portal's film categories and their films, in rows (found again by the tag "premiummoviesection").
        app.core.FragmentTx transaction = new app.core.FragmentTx(M());
        transaction.replace(R.id.modern_movies_section_browse_layout, new app.core.MainFragment(this, this, this), "premiummoviesection");
        transaction.commit(false);
        // Play asks the portal for the film's link (MediaUrlTask 2), which comes back to searchByName.
        playButton.setOnClickListener(v -> new Thread(new app.core.MediaUrlTask(this, this, currentItem, 2)).start());
        // A click on searchField opens the search keyboard dialog; the focus listener above only
        // handles its highlight.
        searchField.setOnClickListener(v -> showSearchDialog());
        // The heart beside Play adds the film to My Collection or removes it (MoviesSectionClickListener 3).
        favouriteIcon.setOnClickListener(new MoviesSectionClickListener(this, 3));
    }

    /**
     * The search box (OK): the search keyboard opens at the bottom of the screen and types into
     * searchInput; its accept key searches the films (MoviesSectionClickListener 7), its back key closes it.
     */
    public void showSearchDialog() {
        // A new Dialog is built on each call, so its layout, keyboard helper and listeners are set
        // up again every time.
        searchDialog = new Dialog(this);
        View keyboard = getLayoutInflater().inflate(AppConfig.isTv ? R.layout.f2_modern_live_search_keyboard_tv : R.layout.f2_modern_live_search_keyboard, null);
        searchDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(keyboard);
        // searchInput is declared as a TextView and cast to EditText here, so the view bound to
        // that id must actually be an EditText or this throws a ClassCastException.
        new app.core.SearchKeyboard(this, keyboard, (EditText) searchInput, searchDialog, "ModernMoviesSection").bindViews();
        keyboard.findViewById(R.id.accept_layout).setOnClickListener(new MoviesSectionClickListener(this, 7));
        // The window is 98% of screen width by 41% of height. On a 1920 by 1080 display, the int
        // casts give 1881 by 442 pixels.
        searchDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.98), (int) (getResources().getDisplayMetrics().heightPixels * 0.41));
        searchDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        searchDialog.show();
    }

    /** A film of a row is selected: its name is shown (empty names come for empty rows, a fixed name for a locked one). */
    @Override
    public void logEvent(String name, String category) {
        // name must not be null, because startsWith is called on it directly.
        descriptionTopText.setText(name.startsWith("it_is_") ? "" : name); // the adult, expand and loading cards have no name to show
    }

    /** The expand card of a row: the whole category opens in its own screen. */
    @Override
    public void logMessage(int level, String category) {
        // level becomes the categoryIndex extra and category becomes headername. Plain
        // startActivity is used, so unlike openSearchScreen no result comes back.
        startActivity(new Intent(this, ModernStalkerExpandMoviesSection.class).putExtra("headername", category).putExtra("categoryIndex", level));
    }

    /**
     * Only the VLC objects are released; playerVisible stays as it was, so a later Back still
     * takes the player branch.
     */
    @Override
    public void onIdle() {
        stopPlayback();
    }

    /** A film is chosen (ChannelRegistry.currentMovie): its details from the portal's list show over the rows, Play focused. */
    @Override
    public void openDetails(int position, String category) {
        // The film itself comes from the shared ChannelRegistry.currentMovie, not from position;
        // position and category are only stored.
        this.position = position;
        currentCategory = category;
        currentItem = selectedMovie = app.core.ChannelRegistry.currentMovie;
        title = currentItem.name;
        titleText.setText(title);
        primaryText.setText(currentItem.year + "   " + currentItem.genres + "   \u2605 " + currentItem.rating);
        runtime = currentItem.duration;
        // The task runs after runtime is set, and durationText copies whatever runtimeText holds
        // afterwards, so this order must stay.
        new SectionUpdateTask(this, 19).run(); // the length in hours and minutes
        durationText.setText(runtimeText.getText());
        descriptionView.setText(currentItem.description);
        secondaryText.setText(currentItem.actors);
        isDetailsShown = true;
        // Resetting favourite stops the previous film's toggle from carrying over. inFavourites
        // then comes from the ids stored under the current playlist key, matched as an Integer
        // against channelId.
        favourite = false;
        inFavourites = favouritesDb.getVodIds(AppConfig.playlistKey).contains(Integer.valueOf(selectedMovie.channelId));
        favouriteLabel.setText(getResources().getString(inFavourites ? R.string.remove_fav : R.string.add_fav));
        detailsLayout.setVisibility(View.VISIBLE);
        playButton.requestFocus();
    }

    /** Back while a film plays stops it; on the details it goes back to the rows; elsewhere it leaves the screen. */
    @Override
    public void onBackPressed() {
        // The checks go from the innermost layer outward: player first, then details, then the
        // activity's own Back.
        if (playerVisible) {
            stopPlayback();
            playerVisible = false;
            playerView.setVisibility(View.GONE);
            // Play takes focus again so the remote lands on a control after the player closes.
            playButton.requestFocus();
        } else if (isDetailsShown) {
            isDetailsShown = false;
            detailsLayout.setVisibility(View.GONE);
            ((app.core.MainFragment) M().findFragmentByTag("premiummoviesection")).getGridView().requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    /** The stream played by its type (UiStateRunnable): the VLC player opens either kind. */
    public void playMpegVideo(String url) {
        playUrl(url);
    }
    public void playHlsVideo(String url) {
        playUrl(url);
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use. */
    public void playUrl(String url) {
        // A null or empty URL does nothing, so streamUrl and any current stream stay unchanged.
        if (url == null || url.isEmpty()) {
            return;
        }
        streamUrl = url;
        try {
            // libVlc and mediaPlayer are reused across calls. After stopPlayback has nulled them,
            // the next call rebuilds both and attaches the event listener once to the new player.
            if (libVlc == null) {
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
                mediaPlayer.setEventListener(new app.core.PlayerEventListener10(this, this)); // playing, error and end reach the screen
            }
            // setMedia takes its own reference to the Media, so releasing this one right away is
            // the usual libVLC pattern and does not stop playback.
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            media.release();
            // play() only starts opening the stream; the playing, error and end events arrive
            // later through the listener.
            mediaPlayer.play();
            // Loading is hidden as soon as play is requested, before the stream has actually
            // opened.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // Delegates to the static seekBy, which does nothing while there is no player or the
        // length is unknown.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // The fields are nulled after release, so later calls see no player and playUrl builds new
        // ones. A second call is harmless because release skips nulls.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    /** Moves player's stream by the given number of milliseconds, within its length (the films screens' seekBy). */
    public static void seekBy(MediaPlayer player, long deltaMs) {
        // A length of 0 or less means there is no span to move within, so the call returns without
        // seeking.
        if (player == null || player.getLength() <= 0L) {
            return;
        }
        long length = player.getLength();
        // Worked example: length 600000 ms at position 0.5 is 300000 ms. Adding 30000 gives
        // 330000, which becomes setPosition(0.55); adding -400000 is clamped to 0.
        long target = Math.max(0L, Math.min(length, (long) (player.getPosition() * length) + deltaMs));
        player.setPosition((float) target / length);
    }

    /** Stops and frees a films screen's VLC player (its stopPlayback). */
    public static void release(MediaPlayer player, LibVLC libVlc) {
        // The player is stopped and released before the LibVLC it was built from. Exceptions are
        // printed and swallowed so stopPlayback still goes on to null its fields.
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
            if (libVlc != null) {
                libVlc.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning to the screen only sets the two flags; it does not restart a stopped film.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        isActive = true;
    }

    /**
     * Leaving the screen always stops and frees the player, so playback never continues in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        isActive = false;
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        destroyed = true; // the clock (SectionUpdateTask 5) ends with the screen
        stopPlayback();
        // The check ensures that a newer screen which has already replaced the static reference is
        // not cleared.
        if (instance == this) {
            instance = null;
        }
        // The superclass teardown runs last, after this screen's own cleanup.
        super.onDestroy();
    }


    /** Without a licence nothing keeps playing. */
    public void onLicenseChecked(boolean licensed) {
        // True leaves playback alone; only false stops it.
        if (!licensed) {
            stopPlayback();
        }
    }

    /** Looks the category named name up at url: the search screen shows its movies. */
    public static void search(ModernMoviesSection section, String url, String name) {
        // Only name is passed on, becoming the search screen's query through openSearchScreen.
        section.openSearchScreen(name);
    }

}
