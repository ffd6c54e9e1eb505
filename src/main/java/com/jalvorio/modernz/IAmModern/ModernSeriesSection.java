/*
 * Shows a TV series screen that runs on a portal's series list. The rows fragment placed in
 * onCreate lists the series. Selecting one fills in its title, year, genres, plot and cast, and
 * choosing one asks the portal for its seasons, which the seasons dialog then lists with their
 * episodes. Picking an episode records it as last watched, reads its saved progress and starts a
 * task for its playable link; loadSeriesResponse passes that link to playFrom, and playStreamUrl
 * builds the libVLC player on first use and plays into the player view. The activity is handed to
 * the fragment, adapters, listeners and tasks as their callback, and it shares state with them
 * through public fields and the static ChannelRegistry lists, so tagList must hold the seasons
 * before loadEpisodes reads an index of it. Progress is saved on pause under currentEpisodeId, and
 * the player and the library are released on destroy.
 */
package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.VodItem;
import app.core.CastMember;
import app.core.VideoItem2;
import app.core.Category;
import app.core.Channel;
import app.core.FavoriteDbHelper2;
import app.core.Format;
import app.core.FragmentManagerImpl;
import app.core.IndexCallback2;
import app.core.MediaPlayerEventListener;
import app.core.ModernSeriesClickListener;
import app.core.RecyclerAdapter2;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SeriesFocusListener;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.SeriesItemClickListener3;
import app.core.SeriesPlayClickListener;
import app.core.TimeFormatter;
import app.core.UpdateCallback;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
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

/**
 * The fragment, the episode adapter, the click and focus listeners and the load tasks all receive
 * this activity as a parameter and call back into it through the interfaces listed here and
 * through its public fields. Those fields are the state the screen and its helpers share, so
 * renaming one or changing its type also affects any helper that reads it.
 */
public class ModernSeriesSection extends LeanbackActivity implements IndexCallback2, Releasable, UpdateCallback, app.core.DetailsListener, app.core.EventSink, app.core.AdsManager, app.core.Navigator {

