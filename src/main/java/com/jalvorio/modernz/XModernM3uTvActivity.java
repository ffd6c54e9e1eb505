/*
 * Runs the live TV screen: onCreate reads the timing preferences, opens the category, favourite
 * and history stores, binds the views, builds the player and posts the category request. The
 * category response passes through TaskHandler and PlaylistSyncTask, which request the streams and
 * end in restoreLastChannel. That method picks a category, fills the channel grid from the
 * favourites database through selectCategory and starts a channel with playChannel. Helper classes
 * in app.core receive this activity and work on its public fields and methods, so those fields are
 * the state that the grids, the banner, the EPG requests and the player share. Timed steps run as
 * PlayerTickRunnable instances posted on main-thread handlers, and the player is released in
 * onPause and rebuilt in onResume.
 */
package com.jalvorio.modernz;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jalvorio.modernz.Rearrange.RearrangeModernLiveTvCat;
import com.jalvorio.modernz.Rearrange.RearrangeModernLiveTvChannels;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityDataSetter;
import app.core.ApiClient;
import app.core.AppConfig;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.Category2;
import app.core.CategoryDatabaseHelper;
import app.core.CategoryListListener;
import app.core.ChannelListAdapter;
import app.core.CodeModeTable;
import app.core.ConfigOption;
import app.core.EpgEvent;
import app.core.FavoriteDbHelper2;
import app.core.FormPostRequest;
import app.core.GroupTask;
import app.core.HttpClientBuilder;
import app.core.ImageRequest3;
import app.core.ItemClickSupport;
import app.core.ItemsAdapter;
import app.core.LiveStream;
import app.core.M3uTvDismissListener;
import app.core.MenuController;
import app.core.CommonHelpers;
import app.core.PlaybackListener3;
import app.core.PlayerBuilder;
import app.core.PlayerClickListener;
import app.core.PlayerConfig;
import app.core.PlayerEventListener6;
import app.core.PlayerTickRunnable;
import app.core.RecallHistoryDb;
import app.core.RequestQueue;
import app.core.ScreenPlayer;
import app.core.ShortEpgTask;
import app.core.TextChangeWatcher;
import app.core.TaskHandler;
import app.core.TextRequest;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.TvActivityHandler;
import app.core.TvKeyListener;

/**
 * Live TV screen for an Xtream / M3U account: a rearrangeable category grid, a channel grid, an
 * info banner with the short EPG, and a full-screen player. Categories and channels come from
 * player_api.php (get_live_categories, get_live_streams) and are kept in the favourites and
 * category databases; the tasks in app.core (PlayerTickRunnable, PlaylistSyncTask,
 * TvActivityHandler, CategoryListListener...) drive it through the public fields below.
 */
public class XModernM3uTvActivity extends BaseActivity {

    public static final int INITIAL_ZERO = 0;

    // Views
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public RelativeLayout videoViewLayout;
    public RelativeLayout catChanLayout;
    public LinearLayout catChanDetailLayout;
    public ImageView catChanIcon;
    public RelativeLayout categoryLayout;
    public RelativeLayout subCatLayout;
    public RelativeLayout channelLayout;
    public RelativeLayout guideLayout;
    public RearrangeModernLiveTvCat categoryList;
    public RearrangeModernLiveTvChannels channelList;
    public ListView subCatList;
    public TextView categoryNameView;
    public ImageView channelSelectorView;
    public RelativeLayout channelInfoLayout;
    public RelativeLayout playerControlsLayout;
    public LinearLayout seekLayout;
    public RelativeLayout epgInfoLayout;
    public LinearLayout epgInfoContentLayout;
    public RelativeLayout epgPlaceholderLayout;
    public RelativeLayout groupInfoLayout;
    public RelativeLayout loadingLayout;
    public ProgressBar loadingBar;
    public TextView loadingTextView;
    public TextView loadingCountView;
    public ProgressBar maintenanceBar;
    public TextView retryView;
    public ImageView sampleImage;
    public ImageView sampleSubcatImage;
    public ImageView epgSampleImage;
    public ImageView playingSampleImage;
    public ImageView nextPrevChannelImage;
    public ImageView pauseBackImage;
    public ImageView playPauseIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    public TextView channelNameView;
    public TextView channelResolutionView;
    public TextView resolutionView;
    public TextView liveQualityHdView;
    public TextView liveQualityFullView;
    public TextView liveQuality4kView;
    public TextView vodQualityHdView;
    public TextView vodQualityFullView;
    public TextView vodQuality4kView;
    public TextView liveVodDayView;
    public TextView liveVodDateView;
    public TextView liveVodTimeView;
    public TextView liveVodGenreView;
    public TextView vodDayView;
    public TextView vodDateView;
    public TextView vodTimeView;
    public TextView vodDay1View;
    public TextView vodDate1View;
    public TextView vodTime1View2;
    public TextView startDurationView;
    public TextView endDurationView;
    public TextView seekTimeView;
    public TextView programView;
    public TextView currentProgramTimeView;
    public TextView nextProgramView;
    public TextView nextProgramTimeView;
    public TextView currentProgramDescView;
    public TextView fullScreenEpgDescView;
    public SeekBar progressSeekBar;
    public DefaultTimeBar timeBar;
    public EditText searchEdit;
    public Dialog keyboardDialog;
    public Dialog recallDialog;
    public Dialog parentalDialogController;

    // Player and tracks
    public ScreenPlayer exoPlayer;
    /**
     * Serves as both the track-selection controller handed to the player builder and the target of
     * applyTrackOverride, so track changes go through this one object.
     */
    public PlayerEventListener6 audioTrackController;
    public ArrayList pendingChannels;
    public ArrayList pendingStreams;
    public ArrayList pendingEpgItems;
    public int pendingRequestCount;
    public int pendingAudioIndex;
    public boolean isChannelInfoPending;
    public SharedPreferences trackPrefs;
    /**
     * Keys under which the chosen audio and subtitle tracks are stored in trackPrefs
     * ("App_Tracks_Pref").
     */
    public String audioTrackPrefKey = "AudioTrackPref";
    public String subtitleTrackPrefKey = "SubtitleTrackPref";
    public String selectedStreamId;
    public MenuController bottomMenuController;

