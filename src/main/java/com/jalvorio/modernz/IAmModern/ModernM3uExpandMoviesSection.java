/*
 * Runs a TV screen that shows films in a poster grid and lets the user open a film's details, add
 * or remove it as a favourite and play it. The grid holds either the films of one category named
 * by the launching intent or the films whose names contain a search query. onCreate binds the
 * layout's views to public fields, builds the lists, stores and SectionTask runnables, attaches
 * PosterAdapter to the grid and then fills movieList, which the grid, the counter and the
 * empty-result text read. Play on the details builds a stream URL from AppConfig and hands it to a
 * separate player activity. playUrl and the helpers that call it instead play a URL in a VLC
 * player owned by this screen, built on first use and released in onPause and onDestroy. Several
 * helpers are static and take the screen as a parameter, so outside code can drive them with only
 * a screen reference.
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
import androidx.leanback.widget.VerticalGridView;
import app.core.AppConfig;
import app.core.FavMoviesDbHelper;
import app.core.FavoriteDbHelper2;
import app.core.MovieItem2;
import app.core.ItemListAdapter;
import app.core.PosterAdapter;
import app.core.RecentDatabase;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SectionTask;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoItem;
import app.core.VideoPlayer;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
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
 * Movies section screen (ModernM3uExpandMoviesSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class ModernM3uExpandMoviesSection extends LeanbackActivity {
    /**
     * Log tag of exactly 23 characters, the tag-length limit that older Android versions enforce.
     */
    public static final String TAG = "ModernM3uExpandMoviesSe";
    public LinearLayout actionLayout;
    public LinearLayout actionsContainer;
    public View actionsPanel;
    public Vector allMovies;
    public boolean animating;
    public boolean animationPending;
    public ItemListAdapter audioAdapter;
    public TrackListAdapter audioListAdapter;
    public int audioSelection;
    public ArrayList audioTracks;
    public ArrayList audioVector;
    public TextView backOption;
    public ImageView backdropImage;
    public ArrayList backdropList;
    public String backdropPath;
    public boolean backdropReady;
    public String backdropUrl;
    public ImageView backdropView;
    public boolean backwardActive;
    public ImageView backwardButton;
    public boolean backwardEnabled;
    public boolean backwardPending;
    public Runnable backwardRunnable;
    public int backwardSeekAmount;
    public boolean backwardSeekPending;
    public String bannerUrl;
    public View bottomOverlay;
    public String cast;
    public ArrayList castList;
    public boolean categoryHandled;
    public TextView categoryIndicator;
    public long categoryKeyTime;
    public ArrayList categoryMovies;
    public String categoryName;
    /**
     * SectionTask 16 on this screen, built in onCreate; the number alone selects which task it
     * runs.
     */
    public Runnable categoryRunnable;
    public TextView categoryTitle;
    public TextView clockDateText;
    public TextView clockDayText;
    /**
     * SectionTask 11, posted once at the end of onCreate; the onDestroy comment ties its end to
     * the destroyed flag.
     */
    public Runnable clockRunnable;
    public TextView clockTimeText;
    public TextView closeButton;
    public String containerExtension;
    public FrameLayout contentFrame;
    public LinearLayout contentLayout;
    public RelativeLayout controlsLayout;
    public View controlsOverlay;
    public TextView countText;
    public VodItem currentItem;
    /**
     * Film whose details are shown and that Play starts; playMpegVideo sets it, and startPlayback
     * and isFavorite read it without a null check.
     */
    public MovieItem2 currentMovie;
    /**
     * Playback rate as a factor of normal speed: 1.0 after onCreate, changed by applySpeed and put
     * back to normalSpeed by resetSpeed and resetDetails.
     */
    public float currentSpeed;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dayFormat;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    /**
     * Goes true in onDestroy and is never cleared in this class.
     */
    public boolean destroyed;
    public RelativeLayout detailPanel;
    public TextView detailsBackdrop;
    public View detailsLayout;
    /**
     * False from the moment loadDetails or loadMovieDetails runs until finishInfoRequest,
     * onDetailsLoaded or onDetailsOpened sets it again.
     */
    public boolean detailsLoaded;
    public RelativeLayout detailsPanel;
    public Dialog dialog;
    public boolean directHandled;
    public TextView directIndicator;
    public boolean directKeyBusy;
    public long directKeyTime;
    /**
     * SectionTask 15, built in onCreate.
     */
    public Runnable directRunnable;
    public String director;
    public ArrayList directorList;
    public String duration;
    public int durationHours;
    public long durationMinutes;
    public String durationString;
    public TextView durationText;
    public String durationValue;
    public TextView emptyText;
    public ScreenPlayer exoPlayer;
    public boolean expanded;
    public LinearLayout expandedGrid;
    public TextView expandedHeader;
    public ArrayList expandedIds;
    public ArrayList expandedImages;
    public ArrayList expandedItems;
    public ArrayList expandedNames;
    public View expandedOverlay;
    public View extraLayout;
    public View fadeTarget;
    public ImageView favIcon;
    /**
     * Bound in onCreate to the same layout id as favouriteIcon, so both fields name one view.
     */
    public ImageView favIconView;
    public TextView favText;
    /**
     * Bound in onCreate to the same layout id as favouriteText, the view that carries the
     * favourite click listener.
     */
    public TextView favTextView;
    public boolean favorite;
    public ArrayList favoriteMovies;
    public TextView favoriteOption;
    public ImageView favoriteOptionIcon;
    public TextView favoriteOptionText;
    public boolean favoriteState;
    /**
     * Shares one ApiClient with favoritesStore (both are assigned the same object in onCreate), so
     * either name reaches the same favourites.
     */
    public app.core.ApiClient favoritesDb;
    /**
     * Read by isFavorite and refreshFavorites for the favourite keys; it is the object also held
     * in favoritesDb.
     */
    public app.core.ApiClient favoritesStore;
    public ImageView favouriteIcon;
    public TextView favouriteText;
    public TextView fifthActionButton;
    public ImageView fifthActionIcon;
    public TextView fifthActionLabel;
    public TextView fifthActionText;
    /**
     * Set to true by applyFilter; nothing in this class sets it back to false.
     */
    public boolean filterHandled;
    public TextView filterIndicator;
    public long filterKeyTime;
    /**
     * SectionTask 12, built in onCreate.
     */
    public Runnable filterRunnable;
    public TextView firstActionButton;
    public ImageView firstActionIcon;
    public TextView firstActionLabel;
    public boolean firstHoldActive;
    /**
     * SectionTask 2, built in onCreate.
     */
    public Runnable firstHoldRunnable;
    public boolean focusBelowHeader;
    public boolean focusInitialized;
    public boolean forwardActive;
    public ImageView forwardButton;
    public boolean forwardEnabled;
    public boolean forwardPending;
    public Runnable forwardRunnable;
    public int forwardSeekAmount;
    public boolean forwardSeekPending;
    public TextView fourthActionButton;
    public ImageView fourthActionIcon;
    public TextView fourthActionLabel;
    public TextView fourthActionText;
    public String genre;
    /**
     * Handler created in onCreate on the thread that runs onCreate, the main thread for an
     * activity.
     */
    public Handler handler;
    public View headerContainer;
    public View headerLayout;
    public View headerView;
    /**
     * SectionTask 0; refreshControls posts it 50 ms after making the overlays visible.
     */
    public Runnable hideOverlayRunnable;
    public long hide_counter;
    public boolean inPlayerMode;
    public boolean inTrackMenu;
    public ArrayList<Integer> indexes;
    public RelativeLayout infoLayout;
    public TextView infoOption;
    public ImageView infoOptionIcon;
    public TextView infoOptionText;
    public View infoOverlay;
    public TextView infoView;
    /**
     * True between onResume and onPause, so it tells whether the screen is in the foreground.
     */
    public boolean isActive;
    /**
     * While true, isClickEnabled returns false and clicks are refused.
     */
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isFavourite;
    public boolean isLoading;
    public boolean isReady;
    public String languageCode;
    public long lastKeyTime;
    public long lastPosition;
    /**
     * SystemClock.uptimeMillis of the latest onPositionSelected call; uptime does not jump when
     * the wall clock changes.
     */
    public long lastSelectionTime;
    public TextView loadingView;
    public boolean logoLoaded;
    public String logoUrl;
    public ImageView logoView;
    public TextView lowerFocusView;
    public TextView lv;
    public RelativeLayout mainContent;
    /**
     * VLC player made on first playUrl and reused for later URLs; stopPlayback releases it and
     * sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    public String mediaType;
    public int menuType;
    public ItemListAdapter movieAdapter;
    public TextView movieFallbackText;
    /**
     * List the grid, the counter and the empty-result text all follow; searchMovies replaces its
     * content and onCreate fills it from a category.
     */
    public Vector movieList;
    public View movieListContainer;
    public TextView movieLogoImage;
    public ArrayList movieVector;
    public Vector movies;
    /**
     * PosterAdapter in mode 0 set on moviesGrid in onCreate; the refresh helpers redraw it with
     * notifyDataSetChanged.
     */
    public PosterAdapter moviesAdapter;
    public VerticalGridView moviesGrid;
    public TextView nameText;
    /**
     * Base rate that resetSpeed and resetDetails restore, set to 1.0 in onCreate.
     */
    public float normalSpeed;
    public boolean openHandled;
    public TextView openIndicator;
    public long openKeyTime;
    /**
     * SectionTask 9, built in onCreate.
     */
    public Runnable openRunnable;
    public ArrayList<String> openedMovies;
    public View optionsContainer;
    public View optionsLayout;
    public View optionsPanel;
    public RelativeLayout overlay;
    public boolean overlayHidden;
    public View overlayLayout;
    /**
     * Uptime in milliseconds when refreshControls last showed or kept up the overlays.
     */
    public long overlayShownTime;
    public TextView overlayText;
    public View overlayView;
    /**
     * Set to true by refreshControls when it brings the overlays up from hidden.
     */
    public boolean overlayVisible;
    public String overview;
    public Dialog pendingDialog;
    /**
     * Selection waiting to be applied; null means none, and applyPendingSelection moves it into
     * selectedPosition and clears it.
     */
    public Integer pendingSelection;
    public ImageView playButton;
    public TextView playOption;
    public ImageView playOptionIcon;
    public TextView playOptionText;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public FavMoviesDbHelper playbackHelper;
    public boolean playbackSeeking;
    public ScreenPlayer player;
    public TextView positionLabel;
    public String positionText;
    public ImageView posterView;
    public TextView priorityFocusView;
    /**
     * Second Handler created in onCreate, separate from handler.
     */
    public Handler progressHandler;
    /**
     * Any value above 0 makes hasResumePosition and hasWatchProgress return true.
     */
    public int progressPercent;
    /**
     * RecentDatabase created in onCreate; watchProgress is a separate instance built with the same
     * arguments.
     */
    public RecentDatabase progressStore;
    public boolean progressUpdating;
    public ArrayList recentMovies;
    public boolean refreshPending;
    public Releasable releasable;
    public String releaseDate;
    public TextView remainingLabel;
    public TextView remainingText;
    public String remainingTimeText;
    public TextView remainingTimeView;
    public HashMap<String, String> requestParams;
    public ArrayList<String> requestQueue;
    public boolean resetConfirmed;
    public boolean resetRequested;
    public String responseKey;
    public LinearLayout resultsContainer;
    public LinearLayout resumeButton;
    public LinearLayout resumeLayout;
    public TextView resumeOption;
    public ImageView resumeOptionIcon;
    public TextView resumeOptionText;
    public ProgressBar resumeProgress;
    public int retryCount;
    public RelativeLayout rootLayout;
    public String runtimeMinutes;
    public TextView runtimeText;
    public ImageView sampleImage;
    public EditText searchField;
    public EditText searchInput;
    /**
     * Query passed in the intent's searchQuery extra; searchMovies itself writes search_query, and
     * both are cleared together.
     */
    public String searchQuery;
    public TextView search_bar_hint_txt;
    public TextView search_clear_txt;
    public Runnable search_hide_counter;
    /**
     * True only while a non-empty query is in effect; onCreate takes it from the isForSearch extra
     * and searchMovies recomputes it.
     */
    public boolean search_on;
    public String search_query;
    public TextView secondActionButton;
    public ImageView secondActionIcon;
    public TextView secondActionLabel;
    public TextView secondActionSubLabel;
    public TextView secondActionText;
    public boolean secondHoldActive;
    /**
     * SectionTask 3, built in onCreate.
     */
    public Runnable secondHoldRunnable;
    public boolean sectionActive;
    public int sectionSelection;
    public boolean seekApplied;
    /**
     * SectionTask 4, built in onCreate.
     */
    public Runnable seekApplyRunnable;
    public View seekIndicator;
    public long seekKeyTime;
    public LinearLayout seekOverlay;
    public long seekStartPosition;
    public int selectedCategory;
    /**
     * Sent to the movie player as the mIndex extra by startPlayback.
     */
    public int selectedIndex;
    public VideoItem selectedItem;
    public MovieItem2 selectedMovie;
    public MovieItem2 selectedPlaylist;
    public int selectedPosition;
    public int selectedTab;
    public boolean selectionHandled;
    public Runnable selectionRunnable;
    public ItemListAdapter seriesAdapter;
    public ArrayList seriesVector;
    public int showAddedDate;
    public TextView sixthActionButton;
    public View slidingPanel;
    public TextView sp;
    /**
     * First of five speed steps that double from 2.0 to 32.0 (2, 4, 8, 16, 32), all set in
     * onCreate.
     */
    public float speedStep1;
    public float speedStep2;
    public float speedStep3;
    public float speedStep4;
    public float speedStep5;
    public TextView srL;
    /**
     * Static, so its value is shared by every instance of this screen rather than held per screen.
     */
    public static String streamType;
    /**
     * Last URL given to playUrl or built by startPlayback; retryStreamLoad and openSelectedMovie
     * replay it.
     */
    public String streamUrl;
    public ItemListAdapter subtitleAdapter;
    public TrackListAdapter subtitleListAdapter;
    public int subtitleSelection;
    public ArrayList subtitleTracks;
    public ArrayList subtitleVector;
    public TextView tabButton1;
    public TextView tabButton2;
    public TextView tabButton3;
    public String tagline;
    public TextView taglineText;
    public TextView thirdActionButton;
    public ImageView thirdActionIcon;
    public TextView thirdActionLabel;
    public TextView thirdActionText;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public String titleText;
    public TextView titleView;
    public String tmdbId;
    public View topOverlay;
    public ListView trackListView;
    /**
     * Preferences holding the track-list style flag that toggleStyle flips under the key
     * "compact".
     */
    public SharedPreferences trackStyle;
    public TextView trailerOption;
    public ImageView trailerOptionIcon;
    public TextView trailerOptionText;
    public TextView upperFocusView;
    public ArrayList videoList;
    public VideoPlayer videoPlayer;
    /**
     * RecentDatabase created in onCreate, separate from progressStore although built with the same
     * arguments.
     */
    public RecentDatabase watchProgress;
    public TextView yearText;

    /** Set while focus is put back on a poster after a reload: the next focus keeps the header. */
    public boolean isRestoring;

    /**
     * Shows the overlays for a focus move, as SectionTask task 0 hides them: while they are up only
     * overlayShownTime moves; otherwise the hide task is posted again.
     */
    public static void refreshControls(ModernM3uExpandMoviesSection section) {
        try {
            // Controls already visible: only the timestamp moves and nothing is posted, so
            // repeated focus moves queue no extra hide task from this path.
            if (section.controlsOverlay.getVisibility() == View.VISIBLE) {
                section.overlayShownTime = SystemClock.uptimeMillis();
            } else {
                section.overlayHidden = false;
                // new Handler() uses the calling thread's looper, so the hide task runs 50 ms
                // later on that thread, after the overlays below have been made visible.
                new Handler().postDelayed(section.hideOverlayRunnable, 50L);
                section.overlayShownTime = SystemClock.uptimeMillis();
                section.overlayVisible = true;
                section.topOverlay.setVisibility(View.VISIBLE);
                section.bottomOverlay.setVisibility(View.VISIBLE);
                section.infoOverlay.setVisibility(View.VISIBLE);
                section.controlsOverlay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears both query fields and turns search mode off, with the same effect as
     * clearSearchState.
     */
    public void Search_result_cl() {
        search_query = "";
        searchQuery = "";
        search_on = false;
    }
    /**
     * Only sets filterHandled and redraws the grid from its current list; no film is added or
     * removed here.
     */
    public static void applyFilter(ModernM3uExpandMoviesSection section) {
        section.filterHandled = true;
        if (section.moviesAdapter != null) {
            section.moviesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Searches with the search box's current text; an empty box still runs searchMovies, and since
     * every string contains the empty string, each film with a name is listed.
     */
    public void applyInput() {
        if (searchInput != null) {
            searchMovies(searchInput.getText().toString());
        }
    }
    /**
     * A queued selection becomes selectedPosition once and is cleared, so a second call keeps the
     * position; the grid is redrawn in both cases.
     */
    public void applyPendingSelection() {
        if (pendingSelection != null) {
            selectedPosition = pendingSelection;
            pendingSelection = null;
        }
        refreshMovies();
    }
    /**
     * Only records the rate in currentSpeed; this method makes no player call.
     */
    public void applySpeed(float speed) {
        currentSpeed = speed;
    }
    /**
     * Resets search to its off state: both query fields empty and search_on false.
     */
    public void clearSearchState() {
        search_query = "";
        searchQuery = "";
        search_on = false;
    }
    /**
     * GONE removes the details from layout as well as from view; expandSection and showDetails
     * bring them back with VISIBLE.
     */
    public static void collapseSection(ModernM3uExpandMoviesSection section) {
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Runs the PlaybackClickListener task 6 that onCreate attaches to favouriteText, as if that
     * view had been clicked.
     */
    public static void confirmAction(ModernM3uExpandMoviesSection section) {
        new app.core.PlaybackClickListener(section, 6).onClick(section.favouriteText); // the long-press menu's favourite button: the details' toggle of the focused film
    }
    /**
     * Shows the details layout; showDetails does the same.
     */
    public static void expandSection(ModernM3uExpandMoviesSection section) {
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Ends a details load: loading text hides, detailsLoaded turns true and the details show; the
     * top description changes only when both its view and descriptionTopValue are non-null, so a
     * null value keeps the old text.
     */
    public void finishInfoRequest(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        detailsLoaded = true;
        if (detailsLayout != null) {
            detailsLayout.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
    }
    /**
     * Seeks forward 10,000 ms, that is 10 seconds, through seekBy; secondHoldTick is its backward
     * twin.
     */
    public static void firstHoldTick(ModernM3uExpandMoviesSection section) {
        section.seekBy(10000L);
    }
    /**
     * showMovieList posts this 100 ms after redrawing the grid; the null check skips it when the
     * layout has no grid.
     */
    public void focusMovieList() {
        if (moviesGrid != null) {
            moviesGrid.requestFocus();
        }
    }
    /**
     * True for any progressPercent above 0: 1 gives true, 0 gives false; hasWatchProgress makes
     * the same test.
     */
    public boolean hasResumePosition() {
        return progressPercent > 0;
    }
    /**
     * A key counts only if the object is non-null, has the key and its value is not JSON null: for
     * {"a":null}, key "a" gives false.
     */
    public static boolean hasValue(ModernM3uExpandMoviesSection section, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }
    public boolean hasWatchProgress() {
        return progressPercent > 0;
    }
    public boolean isCategoryBlocked(String category) {
        // Adult categories stay locked behind the parental password.
        if (category == null) {
            return false;
        }
        // Lowercased first so case does not matter: "Adult Movies" becomes "adult movies" and
        // matches "adult"; these are plain substring tests, so a marker anywhere in the name
        // blocks it, and a null name is not blocked.
        String name = category.toLowerCase();
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("porn");
    }
    /**
     * Clicks are allowed only while no animation is marked as running.
     */
    public boolean isClickEnabled() {
        return !isAnimating;
    }
    /** Whether the shown film is in My Collection (the panel's film favourites, playlistKey + stream id). */
    public boolean isFavorite() {
        // Needs favoritesStore and currentMovie set; the key is the playlist key directly followed
        // by the stream id with no separator, the same prefix refreshFavorites strips off.
        return favoritesStore.getVodFavourites().contains(AppConfig.playlistKey + currentMovie.streamId);
    }
    /**
     * Another name for isFavorite, with the same result.
     */
    public boolean isInFavourites() {
        return isFavorite();
    }
    public static void loadBackdrop(ModernM3uExpandMoviesSection section) {
        // Nothing is loaded without a path or a target view, so a film without a backdrop keeps
        // whatever image is already shown.
        if (section.backdropPath == null || section.backdropPath.isEmpty() || section.backdropImage == null) {
            return;
        }
        // The path is appended straight after the w1280 size segment, so backdropPath has to carry
        // its own leading slash; Glide.with(section) ties the request to this activity's
        // lifecycle.
        Glide.with(section).load("https://image.tmdb.org/t/p/w1280" + section.backdropPath).into(section.backdropImage);
    }
    /**
     * Puts the screen into loading state only: loading text shows and detailsLoaded goes false
     * until one of the finishing methods sets it again.
     */
    public void loadDetails(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        detailsLoaded = false;
    }
    /**
     * Same steps as loadDetails: loading text shows and detailsLoaded goes false.
     */
    public void loadMovieDetails() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        detailsLoaded = false;
    }
    /**
     * Same steps as finishInfoRequest: loading hides, details show and the top description is
     * filled when both it and its view exist.
     */
    public void onDetailsLoaded(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        detailsLoaded = true;
        if (detailsLayout != null) {
            detailsLayout.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
    }
    /**
     * Same steps as onDetailsLoaded, then Play takes the focus.
     */
    public void onDetailsOpened(String arg0) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        detailsLoaded = true;
        if (detailsLayout != null) {
            detailsLayout.setVisibility(View.VISIBLE);
        }
        if (descriptionTopText != null && descriptionTopValue != null) {
            descriptionTopText.setText(descriptionTopValue);
        }
        // The film's details are up (ExpandAnimationListener 1): Play takes the focus.
        playButton.requestFocus();
    }
    /**
     * Loading text hides and a short "something went wrong" toast shows; detailsLoaded keeps its
     * previous value.
     */
    public void onDetailsRequestFailed() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /**
     * Same steps as onDetailsRequestFailed.
     */
    public void onDetailsUnavailable() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /**
     * Puts the focus back on the poster grid.
     */
    public void onFocusReturnedUp() {
        if (moviesGrid != null) {
            moviesGrid.requestFocus();
        }
    }
    /**
     * Stamps the selection time and clears selectionHandled, so the new selection starts out
     * unhandled.
     */
    public static void onPositionSelected(ModernM3uExpandMoviesSection section) {
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionHandled = false;
    }
    /**
     * Plays in this screen's VLC player through playUrl, not in the separate player activity that
     * startPlayback opens.
     */
    public void openMovie(String url) {
        playUrl(url);
    }
    /**
     * Replays streamUrl in the screen's VLC player; playUrl returns at once when it is null or
     * empty.
     */
    public static void openSelectedMovie(ModernM3uExpandMoviesSection section) {
        section.playUrl(section.streamUrl);
    }
    /**
     * Redraws the grid from its current list; no list is rebuilt.
     */
    public void refreshContent() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    public void refreshFavorites() {
        // The grid's favourite badges (PosterAdapter) follow My Collection's stream ids, as M3uMainFragment fills them.
        app.core.ContentStore.favoriteMovies.clear();
        // The shared set was emptied just above, so removed favourites drop out; only keys of the
        // current playlist count, with the prefix cut off: with playlist key "K", key "K42" adds
        // "42" and "Z42" is skipped.
        for (Object key : favoritesStore.getVodFavourites()) {
            if (((String) key).startsWith(AppConfig.playlistKey)) app.core.ContentStore.favoriteMovies.add(((String) key).substring(AppConfig.playlistKey.length()));
        }
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Same as refreshContent: a grid redraw only.
     */
    public void refreshList() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Same as refreshContent; applyPendingSelection calls it after moving the pending selection.
     */
    public void refreshMovies() {
        if (moviesAdapter != null) {
            moviesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Focus goes to the poster grid.
     */
    public void requestDetailsFocus() {
        if (moviesGrid != null) {
            moviesGrid.requestFocus();
        }
    }
    /**
     * Puts the rate back to normalSpeed and hides the loading text; details fields are left as
     * they are.
     */
    public void resetDetails() {
        currentSpeed = normalSpeed;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Puts the rate back to normalSpeed, 1.0 after onCreate.
     */
    public void resetSpeed() {
        currentSpeed = normalSpeed;
    }
    public void restartHideTimer() {
    }
    /**
     * Replays streamUrl in the screen's VLC player; a failure there ends in setLoadFailed(true)
     * and its toast.
     */
    public static void retryStreamLoad(ModernM3uExpandMoviesSection section) {
        section.playUrl(section.streamUrl);
    }
    /** The films of all categories (ContentStore.primaryCache) whose name holds the query, in the grid; none shows "No result found". */
    public void searchMovies(String query) {
        // search_on follows whether the query has text, so an empty query keeps search off but
        // still fills the list below with each named film.
        search_query = query;
        search_on = query != null && !query.isEmpty();
        // The list is emptied first so the results replace the grid's previous films instead of
        // adding to them.
        movieList.clear();
        // Each cached item is cast to MovieItem2, so the cache must hold only MovieItem2 objects
        // or the cast throws.
        for (Object item : app.core.ContentStore.primaryCache.getItems()) {
            MovieItem2 movie = (MovieItem2) item;
            // Case-insensitive substring match with null names skipped: query "star" matches "Lone
            // Star" because both sides are lowercased.
            if (movie.name != null && movie.name.toLowerCase().contains(query.toLowerCase())) {
                movieList.add(movie);
            }
        }
        showMovieList();
        // The text is set on every call but shown only for an empty result: 0 matches gives
        // VISIBLE, 3 matches give GONE.
        emptyText.setText(R.string.no_result_found);
        emptyText.setVisibility(movieList.isEmpty() ? View.VISIBLE : View.GONE);
    }
    /** The grid shows movieList, its count, and takes the focus once it is drawn. */
    private void showMovieList() {
        moviesAdapter.notifyDataSetChanged();
        // The counter starts at 0 over the list size, so 12 films show "0/12".
        countText.setText("0/" + movieList.size());
        // Focus is posted 100 ms later on the calling thread's looper instead of being requested
        // now.
        new Handler().postDelayed(this::focusMovieList, 100L);
    }
    /**
     * Seeks backward 10,000 ms, that is 10 seconds, through seekBy.
     */
    public static void secondHoldTick(ModernM3uExpandMoviesSection section) {
        section.seekBy(-10000L);
    }
    /**
     * Loading text hides in both cases; only failed true adds the toast, as playUrl's catch
     * passes.
     */
    public void setLoadFailed(boolean failed) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (!failed) {
            return;
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /**
     * Same effect as expandSection.
     */
    public static void showDetails(ModernM3uExpandMoviesSection section) {
        if (section.detailsLayout != null) {
            section.detailsLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the options layout and gives it focus; nothing happens when the layout has no such
     * view.
     */
    public void showSettings() {
        if (optionsLayout != null) {
            optionsLayout.setVisibility(View.VISIBLE);
            optionsLayout.requestFocus();
        }
    }
    /** Play on a film's details: its stream (server/movie/user/password/id.extension) opens in the movie player, as in the film section. */
    public void startPlayback() {
        // Needs currentMovie set; with server S, user U, password P, stream id 42 and extension
        // mp4 the URL is S/movie/U/P/42.mp4, and it is kept in streamUrl too.
        streamUrl = AppConfig.serverUrl + "/movie/" + AppConfig.username + "/" + AppConfig.password + "/" + currentMovie.streamId + "." + currentMovie.containerExtension;
        Intent intent = new Intent(this, com.jalvorio.modernz.ExoM3uMoviesPlayerActivity.class);
        intent.putExtra("url", streamUrl);
        // The player is told this is a film ("vod"), not a series.
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", selectedIndex);
        // Category index is 0 for every launch from this screen; the category travels by name in
        // panelCategory.
        intent.putExtra("catIndex", 0);
        // categoryName is null when the screen was opened without extras, and empty when the
        // extras lack headername.
        intent.putExtra("panelCategory", categoryName);
        intent.putExtra("logo", currentMovie.streamIcon);
        intent.putExtra("name", currentMovie.name);
        intent.putExtra("orgName", currentMovie.name);
        intent.putExtra("streamId", currentMovie.streamId);
        intent.putExtra("mRating", currentMovie.rating);
        // Request code 78 tags the result delivered when the player activity finishes; opening it
        // pauses this screen, and onPause releases the in-screen VLC player.
        startActivityForResult(intent, 78);
    }
    /** A film played by its stream type (StreamActionTask): the movie player opens either kind. */
    public void playMpegVideo(MovieItem2 movie) {
        currentMovie = movie;
        startPlayback();
    }
    /**
     * HLS films take the same route as MPEG ones: currentMovie is set and startPlayback opens the
     * movie player.
     */
    public void playHlsVideo(MovieItem2 movie) {
        playMpegVideo(movie);
    }
    public void toggleStyle() {
        // Flips the track list style kept in the track preferences.
        if (trackStyle != null) {
            // A missing key reads as false, so the first call stores true; each call flips it, and
            // apply() writes in the background.
            boolean compact = trackStyle.getBoolean("compact", false);
            trackStyle.edit().putBoolean("compact", !compact).apply();
        }
    }
    /**
     * Asks the root layout for a fresh measure and layout pass.
     */
    public void updateLayout() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }
    /**
     * Toggles the VLC player between play and pause; with no player yet, nothing happens.
     */
    public void updatePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.play();
            }
        }
    }
    /**
     * Shows the seek controls; it does not hide them again.
     */
    public void updateSeekControls() {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static ModernM3uExpandMoviesSection instance;
    /**
     * VLC engine created on first playUrl; mediaPlayer is built from it, and stopPlayback releases
     * both and sets both back to null.
     */
    public LibVLC libVlc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance points at this screen as soon as onCreate starts; onDestroy clears it only if
        // it still points here.
        instance = this;
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.activity_modern_m3u_expand_movies_section);
        actionLayout = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_action_layout);
        actionsContainer = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_actions_container);
        actionsPanel = findViewById(R.id.modern_m3u_expand_movies_section_actions_panel);
        backOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_back_option);
        backdropImage = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_backdrop_image);
        backdropView = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_backdrop_view);
        backwardButton = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_backward_button);
        bottomOverlay = findViewById(R.id.modern_m3u_expand_movies_section_bottom_overlay);
        categoryIndicator = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_category_indicator);
        categoryTitle = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_category_title);
        clockDateText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_clock_date_text);
        clockDayText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_clock_day_text);
        clockTimeText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_clock_time_text);
        closeButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_close_button);
        contentFrame = (FrameLayout) findViewById(R.id.modern_m3u_expand_movies_section_content_frame);
        contentLayout = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_content_layout);
        controlsLayout = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_controls_layout);
        controlsOverlay = findViewById(R.id.modern_m3u_expand_movies_section_controls_overlay);
        countText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_count_text);
        currentTimeView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_current_time_view);
        descriptionTopText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_description_top_text);
        detailPanel = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_detail_panel);
        detailsBackdrop = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_details_backdrop);
        detailsLayout = findViewById(R.id.modern_m3u_expand_movies_section_details_layout);
        detailsPanel = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_details_panel);
        directIndicator = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_direct_indicator);
        durationText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_duration_text);
        emptyText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_empty_text);
        expandedGrid = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_expanded_grid);
        expandedHeader = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_expanded_header);
        expandedOverlay = findViewById(R.id.modern_m3u_expand_movies_section_expanded_overlay);
        extraLayout = findViewById(R.id.modern_m3u_expand_movies_section_extra_layout);
        fadeTarget = findViewById(R.id.modern_m3u_expand_movies_section_fade_target);
        favIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_fav_icon);
        favIconView = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_favourite_icon); // the details' favourite icon and label (ExpandAnimationListener)
        favText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fav_text);
        favTextView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_favourite_text);
        favoriteOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_favorite_option);
        favoriteOptionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_favorite_option_icon);
        favoriteOptionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_favorite_option_text);
        favouriteIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_favourite_icon);
        favouriteText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_favourite_text);
        fifthActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fifth_action_button);
        fifthActionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_fifth_action_icon);
        fifthActionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fifth_action_label);
        fifthActionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fifth_action_text);
        filterIndicator = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_filter_indicator);
        firstActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_first_action_button);
        firstActionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_first_action_icon);
        firstActionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_first_action_label);
        forwardButton = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_forward_button);
        fourthActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fourth_action_button);
        fourthActionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_fourth_action_icon);
        fourthActionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fourth_action_label);
        fourthActionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_fourth_action_text);
        headerContainer = findViewById(R.id.modern_m3u_expand_movies_section_header_container);
        headerLayout = findViewById(R.id.modern_m3u_expand_movies_section_header_layout);
        headerView = findViewById(R.id.modern_m3u_expand_movies_section_header_view);
        infoLayout = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_info_layout);
        infoOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_info_option);
        infoOptionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_info_option_icon);
        infoOptionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_info_option_text);
        infoOverlay = findViewById(R.id.modern_m3u_expand_movies_section_info_overlay);
        infoView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_info_view);
        loadingView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_loading_view);
        logoView = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_logo_view);
        lowerFocusView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_lower_focus_view);
        lv = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_lv);
        mainContent = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_main_content);
        movieFallbackText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_movie_fallback_text);
        movieListContainer = findViewById(R.id.modern_m3u_expand_movies_section_movie_list_container);
        movieLogoImage = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_movie_logo_image);
        moviesGrid = (VerticalGridView) findViewById(R.id.modern_m3u_expand_movies_section_movies_grid);
        nameText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_name_text);
        openIndicator = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_open_indicator);
        optionsContainer = findViewById(R.id.modern_m3u_expand_movies_section_options_container);
        optionsLayout = findViewById(R.id.modern_m3u_expand_movies_section_options_layout);
        optionsPanel = findViewById(R.id.modern_m3u_expand_movies_section_options_panel);
        overlay = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_overlay);
        overlayLayout = findViewById(R.id.modern_m3u_expand_movies_section_overlay_layout);
        overlayText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_overlay_text);
        overlayView = findViewById(R.id.modern_m3u_expand_movies_section_overlay_view);
        playButton = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_play_button);
        playOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_play_option);
        playOptionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_play_option_icon);
        playOptionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_play_option_text);
        playPauseButton = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_play_text);
        positionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_position_label);
        posterView = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_poster_view);
        priorityFocusView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_priority_focus_view);
        remainingLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_remaining_label);
        remainingText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_remaining_text);
        remainingTimeView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_remaining_time_view);
        resultsContainer = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_results_container);
        resumeButton = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_resume_button);
        resumeLayout = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_resume_layout);
        resumeOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_resume_option);
        resumeOptionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_resume_option_icon);
        resumeOptionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_resume_option_text);
        resumeProgress = (ProgressBar) findViewById(R.id.modern_m3u_expand_movies_section_resume_progress);
        rootLayout = (RelativeLayout) findViewById(R.id.modern_m3u_expand_movies_section_root_layout);
        runtimeText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_runtime_text);
        sampleImage = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_sample_image);
        searchField = (EditText) findViewById(R.id.modern_m3u_expand_movies_section_search_field);
        searchInput = (EditText) findViewById(R.id.modern_m3u_expand_movies_section_search_input);
        search_bar_hint_txt = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_search_bar_hint_txt);
        search_clear_txt = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_search_clear_txt);
        secondActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_second_action_button);
        secondActionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_second_action_icon);
        secondActionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_second_action_label);
        secondActionSubLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_second_action_sub_label);
        secondActionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_second_action_text);
        seekIndicator = findViewById(R.id.modern_m3u_expand_movies_section_seek_indicator);
        seekOverlay = (LinearLayout) findViewById(R.id.modern_m3u_expand_movies_section_seek_overlay);
        sixthActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_sixth_action_button);
        slidingPanel = findViewById(R.id.modern_m3u_expand_movies_section_sliding_panel);
        sp = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_sp);
        srL = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_sr_l);
        tabButton1 = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_tab_button1);
        tabButton2 = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_tab_button2);
        tabButton3 = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_tab_button3);
        taglineText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_tagline_text);
        thirdActionButton = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_third_action_button);
        thirdActionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_third_action_icon);
        thirdActionLabel = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_third_action_label);
        thirdActionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_third_action_text);
        timeBar = (DefaultTimeBar) findViewById(R.id.modern_m3u_expand_movies_section_time_bar);
        timeLeftText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_time_left_text);
        titleView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_title_view);
        topOverlay = findViewById(R.id.modern_m3u_expand_movies_section_top_overlay);
        trackListView = (ListView) findViewById(R.id.modern_m3u_expand_movies_section_track_list_view);
        trailerOption = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_trailer_option);
        trailerOptionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_movies_section_trailer_option_icon);
        trailerOptionText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_trailer_option_text);
        upperFocusView = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_upper_focus_view);
        yearText = (TextView) findViewById(R.id.modern_m3u_expand_movies_section_year_text);
        // Lists, stores and tasks are built after the views and before the adapter and the extras,
        // which read them.
        allMovies = new Vector<>();
        audioTracks = new ArrayList<>();
        audioVector = new ArrayList<>();
        backdropList = new ArrayList<>();
        castList = new ArrayList<>();
        categoryMovies = new ArrayList<>();
        currentSpeed = 1.0f;
        directorList = new ArrayList<>();
        expandedIds = new ArrayList<>();
        expandedImages = new ArrayList<>();
        expandedItems = new ArrayList<>();
        expandedNames = new ArrayList<>();
        favoriteMovies = new ArrayList<>();
        // One ApiClient is assigned to both fields, so favoritesStore and favoritesDb are the same
        // object.
        favoritesStore = favoritesDb = new app.core.ApiClient(this);
        handler = new Handler();
        indexes = new ArrayList<>();
        movieList = new Vector<>();
        movieVector = new ArrayList<>();
        movies = new Vector<>();
        normalSpeed = 1.0f;
        openedMovies = new ArrayList<>();
        progressHandler = new Handler();
        // progressStore and watchProgress are two separate RecentDatabase objects built with the
        // same arguments.
        progressStore = new RecentDatabase(this, 1);
        recentMovies = new ArrayList<>();
        requestParams = new HashMap<>();
        requestQueue = new ArrayList<>();
        seriesVector = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        subtitleVector = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        videoList = new ArrayList<>();
        watchProgress = new RecentDatabase(this, 1);
        // Each runnable is a SectionTask bound to this screen and told apart by its number: 0
        // hides the overlays when refreshControls posts it, 11 is the clock posted at the end of
        // onCreate.
        categoryRunnable = new SectionTask(this, 16);
        clockRunnable = new SectionTask(this, 11);
        directRunnable = new SectionTask(this, 15);
        filterRunnable = new SectionTask(this, 12);
        firstHoldRunnable = new SectionTask(this, 2);
        hideOverlayRunnable = new SectionTask(this, 0);
        openRunnable = new SectionTask(this, 9);
        secondHoldRunnable = new SectionTask(this, 3);
        seekApplyRunnable = new SectionTask(this, 4);
        // Speed steps double each time: 2, 4, 8, 16 and 32 times normal speed.
        speedStep1 = 2.0f;
        speedStep2 = 4.0f;
        speedStep3 = 8.0f;
        speedStep4 = 16.0f;
        speedStep5 = 32.0f;
        // The grid shows movieList (PosterAdapter mode 0); Play on a film's details plays it.
        moviesAdapter = new PosterAdapter(this, 0);
        moviesGrid.setAdapter(moviesAdapter);
        // Play opens the movie player for currentMovie, so a film must be set as current before
        // the button is pressed.
        playButton.setOnClickListener(v -> startPlayback());
        // The details' favourite button: the film joins or leaves My Collection (PlaybackClickListener 6).
        favouriteText.setOnClickListener(new app.core.PlaybackClickListener(this, 6));
        // Without extras, categoryName stays null and search stays off; with extras, a missing key
        // falls back to the default shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryName = extras.getString("headername", "");
            searchQuery = extras.getString("searchQuery", "");
            search_on = extras.getBoolean("isForSearch", false);
        }
        // Opened from a search: the results of the query are shown at once.
        app.core.Channel3 category = app.core.ContentStore.findSeries(categoryName);
        // Search wins over the category: with isForSearch true and a non-empty query, the category
        // found above is ignored; with neither, the grid stays empty.
        if (search_on && searchQuery != null && !searchQuery.isEmpty()) {
            searchInput.setText(searchQuery); // the screen's search box holds the query (the counter counts its results)
            searchMovies(searchQuery);
        } else if (category != null) {
            // A row's expand card: the films of the category named in headername, as M3uMainFragment.loadCategory reads them.
            movieList.addAll(category.items.getItems());
            // The category's films were copied into movieList just before, so for 20 films the
            // counter reads "0/20" and focus moves to the grid.
            showMovieList();
        }
        // The clock task shows the time and posts itself again.
        new Handler().post(clockRunnable);
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use. */
    public void playUrl(String url) {
        // A null or empty URL returns before streamUrl changes, so the previous URL is kept.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Stored before the player is built, so retryStreamLoad can replay the URL even if this
        // attempt fails.
        streamUrl = url;
        try {
            // The VLC engine and player are made once and reused for later URLs; the empty option
            // list starts VLC with its default options.
            if (libVlc == null) {
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
            }
            // A new Media is made for each URL; it is released right after setMedia, which drops
            // only this local reference while the player keeps its own.
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
            // Loading text hides once play() has been called, before any frame of the stream has
            // arrived.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setLoadFailed(true);
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // Passes this screen's player, which is null before the first playUrl, to the static
        // helper in ModernMoviesSection.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // Releases through the shared helper, then nulls both fields so the next playUrl builds a
        // fresh engine and player instead of reusing released ones.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        destroyed = true; // the clock (SectionTask 11) ends with the screen
        // Frees the VLC player here as well, in case a stream was started after the last onPause.
        stopPlayback();
        // Cleared only if no newer screen has replaced it, so destroying an old screen leaves a
        // newer one reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