    public boolean E0;
    public static String SECTION_LABEL;
    public View actionLayout;
    public View actionsContainer;
    public View actionsLayout;
    public View actionsPanel;
    public boolean active;
    public Releasable activeSession;
    public boolean allowElapseSeriesCategoryTimer;
    public boolean animating;
    public ListAdapter audioTrackAdapter;
    public int audioTrackPosition;
    public ArrayList audioTracks;
    public boolean autoPlayPending;
    public boolean awaitingAutoPlay;
    public View backImageOverlay;
    public ImageView backdropImage;
    public View backdropLayout;
    public String backdropPath;
    public boolean backdropReady;
    public String backdropUrl;
    public ImageView backdropView;
    public ArrayList backdrops;
    public ImageView backgroundImage;
    public View backgroundPanel;
    public View backwardButton;
    public boolean backwardHeld;
    public Runnable backwardRepeatRunnable;
    public int backwardSeekAmount;
    public View badgeView;
    public View bottomBar;
    public boolean busy;
    public View c0;
    public View castButton;
    public ImageView castIcon;
    public TextView castLabel;
    public ArrayList<CastMember> castMembers;
    public int categoryIndex;
    public boolean categoryKeyHandled;
    public View categoryKeyOverlay;
    public Runnable categoryKeyRunnable;
    public long categoryKeyTime;
    public boolean categoryLoading;
    public VerticalGridView channelsListView;
    public TextView clockDateView;
    public TextView clockDayView;
    public Runnable clockRunnable;
    public TextView clockTimeView;
    public boolean compactLayout;
    public boolean configFlag;
    public View contentLayout;
    public View contentView;
    public boolean controlsFocusable;
    public boolean controlsHidden;
    public Runnable controlsHideRunnable;
    public View controlsLayout;
    public boolean controlsMode;
    public View controlsPanel;
    public boolean controlsReady;
    public ViewGroup controlsRoot;
    public long controlsShownAt;
    public boolean controlsVisible;
    public String coverUrl;
    public String currentCategory;
    /**
     * Holds the series chosen in openDetails, taken from ChannelRegistry.currentFn; selectedSeries
     * points to the same object, and the season task receives it.
     */
    public app.core.VideoItem currentChannel;
    public String currentEpisode;
    /**
     * Holds the number of the episode being played, one entry of episodeTitles; together with
     * orgName it forms the key under which progress is saved and read.
     */
    public String currentEpisodeNumber;
    public VodItem currentItem;
    public int currentPage;
    public app.core.SeriesItem currentSeason;
    public int currentSeekSpeed;
    public SeriesItem currentSeries;
    public View currentSeriesCategoryToast;
    public String currentStream;
    public String currentTimeText;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dayFormat;
    public View defaultFocusView;
    public View descriptionLayout;
    public TextView descriptionText;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public Dialog detailDialog;
    public boolean detailOpen;
    public View detailsButton;
    public ViewGroup detailsContainer;
    public View detailsInfoLayout;
    public View detailsLabel;
    public View detailsLayout;
    public ArrayList<CastMember> directors;
    public boolean disableCategoryItemSound;
    public String durationText;
    public Runnable elapseSeriesCategoryRunnable;
    public long elapseSeriesCategoryTimer;
    public View emptyView;
    /**
     * Each call of loadEpisodes builds a new adapter and sets it on episodeList, so it belongs to
     * the season shown last.
     */
    public RecyclerAdapter2 episodeAdapter;
    public boolean episodeChangeRequested;
    public ImageView episodeImage;
    public ArrayList episodeImageList;
    public String episodeImageUrl;
    public int episodeIndex;
    public HashMap episodeInfoMap;
    public ArrayList episodeItems;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public ArrayList episodeNameList;
    public String episodeNumber;
    /**
     * Holds the copy of episodeTitles taken in playEpisode, so it keeps the playing season's
     * numbers even after loadEpisodes refills episodeTitles for another season.
     */
    public ArrayList episodeNumbers;
    public ListView episodeRecycler;
    public boolean episodeSelected;
    public long episodeSwitchTime;
    public TextView episodeText;
    public TextView episodeTitleText;
    public TextView episodeTitleView;
    /**
     * Holds the episode numbers of the selected season, in list order, so position i of the
     * episode list is entry i here; playEpisode relies on this to turn a list index into an
     * episode number. loadEpisodes empties and refills this same list object instead of replacing
     * it.
     */
    public ArrayList<String> episodeTitles;
    public Vector episodes;
    public View episodesButton;
    public View episodesContainer;
    public View episodesFocusView;
    public View episodesHeader;
    public TextView episodesLabel;
    public View episodesLayout;
    public boolean episodesLoaded;
    public View episodesPanel;
    /**
     * Refers to the same VideoPlayer object as videoPlayer, assigned in onCreate;
     * startProgressUpdates seeks through this name while onPause reads through the other.
     */
    public VideoPlayer externalPlayer;
    public ImageView extraOptionIcon;
    public TextView extraOptionLabel;
    public View extraOptionLayout;
    public boolean fadeAnimating;
    public boolean fadeFinished;
    public View fadeOutView;
    public View fadingView;
    public boolean favorite;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public TextView favoriteText;
    public View favouriteButton;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public boolean favouriteSelected;
    /**
     * Records whether the open series is among the stored favourites. openDetails works it out
     * from the favourites database, and isFavourite returns it without asking the database again.
     */
    public boolean favouriteState;
    public FavoriteDbHelper2 favouritesDb;
    public View fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonText;
    public View firstButton;
    public ImageView firstButtonIcon;
    public TextView firstButtonText;
    public String firstEntry;
    public ArrayList firstRowItems;
    public boolean firstSeasonLoad;
    public View firstTabButton;
    /**
     * Holds the poster zoom built in onCreate: the poster grows on focus gain and shrinks back on
     * focus loss.
     */
    public FocusHandler focusHandler;
    public boolean focusInitialized;
    public boolean focusLastEpisode;
    public View focusView;
    public int focusedTab;
    public View footerView;
    public View foregroundView;
    public View forwardButton;
    public boolean forwardHeld;
    public boolean forwardRepeatActive;
    public Runnable forwardRepeatRunnable;
    public int forwardSeekAmount;
    public Runnable forwardSeekRunnable;
    public boolean forwardSeeking;
    public View fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonText;
    public ArrayList fourthRowItems;
    public boolean hasBackdrop;
    public boolean hasMore;
    public View headerView;
    public TextView hintText;
    public View infoButton;
    public ImageView infoIcon;
    public TextView infoLabel;
    public View infoLayout;
    public View infoPanel;
    public ScreenPlayer internalPlayer;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isClosing;
    public boolean isCollapsed;
    public boolean isControlsEnabled;
    public boolean isFadingOut;
    public boolean isFavorite;
    public boolean isFirstLoad;
    public boolean isLoadingMore;
    public boolean isStopped;
    public String isoCode;
    public ListView itemsListView;
    public View lastFocusedView;
    public long lastInteractionTime;
    public long lastPosition;
    public View leftFocusView;
    public View listLayout;
    public ImageView listOptionIcon;
    public TextView listOptionLabel;
    public View listOptionLayout;
    public boolean loading;
    public boolean loadingComplete;
    public ImageView loadingImage;
    public View loadingIndicator;
    public View loadingView;
    public Handler logoHandler;
    public String logoPath;
    public String logoUrl;
    public View logoView;
    public String macAddress;
    public ViewGroup mainLayout;
    public ScreenPlayer mediaController;
    /**
     * Holds the libVLC player. It is null until playStreamUrl first runs, and null again after
     * release or stopCurrentStream; onPause checks that it is non-null before it saves any
     * progress.
     */
    public MediaPlayer mediaPlayer;
    public View menuButton;
    public ImageView menuIcon;
    public boolean menuKeyHandled;
    public View menuKeyOverlay;
    public Runnable menuKeyRunnable;
    public long menuKeyTime;
    public TextView menuLabel;
    public View menuLayout;
    public ImageView menuOptionIcon;
    public TextView menuOptionLabel;
    public View menuOptionLayout;
    public View moreOptionLayout;
    public String networkCheckDomain;
    public int networkCheckTime;
    public String networkLogo1;
    public String networkLogo2;
    public String networkLogo3;
    public ImageView networkLogoView1;
    public ImageView networkLogoView2;
    public ImageView networkLogoView3;
    public View nextButton;
    /**
     * Holds the name of the open series, set in openDetails. It is the first part of the
     * saved-progress key and the key under which updateEpisodeInfo records the last watched
     * episode.
     */
    public String orgName;
    public boolean overlayActive;
    public View overlayLayout;
    public View overlayView;
    public boolean overlayVisible;
    public String overview;
    public Collection pendingEpisodes;
    public boolean pendingKeyHandled;
    public View pendingKeyOverlay;
    public Runnable pendingKeyRunnable;
    public long pendingKeyTime;
    public ArrayList pendingNames;
    public app.core.SeriesItem pendingSeason;
    public ImageView placeholder1;
    public ImageView placeholder2;
    public ImageView placeholder3;
    public ImageView placeholder4;
    public ImageView placeholder5;
    public View playButton;
    public ImageView playIcon;
    public TextView playLabel;
    public View playLayout;
    public View playPauseButton;
    public ScreenPlayer playbackControl;
    public boolean playerShown;
    public View playerView;
    public int position;
    public View posterFrame;
    public ImageView posterImage;
    public View posterLayout;
    public ImageView posterView;
    public View previousButton;
    public int previousSeriesCategoryPosition;
    public View primaryActionView;
    public GifImageView progressBar;
    /**
     * Runs its posts on the main thread, where the progress updater started by
     * startProgressUpdates may change the seek bar and time views.
     */
    public Handler progressHandler;
    public int progressPercent;
    public boolean progressUpdatesEnabled;
    public View progressView;
    public ImageView qualityBadge;
    public View qualityBadgeFrame;
    public ImageView qualityIcon;
    public String qualityLabel;
    public View ratingLayout;
    public Releasable releasable;
    public String releaseDate;
    public TextView releaseDateView;
    public boolean reloadSeasons;
    public TextView remainingLabel;
    public String remainingTimeText;
    public TextView remainingTimeView;
    public HashMap requestParams;
    public boolean resetAllowed;
    public boolean resetPending;
    public TextView resolutionText;
    public String response;
    public boolean restartPending;
    public ImageView resumeIcon;
    public View resumeInfoView;
    public TextView resumeLabel;
    public View resumeLayout;
    /**
     * Holds the saved position of the chosen episode, parsed from the progress store in
     * playEpisode. startProgressUpdates seeks to it once and then sets it back to 0, so 0 means
     * there is nothing to resume.
     */
    public long resumePosition;
    public ProgressBar resumeProgressBar;
    public TextView resumeTitleView;
    public int retryCount;
    public boolean rewindRepeatActive;
    public Runnable rewindSeekRunnable;
    public boolean rewindSeeking;
    public View rootLayout;
    public boolean rowKeyHandled;
    public View rowKeyOverlay;
    public Runnable rowKeyRunnable;
    public long rowKeyTime;
    public View rowsContainer;
    public ImageView sampleSeasonImage;
    public boolean scrolledDown;
    public Dialog searchDialog;
    public TextView searchField;
    public EditText searchInput;
    public String searchQuery;
    public View seasonButton;
    public boolean seasonDialogVisible;
    public ImageView seasonIcon;
    public String seasonId;
    public ImageView seasonImage;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public ArrayList seasonList;
    public String seasonLogoUrl;
    public String seasonNumber;
    /**
     * Holds the season index that updateSectionState copies into selectedSeason before it loads
     * that season's episodes.
     */
    public int seasonPosition;
    public GifImageView seasonProgressGif;
    public TextView seasonText;
    public String seasonTitle;
    public TextView seasonTitleText;
    public TextView seasonTitleView;
    /**
     * onBackPressed tests its visibility to decide between closing the dialog and leaving the
     * screen.
     */
    public View seasonsDialog;
    public ListView seasonsListView;
    public boolean seasonsLoaded;
    public boolean seasonsReady;
    public View secondButton;
    public ImageView secondButtonIcon;
    public TextView secondButtonText;
    public ArrayList secondRowItems;
    public View secondTabButton;
    public static String sectionTag;
    public String sectionTitle;
    public boolean seekActive;
    public boolean seekApplied;
    public View seekBar;
    public int seekBasePosition;
    public Object seekControls;
    public boolean seekEnabled;
    public long seekKeyTime;
    public View seekOverlay;
    public Runnable seekRunnable;
    public int seekSpeedFifth;
    public int seekSpeedFirst;
    public int seekSpeedFourth;
    public View seekSpeedIcon;
    public int seekSpeedOff;
    public int seekSpeedSecond;
    public int seekSpeedThird;
    public boolean seekingBackward;
    public boolean seekingForward;
    public String selectedCommand;
    public Category selectedEntry;
    /**
     * Holds the season that loadEpisodes took from ChannelRegistry.tagList. Its name is the season
     * number shown on screen, and its cmd is what playEpisode sends to the link task.
     */
    public SeriesItem selectedItem;
    /**
     * Indexes ChannelRegistry.tagList; it has to be below that list's size when loadEpisodes runs,
     * or get() throws IndexOutOfBoundsException.
     */
    public int selectedSeason;
    public app.core.VideoItem selectedSeries;
    public ArrayList seriesEntries;
    /**
     * playEpisode sets this to the selected season's cmd, not to an id of the series; it becomes
     * the first string passed to the link task.
     */
    public String seriesId;
    public SeriesItem2 seriesInfo;
    public SeriesItem2 seriesItem;
    public Vector seriesItems;
    public boolean seriesKeyHandled;
    public View seriesKeyOverlay;
    public Runnable seriesKeyRunnable;
    public long seriesKeyTime;
    public String seriesLogo;
    public String seriesName;
    public String seriesTitle;
    public String seriesUrl;
    public View settingsHeader;
    public View settingsMenu;
    public boolean settingsMenuOpen;
    public boolean showingSeasons;
    public ImageView sixthButtonIcon;
    public TextView sixthButtonText;
    public View spinnerView;
    public boolean stopped;
    public static String streamType;
    /**
     * Holds the URL that playStreamUrl plays. playFrom, playMpegStream and playHlsStream write it,
     * and a null or empty value makes playStreamUrl return without touching the player.
     */
    public String streamUrl;
    public ListAdapter subtitleTrackAdapter;
    public int subtitleTrackPosition;
    public ArrayList subtitleTracks;
    public String tagline;
    public TextView taglineView;
    public View thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonInfo;
    public TextView thirdButtonSubtitle;
    public TextView thirdButtonTitle;
    public ArrayList thirdRowItems;
    public View thirdTabButton;
    public int threshHoldDown;
    /**
     * Refers to the same view as seekBar, cast once in onCreate.
     */
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftView;
    public int timeoutSeconds;
    public String title;
    public TextView titleText;
    public String tmdbId;
    public boolean toggleActive;
    public ImageView toggleIcon;
    public TextView toggleText;
    public View topBar;
    public int trackListMode;
    public ListView trackListView;
    public SharedPreferences trackPlayer;
    public View trailerButton;
    public ImageView trailerIcon;
    public TextView trailerLabel;
    public ArrayList<VideoItem2> trailers;
    public boolean v5;
    public ListAdapter videoOptionAdapter;
    public int videoOptionPosition;
    public Vector videoOptions;
    /**
     * Built when the activity object is constructed, before onCreate runs, from this activity and
     * case number 9. onPause reads its position and duration, and startProgressUpdates seeks it
     * under the name externalPlayer.
     */
    public VideoPlayer videoPlayer = new VideoPlayer(this, 9);
    // The switch from the poster to the player: whether the player shows, the view that holds it,
    // the frame whose dimming foreground is dropped, and the control that takes focus.
    public boolean playerVisible;
    public View playerContainer;
    public View playerFrame;
    public boolean foregroundDimmed;
    public View focusAnchor;
    public View headerLayout;
    public app.core.PlayerController exoPlayer;
    // Saved episode progress; an episode that starts over has its row removed.
    public app.core.RecentDatabase progressStore;
    public boolean viewHasFocus;
    public ArrayList<String> visitedSeries;
    public ListAdapter vlcAudioTrackAdapter;
    public ArrayList vlcAudioTracks;
    public ListAdapter vlcSubtitleTrackAdapter;
    public ArrayList vlcSubtitleTracks;
    public ListAdapter vlcVideoOptionAdapter;
    public Vector vlcVideoOptions;

