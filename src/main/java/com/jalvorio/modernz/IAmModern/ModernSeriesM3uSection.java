/*
 * Runs a Leanback series screen over a rows fragment: choosing a series shows its details,
 * loadSeries asks the panel for its seasons, selectSeason lists one season's episodes, and select
 * plays one episode through a single LibVLC instance. Data moves from ContentStore.currentSeries
 * into currentSeries, from ContentStore.handlersById into episodeItems, and from episodeItems into
 * the episodes snapshot that playback indexes. The episode index and season number are shared
 * through StalkerTvSeriesDetailActivity's static fields, and onPlaybackReady reads them back, so
 * select must run before the player reports it is ready. Progress is saved under a key of orgName,
 * series id and episode id before an episode changes and when the screen pauses, and the last
 * watched season and episode of each series go to watchHistory.
 */
package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;
import androidx.leanback.widget.VerticalGridView;
import app.core.OptionsAdapter;
import app.core.VodItem;
import app.core.CastMember;
import app.core.VideoItem2;
import app.core.Callback;
import app.core.Dismissable;
import app.core.FocusColorListener8;
import app.core.FragmentManagerImpl;
import app.core.IndexListener;
import app.core.ItemListAdapter;
import app.core.ModernSeriesPlayerListener;
import app.core.RecyclerAdapter2;
import app.core.RefreshListener;
import app.core.Releasable;
import app.core.ResultCallback;
import app.core.ScreenPlayer;
import app.core.SeriesItem2;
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
 * The activity implements the screen's callback interfaces itself, so the rows fragment, request
 * handlers, click listeners and tasks are all handed this object and call back into its public
 * fields and methods.
 */
public class ModernSeriesM3uSection extends LeanbackActivity implements Callback, Dismissable, IndexListener, RefreshListener, ResultCallback, app.core.EventSink, app.core.AdsManager, app.core.Navigator {

