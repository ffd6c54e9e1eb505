/*
 * A TV screen for one series from a playlist panel: it shows the series' details, asks the panel
 * for its seasons and episodes, and plays a chosen episode with a LibVLC player. onCreate binds
 * the views, makes the collections and listeners, then takes the series from
 * ContentStore.currentSeries, shows its details and calls loadEpisodes, whose answer goes to a
 * response handler. From the seasons dialog, loadSeasons and openItem fill the episode list;
 * select copies that list into episodes and calls playEpisode, which builds the stream URL and
 * reaches playStreamUrl. onPlaybackReady seeks to the saved place, onMediaEnded moves to the next
 * episode, and onPause saves progress under the key from selectedEpisode(). episodeIndex,
 * currentEpisode and resumePosition are shared by these steps, and so are the static seasonNumber
 * and episodeIndex of StalkerTvSeriesDetailActivity.
 */
package com.jalvorio.modernz.IAmModern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.CastMember;
import app.core.VideoItem2;
import app.core.VodItem;
import app.core.BaseFragment2;
import app.core.Callback;
import app.core.Dismissable;
import app.core.FocusChangeHandler3;
import app.core.FragmentManagerImpl;
import app.core.HomeSeriesPlayerListener;
import app.core.IndexListener;
import app.core.ItemListAdapter;
import app.core.RecyclerAdapter2;
import app.core.RefreshListener;
import app.core.ResultCallback;
import app.core.ScreenPlayer;
import app.core.SeriesInfo;
import app.core.SeriesItem2;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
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
 * Implements Callback, Dismissable, IndexListener, RefreshListener and ResultCallback so that one
 * object can be handed out as each of them; openItem, for one, passes it to the episode adapter
 * several times in one constructor call.
 */
public class HomeModernSeriesM3uSection extends LeanbackActivity implements Callback, Dismissable, IndexListener, RefreshListener, ResultCallback {