    // Data
    public Vector<LiveStream> channels = new Vector<>();
    public Vector<LiveStream> loadedChannels = new Vector<>();
    public Vector recallChannels = new Vector();
    public Vector allCategories = new Vector();
    public Vector filteredChannels = new Vector();
    /**
     * Holds the same Vector object as allCategories rather than a copy, so a change through either
     * field shows in both.
     */
    public Vector categoryItems = allCategories;
    /**
     * Each non-recall playChannel call appends the stream id, so a repeated channel shows up once
     * per play.
     */
    public Vector<String> recentChannelIds = new Vector<>();
    /**
     * Indices into recallChannels that still wait for their short EPG. handleSecondMenuItem fills
     * it, and ShortEpgTask takes the next index from it.
     */
    public LinkedList<Integer> epgRequestQueue = new LinkedList<>();
    public LiveStream currentChannel;
    /**
     * Set by handleNegativeChoice to the focused row. fetchStreamUrl compares the stream it
     * fetched against this reference before it shows the result.
     */
    public LiveStream lastChannel;
    public EpgEvent currentProgram;
    public EpgEvent previousProgram;
    public ChannelListAdapter channelAdapter;
    public ItemsAdapter categoryAdapter;
    public ChannelListAdapter recallChannelAdapter;
    public CategoryDatabaseHelper favouriteStore;
    public CategoryDatabaseHelper secondaryStore;
    public FavoriteDbHelper2 favouritesDb;
    public RecallHistoryDb categoryRepository;
    public GroupTask prefsManager;
    public ApiClient apiClient = new ApiClient(8);
    public ApiClient pusherClient;
    /**
     * Parameters of the player_api.php form posts. loadCategories replaces this map with a new one
     * on each call.
     */
    public HashMap<String, String> requestParams;
    public HashMap appDataParams = new HashMap();
    public TimeFormatter timeFormatter;
    /**
     * The day, date and time formats use the device locale, so day and month names come out in the
     * user's language. epgDateFormat is fixed to English so that parsing server times does not
     * depend on the device locale.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * SimpleDateFormat keeps parse state between calls, so fetchStreamUrl gives its background
     * thread a clone. UI-thread parses in eventProgress use this instance directly.
     */
    public SimpleDateFormat epgDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    // Names and keys
    public String currentCategoryName;
    public String selectedCategoryId;
    public String selectedCategoryName;
    public String selectedCategory;
    public String connectionCheckUrl = "http://www.google.com";
    public String deviceMac = "";
    public String lastUrl = "";
    public String searchQuery;
    public String apiToken;
    public String activeFilter;
    public String lastFilterName;
    public String lastCatalogKey;
    public String lastSearch;
    public String lastDeviceKey;
    public String title;
    public int posterId;
    public int position;

    // Counters and times
    public int currentChannelIndex;
    public int maxAttemptCount;
    public int selectedIndex;
    public int lastRequestId;
    public int maxRetryCount = 9;
    public int loadedCount;
    public int totalChannelCount;
    public int retryTimeSec;
    public int progressCounter;
    public int epgTimeSec = 300;
    public long bannerTimeoutMs;
    public long controlsTimeout;
    public long lastControlsTime;
    public long lastControlsTouchTime;
    public long lastEventTime;
    public long lastIconTime;
    public long lastPlayTime;
    public long lastPlayTimeStamp;
    public long lastSeekTime;
    public long lastSelectTime;
    public long seekBasePosition;
    public long pendingSeekPosition;
    public long pendingSeekTarget;
    public long forwardSeekSteps;
    public long pendingSeekSteps;

    // Flags
    public boolean isVisibleToUser;
    public boolean isActivityActive;
    public boolean isExitRequested;
    public boolean isInitialLoad;
    public boolean isEpgOpened;
    public boolean epgEnabled = true;
    public boolean isZappingEnabled;
    public boolean isLiveVodEnabled;
    public boolean isLoadingCancelled;
    public boolean isM3uRefresh;
    public boolean isAutoRefresh;
    public boolean isCatListFocusLocked;
    /**
     * Focus gates: delayCategoryFocus and delayChannelFocus set these to false, and
     * PlayerTickRunnable 10 and 11 run 500 ms later.
     */
    public boolean isCategoryFocusable = true;
    public boolean isChannelListFocusable = true;
    public boolean isChannelPanelVisible;
    public boolean isControlsAutoHide;
    /**
     * When true, the next showSeekControls call posts hideInfoTask and clears it, so a burst of
     * calls posts that task once.
     */
    public boolean hideControlsPending = true;
    public boolean isEnterEnabled = true;
    public boolean isFirstForward = true;
    public boolean isIconAnimating = true;
    public boolean isImageAnimating = true;
    public boolean isInfoVisible;
    public boolean isPendingRefresh = true;
    public boolean isPlaybackSpeedPending = true;
    public boolean isRefreshEnabled = true;
    public boolean isSearchActive;
    public boolean isSearchDialogShown;
    public boolean isSeekBarVisible = true;
    /**
     * Set to false by handleNegativeChoice just before recallTask is posted.
     */
    public boolean isSeekPending = true;
    public boolean isSelectAll;
    public boolean isSpeedSeeking;
    public boolean isTopMenuVisible;
    public boolean vodTime1View = true;
    public boolean pinVerified;
    public boolean useUtf8Format;