    public View E0;
    public View J1;
    public View Q;
    public View R0;
    public View T2;
    public boolean U1;
    public ListView U4;
    public View V;
    public View V3;
    public View W;
    public int W2;
    public View X;
    public View Y2;
    public ArrayList Z4;
    public View actionLayout;
    public View actionsContainer;
    public boolean active;
    public Dialog activeDialog;
    public ItemListAdapter altAudioTrackAdapter;
    public ArrayList altAudioTracks;
    public MediaPlayer altPlayer;
    public ItemListAdapter altServerSubtitleAdapter;
    public ArrayList altServerSubtitles;
    public ItemListAdapter altSubtitleTrackAdapter;
    public ArrayList altSubtitleTracks;
    public boolean animating;
    public boolean animationFinished;
    public View aspectRatioButton;
    public ImageView aspectRatioIcon;
    public TextView aspectRatioText;
    public ListAdapter audioTrackAdapter;
    public ImageView audioTrackIcon;
    public View audioTrackLayout;
    public TextView audioTrackText;
    public ArrayList audioTracks;
    public boolean autoPlayPaused;
    public boolean autoPlayPending;
    public static View b0;
    public TextView b3;
    public View backButton;
    public ImageView backIcon;
    public View backImageOverlay;
    public View backdrop;
    public ImageView backdropImage;
    public String backdropPath;
    public String backdropUrl;
    public ImageView backdropView;
    public ArrayList backdrops;
    public ImageView backgroundImage;
    public View backgroundView;
    public View bottomBar;
    public View bufferingView;
    public View buttonsLayout;
    public boolean c5;
    public ArrayList<CastMember> castMembers;
    public ImageView castPlaceholder;
    /**
     * Category of the row the current series came from; logEvent and openDetails set it, and
     * onActivityResult passes it on when details open from search results.
     */
    public String categoryName;
    public OptionsAdapter channelAdapter;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public boolean closingInfo;
    public ViewGroup contentLayout;
    public View contentView;
    public boolean controlsEnabled;
    public boolean controlsHidden;
    public View controlsLayout;
    public View controlsPanel;
    public boolean controlsReady;
    public View controlsRow;
    public boolean controlsVisible;
    public TextView countText;
    public TextView countText2;
    public String coverUrl;
    /**
     * Id of the episode chosen or playing; it is the last part of the saved-progress key, and
     * saveProgress does nothing while it is null.
     */
    public String currentEpisode;
    public String currentEpisodeNum;
    public String currentEpisodeNumber;
    public String currentEpisodeTitle;
    public VodItem currentItem;
    public static String currentName;
    /**
     * Copied from ContentStore.currentSeries each time a series is chosen; loadSeries, select,
     * isFavorite and isResumeMode all read its seriesId and need it non-null.
     */
    public SeriesItem2 currentSeries;
    public float currentSpeed;
    public TextView currentTimeView;
    public TextView d3;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocusView;
    public TextView descriptionText;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public boolean destroyed;
    public boolean detailOpen;
    public String detailTitle;
    public View detailsFocusView;
    public ViewGroup detailsLayout;
    public boolean detailsLoading;
    public View detailsOverlay;
    public View detailsPanel;
    public ArrayList<CastMember> directors;
    public String durationLabel;
    public View e2;
    public TextView heartLabel;
    public RecyclerAdapter2 episodeAdapter;
    public View episodeGrid;
    public int episodeIndex;
    /**
     * Episode id to EpisodeInfo; selectSeason adds an entry only when none exists, so info already
     * held for an episode survives season switches.
     */
    public HashMap episodeInfoMap;
    /**
     * The listed season's episodes; selectSeason rebuilds it, prepareSeasonDialog empties it, and
     * the episode adapter is built over this same list.
     */
    public ArrayList episodeItems;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public TextView episodeNameText;
    public TextView episodeNoText;
    public boolean episodeSelected;
    /**
     * Snapshot of episodeItems taken when an episode is chosen, so onPlaybackReady can still index
     * the playing season after another season is listed.
     */
    public Vector episodes;
    public ImageView episodesIcon;
    public boolean episodesLoaded;
    public View episodesRow;
    public TextView episodesText;
    public boolean episodesVisible;
    public View errorView;
    public boolean exitRequested;
    public View f2;
    public TextView f3;
    public int f5;
    public boolean fadeOutStarted;
    public View fadeView;
    // The switch from the poster to the player: the details that go, the view that fades, whether
    // a selection is still active, the control that takes focus, and the saved progress store.
    public View detailsView;
    public View fadingView;
    public boolean isSelectionActive;
    public View listView;
    public app.core.RecentDatabase progressTracker;
    public VideoPlayer fallbackPlayer;
    public Runnable fastForwardRunnable;
    public boolean fastForwarding;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public boolean favoriteState;
    public TextView favoriteText;
    /**
     * Holds an ApiClient, typed as Object here, which isFavorite casts back to read the series
     * favourites.
     */
    public Object favoritesManager;
    public ImageView favouriteIcon;
    public View favouriteRow;
    public TextView favouriteText;
    public View firstButton;
    public ArrayList firstItems;
    public boolean firstSeasonLoad;
    public boolean focusActive;
    public FocusHelper focusHelper;
    public boolean focusInitialized;
    public boolean focusLastEpisode;
    public boolean focusTimeBar;
    public View footerPanel;
    public View forwardButton;
    public boolean forwardResetPending;
    public int forwardSeconds;
    public boolean forwarding;
    public ArrayList fourthItems;
    public View g2;
    public TextView g3;
    public ImageView genrePlaceholder;
    public View h2;
    public TextView h3;
    public boolean h5;
    public Handler handler;
    public View headerPanel;
    public Runnable hideControlsRunnable;
    public TextView hintText;
    public View i2;
    public TextView i3;
    public boolean i5;
    public ImageView iconView;
    public View imageView;
    public boolean inFavorites;
    public View infoBar;
    public View infoLayout;
    public View infoOverlay;
    public boolean infoOverlayDone;
    public Runnable infoOverlayRunnable;
    public long infoOverlayShownAt;
    public View infoPanel;
    public boolean infoShown;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isControlsEnabled;
    public boolean isScrolledDown;
    public boolean isSeasonListOpen;
    public boolean isStopped;
    public View j2;
    public TextView j3;
    public View k2;
    public ImageView heartIcon;
    public ImageView l3;
    public String languageCode;
    public int lastFocusedButton;
    public long lastInteractionAt;
    public long lastKeyAt;
    public long lastPosition;
    public long lastSelectionTime;
    public View leftFocusView;
    public boolean listFocused;
    public View listLayout;
    public android.view.ViewGroup listPanel;
    public boolean loading;
    public boolean loadingDone;
    public View loadingOverlay;
    public Runnable loadingRunnable;
    public boolean loadingSeasons;
    public long loadingShownAt;
    public View loadingView;
    public String logoUrl;
    public View logoView;
    public boolean m2;
    public ImageView m3;
    public String macAddress;
    public ViewGroup mainLayout;
    public boolean mainMenuVisible;
    /**
     * The VLC player; it is null until the first play and again after stopPlayback,
     * onAnimationComplete or a pause, and playStreamUrl reuses it while it exists.
     */
    public MediaPlayer mediaPlayer;
    public View moreRow;
    public boolean n2;
    public ImageView n3;
    public String networkCheckDomain;
    public int networkCheckTime;
    public String networkLogoUrl1;
    public String networkLogoUrl2;
    public String networkLogoUrl3;
    public ImageView networkLogoView1;
    public ImageView networkLogoView2;
    public ImageView networkLogoView3;
    public View nextButton;
    public boolean nextEnabled;
    public View nextEpisodeButton;
    public boolean nextEpisodeRequested;
    public ImageView nextIcon;
    public float normalSpeed;
    public ImageView o3;
    /**
     * Every series id opened through openDetails, in order, repeats included.
     */
    public ArrayList openedSeriesIds;
    public View optionLayout1;
    public View optionsLayout;
    /**
     * First part of the saved-progress key that getCurrentPosition builds.
     */
    public String orgName;
    public Dialog overlayController;
    public View overlayView;
    public String overview;
    public ArrayList p0;
    public ImageView p3;
    public ImageView playIcon;
    public View playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public VideoPlayer playbackMedia = new VideoPlayer(this, 8); // the VLC player's length, for the seek bar
    public View playbackModeIcon;
    public String playbackUrl;
    public VideoPlayer player = playbackMedia; // the same VLC wrapper, under the name the screen's tasks read
    public View playerContainer;
    public app.core.ScreenPlayer playerController;
    /**
     * Must be a SurfaceView: playStreamUrl casts it to one to give VLC its video output, and any
     * other view type makes that play fail into the error toast.
     */
    public View playerView;
    public ImageView plotPlaceholder;
    public View popup;
    public boolean popupDone;
    public Runnable popupRunnable;
    public long popupShownAt;
    public int position;
    public String positionLabel;
    public TextView positionText;
    public boolean posterArmed;
    public ImageView posterImage;
    public View posterLayout;
    public String posterUrl;
    public ImageView posterView;
    public View previousButton;
    public Runnable primaryPollRunnable;
    public boolean primaryPolling;
    public GifImageView progressBar;
    /**
     * Main-looper handler used for the position loop, kept apart from handler so onPlaybackReady
     * can clear everything on it without touching other posted work.
     */
    public Handler progressHandler;
    public int progressPercent;
    public boolean progressUpdating;
    public View progressView;
    public ArrayList q0;
    public ImageView q3;
    public ImageView qualityBadge;
    public View qualityDivider;
    public String qualityLabel;
    public ImageView qualityPreview;
    public ArrayList r0;
    public Releasable releasable;
    public String releaseDate;
    public TextView releaseYearText;
    public String remainingLabel;
    public TextView remainingText;
    public TextView remainingTimeText;
    public TextView remainingTimeView;
    public boolean remoteFlag;
    public ArrayList requestHistory;
    /**
     * Form fields of the get_series_info request; each loadSeries call clears and refills it.
     */
    public HashMap requestParams;
    public boolean resetPending;
    public boolean resetReady;
    public TextView resolutionText;
    public TextView resumeEpisodeText;
    public ImageView resumeIcon;
    /**
     * Saved position of the chosen episode, which select reads from progressTracker;
     * onPlaybackReady seeks to it once and then sets it back to 0.
     */
    public long resumePosition;
    public int resumePositionMs;
    public ProgressBar resumeProgress;
    public View resumeRow;
    public TextView resumeText;
    public View retryButton;
    public int retryCount;
    public View retryView;
    public View rewindButton;
    public boolean rewindResetPending;
    public Runnable rewindRunnable;
    public int rewindSeconds;
    public boolean rewinding;
    public ViewGroup rootLayout;
    public View rowOverlay;
    public boolean rowOverlayDone;
    public Runnable rowOverlayRunnable;
    public long rowOverlayShownAt;
    /**
     * Set once play() has been called on a stream, before VLC reports anything about it.
     */
    public boolean running;
    public ArrayList s0;
    public TextView s3;
    public ImageView sampleSeasonImage;
    public TextView searchBox;
    public Dialog searchDialog;
    public EditText searchInput;
    public String searchQuery;
    public View seasonButton;
    public boolean seasonChosen;
    public View seasonDialogLayout;
    public boolean seasonDialogOpen;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public View seasonListLayout;
    public ListView seasonListView;
    public TextView seasonNoText;
    /**
     * Text of the listed season's number; selectSeason parses it as the integer key into
     * ContentStore.handlersById, and select copies it into the shared static season.
     */
    public String seasonNumber;
    public GifImageView seasonProgressBar;
    /**
     * One M3uItem per season of the current series; loadSeries empties it, and selectSeason,
     * resumeEpisode and showSeasonDialog read it.
     */
    public ArrayList seasons;
    public ArrayList seasonsList;
    public ListView seasonsListView;
    public boolean seasonsMode;
    public boolean seasonsVisible;
    public View secondButton;
    public ArrayList secondItems;
    public Runnable secondaryPollRunnable;
    public boolean secondaryPolling;
    public DefaultTimeBar seekBar;
    public int seekBasePosition;
    public boolean seekDone;
    public boolean seekEnabled;
    public boolean seekModeActive;
    public View seekOverlay;
    public long seekPressedAt;
    public Runnable seekRunnable;
    public int selectedAudioIndex;
    public int selectedPosition;
    /**
     * Index into seasons of the listed season, also mirrored into AppConfig.selectedSeasonIndex;
     * openSeriesDetails lists this season again.
     */
    public int selectedSeasonIndex;
    public app.core.MediaItem selectedSeries;
    public int selectedServerSubtitleIndex;
    public int selectedSubtitleIndex;
    public int selectedTrackList;
    public boolean selectionEnabled;
    public boolean selectionHandled;
    public Runnable selectionRunnable;
    public String seriesCover;
    public String seriesDescription;
    public String seriesId;
    public String seriesName;
    public String seriesTitle;
    public String seriesUrl;
    public ItemListAdapter serverSubtitleAdapter;
    public ArrayList serverSubtitles;
    public View settingsMenuView;
    public View settingsTitleView;
    public boolean showingIntro;
    public boolean showingList;
    public View shuffleButton;
    public ImageView shuffleIcon;
    public boolean skipBackground;
    public float speedLevel1;
    public float speedLevel2;
    public float speedLevel3;
    public float speedLevel4;
    public float speedLevel5;
    public ImageView startIcon;
    public View startRow;
    public TextView startText;
    public static String streamType;
    /**
     * The URL the VLC player is given; every play entry point writes it before playStreamUrl runs,
     * and playStreamUrl does nothing when it is null or empty.
     */
    public String streamUrl;
    public ImageView subtitleIcon;
    public TextView subtitleLabel;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public View switchOverlay;
    public boolean switchOverlayDone;
    public Runnable switchOverlayRunnable;
    public long switchOverlayShownAt;
    public boolean switchPending;
    public String tagline;
    public TextView taglineText;
    public EditText textInput;
    public View thirdButton;
    public ArrayList thirdItems;
    public int thresholdDown;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeText;
    public int timeoutSeconds;
    public String title;
    public ImageView titlePlaceholder;
    public TextView titleText;
    public TextView titleView;
    public String tmdbId;
    public View topBar;
    public View topView;
    public ListView trackListView;
    public ImageView trailerIcon;
    public View trailerRow;
    public TextView trailerText;
    public ArrayList<VideoItem2> trailers;
    public boolean useSmallBadge;
    public View v3;
    public VideoPlayer videoPlayer;
    public VideoPlayer videoView;
    public boolean x0;
    public View x2;
    public ImageView yearPlaceholder;