    public static String DEFAULT_TAG;
    public ImageView M0;
    public ImageView N0;
    public ImageView O0;
    public ImageView P0;
    public ImageView Q0;
    public TextView T0;
    public View actionLayout;
    public View actionsContainer;
    public View actionsLayout;
    public static String activeCategory;
    public boolean animating;
    public TrackListAdapter audioAdapter;
    public int audioSelection;
    public ArrayList audioTrackVector;
    public ArrayList audioTracks;
    public ItemListAdapter audioVectorAdapter;
    public boolean autoPlayPending;
    public TextView b1;
    public View backButton;
    public View backImageOverlay;
    public ImageView backdropImage;
    public ArrayList backdropList;
    public String backdropPath;
    public String backdropUrl;
    public ImageView backdropView;
    public ArrayList backdrops;
    public ImageView backgroundImage;
    public boolean backwardPending;
    public Runnable backwardRunnable;
    public int backwardSeconds;
    public boolean backwardSeeking;
    public BaseFragment2 baseFragment;
    public TextView bottomTimeText;
    public ArrayList castList;
    public ArrayList<CastMember> castMembers;
    public TextView castText;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public boolean clockRunning;
    public Runnable clockTask;
    public TextView clockText;
    public View closeButton;
    public boolean closing;
    public View contentGrid;
    public View contentLayout;
    public View contentView;
    public View controlRow;
    public ImageView controlRowIcon;
    public TextView controlRowText;
    public View controlsLayout;
    public boolean controlsReady;
    /**
     * Set by showControls; onBackPressed reads it to decide whether the player's bar comes back
     * after the seasons dialog closes.
     */
    public boolean controlsVisible;
    public String coverUrl;
    /**
     * Id of the episode now playing. It is the last part of the saved-progress key, so it must be
     * set before selectedEpisode() is called; playEpisode sets it before it reads the saved time.
     */
    public String currentEpisode;
    public String currentEpisodeTitle;
    public VodItem currentItem;
    public static String currentName;
    /**
     * The series on show. Most methods read its seriesId without a null check, so they may only
     * run after onCreate found a series.
     */
    public SeriesItem2 currentSeries;
    /**
     * Written only by setSeekSpeed; nothing in this class hands it to the player.
     */
    public float currentSpeed;
    public String currentStreamUrl;
    public TextView currentTimeView;
    public String currentUrl;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocus;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public View detailLayout;
    public boolean detailOpen;
    public String detailTitle;
    public ViewGroup detailsContainer;
    public View detailsLayout;
    public boolean detailsOpened;
    public boolean detailsShown;
    public ArrayList directorList;
    public ArrayList<CastMember> directors;
    public String durationString;
    public View emptyView;
    public RecyclerAdapter2 episodeAdapter;
    public ListView episodeGrid;
    /**
     * Index of the playing episode inside episodes, not inside episodeItems; onMediaEnded adds one
     * to it to find the next episode.
     */
    public int episodeIndex;
    /**
     * Per-episode descriptions keyed by episode id. openItem adds an entry only when the id is
     * missing, so an entry put here earlier is never overwritten by the plain number-and-title
     * one.
     */
    public HashMap episodeInfoMap;
    /**
     * The episodes of the season now listed in the dialog. openItem refills it; select copies it
     * into episodes, so changing the listed season later does not change what plays next.
     */
    public ArrayList episodeItems;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public AdapterView episodeListView;
    public String episodeNumber;
    public boolean episodePlaying;
    public View episodeRow;
    public ImageView episodeRowIcon;
    public TextView episodeRowText;
    public TextView episodeText;
    public TextView episodeTitleText;
    public Vector episodeVector;
    /**
     * The season being played, copied from episodeItems by select. playEpisode and onPlaybackReady
     * index into it, and loadEpisodes empties it.
     */
    public Vector episodes;
    public View episodesButton;
    public ImageView episodesIcon;
    public View episodesLayout;
    public TextView episodesText;
    public boolean episodesVisible;
    public View errorText;
    public View extraRow;
    public View fallbackView;
    public View favoriteButton;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public app.core.ApiClient favouritesStore;
    public View fifthControl;
    public View fifthOptionButton;
    public ImageView fifthOptionIcon;
    public TextView fifthOptionLabel;
    public View firstControl;
    public String firstNetwork;
    public ImageView firstNetworkImage;
    public View firstOptionButton;
    public ImageView firstOptionIcon;
    public TextView firstOptionLabel;
    public boolean firstSeasonLoad;
    public View firstTab;
    public boolean focusDown;
    public FocusEffect focusEffect;
    public boolean focusEffectActive;
    public boolean focusLastEpisode;
    public boolean focusLocked;
    public boolean focusRequested;
    public View forwardButton;
    public boolean forwardPending;
    public Runnable forwardRunnable;
    public int forwardSeconds;
    public boolean forwardSeeking;
    public View fourthControl;
    public View fourthOptionButton;
    public ImageView fourthOptionIcon;
    public TextView fourthOptionLabel;
    public View groupNameTV;
    public Handler handler;
    public boolean hasMorePages;
    public ImageView headerIcon;
    public View headerLayout;
    public View headerRow;
    public TextView headerText;
    public View headerView;
    public Runnable hideRunnable;
    public TextView hintText;
    public View hudBottomView;
    public boolean hudHidden;
    public View hudOverlayView;
    public Runnable hudRunnable;
    public long hudShownTime;
    public View hudSideView;
    public View hudTopView;
    public boolean hudVisible;
    public ImageView infoIcon;
    public View infoLayout;
    public boolean infoLoaded;
    public View infoPanel;
    public boolean infoRunning;
    public Runnable infoTask;
    public TextView infoText;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isControlsEnabled;
    public boolean isDimmed;
    /**
     * What isFavouriteSeries, isInFavorites and isFavorite() return; the heart label in onCreate
     * uses isFavourite instead, which is read from the favourites store.
     */
    public boolean isFavorite;
    public boolean isFavorited;
    public boolean isFavourite;
    public boolean isFirstPage;
    public boolean isFullscreen;
    public boolean isLoading;
    public boolean isLoadingPage;
    public boolean isSeriesWallAnimating;
    public boolean isStopped;
    public boolean isTrailerPlaying;
    public boolean isTrailerReady;
    public String languageCode;
    public int lastFocusIndex;
    public long lastHideTime;
    public long lastNoticeTime;
    public long lastQueueTime;
    public long lastSeekTime;
    public long lastSelectionTime;
    public long lastSettingsTime;
    public View leftFocusView;
    public TextView leftTimeText;
    public View listLayout;
    public View loadingIndicator;
    public View loadingOverlay;
    public View loadingView;
    public View logoTopLL;
    public String logoUrl;
    public View logoView;
    public View mainContainer;
    public ViewGroup mainLayout;
    public MediaPlayer mediaPlayer;
    public Object mediaSource;
    public boolean menuClosing;
    public View menuLayout;
    public boolean menuVisible;
    public TextView negativeTimeText;
    public float normalSpeed;
    public Runnable noticeRunnable;
    public boolean noticeShown;
    public View noticeView;
    public View o1;
    public boolean openRequested;
    public View optionRow;
    public ImageView optionRowIcon;
    public TextView optionRowText;
    public String orgName;
    public boolean overlayHidden;
    public View overlayView;
    public String overview;
    public int pageIndex;
    public Collection pendingEpisodes;
    public boolean pendingRefresh;
    public String pendingTitle;
    public View playBtn;
    public View playButton;
    public ImageView playIcon;
    public Intent playIntent;
    public TextView playLabel;
    public boolean playPressed;
    public TextView playText;
    public DefaultTimeBar playbackControl;
    public ScreenPlayer playbackMedia;
    public long playbackPosition;
    public ScreenPlayer player;
    public boolean playerActive;
    public View playerContainer;
    public VideoPlayer playerControl;
    public app.core.PlayerController playerController;
    public View playerLayout;
    public View playerView;
    public TextView plotText;
    public View popupLayout;
    public boolean popupShown;
    public int position;
    public String positionString;
    public TextView positionText;
    public View posterFrame;
    public ImageView posterImage;
    public View posterLayout;
    public ImageView posterView;
    public View previewFrame;
    public GifImageView progressBar;
    public boolean progressEnabled;
    public View progressHost;
    public int progressPercent;
    /**
     * Keeps the position loop to one: onPlaybackReady posts the loop only while this is false and
     * then sets it.
     */
    public boolean progressRunning;
    public ImageView qualityBadge;
    public View qualityDivider;
    public ImageView qualityPreview;
    public boolean queueBusy;
    public boolean queueDone;
    public Runnable queueRunnable;
    public View queueView;
    public ArrayList<String> queuedIds;
    public String recordId;
    public String releaseDate;
    public TextView releaseYearText;
    public String remainingString;
    public TextView remainingTimeView;
    public ArrayList requestHistory;
    public HashMap requestParams;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public View resumeButton;
    public View resumeContainer;
    public ImageView resumeIcon;
    public View resumeLayout;
    /**
     * Where the next episode should start, in the unit of the player's length (milliseconds for
     * LibVLC). playEpisode loads it from the saved progress and onPlaybackReady uses it once and
     * sets it back to 0.
     */
    public long resumePosition;
    public android.widget.ProgressBar resumeProgress;
    public TextView resumeText;
    public int retryCount;
    public View rewindButton;
    public ViewGroup rootLayout;
    public ImageView sampleSeasonImage;
    public long savedPosition;
    public ScreenPlayer screenPlayer;
    public boolean searchActive;
    public ImageView seasonImage;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    /**
     * The season number as text. openItem turns it into the Integer key of
     * ContentStore.handlersById, so it must hold a whole number.
     */
    public String seasonNumber;
    public View seasonRow;
    public ImageView seasonRowIcon;
    public TextView seasonRowText;
    public boolean seasonSelected;
    public TextView seasonText;
    /**
     * The seasons from the panel's answer, each an M3uItem. loadEpisodes empties it before asking
     * again, and loadSeasons lists a copy of it.
     */
    public Vector seasons;
    public View seasonsButton;
    public View seasonsDialog;
    public boolean seasonsDialogOpen;
    public ImageView seasonsIcon;
    public View seasonsLayout;
    public ListView seasonsListView;
    public boolean seasonsLoading;
    public boolean seasonsMode;
    public GifImageView seasonsProgressBar;
    public TextView seasonsText;
    public boolean seasonsVisible;
    public String secondNetwork;
    public ImageView secondNetworkImage;
    public View secondOptionButton;
    public ImageView secondOptionIcon;
    public TextView secondOptionLabel;
    public View secondTab;
    public DefaultTimeBar seekBar;
    public View seekIndicator;
    public View seekPanel;
    public boolean seekPending;
    public Runnable seekRunnable;
    public boolean seeking;
    /**
     * Row chosen in the track list; applySelection reads it as the index into the audio or
     * subtitle vector.
     */
    public int selectedPosition;
    /**
     * Index of the season shown in the dialog. As an int field it starts at 0, so the first
     * opening of the dialog shows the first season.
     */
    public int selectedSeasonIndex;
    public SeriesItem2 selectedSeries;
    public boolean selectionHandled;
    public View selectionLayout;
    public boolean selectionReady;
    public Runnable selectionRunnable;
    public View seriesBannerRL;
    public String seriesCategory;
    public TextView seriesFallbackText;
    public ImageView seriesFavouriteIV;
    public TextView seriesFavouriteTV;
    public View seriesHeaderView;
    public String seriesIcon;
    public SeriesInfo seriesInfo;
    public View seriesInfoBY;
    public View seriesLogoImage;
    public String seriesName;
    public View seriesPlayInfoLL;
    public boolean seriesPlayScreenAllowed;
    public String seriesPoster;
    public String seriesTitle;
    public TextView seriesTitleText;
    public boolean settingsHidden;
    public Runnable settingsTask;
    public View settingsView;
    public boolean shouldFadeIn;
    public View sideMenu;
    public ImageView sixthOptionIcon;
    public TextView sixthOptionLabel;
    public float speedStep1;
    public float speedStep2;
    public float speedStep3;
    public float speedStep4;
    public float speedStep5;
    public boolean stopped;
    public static String streamType;
    /**
     * The URL that playStreamUrl plays. Each play method writes it first, so the no-argument
     * startPlayback and startPlayer play it again as it stands.
     */
    public String streamUrl;
    public TrackListAdapter subtitleAdapter;
    public View subtitleFrame;
    public int subtitleSelection;
    public ArrayList subtitleTrackVector;
    public ArrayList subtitleTracks;
    public ItemListAdapter subtitleVectorAdapter;
    public String tagline;
    public TextView taglineText;
    public String thirdNetwork;
    public ImageView thirdNetworkImage;
    public View thirdOptionButton;
    public ImageView thirdOptionIcon;
    public TextView thirdOptionLabel;
    public TextView thirdOptionSubtitle;
    public TextView thirdOptionTitle;
    public View thirdTab;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public String title;
    public View titleFadeTarget;
    public View titleFrame;
    public boolean titleHidden;
    public TextView titleText;
    public String tmdbId;
    public View topBar;
    public ListView trackListView;
    public View trackMenuHeader;
    public View trackMenuOptions;
    public boolean trackMenuRoot;
    /**
     * Which list the track menu shows: 1 for audio tracks and 2 for subtitles. applySelection does
     * nothing to the player for any other value, but still closes the list.
     */
    public int trackMenuType;
    /**
     * Preferences holding the language labels the app knows. applySelection keeps a chosen track's
     * label only when it is one of the values stored here.
     */
    public SharedPreferences trackSelector;
    public View trailerButton;
    public ImageView trailerIcon;
    public ArrayList trailerList;
    public TextView trailerText;
    public ArrayList<VideoItem2> trailers;
    public boolean useEpisodeFocus;
    public boolean useSmallBadge;
    public ItemListAdapter videoAdapter;
    public VideoPlayer videoPlayer = new VideoPlayer(this, 2); // the VLC player's length and place, for the seek bar, its seek and its loop (SeriesScreenTask 4)
    public int videoSelection;
    public ArrayList videoTrackVector;
    public ArrayList videoTracks;
    public ItemListAdapter videoVectorAdapter;
    /**
     * Saved episode progress, read by playEpisode and written by onPause, both under the key from
     * selectedEpisode().
     */
    public app.core.RecentDatabase viewModel;

