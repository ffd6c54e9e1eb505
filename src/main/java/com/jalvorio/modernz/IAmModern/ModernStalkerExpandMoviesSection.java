/*
 * Shows one list of films as a poster grid, opens a film's details on OK and plays its stream with
 * LibVLC. onCreate binds the views, builds the SectionTaskRunner tasks and uses the intent extras
 * to pick one of three sources: a name search, History's played films, or the first page of a
 * category from ListLoadTask. onMoviesLoaded then refreshes the adapter, the empty text and the
 * focus. movieItems is re-pointed at whichever list is loading, and onPositionSelected reads the
 * chosen film from it. The player is made on the first playUrl and freed by stopPlayback, so every
 * later play builds it anew.
 */
package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.leanback.widget.VerticalGridView;
import app.core.AppConfig;
import app.core.ChannelRegistry;
import app.core.FavMoviesDbHelper;
import app.core.FocusHighlighter;
import app.core.FocusStyleListener;
import app.core.ListLoadTask;
import app.core.MovieItem2;
import app.core.MovieListState;
import app.core.PosterAdapter2;
import app.core.RecentDatabase;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SectionTaskRunner;
import app.core.StalkerExpandClickListener;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.VideoItem;
import app.core.VideoPlayer;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Movies section screen (ModernStalkerExpandMoviesSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class ModernStalkerExpandMoviesSection extends LeanbackActivity {
    public static final String TAG = "ModernStalkerExpandMovi";
    public LinearLayout actionsContainer;
    public VideoPlayer altPlayer;
    /**
     * Filled by updateAudioTracks, which hands it to ModernMoviesSection.trackNames with the
     * playing film's audio tracks; onCreate creates it empty.
     */
    public ArrayList audioTracks;
    public boolean animating;
    public ImageView backdropImage;
    public View backdropLayout;
    public String backdropUrl;
    public ImageView backdropView;
    public ArrayList backdrops;
    public ImageView backgroundImage;
    public boolean backgroundLoadArmed;
    public String backgroundUrl;
    public TextView backgroundView;
    public ImageView backwardButton;
    public boolean backwardHeld;
    public Runnable backwardRepeatRunnable;
    /**
     * Step of the back key in seconds; stepBackward turns it into a negative millisecond offset,
     * so 10 moves the stream by -10000 ms. Until something sets it, it holds 0 and the offset is
     * 0.
     */
    public int backwardSeekSeconds;
    public TextView bottomControls;
    public LinearLayout buttonsLayout;
    public boolean canSeekBackward;
    public boolean canSeekForward;
    public ImageView castIcon;
    public TextView castItem;
    public ArrayList castMembers;
    public TextView castText;
    public View categoriesLayout;
    public int categoryIndex;
    public String categoryName;
    public TextView categoryTitle;
    public Runnable clockRunnable;
    public TextView closeButton;
    public ImageView closeIcon;
    public TextView closeText;
    public boolean compactMode;
    public View contentContainer;
    public View contentView;
    public ArrayList continueWatchingList;
    public boolean controlsHidden;
    public View controlsPanel;
    public TextView controlsShade;
    /**
     * Uptime in ms when the controls were last shown or refreshed. The check posted by
     * scheduleHideControls hides them only once 5000 ms have passed since this value, so moving it
     * forward puts the hiding off.
     */
    public long controlsShownTime;
    /**
     * True while the player controls are up; handleIdle arms the hide timer only when it is set,
     * and the hide check clears it.
     */
    public boolean controlsVisible;
    public Object currentAdapter;
    /**
     * Film whose details are open. onPositionSelected sets it from movieItems, and the Play
     * button, resetSection and the long-press menu read it, so each of them needs it set first.
     */
    public VodItem currentItem;
    public MovieItem2 currentMovie;
    public String currentTimeString;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateView;
    public SimpleDateFormat dayFormat;
    public TextView dayView;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public TextView detailsBackdrop;
    public TextView detailsInfo;
    public View detailsLayout;
    public RecentDatabase detailsLoader;
    public TextView detailsLoadingView;
    public View detailsOverlay;
    public RelativeLayout detailsPanel;
    public boolean detailsRequestHandled;
    /**
     * Set, together with detailsRequestTime, each time loadDetails or requestDetails asks for
     * details.
     */
    public boolean detailsRequestPending;
    /**
     * Posted by loadDetails 300 ms after each request, and only when it is not null.
     */
    public Runnable detailsRequestRunnable;
    /**
     * Uptime of the latest details request; several quick requests each post their own run, and
     * this holds the last one's time.
     */
    public long detailsRequestTime;
    public Object detailsTask;
    public ArrayList directors;
    public boolean downloadRunning;
    public SimpleDateFormat durationFormat;
    public String durationString;
    public TextView emptyText;
    public View expandedLayout;
    public View fadeInView;
    public boolean favorite;
    public ImageView favoriteButton;
    public ImageView favoriteIcon;
    public boolean favoriteState;
    public TextView favoriteText;
    public ArrayList favoritesList;
    public ImageView favouriteIcon;
    public TextView favouriteItem;
    public TextView favouriteLabel;
    public TextView favouriteText;
    public FavMoviesDbHelper favouritesDb;
    public TextView fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonLabel;
    public TextView fifthButtonText;
    public boolean filterChangeHandled;
    public Runnable filterChangeRunnable;
    public long filterChangeTime;
    public TextView filterLoadingView;
    public TextView firstButton;
    public ImageView firstButtonIcon;
    public TextView firstButtonLabel;
    public TextView firstMenuButton;
    public FocusHighlighter focusAnimator;
    public boolean focusHighlighted;
    public boolean focusReady;
    public TextView focusTarget;
    public View focusView;
    public View footerLayout;
    public ImageView forwardButton;
    public boolean forwardHeld;
    public Runnable forwardRepeatRunnable;
    /**
     * Step of the forward key in seconds; stepForward multiplies it by 1000, so 30 gives +30000
     * ms.
     */
    public int forwardSeekSeconds;
    public TextView fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonLabel;
    public TextView fourthButtonText;
    public String genreFilter;
    public View gridContainer;
    public View headerContainer;
    public View headerLayout;
    public Runnable hideControlsRunnable;
    public boolean inPlayerMode;
    public TextView infoButton;
    public ImageView infoIcon;
    public TextView infoItem;
    public TextView infoLabel;
    public RelativeLayout infoLayout;
    public TextView infoText;
    /**
     * True between onResume and onPause.
     */
    public boolean isActive;
    public boolean isAnimating;
    public boolean isClosing;
    /**
     * True while a film's details are open; onBackPressed checks it to choose between closing the
     * details and leaving the screen.
     */
    public boolean isExpanded;
    public boolean isPreviewVisible;
    public boolean isReady;
    /**
     * Set from the isForSearch extra or by searchMovies; getSearchMode returns it, and
     * refreshContent passes it back into searchMovies.
     */
    public boolean isSearchActive;
    public String languageCode;
    /**
     * Uptime of the last onUserAction call.
     */
    public long lastInteractionTime;
    public long lastPosition;
    public long lastSearchTime;
    public long lastSelectionTime;
    /**
     * Copy of the categoryIndex extra; showLongPressOptions offers Clear history only when it is
     * 2.
     */
    public int listMode;
    public boolean loadingShown;
    public TextView loadingView;
    /**
     * LibVLC player of the screen: null until the first playUrl and null again after stopPlayback.
     * updateAudioTracks and updateSubtitleTracks call it without a null check, so they need a
     * player in place.
     */
    public MediaPlayer mediaPlayer;
    public View menuLayout;
    public String message;
    public View messageLayout;
    public TextView messageText;
    public TextView movieDescriptionText;
    public VerticalGridView movieGrid;
    public View movieInfoLayout;
    /**
     * List the screen reads its films from: onPositionSelected takes the chosen film from it, and
     * onMoviesLoaded shows the empty text when it is empty. onCreate and searchMovies point it at
     * the list being loaded (a category's items, a search's items or movieList), so each load must
     * set it before the results arrive.
     */
    public Vector movieItems;
    /**
     * History's films in grid order, newest first; prepareReload empties it.
     */
    public Vector movieList;
    public TextView movieTitleText;
    public VerticalGridView moviesGrid;
    /**
     * Adapter of moviesGrid, made in onCreate; it is notified after each page, each reload and
     * History's fill.
     */
    public PosterAdapter2 moviesGridAdapter;
    public TextView moviesGridView;
    public View moviesLayout;
    public ArrayList moviesList;
    public boolean newlyAddedSelected;
    public TextView nextRowView;
    public ImageView noFavouritesImage;
    public View noFavouritesPanel;
    public boolean openPending;
    public View overlayPanel;
    public FrameLayout overlayView;
    /**
     * Set back to 0 by prepareReload before a new list is loaded.
     */
    public int pageIndex;
    public boolean pendingActionDone;
    public Runnable pendingActionRunnable;
    public long pendingActionTime;
    public TextView pendingActionView;
    /**
     * Work that runPendingCallback runs once: only a Runnable is run, any other value is dropped,
     * and the field is cleared either way.
     */
    public Object pendingCallback;
    public ImageView playButton;
    public ImageView playIcon;
    public TextView playItem;
    public TextView playLabel;
    public View playLayout;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public RecentDatabase playbackHelper;
    // The expand transition's three views: what shows before, the preview that fades, and the
    // details that show after.
    public View collapsedView;
    public View previewView;
    public View expandedView;
    public boolean isCollapsed;
    public int playbackRetryCount;
    /**
     * Stream address that startPlayback, reloadStream, restartPlayback and requestPlaybackUrl hand
     * to playUrl; while it is null or empty, those calls do nothing.
     */
    public String playbackUrl;
    public ScreenPlayer player;
    public TextView positionView;
    public View posterFrame;
    public View posterView;
    public Handler progressHost;
    /**
     * Watched share of the film; any value above 0 makes hasResumePoint true even without a saved
     * position.
     */
    public int progressPercent;
    public boolean progressUpdatesEnabled;
    public ImageView qualityBadge;
    public ImageView qualityBadgeLarge;
    public String qualityLabel;
    public LinearLayout qualityLayout;
    public ArrayList recentList;
    public Releasable releasable;
    public boolean reloadPending;
    public String remainingTimeString;
    public TextView remainingTimeView;
    public TextView remainingView;
    public ArrayList<String> requestedIds;
    public boolean resetConfirmed;
    public boolean resetPending;
    public TextView resolutionText;
    public TextView resultText;
    public ViewGroup resultsContainer;
    public View resultsLayout;
    public TextView resumeButton;
    public ImageView resumeIcon;
    public TextView resumeItem;
    public TextView resumeLabel;
    public LinearLayout resumeLayout;
    public ProgressBar resumeProgress;
    public RecentDatabase resumeStore;
    public TextView resumeText;
    public RelativeLayout rootLayout;
    public boolean runApiOnNewlyAdded;
    public String runtimeMinutes;
    public TextView runtimeText;
    public ImageView sampleImage;
    public boolean scrolledDown;
    public ImageButton searchButton;
    public Dialog searchDialog;
    public boolean searchDone;
    public EditText searchEditText;
    public EditText searchField;
    public boolean searchFieldFocused;
    public TextView searchInput;
    public boolean searchPending;
    public TextView searchProgress;
    public String searchQuery;
    public Runnable searchRunnable;
    public TextView secondButton;
    public ImageView secondButtonIcon;
    public TextView secondButtonLabel;
    public TextView secondButtonSubLabel;
    public TextView secondMenuButton;
    public boolean seekApplied;
    public Runnable seekApplyRunnable;
    public View seekIndicator;
    public LinearLayout seekOverlay;
    /**
     * Saved position in ms. Above 0 it makes hasResumePosition and hasResumePoint true, and
     * restartPlayback sets it back to 0 before playing.
     */
    public long seekPosition;
    public long seekReleaseTime;
    public long seekStartPosition;
    public boolean seekingBackward;
    public boolean seekingForward;
    /** Category whose posters are focused; its items and total feed the counter and the paging. */
    public MovieListState selectedCategory;
    public VideoItem selectedItem;
    public int selectedMenuIndex;
    public MovieItem2 selectedMovie;
    /**
     * Index into movieItems of the film chosen with OK; the grid's click listener sets it just
     * before onPositionSelected reads it.
     */
    public int selectedPosition;
    public long selectionChangeTime;
    public boolean selectionHandled;
    public TextView selectionLoadingView;
    public Runnable selectionRunnable;
    public ArrayList similarIds;
    public ArrayList similarItems;
    public ArrayList similarNames;
    public ArrayList similarPosters;
    public LinearLayout similarRow;
    public TextView sixthButton;
    public ArrayList subtitleTracks;
    public static String streamType;
    /**
     * Last address given to playUrl. It is stored before playback is tried, so it holds the
     * address even when playing it failed; isRemoteSource checks its scheme.
     */
    public String streamUrl;
    public TextView thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonLabel;
    public TextView thirdButtonText;
    public TextView thirdMenuButton;
    public ImageView thumbnailView;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeView;
    public TextView titleText;
    public TextView titleView;
    public boolean toggleActive;
    public ImageView toggleIcon;
    public TextView toggleLabel;
    public TextView topControls;
    public TextView totalChannelCount;
    public TextView trailerButton;
    public ImageView trailerIcon;
    public TextView trailerItem;
    public TextView trailerLabel;
    public View trailerLayout;
    public TextView trailerText;
    public View trailerView;
    public ArrayList trailers;
    public boolean transitionDone;
    public VideoPlayer videoPlayer;

    // State the poster focus handler (FocusDispatcher kinds 22 and 23) keeps up to date.
    /** Set while focus is put back on a poster after a reload: the next focus keeps the header. */
    public boolean isRestoring;
    /** Name of the focused movie, shown in playbackTitle. */
    public String currentTitle;
    /** Position of the focused poster. */
    public int selectedIndex;
    /** Movies asked per page; a new page is asked when two pages or fewer lie after the focus. */
    public int pageSize = 14;
    /** Cleared while a page is on its way, set again when it has arrived. */
    public boolean canLoadMore;
    /** Whether the portal holds more movies of the category than the list. */
    public boolean hasMore;
    public TextView playbackTitle;
    public View hintView;
    public View controlsView;
    public View sortBar;

    /**
     * Shows the player controls for a focus move, as SectionTaskRunner task 6 hides them: while
     * they are up only controlsShownTime moves; otherwise the hide task is posted again.
     */
    public static void applySavedSize(ModernStalkerExpandMoviesSection section) {
        try {
            // Controls already up: only the timestamp moves, which puts off the hiding that is
            // already pending.
            if (section.controlsPanel.getVisibility() == View.VISIBLE) {
                section.controlsShownTime = SystemClock.uptimeMillis();
            } else {
                // Hidden controls: the flag is cleared, the hide task is posted 50 ms on, and all
                // four parts of the controls are made visible again.
                section.controlsHidden = false;
                new Handler().postDelayed(section.hideControlsRunnable, 50L);
                section.controlsShownTime = SystemClock.uptimeMillis();
                section.controlsVisible = true;
                section.topControls.setVisibility(View.VISIBLE);
                section.bottomControls.setVisibility(View.VISIBLE);
                section.controlsShade.setVisibility(View.VISIBLE);
                section.controlsPanel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the portal for the movies of the category from start, count of them (ListLoadTask kind 3). */
    public void loadPage(MovieListState category, int start, int count) {
        // The task is given this screen twice, the category object it fills, and start and count
        // unchanged. searchMovies passes (0, 0) and onCreate passes (0, 1); how the portal reads
        // those is up to ListLoadTask.
        new ListLoadTask(this, this, category, start, count, 3).execute(new String[0]);
    }

    /** A page of the category has arrived: paging may go on, and the grid shows the new items. */
    public void onMoviesLoaded(MovieListState category) {
        // No download is running any more, and paging is armed again for the next page.
        downloadRunning = false;
        canLoadMore = true;
        // Example: a total of 120 with 42 items gives true; once all 120 are in, it gives false. A
        // total below the size also gives false.
        hasMore = category.total > category.items.size();
        // The adapter is null only if a page arrives before onCreate made it.
        if (moviesGridAdapter != null) {
            moviesGridAdapter.notifyDataSetChanged();
        }
        // A search that finds nothing says so.
        emptyText.setText(getString(R.string.no_result_found));
        // movieItems is checked, not category.items. onCreate and searchMovies point it at the
        // loading category's items, so for those loads the two are the same list. The same
        // no-result text shows for a category load that brings nothing.
        emptyText.setVisibility(movieItems.isEmpty() ? View.VISIBLE : View.GONE);
        moviesGrid.post(this::focusMovieList); // once the grid is on the screen
    }

    /**
     * Empties the result panel before the next lookup fills it: the focus handler of the posters
     * calls this on every move to a new movie, the search field on every new query, so the posters
     * themselves stay.
     */
    public void clearResults() {
        // Both views are checked for null, so this can be called before they are bound or when the
        // layout lacks them.
        if (resultsContainer != null) {
            resultsContainer.removeAllViews();
        }
        if (resultText != null) {
            resultText.setText("");
        }
    }
    /**
     * Posted after each load, so that focus is asked once the grid holds its items; a missing grid
     * is skipped.
     */
    public void focusMovieList() {
        if (moviesGrid != null) {
            moviesGrid.requestFocus();
        }
    }
    public boolean getSearchMode() {
        return isSearchActive;
    }
    /**
     * Only when the controls are up does idling restart the 5 s hide timer; with them hidden,
     * nothing is posted.
     */
    public void handleIdle() {
        if (controlsVisible) {
            scheduleHideControls();
        }
    }
    public boolean hasResumePoint() {
        // Either a saved position or a watched share counts: seekPosition 0 with progressPercent
        // 35 gives true here but false in hasResumePosition.
        return seekPosition > 0L || progressPercent > 0;
    }
    public boolean hasResumePosition() {
        return seekPosition > 0L;
    }
    public static boolean hasValue(ModernStalkerExpandMoviesSection section, JSONObject json, String key) {
        // section is not read. The result is true only when json is not null, has the key and its
        // value is not JSON null: for {"year":null}, "year" gives false, as does any key that is
        // not there.
        return json != null && json.has(key) && !json.isNull(key);
    }
    public static void hideDetails(ModernStalkerExpandMoviesSection section) {
        // Clearing isExpanded makes the next Back leave the screen instead of closing details
        // again.
        section.isExpanded = false;
        if (section.detailsPanel != null) {
            section.detailsPanel.setVisibility(View.GONE);
        }
        // Focus goes back to the poster grid so the remote keeps moving among the films.
        if (section.moviesGrid != null) {
            section.moviesGrid.requestFocus();
        }
    }
    public boolean isFavorite() {
        return favoriteState;
    }
    public boolean isPlayable() {
        // A chosen film is enough, even without a URL yet; otherwise an address is needed, and an
        // empty one does not count.
        return selectedMovie != null || (playbackUrl != null && !playbackUrl.isEmpty());
    }
    public boolean isRemoteSource() {
        return streamUrl != null && (streamUrl.startsWith("http://") || streamUrl.startsWith("https://"));
    }
    public void loadDetails() {
        // The request is marked and stamped before the delayed run is posted, so that run sees
        // both.
        detailsRequestPending = true;
        detailsRequestTime = SystemClock.uptimeMillis();
        if (detailsRequestRunnable != null) {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(detailsRequestRunnable, 300L);
        }
    }
    public static void loadSelectedDetails(ModernStalkerExpandMoviesSection section) {
        // Static entry point for helpers that hold only the screen; same effect as loadDetails.
        section.loadDetails();
    }
    public void onNotPlayable() {
        // The loading text is hidden first, so a failed play does not leave it on screen under the
        // toast; playUrl's catch block calls this.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void onPlaybackEnded() {
        // The end of the stream frees the player the same way Back and onPause do.
        stopPlayback();
    }
    public static void onPositionSelected(ModernStalkerExpandMoviesSection section) {
        // Both timestamps get the same uptime, and selectionHandled is cleared, before the details
        // are filled.
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionChangeTime = section.lastSelectionTime;
        section.selectionHandled = false;
        // OK on a film: its name, plot and cast from the portal's list show over the results, Play focused.
        section.currentItem = (VodItem) section.movieItems.get(section.selectedPosition);
        section.movieTitleText.setText(section.currentItem.name);
        section.movieDescriptionText.setText(section.currentItem.description);
        section.castText.setText(section.currentItem.actors);
        // Set before the panel shows, so Back from here closes the details instead of the screen.
        section.isExpanded = true;
        showDetails(section);
        // Play takes the focus, so OK again starts the link lookup bound in onCreate.
        section.playButton.requestFocus();
    }

    /** Back on a film's details goes back to the results; elsewhere it leaves the screen. */
    @Override
    public void onBackPressed() {
        if (isExpanded) {
            // Playback is stopped first, so a film playing from the details does not go on after
            // they close.
            stopPlayback();
            // detailsLayout is hidden here, while hideDetails hides detailsPanel; these are two
            // different views, and both are hidden.
            detailsLayout.setVisibility(View.GONE);
            hideDetails(this);
        } else {
            super.onBackPressed();
        }
    }
    public void onRequestFailed() {
        // Same steps as onNotPlayable: the loading text goes, and a generic error toast is shown.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void onSearchFieldFocused() {
        searchFieldFocused = true;
    }
    public void onUserAction(String action) {
        // Stamps the time of the action; the action text only goes to the debug log.
        lastInteractionTime = SystemClock.uptimeMillis();
        Log.d("ModernStalkerExpandMovies", "action: " + action);
    }
    public void performSearch(Object arg0) {
        // Plays the url of the chosen item.
        if (arg0 != null) {
            // Any non-null object is turned into text with String.valueOf and played; null is
            // ignored.
            playUrl(String.valueOf(arg0));
        }
    }
    public void playHlsStream(String url) {
        // HLS and MPEG streams take the same path; playUrl hands every address to the one VLC
        // player.
        playUrl(url);
    }
    public void playMpegStream(String url) {
        playUrl(url);
    }
    public void prepareReload() {
        // Only movieList, History's list, is emptied here; a category's item list is left as is,
        // and searchMovies gives the search a new list instead.
        pageIndex = 0;
        if (movieList != null) {
            movieList.clear();
        }
        if (moviesGridAdapter != null) {
            moviesGridAdapter.notifyDataSetChanged();
        }
    }
    public void refreshContent() {
        prepareReload();
        // Without a query, a refresh only empties the list; with one, the search runs again in the
        // same mode.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            searchMovies(searchQuery, getSearchMode());
        }
    }
    public void refreshControls() {
        // Stamps the time and shows the panel without posting a hide; a run already posted sees
        // the newer stamp and leaves the panel up.
        controlsVisible = true;
        controlsShownTime = SystemClock.uptimeMillis();
        if (controlsPanel != null) {
            controlsPanel.setVisibility(View.VISIBLE);
        }
    }
    /** True when the resume button offers to start from the beginning. */
    public boolean shouldReloadDetails() {
        // Compares the button's current text with the string resource, ignoring case, so the
        // answer follows whatever text the button shows now; a null resumeButton gives false.
        return resumeButton != null && resumeButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.start_from_beginning));
    }
    public void refreshDetails() {
        // Refreshing the details means playing the current address again from the start.
        restartPlayback();
    }
    public void updateViews() {
        refreshLayout();
    }
    public void refreshLayout() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }
    public void reloadStream() {
        // Plays the same address again; unlike restartPlayback, it leaves seekPosition as it is.
        playUrl(playbackUrl);
    }
    public void requestDetails(String url, String movieId) {
        // url is the lookup address, movieId the id of the movie whose details are wanted.
        detailsRequestPending = true;
        // loadDetails stamps the time again right after, so the posted run sees the later value;
        // neither url nor movieId is used here.
        detailsRequestTime = SystemClock.uptimeMillis();
        loadDetails();
    }
    public static void requestPlaybackUrl(ModernStalkerExpandMoviesSection section) {
        // Static entry point: plays the screen's current playbackUrl, and does nothing while it is
        // null or empty.
        section.playUrl(section.playbackUrl);
    }
    /** The long-press menu's My Collection button (StalkerExpandClickListener 0): the held film goes in or out, as the rows' menu does it. */
    public static void resetSection(ModernStalkerExpandMoviesSection section) {
        // Kind 0, unlike favouritesDb's kind 1 (the played films), so this toggles the collection,
        // not History.
        FavMoviesDbHelper collection = new FavMoviesDbHelper(section, 0);
        // The film is looked up by channelId and the current playlist key, and currentItem must be
        // set. A film already there is removed, any other is added, and a toast tells which.
        if (collection.containsVodId(section.currentItem.channelId, AppConfig.playlistKey)) {
            collection.deleteFavChannel(section.currentItem, AppConfig.playlistKey);
            Toast.makeText(section, section.getString(R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();
        } else {
            collection.insertMovie(section.currentItem, AppConfig.playlistKey);
            Toast.makeText(section, section.getString(R.string.added_to_favourites), Toast.LENGTH_SHORT).show();
        }
    }
    public void restartPlayback() {
        // The saved position is cleared before playing, so hasResumePosition turns false for this
        // play.
        seekPosition = 0L;
        playUrl(playbackUrl);
    }
    public static void runPendingAction(ModernStalkerExpandMoviesSection section) {
        // Runs the pending task (SectionTaskRunner kind 13 from onCreate) at once, on the calling
        // thread; a null runnable is skipped.
        if (section.pendingActionRunnable != null) {
            section.pendingActionRunnable.run();
        }
    }
    public void runPendingCallback() {
        // Non-Runnable values are not run, but they are cleared like the rest, so no callback runs
        // twice.
        if (pendingCallback instanceof Runnable) {
            ((Runnable) pendingCallback).run();
        }
        pendingCallback = null;
    }
    public void scheduleHideControls() {
        // Stamped first, so a run that an earlier call posted sees the newer time and does
        // nothing.
        controlsShownTime = SystemClock.uptimeMillis();
        if (controlsPanel != null) {
            // The panel is captured now, so the delayed check hides the view that was shown even
            // if controlsPanel is pointed elsewhere later.
            final View panel = controlsPanel;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: controls shown at 1000 ms and this called again at 3000. The run
                    // posted at 1000 fires at 6000, sees 3000 < 5000 and leaves the panel; the run
                    // posted at 3000 fires at 8000, sees 5000 and hides it.
                    if (SystemClock.uptimeMillis() - controlsShownTime >= 5000L) {
                        panel.setVisibility(View.GONE);
                        controlsVisible = false;
                    }
                }
            }, 5000L);
        }
    }
    public void searchMovies(String query, boolean active) {
        // The query and mode are kept so refreshContent can run the same search again.
        searchQuery = query;
        isSearchActive = active;
        // The previous list is emptied and paging restarts at page 0 before the new results come
        // in.
        prepareReload();
        Log.d("ModernStalkerExpandMovies", "search: " + query);
        // The portal searches all its films (category "*") by name; the grid shows what it finds.
        MovieListState all = new MovieListState(0);
        all.filtered = true;
        // movieItems is pointed at the fresh list before the load starts, so the results and the
        // empty check in onMoviesLoaded use the search's items.
        movieItems = all.items;
        loadPage(all, 0, 0);
    }
    public static void showDetails(String arg0) {
        // The String argument is not read; the showing screen is found through instance, and after
        // onDestroy there is none, so nothing happens.
        ModernStalkerExpandMoviesSection current = instance;
        if (current == null) {
            return;
        }
        if (current.detailsLayout != null) {
            current.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    public static void showDetails(ModernStalkerExpandMoviesSection section) {
        // Only detailsLayout is shown; the texts in it are filled by the caller, as
        // onPositionSelected does.
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    public void showError(boolean failed) {
        // The loading text is always hidden; the toast shows only when failed is true.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!failed) {
            return;
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void showHeader() {
        // A missing header view is skipped.
        if (headerLayout != null) {
            headerLayout.setVisibility(View.VISIBLE);
        }
    }
    /** A poster held down (LongPressListener2 7, 8): the long-press menu of the other grids; Clear history is offered on History's grid (row 2). */
    public static void showLongPressOptions(ModernStalkerExpandMoviesSection section) {
        Dialog dialog = new Dialog(section);
        // TV devices get their own layout of the same menu; both must carry the ids looked up
        // below.
        View options = section.getLayoutInflater().inflate(AppConfig.isTv ? R.layout.f2_longpress_options_layout_tv : R.layout.f2_longpress_options_layout, null);
        // No title bar; Dialog needs the feature requested before setContentView.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(options);
        // The dialog is shown before its buttons are wired; the lookups work on the inflated view
        // either way.
        dialog.show();
        TextView collection = (TextView) options.findViewById(R.id.add_my_coll_button);
        // The label is decided once, when the menu opens: remove when the film is already in the
        // collection under the current playlist key, add otherwise.
        collection.setText(new FavMoviesDbHelper(section, 0).containsVodId(section.currentItem.channelId, AppConfig.playlistKey) ? R.string.remove_fav : R.string.add_fav);
        // All three buttons share one listener class, told apart by kinds 0, 1 and 2, and each is
        // given the dialog.
        collection.setOnClickListener(new StalkerExpandClickListener(section, dialog, 0));
        options.findViewById(R.id.info_button).setOnClickListener(new StalkerExpandClickListener(section, dialog, 1));
        View clear = options.findViewById(R.id.clear_his_button);
        // Outside History the button is hidden, not removed; its listener is still attached.
        clear.setVisibility(section.listMode == 2 ? View.VISIBLE : View.GONE);
        clear.setOnClickListener(new StalkerExpandClickListener(section, dialog, 2));
    }
    public void startPlayback() {
        // Plays whatever playbackUrl holds; a null or empty address does nothing.
        playUrl(playbackUrl);
    }
    public static void stepBackward(ModernStalkerExpandMoviesSection section) {
        // The int is negated before the long multiply: 10 s gives -10 * 1000 = -10000 ms.
        section.seekBy(-section.backwardSeekSeconds * 1000L);
    }
    public static void stepForward(ModernStalkerExpandMoviesSection section) {
        // 30 s gives 30 * 1000 = 30000 ms forward.
        section.seekBy(section.forwardSeekSeconds * 1000L);
    }
    public static void updateAspectRatio(ModernStalkerExpandMoviesSection section) {
        // Without a player there is nothing to size, so the call does nothing.
        if (section.mediaPlayer != null) {
            // Fill the screen: no forced ratio, scale to fit.
            section.mediaPlayer.setAspectRatio(null);
            section.mediaPlayer.setScale(0f);
        }
    }
    /** The playing film's audio tracks (PlayerEventListener9's Playing), as the film section lists them. */
    public static void updateAudioTracks(ModernStalkerExpandMoviesSection section) {
        // mediaPlayer must not be null here, so this belongs to a time when a stream is playing.
        ModernMoviesSection.trackNames(section.mediaPlayer.getAudioTracks(), section.audioTracks);
    }
    public static void updateControls(ModernStalkerExpandMoviesSection section) {
        // Static entry point for refreshControls: the controls show and are stamped, with no hide
        // posted.
        section.refreshControls();
    }
    public static void updatePlaybackInfo(ModernStalkerExpandMoviesSection section) {
        // Marks the stream as playing: isReady is set, the loading text is hidden, and the
        // play/pause key shows the pause image, since pressing it now pauses.
        section.isReady = true;
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.GONE);
        }
        if (section.playPauseButton != null) {
            section.playPauseButton.setBackgroundResource(R.drawable.pause_back);
        }
    }
    /** The playing film's subtitle tracks, likewise. */
    public static void updateSubtitleTracks(ModernStalkerExpandMoviesSection section) {
        // Subtitle tracks come from getSpuTracks, and the same non-null player is needed.
        ModernMoviesSection.trackNames(section.mediaPlayer.getSpuTracks(), section.subtitleTracks);
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static ModernStalkerExpandMoviesSection instance;
    /**
     * LibVLC instance that playUrl makes on first use with an empty option list; stopPlayback
     * frees it together with the player and sets it to null.
     */
    public LibVLC libVlc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set right after super, so the static helpers reach this screen from here on;
        // onDestroy clears it.
        instance = this;
        // The layout must be set before the lookups below, or every findViewById returns null.
        setContentView(R.layout.activity_modern_stalker_expand_movies_section);
        // Binds each view field by id; a field whose id the layout lacks stays null, and most
        // helpers here check their view for null before use.
        actionsContainer = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_actions_container);
        backdropImage = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_backdrop_image);
        backdropLayout = findViewById(R.id.modern_stalker_expand_movies_section_backdrop_layout);
        backdropView = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_backdrop_view);
        backgroundImage = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_background_image);
        backgroundView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_background_view);
        backwardButton = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_backward_button);
        bottomControls = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_bottom_controls);
        buttonsLayout = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_buttons_layout);
        castIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_cast_icon);
        castItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_cast_item);
        castText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_cast_text);
        categoriesLayout = findViewById(R.id.modern_stalker_expand_movies_section_categories_layout);
        categoryTitle = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_category_title);
        closeButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_close_button);
        closeIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_close_icon);
        closeText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_close_text);
        contentContainer = findViewById(R.id.modern_stalker_expand_movies_section_content_container);
        contentView = findViewById(R.id.modern_stalker_expand_movies_section_content_view);
        controlsPanel = findViewById(R.id.modern_stalker_expand_movies_section_controls_panel);
        controlsShade = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_controls_shade);
        currentTimeView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_current_time_view);
        dateView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_date_view);
        dayView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_day_view);
        descriptionTopText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_description_top_text);
        detailsBackdrop = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_details_backdrop);
        detailsInfo = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_details_info);
        detailsLayout = findViewById(R.id.modern_stalker_expand_movies_section_details_layout);
        detailsLoadingView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_details_loading_view);
        detailsOverlay = findViewById(R.id.modern_stalker_expand_movies_section_details_overlay);
        detailsPanel = (RelativeLayout) findViewById(R.id.modern_stalker_expand_movies_section_details_panel);
        emptyText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_empty_text);
        expandedLayout = findViewById(R.id.modern_stalker_expand_movies_section_expanded_layout);
        fadeInView = findViewById(R.id.modern_stalker_expand_movies_section_fade_in_view);
        favoriteButton = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_favorite_button);
        favoriteIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_favorite_icon);
        favoriteText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_favorite_text);
        favouriteIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_favourite_icon);
        favouriteItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_favourite_item);
        favouriteLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_favourite_label);
        favouriteText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_favourite_text);
        fifthButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fifth_button);
        fifthButtonIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_fifth_button_icon);
        fifthButtonLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fifth_button_label);
        fifthButtonText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fifth_button_text);
        filterLoadingView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_filter_loading_view);
        firstButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_first_button);
        firstButtonIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_first_button_icon);
        firstButtonLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_first_button_label);
        firstMenuButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_first_menu_button);
        focusTarget = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_focus_target);
        focusView = findViewById(R.id.modern_stalker_expand_movies_section_focus_view);
        footerLayout = findViewById(R.id.modern_stalker_expand_movies_section_footer_layout);
        forwardButton = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_forward_button);
        fourthButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fourth_button);
        fourthButtonIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_fourth_button_icon);
        fourthButtonLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fourth_button_label);
        fourthButtonText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_fourth_button_text);
        gridContainer = findViewById(R.id.modern_stalker_expand_movies_section_grid_container);
        headerContainer = findViewById(R.id.modern_stalker_expand_movies_section_header_container);
        headerLayout = findViewById(R.id.modern_stalker_expand_movies_section_header_layout);
        infoButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_info_button);
        infoIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_info_icon);
        infoItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_info_item);
        infoLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_info_label);
        infoLayout = (RelativeLayout) findViewById(R.id.modern_stalker_expand_movies_section_info_layout);
        infoText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_info_text);
        loadingView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_loading_view);
        menuLayout = findViewById(R.id.modern_stalker_expand_movies_section_menu_layout);
        messageLayout = findViewById(R.id.modern_stalker_expand_movies_section_message_layout);
        messageText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_message_text);
        movieDescriptionText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_movie_description_text);
        movieInfoLayout = findViewById(R.id.modern_stalker_expand_movies_section_movie_info_layout);
        movieTitleText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_movie_title_text);
        moviesGrid = (VerticalGridView) findViewById(R.id.modern_stalker_expand_movies_section_movies_grid);
        movieGrid = moviesGrid; // one grid of films: the counter, the grid's key listener and the category reload name it movieGrid
        moviesGridView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_movies_grid_view);
        moviesLayout = findViewById(R.id.modern_stalker_expand_movies_section_movies_layout);
        nextRowView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_next_row_view);
        noFavouritesImage = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_no_favourites_image);
        noFavouritesPanel = findViewById(R.id.modern_stalker_expand_movies_section_no_favourites_panel);
        overlayPanel = findViewById(R.id.modern_stalker_expand_movies_section_overlay_panel);
        overlayView = (FrameLayout) findViewById(R.id.modern_stalker_expand_movies_section_overlay_view);
        pendingActionView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_pending_action_view);
        playButton = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_play_button);
        playIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_play_icon);
        playItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_play_item);
        playLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_play_label);
        playLayout = findViewById(R.id.modern_stalker_expand_movies_section_play_layout);
        playPauseButton = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_play_text);
        positionView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_position_view);
        posterFrame = findViewById(R.id.modern_stalker_expand_movies_section_poster_frame);
        posterView = findViewById(R.id.modern_stalker_expand_movies_section_poster_view);
        qualityBadge = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_quality_badge);
        qualityBadgeLarge = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_quality_badge_large);
        qualityLayout = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_quality_layout);
        remainingTimeView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_remaining_time_view);
        remainingView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_remaining_view);
        resolutionText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_resolution_text);
        resultText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_result_text);
        resultsContainer = (ViewGroup) findViewById(R.id.modern_stalker_expand_movies_section_results_container);
        resultsLayout = findViewById(R.id.modern_stalker_expand_movies_section_results_layout);
        resumeButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_resume_button);
        resumeIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_resume_icon);
        resumeItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_resume_item);
        resumeLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_resume_label);
        resumeLayout = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_resume_layout);
        resumeProgress = (ProgressBar) findViewById(R.id.modern_stalker_expand_movies_section_resume_progress);
        resumeText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_resume_text);
        rootLayout = (RelativeLayout) findViewById(R.id.modern_stalker_expand_movies_section_root_layout);
        runtimeText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_runtime_text);
        sampleImage = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_sample_image);
        searchButton = (ImageButton) findViewById(R.id.modern_stalker_expand_movies_section_search_button);
        searchEditText = (EditText) findViewById(R.id.modern_stalker_expand_movies_section_search_edit_text);
        searchField = (EditText) findViewById(R.id.modern_stalker_expand_movies_section_search_field);
        searchInput = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_search_input);
        searchProgress = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_search_progress);
        secondButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_second_button);
        secondButtonIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_second_button_icon);
        secondButtonLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_second_button_label);
        secondButtonSubLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_second_button_sub_label);
        secondMenuButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_second_menu_button);
        seekIndicator = findViewById(R.id.modern_stalker_expand_movies_section_seek_indicator);
        seekOverlay = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_seek_overlay);
        selectionLoadingView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_selection_loading_view);
        similarRow = (LinearLayout) findViewById(R.id.modern_stalker_expand_movies_section_similar_row);
        sixthButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_sixth_button);
        thirdButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_third_button);
        thirdButtonIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_third_button_icon);
        thirdButtonLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_third_button_label);
        thirdButtonText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_third_button_text);
        thirdMenuButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_third_menu_button);
        thumbnailView = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_thumbnail_view);
        timeBar = (DefaultTimeBar) findViewById(R.id.modern_stalker_expand_movies_section_time_bar);
        timeLeftText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_time_left_text);
        timeView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_time_view);
        titleText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_title_text);
        titleView = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_title_view);
        toggleIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_toggle_icon);
        toggleLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_toggle_label);
        topControls = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_top_controls);
        totalChannelCount = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_total_channel_count);
        trailerButton = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.modern_stalker_expand_movies_section_trailer_icon);
        trailerItem = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_trailer_item);
        trailerLabel = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_trailer_label);
        trailerLayout = findViewById(R.id.modern_stalker_expand_movies_section_trailer_layout);
        trailerText = (TextView) findViewById(R.id.modern_stalker_expand_movies_section_trailer_text);
        trailerView = findViewById(R.id.modern_stalker_expand_movies_section_trailer_view);
        // The layout has no views of their own for these: the title line, the message panel and the
        // control bars stand for them.
        playbackTitle = titleView;
        hintView = messageLayout;
        controlsView = bottomControls;
        sortBar = topControls;
        collapsedView = loadingView;
        previewView = posterView;
        expandedView = contentView;
        // Every list starts empty, so later code can add to it or read its size without a null
        // check.
        audioTracks = new ArrayList<>();
        backdrops = new ArrayList<>();
        castMembers = new ArrayList<>();
        continueWatchingList = new ArrayList<>();
        directors = new ArrayList<>();
        favoritesList = new ArrayList<>();
        // Made after the lookups, since it is given the bound searchField.
        focusAnimator = new FocusHighlighter(searchField);
        // movieItems starts as an empty Vector, so the empty check and a lookup have a list before
        // any load re-points it.
        movieItems = new Vector<>();
        movieList = new Vector<>();
        moviesList = new ArrayList<>();
        progressHost = new Handler();
        recentList = new ArrayList<>();
        requestedIds = new ArrayList<>();
        // One RecentDatabase of kind 1 serves three fields: playbackHelper and detailsLoader below
        // are set to this same object.
        resumeStore = new RecentDatabase(this, 1);
        favouritesDb = new FavMoviesDbHelper(this, 1); // the films played: History's grid and its Clear history
        // Both clear a title's saved position before it plays again from the start.
        playbackHelper = resumeStore;
        detailsLoader = resumeStore;
        similarIds = new ArrayList<>();
        similarItems = new ArrayList<>();
        similarNames = new ArrayList<>();
        similarPosters = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        trailers = new ArrayList<>();
        // Each runnable is a SectionTaskRunner told by its kind number which job to do on this
        // screen; kind 6 is the hide task that applySavedSize posts, and kind 9 the clock posted
        // at the end of onCreate.
        backwardRepeatRunnable = new SectionTaskRunner(this, 10);
        clockRunnable = new SectionTaskRunner(this, 9);
        forwardRepeatRunnable = new SectionTaskRunner(this, 8);
        hideControlsRunnable = new SectionTaskRunner(this, 6);
        pendingActionRunnable = new SectionTaskRunner(this, 13);
        seekApplyRunnable = new SectionTaskRunner(this, 11);
        selectionRunnable = new SectionTaskRunner(this, 3);
        // Without extras nothing is read: searchQuery stays null, categoryIndex 0 and
        // isSearchActive false, so the All category loads as for Newly Added.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An absent key gives the empty string, which the search branch below treats as no
            // query.
            searchQuery = extras.getString("searchQuery", "");
            listMode = categoryIndex = extras.getInt("categoryIndex", 0); // the row's index: 0 is Newly Added (ListLoadTask 3), 2 History
            isSearchActive = extras.getBoolean("isForSearch", false);
        }
        // The portal's "added" dates, as MainFragment reads them (new badges, newly added).
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
        // The adapter is attached before any list loads, so each load's notifyDataSetChanged
        // reaches the grid.
        moviesGridAdapter = new PosterAdapter2(this, false);
        moviesGrid.setAdapter(moviesGridAdapter);
        // OK on a film (as ItemClickDispatcher 19 does); Play asks the portal for its link (MediaUrlTask 3), which comes back to performSearch.
        app.core.ItemClickSupport.getOrCreate(moviesGrid).attachListener = (grid, position, view) -> {
            // Stored first, because onPositionSelected reads the film at selectedPosition from
            // movieItems.
            selectedPosition = position;
            onPositionSelected(this);
        };
        // The link lookup runs on a new thread, off the main thread, and takes currentItem as it
        // is when Play is clicked, that is, the film whose details are open.
        playButton.setOnClickListener(v -> new Thread(new app.core.MediaUrlTask(this, this, currentItem, 3)).start());
        // Opened from a search: the results of the query are shown at once.
        if (isSearchActive && searchQuery != null && !searchQuery.isEmpty()) {
            searchMovies(searchQuery, true);
        } else if (categoryIndex == 2) {
            // History's expand card: the films played, newest first, as the History row shows them.
            Vector played = favouritesDb.getMoviesList(AppConfig.playlistKey);
            // Walks the table's list from its end, so played [A, B, C] show in the grid as [C, B,
            // A].
            for (int i = played.size() - 1; i >= 0; i--) {
                movieList.add(played.get(i));
            }
            // movieItems points at movieList itself, so onPositionSelected reads History's films.
            movieItems = movieList;
            moviesGridAdapter.notifyDataSetChanged();
            moviesGrid.post(this::focusMovieList);
        } else {
            // A row's expand card: row 0 (Newly Added) is All's, the others the row's category (MainFragment.onItemClickRow).
            selectedCategory = categoryIndex == 0 ? ChannelRegistry.findUbByName("All") : ChannelRegistry.currentChannelCategory;
            // If no category is found, no page is asked for and the grid stays empty.
            if (selectedCategory != null) {
                // The category object comes from the registry and may still hold items from an
                // earlier visit; clearing it makes the first page start at position 0 and keeps
                // the total-against-size test in onMoviesLoaded true to the portal.
                selectedCategory.items.clear();
                // movieItems is the category's own list, so items the task adds to it are the ones
                // onPositionSelected and the empty check see.
                movieItems = selectedCategory.items;
                loadPage(selectedCategory, 0, 1);
            }
        }
        // Focus changes of the search field go to FocusStyleListener kind 6.
        searchField.setOnFocusChangeListener(new FocusStyleListener(this, 6));
        // The clock task shows the time and posts itself again.
        new Handler().post(clockRunnable);
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use. */
    public void playUrl(String url) {
        // A null or empty address is ignored before anything is made, so the player fields stay as
        // they were.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Stored before the try, so it holds the asked-for address even if playing it throws.
        streamUrl = url;
        try {
            // Made once and reused; stopPlayback nulls it, so the next call makes a new one.
            if (libVlc == null) {
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            // The event listener is attached only when a player is made, so each player gets
            // exactly one; a reused player keeps the one it has.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
                mediaPlayer.setEventListener(new app.core.PlayerEventListener9(this, this)); // playing, error and end reach the screen
            }
            // Each call makes a new Media for the address and replaces whatever the player held.
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            // setMedia keeps its own reference, so the local one is released at once.
            media.release();
            mediaPlayer.play();
            // The loading text is hidden as soon as play is asked for; updatePlaybackInfo hides it
            // again once the stream is playing.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onNotPlayable();
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // Negative values move back, positive ones forward; stepBackward and stepForward pass
        // seconds × 1000.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // Both fields are set to null after the release, so later calls see no player and playUrl
        // builds fresh ones.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and cleared in onPause.
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Leaving the screen stops and frees the player; onResume does not start it again, so
        // playback has to be asked for anew.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        // Playback is freed before the activity goes away.
        stopPlayback();
        // Cleared only when it still names this screen, so a newer screen that has set instance
        // keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    /** Loads a page of the category's movies. */
    public void loadCategory(app.core.MovieListState category, int start, int count) {
        // Forwards to loadPage with the same values; no checks are added.
        loadPage(category, start, count);
    }

}
