/*
 * Shows one series chosen on the home screen, lists its seasons and their episodes, and plays a
 * chosen episode with LibVLC inside the same activity. onCreate reads the series from
 * ChannelRegistry, fills its details and starts HomeSeriesLoadTask kind 0. loadDetails binds
 * ChannelRegistry.tagList to the seasons list, and refreshSelection fills the episode list from
 * the season at selectedPosition. onIndexSelected records the episode in the watch history and
 * starts ActionTask 9, and loadSeriesResponse passes the resulting link to playStreamUrl. The
 * activity owns vlcLibrary and mediaPlayer, which are created on first play and released in
 * onDestroy, the player before the library.
 */
package com.jalvorio.modernz.IAmModern;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.VideoItem2;
import app.core.Category;
import app.core.Channel;
import app.core.ChannelItem;
import app.core.FavoriteDbHelper2;
import app.core.FragmentManagerImpl;
import app.core.IndexCallback2;
import app.core.ItemListAdapter;
import app.core.PlayerEventListener7;
import app.core.RecyclerAdapter2;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.TimeFormatter;
import app.core.UpdateCallback;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

public class HomeModernSeriesSection extends LeanbackActivity implements IndexCallback2, Releasable, UpdateCallback, app.core.DetailsListener {

    public View ButtonsFrame;
    public boolean EpisodesClicked;
    public View SeasonHeading;
    public View actionLayout;
    public View actionsContainer;
    public VideoPlayer activePlayer = new VideoPlayer(this, 3); // the VLC player's length and place, for the time bar
    public boolean animating;
    public ItemListAdapter audioAdapter;
    public ArrayList audioList;
    public ListAdapter audioTrackAdapter;
    public Vector audioTracks;
    public boolean autoPlayPending;
    public View auxControlButton;
    public View backImageOverlay;
    public boolean backdropEnabled;
    public ImageView backdropImage;
    public ArrayList backdropList;
    public boolean backdropLoaded;
    public String backdropPath;
    public String backdropUrl;
    public View backgroundOverlay;
    public View backwardButton;
    public boolean backwardRepeatActive;
    public Runnable backwardRepeatRunnable;
    public View bottomBar;
    public View btnTrailer;
    public View buttonsLayout;
    public View castButton;
    public ImageView castIcon;
    public TextView castLabel;
    public ArrayList castList;
    public TextView castText;
    public View categoriesLayout;
    public int categoryIndex;
    public String categoryName;
    public String channelName;
    public RearrangeLiveTvChannels channelsList;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public View closeButton;
    public ImageView closeIcon;
    public TextView closeLabel;
    public boolean closeRequested;
    public boolean compactBadges;
    public boolean completionFlag;
    public View contentLayout;
    public View contentView;
    public View controlsContainer;
    public boolean controlsEnabled;
    public boolean controlsHidden;
    public View controlsLayout;
    public View controlsOverlay;
    public boolean controlsReady;
    public boolean controlsShowing;
    public String coverUrl;
    /**
     * The series card opened from home, read from ChannelRegistry.currentFn in onCreate.
     * showDetails and checkFavourite dereference it, so they assume it is non-null.
     */
    public app.core.VideoItem currentChannel;
    /**
     * The category entry read from ChannelRegistry.currentEn alongside the series. onCreate passes
     * it to HomeSeriesLoadTask with currentChannel.
     */
    public Category currentEntry;
    public String currentEpisode;
    public View currentRowView;
    public SeriesItem2 currentSeries;
    public float currentSpeed;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocusView;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public View detailLayout;
    public boolean detailOpen;
    public View detailPanel;
    public View detailsButton;
    public ViewGroup detailsContainer;
    public View detailsLayout;
    public View detailsPanel;
    public boolean detailsVisible;
    public ArrayList directorList;
    public ArrayList displayList;
    public View emptyLayout;
    public TextView emptyText;
    public View emptyView;
    public RecyclerAdapter2 episodeAdapter;
    public boolean episodeDialogVisible;
    public ListView episodeGrid;
    /**
     * Handed to each EpisodesAdapter2 that refreshSelection builds. Nothing shown here changes it,
     * so each adapter gets its default int value unless other code sets it first.
     */
    public int episodeIndex;
    /**
     * Handed to each EpisodesAdapter2 with the episode list. The same map object is shared by
     * every adapter built in refreshSelection, so entries survive a change of season.
     */
    public HashMap episodeInfoMap;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public ListView episodeListView;
    public Object episodeSource;
    public TextView episodeText;
    /**
     * The episode numbers of the chosen season. refreshSelection clears and refills this same list
     * object and passes it to the episode adapter, and onIndexSelected indexes into it with the
     * chosen row.
     */
    public ArrayList<String> episodeTitles;
    public TextView episodeView;
    public View episodesButton;
    public ImageView episodesIcon;
    public TextView episodesLabel;
    public boolean episodesLoaded;
    public boolean episodesLoading;
    public TextView episodesText;
    public View episodesView;
    public boolean episodesVisible;
    public View episodesrecyclerview;
    public boolean episodeviewactive;
    public boolean exitPending;
    public ImageView extraIcon;
    public View extraLayout;
    public TextView extraText;
    public View fadeInView;
    public VideoPlayer fallbackPlayer = activePlayer; // the same VLC wrapper, under the name the position loop reads
    public boolean fastForwardActive;
    public Runnable fastForwardRunnable;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public TextView favoriteText;
    public boolean favourite;
    public View favouriteButton;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public FavoriteDbHelper2 favouriteStore;
    public TextView favouriteText;
    public View firstMenuItem;
    public ImageView firstNetworkImage;
    public String firstNetworkLogo;
    public boolean firstPage;
    public ArrayList firstRowItems;
    public boolean firstSeasonLoad;
    public FocusEffect focusAnimationView;
    public boolean focusLastEpisode;
    public boolean focusOnTimeBar;
    public boolean focusReady;
    public View focusTarget;
    public View footerView;
    public String formattedDuration;
    public String formattedPosition;
    public String formattedRemaining;
    public View forwardButton;
    public boolean forwardPending;
    public boolean forwardRepeatActive;
    public Runnable forwardRepeatRunnable;
    public int forwardSeconds;
    public ArrayList fourthRowItems;
    public boolean fullscreen;
    /**
     * A main-looper handler, so anything posted to it runs on the UI thread and may touch views.
     */
    public Handler handler;
    public boolean hasDetails;
    public boolean hasMore;
    public View headerView;
    public Runnable hideControlsRunnable;
    public TextView hintText;
    public ImageView iconView;
    public ImageView imdbImageView;
    public boolean inFavorites;
    public ArrayList indexQueue;
    public boolean indicatorHandled;
    public Runnable indicatorRunnable;
    public long indicatorTime;
    public View indicatorView;
    public View infoButton;
    public ImageView infoIcon;
    public View infoOverlay;
    public View infoPanel;
    public TextView infoText;
    public View infoView;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isCollapsed;
    public boolean isControlsEnabled;
    /**
     * The flag read by both isFavourite() and isFavorite(). checkFavourite asks the database
     * directly and does not read or write this field.
     */
    public boolean isFavorite;
    public boolean isFavourite;
    public boolean isLoading;
    public boolean isMovieFav;
    public boolean isPosterFocused;
    /**
     * Set to true first in onDestroy, so code that checks it can tell that the screen is going
     * away.
     */
    public boolean isStopped;
    public boolean isTransitioning;
    public ArrayList items;
    public String language;
    public long lastInteractionTime;
    public long lastPosition;
    public long lastUpdateTime;
    public View listView;
    public boolean loadHandled;
    public View loadIndicator;
    public long loadRequestTime;
    public Runnable loadRunnable;
    public View loaderlayout;
    public boolean loading;
    public boolean loadingEpisodes;
    public View loadingView;
    public TextView loadingtextview;
    public String logoUrl;
    public View logoView;
    public View mainContent;
    public View mainControlButton;
    /**
     * Null until the first playStreamUrl call. It is set back to null by release and stopPreview,
     * so the next play builds a fresh player on vlcLibrary.
     */
    public MediaPlayer mediaPlayer;
    public View menuControlButton;
    public View menuLayout;
    public View menuView;
    public String messageText;
    public TextView messageView;
    public ImageView moreIcon;
    public View moreLayout;
    public TextView moreText;
    public boolean movedDown;
    public TextView moviename;
    public View nextRowView;
    public View nextbuttons;
    public float normalSpeed;
    public boolean onbackpressed_UPNEXT;
    public ImageView optionIcon;
    public View optionLayout;
    public TextView optionText;
    /**
     * The series name, copied from currentChannel.name in onCreate. onIndexSelected uses it as the
     * series key for the watch history and refreshSelection hands it to the episode adapter.
     */
    public String orgName;
    public View overlayFocusView;
    public View overlayLayer;
    public boolean overlayOpen;
    public View overlayPanel;
    public View overlayView;
    public boolean overlayVisible;
    public String overview;
    public int pageIndex;
    public ArrayList pageItems;
    public boolean pageLoading;
    public int pendingSeason;
    public boolean pendingStateEnabled;
    public boolean pickingTrack;
    public View playButton;
    public ImageView playIcon;
    public TextView playLabel;
    public View playLayout;
    public TextView playText;
    public String playUrl;
    public ScreenPlayer playbackControl;
    public boolean playbackPending;
    public ScreenPlayer player;
    public View playerView;
    public View playerview;
    public int position;
    public TextView positionLabel;
    public String posterUrl;
    public ImageView posterView;
    public SharedPreferences prefs;
    public View priorityFocusView;
    public GifImageView progressBar;
    /**
     * A main-looper handler reserved for the playback position loop. onPlaybackStarted clears
     * everything queued on it before posting, so only one loop runs at a time.
     */
    public Handler progressHandler;
    public View progressLayout;
    public boolean progressLoopActive;
    public int progressPercent;
    public TextView progressText;
    public boolean progressUpdatesEnabled;
    public View progressView;
    public ItemListAdapter qualityAdapter;
    public ImageView qualityBadge;
    public View qualityBadgeFrame;
    public ImageView qualityIcon;
    public Vector qualityTracks;
    public TextView ratingview;
    public String releaseDate;
    public TextView releaseYearText;
    public TextView remainingLabel;
    public TextView remainingTimeText;
    public TextView remainingTimeView;
    public ImageView requestOptions;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public String response;
    public View resumeButton;
    public ImageView resumeIcon;
    public TextView resumeLabel;
    public View resumeLayout;
    public ProgressBar resumeProgressBar;
    public View resumeProgressContainer;
    public TextView resumeText;
    public TextView resumeTitleText;
    public int retryCount;
    public boolean rewindActive;
    public boolean rewindPending;
    public Runnable rewindRunnable;
    public int rewindSeconds;
    public ViewGroup rootLayout;
    public boolean searchActive;
    public boolean searchHandled;
    public View searchIndicator;
    public EditText searchInput;
    public long searchRequestTime;
    public Runnable searchRunnable;
    public View seasonButton;
    public ImageView seasonIcon;
    public ImageView seasonImage;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    /**
     * The name of the chosen season, set by refreshSelection from the SeriesItem's name.
     * onIndexSelected shows it and also copies it into StalkerTvSeriesDetailActivity.seasonNumber.
     */
    public String seasonNumber;
    public TextView seasonView;
    public View seasonsButton;
    public ImageView seasonsIcon;
    public ListView seasonsList;
    public ListView seasonsListView;
    public boolean seasonsMode;
    public TextView seasonsText;
    public View seasonsView;
    public View secondMenuItem;
    public ImageView secondNetworkImage;
    public String secondNetworkLogo;
    public ArrayList secondRowItems;
    public View secondaryContent;
    public boolean sectionActive;
    public boolean seekApplied;
    public View seekBar;
    public int seekBasePosition;
    public boolean seekEnabled;
    public View seekOverlay;
    public long seekRequestTime;
    public Runnable seekRunnable;
    public boolean seekingBackward;
    public boolean seekingForward;
    public int selectedAudio;
    public ChannelItem selectedChannel;
    public String selectedEntry;
    public String selectedEpisode;
    public int selectedMenuIndex;
    /**
     * Index into ChannelRegistry.tagList read by refreshSelection. runDefaultTask sets it to 0,
     * and it must stay below the size of tagList or the get throws.
     */
    public int selectedPosition;
    public int selectedSeason;
    public int selectedSeasonIndex;
    public String selectedSeasonUrl;
    /**
     * The season whose episodes are listed. refreshSelection sets it and clearSelection empties
     * it, and onIndexSelected reads its cmd, so an episode can be chosen only after
     * refreshSelection has run.
     */
    public SeriesItem selectedSeries;
    public static String selectedSeriesId;
    public int selectedSubtitle;
    public int selectedVideo;
    public AdapterView selectionList;
    public String seriesCmd;
    public ArrayList seriesEntries;
    public ArrayList seriesHistory;
    /**
     * Overwritten in onIndexSelected with the chosen season's cmd, not a series id. That command
     * and the episode number are what ActionTask 9 receives.
     */
    public String seriesId;
    public SeriesItem2 seriesItem;
    public View seriesLayout;
    public Vector<SeriesItem> seriesList;
    public String seriesLogoUrl;
    public String seriesName;
    public TextView seriesNameText;
    public String seriesTitle;
    public Collection sourceList;
    public float speed16x;
    public float speed2x;
    public float speed4x;
    public float speed8x;
    public View speedIcon;
    public boolean startupFlag;
    public static String streamType;
    /**
     * The last link handed to playVideoStream or playDefaultStream. It stays set after playback
     * starts, so the value always reflects the most recent request.
     */
    public String streamUrl;
    public ItemListAdapter subtitleAdapter;
    public ArrayList subtitleList;
    public ListAdapter subtitleTrackAdapter;
    public Vector subtitleTracks;
    public String tagline;
    public TextView taglineText;
    public float targetSpeed;
    public View thirdMenuItem;
    public ImageView thirdNetworkImage;
    public String thirdNetworkLogo;
    public ArrayList thirdRowItems;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeText;
    public String title;
    public TextView titleText;
    public String tmdbId;
    public View topBar;
    public ListView trackList;
    public int trackMode;
    public View trailerButton;
    public ImageView trailerIcon;
    public TextView trailerLabel;
    public TextView trailerText;
    public View trailingLayout;
    public ItemListAdapter videoAdapter;
    public ArrayList<VideoItem2> videoList;
    public VideoPlayer videoPlayer = activePlayer; // and under the name the time bar's seek reads
    public ArrayList videoTracks;
    public ArrayList<String> viewedTitles;