    // What the focused poster area does while it holds focus: it grows a little and shrinks back.
    public interface FocusHelper {
        void activate();
        void deactivate();
    }

    public static final String TAG = "ModernSeriesM3uSection";

    /**
     * setContentView must run before any findViewById below, and the views must be bound before
     * the listeners and aliases further down refer to them, or those calls would meet null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_series_m3u_section);
        // Keeps the on-screen keyboard closed when the screen opens; search text is typed through
        // the dialog keyboard that showSearchDialog builds.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        E0 = findViewById(R.id.modern_series_m3u_e0);
        J1 = findViewById(R.id.modern_series_m3u_j1);
        Q = findViewById(R.id.modern_series_m3u_q);
        R0 = findViewById(R.id.modern_series_m3u_r0);
        T2 = findViewById(R.id.modern_series_m3u_t2);
        U4 = (ListView) findViewById(R.id.modern_series_m3u_u4);
        V = findViewById(R.id.modern_series_m3u_v);
        V3 = findViewById(R.id.modern_series_m3u_v3);
        W = findViewById(R.id.modern_series_m3u_w);
        X = findViewById(R.id.modern_series_m3u_x);
        Y2 = findViewById(R.id.modern_series_m3u_y2);
        actionLayout = findViewById(R.id.modern_series_m3u_action_layout);
        actionsContainer = findViewById(R.id.modern_series_m3u_actions_container);
        aspectRatioButton = findViewById(R.id.modern_series_m3u_aspect_ratio_button);
        aspectRatioIcon = (ImageView) findViewById(R.id.modern_series_m3u_aspect_ratio_icon);
        aspectRatioText = (TextView) findViewById(R.id.modern_series_m3u_aspect_ratio_text);
        audioTrackIcon = (ImageView) findViewById(R.id.modern_series_m3u_audio_track_icon);
        audioTrackLayout = findViewById(R.id.modern_series_m3u_audio_track_layout);
        audioTrackText = (TextView) findViewById(R.id.modern_series_m3u_audio_track_text);
        b3 = (TextView) findViewById(R.id.modern_series_m3u_b3);
        backButton = findViewById(R.id.modern_series_m3u_back_button);
        backIcon = (ImageView) findViewById(R.id.modern_series_m3u_back_icon);
        backImageOverlay = findViewById(R.id.modern_series_m3u_back_image_overlay);
        backdrop = findViewById(R.id.modern_series_m3u_backdrop);
        backdropImage = (ImageView) findViewById(R.id.modern_series_m3u_backdrop_image);
        backdropView = (ImageView) findViewById(R.id.modern_series_m3u_backdrop_view);
        backgroundImage = (ImageView) findViewById(R.id.modern_series_m3u_background_image);
        backgroundView = findViewById(R.id.modern_series_m3u_background_view);
        bottomBar = findViewById(R.id.modern_series_m3u_bottom_bar);
        bufferingView = findViewById(R.id.modern_series_m3u_buffering_view);
        buttonsLayout = findViewById(R.id.modern_series_m3u_buttons_layout);
        castPlaceholder = (ImageView) findViewById(R.id.modern_series_m3u_cast_placeholder);
        channelsListView = (VerticalGridView) findViewById(R.id.channels_list_view);
        contentLayout = (ViewGroup) findViewById(R.id.modern_series_m3u_content_layout);
        contentView = findViewById(R.id.modern_series_m3u_content_view);
        controlsLayout = findViewById(R.id.modern_series_m3u_controls_layout);
        controlsPanel = findViewById(R.id.modern_series_m3u_controls_panel);
        controlsRow = findViewById(R.id.modern_series_m3u_controls_row);
        countText = (TextView) findViewById(R.id.modern_series_m3u_count_text);
        countText2 = (TextView) findViewById(R.id.modern_series_m3u_count_text2);
        currentTimeView = (TextView) findViewById(R.id.modern_series_m3u_current_time_view);
        d3 = (TextView) findViewById(R.id.modern_series_m3u_d3);
        dateText = (TextView) findViewById(R.id.modern_series_m3u_date_text);
        dayText = (TextView) findViewById(R.id.modern_series_m3u_day_text);
        defaultFocusView = findViewById(R.id.modern_series_m3u_default_focus_view);
        descriptionText = (TextView) findViewById(R.id.modern_series_m3u_description_text);
        descriptionTopText = (TextView) findViewById(R.id.modern_series_m3u_description_top_text);
        detailsFocusView = findViewById(R.id.modern_series_m3u_details_focus_view);
        detailsLayout = (ViewGroup) findViewById(R.id.modern_series_m3u_details_layout);
        detailsOverlay = findViewById(R.id.modern_series_m3u_details_overlay);
        detailsPanel = findViewById(R.id.modern_series_m3u_details_panel);
        e2 = findViewById(R.id.modern_series_m3u_e2);
        heartLabel = (TextView) findViewById(R.id.modern_series_m3u_e3);
        episodeGrid = findViewById(R.id.modern_series_m3u_episode_grid);
        episodeLabel = (TextView) findViewById(R.id.modern_series_m3u_episode_label);
        episodeLayout = findViewById(R.id.modern_series_m3u_episode_layout);
        episodeList = (VerticalGridView) findViewById(R.id.modern_series_m3u_episode_list);
        episodeNameText = (TextView) findViewById(R.id.modern_series_m3u_episode_name_text);
        episodeNoText = (TextView) findViewById(R.id.modern_series_m3u_episode_no_text);
        episodesIcon = (ImageView) findViewById(R.id.modern_series_m3u_episodes_icon);
        episodesRow = findViewById(R.id.modern_series_m3u_episodes_row);
        episodesText = (TextView) findViewById(R.id.modern_series_m3u_episodes_text);
        errorView = findViewById(R.id.modern_series_m3u_error_view);
        f2 = findViewById(R.id.modern_series_m3u_f2);
        f3 = (TextView) findViewById(R.id.modern_series_m3u_f3);
        fadeView = findViewById(R.id.modern_series_m3u_fade_view);
        favoriteIcon = (ImageView) findViewById(R.id.modern_series_m3u_favorite_icon);
        favoriteLabel = (TextView) findViewById(R.id.modern_series_m3u_favorite_label);
        favoriteText = (TextView) findViewById(R.id.modern_series_m3u_favorite_text);
        favouriteIcon = (ImageView) findViewById(R.id.modern_series_m3u_favourite_icon);
        favouriteRow = findViewById(R.id.modern_series_m3u_favourite_row);
        favouriteText = (TextView) findViewById(R.id.modern_series_m3u_favourite_text);
        firstButton = findViewById(R.id.modern_series_m3u_first_button);
        footerPanel = findViewById(R.id.modern_series_m3u_footer_panel);
        forwardButton = findViewById(R.id.modern_series_m3u_forward_button);
        g2 = findViewById(R.id.modern_series_m3u_g2);
        g3 = (TextView) findViewById(R.id.modern_series_m3u_g3);
        genrePlaceholder = (ImageView) findViewById(R.id.modern_series_m3u_genre_placeholder);
        h2 = findViewById(R.id.modern_series_m3u_h2);
        h3 = (TextView) findViewById(R.id.modern_series_m3u_h3);
        headerPanel = findViewById(R.id.modern_series_m3u_header_panel);
        hintText = (TextView) findViewById(R.id.modern_series_m3u_hint_text);
        i2 = findViewById(R.id.modern_series_m3u_i2);
        i3 = (TextView) findViewById(R.id.modern_series_m3u_i3);
        iconView = (ImageView) findViewById(R.id.modern_series_m3u_icon_view);
        imageView = findViewById(R.id.modern_series_m3u_image_view);
        infoBar = findViewById(R.id.modern_series_m3u_info_bar);
        infoLayout = findViewById(R.id.modern_series_m3u_info_layout);
        infoOverlay = findViewById(R.id.modern_series_m3u_info_overlay);
        infoPanel = findViewById(R.id.modern_series_m3u_info_panel);
        j2 = findViewById(R.id.modern_series_m3u_j2);
        j3 = (TextView) findViewById(R.id.modern_series_m3u_j3);
        k2 = findViewById(R.id.modern_series_m3u_k2);
        heartIcon = (ImageView) findViewById(R.id.modern_series_m3u_k3);
        l3 = (ImageView) findViewById(R.id.modern_series_m3u_l3);
        leftFocusView = findViewById(R.id.modern_series_m3u_left_focus_view);
        listLayout = findViewById(R.id.modern_series_m3u_list_layout);
        listPanel = (android.view.ViewGroup) findViewById(R.id.modern_series_m3u_list_panel);
        loadingOverlay = findViewById(R.id.modern_series_m3u_loading_overlay);
        loadingView = findViewById(R.id.modern_series_m3u_loading_view);
        logoView = findViewById(R.id.modern_series_m3u_logo_view);
        m3 = (ImageView) findViewById(R.id.modern_series_m3u_m3);
        mainLayout = (ViewGroup) findViewById(R.id.modern_series_m3u_main_layout);
        moreRow = findViewById(R.id.modern_series_m3u_more_row);
        n3 = (ImageView) findViewById(R.id.modern_series_m3u_n3);
        networkLogoView1 = (ImageView) findViewById(R.id.modern_series_m3u_network_logo_view1);
        networkLogoView2 = (ImageView) findViewById(R.id.modern_series_m3u_network_logo_view2);
        networkLogoView3 = (ImageView) findViewById(R.id.modern_series_m3u_network_logo_view3);
        nextButton = findViewById(R.id.modern_series_m3u_next_button);
        nextEpisodeButton = findViewById(R.id.modern_series_m3u_next_episode_button);
        nextIcon = (ImageView) findViewById(R.id.modern_series_m3u_next_icon);
        o3 = (ImageView) findViewById(R.id.modern_series_m3u_o3);
        optionLayout1 = findViewById(R.id.modern_series_m3u_option_layout1);
        optionsLayout = findViewById(R.id.modern_series_m3u_options_layout);
        overlayView = findViewById(R.id.modern_series_m3u_overlay_view);
        p3 = (ImageView) findViewById(R.id.modern_series_m3u_p3);
        playIcon = (ImageView) findViewById(R.id.modern_series_m3u_play_icon);
        playPauseButton = findViewById(R.id.modern_series_m3u_play_pause_button);
        playText = (TextView) findViewById(R.id.modern_series_m3u_play_text);
        playbackModeIcon = findViewById(R.id.modern_series_m3u_playback_mode_icon);
        playerContainer = findViewById(R.id.modern_series_m3u_player_container);
        playerView = findViewById(R.id.modern_series_m3u_player_view);
        plotPlaceholder = (ImageView) findViewById(R.id.modern_series_m3u_plot_placeholder);
        popup = findViewById(R.id.modern_series_m3u_popup);
        positionText = (TextView) findViewById(R.id.modern_series_m3u_position_text);
        posterImage = (ImageView) findViewById(R.id.modern_series_m3u_poster_image);
        posterLayout = findViewById(R.id.modern_series_m3u_poster_layout);
        posterView = (ImageView) findViewById(R.id.modern_series_m3u_poster_view);
        previousButton = findViewById(R.id.modern_series_m3u_previous_button);
        progressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        progressView = findViewById(R.id.modern_series_m3u_progress_view);
        q3 = (ImageView) findViewById(R.id.modern_series_m3u_q3);
        qualityBadge = (ImageView) findViewById(R.id.modern_series_m3u_quality_badge);
        qualityDivider = findViewById(R.id.modern_series_m3u_quality_divider);
        qualityPreview = (ImageView) findViewById(R.id.modern_series_m3u_quality_preview);
        releaseYearText = (TextView) findViewById(R.id.modern_series_m3u_release_year_text);
        remainingText = (TextView) findViewById(R.id.modern_series_m3u_remaining_text);
        remainingTimeText = (TextView) findViewById(R.id.modern_series_m3u_remaining_time_text);
        remainingTimeView = (TextView) findViewById(R.id.modern_series_m3u_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.modern_series_m3u_resolution_text);
        resumeEpisodeText = (TextView) findViewById(R.id.modern_series_m3u_resume_episode_text);
        resumeIcon = (ImageView) findViewById(R.id.modern_series_m3u_resume_icon);
        resumeProgress = (ProgressBar) findViewById(R.id.modern_series_m3u_resume_progress);
        resumeRow = findViewById(R.id.modern_series_m3u_resume_row);
        resumeText = (TextView) findViewById(R.id.modern_series_m3u_resume_text);
        retryButton = findViewById(R.id.modern_series_m3u_retry_button);
        retryView = findViewById(R.id.modern_series_m3u_retry_view);
        rewindButton = findViewById(R.id.modern_series_m3u_rewind_button);
        rootLayout = (ViewGroup) findViewById(R.id.modern_series_m3u_root_layout);
        rowOverlay = findViewById(R.id.modern_series_m3u_row_overlay);
        s3 = (TextView) findViewById(R.id.modern_series_m3u_s3);
        sampleSeasonImage = (ImageView) findViewById(R.id.sample_season_img);
        searchBox = (TextView) findViewById(R.id.modern_series_m3u_search_box);
        searchInput = (EditText) findViewById(R.id.modern_series_m3u_search_input);
        seasonButton = findViewById(R.id.modern_series_m3u_season_button);
        seasonDialogLayout = findViewById(R.id.modern_series_m3u_season_dialog_layout);
        seasonLabel = (TextView) findViewById(R.id.modern_series_m3u_season_label);
        seasonListLayout = findViewById(R.id.modern_series_m3u_season_list_layout);
        seasonListView = (ListView) findViewById(R.id.modern_series_m3u_season_list_view);
        seasonNoText = (TextView) findViewById(R.id.modern_series_m3u_season_no_text);
        // Looks up the same id as progressBar, so both fields hold one and the same view.
        seasonProgressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        seasonsListView = (ListView) findViewById(R.id.dialog_seasons_listview);
        secondButton = findViewById(R.id.modern_series_m3u_second_button);
        seekBar = (DefaultTimeBar) findViewById(R.id.modern_series_m3u_seek_bar);
        // The seek listener is attached as soon as the bar is found; timeBar is later set to this
        // same object.
        seekBar.addListener(new app.core.SeekListener(this, 13));
        seekOverlay = findViewById(R.id.modern_series_m3u_seek_overlay);
        settingsMenuView = findViewById(R.id.modern_series_m3u_settings_menu_view);
        settingsTitleView = findViewById(R.id.modern_series_m3u_settings_title_view);
        shuffleButton = findViewById(R.id.modern_series_m3u_shuffle_button);
        shuffleIcon = (ImageView) findViewById(R.id.modern_series_m3u_shuffle_icon);
        startIcon = (ImageView) findViewById(R.id.modern_series_m3u_start_icon);
        startRow = findViewById(R.id.modern_series_m3u_start_row);
        startText = (TextView) findViewById(R.id.modern_series_m3u_start_text);
        subtitleIcon = (ImageView) findViewById(R.id.modern_series_m3u_subtitle_icon);
        subtitleLabel = (TextView) findViewById(R.id.modern_series_m3u_subtitle_label);
        switchOverlay = findViewById(R.id.modern_series_m3u_switch_overlay);
        taglineText = (TextView) findViewById(R.id.modern_series_m3u_tagline_text);
        textInput = (EditText) findViewById(R.id.modern_series_m3u_text_input);
        thirdButton = findViewById(R.id.modern_series_m3u_third_button);
        timeBar = seekBar; // the seek bar goes by two names in the screen's tasks: one view
        timeLeftText = (TextView) findViewById(R.id.modern_series_m3u_time_left_text);
        timeText = (TextView) findViewById(R.id.modern_series_m3u_time_text);
        titlePlaceholder = (ImageView) findViewById(R.id.modern_series_m3u_title_placeholder);
        titleText = (TextView) findViewById(R.id.modern_series_m3u_title_text);
        titleView = (TextView) findViewById(R.id.modern_series_m3u_title_view);
        topBar = findViewById(R.id.modern_series_m3u_top_bar);
        topView = findViewById(R.id.modern_series_m3u_top_view);
        trackListView = (ListView) findViewById(R.id.modern_series_m3u_track_list_view);
        trailerIcon = (ImageView) findViewById(R.id.modern_series_m3u_trailer_icon);
        trailerRow = findViewById(R.id.modern_series_m3u_trailer_row);
        trailerText = (TextView) findViewById(R.id.modern_series_m3u_trailer_text);
        v3 = findViewById(R.id.modern_series_m3u_v3);
        x2 = findViewById(R.id.modern_series_m3u_x2);
        yearPlaceholder = (ImageView) findViewById(R.id.modern_series_m3u_year_placeholder);
        // Every list, map and format is created here, so the methods below can clear and fill them
        // without null checks.
        Z4 = new ArrayList();
        altAudioTracks = new ArrayList();
        altServerSubtitles = new ArrayList();
        altSubtitleTracks = new ArrayList();
        audioTracks = new ArrayList();
        backdrops = new ArrayList<>();
        castMembers = new ArrayList<>();
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        directors = new ArrayList<>();
        episodeInfoMap = new HashMap();
        episodeItems = new ArrayList();
        episodes = new Vector();
        firstItems = new ArrayList();
        fourthItems = new ArrayList();
        // Both handlers run posted work on the main thread, where views may be changed.
        handler = new Handler(Looper.getMainLooper());
        openedSeriesIds = new ArrayList();
        p0 = new ArrayList();
        progressHandler = new Handler(Looper.getMainLooper());
        q0 = new ArrayList();
        r0 = new ArrayList();
        requestHistory = new ArrayList();
        requestParams = new HashMap();
        s0 = new ArrayList();
        seasonItems = new ArrayList();
        seasons = new ArrayList();
        seasonsList = new ArrayList();
        secondItems = new ArrayList();
        serverSubtitles = new ArrayList();
        subtitleTracks = new ArrayList();
        thirdItems = new ArrayList();
        // Twenty-four-hour hours and minutes, in the device's default locale like the two formats
        // above.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        trailers = new ArrayList<>();
        // These are aliases for views already found: detailsView is the details panel, fadingView
        // the fade view, and listView is the play/pause button.
        detailsView = detailsPanel;
        fadingView = fadeView;
        listView = playPauseButton;
        // The store saveProgress writes positions to and select reads them back from, keyed by
        // getCurrentPosition.
        progressTracker = new app.core.RecentDatabase(this, 1);
        // Each button and list restyles itself on focus through the listener case made for it.
        aspectRatioButton.setOnFocusChangeListener(new FocusColorListener8(this, 1));
        shuffleButton.setOnFocusChangeListener(new FocusColorListener8(this, 2));
        controlsRow.setOnFocusChangeListener(new FocusColorListener8(this, 3));
        optionLayout1.setOnFocusChangeListener(new FocusColorListener8(this, 4));
        audioTrackLayout.setOnFocusChangeListener(new FocusColorListener8(this, 5));
        nextIcon.setOnFocusChangeListener(new FocusColorListener8(this, 7));
        focusHelper = new FocusHelper() {
            @Override
            public void activate() {
                // Grows the poster to 105% over 150 ms; the null check covers a layout where the
                // poster view was not found.
                if (posterImage != null) posterImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
            }

            @Override
            public void deactivate() {
                // Returns the poster to its natural size over the same 150 ms, so focus moving in
                // and out looks symmetrical.
                if (posterImage != null) posterImage.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        };
        isActive = true;
        // The favourites are read through this client each time isFavorite runs, so the label
        // follows changes made elsewhere.
        favoritesManager = new app.core.ApiClient(this);
        seasonButton.setOnClickListener(new app.core.SeriesClickListener(this, 0));
        favouriteRow.setOnClickListener(new app.core.SeriesClickListener(this, 9));
        // The search box opens the search keyboard dialog; it takes no text itself.
        searchBox.setOnClickListener(view -> showSearchDialog());
        // Picking a season in the dialog's list goes through the section item listener, which
        // receives this activity.
        seasonsListView.setOnItemClickListener(new app.core.SectionItemClickListener(this, 1));
        // The panel's series categories and their series, in rows (found again by the tag "ModernSeriesM3uSection").
        app.core.FragmentTx transaction = new app.core.FragmentTx(M());
        transaction.replace(R.id.modern_series_m3u_main_layout, new app.core.TvSeriesM3uMainFragment(this, this, this), "ModernSeriesM3uSection");
        transaction.commit(false);
    }

    /** The search box: the search keyboard types into searchInput; its accept key (SeriesClickListener's search) opens the results screen. */
    public void showSearchDialog() {
        // A new dialog is made on every call, and searchDialog points to the latest one.
        searchDialog = new Dialog(this);
        // The TV layout or the touch layout of the keyboard is chosen by AppConfig.isTv.
        View keyboard = getLayoutInflater().inflate(app.core.AppConfig.isTv ? R.layout.f2_modern_live_search_keyboard_tv : R.layout.f2_modern_live_search_keyboard, null);
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        searchDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(keyboard);
        // The keyboard's keys are bound to searchInput and this dialog; the tag passed along names
        // this screen.
        new app.core.SearchKeyboard(this, keyboard, searchInput, searchDialog, "ModernSeriesM3uSection").bindViews();
        keyboard.findViewById(R.id.accept_layout).setOnClickListener(new app.core.SeriesClickListener(this, 10));
        // The dialog takes 98% of the screen width and 41% of its height, truncated to whole
        // pixels: on 1920 by 1080 that is 1881 by 442.
        searchDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.98), (int) (getResources().getDisplayMetrics().heightPixels * 0.41));
        // Anchored to the bottom so the rows above stay in view while typing.
        searchDialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        searchDialog.show();
    }

    /** Back from the search results (7274): the rows take focus again, My Collection shows the favourites changed there, and a series chosen there opens here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code get only the default handling.
        if (requestCode != 7274) {
            return;
        }
        // Lets the layout's children take focus before the layout itself once the search screen
        // closes.
        contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        ((app.core.TvSeriesM3uMainFragment) M().findFragmentByTag("ModernSeriesM3uSection")).updateMyCollectionRow(true);
        // Only a RESULT_OK return with a series left in ContentStore reloads details; a cancelled
        // search leaves the screen as it was.
        if (resultCode == RESULT_OK && app.core.ContentStore.currentSeries != null) {
            currentSeries = app.core.ContentStore.currentSeries;
            showSeriesInfo(this);
            openDetails(0, categoryName);
        }
    }

    /** A series of a row is selected: its details are shown (empty names come for empty rows). */
    @Override
    public void logEvent(String name, String category) {
        // A name equal to the marker string, or no current series, leaves the shown details as
        // they are; name must not be null, since equals is called on it.
        if (name.equals("it_is_adult_911") || app.core.ContentStore.currentSeries == null) {
            return;
        }
        // The series comes from ContentStore, not from the arguments; only the category is taken
        // from the call.
        currentSeries = app.core.ContentStore.currentSeries;
        categoryName = category;
        showSeriesInfo(this);
    }

    /** The expand item of a row: the whole category opens in its own screen. */
    @Override
    public void logMessage(int level, String category) {
        // The level is not read; the category reaches the expand screen under the extra key
        // "headername".
        startActivity(new android.content.Intent(this, ModernM3uExpandSeriesSection.class).putExtra("headername", category));
    }

    @Override
    public void onIdle() {
    }

    @Override
    protected void onDestroy() {
        destroyed = true; // the position loop ends with the screen
        // The player is stopped and released before the LibVLC instance it was made from is
        // released.
        stopPlayback();
        if (vlcLibrary != null) {
            vlcLibrary.release();
            vlcLibrary = null;
        }
        super.onDestroy();
    }

    /** Leaving the screen keeps how far the playing episode got, and stops it. */
    @Override
    public void onPause() {
        // Progress must be saved before stopPlayback, since afterwards mediaPlayer is null and
        // saveProgress would skip the write.
        saveProgress();
        stopPlayback();
        super.onPause();
    }

    /** The playing episode's position and length, under the key the episode list reads its progress by (getCurrentPosition). */
    public void saveProgress() {
        // Nothing is saved without a player, without a chosen episode, or while VLC reports a
        // length of 0 or less, as it does before the media is known.
        if (mediaPlayer == null || currentEpisode == null || mediaPlayer.getLength() <= 0) {
            return;
        }
        // The position and length are written as text, read from the player wrapper rather than
        // from mediaPlayer directly.
        progressTracker.saveTime(getCurrentPosition(), String.valueOf(player.getCurrentPosition()), String.valueOf(player.getDuration()));
    }

    /** BACK closes the seasons and episodes over the rows first; then it leaves the screen. */
    @Override
    public void onBackPressed() {
        // Only the season dialog is checked; with it hidden, BACK falls through to the default
        // handling.
        if (seasonDialogLayout.getVisibility() == View.VISIBLE) {
            seasonDialogLayout.setVisibility(View.GONE);
            seasonButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    /** A series is chosen (ContentStore.currentSeries): its seasons and episodes are asked of the panel. */
    @Override
    public void openDetails(int position, String category) {
        currentSeries = app.core.ContentStore.currentSeries;
        categoryName = category;
        // Every opening is appended, so the same series id can appear many times.
        openedSeriesIds.add(currentSeries.seriesId);
        // loadSeries empties the seasons and episodes first, so the old series' lists are gone
        // before the answer arrives.
        loadSeries("direct");
        seasonButton.requestFocus();
    }

    // ---- bodies ----
    public void hideLoading() {
        // Every loading indicator of the screen goes away together.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    /**
     * Logs the message and clears every loading indicator, so a failed step does not leave a
     * spinner on screen.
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
     * true shows and false hides the same three loading views, so setLoadingState(false) does what
     * hideLoading does.
     */
    public void setLoadingState(boolean arg0) {
        int visibility = arg0 ? View.VISIBLE : View.GONE;
        if (loadingView != null) loadingView.setVisibility(visibility);
        if (loadingOverlay != null) loadingOverlay.setVisibility(visibility);
        if (progressView != null) progressView.setVisibility(visibility);
    }

    /**
     * Shows or hides the four content containers together; any that were not found are skipped.
     */
    public void setContentVisible(boolean arg0) {
        int visibility = arg0 ? View.VISIBLE : View.GONE;
        if (contentLayout != null) contentLayout.setVisibility(visibility);
        if (contentView != null) contentView.setVisibility(visibility);
        if (mainLayout != null) mainLayout.setVisibility(visibility);
        if (detailsLayout != null) detailsLayout.setVisibility(visibility);
    }

    /**
     * Only currentSpeed changes here; the VLC player is not touched.
     */
    public void setPlaybackSpeed(float arg0) {
        currentSpeed = arg0;
    }

    public void stopPlayback() {
        // The VLC player is stopped and released; the next play makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Replays whatever streamUrl holds; a resume seek, if any, happens later in onPlaybackReady.
     */
    public void startPlayback() {
        playStreamUrl();
    }

    /**
     * Follows the same path as startPlayback; the resume point comes from resumePosition, not from
     * this call.
     */
    public void startResumePlayback() {
        startPlayback();
    }

    /** Shows the player controls once the player is up. */
    public void refreshLayout() {
        showControls();
    }

    /** True when the resume line offers to start from the beginning. */
    public boolean hasSavedPosition() {
        // A case-insensitive match of the resume line's current text against the
        // start_from_beginning string; a null resumeText gives false.
        return resumeText != null && resumeText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.start_from_beginning));
    }

    /** The saved-progress key of the current episode, as the episode list keys it. */
    public String getCurrentPosition() {
        // Plain concatenation: an orgName of "p", series id "7" and episode id "90" give the key
        // "p790".
        return orgName + app.core.AppConfig.currentSeriesId + currentEpisode;
    }

    public String decodeResponse(String arg0) {
        // Passes through decryptString, so the response comes back unchanged.
        return decryptString(arg0);
    }

    public static boolean hasValue(ModernSeriesM3uSection section, JSONObject json, String key) {
        // A key counts only when it is present, not null and not empty.
        try {
            // {"k":"x"} gives true, {"k":""} and {"k":null} give false, a missing key gives false,
            // and any exception while reading also gives false.
            return json.has(key) && !json.isNull(key) && !json.getString(key).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public void reportError(String arg0) {
        // Only logs; unlike showError it leaves the loading indicators as they are.
        Log.e(TAG, String.valueOf(arg0));
    }

    public void showControls() {
        // The flags are updated even when controlsLayout was not found.
        if (controlsLayout != null) controlsLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        controlsHidden = false;
    }

    public FragmentManagerImpl M() {
        // The rows fragment is looked up by its tag through this manager in onActivityResult and
        // select.
        return getSupportFragmentManager();
    }

    /**
     * startStream, playUrl, playMpegStream, playHlsStream and playStream all behave alike: each
     * stores the URL and plays it through VLC, whatever the stream type.
     */
    public void startStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playUrl(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playMpegStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playHlsStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    // Plays streamUrl with the VLC player, made on first use.
    private void playStreamUrl() {
        // An empty or missing URL returns without touching the current player.
        if (streamUrl == null || streamUrl.isEmpty()) {
            return;
        }
        try {
            // The LibVLC instance is made once and reused for every later player until onDestroy.
            if (vlcLibrary == null) {
                vlcLibrary = new LibVLC(this, new ArrayList<String>());
            }
            // A new player is made only after the last one was released; it is wired to
            // playerView's surface before any media is set.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(vlcLibrary);
                mediaPlayer.getVLCVout().setVideoView((android.view.SurfaceView) playerView);
                mediaPlayer.getVLCVout().attachViews(null);
            }
            // Stopping first makes a call while another episode plays switch streams instead of
            // mixing them.
            mediaPlayer.stop(); // the stream playing before gives way to the new one
            // The URL string is parsed into a Uri for VLC; a malformed URL throws into the catch
            // below.
            Media media = new Media(vlcLibrary, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            // The player keeps its own hold on the media set into it, so this reference can be let
            // go at once.
            media.release();
            // A fresh listener is set on every play; VLC's events for this media reach this screen
            // through it.
            mediaPlayer.setEventListener(new ModernSeriesPlayerListener(this, this));
            mediaPlayer.play();
            running = true;
            refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One LibVLC instance shared by every MediaPlayer of the screen: made on the first play, kept
     * across stops, released only in onDestroy.
     */
    private LibVLC vlcLibrary;

    // The episodes of the season picked for the next play; SeriesM3uRunnable moves them into episodes.
    public Vector pendingEpisodes = new Vector();

    /** The end of the player's expand animation: the VLC player is stopped and released before the next episode plays. */
    public void onAnimationComplete() {
        // Same release as stopPlayback, so the next play builds a new player on the shared LibVLC
        // instance.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public void I0() {
    }

    public static void b0(ModernSeriesM3uSection section) {
    }

    public app.core.Format buildMediaSource() {
        return null;
    }

    public static void c0(ModernSeriesM3uSection section) {
    }

    /** A season of the season list: its episodes are listed. */
    public static void selectSeason(ModernSeriesM3uSection section, int seasonIndex) {
        // The index is kept both here and in AppConfig so other screens see the same season.
        section.selectedSeasonIndex = seasonIndex;
        app.core.AppConfig.selectedSeasonIndex = seasonIndex;
        // The season number is taken from the M3uItem and turned into text; e.g. a seasonNumber of
        // 2 becomes "2".
        section.seasonNumber = String.valueOf(((app.core.M3uItem) section.seasons.get(seasonIndex)).seasonNumber);
        // The list is cleared in place because the episode adapter is built over this same list
        // object.
        section.episodeItems.clear();
        // The season number must parse as an integer and have an entry in
        // ContentStore.handlersById, or this lookup throws.
        for (Object item : ((app.core.IndexedItemHolder) app.core.ContentStore.handlersById.get(Integer.valueOf(section.seasonNumber))).items) {
            app.core.Episode episode = (app.core.Episode) item;
            section.episodeItems.add(episode);
            // Info already in the map is left as is, so a richer entry stored earlier is not
            // overwritten.
            if (!section.episodeInfoMap.containsKey(episode.id)) {
                // Until a richer description arrives, an episode shows its number and title from the panel.
                app.core.EpisodeInfo info = new app.core.EpisodeInfo(episode.episodeNum, "");
                info.name = episode.title;
                section.episodeInfoMap.put(episode.id, info);
            }
        }
        // A new adapter is built over the refilled list, carrying the current episode index and
        // season.
        section.showEpisodeList();
    }

    public void dismiss() {
    }

    public static void f0(ModernSeriesM3uSection section) {
    }

    public void finishControlsTransition() {
    }

    public void finishPlayback() {
    }

    public void focusEpisodeList() {
    }

    public static void g0(ModernSeriesM3uSection section) {
    }

    public void h1() {
    }

    public void handleDelayedAction() {
    }

    public void handleEpisodeError(String arg0) {
    }

    public void handleIdle() {
    }

    public static void handleItemSelected(ModernSeriesM3uSection section, int seasonIndex) {
        // Delegates straight to selectSeason with the same index.
        selectSeason(section, seasonIndex);
    }

    public void handleLoadError() {
    }

    public boolean i1() {
        return false;
    }

    public boolean isFavorite() {
        // The favourites hold playlist key plus series id as one string: a key "pl" and id "7" are
        // looked up as "pl7".
        return ((app.core.ApiClient) favoritesManager).getSeriesFavourites().contains(app.core.AppConfig.playlistKey + currentSeries.seriesId);
    }

    /** The series has a last watched episode (select() records it). */
    public boolean isResumeMode() {
        // watchHistory is made here on first use; resumeEpisode reads it directly, so this or
        // recordWatched must have run first.
        if (watchHistory == null) watchHistory = new app.core.GroupTask(this, 4);
        return watchHistory.hasSeries(currentSeries.seriesId);
    }

    public void l1(String arg0) {
    }

    public static void loadBackdrop(ModernSeriesM3uSection section) {
    }

    public void loadSeasons() {
    }

    /** Asks the panel for the series' seasons and episodes (get_series_info); SeriesResponseHandler3 kind 3 takes the answer. */
    public void loadSeries(String arg0) {
        try {
            // The series id goes into AppConfig before the request, since getCurrentPosition
            // builds its key from AppConfig.currentSeriesId.
            app.core.AppConfig.currentSeriesId = currentSeries.seriesId;
            // The previous series' seasons are dropped before the new answer can refill the store.
            app.core.ContentStore.handlersById.clear();
            seasons.clear();
            episodes.clear();
            // The season button cannot be pressed while the season lists are empty.
            seasonButton.setClickable(false);
            requestParams.clear();
            // The panel's credentials from AppConfig go with the action and the series id as form
            // fields.
            requestParams.put("username", app.core.AppConfig.username);
            requestParams.put("password", app.core.AppConfig.password);
            requestParams.put("action", "get_series_info");
            requestParams.put("series_id", currentSeries.seriesId);
            // The request goes to the server URL plus the player API path; one handler takes the
            // answer and another takes failures.
            app.core.SeriesRequest request = new app.core.SeriesRequest(this, 1, app.core.AppConfig.serverUrl + app.core.AppConfig.playerApiPath, new app.core.SeriesResponseHandler3(this, 3), new app.core.SeriesResponseHandler3(this, 6), 1);
            // Caching is off, so every opening of a series asks the panel again.
            request.shouldCache = false;
            app.core.Assertions.newRequestQueue(this).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onComplete() {
    }

    public void onDetailsUnavailable() {
    }

    public void onExtraControlClicked() {
    }

    /** The episode has played to its end: the next one of the season follows. */
    public void onMediaEnded() {
        // The finished episode's position is saved before the task moves on to the next one.
        saveProgress();
        // Posting lets the ending callback return before the next-episode task runs.
        new Handler().post(new app.core.SeriesTask(this, 11));
    }

    public void onPlaybackFinished() {
    }

    /** The episode plays: the loading goes, it goes on from where it was left, its season and episode show, and its progress is kept under its id. */
    public void onPlaybackReady() {
        hideLoading();
        progressUpdating = true; // the seek bar and times follow the player every 700 ms (SeriesTask 9)
        // Callbacks still queued are removed first, so a second ready event does not start a
        // second position loop.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.post(new app.core.SeriesTask(this, 9));
        // The fraction VLC seeks to is the saved position over the length: 300000 of 1200000 gives
        // 0.25; a length of 0 would make the fraction meaningless, so nothing is done then.
        if (resumePosition > 0L && mediaPlayer.getLength() > 0L) {
            mediaPlayer.setPosition((float) resumePosition / mediaPlayer.getLength());
            resumePosition = 0L; // once: a pause and play later goes on from the player's own place
        }
        // The episode is found through the static index that select wrote, so select must have run
        // for this playback.
        currentEpisode = ((app.core.Episode) episodes.get(com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex)).id;
        seasonLabel.setText("Season " + com.jalvorio.modernz.StalkerTvSeriesDetailActivity.seasonNumber);
        episodeLabel.setText("Episode " + ((app.core.Episode) episodes.get(com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex)).episodeNum);
    }

    public static void onPopupHidden(ModernSeriesM3uSection section) {
    }

    public void onRefresh() {
    }

    public void onResult() {
    }

    public void onSecondaryControlClicked() {
    }

    /** The season dialog is up: the selected season's episodes show and the seasons take the focus. */
    public static void openSeriesDetails(ModernSeriesM3uSection section) {
        // The season list is rebuilt before the season row is selected and focused.
        selectSeason(section, section.selectedSeasonIndex);
        section.seasonsListView.setSelection(section.selectedSeasonIndex);
        section.seasonsListView.requestFocus();
    }

    public static void pollPrimary(ModernSeriesM3uSection section) {
    }

    public static void pollSecondary(ModernSeriesM3uSection section) {
    }

    public void prepareControlsTransition() {
    }

    public void prepareSeasonDialog() {
        // The adapter is detached as the list empties, so the previous season's episodes are not
        // shown when the dialog opens.
        episodeItems.clear();
        episodeList.setAdapter(null);
    }

    public void prepareSeasonsView() {
    }

    public void prepareSeek() {
    }

    public void refresh(boolean arg0) {
    }

    public void refreshContent() {
    }

    public void refreshDetails() {
    }

    public void reloadContent() {
    }

    public static void reloadSeries(ModernSeriesM3uSection section) {
    }

    public void requestDetails(String arg0) {
    }

    public void resetControls() {
    }

    public void resetSeasonState() {
    }

    public void resetSeekMode() {
    }

    public static void resetState(ModernSeriesM3uSection section) {
    }

    public void restoreTopLayout() {
    }

    /** The series' last watched episode plays from where it was left, its season and episode in the resume row; the Episodes button keeps the focus. */
    public static void resumeEpisode(ModernSeriesM3uSection section) {
        // The saved season and episode go into the shared static fields, where the loops below
        // compare against them.
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.savedSeason = section.watchHistory.getSeasonName(section.currentSeries.seriesId);
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.savedEpisode = section.watchHistory.getEpisodeName(section.currentSeries.seriesId);
        // Each season whose number matches the saved one is listed; the loop does not stop at the
        // first match.
        for (int i = 0; i < section.seasons.size(); i++) {
            if (String.valueOf(((app.core.M3uItem) section.seasons.get(i)).seasonNumber).equals(com.jalvorio.modernz.StalkerTvSeriesDetailActivity.savedSeason)) selectSeason(section, i);
        }
        // Each matching episode number calls select, and with it starts playing; this scans the
        // season listed by the loop above.
        for (int i = 0; i < section.episodeItems.size(); i++) {
            if (((app.core.Episode) section.episodeItems.get(i)).episodeNum.equals(com.jalvorio.modernz.StalkerTvSeriesDetailActivity.savedEpisode)) section.select(i);
        }
        // The follow-up task runs after the current call returns, once playback has been started.
        new Handler().post(new app.core.SeriesTask(section, 7));
    }

    public static void retryLoad(ModernSeriesM3uSection section) {
    }

    public void runPrimaryAction() {
    }

    public void runSecondaryAction() {
    }

    public void scheduleHideControls() {
    }

    /** An episode of the list is chosen: it plays, and it is recorded as the last watched of the series. */
    public void select(int arg0) {
        // The previous episode's progress is saved here, while currentEpisode and the player still
        // describe it.
        saveProgress();
        // The listed season becomes the playing one; later season switches change episodeItems,
        // not this copy.
        episodes.clear();
        episodes.addAll(episodeItems);
        episodeIndex = arg0;
        // onPlaybackReady reads the index and season back from these shared static fields.
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex = arg0;
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.seasonNumber = seasonNumber;
        app.core.Episode episode = (app.core.Episode) episodes.get(arg0);
        currentEpisode = episode.id;
        // The stored time must be whole-number text, since Long.parseLong throws on anything else.
        resumePosition = Long.parseLong(progressTracker.getTimeOrZero(getCurrentPosition())); // where it was left, 0 if never watched
        currentEpisodeTitle = episode.title;
        currentEpisodeNum = episode.episodeNum;
        // The series, season and episode go to watchHistory, which isResumeMode and resumeEpisode
        // read later.
        markEpisode(currentSeries.seriesId, seasonNumber, episode.episodeNum);
        // The series goes into History (the rows' third row reads the history store under the playlist key), which is drawn again.
        app.core.TvSeriesM3uMainFragment rows = (app.core.TvSeriesM3uMainFragment) M().findFragmentByTag("ModernSeriesM3uSection");
        // The contains check keeps the series from being added to History twice.
        if (!rows.categoryStore.getHistory().contains(app.core.AppConfig.playlistKey + currentSeries.seriesId)) rows.categoryStore.addHistory(app.core.AppConfig.playlistKey + currentSeries.seriesId);
        rows.reloadRecentRows();
        seasonLabel.setText("Season " + seasonNumber);
        episodeLabel.setText("Episode " + episode.episodeNum);
        // The season dialog closes as soon as an episode is chosen.
        seasonDialogLayout.setVisibility(View.GONE);
        // The URL is base URL, "/series/", user name, password, stream id and extension: a user
        // "u", password "p", stream 55 and extension "mkv" give base + "/series/u/p/55.mkv".
        streamUrl = app.core.AppConfig.baseUrl + "/series/" + app.core.AppConfig.username + "/" + app.core.AppConfig.password + "/" + episode.streamId + "." + episode.extension;
        // The progress view stays up until onPlaybackReady or a failure hides it.
        progressView.setVisibility(View.VISIBLE);
        playStream(streamUrl);
    }

    public void setLoadFailed(boolean arg0) {
    }

    public boolean shouldReloadSource() {
        return false;
    }

    public static void showDetails() {
    }

    public static void showDetails(ModernSeriesM3uSection section) {
    }

    public static void showDetails(String arg0) {
    }

    public void showEpisodeList() {
        // A new adapter is made on each call, over episodeItems and episodeInfoMap, with the
        // current episode index and season number.
        episodeAdapter = new app.core.EpisodeAdapter3(this, episodeItems, this, logoUrl, this, episodeIndex, seasonNumber, orgName, this, this, episodeInfoMap, this);
        episodeList.setAdapter(episodeAdapter);
    }

    public void showResumeOptions() {
    }

    public void showSeasonDialog() {
        // The seasons are copied into a new Vector, so loadSeries clearing seasons later does not
        // empty the adapter's list.
        seasonsListView.setAdapter(new ItemListAdapter(this, new Vector(seasons), 17, 0));
    }

    /** The selected series' name, year, genre, rating, plot, cast and poster. */
    public static void showSeriesInfo(ModernSeriesM3uSection section) {
        SeriesItem2 series = section.currentSeries;
        section.titleText.setText(series.name);
        // Year, genre and rating are joined by three spaces on one line.
        section.releaseYearText.setText(series.releaseDate + "   " + series.genre + "   " + series.rating);
        section.descriptionText.setText(series.plot);
        // The cast line is left empty when the series has no cast, rather than showing a bare
        // label.
        section.taglineText.setText(series.cast.isEmpty() ? "" : section.getString(R.string.cast) + ": " + series.cast);
        section.posterUrl = series.streamIcon;
        // Glide loads the poster for this activity, and the request follows the activity's
        // lifecycle.
        com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.posterUrl).into(section.posterImage);
        section.seasonButton.setVisibility(View.VISIBLE);
        section.favouriteRow.setVisibility(View.VISIBLE);
        // The favourite label is read fresh, so it matches the series just shown.
        section.updateFavorites();
    }

    public static void updateAudioInfo(ModernSeriesM3uSection section) {
    }

    public void updateFavorites() {
        // favoriteState keeps the last answer, so the label and the state it shows match.
        favoriteState = isFavorite();
        favoriteLabel.setText(getString(favoriteState ? R.string.remove_fav : R.string.add_fav));
    }

    public static void updateSpeedInfo(ModernSeriesM3uSection section) {
    }

    public static void updateSubtitleInfo(ModernSeriesM3uSection section) {
    }

    public static void updateVideoInfo(ModernSeriesM3uSection section) {
    }


    // Last watched season and episode of each series.
    public app.core.GroupTask watchHistory;

    /**
     * An existing series gets its season and episode updated; a new one gets a row inserted, so
     * each series keeps a single last watched entry.
     */
    public void recordWatched(String seriesId, String season, String episode) {
        try {
            // Made lazily, the same way isResumeMode does, so either may be the first to run.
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
    public void markEpisode(String seriesId, String season, String episode) {
        recordWatched(seriesId, season, episode);
    }

    /** Records season and episode as the last watched of the series (the series history the detail screens read). */
    public void loadEpisode(String seriesId, String season, String episode) {
        recordWatched(seriesId, season, episode);
    }


    public static void applyTaskState(ModernSeriesM3uSection section) {
    }

    public void applyLayoutMode(boolean isTv) {
    }
}
