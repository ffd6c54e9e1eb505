/*
 * Runs a TV series screen whose views, players and lists all live in public fields of one
 * activity, so the helpers built with `this` (SeriesUiUpdater, SeriesSectionClickListener3,
 * PlayerEventListener8) share that state. onCreate binds every view, creates the collections and
 * helpers, reads the intent's category or search query, and posts the category loader 100 ms later
 * on a main-thread Handler. Playback goes through one path: every play entry point stores
 * streamUrl and calls playStreamUrl, which creates the LibVLC instance and VLC MediaPlayer on
 * first use and reuses them. closePlayer frees the player and onDestroy then frees the library, in
 * that order. searchSeries filters the cached series into seriesList and passes the first match to
 * openSeries, and recordWatched writes season and episode through a lazily created GroupTask.
 */
package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.VodItem;
import app.core.Callback;
import app.core.Dismissable;
import app.core.FavoriteDbHelper2;
import app.core.FragmentManagerImpl;
import app.core.IndexListener;
import app.core.ItemListAdapter;
import app.core.PlayerEventListener8;
import app.core.RecyclerAdapter2;
import app.core.RefreshListener;
import app.core.Releasable;
import app.core.SeriesUiUpdater;
import app.core.ResultCallback;
import app.core.ScreenPlayer;
import app.core.SeriesItem2;
import app.core.SeriesSectionClickListener3;
import app.core.TimeFormatter;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is also the Callback, Dismissable, IndexListener, RefreshListener and
 * ResultCallback passed to helpers. Nearly all fields are public because the helper objects
 * created in onCreate receive this instance and work on its fields directly.
 */
public class ModernM3uExpandSeriesSection extends LeanbackActivity implements Callback, Dismissable, IndexListener, RefreshListener, ResultCallback {