    // What the focused poster area does while it holds focus: it grows a little and shrinks back.
    public interface FocusEffect {
        /**
         * Starts the focus look on the poster.
         */
        void start();
        /**
         * Puts the poster back to its normal size.
         */
        void stop();
    }

    /**
     * Log tag for showError and for the track choices in applySelection.
     */
    public static final String TAG = "HomeModernSeriesM3uSection";

    /**
     * The layout is set before any findViewById, since every lookup below reads it. After that
     * come the views, then the collections, then the listeners, and the series last: showDetails
     * writes into the bound text views, and loadEpisodes fills requestParams and clears seasons,
     * which must already exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_modern_series_m3u_section);
        // Saved episode progress; an episode that starts over has its row removed.
        viewModel = new app.core.RecentDatabase(this, 1);
        // The on-screen keyboard stays hidden while this screen has the window, even when a text
        // field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        M0 = (ImageView) findViewById(R.id.home_modern_series_m3u_m0);
        N0 = (ImageView) findViewById(R.id.home_modern_series_m3u_n0);
        O0 = (ImageView) findViewById(R.id.home_modern_series_m3u_o0);
        P0 = (ImageView) findViewById(R.id.home_modern_series_m3u_p0);
        Q0 = (ImageView) findViewById(R.id.home_modern_series_m3u_q0);
        T0 = (TextView) findViewById(R.id.home_modern_series_m3u_t0);
        actionLayout = findViewById(R.id.home_modern_series_m3u_action_layout);
        actionsContainer = findViewById(R.id.home_modern_series_m3u_actions_container);
        actionsLayout = findViewById(R.id.home_modern_series_m3u_actions_layout);
        b1 = (TextView) findViewById(R.id.home_modern_series_m3u_b1);
        backButton = findViewById(R.id.home_modern_series_m3u_back_button);
        backImageOverlay = findViewById(R.id.home_modern_series_m3u_back_image_overlay);
        backdropImage = (ImageView) findViewById(R.id.home_modern_series_m3u_backdrop_image);
        backdropView = (ImageView) findViewById(R.id.home_modern_series_m3u_backdrop_view);
        backgroundImage = (ImageView) findViewById(R.id.home_modern_series_m3u_background_image);
        bottomTimeText = (TextView) findViewById(R.id.home_modern_series_m3u_bottom_time_text);
        castText = (TextView) findViewById(R.id.home_modern_series_m3u_cast_text);
        channelsListView = (VerticalGridView) findViewById(R.id.channels_list_view);
        clockText = (TextView) findViewById(R.id.home_modern_series_m3u_clock_text);
        closeButton = findViewById(R.id.home_modern_series_m3u_close_button);
        contentGrid = findViewById(R.id.home_modern_series_m3u_content_grid);
        contentLayout = findViewById(R.id.home_modern_series_m3u_content_layout);
        contentView = findViewById(R.id.home_modern_series_m3u_content_view);
        controlRow = findViewById(R.id.home_modern_series_m3u_control_row);
        controlRowIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_control_row_icon);
        controlRowText = (TextView) findViewById(R.id.home_modern_series_m3u_control_row_text);
        controlsLayout = findViewById(R.id.home_modern_series_m3u_controls_layout);
        currentTimeView = (TextView) findViewById(R.id.home_modern_series_m3u_current_time_view);
        dateText = (TextView) findViewById(R.id.home_modern_series_m3u_date_text);
        dayText = (TextView) findViewById(R.id.home_modern_series_m3u_day_text);
        defaultFocus = findViewById(R.id.home_modern_series_m3u_default_focus);
        descriptionTopText = (TextView) findViewById(R.id.home_modern_series_m3u_description_top_text);
        detailLayout = findViewById(R.id.home_modern_series_m3u_detail_layout);
        detailsContainer = (ViewGroup) findViewById(R.id.home_modern_series_m3u_details_container);
        detailsLayout = findViewById(R.id.home_modern_series_m3u_details_layout);
        emptyView = findViewById(R.id.home_modern_series_m3u_empty_view);
        episodeGrid = (ListView) findViewById(R.id.home_modern_series_m3u_episode_grid);
        episodeLabel = (TextView) findViewById(R.id.home_modern_series_m3u_episode_label);
        episodeLayout = findViewById(R.id.home_modern_series_m3u_episode_layout);
        episodeList = (VerticalGridView) findViewById(R.id.home_modern_series_m3u_episode_list);
        episodeRow = findViewById(R.id.home_modern_series_m3u_episode_row);
        episodeRowIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_episode_row_icon);
        episodeRowText = (TextView) findViewById(R.id.home_modern_series_m3u_episode_row_text);
        episodeText = (TextView) findViewById(R.id.home_modern_series_m3u_episode_text);
        episodeTitleText = (TextView) findViewById(R.id.home_modern_series_m3u_episode_title_text);
        episodesButton = findViewById(R.id.home_modern_series_m3u_episodes_button);
        episodesIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_episodes_icon);
        episodesLayout = findViewById(R.id.home_modern_series_m3u_episodes_layout);
        episodesText = (TextView) findViewById(R.id.home_modern_series_m3u_episodes_text);
        errorText = findViewById(R.id.home_modern_series_m3u_error_text);
        extraRow = findViewById(R.id.home_modern_series_m3u_extra_row);
        fallbackView = findViewById(R.id.home_modern_series_m3u_fallback_view);
        favoriteButton = findViewById(R.id.home_modern_series_m3u_favorite_button);
        favoriteIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_favorite_icon);
        favoriteText = (TextView) findViewById(R.id.home_modern_series_m3u_favorite_text);
        favouriteIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.home_modern_series_m3u_favourite_label);
        fifthControl = findViewById(R.id.home_modern_series_m3u_fifth_control);
        fifthOptionButton = findViewById(R.id.home_modern_series_m3u_fifth_option_button);
        fifthOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_fifth_option_icon);
        fifthOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_fifth_option_label);
        firstControl = findViewById(R.id.home_modern_series_m3u_first_control);
        firstNetworkImage = (ImageView) findViewById(R.id.home_modern_series_m3u_first_network_image);
        firstOptionButton = findViewById(R.id.home_modern_series_m3u_first_option_button);
        firstOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_first_option_icon);
        firstOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_first_option_label);
        firstTab = findViewById(R.id.home_modern_series_m3u_first_tab);
        forwardButton = findViewById(R.id.home_modern_series_m3u_forward_button);
        fourthControl = findViewById(R.id.home_modern_series_m3u_fourth_control);
        fourthOptionButton = findViewById(R.id.home_modern_series_m3u_fourth_option_button);
        fourthOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_fourth_option_icon);
        fourthOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_fourth_option_label);
        groupNameTV = findViewById(R.id.home_modern_series_m3u_group_name_tv);
        headerIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_header_icon);
        headerLayout = findViewById(R.id.home_modern_series_m3u_header_layout);
        headerRow = findViewById(R.id.home_modern_series_m3u_header_row);
        headerText = (TextView) findViewById(R.id.home_modern_series_m3u_header_text);
        headerView = findViewById(R.id.home_modern_series_m3u_header_view);
        hintText = (TextView) findViewById(R.id.home_modern_series_m3u_hint_text);
        hudBottomView = findViewById(R.id.home_modern_series_m3u_hud_bottom_view);
        hudOverlayView = findViewById(R.id.home_modern_series_m3u_hud_overlay_view);
        hudSideView = findViewById(R.id.home_modern_series_m3u_hud_side_view);
        hudTopView = findViewById(R.id.home_modern_series_m3u_hud_top_view);
        infoIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_info_icon);
        infoLayout = findViewById(R.id.home_modern_series_m3u_info_layout);
        infoPanel = findViewById(R.id.home_modern_series_m3u_info_panel);
        infoText = (TextView) findViewById(R.id.home_modern_series_m3u_info_text);
        leftFocusView = findViewById(R.id.home_modern_series_m3u_left_focus_view);
        leftTimeText = (TextView) findViewById(R.id.home_modern_series_m3u_left_time_text);
        listLayout = findViewById(R.id.home_modern_series_m3u_list_layout);
        loadingIndicator = findViewById(R.id.home_modern_series_m3u_loading_indicator);
        loadingOverlay = findViewById(R.id.home_modern_series_m3u_loading_overlay);
        loadingView = findViewById(R.id.home_modern_series_m3u_loading_view);
        logoTopLL = findViewById(R.id.home_modern_series_m3u_logo_top_ll);
        logoView = findViewById(R.id.home_modern_series_m3u_logo_view);
        mainContainer = findViewById(R.id.home_modern_series_m3u_main_container);
        mainLayout = (ViewGroup) findViewById(R.id.home_modern_series_m3u_main_layout);
        menuLayout = findViewById(R.id.home_modern_series_m3u_menu_layout);
        negativeTimeText = (TextView) findViewById(R.id.home_modern_series_m3u_negative_time_text);
        noticeView = findViewById(R.id.home_modern_series_m3u_notice_view);
        o1 = findViewById(R.id.home_modern_series_m3u_o1);
        optionRow = findViewById(R.id.home_modern_series_m3u_option_row);
        optionRowIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_option_row_icon);
        optionRowText = (TextView) findViewById(R.id.home_modern_series_m3u_option_row_text);
        overlayView = findViewById(R.id.home_modern_series_m3u_overlay_view);
        playBtn = findViewById(R.id.home_modern_series_m3u_play_btn);
        playButton = findViewById(R.id.home_modern_series_m3u_play_button);
        playIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_play_icon);
        playLabel = (TextView) findViewById(R.id.home_modern_series_m3u_play_label);
        playText = (TextView) findViewById(R.id.home_modern_series_m3u_play_text);
        playbackControl = (DefaultTimeBar) findViewById(R.id.home_modern_series_m3u_seek_bar); // the seek bar goes by two names in the screen's tasks: one view
        playerContainer = findViewById(R.id.home_modern_series_m3u_player_container);
        playerLayout = findViewById(R.id.home_modern_series_m3u_player_layout);
        playerView = findViewById(R.id.home_modern_series_m3u_player_view);
        plotText = (TextView) findViewById(R.id.home_modern_series_m3u_plot_text);
        popupLayout = findViewById(R.id.home_modern_series_m3u_popup_layout);
        positionText = (TextView) findViewById(R.id.home_modern_series_m3u_position_text);
        posterFrame = findViewById(R.id.home_modern_series_m3u_poster_frame);
        posterImage = (ImageView) findViewById(R.id.home_modern_series_m3u_poster_image);
        posterLayout = findViewById(R.id.home_modern_series_m3u_poster_layout);
        posterView = (ImageView) findViewById(R.id.home_modern_series_m3u_poster_view);
        previewFrame = findViewById(R.id.home_modern_series_m3u_preview_frame);
        progressBar = (GifImageView) findViewById(R.id.home_modern_series_m3u_progress_bar);
        progressHost = findViewById(R.id.home_modern_series_m3u_progress_host);
        qualityBadge = (ImageView) findViewById(R.id.home_modern_series_m3u_quality_badge);
        qualityDivider = findViewById(R.id.home_modern_series_m3u_quality_divider);
        qualityPreview = (ImageView) findViewById(R.id.home_modern_series_m3u_quality_preview);
        queueView = findViewById(R.id.home_modern_series_m3u_queue_view);
        releaseYearText = (TextView) findViewById(R.id.home_modern_series_m3u_release_year_text);
        remainingTimeView = (TextView) findViewById(R.id.home_modern_series_m3u_remaining_time_view);
        resolutionText = (TextView) findViewById(R.id.home_modern_series_m3u_resolution_text);
        resumeButton = findViewById(R.id.home_modern_series_m3u_resume_button);
        resumeContainer = findViewById(R.id.home_modern_series_m3u_resume_container);
        resumeIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_resume_icon);
        resumeLayout = findViewById(R.id.home_modern_series_m3u_resume_layout);
        resumeProgress = (android.widget.ProgressBar) findViewById(R.id.home_modern_series_m3u_resume_progress);
        resumeText = (TextView) findViewById(R.id.home_modern_series_m3u_resume_text);
        rewindButton = findViewById(R.id.home_modern_series_m3u_rewind_button);
        rootLayout = (ViewGroup) findViewById(R.id.home_modern_series_m3u_root_layout);
        sampleSeasonImage = (ImageView) findViewById(R.id.home_modern_series_m3u_sample_season_image);
        seasonImage = (ImageView) findViewById(R.id.sample_season_img);
        seasonLabel = (TextView) findViewById(R.id.home_modern_series_m3u_season_label);
        seasonRow = findViewById(R.id.home_modern_series_m3u_season_row);
        seasonRowIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_season_row_icon);
        seasonRowText = (TextView) findViewById(R.id.home_modern_series_m3u_season_row_text);
        seasonText = (TextView) findViewById(R.id.home_modern_series_m3u_season_text);
        seasonsButton = findViewById(R.id.home_modern_series_m3u_seasons_button);
        seasonsDialog = findViewById(R.id.home_modern_series_m3u_seasons_dialog);
        seasonsIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_seasons_icon);
        seasonsLayout = findViewById(R.id.home_modern_series_m3u_seasons_layout);
        seasonsListView = (ListView) findViewById(R.id.dialog_seasons_listview);
        seasonsProgressBar = (GifImageView) findViewById(R.id.cir_progress_bar);
        seasonsText = (TextView) findViewById(R.id.home_modern_series_m3u_seasons_text);
        secondNetworkImage = (ImageView) findViewById(R.id.home_modern_series_m3u_second_network_image);
        secondOptionButton = findViewById(R.id.home_modern_series_m3u_second_option_button);
        secondOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_second_option_icon);
        secondOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_second_option_label);
        secondTab = findViewById(R.id.home_modern_series_m3u_second_tab);
        seekBar = (DefaultTimeBar) findViewById(R.id.home_modern_series_m3u_seek_bar);
        // The listener goes on the view that playbackControl also names, so a drag on the bar
        // reaches it whichever name the code uses.
        seekBar.addListener(new app.core.SeekListener(this, 7));
        seekIndicator = findViewById(R.id.home_modern_series_m3u_seek_indicator);
        seekPanel = findViewById(R.id.home_modern_series_m3u_seek_panel);
        selectionLayout = findViewById(R.id.home_modern_series_m3u_selection_layout);
        seriesBannerRL = findViewById(R.id.home_modern_series_m3u_series_banner_rl);
        seriesFallbackText = (TextView) findViewById(R.id.home_modern_series_m3u_series_fallback_text);
        seriesFavouriteIV = (ImageView) findViewById(R.id.home_modern_series_m3u_series_favourite_iv);
        seriesFavouriteTV = (TextView) findViewById(R.id.home_modern_series_m3u_series_favourite_tv);
        seriesHeaderView = findViewById(R.id.home_modern_series_m3u_series_header_view);
        seriesInfoBY = findViewById(R.id.home_modern_series_m3u_series_info_by);
        seriesLogoImage = findViewById(R.id.home_modern_series_m3u_series_logo_image);
        seriesPlayInfoLL = findViewById(R.id.home_modern_series_m3u_series_play_info_ll);
        seriesTitleText = (TextView) findViewById(R.id.home_modern_series_m3u_series_title_text);
        settingsView = findViewById(R.id.home_modern_series_m3u_settings_view);
        sideMenu = findViewById(R.id.home_modern_series_m3u_side_menu);
        sixthOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_sixth_option_icon);
        sixthOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_sixth_option_label);
        subtitleFrame = findViewById(R.id.home_modern_series_m3u_subtitle_frame);
        taglineText = (TextView) findViewById(R.id.home_modern_series_m3u_tagline_text);
        thirdNetworkImage = (ImageView) findViewById(R.id.home_modern_series_m3u_third_network_image);
        thirdOptionButton = findViewById(R.id.home_modern_series_m3u_third_option_button);
        thirdOptionIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_third_option_icon);
        thirdOptionLabel = (TextView) findViewById(R.id.home_modern_series_m3u_third_option_label);
        thirdOptionSubtitle = (TextView) findViewById(R.id.home_modern_series_m3u_third_option_subtitle);
        thirdOptionTitle = (TextView) findViewById(R.id.home_modern_series_m3u_third_option_title);
        thirdTab = findViewById(R.id.home_modern_series_m3u_third_tab);
        titleFadeTarget = findViewById(R.id.home_modern_series_m3u_title_fade_target);
        titleFrame = findViewById(R.id.home_modern_series_m3u_title_frame);
        titleText = (TextView) findViewById(R.id.home_modern_series_m3u_title_text);
        topBar = findViewById(R.id.home_modern_series_m3u_top_bar);
        trackListView = (ListView) findViewById(R.id.home_modern_series_m3u_track_list_view);
        trackMenuHeader = findViewById(R.id.home_modern_series_m3u_track_menu_header);
        trackMenuOptions = findViewById(R.id.home_modern_series_m3u_track_menu_options);
        trailerButton = findViewById(R.id.home_modern_series_m3u_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.home_modern_series_m3u_trailer_icon);
        trailerText = (TextView) findViewById(R.id.home_modern_series_m3u_trailer_text);
        // Every list and map starts empty here, before any listener or request can reach it;
        // loadEpisodes and openItem call clear() on several of them and would fail on null.
        audioTrackVector = new ArrayList();
        audioTracks = new ArrayList();
        backdropList = new ArrayList();
        backdrops = new ArrayList<>();
        castList = new ArrayList();
        castMembers = new ArrayList<>();
        // Date as day, short month name and four-digit year, in the device's language; dayFormat
        // gives the full weekday name, and timeFormat gives 24-hour hours and minutes.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        directorList = new ArrayList();
        directors = new ArrayList<>();
        episodeInfoMap = new HashMap();
        episodeItems = new ArrayList();
        episodeVector = new Vector();
        episodes = new Vector();
        favouritesStore = new app.core.ApiClient(this); // the series favourites, as the Series screens keep them
        handler = new Handler(Looper.getMainLooper());
        queuedIds = new ArrayList<>();
        requestHistory = new ArrayList();
        requestParams = new HashMap();
        seasonItems = new ArrayList();
        seasons = new Vector();
        subtitleTrackVector = new ArrayList();
        subtitleTracks = new ArrayList();
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The shared formatter setup runs before the instance below is made.
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        trackSelector = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        trailerList = new ArrayList();
        trailers = new ArrayList<>();
        videoTrackVector = new ArrayList();
        videoTracks = new ArrayList();
        // Each button and list restyles itself on focus through the listener case made for it.
        firstOptionButton.setOnFocusChangeListener(new FocusChangeHandler3(this, 1));
        secondOptionButton.setOnFocusChangeListener(new FocusChangeHandler3(this, 2));
        thirdOptionButton.setOnFocusChangeListener(new FocusChangeHandler3(this, 3));
        fourthOptionButton.setOnFocusChangeListener(new FocusChangeHandler3(this, 4));
        fifthOptionButton.setOnFocusChangeListener(new FocusChangeHandler3(this, 5));
        favouriteIcon.setOnFocusChangeListener(new FocusChangeHandler3(this, 7));
        // A poster that has focus grows to 105% over 150 ms, and stop() brings it back to 100%
        // over the same time; a missing poster view does nothing.
        focusEffect = new FocusEffect() {
            @Override
            public void start() {
                if (posterImage != null) posterImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
            }

            @Override
            public void stop() {
                if (posterImage != null) posterImage.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
            }
        };
        // The Episodes button opens the seasons dialog once get_series_info has answered; the seek buttons and the heart share its listener, told apart by the case number.
        episodesButton.setOnClickListener(new app.core.ControlsClickListener(this, 0));
        forwardButton.setOnClickListener(new app.core.ControlsClickListener(this, 2));
        rewindButton.setOnClickListener(new app.core.ControlsClickListener(this, 3));
        favouriteIcon.setOnClickListener(new app.core.ControlsClickListener(this, 9));
        firstOptionButton.setOnClickListener(new app.core.ControlsClickListener(this, 6)); // audio tracks
        secondOptionButton.setOnClickListener(new app.core.ControlsClickListener(this, 7)); // subtitles
        seasonsButton.setOnClickListener(new app.core.ShowSeasonsClickListener(this)); // the Seasons button: the main view fades out and the seasons show
        // The same listener class as the track list below, told apart by its case number, 1 here
        // and 0 there.
        seasonsListView.setOnItemClickListener(new app.core.SeriesM3uItemClickListener(this, 1));
        trackListView.setOnItemClickListener(new app.core.SeriesM3uItemClickListener(this, 0)); // a chosen audio or subtitle track goes to the player (applySelection)
        trackListView.setOnKeyListener(new app.core.SectionKeyListener4(this, 2)); // BACK closes the audio or subtitle list and the focus goes back to its button
        // Opened from a series card of home's rows (ContentStore.currentSeries): its details show, and its seasons and episodes are asked for.
        currentSeries = app.core.ContentStore.currentSeries;
        // With no series stored, the screen shows its layout but nothing is filled in and nothing
        // is asked for.
        if (currentSeries != null) {
            showDetails(this);
            // Called only after currentSeries is known to be non-null, since isFavourite() reads
            // its seriesId.
            isFavourite = isFavourite();
            favouriteLabel.setText(getString(isFavourite ? R.string.remove_fav : R.string.add_fav)); // the heart: whether the series is stored already
            loadEpisodes();
            episodesButton.post(episodesButton::requestFocus); // once the screen is shown, the Episodes button has the focus
        }
    }

    /** Leaving the screen keeps how far the playing episode got, under the key the episode list reads (selectedEpisode), and pauses it. */
    @Override
    public void onPause() {
        // Progress is saved only when a player exists, an episode has been chosen and the stream
        // reports a length; a stream that never started, with length 0, writes nothing and leaves
        // an earlier save as it was.
        if (mediaPlayer != null && currentEpisode != null && mediaPlayer.getLength() > 0) {
            viewModel.saveTime(selectedEpisode(), String.valueOf(videoPlayer.getCurrentPosition()), String.valueOf(videoPlayer.getDuration()));
        }
        // The save comes first, so the position it stores is the one before pausing.
        pausePlayer();
        super.onPause();
    }