    // What the focused poster area does while it holds focus: it grows a little and shrinks back.
    public interface FocusHandler {
        void onFocusGained();
        void onFocusLost();
    }

    /**
     * Used as the tag of every Log.e call here; the fragment tag and the search keyboard's tag use
     * the same text, written out as literals.
     */
    public static final String TAG = "ModernSeriesSection";

    /**
     * Inflates the layout, finds the view fields, creates the shared lists, formats and stores,
     * attaches the focus and click listeners, and places the rows fragment in the main layout.
     * setContentView has to come first: findViewById finds nothing before it, so the fields would
     * be null and the listener calls further down would throw NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_series_section);
        // Keeps the soft keyboard from opening with the screen even though the layout has an
        // EditText; text is typed through the search dialog's own keyboard instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        actionLayout = findViewById(R.id.modern_series_action_layout);
        actionsContainer = findViewById(R.id.modern_series_actions_container);
        actionsLayout = findViewById(R.id.modern_series_actions_layout);
        actionsPanel = findViewById(R.id.modern_series_actions_panel);
        backImageOverlay = findViewById(R.id.modern_series_back_image_overlay);
        backdropImage = (ImageView) findViewById(R.id.modern_series_backdrop_image);
        backdropLayout = findViewById(R.id.modern_series_backdrop_layout);
        backdropView = (ImageView) findViewById(R.id.modern_series_backdrop_view);
        backgroundImage = (ImageView) findViewById(R.id.modern_series_background_image);
        backgroundPanel = findViewById(R.id.modern_series_background_panel);
        backwardButton = findViewById(R.id.modern_series_backward_button);
        badgeView = findViewById(R.id.modern_series_badge_view);
        bottomBar = findViewById(R.id.modern_series_bottom_bar);
        c0 = findViewById(R.id.modern_series_c0);
        castButton = findViewById(R.id.modern_series_cast_button);
        castIcon = (ImageView) findViewById(R.id.modern_series_cast_icon);
        castLabel = (TextView) findViewById(R.id.modern_series_cast_label);
        categoryKeyOverlay = findViewById(R.id.modern_series_category_key_overlay);
        channelsListView = (VerticalGridView) findViewById(R.id.channels_list_view);
        clockDateView = (TextView) findViewById(R.id.modern_series_clock_date_view);
        clockDayView = (TextView) findViewById(R.id.modern_series_clock_day_view);
        clockTimeView = (TextView) findViewById(R.id.modern_series_clock_time_view);
        contentLayout = findViewById(R.id.modern_series_content_layout);
        contentView = findViewById(R.id.modern_series_content_view);
        controlsLayout = findViewById(R.id.modern_series_controls_layout);
        controlsPanel = findViewById(R.id.modern_series_controls_panel);
        controlsRoot = (ViewGroup) findViewById(R.id.modern_series_controls_root);
        currentSeriesCategoryToast = findViewById(R.id.modern_series_current_series_category_toast);
        currentTimeView = (TextView) findViewById(R.id.modern_series_current_time_view);
        defaultFocusView = findViewById(R.id.modern_series_default_focus_view);
        descriptionLayout = findViewById(R.id.modern_series_description_layout);
        descriptionText = (TextView) findViewById(R.id.modern_series_description_text);
        descriptionTopText = (TextView) findViewById(R.id.modern_series_description_top_text);
        detailsButton = findViewById(R.id.modern_series_details_button);
        detailsContainer = (ViewGroup) findViewById(R.id.modern_series_details_container);
        detailsInfoLayout = findViewById(R.id.modern_series_details_info_layout);
        detailsLabel = findViewById(R.id.modern_series_details_label);
        detailsLayout = findViewById(R.id.modern_series_details_layout);
        emptyView = findViewById(R.id.modern_series_empty_view);
        episodeImage = (ImageView) findViewById(R.id.modern_series_episode_image);
        episodeLayout = findViewById(R.id.modern_series_episode_layout);
        episodeList = (VerticalGridView) findViewById(R.id.modern_series_episode_list);
        episodeRecycler = (ListView) findViewById(R.id.modern_series_episode_recycler);
        episodeText = (TextView) findViewById(R.id.modern_series_episode_text);
        episodeTitleText = (TextView) findViewById(R.id.modern_series_episode_title_text);
        episodeTitleView = (TextView) findViewById(R.id.modern_series_episode_title_view);
        episodesButton = findViewById(R.id.modern_series_episodes_button);
        episodesContainer = findViewById(R.id.modern_series_episodes_container);
        episodesFocusView = findViewById(R.id.modern_series_episodes_focus_view);
        episodesHeader = findViewById(R.id.modern_series_episodes_header);
        episodesLabel = (TextView) findViewById(R.id.modern_series_episodes_label);
        episodesLayout = findViewById(R.id.modern_series_episodes_layout);
        episodesPanel = findViewById(R.id.modern_series_episodes_panel);
        extraOptionIcon = (ImageView) findViewById(R.id.modern_series_extra_option_icon);
        extraOptionLabel = (TextView) findViewById(R.id.modern_series_extra_option_label);
        extraOptionLayout = findViewById(R.id.modern_series_extra_option_layout);
        fadeOutView = findViewById(R.id.modern_series_fade_out_view);
        fadingView = findViewById(R.id.modern_series_fading_view);
        favoriteIcon = (ImageView) findViewById(R.id.modern_series_favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.modern_series_favorite_label);
        favoriteText = (TextView) findViewById(R.id.modern_series_favorite_text);
        favouriteButton = findViewById(R.id.modern_series_favourite_button);
        favouriteIcon = (ImageView) findViewById(R.id.modern_series_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.modern_series_favourite_label);
        favouritesDb = new FavoriteDbHelper2(this, 0); // the stored favourite series, as the rows' My Collection reads them
        fifthButton = findViewById(R.id.modern_series_fifth_button);
        fifthButtonIcon = (ImageView) findViewById(R.id.modern_series_fifth_button_icon);
        fifthButtonText = (TextView) findViewById(R.id.modern_series_fifth_button_text);
        firstButton = findViewById(R.id.modern_series_first_button);
        firstButtonIcon = (ImageView) findViewById(R.id.modern_series_first_button_icon);
        firstButtonText = (TextView) findViewById(R.id.modern_series_first_button_text);
        firstTabButton = findViewById(R.id.modern_series_first_tab_button);
        focusView = findViewById(R.id.modern_series_focus_view);
        footerView = findViewById(R.id.modern_series_footer_view);
        foregroundView = findViewById(R.id.modern_series_foreground_view);
        forwardButton = findViewById(R.id.modern_series_forward_button);
        fourthButton = findViewById(R.id.modern_series_fourth_button);
        fourthButtonIcon = (ImageView) findViewById(R.id.modern_series_fourth_button_icon);
        fourthButtonText = (TextView) findViewById(R.id.modern_series_fourth_button_text);
        headerView = findViewById(R.id.modern_series_header_view);
        hintText = (TextView) findViewById(R.id.modern_series_hint_text);
        infoButton = findViewById(R.id.modern_series_info_button);
        infoIcon = (ImageView) findViewById(R.id.modern_series_info_icon);
        infoLabel = (TextView) findViewById(R.id.modern_series_info_label);
        infoLayout = findViewById(R.id.modern_series_info_layout);
        infoPanel = findViewById(R.id.modern_series_info_panel);
        itemsListView = (ListView) findViewById(R.id.modern_series_items_list_view);
        lastFocusedView = findViewById(R.id.modern_series_last_focused_view);
        leftFocusView = findViewById(R.id.modern_series_left_focus_view);
        listLayout = findViewById(R.id.modern_series_list_layout);
        listOptionIcon = (ImageView) findViewById(R.id.modern_series_list_option_icon);
        listOptionLabel = (TextView) findViewById(R.id.modern_series_list_option_label);
        listOptionLayout = findViewById(R.id.modern_series_list_option_layout);
        loadingImage = (ImageView) findViewById(R.id.modern_series_loading_image);
        loadingIndicator = findViewById(R.id.modern_series_loading_indicator);
        loadingView = findViewById(R.id.modern_series_loading_view);
        logoView = findViewById(R.id.modern_series_logo_view);
        mainLayout = (ViewGroup) findViewById(R.id.modern_series_main_layout);
        menuButton = findViewById(R.id.modern_series_menu_button);
        menuIcon = (ImageView) findViewById(R.id.modern_series_menu_icon);
        menuKeyOverlay = findViewById(R.id.modern_series_menu_key_overlay);
        menuLabel = (TextView) findViewById(R.id.modern_series_menu_label);
        menuLayout = findViewById(R.id.modern_series_menu_layout);
        menuOptionIcon = (ImageView) findViewById(R.id.modern_series_menu_option_icon);
        menuOptionLabel = (TextView) findViewById(R.id.modern_series_menu_option_label);
        menuOptionLayout = findViewById(R.id.modern_series_menu_option_layout);
        moreOptionLayout = findViewById(R.id.modern_series_more_option_layout);
        networkLogoView1 = (ImageView) findViewById(R.id.modern_series_network_logo_view1);
        networkLogoView2 = (ImageView) findViewById(R.id.modern_series_network_logo_view2);
        networkLogoView3 = (ImageView) findViewById(R.id.modern_series_network_logo_view3);
        nextButton = findViewById(R.id.modern_series_next_button);
        overlayLayout = findViewById(R.id.modern_series_overlay_layout);
        overlayView = findViewById(R.id.modern_series_overlay_view);
        pendingKeyOverlay = findViewById(R.id.modern_series_pending_key_overlay);
        placeholder1 = (ImageView) findViewById(R.id.modern_series_placeholder1);
        placeholder2 = (ImageView) findViewById(R.id.modern_series_placeholder2);
        placeholder3 = (ImageView) findViewById(R.id.modern_series_placeholder3);
        placeholder4 = (ImageView) findViewById(R.id.modern_series_placeholder4);
        placeholder5 = (ImageView) findViewById(R.id.modern_series_placeholder5);
        playButton = findViewById(R.id.modern_series_play_button);
        playIcon = (ImageView) findViewById(R.id.modern_series_play_icon);
        playLabel = (TextView) findViewById(R.id.modern_series_play_label);
        playLayout = findViewById(R.id.modern_series_play_layout);
        playPauseButton = findViewById(R.id.modern_series_play_pause_button);
        playerView = findViewById(R.id.modern_series_player_view);
        posterFrame = findViewById(R.id.modern_series_poster_frame);
        posterImage = (ImageView) findViewById(R.id.modern_series_poster_image);
        posterLayout = findViewById(R.id.modern_series_poster_layout);
        posterView = (ImageView) findViewById(R.id.modern_series_poster_view);
        previousButton = findViewById(R.id.modern_series_previous_button);
        primaryActionView = findViewById(R.id.modern_series_primary_action_view);
        progressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        progressView = findViewById(R.id.modern_series_progress_view);
        qualityBadge = (ImageView) findViewById(R.id.modern_series_quality_badge);
        qualityBadgeFrame = findViewById(R.id.modern_series_quality_badge_frame);
        qualityIcon = (ImageView) findViewById(R.id.modern_series_quality_icon);
        ratingLayout = findViewById(R.id.modern_series_rating_layout);
        releaseDateView = (TextView) findViewById(R.id.modern_series_release_date_view);
        remainingLabel = (TextView) findViewById(R.id.modern_series_remaining_label);
        remainingTimeView = (TextView) findViewById(R.id.modern_series_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.modern_series_resolution_text);
        resumeIcon = (ImageView) findViewById(R.id.modern_series_resume_icon);
        resumeInfoView = findViewById(R.id.modern_series_resume_info_view);
        resumeLabel = (TextView) findViewById(R.id.modern_series_resume_label);
        resumeLayout = findViewById(R.id.modern_series_resume_layout);
        resumeProgressBar = (ProgressBar) findViewById(R.id.modern_series_resume_progress_bar);
        resumeTitleView = (TextView) findViewById(R.id.modern_series_resume_title_view);
        rootLayout = findViewById(R.id.modern_series_root_layout);
        rowKeyOverlay = findViewById(R.id.modern_series_row_key_overlay);
        rowsContainer = findViewById(R.id.modern_series_rows_container);
        sampleSeasonImage = (ImageView) findViewById(R.id.sample_season_img);
        searchField = (TextView) findViewById(R.id.modern_series_search_field);
        searchInput = (EditText) findViewById(R.id.modern_series_search_input);
        seasonButton = findViewById(R.id.modern_series_season_button);
        seasonIcon = (ImageView) findViewById(R.id.modern_series_season_icon);
        seasonImage = (ImageView) findViewById(R.id.sample_season_img);
        seasonLabel = (TextView) findViewById(R.id.modern_series_season_label);
        // Looks up the same id as progressBar, so the two fields refer to one GIF view, just as
        // sampleSeasonImage and seasonImage refer to one image.
        seasonProgressGif = (GifImageView) findViewById(R.id.cir_progress_bar);
        seasonText = (TextView) findViewById(R.id.modern_series_season_text);
        seasonTitleText = (TextView) findViewById(R.id.modern_series_season_title_text);
        seasonTitleView = (TextView) findViewById(R.id.modern_series_season_title_view);
        seasonsDialog = findViewById(R.id.modern_series_seasons_dialog);
        seasonsListView = (ListView) findViewById(R.id.dialog_seasons_listview);
        secondButton = findViewById(R.id.modern_series_second_button);
        secondButtonIcon = (ImageView) findViewById(R.id.modern_series_second_button_icon);
        secondButtonText = (TextView) findViewById(R.id.modern_series_second_button_text);
        secondTabButton = findViewById(R.id.modern_series_second_tab_button);
        seekBar = findViewById(R.id.modern_series_seek_bar);
        ((DefaultTimeBar) seekBar).addListener(new app.core.SeekListener(this, 14));
        seekOverlay = findViewById(R.id.modern_series_seek_overlay);
        seekSpeedIcon = findViewById(R.id.modern_series_seek_speed_icon);
        seriesKeyOverlay = findViewById(R.id.modern_series_series_key_overlay);
        settingsHeader = findViewById(R.id.modern_series_settings_header);
        settingsMenu = findViewById(R.id.modern_series_settings_menu);
        sixthButtonIcon = (ImageView) findViewById(R.id.modern_series_sixth_button_icon);
        sixthButtonText = (TextView) findViewById(R.id.modern_series_sixth_button_text);
        spinnerView = findViewById(R.id.modern_series_spinner_view);
        taglineView = (TextView) findViewById(R.id.modern_series_tagline_view);
        thirdButton = findViewById(R.id.modern_series_third_button);
        thirdButtonIcon = (ImageView) findViewById(R.id.modern_series_third_button_icon);
        thirdButtonInfo = (TextView) findViewById(R.id.modern_series_third_button_info);
        thirdButtonSubtitle = (TextView) findViewById(R.id.modern_series_third_button_subtitle);
        thirdButtonTitle = (TextView) findViewById(R.id.modern_series_third_button_title);
        thirdTabButton = findViewById(R.id.modern_series_third_tab_button);
        // The seek bar and the VLC wrapper go by two names in the screen's tasks: one view, one player.
        timeBar = (DefaultTimeBar) seekBar;
        externalPlayer = videoPlayer;
        timeLeftView = (TextView) findViewById(R.id.modern_series_time_left_view);
        titleText = (TextView) findViewById(R.id.modern_series_title_text);
        toggleIcon = (ImageView) findViewById(R.id.modern_series_toggle_icon);
        toggleText = (TextView) findViewById(R.id.modern_series_toggle_text);
        topBar = findViewById(R.id.modern_series_top_bar);
        trackListView = (ListView) findViewById(R.id.modern_series_track_list_view);
        trailerButton = findViewById(R.id.modern_series_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.modern_series_trailer_icon);
        trailerLabel = (TextView) findViewById(R.id.modern_series_trailer_label);
        // The lists and maps are created here so that later clear(), addAll() and get() calls find
        // an object; loadEpisodes and playEpisode then empty and refill episodeTitles and
        // episodeNumbers in place.
        audioTracks = new ArrayList();
        backdrops = new ArrayList<>();
        castMembers = new ArrayList<>();
        // These formats use the device locale: day, short month and four-digit year here, the full
        // weekday name next, and further down the 24-hour hour and minute.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        directors = new ArrayList<>();
        episodeImageList = new ArrayList();
        episodeInfoMap = new HashMap();
        episodeItems = new ArrayList();
        episodeNameList = new ArrayList();
        episodeNumbers = new ArrayList();
        episodeTitles = new ArrayList<>();
        episodes = new Vector();
        firstRowItems = new ArrayList();
        fourthRowItems = new ArrayList();
        // Both handlers post to the main looper, so the runnables they carry may change views
        // directly.
        logoHandler = new Handler(Looper.getMainLooper());
        pendingNames = new ArrayList();
        progressHandler = new Handler(Looper.getMainLooper());
        requestParams = new HashMap();
        seasonItems = new ArrayList();
        seasonList = new ArrayList();
        secondRowItems = new ArrayList();
        seriesEntries = new ArrayList();
        seriesItems = new Vector();
        subtitleTracks = new ArrayList();
        thirdRowItems = new ArrayList();
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The static init receives the context before the formatter instance below is made.
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        // Opens a preferences file private to the app, under a fixed name.
        trackPlayer = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        trailers = new ArrayList<>();
        videoOptions = new Vector();
        visitedSeries = new ArrayList<>();
        vlcAudioTracks = new ArrayList();
        vlcSubtitleTracks = new ArrayList();
        vlcVideoOptions = new Vector();
        // Creates the progress store that playEpisode reads and onPause writes, both keyed by
        // currentEpisodeId.
        progressStore = new app.core.RecentDatabase(this, 1);
        // Sets up aliases: playerContainer is the player view, playerFrame the poster frame,
        // focusAnchor the play button and headerLayout the back-image overlay, so either name of
        // each pair works on the same view.
        playerContainer = playerView;
        playerFrame = posterFrame;
        focusAnchor = playButton;
        headerLayout = backImageOverlay;
        // Each button and list restyles itself on focus through the listener case made for it.
        firstButton.setOnFocusChangeListener(new SeriesFocusListener(this, 0));
        secondButton.setOnFocusChangeListener(new SeriesFocusListener(this, 1));
        thirdButton.setOnFocusChangeListener(new SeriesFocusListener(this, 2));
        fourthButton.setOnFocusChangeListener(new SeriesFocusListener(this, 3));
        fifthButton.setOnFocusChangeListener(new SeriesFocusListener(this, 4));
        toggleIcon.setOnFocusChangeListener(new SeriesFocusListener(this, 6));
        episodeList.setOnFocusChangeListener(new SeriesFocusListener(this, 7));
        searchField.setOnFocusChangeListener(new SeriesFocusListener(this, 8));
        // Scales the poster to 1.05 over 150 ms and back to 1, so a 400 px wide poster grows to
        // 420 px while focused. The null checks keep a layout without the poster image from
        // throwing.
        focusHandler = new FocusHandler() {
            @Override
            public void onFocusGained() {
                if (posterImage != null) posterImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
            }

            @Override
            public void onFocusLost() {
                if (posterImage != null) posterImage.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        };
        // Buttons: seasons, info, seek, favourite and next episode share one click listener,
        // told apart by the case number; the details button (Info) has its own.
        seasonButton.setOnClickListener(new ModernSeriesClickListener(this, 0));
        infoButton.setOnClickListener(new ModernSeriesClickListener(this, 1));
        forwardButton.setOnClickListener(new ModernSeriesClickListener(this, 3));
        favouriteButton.setOnClickListener(new ModernSeriesClickListener(this, 6));
        // Opens the keyboard dialog when the search field is clicked, instead of typing into the
        // field itself.
        searchField.setOnClickListener(v -> showSearchDialog());
        backwardButton.setOnClickListener(new ModernSeriesClickListener(this, 7));
        nextButton.setOnClickListener(new ModernSeriesClickListener(this, 9));
        detailsButton.setOnClickListener(new SeriesPlayClickListener(this)); // the seasons, or the series' detail screen when they have no command
        // Choosing a row of the seasons list is handled by item-click case 0.
        seasonsListView.setOnItemClickListener(new SeriesItemClickListener3(this, 0));
        // The portal's series categories and their series, in rows (found again by the tag "ModernSeriesSection").
        app.core.FragmentTx transaction = new app.core.FragmentTx(M());
        transaction.replace(R.id.modern_series_main_layout, new app.core.TvSeriesMainFragment(this, this, this), "ModernSeriesSection");
        transaction.commit(false);
    }

    /** A series of a row is selected (ChannelRegistry.currentFn): its name, year, genres and rating, plot and cast show (an empty name comes for a locked row). */
    @Override
    public void logEvent(String name, String category) {
        // A null current series or an empty name leaves the shown details as they were; a null
        // name would throw here instead, because isEmpty is called on it.
        if (name.isEmpty() || app.core.ChannelRegistry.currentFn == null) {
            return;
        }
        app.core.VideoItem series = app.core.ChannelRegistry.currentFn;
        currentCategory = category; // the selected series' row, which a favourite's toggle refreshes by
        titleText.setText(series.name);
        // Joins the three fields with three spaces: year Y, genres Drama and rating 7.5 read "Y
        // Drama   7.5", and an empty field still leaves its spaces.
        releaseDateView.setText(series.year + "   " + series.genres + "   " + series.rating);
        descriptionText.setText(series.description);
        // With no actors the line is cleared; otherwise it shows the localized cast label, a
        // colon, a space and the actors text.
        taglineView.setText(series.actors.isEmpty() ? "" : getString(R.string.cast) + ": " + series.actors);
    }