    // Timed tasks (PlayerTickRunnable ids)
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * controlsHideTask is posted and removed only through uiHandler. A removeCallbacks call must
     * use the same handler it was posted on, so tasks posted through a fresh new Handler() cannot
     * be cancelled here.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Each id has one final instance, so removeCallbacks can find an earlier posting of that same
     * Runnable. The number picks which step the runnable performs.
     */
    public final PlayerTickRunnable autoHideTask = new PlayerTickRunnable(this, 0);
    public final PlayerTickRunnable hideInfoTask = new PlayerTickRunnable(this, 3);
    public final PlayerTickRunnable hideSeekTask = new PlayerTickRunnable(this, 4);
    public final PlayerTickRunnable hideEpgTask = new PlayerTickRunnable(this, 7);
    public final PlayerTickRunnable retryTask = new PlayerTickRunnable(this, 9);
    public final PlayerTickRunnable seekTask = new PlayerTickRunnable(this, 12);
    public final PlayerTickRunnable recallTask = new PlayerTickRunnable(this, 13);
    public final PlayerTickRunnable hidePlayerIconTask = new PlayerTickRunnable(this, 14);
    public final PlayerTickRunnable controlsHideTask = new PlayerTickRunnable(this, 15);
    public final PlayerTickRunnable handleImageTask = new PlayerTickRunnable(this, 16);
    public final PlayerTickRunnable hideBannerTask = new PlayerTickRunnable(this, 17);
    public final PlayerTickRunnable progressTask = new PlayerTickRunnable(this, 18);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.configure(this);
        setContentView(R.layout.activity_x_modern_m3u_tv);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Defaults when unset: banner 3000 ms, retry 3 s, EPG offset 10 ms, Live/VOD off, live EPG on.
        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        bannerTimeoutMs = prefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);
        // The player controls start with the same timeout as the banner.
        controlsTimeout = bannerTimeoutMs;
        retryTimeSec = prefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        // When the key is unset, this overwrites the field's initial 300 with 10.
        epgTimeSec = prefs.getInt("EPG_Time_Pref_IN_MSEC", 10);
        isLiveVodEnabled = prefs.getBoolean("LIVE_VOD_PREF", false);
        epgEnabled = prefs.getBoolean("EPG_ON_OFF_PREF", true);
        // Any stored zapping value other than "nozapping" turns zapping on. With the key missing,
        // the default "nozapping" leaves it off.
        isZappingEnabled = !getSharedPreferences("ZappingPreferences", MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping");
        trackPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        timeFormatter = new TimeFormatter(-1);

        favouriteStore = new CategoryDatabaseHelper(this, 1);
        secondaryStore = new CategoryDatabaseHelper(this, 2);
        favouritesDb = new FavoriteDbHelper2(this, 2);
        categoryRepository = new RecallHistoryDb(this);
        prefsManager = new GroupTask(this, 2);

        bindViews();
        initPlayer();
        bottomMenuController = new MenuController(this);

        categoryList.setMode(true);
        // The category list has three different CategoryListListener modes (1, 2, 0), while every
        // channel-list slot uses mode 3, so attach, selection and pending events on a channel
        // reach the same handler.
        channelList.setMode(false); // its adapter is a ChannelListAdapter of LiveStreams
        categoryList.setOnKeyListener(new TvKeyListener(17, this));
        channelList.setOnKeyListener(new TvKeyListener(17, this));
        categoryList.setOnUnhandledKeyListener(new TvActivityHandler(this, 6));
        channelList.setOnUnhandledKeyListener(new TvActivityHandler(this, 7));
        ItemClickSupport categorySupport = ItemClickSupport.getOrCreate(categoryList);
        categorySupport.attachListener = new CategoryListListener(this, 1);
        categorySupport.selectionListener = new CategoryListListener(this, 2);
        categorySupport.pendingListener = new CategoryListListener(this, 0);
        ItemClickSupport channelSupport = ItemClickSupport.getOrCreate(channelList);
        channelSupport.attachListener = new CategoryListListener(this, 3);
        channelSupport.selectionListener = new CategoryListListener(this, 3);
        channelSupport.pendingListener = new CategoryListListener(this, 3);
        playerView.setOnClickListener(new PlayerClickListener(this, 1));
        playPauseIcon.setOnClickListener(new PlayerClickListener(this, 1));

        // The adapters wrap allCategories and channels themselves, so filling or reordering those
        // Vectors followed by notifyDataSetChanged is enough to refresh the grids.
        categoryAdapter = new ItemsAdapter(this, allCategories, favouritesDb);
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new ChannelListAdapter(this, channels, true);
        channelList.setAdapter(channelAdapter);

        isVisibleToUser = true;
        isActivityActive = true;
        // An activation failure is only logged, so the screen keeps loading without it.
        try {
            if (isNetworkConnected(this)) {
                new ActivityDataSetter(this, "XModernM3uTvActivity").sendActivationRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Three delayed starts: PlayerTickRunnable 1 after 3 s, the EPG hide after 100 ms and the
        // progress task after 1 s.
        new Handler().postDelayed(new PlayerTickRunnable(this, 1), 3000);
        new Handler().postDelayed(hideEpgTask, 100);
        new Handler().postDelayed(progressTask, 1000);
        loadCategories();
    }

    /**
     * Looks up every view from the layout. It also turns off the player's own controller and
     * subtitles, so the screen's overlays and key handling take the place of the built-in
     * controls.
     */
    public final void bindViews() {
        playerView = findViewById(R.id.xm_player_view);
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setBackgroundColor(Color.BLACK);
        subtitleView = playerView.getSubtitleView();
        // getSubtitleView can return null, so the subtitle view is hidden only when it exists.
        if (subtitleView != null) subtitleView.setVisibility(View.GONE);
        videoViewLayout = findViewById(R.id.xm_video_view_layout);
        catChanLayout = findViewById(R.id.xm_cat_chan_layout);
        catChanDetailLayout = findViewById(R.id.xm_cat_chan_detail_layout);
        catChanIcon = findViewById(R.id.xm_cat_chan_icon);
        categoryLayout = findViewById(R.id.xm_category_layout);
        subCatLayout = findViewById(R.id.xm_sub_cat_layout);
        channelLayout = findViewById(R.id.xm_channel_layout);
        guideLayout = findViewById(R.id.xm_guide_layout);
        categoryList = findViewById(R.id.xm_category_list);
        channelList = findViewById(R.id.xm_channel_list);
        subCatList = findViewById(R.id.xm_sub_cat_list);
        categoryNameView = findViewById(R.id.xm_category_name);
        channelInfoLayout = findViewById(R.id.xm_channel_info_layout);
        playerControlsLayout = findViewById(R.id.xm_player_controls_layout);
        seekLayout = findViewById(R.id.xm_seek_layout);
        epgInfoLayout = findViewById(R.id.xm_epg_info_layout);
        epgInfoContentLayout = findViewById(R.id.xm_epg_info_content_layout);
        epgPlaceholderLayout = findViewById(R.id.xm_epg_placeholder_layout);
        groupInfoLayout = findViewById(R.id.xm_group_info_layout);
        loadingLayout = findViewById(R.id.xm_loading_layout);
        loadingBar = findViewById(R.id.xm_loading_bar);
        loadingTextView = findViewById(R.id.xm_loading_text);
        loadingCountView = findViewById(R.id.xm_loading_count);
        maintenanceBar = findViewById(R.id.xm_maintenance_bar);
        retryView = findViewById(R.id.xm_retry_text);
        sampleImage = findViewById(R.id.xm_sample_img);
        sampleSubcatImage = findViewById(R.id.xm_sample_subcat_img);
        epgSampleImage = findViewById(R.id.xm_epg_sample_img);
        playingSampleImage = findViewById(R.id.xm_playing_sample_img);
        nextPrevChannelImage = findViewById(R.id.xm_next_prev_img);
        pauseBackImage = findViewById(R.id.xm_pause_back_img);
        playPauseIcon = findViewById(R.id.xm_play_pause_icon);
        forwardIcon = findViewById(R.id.xm_forward_icon);
        backwardIcon = findViewById(R.id.xm_backward_icon);
        channelNameView = findViewById(R.id.xm_channel_name);
        channelResolutionView = findViewById(R.id.xm_channel_resolution);
        resolutionView = findViewById(R.id.xm_resolution);
        liveQualityHdView = findViewById(R.id.xm_live_quality_hd);
        liveQualityFullView = findViewById(R.id.xm_live_quality_full);
        liveQuality4kView = findViewById(R.id.xm_live_quality_4k);
        vodQualityHdView = findViewById(R.id.xm_vod_quality_hd);
        vodQualityFullView = findViewById(R.id.xm_vod_quality_full);
        vodQuality4kView = findViewById(R.id.xm_vod_quality_4k);
        liveVodDayView = findViewById(R.id.xm_live_vod_day);
        liveVodDateView = findViewById(R.id.xm_live_vod_date);
        liveVodTimeView = findViewById(R.id.xm_live_vod_time);
        liveVodGenreView = findViewById(R.id.xm_live_vod_genre);
        vodDayView = findViewById(R.id.xm_vod_day);
        vodDateView = findViewById(R.id.xm_vod_date);
        vodTimeView = findViewById(R.id.xm_vod_time);
        vodDay1View = findViewById(R.id.xm_vod_day1);
        vodDate1View = findViewById(R.id.xm_vod_date1);
        vodTime1View2 = findViewById(R.id.xm_vod_time1);
        startDurationView = findViewById(R.id.xm_start_duration);
        endDurationView = findViewById(R.id.xm_end_duration);
        seekTimeView = findViewById(R.id.xm_seek_time);
        programView = findViewById(R.id.xm_program);
        currentProgramTimeView = findViewById(R.id.xm_program_time);
        nextProgramView = findViewById(R.id.xm_next_program);
        nextProgramTimeView = findViewById(R.id.xm_next_program_time);
        currentProgramDescView = findViewById(R.id.xm_program_desc);
        fullScreenEpgDescView = findViewById(R.id.xm_full_screen_epg_desc);
        progressSeekBar = findViewById(R.id.xm_program_progress);
        timeBar = findViewById(R.id.xm_time_bar);
        searchEdit = findViewById(R.id.xm_search_edit);
        // Each edit of the search box goes to TextChangeWatcher mode 6.
        searchEdit.addTextChangedListener(new TextChangeWatcher(6, this));
    }

    /** Builds the player and binds it to playerView; PlaybackListener3 (id 1) follows its states. */
    public final void initPlayer() {
        audioTrackController = new PlayerEventListener6(this, null);
        PlayerBuilder builder = new PlayerBuilder(this, new PlayerConfig(this));
        // The track selector is built around audioTrackController, which lets applyTrackOverride
        // later change tracks on this same player.
        builder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!builder.built, audioTrackController, 0, audioTrackController);
        builder.buildCalled = true;
        exoPlayer = new ScreenPlayer(builder);
        // prepare runs before the player is attached to the view and before PlaybackListener3 is
        // added, so that listener only sees state changes after this setup.
        exoPlayer.prepare();
        playerView.setPlayer(exoPlayer);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        exoPlayer.addListener(new PlaybackListener3(this, 1));
    }

    /** trackIndex -1 removes the override of rendererIndex; any other value selects that track. */
    public final void applyTrackOverride(int trackIndex, TrackGroup2 group, int rendererIndex) {
        // With -1, the override on that renderer is removed and the player falls back to its own
        // choice. Any other index installs a ConfigOption built from trackIndex, replacing the
        // earlier choice.
        if (trackIndex == -1) {
            CodeModeTable.applyRemoval(audioTrackController, rendererIndex);
        } else {
            CodeModeTable.applyOption(audioTrackController, rendererIndex, group, new ConfigOption(trackIndex, 0, new int[]{0}));
        }
    }

    /** TLS for https streams, from the platform's default trust store. */
    public final void applySslSocketFactory(HttpClientBuilder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used and the method returns at once. If there is
            // none, or an exception is thrown, the builder keeps its socket factory and the error
            // is only logged.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new X509TrustManager[]{(X509TrustManager) manager}, new SecureRandom());
                    builder.setSslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) manager);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the live categories; TaskHandler hands them to PlaylistSyncTask (mode 1), which saves
     * them and asks for the streams (TvActivityHandler 2, PlaylistSyncTask 2, restoreLastChannel).
     */
    public final void loadCategories() {
        try {
            loadingLayout.setVisibility(View.VISIBLE);
            // Shows the "downloading live channels" message with an empty state, so the progress
            // bar is not moved here.
            updateLoadingProgress("", getResources().getString(R.string.downloading_live_channels), "");
            requestParams = new HashMap<>();
            requestParams.put("username", AppConfig.username);
            requestParams.put("password", AppConfig.password);
            requestParams.put("action", "get_live_categories");
            // The request is posted to serverUrl plus playerApiPath. TaskHandler mode 2 takes the
            // answer and TvActivityHandler mode 8 is the other callback; a failure while building
            // the request is only logged.
            Assertions.newRequestQueue(this).add(new FormPostRequest(this, 1, AppConfig.serverUrl + AppConfig.playerApiPath,
                    new TaskHandler(2, this, true), new TvActivityHandler(this, 8), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Posts get_live_streams with requestParams; TvActivityHandler mode 2 saves the result. */
    public static void startLiveStreamRequest(XModernM3uTvActivity activity) {
        Assertions.newRequestQueue(activity).add(new FormPostRequest(activity, 1, AppConfig.serverUrl + AppConfig.playerApiPath,
                new TvActivityHandler(activity, 2), new TvActivityHandler(activity, 8), 0));
    }

    public final void updateLoadingProgress(String state, String message, String progress) {
        try {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingTextView.setText(message);
            loadingCountView.setText(progress);
            // Only state "show" moves the bar, and only once totalChannelCount is positive, which
            // avoids dividing by zero. For example, 250 of 1000 channels loaded gives 25.
            if ("show".equals(state) && totalChannelCount > 0) {
                loadingBar.setProgress((loadedCount * 100) / totalChannelCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /** After the playlist is saved: the saved category and channel, else the first category. */
    public final void restoreLastChannel() {
        // If the saved category is not found, index stays 1 (the second category), and it falls
        // back to 0 only when there is just one category. An empty category list throws on get,
        // and the catch ends the method without playing anything.
        try {
            categoryAdapter.notifyDataSetChanged();
            String lastCategory = prefsManager.getLastCategoryName();
            String lastChannelName = prefsManager.getLastChannelName();
            int index = 1;
            for (int i = 0; i < allCategories.size(); i++) {
                if (((Category2) allCategories.get(i)).name.equals(lastCategory)) {
                    index = i;
                    break;
                }
            }
            if (index >= allCategories.size()) index = 0;
            selectedCategoryName = ((Category2) allCategories.get(index)).name;
            categoryList.setSelectedPosition(index);
            selectCategory(false);
            // With no saved channel name matching, the first channel of the grid plays. An empty
            // grid plays nothing.
            LiveStream toPlay = channels.isEmpty() ? null : channels.get(0);
            for (LiveStream stream : channels) {
                if (stream.name.equals(lastChannelName)) {
                    toPlay = stream;
                    break;
                }
            }
            if (toPlay != null) {
                // currentChannelIndex keeps the played channel's row in the current grid.
                currentChannelIndex = channels.indexOf(toPlay);
                playChannel(toPlay, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Table key of a category in the favourites database; My Collection is per server. */
    /** The category named name, or null. */
    public final Category2 findCategory(String name) {
        // Exact, case-sensitive name match; the first match wins.
        for (Object category : allCategories) if (((Category2) category).name.equals(name)) return (Category2) category;
        return null;
    }

    /**
     * Builds the favourites-database table name. My Collection gets playlistKey +
     * "_my_collection"; a known category uses its id with spaces removed, and an unknown name uses
     * the name itself with spaces removed. For example, a category "Sports HD" with id "12" maps
     * to playlistKey + "_12", while an unknown "My List" maps to playlistKey + "_MyList".
     */
    public final String tableKeyFor(String categoryName) {
        if (categoryName.equals(getResources().getString(R.string.my_collection))) {
            return AppConfig.playlistKey + "_my_collection";
        }
        for (Object category : allCategories) {
            if (((Category2) category).name.equals(categoryName)) {
                return AppConfig.playlistKey + "_" + ((Category2) category).id.replace(" ", "").trim();
            }
        }
        return AppConfig.playlistKey + "_" + categoryName.replace(" ", "").trim();
    }

    /** Fills the channel grid with the channels of selectedCategoryName. */
    public final void selectCategory(boolean replay) {
        try {
            // With no category chosen yet, the method does nothing.
            if (selectedCategoryName == null) return;
            if (isAdultChannel(selectedCategoryName)) { // a locked category opens after the parental password
                channels.clear();
                channelAdapter.notifyDataSetChanged();
                // parentalDialogController also holds the options dialog opened by MENU, so a
                // showing options dialog, like a showing PIN dialog, stops a second dialog from
                // opening. findCategory may return null, in which case the dialog gets a null
                // target.
                if (parentalDialogController == null || !parentalDialogController.isShowing()) showPinDialog(findCategory(selectedCategoryName));
                return;
            }
            loadChannelsAndPlay(tableKeyFor(selectedCategoryName));
            categoryNameView.setText(selectedCategoryName);
            // On replay, the grid moves its selection to the row whose name equals the playing
            // channel's name; the first match wins. If no row matches, the selection stays at row
            // 0 as set by loadChannelsAndPlay.
            if (replay && currentChannel != null) {
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).name.equals(currentChannel.name)) {
                        channelList.setSelectedPosition(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The parental password (ApiClient 17) for a locked category. */
    public final void showPinDialog(Category2 category) {
        parentalDialogController = showPinDialog(this, 17, category);
    }

    /** The parental password dialog, typed on its number pad (PinKeyboardController); ApiClient kind checks it for target. */
    public static Dialog showPinDialog(android.app.Activity activity, int kind, Object target) {
        Dialog dialog = new Dialog(activity);
        // The TV and phone layouts differ, but both must contain f2_squareField, the field the
        // code looks up.
        View dialogView = activity.getLayoutInflater().inflate(AppConfig.isTv ? R.layout.pass_lock_dialog_tv_1 : R.layout.pass_lock_dialog_1, null);
        com.poovam.pinedittextfield.SquarePinField pinField = dialogView.findViewById(R.id.f2_squareField);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // The system keyboard is suppressed, so input comes only from the dialog's own pad. That
        // pad writes into the field through the input connection it receives.
        pinField.setShowSoftInputOnFocus(false);
        // When all digits are entered, the ApiClient built with kind, the field, the target and
        // the dialog receives the completed PIN.
        pinField.setOnTextCompleteListener(new ApiClient(kind, pinField, activity, target, dialog));
        new app.core.PinKeyboardController(activity, true, false, pinField.onCreateInputConnection(new android.view.inputmethod.EditorInfo()), null, dialogView, pinField, null).bindViews();
        dialog.show();
        // After show, the dialog window is stretched to the display's full width and height in
        // pixels.
        dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        return dialog;
    }

    /** Loads the channels saved under categoryKey into the channel grid. */
    public final void loadChannelsAndPlay(String categoryKey) {
        // Only fills the grid and moves the selection to row 0; starting playback is left to the
        // caller, as restoreLastChannel does.
        channels.clear();
        channels.addAll(favouritesDb.loadChannels(categoryKey));
        loadedChannels.clear();
        // loadedChannels gets its own Vector holding the same LiveStream objects, so later
        // clearing or refilling of channels leaves this copy intact.
        loadedChannels.addAll(channels);
        channelAdapter.notifyDataSetChanged();
        channelList.setSelectedPosition(0);
        // The group info panel is shown only when the category has at least one channel.
        setGroupInfoVisible(!channels.isEmpty());
    }

    /** Shows the channel's banner and starts it: PlayerTickRunnable 14 builds the URL and plays. */
    public final void playChannel(LiveStream channel, boolean fromRecall) {
        // A null channel leaves the player and banner unchanged.
        if (channel == null) return;
        currentChannel = channel;
        // channelAdapter.selected is set to the new channel here.
        channelAdapter.selected = channel;
        channelNameView.setText(channel.name);
        isLoadingCancelled = true; // a load error now runs PlaybackListener3's retry cycle
        retryView.setVisibility(View.GONE);
        // Channels started from the recall dialog are not added to recentChannelIds again.
        if (!fromRecall) {
            recentChannelIds.add(channel.streamId);
        }
        // If the next/previous image is already showing, only its timestamp is renewed and no
        // second hidePlayerIconTask is posted. Otherwise the image is shown and one task is posted
        // after 100 ms.
        if (nextPrevChannelImage.getVisibility() == View.VISIBLE) {
            lastPlayTimeStamp = SystemClock.uptimeMillis();
        } else {
            isImageAnimating = false;
            lastPlayTimeStamp = SystemClock.uptimeMillis();
            nextPrevChannelImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(hidePlayerIconTask, 100);
        }
        // The banner's now/next: PlayerTickRunnable 16 fetches the short EPG 700 ms after the last change.
        lastIconTime = SystemClock.uptimeMillis();
        // The same pattern as above: the task is posted only when the image becomes visible, and
        // later calls just move lastIconTime forward.
        if (playingSampleImage.getVisibility() != View.VISIBLE) {
            isIconAnimating = false;
            playingSampleImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(handleImageTask, 100);
        }
        // Restarts the banner timeout, so the channel info stays up for bannerTimeoutMs after each
        // switch.
        showPlayerControls();
    }

    public static String buildStreamUrl(XModernM3uTvActivity activity, String streamId) {
        // Joins the server URL, username, password and stream id with slashes; the stream id is
        // appended as given.
        return AppConfig.serverUrl + "/" + AppConfig.username + "/" + AppConfig.password + "/" + streamId;
    }

    public final void playRecallChannel(int index) {
        try {
            // The recall dialog is closed before playback starts. An index outside recallChannels
            // throws, and the catch only logs it.
            if (recallDialog != null && recallDialog.isShowing()) recallDialog.dismiss();
            playChannel((LiveStream) recallChannels.get(index), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against four markers. For example, "Kids 18+" matches and
     * "XXL Sports" does not, because "xxl" is not "xxx". A null name is never treated as locked.
     */
    public final boolean isAdultChannel(String name) {
        if (name == null) return false;
        String lower = name.toLowerCase();
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") || lower.contains("porn");
    }

    public final boolean isNetworkConnected(Context context) {
        // With no ConnectivityManager or no active network, the device counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    public final void sendDeviceActivation(boolean isLicensed) {
        // The activation request is sent only when both the licence flag and the network check are
        // true.
        if (isLicensed && isNetworkConnected(this)) {
            new ActivityDataSetter(this, "XModernM3uTvActivity").sendActivationRequest();
        }
    }

    /** XOR with the key the home screen received, as the other decoders in the app do. */
    public final String xorWithKey(String text) {
        // A null text, a null key or an empty key returns null instead of a string.
        String key = HomeActivity.xorKey;
        if (text == null || key == null || key.isEmpty()) return null;
        char[] out = new char[text.length()];
        for (int i = 0; i < out.length; i++) {
            // Each character is XORed with the key character at index i modulo the key length, so
            // a 3-character key reuses its second character at index 4. The result has the same
            // length as text.
            out[i] = (char) (key.charAt(i % key.length()) ^ text.charAt(i));
        }
        return new String(out);
    }

    // EPG

    public static void fetchRemoteText(XModernM3uTvActivity activity, String url) {
        // Queues a TextRequest for url with method 0; TvActivityHandler modes 9 and 10 receive the
        // outcome.
        RequestQueue queue = Assertions.newRequestQueue(activity);
        queue.add(new TextRequest(0, url, new TvActivityHandler(activity, 9), new TvActivityHandler(activity, 10)));
    }

    /** Short EPG of the focused (not playing) channel, shown in the placeholder beside the list. */
    public static void fetchStreamUrl(final XModernM3uTvActivity activity, final String url, final LiveStream stream) {
        // The JSON request runs on a new thread because it blocks, and only the view changes go
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = activity.apiClient.requestJsonObject(url, new HashMap());
                    JSONArray listings = response.getJSONArray("epg_listings");
                    // Only the first entry of epg_listings is used; an empty array yields no
                    // event.
                    final EpgEvent event = listings.length() > 0 ? EpgEvent.fromJson(listings.getJSONObject(0), (SimpleDateFormat) activity.epgDateFormat.clone()) : null;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // lastChannel is compared by reference. If the user has focused
                            // another channel since the request started, this stale result hides
                            // the placeholder instead of filling it.
                            if (event == null || activity.lastChannel != stream) {
                                activity.epgPlaceholderLayout.setVisibility(View.GONE);
                                return;
                            }
                            showProgramDetails(activity, event, "selected", stream);
                        }
                    });
                } catch (Exception e) {
                    // A failed request or missing epg_listings key is only logged, so the
                    // placeholder keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Percent of the event already shown, from its start and end times. */
    public static int eventProgress(XModernM3uTvActivity activity, EpgEvent event) {
        try {
            long start = activity.epgDateFormat.parse(event.start).getTime();
            long end = activity.epgDateFormat.parse(event.end).getTime();
            long now = System.currentTimeMillis();
            // A zero-length or reversed event would divide by zero or go negative, so it reports
            // 0.
            if (end <= start) return 0;
            // The value is clamped to 0..100. For example, a 10:00 to 11:00 event at 10:15 gives
            // 15 min × 100 / 60 min = 25.
            return (int) Math.max(0, Math.min(100, ((now - start) * 100) / (end - start)));
        } catch (Exception e) {
            // An unparsable start or end time also yields 0.
            return 0;
        }
    }

    /** mode "full" fills the playing channel's banner, "selected" the focused channel's EPG box. */
    public static void showProgramDetails(XModernM3uTvActivity activity, EpgEvent event, String mode, LiveStream stream) {
        // "selected" only writes the focused channel's box and leaves currentProgram alone. Every
        // other mode makes the event the playing program and updates the progress bar.
        if ("selected".equals(mode)) {
            activity.epgPlaceholderLayout.setVisibility(View.VISIBLE);
            activity.epgInfoContentLayout.setVisibility(View.VISIBLE);
            activity.currentProgramDescView.setText(event.title + "\n" + event.description);
            return;
        }
        activity.currentProgram = event;
        updateProgramProgress(activity, event, mode, stream);
    }

    public static void updateProgramProgress(XModernM3uTvActivity activity, EpgEvent event, String mode, LiveStream stream) {
        if (event == null || activity.progressSeekBar == null) return;
        // With the maximum fixed at 100, eventProgress's percentage maps directly onto the bar.
        activity.progressSeekBar.setMax(100);
        activity.progressSeekBar.setProgress(eventProgress(activity, event));
    }

    /** "recall": the event's title becomes the history row's subtitle. */
    public static void applyEpgEvent(XModernM3uTvActivity activity, EpgEvent event, String mode, LiveStream stream) {
        // Nothing is written when either argument is null.
        if (stream != null && event != null) {
            stream.extra = event.title;
        }
    }

    public final void openEpg(LiveStream channel) {
        // The activity receives the channel's stream id, name, number, logo and category as
        // extras.
        Intent intent = new Intent(this, EpgListingsActivity.class);
        intent.putExtra("chid", channel.streamId);
        intent.putExtra("chNameIs", channel.name);
        intent.putExtra("chNumberIs", channel.num);
        intent.putExtra("logo", channel.streamIcon);
        intent.putExtra("chCategory", channel.categoryName);
        startActivity(intent);
    }

    public final void openEpgListings(LiveStream channel) {
        openEpg(channel);
    }

    public final void hideChannelEpg() {
        fullScreenEpgDescView.setVisibility(View.GONE);
        epgInfoLayout.setVisibility(View.GONE);
    }

    // Layouts and focus

    public final void toggleCatChanLayout() {
        // Closing also hides the EPG box; opening also loads the channel icon and moves focus into
        // the channel grid.
        if (catChanLayout.getVisibility() == View.VISIBLE) {
            catChanLayout.setVisibility(View.GONE);
            catChanIcon.setVisibility(View.GONE);
            catChanDetailLayout.setVisibility(View.GONE);
            epgInfoLayout.setVisibility(View.GONE);
        } else {
            catChanLayout.setVisibility(View.VISIBLE);
            catChanIcon.setVisibility(View.VISIBLE);
            catChanDetailLayout.setVisibility(View.VISIBLE);
            loadCatChanIcon();
            focusChannelList();
        }
    }

    public final void loadCatChanIcon() {
        try {
            ImageRequest3 request;
            // With a non-empty icon URL, Glide loads it with placefinal2 as the placeholder and as
            // the error image. Without one, placefinal2 itself is shown.
            if (currentChannel != null && currentChannel.streamIcon != null && !currentChannel.streamIcon.isEmpty()) {
                request = Glide.getRetriever(this).get(this).load(currentChannel.streamIcon).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2);
            } else {
                request = Glide.getRetriever(this).get(this).loadResource(Integer.valueOf(R.drawable.placefinal2));
            }
            request.into(catChanIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setGroupInfoVisible(boolean visible) {
        groupInfoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** "+" categories show the channels beside the categories; the others over them. */
    public final void setChannelLayoutAnchor(boolean besideCategories) {
        // The layout params are changed in place and set again, so the RelativeLayout applies the
        // new anchoring.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelLayout.getLayoutParams();
        if (besideCategories) {
            params.addRule(RelativeLayout.RIGHT_OF, categoryLayout.getId());
        } else {
            params.removeRule(RelativeLayout.RIGHT_OF);
        }
        channelLayout.setLayoutParams(params);
    }

    public final void showChannelMoveAnimation() {
        channelLayout.setVisibility(View.VISIBLE);
        // The animation is loaded from the application context and starts on the channel layout
        // right after it is made visible.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_move_ch_left);
        channelLayout.startAnimation(animation);
    }

    public final void focusChannelList() {
        channelLayout.setVisibility(View.VISIBLE);
        channelList.setVisibility(View.VISIBLE);
        channelList.requestFocus();
    }

    public static void focusCategoryList(XModernM3uTvActivity activity) {
        activity.categoryLayout.setVisibility(View.VISIBLE);
        activity.categoryList.setVisibility(View.VISIBLE);
        activity.categoryList.requestFocus();
    }

    public final void delayCategoryFocus() {
        // Focus stays blocked for at least 500 ms, until PlayerTickRunnable 10 runs.
        isCategoryFocusable = false;
        new Handler().postDelayed(new PlayerTickRunnable(this, 10), 500);
    }

    public final void delayChannelFocus() {
        // Same as delayCategoryFocus for the channel list, through PlayerTickRunnable 11.
        isChannelListFocusable = false;
        new Handler().postDelayed(new PlayerTickRunnable(this, 11), 500);
    }

    public final void showPlayerControls() {
        channelInfoLayout.setVisibility(View.VISIBLE);
        // Removing the pending hide before posting it again restarts the countdown on each call.
        // With the default 3000 ms, the banner goes 3 s after the last call, not the first.
        uiHandler.removeCallbacks(controlsHideTask);
        uiHandler.postDelayed(controlsHideTask, bannerTimeoutMs);
    }

    public final void showSeekControls() {
        playerControlsLayout.setVisibility(View.VISIBLE);
        // Each call records the touch time, even when no new hide task is posted.
        lastControlsTouchTime = SystemClock.uptimeMillis();
        if (hideControlsPending) {
            hideControlsPending = false;
            new Handler().postDelayed(hideInfoTask, 300);
        }
    }

    public final void hideOverlays() {
        channelInfoLayout.setVisibility(View.GONE);
        playerControlsLayout.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);
    }

    public static void closeOverlays(XModernM3uTvActivity activity) {
        // Hides the category/channel overlay, the EPG box and the group panel, then the player
        // overlays through hideOverlays.
        activity.catChanLayout.setVisibility(View.GONE);
        activity.catChanIcon.setVisibility(View.GONE);
        activity.catChanDetailLayout.setVisibility(View.GONE);
        activity.epgInfoLayout.setVisibility(View.GONE);
        activity.setGroupInfoVisible(false);
        activity.hideOverlays();
    }

    public static void animateLoadingBar(XModernM3uTvActivity activity) {
        activity.maintenanceBar.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofInt(activity.maintenanceBar, "progress", 0, 100);
        // The bar fills over retryTimeSec seconds (3 s gives 3000 ms), and the replay task is
        // posted with the same delay, so it runs as the bar completes.
        animator.setDuration(activity.retryTimeSec * 1000L);
        animator.start();
        new Handler().postDelayed(new PlayerTickRunnable(activity, 5), activity.retryTimeSec * 1000L); // then replays the channel
    }

    public static void resetInfiniteRetry(XModernM3uTvActivity activity) {
        // Clearing isLoadingCancelled stops treating load errors as the retry cycle until
        // playChannel sets it again.
        activity.progressCounter = 0;
        activity.isLoadingCancelled = false;
        activity.maintenanceBar.setVisibility(View.GONE);
        activity.retryView.setVisibility(View.GONE);
    }

    // Rearranging

    public final void startCategoryEditMode(View view) {
        // Both rearrange modes share isCatListFocusLocked and channelSelectorView, so only one
        // list should be in rearrange mode at a time.
        isCatListFocusLocked = true;
        categoryList.setReArrangeMode(true);
        // view is the row being moved; the marker icon is looked up inside it and may be missing.
        channelSelectorView = view.findViewById(R.id.modern_live_cat_sel_iv);
        if (channelSelectorView != null) channelSelectorView.setVisibility(View.VISIBLE);
    }

    public final void exitCategoryRearrange() {
        categoryList.setReArrangeMode(false);
        isCatListFocusLocked = false;
        if (channelSelectorView != null) channelSelectorView.setVisibility(View.GONE);
        Vector names = new Vector();
        for (Object category : allCategories) names.add(((Category2) category).name);
        // The saved order is replaced, not merged: the table is cleared, then every category name
        // is written in the current allCategories order. That Vector is the one the category
        // list's adapter shows.
        secondaryStore.clearTable(AppConfig.playlistKey); // the rearranged order, which the list follows (PlaylistSyncTask)
        secondaryStore.insertCategoryNames(names, AppConfig.playlistKey);
    }

    public final void startChannelsEditMode(View view) {
        isCatListFocusLocked = true;
        channelList.setReArrangeMode(true);
        channelSelectorView = view.findViewById(R.id.modern_live_chan_sel_iv);
        if (channelSelectorView != null) channelSelectorView.setVisibility(View.VISIBLE);
    }

    public final void exitChannelRearrange() {
        channelList.setReArrangeMode(false);
        isCatListFocusLocked = false;
        if (channelSelectorView != null) channelSelectorView.setVisibility(View.GONE);
        if (selectedCategoryName != null) {
            // The rearranged grid replaces the category's whole table in the favourites database.
            // The key is also stored under itself in SortManagementPref, recording that this
            // category now has a custom order.
            String key = tableKeyFor(selectedCategoryName);
            favouritesDb.clearTable(key);
            favouritesDb.insertChannels(channels, key);
            getSharedPreferences("SortManagementPref", MODE_PRIVATE).edit().putString(key, key).apply();
        }
    }

    // Options menu (OptionsMenuAdapter positions 0 to 3) and the long-press dialog

    /** Position 0 (My Collection): the lists with the favourite channels. */
    public static void handleFirstMenuItem(XModernM3uTvActivity activity) {
        // parentalDialogController here is the options dialog opened by MENU, closed before the
        // overlay opens.
        if (activity.parentalDialogController != null) activity.parentalDialogController.dismiss();
        activity.catChanLayout.setVisibility(View.VISIBLE);
        activity.catChanIcon.setVisibility(View.VISIBLE);
        activity.catChanDetailLayout.setVisibility(View.VISIBLE);
        // Selecting by this name makes tableKeyFor return the per-server My Collection key, so the
        // grid shows the favourites table.
        activity.selectedCategoryName = activity.getResources().getString(R.string.my_collection);
        activity.categoryList.setSelectedPosition(0);
        activity.selectCategory(false);
        activity.focusChannelList();
    }

    /** Position 1 (Recall): recently watched channels. */
    public static void handleSecondMenuItem(XModernM3uTvActivity activity) {
        activity.recallChannels.clear();
        activity.recallChannels.addAll(activity.categoryRepository.loadHistory());
        // With no history, a toast is shown and no dialog opens.
        if (activity.recallChannels.isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            return;
        }
        RearrangeModernLiveTvChannels list = new RearrangeModernLiveTvChannels(activity, null);
        // The recall rows get their own adapter over recallChannels, and attach events go to
        // CategoryListListener mode 4.
        activity.recallChannelAdapter = new ChannelListAdapter(activity, activity.recallChannels, true);
        list.setAdapter(activity.recallChannelAdapter);
        ItemClickSupport.getOrCreate(list).attachListener = new CategoryListListener(activity, 4);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.setOnDismissListener(new M3uTvDismissListener(activity, 0));
        activity.recallDialog = dialog;
        dialog.show();
        activity.epgRequestQueue.clear();
        // Every row index is queued, then the first is taken. For example, 4 channels give [0, 1,
        // 2, 3]; poll returns 0 and leaves [1, 2, 3] for ShortEpgTask.
        for (int i = 0; i < activity.recallChannels.size(); i++) activity.epgRequestQueue.add(i);
        LiveStream first = (LiveStream) activity.recallChannels.get(activity.epgRequestQueue.poll()); // ShortEpgTask 15 loads the rows' EPG one after another, epgTimeSec (the EPG offset) apart
        new Thread(new ShortEpgTask(15, activity, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + first.streamId + "&limit=50", first)).start();
    }

    /** Position 2 (Info): the playing channel's banner with its EPG. */
    public final void handleThirdMenuItem() {
        if (parentalDialogController != null) parentalDialogController.dismiss();
        showPlayerControls();
    }

    /** Position 3 (Search): typing filters all channels (TextChangeWatcher). */
    public final void handleFourthMenuItem() {
        isSearchDialogShown = true;
        // The search box is emptied before it is shown, so the filter starts from an empty query.
        searchEdit.setText("");
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The TV and phone layouts are different keyboard layouts; dismissing the dialog calls
        // M3uTvDismissListener mode 1.
        dialog.setContentView(getLayoutInflater().inflate(AppConfig.isTv ? R.layout.f2_modern_live_search_keyboard_tv : R.layout.f2_modern_live_search_keyboard, null));
        dialog.setOnDismissListener(new M3uTvDismissListener(this, 1));
        keyboardDialog = dialog;
        dialog.show();
    }

    /** Long-press "add/remove favourite" on the selected channel. */
    public static void handlePositiveChoice(XModernM3uTvActivity activity) {
        // The channel at the grid's selected row is toggled in the My Collection table by stream
        // id. If it is there it is removed, otherwise it is added.
        LiveStream channel = activity.channels.get(activity.channelList.getSelectedPosition());
        String key = AppConfig.playlistKey + "_my_collection";
        if (activity.favouritesDb.containsStreamId(channel.streamId, key)) {
            activity.favouritesDb.deleteByStreamId(channel.streamId, key);
            Toast.makeText(activity, activity.getResources().getString(R.string.remove_fav), Toast.LENGTH_SHORT).show();
        } else {
            activity.favouritesDb.insertChannel(channel, key);
            Toast.makeText(activity, activity.getResources().getString(R.string.add_fav), Toast.LENGTH_SHORT).show();
        }
        // The adapter is refreshed so the grid redraws its rows after the change.
        activity.channelAdapter.notifyDataSetChanged();
    }

    /** Long-press "info": the selected channel's banner and EPG. */
    public final void handleNegativeChoice() {
        lastChannel = channels.get(channelList.getSelectedPosition());
        lastPlayTime = SystemClock.uptimeMillis();
        // maxAttemptCount here holds the focused row's position, alongside the time of the press.
        maxAttemptCount = channelList.getSelectedPosition();
        epgSampleImage.setVisibility(View.VISIBLE);
        isSeekPending = false;
        new Handler().postDelayed(recallTask, 100);
    }

    /**
     * OK on the full-screen player opens the category/channel overlay (as DPAD_CENTER does on the
     * premium M3U player); the player view would otherwise take the key as a click. With the
     * overlay open, keys go to the lists.
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Both DOWN and UP of OK are consumed, but only UP toggles the overlay. This gives one
        // toggle per press and keeps the player view from treating the DOWN as a click. With an
        // empty channel grid, the key passes on unchanged.
        if ((keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER || keyCode == android.view.KeyEvent.KEYCODE_ENTER)
                && catChanLayout.getVisibility() != View.VISIBLE && !channels.isEmpty()) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                toggleCatChanLayout();
            }
            return true;
        }
        // MENU on the player: the options (OptionsMenuAdapter's rows; TvActivityHandler acts on the chosen one).
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU && catChanLayout.getVisibility() != View.VISIBLE) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                // The options dialog is kept in parentalDialogController, so handleFirstMenuItem
                // and handleThirdMenuItem can close it. TvActivityHandler mode 0 acts on the
                // chosen row.
                parentalDialogController = new app.core.OptionsDialog(this, new TvActivityHandler(this, 0));
                parentalDialogController.show();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** BACK that no list took closes the channel overlay; on the bare player it leaves Live TV. */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && catChanLayout.getVisibility() == View.VISIBLE) {
            toggleCatChanLayout();
            // Focus goes back to the player view, so the next OK is caught by dispatchKeyEvent
            // again.
            playerView.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        isEpgOpened = false;
        // onPause sets the player to null, so a null player means the screen is coming back. The
        // player is rebuilt and the last channel replayed; a first resume after onCreate finds a
        // player and does nothing here.
        if (exoPlayer == null) {
            initPlayer();
            if (currentChannel != null) playChannel(currentChannel, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        if (exoPlayer != null) {
            // The player is stopped, released and dropped, so no decoder stays held while the
            // screen is not visible.
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The flags are set before super.onDestroy, so tasks that run after this see the screen as
        // closing.
        isExitRequested = true;
        isActivityActive = false;
        super.onDestroy();
    }
}