    // What the focused poster area does while it holds focus: it grows a little and shrinks back.
    public interface FocusEffect {
        void start();
        void stop();
    }

    /**
     * Log tag used by showError and reportError.
     */
    public static final String TAG = "HomeModernSeriesSection";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_modern_series_section);
        // Keeps the on-screen keyboard hidden when the screen opens, even though the layout
        // contains a search EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButtonsFrame = findViewById(R.id.home_modern_series_buttons_frame);
        SeasonHeading = findViewById(R.id.home_modern_series_season_heading);
        actionLayout = findViewById(R.id.home_modern_series_action_layout);
        actionsContainer = findViewById(R.id.home_modern_series_actions_container);
        auxControlButton = findViewById(R.id.home_modern_series_aux_control_button);
        backImageOverlay = findViewById(R.id.home_modern_series_back_image_overlay);
        backdropImage = (ImageView) findViewById(R.id.home_modern_series_backdrop_image);
        backgroundOverlay = findViewById(R.id.home_modern_series_background_overlay);
        backwardButton = findViewById(R.id.home_modern_series_backward_button);
        bottomBar = findViewById(R.id.home_modern_series_bottom_bar);
        btnTrailer = findViewById(R.id.home_modern_series_btn_trailer);
        buttonsLayout = findViewById(R.id.home_modern_series_buttons_layout);
        castButton = findViewById(R.id.home_modern_series_cast_button);
        castIcon = (ImageView) findViewById(R.id.home_modern_series_cast_icon);
        castLabel = (TextView) findViewById(R.id.home_modern_series_cast_label);
        castText = (TextView) findViewById(R.id.home_modern_series_cast_text);
        categoriesLayout = findViewById(R.id.home_modern_series_categories_layout);
        channelsListView = (VerticalGridView) findViewById(R.id.channels_list_view);
        closeButton = findViewById(R.id.home_modern_series_close_button);
        closeIcon = (ImageView) findViewById(R.id.home_modern_series_close_icon);
        closeLabel = (TextView) findViewById(R.id.home_modern_series_close_label);
        contentLayout = findViewById(R.id.home_modern_series_content_layout);
        contentView = findViewById(R.id.home_modern_series_content_view);
        controlsContainer = findViewById(R.id.home_modern_series_controls_container);
        controlsLayout = findViewById(R.id.home_modern_series_controls_layout);
        controlsOverlay = findViewById(R.id.home_modern_series_controls_overlay);
        currentRowView = findViewById(R.id.home_modern_series_current_row_view);
        currentTimeView = (TextView) findViewById(R.id.home_modern_series_current_time_view);
        dateText = (TextView) findViewById(R.id.home_modern_series_date_text);
        dayText = (TextView) findViewById(R.id.home_modern_series_day_text);
        defaultFocusView = findViewById(R.id.home_modern_series_default_focus_view);
        descriptionTopText = (TextView) findViewById(R.id.home_modern_series_description_top_text);
        detailLayout = findViewById(R.id.home_modern_series_detail_layout);
        detailPanel = findViewById(R.id.home_modern_series_detail_panel);
        detailsButton = findViewById(R.id.home_modern_series_details_button);
        detailsContainer = (ViewGroup) findViewById(R.id.home_modern_series_details_container);
        detailsLayout = findViewById(R.id.home_modern_series_details_layout);
        detailsPanel = findViewById(R.id.home_modern_series_details_panel);
        emptyLayout = findViewById(R.id.home_modern_series_empty_layout);
        emptyText = (TextView) findViewById(R.id.home_modern_series_empty_text);
        emptyView = findViewById(R.id.home_modern_series_empty_view);
        episodeGrid = (ListView) findViewById(R.id.home_modern_series_episode_grid);
        episodeLabel = (TextView) findViewById(R.id.home_modern_series_episode_view); // the season and episode shown go by two names each in the screen's tasks: one view each
        episodeLayout = findViewById(R.id.home_modern_series_episode_layout);
        episodeList = (VerticalGridView) findViewById(R.id.home_modern_series_episode_list);
        episodeListView = (ListView) findViewById(R.id.home_modern_series_episode_list_view);
        episodeText = (TextView) findViewById(R.id.home_modern_series_episode_text);
        episodeView = (TextView) findViewById(R.id.home_modern_series_episode_view);
        episodesButton = findViewById(R.id.home_modern_series_episodes_button);
        episodesIcon = (ImageView) findViewById(R.id.home_modern_series_episodes_icon);
        episodesLabel = (TextView) findViewById(R.id.home_modern_series_episodes_label);
        episodesText = (TextView) findViewById(R.id.home_modern_series_episodes_text);
        episodesView = findViewById(R.id.home_modern_series_episodes_view);
        episodesrecyclerview = findViewById(R.id.home_modern_series_episodesrecyclerview);
        extraIcon = (ImageView) findViewById(R.id.home_modern_series_extra_icon);
        extraLayout = findViewById(R.id.home_modern_series_extra_layout);
        extraText = (TextView) findViewById(R.id.home_modern_series_extra_text);
        fadeInView = findViewById(R.id.home_modern_series_fade_in_view);
        favoriteIcon = (ImageView) findViewById(R.id.home_modern_series_favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.home_modern_series_favorite_label);
        favoriteText = (TextView) findViewById(R.id.home_modern_series_favorite_text);
        favouriteButton = findViewById(R.id.home_modern_series_favourite_button);
        favouriteIcon = (ImageView) findViewById(R.id.home_modern_series_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.home_modern_series_favourite_label);
        favouriteText = (TextView) findViewById(R.id.home_modern_series_favourite_text);
        firstMenuItem = findViewById(R.id.home_modern_series_first_menu_item);
        firstNetworkImage = (ImageView) findViewById(R.id.home_modern_series_first_network_image);
        footerView = findViewById(R.id.home_modern_series_footer_view);
        forwardButton = findViewById(R.id.home_modern_series_forward_button);
        headerView = findViewById(R.id.home_modern_series_header_view);
        hintText = (TextView) findViewById(R.id.home_modern_series_hint_text);
        iconView = (ImageView) findViewById(R.id.home_modern_series_icon_view);
        imdbImageView = (ImageView) findViewById(R.id.home_modern_series_imdb_image_view);
        indicatorView = findViewById(R.id.home_modern_series_indicator_view);
        infoButton = findViewById(R.id.home_modern_series_info_button);
        infoIcon = (ImageView) findViewById(R.id.home_modern_series_info_icon);
        infoOverlay = findViewById(R.id.home_modern_series_info_overlay);
        infoPanel = findViewById(R.id.home_modern_series_info_panel);
        infoText = (TextView) findViewById(R.id.home_modern_series_info_text);
        infoView = findViewById(R.id.home_modern_series_info_view);
        listView = findViewById(R.id.home_modern_series_list_view);
        loadIndicator = findViewById(R.id.home_modern_series_load_indicator);
        loaderlayout = findViewById(R.id.home_modern_series_loaderlayout);
        loadingView = findViewById(R.id.home_modern_series_loading_view);
        loadingtextview = (TextView) findViewById(R.id.home_modern_series_loadingtextview);
        logoView = findViewById(R.id.home_modern_series_logo_view);
        mainContent = findViewById(R.id.home_modern_series_main_content);
        mainControlButton = findViewById(R.id.home_modern_series_main_control_button);
        menuControlButton = findViewById(R.id.home_modern_series_menu_control_button);
        menuLayout = findViewById(R.id.home_modern_series_menu_layout);
        menuView = findViewById(R.id.home_modern_series_menu_view);
        messageView = (TextView) findViewById(R.id.home_modern_series_message_view);
        moreIcon = (ImageView) findViewById(R.id.home_modern_series_more_icon);
        moreLayout = findViewById(R.id.home_modern_series_more_layout);
        moreText = (TextView) findViewById(R.id.home_modern_series_more_text);
        moviename = (TextView) findViewById(R.id.home_modern_series_moviename);
        nextRowView = findViewById(R.id.home_modern_series_next_row_view);
        nextbuttons = findViewById(R.id.home_modern_series_nextbuttons);
        optionIcon = (ImageView) findViewById(R.id.home_modern_series_option_icon);
        optionLayout = findViewById(R.id.home_modern_series_option_layout);
        optionText = (TextView) findViewById(R.id.home_modern_series_option_text);
        overlayFocusView = findViewById(R.id.home_modern_series_overlay_focus_view);
        overlayLayer = findViewById(R.id.home_modern_series_overlay_layer);
        overlayPanel = findViewById(R.id.home_modern_series_overlay_panel);
        overlayView = findViewById(R.id.home_modern_series_overlay_view);
        playButton = findViewById(R.id.home_modern_series_play_button);
        // The play button doubles as the focus target. This is a plain reference copy, so both
        // fields point to the same view.
        focusTarget = playButton;
        playIcon = (ImageView) findViewById(R.id.home_modern_series_play_icon);
        playLabel = (TextView) findViewById(R.id.home_modern_series_play_label);
        playLayout = findViewById(R.id.home_modern_series_play_layout);
        playText = (TextView) findViewById(R.id.home_modern_series_play_text);
        playerView = findViewById(R.id.home_modern_series_player_view);
        playerview = findViewById(R.id.home_modern_series_playerview);
        positionLabel = (TextView) findViewById(R.id.home_modern_series_position_label);
        posterView = (ImageView) findViewById(R.id.home_modern_series_poster_view);
        priorityFocusView = findViewById(R.id.home_modern_series_priority_focus_view);
        progressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        progressLayout = findViewById(R.id.home_modern_series_progress_layout);
        progressText = (TextView) findViewById(R.id.home_modern_series_progress_text);
        progressView = findViewById(R.id.home_modern_series_progress_view);
        qualityBadge = (ImageView) findViewById(R.id.home_modern_series_quality_badge);
        qualityBadgeFrame = findViewById(R.id.home_modern_series_quality_badge_frame);
        qualityIcon = (ImageView) findViewById(R.id.home_modern_series_quality_icon);
        ratingview = (TextView) findViewById(R.id.home_modern_series_ratingview);
        releaseYearText = (TextView) findViewById(R.id.home_modern_series_release_year_text);
        remainingLabel = (TextView) findViewById(R.id.home_modern_series_remaining_label);
        remainingTimeText = (TextView) findViewById(R.id.home_modern_series_remaining_time_text);
        remainingTimeView = (TextView) findViewById(R.id.home_modern_series_remaining_time_view);
        requestOptions = (ImageView) findViewById(R.id.home_modern_series_request_options);
        resolutionText = (TextView) findViewById(R.id.home_modern_series_resolution_text);
        resumeButton = findViewById(R.id.home_modern_series_resume_button);
        resumeIcon = (ImageView) findViewById(R.id.home_modern_series_resume_icon);
        resumeLabel = (TextView) findViewById(R.id.home_modern_series_resume_label);
        resumeLayout = findViewById(R.id.home_modern_series_resume_layout);
        resumeProgressBar = (ProgressBar) findViewById(R.id.home_modern_series_resume_progress_bar);
        resumeProgressContainer = findViewById(R.id.home_modern_series_resume_progress_container);
        resumeText = (TextView) findViewById(R.id.home_modern_series_resume_text);
        resumeTitleText = (TextView) findViewById(R.id.home_modern_series_resume_title_text);
        rootLayout = (ViewGroup) findViewById(R.id.home_modern_series_root_layout);
        searchIndicator = findViewById(R.id.home_modern_series_search_indicator);
        searchInput = (EditText) findViewById(R.id.home_modern_series_search_input);
        seasonButton = findViewById(R.id.home_modern_series_season_button);
        seasonIcon = (ImageView) findViewById(R.id.home_modern_series_season_icon);
        seasonImage = (ImageView) findViewById(R.id.sample_season_img);
        // seasonLabel and seasonView are looked up by the same id, so they are one TextView, and
        // text set through either field shows in the other.
        seasonLabel = (TextView) findViewById(R.id.home_modern_series_season_view);
        seasonView = (TextView) findViewById(R.id.home_modern_series_season_view);
        seasonsButton = findViewById(R.id.home_modern_series_seasons_button);
        seasonsIcon = (ImageView) findViewById(R.id.home_modern_series_seasons_icon);
        // seasonsList and seasonsListView share one id as well. The item listener and the adapter
        // in loadDetails are set through seasonsList.
        seasonsList = (ListView) findViewById(R.id.dialog_seasons_listview);
        seasonsListView = (ListView) findViewById(R.id.dialog_seasons_listview);
        seasonsText = (TextView) findViewById(R.id.home_modern_series_seasons_text);
        seasonsView = findViewById(R.id.home_modern_series_seasons_view);
        secondMenuItem = findViewById(R.id.home_modern_series_second_menu_item);
        secondNetworkImage = (ImageView) findViewById(R.id.home_modern_series_second_network_image);
        secondaryContent = findViewById(R.id.home_modern_series_secondary_content);
        seekBar = findViewById(R.id.home_modern_series_seek_bar);
        seekOverlay = findViewById(R.id.home_modern_series_seek_overlay);
        seriesLayout = findViewById(R.id.home_modern_series_series_layout);
        seriesNameText = (TextView) findViewById(R.id.home_modern_series_series_name_text);
        speedIcon = findViewById(R.id.home_modern_series_speed_icon);
        taglineText = (TextView) findViewById(R.id.home_modern_series_tagline_text);
        thirdMenuItem = findViewById(R.id.home_modern_series_third_menu_item);
        thirdNetworkImage = (ImageView) findViewById(R.id.home_modern_series_third_network_image);
        timeBar = (DefaultTimeBar) findViewById(R.id.home_modern_series_time_bar);
        // Scrubbing on the time bar is reported to SeekListener kind 8, which receives this
        // activity.
        timeBar.addListener(new app.core.SeekListener(this, 8));
        timeLeftText = (TextView) findViewById(R.id.home_modern_series_time_left_text);
        timeText = (TextView) findViewById(R.id.home_modern_series_time_text);
        titleText = (TextView) findViewById(R.id.home_modern_series_title_text);
        topBar = findViewById(R.id.home_modern_series_top_bar);
        trackList = (ListView) findViewById(R.id.home_modern_series_track_list);
        trailerButton = findViewById(R.id.home_modern_series_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.home_modern_series_trailer_icon);
        trailerLabel = (TextView) findViewById(R.id.home_modern_series_trailer_label);
        trailerText = (TextView) findViewById(R.id.home_modern_series_trailer_text);
        trailingLayout = findViewById(R.id.home_modern_series_trailing_layout);
        audioList = new ArrayList();
        audioTracks = new Vector();
        backdropList = new ArrayList();
        castList = new ArrayList();
        // Day, abbreviated month and four-digit year in the device's locale. The weekday format
        // below gives the full day name.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        directorList = new ArrayList();
        displayList = new ArrayList();
        episodeInfoMap = new HashMap();
        episodeTitles = new ArrayList<>();
        // Kind 0 of the favourites helper. checkFavourite looks up the series here by its item id
        // and the current playlist key.
        favouriteStore = new FavoriteDbHelper2(this, 0); // the stored favourite series, as the Series screens list them
        firstRowItems = new ArrayList();
        fourthRowItems = new ArrayList();
        // Both handlers sit on the main looper. They are kept separate so that clearing the
        // position loop's queue in onPlaybackStarted leaves tasks on handler alone.
        handler = new Handler(Looper.getMainLooper());
        indexQueue = new ArrayList();
        items = new ArrayList();
        pageItems = new ArrayList();
        // A private preferences file named App_Tracks_Pref, opened once here and kept for the
        // lifetime of the screen.
        prefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        progressHandler = new Handler(Looper.getMainLooper());
        qualityTracks = new Vector();
        seasonItems = new ArrayList();
        secondRowItems = new ArrayList();
        seriesEntries = new ArrayList();
        seriesHistory = new ArrayList();
        seriesList = new Vector<>();
        subtitleList = new ArrayList();
        subtitleTracks = new Vector();
        thirdRowItems = new ArrayList();
        // Two-digit 24-hour hour and minute, for example 21:07.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The static init, which receives this context, runs before the TimeFormatter instance is
        // made. This order should be kept.
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        videoList = new ArrayList<>();
        videoTracks = new ArrayList();
        viewedTitles = new ArrayList<>();
        // The poster grows to 105% over 150 ms when focus starts and shrinks back to 100% over 150
        // ms when it stops. The null checks let the effect run harmlessly on a layout without a
        // poster view.
        focusAnimationView = new FocusEffect() {
            @Override
            public void start() {
                if (posterView != null) posterView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
            }

            @Override
            public void stop() {
                if (posterView != null) posterView.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        };
        // Opened from a series card of home's rows (the portal's series held in ChannelRegistry): its details show.
        currentChannel = app.core.ChannelRegistry.currentFn;
        currentEntry = app.core.ChannelRegistry.currentEn;
        // When no series was registered, the screen shows no details and starts no load, but the
        // buttons below are still wired.
        if (currentChannel != null) {
            showDetails();
            // Runs after showDetails and before the load task starts, so the heart label reflects
            // the stored state as soon as the screen opens.
            favouriteText.setText(getString(checkFavourite() ? R.string.remove_fav : R.string.add_fav)); // the heart: whether the series is stored already
            orgName = currentChannel.name;
            // The shared season list is cleared before the load starts, so seasons left over from
            // a series opened earlier can never show for this one.
            app.core.ChannelRegistry.tagList.clear(); // its seasons (HomeSeriesLoadTask kind 0 keeps them in ChannelRegistry.tagList)
            // Runs off the UI thread as an AsyncTask-style execute with no arguments. Its results
            // arrive later through the callbacks this activity implements.
            new app.core.HomeSeriesLoadTask(this, currentEntry, currentChannel, 0).execute(new Integer[0]);
        }
        episodesButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 0)); // the seasons open
        detailsButton.setOnClickListener(new app.core.SeriesSectionClickListener2(this)); // the seasons, or the series' detail screen when it has none
        firstMenuItem.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 1)); // audio tracks
        secondMenuItem.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 2)); // subtitles
        thirdMenuItem.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 3)); // video tracks
        // Kind 4 toggles the favourite. checkFavourite reads the same store by the same id and
        // playlist key.
        favouriteButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 4));
        forwardButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 6));
        backwardButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 7));
        closeButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 8));
        auxControlButton.setOnClickListener(new app.core.SeriesSectionClickListener4(this, 9)); // the episode before
        seasonsList.setOnItemClickListener(new app.core.SectionItemClickListener2(this, 0));
        trackList.setOnKeyListener(new app.core.SeriesKeyListener(this, 2)); // BACK closes the audio, subtitle or video list and the focus goes back to its button
        // Initial focus goes to the Episodes button, the same button onBackPressed returns focus
        // to after closing the seasons panel.
        episodesButton.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before anything is released, so a loop that checks it stops instead
        // of touching a player that is going away.
        isStopped = true; // the position loop ends with the screen
        release(); // the episode stops with the screen
        // The player made from this library is released first, by release() above. The library is
        // then released once and set to null, so a later call finds nothing to release.
        if (vlcLibrary != null) {
            vlcLibrary.release();
            vlcLibrary = null;
        }
        super.onDestroy();
    }

    /** BACK closes the seasons and episodes first, and the Episodes button has the focus again; then it leaves the screen. */
    @Override
    public void onBackPressed() {
        // detailPanel is the only panel checked. When it is already gone, BACK finishes the
        // activity and onDestroy stops the episode.
        if (detailPanel.getVisibility() == View.VISIBLE) {
            detailPanel.setVisibility(View.GONE);
            episodesButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    // ---- bodies ----
    public void hideLoading() {
        // Every loading indicator of the screen goes away together.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // Each view is checked for null, so a layout that lacks one of them still hides the other.
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    public void showError(String arg0) {
        // String.valueOf turns a null message into the text "null" rather than throwing. The
        // loading indicators are hidden after logging, so a failed request never leaves the
        // spinner running.
        Log.e(TAG, String.valueOf(arg0));
        hideLoading();
    }

    public String decryptString(String arg0) {
        // The responses this screen asks for come as plain JSON text and are used as they are.
        return arg0;
    }

    public void setLoadState(boolean arg0) {
        // true shows both loading views and false hides them, so setLoadState(false) has the same
        // effect as hideLoading.
        int visibility = arg0 ? View.VISIBLE : View.GONE;
        if (loadingView != null) loadingView.setVisibility(visibility);
        if (progressView != null) progressView.setVisibility(visibility);
    }

    public void reportError(String arg0) {
        // Logs only: unlike showError, it leaves the loading indicators as they are.
        Log.e(TAG, String.valueOf(arg0));
    }

    /**
     * Example: with {"a":""} or {"a":null} or no key "a", the result is false. With {"a":5},
     * getString turns the number into "5", so the result is true. Any exception from the JSON
     * calls also yields false.
     */
    public static boolean hasValidKey(HomeModernSeriesSection section, JSONObject json, String key) {
        // A key counts only when it is present, not null and not empty.
        try {
            return json.has(key) && !json.isNull(key) && !json.getString(key).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFavourite() {
        // Reads the same field as isFavorite(), so the two spellings always agree.
        return isFavorite;
    }

    public void stopPreview() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            // stop comes before release, and the field is set to null afterwards. A second call
            // therefore does nothing, and the next play builds a new player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String decodeResponse(String arg0) {
        // decryptString returns its argument as it is, so decodeResponse(x) is x, and a null comes
        // back as null.
        return decryptString(arg0);
    }

    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }

    public void setPlaybackSpeed(float arg0) {
        currentSpeed = arg0;
    }

    public void playVideoStream(String arg0) {
        // Both entry points store the link and play it the same way. The link stays in streamUrl
        // after the call.
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playDefaultStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void release() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            // Same steps as stopPreview: stop, release and set to null, so repeated calls are
            // harmless and the library itself stays alive for the next play.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Plays streamUrl with the VLC player, made on first use.
    private void playStreamUrl() {
        // A null or empty link returns at once. The episode already playing, if any, keeps
        // playing.
        if (streamUrl == null || streamUrl.isEmpty()) {
            return;
        }
        try {
            if (vlcLibrary == null) {
                // The library is made once, with no extra options, and reused for every player
                // until onDestroy.
                vlcLibrary = new LibVLC(this, new ArrayList<String>());
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(vlcLibrary);
                // playerView is cast to SurfaceView. If the layout's view is some other type, the
                // cast throws, the catch below logs it, and nothing plays.
                mediaPlayer.getVLCVout().setVideoView((android.view.SurfaceView) playerView);
                mediaPlayer.getVLCVout().attachViews(null);
            }
            // Stopping first makes the old media give way before setMedia swaps in the new one, so
            // two streams never overlap on the one player.
            mediaPlayer.stop(); // the episode playing before gives way to the new one
            Media media = new Media(vlcLibrary, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            media.release(); // the player keeps its own hold on the media
            // A new event listener is set on each play and replaces the previous one. Through it
            // the player's start and end reach onPlaybackStarted and onPlaybackEnded.
            mediaPlayer.setEventListener(new PlayerEventListener7(this, this));
            mediaPlayer.play();
        } catch (Exception e) {
            // Failures are only printed. The loading views are not hidden here, and the exception
            // does not reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by playStreamUrl and released and set to null in onDestroy, after the player
     * that depends on it.
     */
    private LibVLC vlcLibrary;


    public boolean CheckIfMovieExistsIN_FAV() {
        return false;
    }

    public void InitPlayers() {
    }

    public void applyDetails(String arg0) {
    }

    public void applyPendingState() {
    }

    public void cancelHideTask() {
    }

    /** Whether the series is stored among the favourite series (by the id SeriesSectionClickListener4 4 stores). */
    public boolean checkFavourite() {
        // Looks up the series by currentChannel.itemId within the current playlist key, so the
        // same id under another playlist counts as not stored. It needs currentChannel to be
        // non-null.
        return favouriteStore.containsVodId(currentChannel.itemId, app.core.AppConfig.playlistKey);
    }

    /** The close button (SeriesSectionClickListener4 8): the series is left, as BACK leaves it; the episode stops with the screen. */
    public void exitSection() {
        finish();
    }

    public void finishControlsTransition() {
    }

    public void finishSeek() {
    }

    public void handleAction(String arg0) {
    }

    public void handleLoadError() {
    }

    public void hideOverlayViews() {
    }

    public static void loadBackdrop(HomeModernSeriesSection section) {
    }

    public static void loadCurrentEpisode(HomeModernSeriesSection section) {
    }

    /** The series' seasons (ChannelRegistry.tagList) in the seasons list. */
    public void loadDetails() {
        // Each call builds a new adapter over the same shared tagList object, so a season added to
        // that list after binding shows once the adapter is told of the change.
        seasonsList.setAdapter(new ItemListAdapter(this, app.core.ChannelRegistry.tagList, 18, 0));
    }

    public void loadEpisodes() {
    }

    public void loadSeasons() {
        // Seasons and details load the same way here: both bind tagList to the seasons list.
        loadDetails();
    }

    public void loadSeriesInfo() {
    }

    /** The link task's answer: the playable link of the episode, or null when the portal gave none. */
    public static void loadSeriesResponse(HomeModernSeriesSection section, String link) {
        // The loading indicator is hidden whether or not a link came back.
        section.hideLoading();
        // A null or empty link is reported as the error "no link" and nothing plays. Any other
        // value is passed to playVideoStream.
        if (link == null || link.isEmpty()) {
            section.showError("no link");
            return;
        }
        section.playVideoStream(link);
    }

    public void notifyDone() {
    }

    public void onDetailsUnavailable() {
    }

    public void onEpisodesLoadFailed(String arg0) {
    }

    /** An episode of the episode list is chosen: the portal makes its link from the season's command and the episode's number (ActionTask 9). */
    public void onIndexSelected(int arg0) {
        // The season number and episode index are written into static fields of
        // StalkerTvSeriesDetailActivity, so that screen sees this screen's last choice.
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.seasonNumber = seasonNumber;
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex = arg0;
        // arg0 must be a valid row of episodeTitles, and selectedSeries must already be set by
        // refreshSelection, or these lines throw.
        selectedEpisode = episodeTitles.get(arg0);
        seriesId = selectedSeries.cmd; // the season's command, which the next episode (SeriesSectionTask 13) asks by too
        // History is recorded before the link is requested, so an episode counts as last watched
        // even if its link never arrives.
        updateEpisodeInfo(orgName, seasonNumber, selectedEpisode);
        seasonView.setText(seasonNumber);
        // For example, episode "3" shows as "Episode 3".
        episodeView.setText("Episode " + selectedEpisode);
        // The seasons panel is closed before the link task starts, so the player area is in view
        // when playback begins.
        detailPanel.setVisibility(View.GONE);
        // The task receives two strings in order: the season's command and the episode number.
        new app.core.ActionTask(9, this).execute(new String[]{seriesId, selectedEpisode});
    }

    public static void onIndicatorHidden(HomeModernSeriesSection section) {
    }

    public void onMoveUp() {
    }

    /** The episode has played to its end: the next episode of the season plays (SeriesSectionTask 13). */
    public void onPlaybackEnded() {
        // run() is called directly on the calling thread, not posted to a handler.
        new app.core.SeriesSectionTask(this, 13).run();
    }

    /** The episode plays: the player's bar shows, and its time bar and times follow the player every 700 ms (SeriesSectionTask 16). */
    public void onPlaybackStarted() {
        bottomBar.setVisibility(View.VISIBLE);
        // Both flags are set before the first loop step is posted, so the first step already finds
        // them on.
        progressUpdatesEnabled = true;
        progressLoopActive = true;
        // Clearing the queue first means a second start, such as after the next episode begins,
        // replaces the running loop instead of adding another one.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.post(new app.core.SeriesSectionTask(this, 16));
    }

    public void onUrlReady() {
    }

    public static void openSeries(HomeModernSeriesSection section, String arg1, String arg2) {
    }

    public static void playDirectly(HomeModernSeriesSection section) {
    }

    public void prepareControlsTransition() {
    }

    public static void prepareDetailView(HomeModernSeriesSection section) {
    }

    public void prepareDetails() {
    }

    public void prepareResumeViews() {
    }

    public void refreshContent() {
    }

    public void refreshControls() {
    }

    public void refreshLayout() {
    }

    public void refreshPanel() {
    }

    /** The season at selectedPosition of the series' seasons (ChannelRegistry.tagList): its episodes (their numbers) in the episode list. */
    public static void refreshSelection(HomeModernSeriesSection section) {
        // The cast assumes each element of tagList is a SeriesItem. selectedPosition has to be in
        // range.
        section.selectedSeries = (SeriesItem) app.core.ChannelRegistry.tagList.get(section.selectedPosition);
        section.seasonNumber = section.selectedSeries.name;
        // The list is refilled in place rather than replaced, because the adapter and
        // onIndexSelected both read this same object.
        section.episodeTitles.clear();
        // Example: a season whose series holds "1", "2" and "3" lists three rows, and row 1 maps
        // to episode "2" in onIndexSelected.
        section.episodeTitles.addAll(section.selectedSeries.series);
        // The adapter receives this activity in several callback roles, plus the series logo, the
        // season number, the series name and the shared info map.
        section.episodeAdapter = new app.core.EpisodesAdapter2(section, section.episodeTitles, section, section.logoUrl, section, section.episodeIndex, section.seasonNumber, section.orgName, section, section, section.episodeInfoMap, section);
        section.episodeList.setAdapter(section.episodeAdapter);
    }

    public void reloadContent() {
    }

    public void reloadSeries() {
    }

    public static void repeatBackwardStep(HomeModernSeriesSection section) {
    }

    public static void repeatForwardStep(HomeModernSeriesSection section) {
    }

    public void resetPlaybackViews() {
    }

    public void resetState() {
    }

    public void restartHideTimer() {
    }

    public void retryFetch() {
    }

    public static void retryLoad(HomeModernSeriesSection section) {
    }

    /** The seasons are up (SeriesSectionTask 21): they take the focus, and the first season's episodes show beside them. */
    public static void runDefaultTask(HomeModernSeriesSection section) {
        // Focus moves to the seasons before the episodes are filled, and the first season is shown
        // by default. This needs tagList to hold at least one season.
        section.seasonsList.requestFocus();
        section.selectedPosition = 0;
        refreshSelection(section);
    }

    public static void selectSeason(HomeModernSeriesSection section, int arg1) {
    }

    public boolean shouldPlayDirectly() {
        return false;
    }

    /** The series' name, year, genres and rating, plot and cast. */
    public void showDetails() {
        titleText.setText(currentChannel.name);
        // The three values are joined by three spaces each, for example 2019, Drama and 7.5 become
        // "2019   Drama   7.5".
        releaseYearText.setText(currentChannel.year + "   " + currentChannel.genres + "   " + currentChannel.rating);
        descriptionTopText.setText(currentChannel.description);
        // An empty actors string leaves the tagline blank. Otherwise the cast label string, a
        // colon and the actors are shown. actors must not be null, since isEmpty is called on it.
        taglineText.setText(currentChannel.actors.isEmpty() ? "" : getString(R.string.cast) + ": " + currentChannel.actors);
    }

    public static void showSeasons(HomeModernSeriesSection section) {
    }

    public void showSeasonsLayout() {
        // The panel opened here is the one that BACK closes first in onBackPressed.
        detailPanel.setVisibility(View.VISIBLE);
    }

    public static void showSeriesDetails(HomeModernSeriesSection section) {
    }

    public static void syncPlaybackInfo(HomeModernSeriesSection section) {
    }

    public static void syncPlaybackViews(HomeModernSeriesSection section) {
    }

    public static void syncPlayerControls(HomeModernSeriesSection section) {
    }

    /** On Playing: the player's audio and subtitle tracks, as the Stalker series screens list them. */
    public static void syncTrackOptions(HomeModernSeriesSection section) {
        // Needs a live mediaPlayer. The two track collections are cleared and refilled in place,
        // so any adapter built over them sees the new tracks.
        listAudioTracks(section.mediaPlayer.getAudioTracks(), section.audioTracks);
        listSubtitleTracks(section.mediaPlayer.getSpuTracks(), section.subtitleTracks);
    }

    /** The audio tracks, each named by the language in its "[...]" (the panel's home-row screen lists them so too). */
    public static void listAudioTracks(MediaPlayer.TrackDescription[] tracks, Collection list) {
        // The list is cleared first, so a null track array leaves it empty rather than stale.
        list.clear();
        for (int i = 0; tracks != null && i < tracks.length; i++) {
            // Example: "Track 1 - [English]" splits on "[" into "Track 1 - " and "English]", and
            // removing "]" and trimming gives "English". With two bracket groups, as in "Track 2 -
            // [en] [5.1]", only the first is used and gives "en". Names without "[" are skipped.
            if (tracks[i].name != null && tracks[i].name.contains("[")) list.add(new app.core.ValueHolder3(tracks[i].id, tracks[i].name.split("\\[")[1].replace("]", "").trim()));
        }
    }

    /** The subtitle tracks, each named by the language in its "[...]", and "Disable" (the panel's home-row screen lists them so too). */
    public static void listSubtitleTracks(MediaPlayer.TrackDescription[] tracks, Collection list) {
        list.clear();
        for (int i = 0; tracks != null && i < tracks.length; i++) {
            // Bracketed names are handled as for audio and stored as IndexedKey holders with the
            // track id.
            if (tracks[i].name != null && tracks[i].name.contains("[")) list.add(new app.core.IndexedKey(tracks[i].id, tracks[i].name.split("\\[")[1].replace("]", "").trim()));
            else if ("Disable".equalsIgnoreCase(tracks[i].name)) list.add(new app.core.IndexedKey(tracks[i].id, tracks[i].name));
        }
    }

    public void updatePlaybackUi() {
    }


    // Last watched season and episode of each series.
    public app.core.GroupTask watchHistory;

    public void recordWatched(String seriesId, String season, String episode) {
        try {
            // The history helper, GroupTask kind 6, is made on first use and then reused.
            if (watchHistory == null) {
                watchHistory = new app.core.GroupTask(this, 6);
            }
            // Updating an existing series and inserting only a new one keeps a single row per
            // series, holding its latest season and episode.
            if (watchHistory.hasSeries(seriesId)) {
                watchHistory.updateSeriesEpisode(seriesId, season, episode);
            } else {
                watchHistory.insertSeriesEpisode(seriesId, season, episode);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so a history failure never stops the episode from
            // being fetched and played.
            e.printStackTrace();
        }
    }

    /** Records season and episode as the last watched of the series (the series history the detail screens read). */
    public void updateEpisodeInfo(String seriesId, String season, String episode) {
        recordWatched(seriesId, season, episode);
    }

    /** Records season and episode as the last watched of the series (the series history the detail screens read). */
    public void prepareEpisode(String seriesId, String season, String episode) {
        recordWatched(seriesId, season, episode);
    }

    /** Loads the series of the category named name from the portal at url. */
    public static void searchTitle(HomeModernSeriesSection section, String url, String name) {
        openSeries(section, url, name);
    }

    /** Plays the episode link the portal gave. */
    public void openEpisode(String url) {
        playVideoStream(url);
    }


    /** The episode list asks for the details of the episode under focus. */
    public void onDetailsReady() {
        showDetails();
    }


    public static void clearSelection(HomeModernSeriesSection section) {
        // With the season cleared, onIndexSelected cannot be used again until refreshSelection
        // picks a season.
        section.selectedSeries = null;
    }
}