    /** The VLC player and its library made for the episodes are released with the screen. */
    @Override
    public void onDestroy() {
        stopped = true; // the clock and position loops (SeriesScreenTask 3, 4) end with the screen
        if (mediaPlayer != null) {
            // The player is stopped, its video output is let go of, and then it is released; the
            // library is released after it, because the player was made from it.
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vlcLibrary != null) {
            vlcLibrary.release();
            vlcLibrary = null;
        }
        super.onDestroy();
    }

    /** BACK closes the seasons and episodes first, and the Episodes button has the focus again; then it leaves the screen. */
    @Override
    public void onBackPressed() {
        // Only the seasons dialog is closed by BACK; with the dialog hidden, BACK goes to the
        // normal activity handling and the screen closes.
        if (seasonsDialog.getVisibility() == View.VISIBLE) {
            seasonsDialog.setVisibility(View.GONE);
            if (controlsVisible) showControls(); // the player's bar that the seasons hid (ControlsClickListener 0) shows again
            episodesButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    // ---- bodies ----
    public void hideLoading() {
        // Every loading indicator of the screen goes away together.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
    }

    public void showError(String arg0) {
        // String.valueOf logs a null message as the text "null" rather than throwing.
        Log.e(TAG, String.valueOf(arg0));
        hideLoading();
    }

    public String decryptString(String arg0) {
        // The responses this screen asks for come as plain JSON text and are used as they are.
        return arg0;
    }

    public void pausePlayer() {
        // Pausing a player that is not playing is skipped, so onPause is harmless before any
        // episode starts.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean isFavourite() {
        // The stored key is the playlist key with the series id right after it, with nothing
        // between; for example, key "p" and id "42" give "p42".
        return favouritesStore.getSeriesFavourites().contains(app.core.AppConfig.playlistKey + currentSeries.seriesId);
    }

    public void showControls() {
        // The flag is set even when the layout has no controls view, so onBackPressed still treats
        // the bar as shown.
        if (controlsLayout != null) controlsLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    public void startPlayback() {
        playStreamUrl();
    }

    /**
     * The play methods that take a URL below all do the same two things: store it in streamUrl and
     * call playStreamUrl.
     */
    public void startPlayback(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public boolean isFavouriteSeries() {
        return isFavorite;
    }

    public void startPlayer() {
        playStreamUrl();
    }

    public boolean isInFavorites() {
        return isFavorite;
    }

    public String decodeResponse(String arg0) {
        return decryptString(arg0);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * A JSON key counts as present only when it exists, is not JSON null, and its text is not
     * empty.
     */
    public static boolean hasValue(HomeModernSeriesM3uSection section, JSONObject json, String key) {
        // A key counts only when it is present, not null and not empty.
        try {
            // For example, {"a":""} and {"a":null} give false, as does a missing "a"; {"a":0}
            // gives true, since getString turns the number into the text "0". Any exception also
            // gives false.
            return json.has(key) && !json.isNull(key) && !json.getString(key).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public void playUrl(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public FragmentManagerImpl M() {
        return getSupportFragmentManager();
    }

    /**
     * Only the field changes; the player's rate is not set here.
     */
    public void setSeekSpeed(float arg0) {
        currentSpeed = arg0;
    }

    public void playStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playVideoStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    public void playDefaultStream(String arg0) {
        streamUrl = arg0;
        playStreamUrl();
    }

    // Plays streamUrl with the VLC player, made on first use.
    private void playStreamUrl() {
        // A null or empty URL returns at once, and the player and whatever it is playing stay as
        // they were.
        if (streamUrl == null || streamUrl.isEmpty()) {
            return;
        }
        try {
            // The library is made once, with no extra options, and kept for every later episode
            // until onDestroy releases it.
            if (vlcLibrary == null) {
                vlcLibrary = new LibVLC(this, new ArrayList<String>());
            }
            // The player is made once and bound to playerView, which has to be a SurfaceView; if
            // the cast fails, the catch below logs it and nothing plays.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(vlcLibrary);
                mediaPlayer.getVLCVout().setVideoView((android.view.SurfaceView) playerView);
                mediaPlayer.getVLCVout().attachViews(null);
            }
            mediaPlayer.stop(); // the stream playing before gives way to the new one
            // The URL is parsed as given; the episode URL from playEpisode holds the account name
            // and password in its path.
            Media media = new Media(vlcLibrary, Uri.parse(streamUrl));
            mediaPlayer.setMedia(media);
            media.release(); // the player keeps its own hold on the media
            // A new event listener is set on every play and takes the place of the one before; the
            // player's events, such as ready and ended, reach this screen through it.
            mediaPlayer.setEventListener(new HomeSeriesPlayerListener(this, this));
            mediaPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Made lazily by playStreamUrl and released and set to null in onDestroy.
     */
    private LibVLC vlcLibrary;


    /** The track chosen in the open audio or subtitle list goes to the player and is marked, its language kept as the VLC series player keeps it; then the list closes as BACK closes it. */
    public static void applySelection(HomeModernSeriesM3uSection section) {
        // The chosen row works as the track index in both branches; this needs the list rows to be
        // in the same order as the vectors they were built from.
        int position = section.selectedPosition;
        if (section.trackMenuType == 1) {
            // The assignment inside get() also records the row as the current audio choice. The
            // player must exist, because it is used with no null check.
            app.core.ValueHolder3 track = (app.core.ValueHolder3) section.audioTrackVector.get(section.audioSelection = position);
            section.mediaPlayer.setAudioTrack(track.index);
            // Every audio entry is unmarked first and then the chosen one is marked, so exactly
            // one row shows as selected.
            for (Object other : section.audioTrackVector) ((app.core.ValueHolder3) other).selectedIndex = -1;
            track.selectedIndex = position;
            Log.d(TAG, "onItemClick: " + track.label);
            // The label is saved only when it is one of the languages in trackSelector; for
            // example, a track labelled "English" is stored under selectedTrackLanguage only if
            // some stored value equals "English".
            if (section.trackSelector.getAll().containsValue(track.label)) section.getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).edit().putString("selectedTrackLanguage", track.label).apply();
        } else if (section.trackMenuType == 2) {
            app.core.IndexedKey track = (app.core.IndexedKey) section.subtitleTrackVector.get(section.subtitleSelection = position);
            section.mediaPlayer.setSpuTrack(track.code);
            // As for audio, all subtitle entries are unmarked and only the chosen one keeps its
            // row as its mark.
            for (Object other : section.subtitleTrackVector) ((app.core.IndexedKey) other).index = -1;
            track.index = position;
            Log.d(TAG, "onItemClick: " + track.label);
            // "Disable" is saved even though it is not a language, so turning subtitles off is
            // kept as well.
            if (section.trackSelector.getAll().containsValue(track.label) || track.label.equals("Disable")) section.getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE).edit().putString("selectedSubTitleLanguage", track.label).apply();
        }
        // A made-up BACK press is sent to the list's own key listener, so closing after a choice
        // and closing with the remote run the same code.
        new app.core.SectionKeyListener4(section, 2).onKey(section.trackListView, KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public app.core.Format buildMediaSource() {
        return null;
    }

    public void continuePlayback() {
    }

    public void dismiss() {
    }

    public void finishControlsTransition() {
    }

    public static void handleEmptySource(HomeModernSeriesM3uSection section) {
    }

    public void handleFetchError(String arg0) {
    }

    public static void handleItemSelected(HomeModernSeriesM3uSection section, int arg1) {
    }

    /** The series has a last watched episode (select() records it). */
    public boolean hasResumeEpisode() {
        // The history store is made on first use here, as recordWatched does; resumeEpisode uses
        // the field directly and therefore needs this method, or a recorded episode, to have run
        // first.
        if (watchHistory == null) watchHistory = new app.core.GroupTask(this, 4);
        return watchHistory.hasSeries(currentSeries.seriesId);
    }

    public void hideMenu() {
    }

    public static void hideOverlay(HomeModernSeriesM3uSection section) {
    }

    public boolean isPlayerReady() {
        return false;
    }

    public static void loadBackdrop(HomeModernSeriesM3uSection section) {
    }

    public void loadDetails(String arg0) {
    }

    /** Asks the panel for the series' seasons and episodes (get_series_info); SeriesResponseHandler mode 3 takes the answer. */
    public void loadEpisodes() {
        try {
            // The global series id set here is also the middle part of the saved-progress key, so
            // progress is saved under the series that was last asked for.
            app.core.AppConfig.currentSeriesId = currentSeries.seriesId;
            // Season lists from an earlier series are dropped, so openItem cannot find episodes of
            // the wrong series while the new answer is on its way.
            app.core.ContentStore.handlersById.clear();
            seasons.clear();
            episodes.clear();
            // The Episodes button cannot be clicked while the request is out, so the seasons
            // dialog does not open over empty seasons.
            episodesButton.setClickable(false);
            requestParams.clear();
            requestParams.put("username", app.core.AppConfig.username);
            requestParams.put("password", app.core.AppConfig.password);
            requestParams.put("action", "get_series_info");
            requestParams.put("series_id", currentSeries.seriesId);
            // One handler, mode 3, gets both the answer and the error. The URL is the server
            // address followed by the player API path.
            app.core.SeriesHttpRequest request = new app.core.SeriesHttpRequest(this, 1, app.core.AppConfig.serverUrl + app.core.AppConfig.playerApiPath, new app.core.SeriesResponseHandler(this, 3), new app.core.SeriesResponseHandler(this, 3), 1);
            // Caching is off, so each opening of the screen asks the panel again instead of
            // showing an older answer.
            request.shouldCache = false;
            app.core.Assertions.newRequestQueue(this).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadSeasons() {
    }

    /** The seasons dialog is up: the seasons are listed, the selected season's episodes show and the seasons take the focus. */
    public static void loadSeasons(HomeModernSeriesM3uSection section) {
        // The adapter gets a copy of seasons, so a later clear of seasons by loadEpisodes does not
        // change the rows on screen.
        section.seasonsListView.setAdapter(new ItemListAdapter(section, new Vector(section.seasons), 17, 0));
        // The selected season's episodes are listed before focus moves, so the episode list
        // already holds that season when the seasons list takes focus.
        openItem(section, section.selectedSeasonIndex);
        section.seasonsListView.setSelection(section.selectedSeasonIndex);
        section.seasonsListView.requestFocus();
    }

    public void loadSeriesInfo() {
    }

    public boolean needsPlayerSetup() {
        return false;
    }

    public void onAnimationComplete() {
    }

    public void onComplete() {
    }

    public void onLanguageRequestError() {
    }

    /** The episode ended: the next episode of its season plays (as SeriesScreenTask's case 6). */
    public void onMediaEnded() {
        // Playback moves on only inside the copied season: with 8 episodes, index 6 goes on to 7,
        // but at index 7 the check 8 < 8 fails and playback stops, with no jump to the next
        // season.
        if (episodeIndex + 1 < episodes.size()) playEpisode(episodeIndex + 1);
    }

    /** The episode plays: its bar shows, it goes on from where it was left, and its progress is kept under its id. */
    public void onPlaybackReady() {
        showControls(); // the player's bar shows, and its seek bar and times follow the player every 700 ms (SeriesScreenTask 4)
        progressEnabled = true;
        if (!progressRunning) {
            progressRunning = true;
            // The loop is posted on progressHost and keeps itself going; the guard above makes
            // sure a second ready event does not start another copy.
            progressHost.post(new app.core.SeriesScreenTask(this, 4));
        }
        // The id is read again through the static index that playEpisode set, so it names the same
        // episode as long as nothing else changed that index in between.
        currentEpisode = ((app.core.Episode) episodes.get(com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex)).id;
        // setPosition takes a fraction of the length: a saved 600000 with a length of 2400000
        // gives 0.25, a quarter of the way in. Nothing is done while the length is still 0.
        if (resumePosition > 0L && mediaPlayer.getLength() > 0L) {
            mediaPlayer.setPosition((float) resumePosition / mediaPlayer.getLength());
            resumePosition = 0L; // once: a pause and play later goes on from the player's own place
        }
    }

    public void onRefresh() {
    }

    public void onRequestError(String arg0) {
    }

    public void onResult() {
    }

    /** A season of the seasons list: its episodes are listed. */
    public static void openItem(HomeModernSeriesM3uSection section, int seasonIndex) {
        section.selectedSeasonIndex = seasonIndex;
        // The season number becomes the key of that season's episode list; a season with no list
        // stored there makes the loop below fail with a null error.
        section.seasonNumber = String.valueOf(((app.core.M3uItem) section.seasons.get(seasonIndex)).seasonNumber);
        section.episodeItems.clear();
        // The episode list is filled from the panel's answer as stored in handlersById, in the
        // order it is kept there.
        for (Object item : ((app.core.IndexedItemHolder) app.core.ContentStore.handlersById.get(Integer.valueOf(section.seasonNumber))).items) {
            app.core.Episode episode = (app.core.Episode) item;
            section.episodeItems.add(episode);
            if (!section.episodeInfoMap.containsKey(episode.id)) {
                // Until a richer description arrives, an episode shows its number and title from the panel.
                app.core.EpisodeInfo info = new app.core.EpisodeInfo(episode.episodeNum, "");
                info.name = episode.title;
                section.episodeInfoMap.put(episode.id, info);
            }
        }
        // A new adapter is made for each season, with the current episodeIndex and the shared
        // descriptions, and replaces the one before it in the list.
        section.episodeAdapter = new app.core.EpisodeAdapter3(section, section.episodeItems, section, section.logoUrl, section, section.episodeIndex, section.seasonNumber, section.orgName, section, section, section.episodeInfoMap, section);
        section.episodeList.setAdapter(section.episodeAdapter);
    }

    public void openSettings() {
    }

    public void prepareControlsTransition() {
    }

    public static void prepareDetails(HomeModernSeriesM3uSection section) {
    }

    public void prepareDialog() {
    }

    public void prepareHeader() {
    }

    public static void refreshClock(HomeModernSeriesM3uSection section) {
    }

    public void refreshContent() {
    }

    public void refreshDetails() {
    }

    public void refreshFavourites() {
    }

    public static void refreshInfo(HomeModernSeriesM3uSection section) {
    }

    public void refreshLayout() {
    }

    public void refreshList() {
    }

    public void refreshOverlay() {
    }

    public void refreshPlayback() {
    }

    public void reloadDetails(String arg0) {
    }

    public void reloadSeries() {
    }

    public void resetLayout() {
    }

    public void resetPlaybackViews() {
    }

    public void resetSeasons() {
    }

    public void resetState() {
    }

    public void restoreFocus() {
    }

    /** The series' last watched episode plays, from where it was left. */
    public static void resumeEpisode(HomeModernSeriesM3uSection section) {
        String season = section.watchHistory.getSeasonName(section.currentSeries.seriesId);
        String episode = section.watchHistory.getEpisodeName(section.currentSeries.seriesId);
        // Seasons are matched by number as text, and the loop does not break, so if more than one
        // matches, the last one is the season listed.
        for (int i = 0; i < section.seasons.size(); i++) {
            if (String.valueOf(((app.core.M3uItem) section.seasons.get(i)).seasonNumber).equals(season)) openItem(section, i);
        }
        // Episode numbers are compared as plain text, so "3" does not match "03". If no season
        // matched above, this searches whatever episode list was shown before.
        for (int i = 0; i < section.episodeItems.size(); i++) {
            if (((app.core.Episode) section.episodeItems.get(i)).episodeNum.equals(episode)) section.select(i);
        }
    }

    public static void retryLoad(HomeModernSeriesM3uSection section) {
    }

    /** An episode of the list is chosen: it plays, and it is recorded as the last watched of the series. */
    public void select(int arg0) {
        // The listed season is copied into the play list before playing, so onMediaEnded walks
        // through the season the viewer chose from.
        episodes.clear();
        episodes.addAll(episodeItems);
        // The season is put in the shared static before playEpisode, which saves it from there as
        // the last watched season.
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.seasonNumber = seasonNumber;
        // The dialog is closed before play starts, so the player is not hidden behind it.
        seasonsDialog.setVisibility(View.GONE);
        playEpisode(arg0);
    }

    /** The episode at arg0 of the playing season plays, from where it was left, and is recorded as the last watched of the series. */
    public void playEpisode(int arg0) {
        episodeIndex = arg0;
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.episodeIndex = arg0;
        app.core.Episode episode = (app.core.Episode) episodes.get(arg0);
        currentEpisode = episode.id;
        // getTimeOrZero gives "0" for an episode with no saved progress, so parsing it gives 0 and
        // play starts from the beginning; text that is not a whole number would throw here.
        resumePosition = Long.parseLong(viewModel.getTimeOrZero(selectedEpisode())); // where it was left, 0 if never watched
        // The history is written before the stream is even tried, so an episode that fails to play
        // still counts as last watched.
        saveLastWatched(currentSeries.seriesId, com.jalvorio.modernz.StalkerTvSeriesDetailActivity.seasonNumber, episode.episodeNum);
        // The stream path is /series/ followed by account name, password, and the stream id with
        // its extension; for stream id 101 and extension mkv it ends in /101.mkv.
        streamUrl = app.core.AppConfig.baseUrl + "/series/" + app.core.AppConfig.username + "/" + app.core.AppConfig.password + "/" + episode.streamId + "." + episode.extension;
        playStream(streamUrl);
    }

    /** The saved-progress key of the selected episode, as the episode list keys it. */
    public String selectedEpisode() {
        // The three parts are joined with nothing between them; for example, orgName "a", series
        // id "12" and episode "5" give "a125".
        return orgName + app.core.AppConfig.currentSeriesId + currentEpisode;
    }

    public void setSource(String arg0) {
    }

    public void setUpLogo() {
    }

    public void setupSeasonsList() {
    }

    /** The series' name, year, genre and rating, plot and cast. */
    public static void showDetails(HomeModernSeriesM3uSection section) {
        SeriesItem2 series = section.currentSeries;
        section.titleText.setText(series.name);
        // Year, genre and rating share one line, with three spaces between each part.
        section.releaseYearText.setText(series.releaseDate + "   " + series.genre + "   " + series.rating);
        section.descriptionTopText.setText(series.plot);
        // The cast line is left blank when the cast text is empty; the cast must not be null,
        // since isEmpty is called on it.
        section.taglineText.setText(series.cast.isEmpty() ? "" : section.getString(R.string.cast) + ": " + series.cast);
    }

    public static void showDetails(String arg0) {
    }

    public void showLoadError(boolean arg0) {
    }

    public void showNoDetails() {
    }

    public void startLoad() {
    }

    public void stopSeeking() {
    }

    public void stopTrailer() {
    }

    public void toggleControls() {
    }

    /** The player's audio tracks, as the audio menu lists them (ControlsClickListener 6): a track's label is its language, the text in its name's brackets. */
    public static void updateAudioInfo(HomeModernSeriesM3uSection section) {
        // The player must exist, since its tracks are read with no null check; the list is made by
        // the plain series screen's helper, filling audioTrackVector.
        HomeModernSeriesSection.listAudioTracks(section.mediaPlayer.getAudioTracks(), section.audioTrackVector);
    }

    public void updateControls() {
    }

    public static void updateSpeedInfo(HomeModernSeriesM3uSection section) {
    }

    /** The player's subtitle tracks, as the subtitle menu lists them (ControlsClickListener 7): the language in brackets, or "Disable". */
    public static void updateSubtitleInfo(HomeModernSeriesM3uSection section) {
        // As with audio, the player must exist; the helper fills subtitleTrackVector, which
        // applySelection later reads by row.
        HomeModernSeriesSection.listSubtitleTracks(section.mediaPlayer.getSpuTracks(), section.subtitleTrackVector);
    }

    public static void updateUi(HomeModernSeriesM3uSection section) {
    }

    public static void updateVideoInfo(HomeModernSeriesM3uSection section) {
    }


    // Last watched season and episode of each series.
    public app.core.GroupTask watchHistory;

    /**
     * Each series keeps a single history row: an existing one is updated and a missing one is
     * added. Any failure in the store is only printed, so play goes on anyway.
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
    public void saveLastWatched(String seriesId, String season, String episode) {
        // Used by playEpisode with the shared static season, so the season stored is the one
        // select last set.
        recordWatched(seriesId, season, episode);
    }


    public static void clearSelection(HomeModernSeriesM3uSection section) {
        // Only selectedSeries is cleared; currentSeries, which the rest of the screen uses, is
        // left as it is.
        section.selectedSeries = null;
    }
}