    @Override
    public void logMessage(int level, String category) {
    }

    @Override
    public void onIdle() {
    }

    /** A series is chosen (ChannelRegistry.currentFn, its row's category currentEn): its seasons are asked of the portal (SeriesLoadTask3 kind 0 keeps them in ChannelRegistry.tagList) and its Episodes button takes the focus. */
    @Override
    public void openDetails(int position, String category) {
        // Both fields take the same series object, and its name and logo are kept for the season
        // views, the history record and the progress key.
        currentChannel = app.core.ChannelRegistry.currentFn;
        selectedSeries = currentChannel;
        selectedEntry = app.core.ChannelRegistry.currentEn;
        orgName = currentChannel.name;
        logoUrl = currentChannel.logoUrl;
        // Clears the previous series' seasons before the task runs, so anything reading tagList in
        // the meantime does not take them for this series' seasons.
        app.core.ChannelRegistry.tagList.clear();
        new app.core.SeriesLoadTask3(this, selectedEntry, currentChannel, 0).execute(new Integer[0]);
        seasonButton.setVisibility(View.VISIBLE);
        // Loads the stored favourite ids of the current playlist and tests this series' itemId
        // against them.
        favouriteState = favouritesDb.loadVodIds(app.core.AppConfig.playlistKey).contains(currentChannel.itemId); // beside Episodes: whether it is stored already
        // Shows the opposite of the current state: remove when the series is stored, add when it
        // is not.
        favouriteLabel.setText(getString(favouriteState ? R.string.remove_fav : R.string.add_fav));
        favouriteButton.setVisibility(View.VISIBLE);
        detailsButton.setVisibility(View.VISIBLE);
        seasonButton.requestFocus();
    }