    public View actionLayout;
    public View actionsContainer;
    public View actionsLayout;
    public boolean animating;
    public ListAdapter audioTrackAdapter;
    public ArrayList audioTracks;
    public boolean autoPlayPending;
    public boolean awaitingDirectPlay;
    public View backImageOverlay;
    public ImageView backdropImage;
    public String backdropPath;
    public boolean backdropReady;
    public String backdropUrl;
    public ImageView backdropView;
    public View backwardButton;
    public int backwardSeekAmount;
    public Runnable backwardSeekRunnable;
    public boolean backwardSeekScheduled;
    public boolean backwardSeeking;
    public View bufferingView;
    public boolean categoryApplied;
    public View categoryLoader;
    public long categoryRequestTime;
    public Runnable categoryRunnable;
    public TextView categoryTitleView;
    public VerticalGridView channelsListView;
    public ViewGroup childContainer;
    public SimpleDateFormat clockFormat;
    public Runnable clockRunnable;
    public TextView clockView;
    public View collapsedView;
    public boolean compactBadge;
    public View contentLayout;
    public boolean controlsEnabled;
    public boolean controlsFocusable;
    public View controlsLayout;
    public boolean controlsReady;
    public boolean controlsVisible;
    public String coverUrl;
    public String currentEpisode;
    public VodItem currentItem;
    public ScreenPlayer currentMedia;
    /**
     * Static, so one value is shared by every instance of this screen and outlives any single
     * activity.
     */
    public static String currentName;
    public int currentSeekSpeed;
    /**
     * Set by openSeries from selectedSeries. isInFavourites builds its favourite key from this
     * series' seriesId.
     */
    public SeriesItem2 currentSeries;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateView;
    public SimpleDateFormat dayFormat;
    public TextView dayView;
    public View defaultFocusView;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public boolean detailOpen;
    public View detailPanel;
    public View detailsContent;
    public View detailsLayout;
    public View detailsView;
    public boolean directPlayFinished;
    public View directPlayLoader;
    public Runnable directPlayRunnable;
    public long directPlayStartTime;
    public String durationText;
    public View emptyView;
    public RecyclerAdapter2 episodeAdapter;
    public int episodeIndex;
    public HashMap episodeInfoMap;
    public ArrayList episodeItems;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public boolean episodeListActive;
    public ListView episodeListView;
    public String episodeNumber;
    public ImageView episodePosterView;
    public TextView episodeView;
    public Vector episodes;
    public View episodesLayout;
    public boolean episodesLoaded;
    public View episodesLoader;
    public long episodesRequestTime;
    public Runnable episodesRunnable;
    public View errorLayout;
    public ScreenPlayer exoPlayer;
    public ImageView extraIcon;
    public View extraLayout;
    public TextView extraText;
    public View fadeView;
    public boolean fastForwardActive;
    public Runnable fastForwardRunnable;
    public boolean favorite;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    /**
     * onCreate assigns this the same ApiClient instance as favouritesManager, so both names reach
     * one object.
     */
    public app.core.ApiClient favoritesDb;
    public FavoriteDbHelper2 favoritesStore;
    public ImageView favouriteIcon;
    public TextView favouriteText;
    public app.core.ApiClient favouritesManager;
    public View fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonLabel;
    public View firstButton;
    public ImageView firstButtonIcon;
    public TextView firstButtonLabel;
    public ArrayList firstRowItems;
    public boolean firstSeasonLoad;
    public boolean focusLastEpisode;
    public boolean focusLocked;
    public boolean focusRestored;
    public int focusedButtonIndex;
    public View forwardButton;
    public int forwardSeekAmount;
    public Runnable forwardSeekRunnable;
    public boolean forwardSeekScheduled;
    public boolean forwardSeeking;
    public View fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonLabel;
    public ArrayList fourthRowItems;
    /**
     * Bound to the main looper in onCreate, so runnables posted on it, such as the category
     * loader, run on the UI thread and may touch views.
     */
    public Handler handler;
    public View headerLayout;
    public boolean headerShown;
    public View headerView;
    public long hide_counter;
    public TextView hintText;
    public boolean inFavourites;
    public View infoBar;
    public View infoDetails;
    public boolean infoHidden;
    /**
     * The SeriesUiUpdater built with case 20 in onCreate. refreshControls posts it whenever the
     * info panel is brought up from hidden.
     */
    public Runnable infoHideRunnable;
    public View infoPanel;
    public boolean infoShowing;
    /**
     * uptimeMillis stamp of the latest focus move that showed or kept the info panel.
     * refreshControls moves it on every call.
     */
    public long infoShownTime;
    public View infoTitle;
    public Dialog inputDialog;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isClosing;
    public boolean isControlsEnabled;
    public boolean isExpanded;
    public boolean isFavorite;
    public boolean isOpen;
    public boolean isStopped;
    public ListView itemListView;
    public long lastInteractionTime;
    public long lastPosition;
    public long lastSelectionTime;
    public View loadedImageView;
    /**
     * The RecentDatabase that onCreate creates with mode 1.
     */
    public app.core.RecentDatabase loader;
    // The expand transition shows the player: the view that appears, the frame whose dimming
    // foreground is dropped, and the control that takes focus.
    public View expandedView;
    public View foregroundFrame;
    public View focusTarget;
    public boolean loaderFinished;
    public Runnable loaderRunnable;
    public long loaderStartTime;
    public View loaderView;
    public boolean loadingDetails;
    public View loadingView;
    public String logoUrl;
    public View logoView;
    public View lv;
    public View mainOptionsList;
    /**
     * Null until the first playStreamUrl call, then reused for every later URL. closePlayer stops
     * and releases it and sets both it and previewPlayer back to null.
     */
    public MediaPlayer mediaPlayer;
    public View menuLayout;
    public ImageView moreIcon;
    public View moreLayout;
    public TextView moreText;
    public EditText nameInput;
    public ImageView networkImage1;
    public ImageView networkImage2;
    public ImageView networkImage3;
    public String networkLogo1;
    public String networkLogo2;
    public String networkLogo3;
    public View nextButton;
    public ArrayList openedSeriesIds;
    public ImageView optionIcon;
    public View optionLayout;
    public TextView optionText;
    public View optionsHeader;
    public String orgName;
    public View otherLayout;
    public View overlayLayout;
    public boolean overlayRequested;
    public boolean overlayShown;
    public boolean overlayVisible;
    public String overview;
    public View panelView;
    public ArrayList pendingSeries;
    // The episodes of the season picked for the next play; SeriesUpdateTask moves them into episodes.
    public Vector pendingEpisodes = new Vector();
    public ImageView playIcon;
    public View playLayout;
    public View playLoader;
    public View playPauseButton;
    public long playRequestTime;
    public boolean playRequested;
    public Runnable playRunnable;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public boolean playerActive;
    public View playerControlsView;
    public View playerFocusView;
    public View playerLayout;
    public View playerView;
    public String positionText;
    public TextView positionView;
    public ImageView posterImage;
    /**
     * Set in onCreate to a handler that scales posterImage up and back down.
     */
    public FocusHandler preview;
    public boolean previewFocused;
    // The VLC player while it exists; a direct play stops it before the series opens.
    public MediaPlayer previewPlayer;
    public View previousButton;
    public View primaryControl;
    public int progressPercent;
    public View progressTicker;
    public boolean progressUpdating;
    public View progressView;
    public ImageView qualityBadge;
    public View qualityBadgeFrame;
    public ImageView qualityIcon;
    public String recordId;
    public Releasable releasable;
    public String releaseDate;
    public TextView releaseYearText;
    public boolean reloadPending;
    public String remainingText;
    public TextView remainingTimeView;
    public TextView remainingView;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public TextView resumeEpisodeView;
    public ImageView resumeIcon;
    public View resumeInfoView;
    public View resumeLayout;
    public ProgressBar resumeProgress;
    public TextView resumeText;
    public TextView resumeTimeLeft;
    public boolean rewindActive;
    public Runnable rewindRunnable;
    public ViewGroup rootLayout;
    public ImageView sampleSeasonImage;
    public long savedPosition;
    public TextView searchField;
    public boolean searchFocused;
    public String searchQuery;
    public TextView search_bar_hint_txt;
    public View search_clear_txt;
    public Runnable search_hide_counter;
    public boolean search_on;
    public String search_query;
    public boolean seasonDialogOpen;
    public ArrayList seasonEpisodes;
    public String seasonNumber;
    public int seasonPosition;
    public GifImageView seasonProgressBar;
    public TextView seasonView;
    public View seasonsLayout;
    public ListView seasonsListView;
    public boolean seasonsLoaded;
    public boolean seasonsLoading;
    public View secondButton;
    public ImageView secondButtonIcon;
    public TextView secondButtonLabel;
    public ArrayList secondRowItems;
    public View secondaryControl;
    public boolean seekApplied;
    public boolean seekBackward;
    public View seekBar;
    public boolean seekForward;
    public int seekFromPosition;
    public View seekIndicator;
    public boolean seekModeActive;
    public View seekOverlay;
    public long seekRequestTime;
    public Runnable seekRunnable;
    public int seekSpeed1;
    public int seekSpeed2;
    public int seekSpeed3;
    public int seekSpeed4;
    public int seekSpeed5;
    public int seekSpeed6;
    public int selectedAudioTrack;
    public String selectedCategory;
    public int selectedIndex;
    public VodItem selectedItem;
    public int selectedPosition;
    /**
     * searchSeries sets this to the first match, and openSeries copies it into currentSeries.
     * While it is null, openSeries does nothing.
     */
    public SeriesItem2 selectedSeries;
    public int selectedSubtitleTrack;
    public int selectedVideoTrack;
    public boolean selectionApplied;
    public boolean selectionArmed;
    public Runnable selectionRunnable;
    public app.core.PosterAdapter seriesAdapter;
    public TextView seriesCountView;
    public String seriesDetailTitle;
    public VerticalGridView seriesGrid;
    public String seriesId;
    /**
     * The Vector behind the series grid. searchSeries clears and refills it, then notifies
     * seriesAdapter so the grid redraws.
     */
    public Vector seriesList;
    public String seriesName;
    public int showAddedDate;
    public ImageView sixthButtonIcon;
    public TextView sixthButtonLabel;
    public View slidingPanel;
    public TextView sp;
    public View srL;
    public boolean stopped;
    public String streamInfo;
    public int streamRetries;
    /**
     * Static, so it is shared across instances like currentName.
     */
    public static String streamType;
    /**
     * The last URL handed to startStream, playMpegStream, playHlsStream or playUrl. reload plays
     * it again.
     */
    public String streamUrl;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public String tagline;
    public TextView taglineText;
    public View thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonLabel;
    public TextView thirdButtonSubtitle;
    public TextView thirdButtonTitle;
    public ArrayList thirdRowItems;
    public DefaultTimeBar timeBar;
    public TimeFormatter timeFormatter;
    public TextView timeLeftView;
    public TextView titleView;
    public String tmdbId;
    public ListView trackListView;
    public int trackMenuType;
    public boolean trackOptionsOpen;
    /**
     * The private preferences file App_Tracks_Pref, opened in onCreate.
     */
    public SharedPreferences trackSelector;
    public View triggerView;
    public VideoPlayer videoPlayer;
    public String videoQuality;
    public ItemListAdapter videoTrackAdapter;
    public ArrayList videoTracks;
    public ItemListAdapter vlcAudioAdapter;
    public ArrayList vlcAudioTracks;
    public MediaPlayer vlcPlayer;
    public ItemListAdapter vlcSubtitleAdapter;
    public ArrayList vlcSubtitleTracks;
    public ItemListAdapter vlcVideoAdapter;
    public ArrayList vlcVideoTracks;