    /**
     * The search box (OK): the search keyboard opens at the bottom of the screen and types into
     * searchInput; its accept key searches the portal's series (ModernSeriesClickListener's search submit), its back key closes it.
     */
    public void showSearchDialog() {
        // Each call builds a fresh dialog and keyboard view and replaces whatever searchDialog
        // held.
        searchDialog = new Dialog(this);
        // Picks one of two keyboard layouts, for TV or for touch, according to AppConfig.isTv.
        View keyboard = getLayoutInflater().inflate(app.core.AppConfig.isTv ? R.layout.f2_modern_live_search_keyboard_tv : R.layout.f2_modern_live_search_keyboard, null);
        // requestWindowFeature has to come before setContentView; Android throws
        // AndroidRuntimeException if the feature is requested after content has been added.
        searchDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(keyboard);
        // The keyboard types into this screen's own searchInput, and the tag tells it which screen
        // it serves.
        new app.core.SearchKeyboard(this, keyboard, searchInput, searchDialog, "ModernSeriesSection").bindViews();
        keyboard.findViewById(R.id.accept_layout).setOnClickListener(new ModernSeriesClickListener(this, 10));
        // Sizes the dialog to 98% of the screen width and 41% of its height, truncated to int: on
        // a 1920 by 1080 display that is 1881 by 442 pixels. The size is set after setContentView
        // and before show.
        searchDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.98), (int) (getResources().getDisplayMetrics().heightPixels * 0.41));
        searchDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        searchDialog.show();
    }

    /** BACK closes the seasons dialog (opened by ModernSeriesClickListener 0, which hid the panels and dimmed the screen) and the Episodes button has the focus again; otherwise it leaves the screen. */
    @Override
    public void onBackPressed() {
        // Returning right after closing keeps super.onBackPressed from finishing the activity, so
        // one BACK only closes the dialog.
        if (seasonsDialog.getVisibility() == View.VISIBLE) {
            closeSeasonsDialog();
            seasonButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    /** The seasons dialog closes (BACK, or an episode chosen): the panels it hid show again. */
    public void closeSeasonsDialog() {
        // Reverses what opening the seasons dialog changed: the four panels become visible again
        // and the root background turns transparent. playEpisode calls this too, so choosing an
        // episode closes the dialog before its link is requested.
        seasonDialogVisible = false;
        seasonsDialog.setVisibility(View.GONE);
        controlsPanel.setVisibility(View.VISIBLE);
        infoPanel.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    // ---- bodies ----
    public void hideLoading() {
        // Every loading indicator of the screen goes away together.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // Each view is null-checked because the layout may lack it; the result is the same as
        // setLoadingState(false).
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        if (progressView != null) progressView.setVisibility(View.GONE);
        if (spinnerView != null) spinnerView.setVisibility(View.GONE);
    }

    /**
     * Logs the message under TAG and hides the loaders; String.valueOf writes the text null for a
     * null message instead of throwing.
     */
    public void showError(String arg0) {
        Log.e(TAG, String.valueOf(arg0));
        hideLoading();
    }

    /**
     * Only a true argument has an effect here: one fixed line is logged under TAG.
     */
    public void showError(boolean arg0) {
        // true shows the error view, false hides it.
        if (arg0) Log.e(TAG, "load failed");
    }

    public String decryptString(String arg0) {
        // The responses this screen asks for come as plain JSON text and are used as they are.
        return arg0;
    }

    /**
     * Shows on true, and hides on false, the same four loading views that hideLoading hides.
     */
    public void setLoadingState(boolean arg0) {
        int visibility = arg0 ? View.VISIBLE : View.GONE;
        if (loadingView != null) loadingView.setVisibility(visibility);
        if (loadingIndicator != null) loadingIndicator.setVisibility(visibility);
        if (progressView != null) progressView.setVisibility(visibility);
        if (spinnerView != null) spinnerView.setVisibility(visibility);
    }

    /**
     * mainLayout holds the rows fragment, so hiding the content hides the rows as well.
     */
    public void setContentVisible(boolean arg0) {
        int visibility = arg0 ? View.VISIBLE : View.GONE;
        if (contentLayout != null) contentLayout.setVisibility(visibility);
        if (contentView != null) contentView.setVisibility(visibility);
        if (mainLayout != null) mainLayout.setVisibility(visibility);
        if (detailsLayout != null) detailsLayout.setVisibility(visibility);
    }

    /**
     * Returns the result openDetails computed, without reading the database again.
     */
    public boolean isFavourite() {
        return favouriteState;
    }

    /**
     * Keeps the LibVLC instance; only onDestroy releases it, so the next play builds just a new
     * player.
     */
    public void stopCurrentStream() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isInFavorites() {
        return favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Replays streamUrl through playStreamUrl, which sets a new Media on every call.
     */
    public void startPlayback() {
        playStreamUrl();
    }

    public void reportFailure(String arg0) {
        Log.e(TAG, String.valueOf(arg0));
    }

    /**
     * Passes the text through decryptString, which returns it unchanged.
     */
    public String decodeResponse(String arg0) {
        return decryptString(arg0);
    }

    /**
     * Returns the support fragment manager, which onCreate uses to place the rows fragment.
     */
    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }

    /**
     * Missing keys, {"k":null} and {"k":""} all give false, {"k":"a"} gives true, and so does
     * {"k":5}, because getString turns the number into "5". Any exception gives false.
     */
    public static boolean hasValue(ModernSeriesSection section, JSONObject json, String key) {
        // A key counts only when it is present, not null and not empty.
        try {
            return json.has(key) && !json.isNull(key) && !json.getString(key).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public void reportError(String arg0) {
        Log.e(TAG, String.valueOf(arg0));
    }

    public void restartPlayback() {
        playStreamUrl();
    }

    /**
     * Keeps the two flags opposite to each other; updatePlayerLayout sets them back the other way.
     */
    public void hideControls() {
        if (controlsLayout != null) controlsLayout.setVisibility(View.GONE);
        controlsVisible = false;
        controlsHidden = true;
    }

    /**
     * Stores an MPEG link and plays it; HLS links below go through exactly the same steps, and
     * libVLC receives the URL either way.
     */
    public void playMpegStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playHlsStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    /**
     * Only records the speed in currentSeekSpeed.
     */
    public void setSeekSpeed(int arg0) {
        currentSeekSpeed = arg0;
    }

    /**
     * Runs the same steps as stopCurrentStream; applyLicenseState and onDestroy call this one.
     */
    public void release() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Plays streamUrl with the VLC player, made on first use.
    private void playStreamUrl() {
        if (streamUrl == null || streamUrl.isEmpty()) {
            return;
        }
        try {
            // Creates one LibVLC with default options (an empty option list) for the activity and
            // reuses it for every later player until onDestroy.
            if (vlcLibrary == null) {
                vlcLibrary = new LibVLC(this, new ArrayList<String>());
            }
            // Binds a new player to the player view, which has to be a SurfaceView or the cast
            // throws into the catch below; attachViews(null) attaches the view with no layout
            // listener.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(vlcLibrary);
                mediaPlayer.getVLCVout().setVideoView((android.view.SurfaceView) playerView);
                mediaPlayer.getVLCVout().attachViews(null);
            }
            // Creates a fresh Media on each play; the player receives it through setMedia before
            // this reference to it is released.
            Media media = new Media(vlcLibrary, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            media.release();
            // Sets a new event listener on each play, replacing the earlier one; through it the
            // player reports its events back to this activity.
            mediaPlayer.setEventListener(new MediaPlayerEventListener(this, this));
            mediaPlayer.play();
            // The visible flag, the controls and the focus move happen only after play() was
            // called; moving focus to the seek bar lets the remote's keys reach it.
            playerVisible = true;
            updatePlayerLayout();
            seekBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in playStreamUrl; onDestroy releases it after the player and sets it to null.
     */
    private LibVLC vlcLibrary;


    public static void animateDetailsIn(ModernSeriesSection section) {
    }

    public static void animateDetailsOut(ModernSeriesSection section) {
    }

    public void cancelControlsTimer() {
    }

    public void clearSeasonState() {
    }

    public Format createSource() {
        return null;
    }

    public void finishControlsTransition() {
    }

    public void focusSeasonsDialog() {
        // Moves focus into the seasons list so the remote starts navigating there.
        seasonsListView.requestFocus();
    }

    public void handleDetailsFailure() {
    }

    public void handleLoadFailure() {
    }

    public static void handlePendingKey(ModernSeriesSection section) {
    }

    public void handlePlaybackEnd() {
    }

    public boolean isPlayerActive() {
        return false;
    }

    public static void loadBackdrop(ModernSeriesSection section) {
    }

    /** Records season and episode as the last watched of the series (the series history the detail screens read). */
    public void loadEpisode(String seriesId, String season, String episode) {
        // Goes through recordWatched, which updates the series' history row if one exists and
        // inserts one otherwise.
        recordWatched(seriesId, season, episode);
    }

    /** Plays the given source, or the current stream when it has none. */
    public void playFrom(String source) {
        // A null or empty source keeps the previous streamUrl; if that is empty as well,
        // playStreamUrl returns and nothing plays.
        if (source != null && !source.isEmpty()) {
            streamUrl = source;
        }
        playStreamUrl();
    }

    /** Without a licence nothing keeps playing. */
    public void applyLicenseState(boolean licensed) {
        // A true argument does nothing: this method never starts playback again.
        if (!licensed) {
            release();
        }
    }

    /** Records season and episode as the last watched of the series. */
    public void updateEpisodeInfo(String name, String season, String episode) {
        // The name given here is the series name, which recordWatched uses as the key of the
        // series' history row.
        recordWatched(name, season, episode);
    }

    /** Loads the series of the category named name from the portal at url. */
    public static void loadCategory(ModernSeriesSection section, String url, String name) {
        searchSeries(section, url, name);
    }

    /** Shows the player controls once the player is up. */
    public void updatePlayerLayout() {
        // playStreamUrl calls this after play(); it sets the flags the opposite way from
        // hideControls.
        if (controlsLayout != null) controlsLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        controlsHidden = false;
    }

    /** True when the resume line offers to start from the beginning. */
    public boolean needsReload() {
        // Compares the label text with the localized start-from-beginning string, ignoring case; a
        // null label gives false.
        return resumeLabel != null && resumeLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.start_from_beginning));
    }

    /** The saved-progress key of the current episode, as the episode list keys it. */
    public String currentEpisodeId() {
        // A series named X and episode 3 give X, then the AppConfig.valueS text, then 3; onPause
        // writes progress under this key and playEpisode reads it back.
        return orgName + app.core.AppConfig.valueS + currentEpisodeNumber;
    }

    public static void loadEpisodes() {
    }

    /** The season at selectedSeason of the series' seasons (ChannelRegistry.tagList): its episodes (their numbers) in the episode list. */
    public static void loadEpisodes(ModernSeriesSection section) {
        // get() throws if selectedSeason lies past the seasons list, and the cast expects every
        // entry to be a SeriesItem.
        section.selectedItem = (SeriesItem) app.core.ChannelRegistry.tagList.get(section.selectedSeason);
        section.seasonNumber = section.selectedItem.name;
        // Clearing and refilling keeps the same list object, which is the one handed to the
        // adapter built below.
        section.episodeTitles.clear();
        section.episodeTitles.addAll(section.selectedItem.series);
        // Builds a new adapter for each season; the activity fills the callback parameters, and
        // the adapter is also given the series logo, the episode index, the season number, the
        // series name and the episode info map.
        section.episodeAdapter = new app.core.EpisodesAdapter2(section, section.episodeTitles, section, section.logoUrl, section, section.episodeIndex, section.seasonNumber, section.orgName, section, section, section.episodeInfoMap, section);
        section.episodeList.setAdapter(section.episodeAdapter);
    }

    public void loadSeasons() {
    }

    public static void loadSelectedSeries(ModernSeriesSection section) {
    }

    public static void loadSeriesItems(ModernSeriesSection section) {
    }

    /** The link task's answer: the playable link of the episode, or null when the portal gave none. */
    public static void loadSeriesResponse(ModernSeriesSection section, String link) {
        // Hides the loaders before the check, so they disappear whether a link came back or not.
        section.hideLoading();
        if (link == null || link.isEmpty()) {
            // An empty link is only logged through showError; nothing plays, and the episode
            // already recorded as watched stays recorded.
            section.showError("no link");
            return;
        }
        section.playFrom(link);
    }

    public void notifyDone() {
    }

    public void onAnimationEnded() {
    }

    public void onDetailLoadError() {
    }

    /** An episode of the episode list is chosen. */
    public void onIndexSelected(int arg0) {
        // The index is the position in the episode list, which follows episodeTitles' order.
        playEpisode(this, arg0);
    }

    /** The episode has played to its end: the next episode of the season plays (StalkerSeriesSectionRunnable 21). */
    public void onPlaybackEnded() {
        // Runs the runnable at once on the calling thread instead of posting it.
        new app.core.StalkerSeriesSectionRunnable(this, 21).run();
    }

    public void onPosterAction(String arg0) {
    }

    public void onSeekFinished() {
    }

    public void openInfoOverlay() {
    }

    public void openSettingsOverlay() {
    }

    /** The episode at episodeIndex of the season plays: the portal makes its link from the season's command and the episode's number (ActionTask 10), as the next episode does (StalkerSeriesSectionRunnable 21). */
    public static void playEpisode(ModernSeriesSection section, int episodeIndex) {
        // Sets static fields of StalkerTvSeriesDetailActivity to this episode index and season
        // number, so code reading those fields sees this choice.
        StalkerTvSeriesDetailActivity.episodeIndex = episodeIndex;
        StalkerTvSeriesDetailActivity.seasonNumber = section.seasonNumber;
        section.seriesId = section.selectedItem.cmd;
        section.episodeNumbers.clear();
        // Takes a snapshot of the season's episode numbers as they are now.
        section.episodeNumbers.addAll(section.episodeTitles);
        // With episodeTitles [1, 2, 3], index 2 gives episode 3; an index past the list throws
        // IndexOutOfBoundsException.
        section.currentEpisodeNumber = section.episodeTitles.get(episodeIndex);
        // parseLong throws NumberFormatException if the stored text is not a whole number, and
        // nothing in this method catches it.
        section.resumePosition = Long.parseLong(section.progressStore.getTimeOrZero(section.currentEpisodeId())); // where it was left, 0 if never watched
        // The history is written before the link is requested, so the episode counts as watched
        // even if the portal gives no link.
        section.updateEpisodeInfo(section.orgName, section.seasonNumber, section.currentEpisodeNumber);
        section.seasonTitleView.setText(section.seasonNumber);
        section.episodeTitleView.setText("Episode " + section.currentEpisodeNumber);
        // Closes the dialog before the link task starts; loadSeriesResponse plays whatever link
        // comes back.
        section.closeSeasonsDialog();
        // Runs the task with two strings, the season's cmd and the episode number.
        new app.core.ActionTask(10, section).execute(new String[]{section.seriesId, section.currentEpisodeNumber});
    }

    public void prepareControlsTransition() {
    }

    public void prepareDetails() {
    }

    public void prepareResumeViews() {
    }

    public void prepareSeasonViews() {
    }

    /** The series' seasons (ChannelRegistry.tagList) in the seasons list. */
    public void prepareSeasonsDialog() {
        // Shows tagList in its own order with adapter layout case 18, so row i of the seasons list
        // is index i of tagList, the same index selectedSeason uses.
        seasonsListView.setAdapter(new app.core.ItemListAdapter(this, app.core.ChannelRegistry.tagList, 18, 0));
    }

    public static void refreshAudioTracks(ModernSeriesSection section) {
    }

    public void refreshContent() {
    }

    public void refreshEpisode() {
    }

    public void refreshLayout() {
    }

    public static void refreshPlaybackInfo(ModernSeriesSection section) {
    }

    public static void refreshSubtitleTracks(ModernSeriesSection section) {
    }

    public static void refreshVideoOptions(ModernSeriesSection section) {
    }

    public static void reloadSection() {
    }

    public static void reloadSection(ModernSeriesSection section) {
    }

    public static void repeatBackward(ModernSeriesSection section) {
    }

    public static void repeatForward(ModernSeriesSection section) {
    }

    public void resetEpisodeViews() {
    }

    public static void retryLoad(ModernSeriesSection section) {
    }

    public void scheduleControlsHide() {
    }

    public void scrollToTop() {
    }

    public static void searchSeries(ModernSeriesSection section, String arg1, String arg2) {
    }

    public static void seriesGotFocus(ModernSeriesSection section, int arg1) {
    }

    public boolean shouldShowDetails() {
        return false;
    }

    public static void showDetails() {
    }

    /** Info's seasons, once the details have faded (AnimationEndListener2): they open as Episodes opens them. */
    public static void showDetails(ModernSeriesSection section) {
        // performClick runs seasonButton's own click listener, so this takes the same path as
        // pressing the button.
        section.seasonButton.performClick();
    }

    public static void showDetails(String arg0) {
    }

    public void showEpisodeDetails() {
    }

    public static void showSeriesDetails(ModernSeriesSection section) {
    }

    @Override
    protected void onDestroy() {
        stopped = true; // the progress updater ends with the screen
        release(); // and the episode stops with it
        // Releases the library after the player that was built from it, and sets it to null so a
        // later play would create a new one.
        if (vlcLibrary != null) { vlcLibrary.release(); vlcLibrary = null; }
        super.onDestroy();
    }

    /** Leaving the screen keeps how far the playing episode got, under the key the episode list reads its progress by (currentEpisodeId). */
    @Override
    public void onPause() {
        // Saving needs an existing player with a positive length; a zero or negative length writes
        // nothing. The saved position and duration come from videoPlayer and are stored as text.
        if (mediaPlayer != null && mediaPlayer.getLength() > 0) {
            progressStore.saveTime(currentEpisodeId(), String.valueOf(videoPlayer.getCurrentPosition()), String.valueOf(videoPlayer.getDuration()));
        }
        // The progress is written before super.onPause runs.
        super.onPause();
    }

    /** The player plays: a chosen episode goes on from where it was left, and the seek bar and times follow it every 700 ms (StalkerSeriesSectionRunnable 24). */
    public void startProgressUpdates() {
        if (resumePosition > 0L) {
            // A stored 90000 seeks the player there, and then resumePosition goes back to 0.
            externalPlayer.seekTo((int) resumePosition);
            resumePosition = 0L; // once: a pause and play later goes on from the player's own place
        }
        progressUpdatesEnabled = true;
        // Clearing earlier posts first leaves one updater chain, so starting again does not stack
        // up updaters that all move the seek bar.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.post(new app.core.StalkerSeriesSectionRunnable(this, 24));
    }

    public void startSelectedStream() {
    }

    public void stopSeekRepeat() {
    }

    /** The seasons are up: the episodes of the season at seasonPosition show beside them. */
    public static void updateSectionState(ModernSeriesSection section) {
        // seasonPosition has to be a valid index of tagList, which the season task fills.
        section.selectedSeason = section.seasonPosition;
        loadEpisodes(section);
    }


    // Last watched season and episode of each series.
    public app.core.GroupTask watchHistory;

    /**
     * Creates the history helper on first use, then updates the series' row if hasSeries finds one
     * and inserts a row otherwise. A first call for series S with season 1, episode 2 inserts a
     * row; a later call with season 1, episode 3 updates it. Any exception is printed and that
     * record is skipped.
     */
    public void recordWatched(String seriesId, String season, String episode) {
        try {
            if (watchHistory == null) {
                watchHistory = new app.core.GroupTask(this, 6);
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


    /** The episode list asks for the details of the episode under focus. */
    public void onDetailsReady() {
        showEpisodeDetails();
    }


    public static void applyTaskState(ModernSeriesSection section) {
    }
}