    // What the focused poster area does while it holds focus: it grows a little and shrinks back.
    public interface FocusHandler {
        void onFocusGained();
        void onFocusLost();
    }

    /**
     * Tag under which showError logs.
     */
    public static final String TAG = "ModernM3uExpandSeriesSection";

    /**
     * Binds every view by id first, then creates the collections, formats and helpers, and reads
     * the intent last. The later steps call methods on views bound earlier (setOnClickListener on
     * the seek buttons, setText on the title and search field), so moving them above the binding
     * would throw on null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_m3u_expand_series_section);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds text
        // inputs (nameInput, searchField).
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        actionLayout = findViewById(R.id.modern_m3u_expand_series_action_layout);
        actionsContainer = findViewById(R.id.modern_m3u_expand_series_actions_container);
        actionsLayout = findViewById(R.id.modern_m3u_expand_series_actions_layout);
        backImageOverlay = findViewById(R.id.modern_m3u_expand_series_back_image_overlay);
        backdropImage = (ImageView) findViewById(R.id.modern_m3u_expand_series_backdrop_image);
        backdropView = (ImageView) findViewById(R.id.modern_m3u_expand_series_backdrop_view);
        backwardButton = findViewById(R.id.modern_m3u_expand_series_backward_button);
        bufferingView = findViewById(R.id.modern_m3u_expand_series_buffering_view);
        categoryLoader = findViewById(R.id.modern_m3u_expand_series_category_loader);
        categoryTitleView = (TextView) findViewById(R.id.modern_m3u_expand_series_category_title_view);
        channelsListView = (VerticalGridView) findViewById(R.id.channels_list_view);
        childContainer = (ViewGroup) findViewById(R.id.modern_m3u_expand_series_child_container);
        clockView = (TextView) findViewById(R.id.modern_m3u_expand_series_clock_view);
        collapsedView = findViewById(R.id.modern_m3u_expand_series_collapsed_view);
        contentLayout = findViewById(R.id.modern_m3u_expand_series_content_layout);
        controlsLayout = findViewById(R.id.modern_m3u_expand_series_controls_layout);
        currentTimeView = (TextView) findViewById(R.id.modern_m3u_expand_series_current_time_view);
        dateView = (TextView) findViewById(R.id.modern_m3u_expand_series_date_view);
        dayView = (TextView) findViewById(R.id.modern_m3u_expand_series_day_view);
        defaultFocusView = findViewById(R.id.modern_m3u_expand_series_default_focus_view);
        descriptionTopText = (TextView) findViewById(R.id.modern_m3u_expand_series_description_top_text);
        detailPanel = findViewById(R.id.modern_m3u_expand_series_detail_panel);
        detailsContent = findViewById(R.id.modern_m3u_expand_series_details_content);
        detailsLayout = findViewById(R.id.modern_m3u_expand_series_details_layout);
        detailsView = findViewById(R.id.modern_m3u_expand_series_details_view);
        directPlayLoader = findViewById(R.id.modern_m3u_expand_series_direct_play_loader);
        emptyView = findViewById(R.id.modern_m3u_expand_series_empty_view);
        episodeLayout = findViewById(R.id.modern_m3u_expand_series_episode_layout);
        episodeList = (VerticalGridView) findViewById(R.id.modern_m3u_expand_series_episode_list);
        episodeListView = (ListView) findViewById(R.id.modern_m3u_expand_series_episode_list_view);
        episodePosterView = (ImageView) findViewById(R.id.modern_m3u_expand_series_episode_poster_view);
        episodeView = (TextView) findViewById(R.id.modern_m3u_expand_series_episode_view);
        episodesLayout = findViewById(R.id.modern_m3u_expand_series_episodes_layout);
        episodesLoader = findViewById(R.id.modern_m3u_expand_series_episodes_loader);
        errorLayout = findViewById(R.id.modern_m3u_expand_series_error_layout);
        extraIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_extra_icon);
        extraLayout = findViewById(R.id.modern_m3u_expand_series_extra_layout);
        extraText = (TextView) findViewById(R.id.modern_m3u_expand_series_extra_text);
        fadeView = findViewById(R.id.modern_m3u_expand_series_fade_view);
        favoriteIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_favorite_label);
        favouriteIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_favourite_icon);
        favouriteText = (TextView) findViewById(R.id.modern_m3u_expand_series_favourite_text);
        fifthButton = findViewById(R.id.modern_m3u_expand_series_fifth_button);
        fifthButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_fifth_button_icon);
        fifthButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_fifth_button_label);
        firstButton = findViewById(R.id.modern_m3u_expand_series_first_button);
        firstButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_first_button_icon);
        firstButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_first_button_label);
        forwardButton = findViewById(R.id.modern_m3u_expand_series_forward_button);
        fourthButton = findViewById(R.id.modern_m3u_expand_series_fourth_button);
        fourthButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_fourth_button_icon);
        fourthButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_fourth_button_label);
        headerLayout = findViewById(R.id.modern_m3u_expand_series_header_layout);
        headerView = findViewById(R.id.modern_m3u_expand_series_header_view);
        hintText = (TextView) findViewById(R.id.modern_m3u_expand_series_hint_text);
        infoBar = findViewById(R.id.modern_m3u_expand_series_info_bar);
        infoDetails = findViewById(R.id.modern_m3u_expand_series_info_details);
        infoPanel = findViewById(R.id.modern_m3u_expand_series_info_panel);
        // Only created here. It runs only when refreshControls posts it, so it must exist before
        // the first focus move can show the info panel.
        infoHideRunnable = new SeriesUiUpdater(this, 20);
        infoTitle = findViewById(R.id.modern_m3u_expand_series_info_title);
        itemListView = (ListView) findViewById(R.id.modern_m3u_expand_series_item_list_view);
        loadedImageView = findViewById(R.id.modern_m3u_expand_series_loaded_image_view);
        loaderView = findViewById(R.id.modern_m3u_expand_series_loader_view);
        loadingView = findViewById(R.id.modern_m3u_expand_series_loading_view);
        logoView = findViewById(R.id.modern_m3u_expand_series_logo_view);
        lv = findViewById(R.id.modern_m3u_expand_series_lv);
        mainOptionsList = findViewById(R.id.modern_m3u_expand_series_main_options_list);
        menuLayout = findViewById(R.id.modern_m3u_expand_series_menu_layout);
        moreIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_more_icon);
        moreLayout = findViewById(R.id.modern_m3u_expand_series_more_layout);
        moreText = (TextView) findViewById(R.id.modern_m3u_expand_series_more_text);
        nameInput = (EditText) findViewById(R.id.modern_m3u_expand_series_name_input);
        networkImage1 = (ImageView) findViewById(R.id.modern_m3u_expand_series_network_image1);
        networkImage2 = (ImageView) findViewById(R.id.modern_m3u_expand_series_network_image2);
        networkImage3 = (ImageView) findViewById(R.id.modern_m3u_expand_series_network_image3);
        nextButton = findViewById(R.id.modern_m3u_expand_series_next_button);
        optionIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_option_icon);
        optionLayout = findViewById(R.id.modern_m3u_expand_series_option_layout);
        optionText = (TextView) findViewById(R.id.modern_m3u_expand_series_option_text);
        optionsHeader = findViewById(R.id.modern_m3u_expand_series_options_header);
        otherLayout = findViewById(R.id.modern_m3u_expand_series_other_layout);
        overlayLayout = findViewById(R.id.modern_m3u_expand_series_overlay_layout);
        panelView = findViewById(R.id.modern_m3u_expand_series_panel_view);
        playIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_play_icon);
        playLayout = findViewById(R.id.modern_m3u_expand_series_play_layout);
        playLoader = findViewById(R.id.modern_m3u_expand_series_play_loader);
        playPauseButton = findViewById(R.id.modern_m3u_expand_series_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_m3u_expand_series_play_text);
        playerControlsView = findViewById(R.id.modern_m3u_expand_series_player_controls_view);
        playerFocusView = findViewById(R.id.modern_m3u_expand_series_player_focus_view);
        playerLayout = findViewById(R.id.modern_m3u_expand_series_player_layout);
        playerView = findViewById(R.id.modern_m3u_expand_series_player_view);
        positionView = (TextView) findViewById(R.id.modern_m3u_expand_series_position_view);
        posterImage = (ImageView) findViewById(R.id.modern_m3u_expand_series_poster_image);
        previousButton = findViewById(R.id.modern_m3u_expand_series_previous_button);
        primaryControl = findViewById(R.id.modern_m3u_expand_series_primary_control);
        progressTicker = findViewById(R.id.modern_m3u_expand_series_progress_ticker);
        progressView = findViewById(R.id.modern_m3u_expand_series_progress_view);
        qualityBadge = (ImageView) findViewById(R.id.modern_m3u_expand_series_quality_badge);
        qualityBadgeFrame = findViewById(R.id.modern_m3u_expand_series_quality_badge_frame);
        qualityIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_quality_icon);
        releaseYearText = (TextView) findViewById(R.id.modern_m3u_expand_series_release_year_text);
        remainingTimeView = (TextView) findViewById(R.id.modern_m3u_expand_series_remaining_time_view);
        remainingView = (TextView) findViewById(R.id.modern_m3u_expand_series_remaining_view);
        resolutionText = (TextView) findViewById(R.id.modern_m3u_expand_series_resolution_text);
        resumeEpisodeView = (TextView) findViewById(R.id.modern_m3u_expand_series_resume_episode_view);
        resumeIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_resume_icon);
        resumeInfoView = findViewById(R.id.modern_m3u_expand_series_resume_info_view);
        resumeLayout = findViewById(R.id.modern_m3u_expand_series_resume_layout);
        resumeProgress = (ProgressBar) findViewById(R.id.modern_m3u_expand_series_resume_progress);
        resumeText = (TextView) findViewById(R.id.modern_m3u_expand_series_resume_text);
        resumeTimeLeft = (TextView) findViewById(R.id.modern_m3u_expand_series_resume_time_left);
        rootLayout = (ViewGroup) findViewById(R.id.modern_m3u_expand_series_root_layout);
        sampleSeasonImage = (ImageView) findViewById(R.id.sample_season_img);
        searchField = (TextView) findViewById(R.id.modern_m3u_expand_series_search_field);
        search_bar_hint_txt = (TextView) findViewById(R.id.modern_m3u_expand_series_search_bar_hint_txt);
        search_clear_txt = findViewById(R.id.modern_m3u_expand_series_search_clear_txt);
        seasonProgressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        seasonView = (TextView) findViewById(R.id.modern_m3u_expand_series_season_view);
        seasonsLayout = findViewById(R.id.modern_m3u_expand_series_seasons_layout);
        seasonsListView = (ListView) findViewById(R.id.dialog_seasons_listview);
        secondButton = findViewById(R.id.modern_m3u_expand_series_second_button);
        secondButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_second_button_icon);
        secondButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_second_button_label);
        secondaryControl = findViewById(R.id.modern_m3u_expand_series_secondary_control);
        seekBar = findViewById(R.id.modern_m3u_expand_series_seek_bar);
        seekIndicator = findViewById(R.id.modern_m3u_expand_series_seek_indicator);
        seekOverlay = findViewById(R.id.modern_m3u_expand_series_seek_overlay);
        seriesCountView = (TextView) findViewById(R.id.modern_m3u_expand_series_series_count_view);
        seriesGrid = (VerticalGridView) findViewById(R.id.modern_m3u_expand_series_series_grid);
        sixthButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_sixth_button_icon);
        sixthButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_sixth_button_label);
        slidingPanel = findViewById(R.id.modern_m3u_expand_series_sliding_panel);
        sp = (TextView) findViewById(R.id.modern_m3u_expand_series_sp);
        srL = findViewById(R.id.modern_m3u_expand_series_sr_l);
        taglineText = (TextView) findViewById(R.id.modern_m3u_expand_series_tagline_text);
        thirdButton = findViewById(R.id.modern_m3u_expand_series_third_button);
        thirdButtonIcon = (ImageView) findViewById(R.id.modern_m3u_expand_series_third_button_icon);
        thirdButtonLabel = (TextView) findViewById(R.id.modern_m3u_expand_series_third_button_label);
        thirdButtonSubtitle = (TextView) findViewById(R.id.modern_m3u_expand_series_third_button_subtitle);
        thirdButtonTitle = (TextView) findViewById(R.id.modern_m3u_expand_series_third_button_title);
        timeBar = (DefaultTimeBar) findViewById(R.id.modern_m3u_expand_series_time_bar);
        timeLeftView = (TextView) findViewById(R.id.modern_m3u_expand_series_time_left_view);
        titleView = (TextView) findViewById(R.id.modern_m3u_expand_series_title_view);
        trackListView = (ListView) findViewById(R.id.modern_m3u_expand_series_track_list_view);
        triggerView = findViewById(R.id.modern_m3u_expand_series_trigger_view);
        // The lists, maps and Vectors are created empty so later code can add to them or clear
        // them without null checks.
        audioTracks = new ArrayList();
        // A 24-hour clock pattern, e.g. 14:05 or 09:30, formatted with the device locale.
        clockFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Two-digit day of month, abbreviated month name and four-digit year, with the month name
        // taken from the device locale.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // The full weekday name in the device locale.
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        episodeInfoMap = new HashMap();
        episodeItems = new ArrayList();
        episodes = new Vector();
        firstRowItems = new ArrayList();
        fourthRowItems = new ArrayList();
        // The main looper is passed explicitly, so tasks posted on this handler run on the UI
        // thread whatever thread later posts them.
        handler = new Handler(Looper.getMainLooper());
        openedSeriesIds = new ArrayList();
        pendingSeries = new ArrayList();
        seasonEpisodes = new ArrayList();
        secondRowItems = new ArrayList();
        seriesList = new Vector();
        // The series grid shows seriesList (PosterAdapter mode 1).
        seriesAdapter = new app.core.PosterAdapter(this, 1);
        seriesGrid.setAdapter(seriesAdapter);
        loader = new app.core.RecentDatabase(this, 1);
        favouritesManager = new app.core.ApiClient(this);
        // Both favourites fields point at the one ApiClient, so a change made through either name
        // is seen through the other.
        favoritesDb = favouritesManager;
        expandedView = playerLayout;
        foregroundFrame = playerView;
        focusTarget = playPauseButton;
        subtitleTracks = new ArrayList();
        thirdRowItems = new ArrayList();
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        // MODE_PRIVATE keeps the App_Tracks_Pref file readable only by this app.
        trackSelector = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        videoTracks = new ArrayList();
        vlcAudioTracks = new ArrayList();
        vlcSubtitleTracks = new ArrayList();
        vlcVideoTracks = new ArrayList();
        // On focus the poster grows to 105% over 150 ms, and on loss it returns to 100% over 150
        // ms. The null checks let the handler run even if the layout has no poster view.
        preview = new FocusHandler() {
            @Override
            public void onFocusGained() {
                if (posterImage != null) posterImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
            }

            @Override
            public void onFocusLost() {
                if (posterImage != null) posterImage.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        };
        // The player seek buttons share the section click listener, told apart by the case number.
        forwardButton.setOnClickListener(new SeriesSectionClickListener3(this, 6));
        backwardButton.setOnClickListener(new SeriesSectionClickListener3(this, 7));
        // Opened for a category (headername) or, from the series section's search, for a query
        // (isForSearch, searchQuery); the category task (SeriesUiUpdater 24) fills the grid either way.
        Bundle extras = getIntent().getExtras();
        // When there are no extras, or the headername key is absent, the category falls back to
        // the my_all string.
        selectedCategory = extras != null ? extras.getString("headername", getString(R.string.my_all)) : getString(R.string.my_all);
        // The query is read only when isForSearch is true; otherwise it is empty. For example,
        // extras holding only headername "Drama" give the title "Drama" and an empty search field,
        // while isForSearch true with searchQuery "lost" gives the title "lost".
        searchQuery = extras != null && extras.getBoolean("isForSearch", false) ? extras.getString("searchQuery", "") : "";
        categoryTitleView.setText(searchQuery.isEmpty() ? selectedCategory : searchQuery);
        searchField.setText(searchQuery); // the search bar shows the query, and the counter counts its results (FocusDispatcher 21)
        categoryRunnable = new SeriesUiUpdater(this, 24);
        // Records when the category request was posted, on the same uptimeMillis clock the other
        // timestamps use.
        categoryRequestTime = SystemClock.uptimeMillis();
        // The 100 ms delay makes the category runnable run after onCreate has returned rather than
        // inside it.
        handler.postDelayed(categoryRunnable, 100L);
    }

    // ---- bodies ----
    public void hideLoading() {
        // Every loading indicator of the screen goes away together.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    /**
     * String.valueOf turns a null message into the text "null", so logging cannot throw before the
     * loaders are hidden.
     */
    public void showError(String arg0) {
        Log.e(TAG, String.valueOf(arg0));
        hideLoading();
    }

    public String decryptString(String arg0) {
        // The responses this screen asks for come as plain JSON text and are used as they are.
        return arg0;
    }

    /**
     * Passes through decryptString, so callers of either method get the same text.
     */
    public String decodeResponse(String arg0) {
        return decryptString(arg0);
    }

    /**
     * Returns only the in-memory flag. isInFavourites checks the stored series favourites instead.
     */
    public boolean isFavorite() {
        return favorite;
    }

    /** Whether the focused series is in the series favourites, under the key the favourite click stores. */
    public boolean isInFavourites() {
        // Falls back to the in-memory flag while the favourites manager or the focused series is
        // missing, e.g. before any series has been opened.
        if (favouritesManager == null || currentSeries == null) {
            return favorite;
        }
        // The key is playlistKey followed directly by seriesId. For example, "p1" and "42" give
        // "p142", and membership is checked against the stored series favourites set.
        return favouritesManager.getSeriesFavourites().contains(app.core.AppConfig.playlistKey + currentSeries.seriesId);
    }

    /**
     * One of four entry points (with playMpegStream, playHlsStream and playUrl) that all store the
     * URL and share playStreamUrl.
     */
    public void startStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    /**
     * stop comes before release, and previewPlayer is cleared too because it refers to the same
     * player. With no player this does nothing. The LibVLC instance is kept for the next play and
     * freed only in onDestroy.
     */
    public void closePlayer() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            previewPlayer = null;
        }
    }

    /**
     * Shows the info panel for a focus move, as SeriesUiUpdater task 20 hides it: while it is up
     * only infoShownTime moves; otherwise the hide task is posted again.
     */
    public static void refreshControls(ModernM3uExpandSeriesSection section) {
        try {
            // While the panel is already up, only the timestamp moves, so the pending hide
            // runnable measures from the latest focus move.
            if (section.infoPanel.getVisibility() == View.VISIBLE) {
                section.infoShownTime = SystemClock.uptimeMillis();
            } else {
                section.infoHidden = false;
                // new Handler() attaches to the calling thread's looper, so this must be called on
                // a thread that has one, such as the main thread. The hide runnable is posted 50
                // ms later.
                new Handler().postDelayed(section.infoHideRunnable, 50L);
                section.infoShownTime = SystemClock.uptimeMillis();
                section.infoShowing = true;
                section.infoTitle.setVisibility(View.VISIBLE);
                section.infoDetails.setVisibility(View.VISIBLE);
                section.infoBar.setVisibility(View.VISIBLE);
                section.infoPanel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * controlsVisible is reset even when the layout has no controls view, so the flag always reads
     * hidden after this call.
     */
    public void hideControls() {
        if (controlsLayout != null) controlsLayout.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * No MPEG-specific setting is applied; the URL goes through the same playStreamUrl path as the
     * others.
     */
    public void playMpegStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    /**
     * Same path as playMpegStream; HLS gets no separate handling here.
     */
    public void playHlsStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    /**
     * Only stores the value; nothing here reads it back.
     */
    public void setSeekSpeed(int arg0) {
        currentSeekSpeed = arg0;
    }

    /**
     * Also the path reload uses to replay streamUrl.
     */
    public void playUrl(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    // Plays streamUrl with the VLC player, made on first use.
    private void playStreamUrl() {
        // A null or empty URL returns at once and leaves any current playback running.
        if (streamUrl == null || streamUrl.isEmpty()) {
            return;
        }
        try {
            // One LibVLC per activity, created with an empty option list on the first play and
            // reused for every later one.
            if (vlcLibrary == null) {
                vlcLibrary = new LibVLC(this, new ArrayList<String>());
            }
            // The player is created once; previewPlayer is pointed at the same object.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(vlcLibrary);
                previewPlayer = mediaPlayer;
            }
            Media media = new Media(vlcLibrary, Uri.parse(streamUrl));
            // The local Media handle is released right after setMedia; the player keeps the media
            // it was given.
            mediaPlayer.setMedia(media);
            media.release();
            // A new PlayerEventListener8 is set on every play and replaces the listener from the
            // previous URL.
            mediaPlayer.setEventListener(new PlayerEventListener8(this, this));
            mediaPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Freed in onDestroy after the player, because the player was created from it.
     */
    private LibVLC vlcLibrary;

    @Override
    public void onDestroy() {
        // The player is released before the library it was created from, and both before the
        // superclass teardown.
        closePlayer();
        if (vlcLibrary != null) {
            vlcLibrary.release();
            vlcLibrary = null;
        }
        super.onDestroy();
    }


    public void Search_result_cl() {
    }

    /** The saved-progress key of the current episode, as the episode list keys it. */
    public String currentSource() {
        return orgName + app.core.AppConfig.currentSeriesId + currentEpisode;
    }

    /** True when the resume line offers to start from the beginning. */
    public boolean hasPendingReload() {
        return resumeText != null && resumeText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.start_from_beginning));
    }

    /** Plays the current stream again from its start. */
    public void reload() {
        savedPosition = 0L;
        playUrl(streamUrl);
    }

    public void dismiss() {
    }

    public void finishControlsTransition() {
    }

    public void finishSeek() {
    }

    public void focusEpisodeList() {
    }

    public void handleMenuClick() {
    }

    public void handleOptionsClick() {
    }

    public static void handlePendingSelection(ModernM3uExpandSeriesSection section) {
    }

    public void handleSettingsClick() {
    }

    public static void initVideoSurface(int kind) {
    }

    public static void loadBackdrop(ModernM3uExpandSeriesSection section) {
    }

    public void loadDetails(String arg0) {
    }

    public void loadSeasonData() {
    }

    public static void loadStreamInfo(ModernM3uExpandSeriesSection section) {
    }

    public void onComplete() {
    }

    public void onDialogConfirmed() {
    }

    public static void onDialogDeclined(ModernM3uExpandSeriesSection section) {
        new app.core.SeriesSectionClickListener3(section, 4).onClick(section.favouriteText); // the long-press menu's favourite button: the screen's toggle of the focused series
    }

    public static void onLoaderFinished(ModernM3uExpandSeriesSection section) {
    }

    public void onPlaybackEnded() {
    }

    public void onRefresh() {
    }

    public void onRequestError(String arg0) {
    }

    public void onResult() {
    }

    public void onSearchFocused() {
    }

    /** The selected series opens: its details show; a click on its card hands it back to the series section, which opens it. */
    public void openSeries(String arg0) {
        // Without a selected series nothing changes, not even the detail texts.
        if (selectedSeries == null) {
            return;
        }
        currentSeries = selectedSeries;
        // Also stored in ContentStore so code outside this activity sees the same series.
        app.core.ContentStore.currentSeries = selectedSeries;
        titleView.setText(selectedSeries.name);
        descriptionTopText.setText(selectedSeries.plot);
        // An empty cast clears the tagline; otherwise it reads as the cast label, a colon and the
        // cast text.
        taglineText.setText(selectedSeries.cast.isEmpty() ? "" : getString(R.string.cast) + ": " + selectedSeries.cast);
        // Only "click" returns RESULT_OK and closes the screen. Any other value, such as "search"
        // from searchSeries, just fills in the details.
        if (arg0.equals("click")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void pauseForSeek() {
    }

    public void playSelectedStream() {
    }

    public void prepareCategoryChange() {
    }

    public void prepareControlsTransition() {
    }

    public void prepareResume() {
    }

    public void refreshContent() {
    }

    public void refreshDetails() {
    }

    public void refreshFavourites() {
    }

    public void reloadDetails() {
    }

    public void reloadEpisodes() {
    }

    public void resetSeasonViews() {
    }

    public void restartControlsTimer() {
    }

    public static void retryStreamInfo(ModernM3uExpandSeriesSection section) {
    }

    public void saveInput() {
    }

    /** The panel's series whose names hold the query (case aside) fill the grid; the first is selected. */
    public void searchSeries(String arg0) {
        // Cleared first so results from an earlier query don't pile up.
        seriesList.clear();
        for (Object item : app.core.ContentStore.secondaryCache.getItems()) {
            if (((SeriesItem2) item).name.toLowerCase(Locale.ROOT).contains(arg0.toLowerCase(Locale.ROOT))) {
                seriesList.add(item);
            }
        }
        seriesAdapter.notifyDataSetChanged();
        // The counter starts at position 0. For example, five matches show "0/5".
        seriesCountView.setText("0/" + seriesList.size());
        // The empty view is shown only when nothing matched; otherwise it is hidden.
        emptyView.setVisibility(seriesList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!seriesList.isEmpty()) {
            // The first match becomes the selection and its details show without closing the
            // screen; then the grid moves to it and takes focus.
            selectedSeries = (SeriesItem2) seriesList.get(0);
            openSeries("search");
            seriesGrid.setSelectedPosition(0);
            seriesGrid.requestFocus();
        }
    }

    public void select(int arg0) {
    }

    public static void selectPosition(ModernM3uExpandSeriesSection section, int arg1) {
    }

    public static void showDetails(ModernM3uExpandSeriesSection section) {
    }

    public static void showEpisodes(ModernM3uExpandSeriesSection section) {
    }

    public void showNoDetails() {
    }

    public void showSeasonPanel() {
    }

    public void showSeriesDetails() {
    }

    public void startProgressUpdates() {
    }

    public static void stepFastForward(ModernM3uExpandSeriesSection section) {
    }

    public static void stepRewind(ModernM3uExpandSeriesSection section) {
    }

    public void stopSeeking() {
    }

    public static void syncAudioTracks(ModernM3uExpandSeriesSection section) {
    }

    public static void syncPlayerState(ModernM3uExpandSeriesSection section) {
    }

    public static void syncSubtitleTracks(ModernM3uExpandSeriesSection section) {
    }

    public static void syncVideoTracks(ModernM3uExpandSeriesSection section) {
    }

    public void updateControls() {
    }

    public void updateFocus() {
    }

    public void updateOverlay() {
    }


    // Last watched season and episode of each series.
    public app.core.GroupTask watchHistory;

    /**
     * The GroupTask (mode 4) is created on the first call and reused. hasSeries decides whether
     * the series' row is updated or inserted, and any exception is printed, not rethrown.
     */
    public void recordWatched(String seriesId, String season, String episode) {
        try {
            if (watchHistory == null) {
                watchHistory = new app.core.GroupTask(this, 4);
            }
            if (watchHistory.hasSeries(seriesId)) {
                watchHistory.updateSeriesEpisode(seriesId, season, episode);
            } else {
                watchHistory.insertSeriesEpisode(seriesId, season, episode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Records season and episode as the last watched of the series (the series history the detail screens read). */
    public void updateWatchInfo(String seriesId, String season, String episode) {
        recordWatched(seriesId, season, episode);
    }

}
