/*
 * Runs a live TV screen with category and channel grids, a channel banner with programme progress,
 * menus and a full-screen HLS player. onCreate reads its settings, binds the views, builds the
 * player, attaches the key and click handlers to both grids and starts ChannelLoadTask2;
 * reloadChannels then fills categoryList and shows the first group. showCategory and
 * loadChannelList copy that category's stored channels into allChannels and filteredChannels, and
 * playChannel sets currentChannel and starts a StalkerTask that brings back a link for playStream.
 * Helper objects built with this activity read and write its public fields. onPause releases the
 * player and sets it to null, and onResume rebuilds it and replays currentChannel.
 */
package com.jalvorio.modernz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jalvorio.modernz.Rearrange.RearrangeModernLiveTvCat;
import com.jalvorio.modernz.Rearrange.RearrangeModernLiveTvChannels;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.Category2;
import app.core.ActivityDataSetter;
import app.core.ActivityTaskRunnable;
import app.core.AppConfig;
import app.core.BandwidthMeterImpl;
import app.core.BaseActivity;
import app.core.CategoryAdapter;
import app.core.CategoryDatabaseHelper;
import app.core.CategoryGroup;
import app.core.CategoryStore;
import app.core.HttpDataSourceFactory;
import app.core.Channel;
import app.core.ChannelDatabase;
import app.core.ChannelDatabase3;
import app.core.ChannelListAdapter2;
import app.core.ChannelListClickListener;
import app.core.CommonHelpers;
import app.core.ChannelLoadTask2;
import app.core.CodeModeTable;
import app.core.ConfigOption;
import app.core.EpgDialogHelper;
import app.core.EpgEntry;
import app.core.FlagOwner;
import app.core.Format;
import app.core.GroupItem;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.ItemClickSupport;
import app.core.ItemPageList;
import app.core.MediaItemBuilder2;
import app.core.MenuController;
import app.core.ModernTvEventHandler;
import app.core.PlaybackListener3;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerEventListener6;
import app.core.PlayerFactory;
import app.core.RecallHistoryDb2;
import app.core.ScreenPlayer;
import app.core.StalkerTask;
import app.core.TextChangeWatcher;
import app.core.TimeFormatter;
import app.core.TrackGroup2;
import app.core.TvClickListener;
import app.core.TvKeyListener;

/**
 * Live TV screen for a Stalker portal: category grid, channel grid, channel banner with the
 * portal's EPG, preview of the focused channel and a full-screen player. ChannelLoadTask2 loads
 * the categories and channels from the portal; ActivityTaskRunnable runs the timed work;
 * ModernTvEventHandler, FlagOwner, TvKeyListener and DelayedAction2 drive the lists and menus
 * through the public fields below.
 */
public class XModernTvActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    // Views
    public PlayerView playerView;
    public SubtitleView subtitleView;
    /**
     * Points to the same view as subtitleView; bindViews sets both from the PlayerView.
     */
    public View subtitleContainer;
    public View videoView;
    public View catChanLayout;
    public View categoryLayout;
    public View subCatLayout;
    public View channelLayout;
    public View guideLayout;
    public View channelIcon;
    public View channelDetailLayout;
    /**
     * categoryPanel points to the same view as categoryLayout, set in bindViews, so showing either
     * shows the other.
     */
    public View categoryPanel;
    public View channelPanel;
    /**
     * channelPanel and channelListPanel both point to channelLayout, so hiding the channel panel
     * also hides the list panel.
     */
    public View channelListPanel;
    public View channelHeaderPanel;
    public View channelInfoPanel;
    public View categoryOverlay;
    public View channelSwitchOverlay;
    public View previewOverlay;
    public View previewEpgView;
    public View menuPanel;
    public View epgPanel;
    public View epgDetailPanel;
    public View epgEmptyPanel;
    public View epgContentView;
    public View epgLoadingView;
    public View infoBarView;
    /**
     * Points to the same view as infoBarView.
     */
    public View bannerView;
    public View noticeView;
    public View numberInputView;
    public View controlsLayout;
    public View seekOverlay;
    public View loadingLayout;
    public View loadingView;
    public View loadingChannelNameView;
    public View loadingCountView;
    public View saveCatText;
    public View detailsLayout;
    public View detailsInfoView;
    public View detailsLoadingView;
    public View searchResultHeader;
    public View searchResultFooter;
    public View sampleSubcatImage;
    public View playIndicator;
    public View playButton;
    public View forwardButton;
    public View backwardButton;
    public View progressBar;
    public ImageView seekPreview;
    public ImageView channelSelectionView;
    public RearrangeModernLiveTvCat categoryGrid;
    /**
     * Points to the same grid as categoryGrid.
     */
    public RearrangeModernLiveTvCat categoryListView;
    public RearrangeModernLiveTvChannels channelGrid;
    public ListView subCatList;
    public TextView currentCategoryView;
    public TextView categoryTitleView;
    public TextView playerCategoryView;
    public TextView clockDayView;
    public TextView clockDateView;
    public TextView clockTimeView;
    public TextView playerDayView;
    public TextView playerDateView;
    public TextView playerTimeView;
    public TextView menuDayView;
    public TextView menuDateView;
    public TextView menuTimeView;
    public TextView nowTitleText;
    public TextView nowTimeText;
    public TextView nextTitleText;
    public TextView nextTimeText;
    public TextView descriptionText;
    public TextView fullDescriptionText;
    public TextView positionView;
    public TextView remainingView;
    public TextView resolutionTextView;
    public TextView resolutionView;
    public TextView streamInfoView;
    public TextView retryView;
    public TextView liveHdView;
    public TextView liveFullHdView;
    public TextView live4kView;
    public TextView vodHdView;
    public TextView vodFullHdView;
    public TextView vod4kView;
    public TextView loadingTextView;
    public EditText searchInput;
    /**
     * Points to the same EditText as searchInput.
     */
    public EditText inputField;
    public ProgressBar loadingBar;
    public ProgressBar currentProgress;
    public ProgressBar previewProgress;
    public ProgressBar epgProgressBar;
    public DefaultTimeBar timeBar;
    public Dialog dialog;
    public Dialog menuDialog;

    // Player and tracks
    public ScreenPlayer player;
    /**
     * Passed to the track selector supplier when the player is built, and used by
     * applyTrackOverride to set or clear a renderer's track choice.
     */
    public PlayerEventListener6 trackSelectionHolder;
    public MenuController playerHelper;
    /**
     * Points to the same MenuController as playerHelper; onCreate builds only one.
     */
    public MenuController catalogLoader;
    public ArrayList audioTracks;
    public ArrayList subtitleTracks;
    public ArrayList allTracks;
    public ArrayList primaryTracks;
    public ArrayList secondaryTracks;
    public SharedPreferences languageNames;
    /**
     * Both fields name the one "App_Tracks_Pref" preferences file.
     */
    public SharedPreferences playerOptions;
    public int playerState;
    public int playerExtras;
    public boolean playerTag;
    public int selectedAudioIndex;
    public int selectedSubTitleIndex;
    public String trackPrefsName = "AudioTrackPref";
    public String subtitlePrefsName = "SubtitleTrackPref";
    public String resolutionText;

    // Data
    public Vector categoryGroups = new Vector();
    public Vector<String> categoryTitles = new Vector<>();
    public Vector categoryList = new Vector();
    /**
     * categories is the same Vector as categoryList. Changes made through either name reach
     * groupAdapter, which was given categoryList in onCreate.
     */
    public Vector categories = categoryList;
    /**
     * Holds every stored channel of the selected category. loadChannelList refills it, and
     * resetChannelFilter copies it back into filteredChannels.
     */
    public Vector allChannels = new Vector();
    /**
     * The channel grid's backing list. channelAdapter holds this Vector itself, so each clear or
     * addAll must be followed by notifyDataSetChanged for the grid to show the change.
     */
    public Vector filteredChannels = new Vector();
    /**
     * channels is the same Vector as filteredChannels. reloadChannels, playChannel's index lookup
     * and dispatchKeyEvent therefore see the filtered list, not allChannels.
     */
    public Vector channels = filteredChannels;
    public Vector selectedChannels = new Vector();
    public Vector pendingFavourites = new Vector();
    public Vector<Integer> pendingEpgRequests = new Vector<>();
    public HashMap epgCache = new HashMap();
    public HashMap requestParams = new HashMap();
    /**
     * Digits typed on the full-screen player; clearChannelNumberInput empties the buffer and keeps
     * the same object.
     */
    public StringBuffer channelNumberInput = new StringBuffer();
    /**
     * The channel playChannel last started. playChannel and applyInfo compare against it by
     * reference, not by id.
     */
    public Channel currentChannel;
    public Channel firstChannel;
    public Channel focusedChannel;
    public Channel previewChannel;
    public Channel selectedChannel;
    public ChannelListAdapter2 channelAdapter;
    public CategoryAdapter groupAdapter;
    public CategoryDatabaseHelper favouriteStore;
    public CategoryDatabaseHelper categoryDb;
    /**
     * A single ChannelDatabase3 is used under three names. Each category's channels sit in their
     * own table, named by tableKeyFor.
     */
    public ChannelDatabase3 favouritesDb;
    public ChannelDatabase3 channelDb;
    public ChannelDatabase3 collectionDb;
    public RecallHistoryDb2 historyStore;
    public EpgDialogHelper epgDialogHelper;
    /**
     * The three display formats use the device's default locale. The two EPG formats fix
     * Locale.ENGLISH, so parsing the portal's numeric times does not depend on the device
     * language.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat epgDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Has no time zone set, so updateEpgProgress reads the portal's time in the device's default
     * zone.
     */
    public SimpleDateFormat epgTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    // Names and keys
    public String selectedCategory;
    public String currentCategoryId;
    public String currentCategoryName;
    public String searchQuery = "";
    public String positionText;
    public String lastPortalUrl;
    public String connectivityCheckUrl = "http://www.google.com";
    public String deviceMac = "";
    public String infoArg1 = "";
    public String infoArg2 = "";
    public String loadArgument = "";
    public String loadOption = "";
    public String title;
    public int posterId;
    public int position;

    // Counters and times
    public int currentChannelIndex;
    public int focusedChannelIndex;
    public int totalChannelCount;
    public int loadedCount;
    public int retryCount;
    /**
     * Read in onCreate from "Retry_Time_Pref_IN_SEC", default 3.
     */
    public int maxRetryCount;
    public int connectAttempts;
    public int maxConnectAttempts = 9;
    public int tickCount;
    public int focusIndex;
    public int forwardSeconds;
    public int backwardSeconds;
    /**
     * The initial 300 is replaced in onCreate by "EPG_Time_Pref_IN_MSEC", whose default is 10.
     */
    public long delayMs = 300;
    /**
     * Banner hide delay in ms, read in onCreate with a default of 3000. controlsTimeout starts at
     * the same value.
     */
    public long controlsHideDelayMs;
    public long controlsTimeout;
    /**
     * These stamps come from SystemClock.uptimeMillis, the clock that Handler.postDelayed also
     * uses, so they can be compared directly with posted delays. Each is refreshed when its view
     * is shown again.
     */
    public long controlsShownAt;
    public long categoryOverlayShownAt;
    public long channelSwitchStartTime;
    public long infoBarShownAt;
    public long loadingShownAt;
    public long noticeShownAt;
    public long numberInputTime;
    public long previewRequestedAt;
    public long seekKeyPressedAt;
    public long lastEventTime;
    public long lastSelectTime;
    public long seekBasePosition;
    public long forwardTarget;
    public long rewindTarget;

    // Flags
    public boolean active;
    public boolean liveTvActive;
    public boolean isClosing;
    public boolean isStopped;
    /**
     * Only the Boolean flags below are shown; this class reads none of them before onCreate sets
     * the ones that need a start value.
     */
    public boolean isLoading;
    public boolean isRefreshing;
    /**
     * playChannel sets this to true and resetInfiniteRetry sets it to false. refreshPlaybackUi
     * hides the loading view and progress bar only while it is false.
     */
    public boolean isRetrying;
    /**
     * Set by startChannel. reloadChannels starts the first channel only while this is false, so a
     * reload from the menu does not interrupt playback.
     */
    public boolean isChannelStarted;
    public boolean refreshRequested;
    public boolean pendingFallback;
    public boolean loadingChannels;
    public boolean loadingDone;
    public boolean autoPlayEnabled = true;
    public boolean stalkerEnabled = true;
    public boolean tmpLinkEnabled = true;
    public boolean epgEnabled = true;
    public boolean epgRefreshDue;
    public boolean epgDialogDisabled;
    public boolean lookupByChannelNumber = true;
    public boolean playbackEnabled = true;
    public boolean pausedByUser;
    public boolean progressUpdatesEnabled = true;
    public boolean isCatListFocusLocked;
    public boolean isPendingRefresh = true;
    public boolean isRefreshEnabled = true;
    public boolean categoryEditMode;
    public boolean categoryFocused;
    public boolean categoryNavigationEnabled = true;
    public boolean categoryPreviewEnabled = true;
    public boolean categoryOverlayHidden = true;
    public boolean channelsFocused;
    public boolean channelListReady = true;
    public boolean channelActionRequested;
    /**
     * playChannel posts channelSwitchRunnable only while this is true and sets it to false first,
     * so quick channel changes do not stack several posts. channelSwitchStartTime is still
     * refreshed on every change.
     */
    public boolean channelSwitchFinished = true;
    public boolean centerKeyReleased = true;
    public boolean blockBackKey;
    public boolean highlightChannels = true;
    public boolean previewHandled = true;
    /**
     * Same guard as channelSwitchFinished, for the info bar: updateChannelInfo posts
     * infoBarRunnable only while this is true.
     */
    public boolean infoBarHidden = true;
    public boolean noticeHidden = true;
    public boolean numberInputActive;
    /**
     * Same guard for the controls: onSeekFinished posts controlsRunnable only while this is true
     * and sets it to false before posting.
     */
    public boolean controlsHidden = true;
    public boolean controlsVisible;
    public boolean seekHandled = true;
    public boolean seekingForward;
    public boolean seekingBackward;
    public boolean forwardKeyEnabled = true;
    public boolean backwardKeyEnabled = true;
    public boolean firstDelayPassed = true;
    public boolean secondDelayPassed = true;
    public boolean searchReady;
    public boolean readyFlag;
    public boolean secondaryReadyFlag;
    public boolean responseFlag;
    /**
     * Set by checkCategory after the parental password. loadChannelList opens locked genres only
     * while it is true.
     */
    public boolean pinVerified;
    public Dialog pinDialog;

    // Timed tasks (ActivityTaskRunnable ids)
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler epgHandler = new Handler(Looper.getMainLooper());
    /**
     * Each of these runnables is one instance per task id, reused for every post of that task. Ids
     * 5 and 15 are instead created new where they are posted.
     */
    public final ActivityTaskRunnable seekRunnable = new ActivityTaskRunnable(this, 0);
    public final ActivityTaskRunnable clockRunnable = new ActivityTaskRunnable(this, 2);
    public final ActivityTaskRunnable retryTask = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable noticeRunnable = new ActivityTaskRunnable(this, 7);
    public final ActivityTaskRunnable epgRefreshRunnable = new ActivityTaskRunnable(this, 8);
    public final ActivityTaskRunnable tickRunnable = new ActivityTaskRunnable(this, 9);
    public final ActivityTaskRunnable channelSwitchRunnable = new ActivityTaskRunnable(this, 11);
    public final ActivityTaskRunnable controlsHideTask = new ActivityTaskRunnable(this, 12);
    public final ActivityTaskRunnable infoBarRunnable = new ActivityTaskRunnable(this, 13);
    public final ActivityTaskRunnable previewRunnable = new ActivityTaskRunnable(this, 14);
    public final ActivityTaskRunnable categoryOverlayRunnable = new ActivityTaskRunnable(this, 17);
    public final ActivityTaskRunnable loadingTimeout = new ActivityTaskRunnable(this, 18);
    public final ActivityTaskRunnable controlsRunnable = new ActivityTaskRunnable(this, 19);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.configure(this);
        setContentView(R.layout.activity_x_modern_tv);
        // Full screen, and the screen stays on while the activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // One preferences file holds the banner time, retry count, EPG delay and three switches.
        // Missing keys give the defaults shown: 3000 ms, 3 retries, 10 and true.
        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        controlsHideDelayMs = prefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);
        controlsTimeout = controlsHideDelayMs;
        maxRetryCount = prefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        // getInt's result is widened to the long field.
        delayMs = prefs.getInt("EPG_Time_Pref_IN_MSEC", 10);
        epgEnabled = prefs.getBoolean("EPG_ON_OFF_PREF", true);
        tmpLinkEnabled = prefs.getBoolean("IS_TEMP_LINK_ON_IN_MODERN", true);
        lookupByChannelNumber = prefs.getBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true);
        languageNames = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
        playerOptions = languageNames;

        // favouriteStore holds the stored group order and the hidden genres that reloadChannels
        // reads and onCategoryReorderClick rewrites.
        favouriteStore = new CategoryDatabaseHelper(this, 0);
        categoryDb = new CategoryDatabaseHelper(this, 3);
        favouritesDb = new ChannelDatabase3(this);
        channelDb = favouritesDb;
        collectionDb = favouritesDb;
        historyStore = new RecallHistoryDb2(this);

        // Must run before initPlayer, which calls playerView.setPlayer, and before any of the
        // listener and adapter setup below, which uses the bound grids.
        bindViews();
        initPlayer();
        playerHelper = new MenuController(this);
        catalogLoader = playerHelper;

        categoryGrid.setMode(false);
        // Both grids get their own TvKeyListener with the same id 99. Keys they do not handle go
        // to FlagOwner with ids 3 and 4.
        categoryGrid.setOnKeyListener(new TvKeyListener(99, this));
        channelGrid.setOnKeyListener(new TvKeyListener(99, this));
        categoryGrid.setOnUnhandledKeyListener(new FlagOwner(this, 3));
        channelGrid.setOnUnhandledKeyListener(new FlagOwner(this, 4));
        // getOrCreate attaches one ItemClickSupport to each grid. The category grid uses handler
        // id 3 for all three slots; the channel grid uses 1 for attach, 2 for selection and 0 for
        // a held OK.
        ItemClickSupport categorySupport = ItemClickSupport.getOrCreate(categoryGrid);
        categorySupport.attachListener = new ModernTvEventHandler(this, 3);
        categorySupport.selectionListener = new ModernTvEventHandler(this, 3);
        categorySupport.pendingListener = new ModernTvEventHandler(this, 3); // OK held: the categories are rearranged
        ItemClickSupport channelSupport = ItemClickSupport.getOrCreate(channelGrid);
        channelSupport.attachListener = new ModernTvEventHandler(this, 1);
        channelSupport.selectionListener = new ModernTvEventHandler(this, 2);
        channelSupport.pendingListener = new ModernTvEventHandler(this, 0);  // OK held: the channel's options
        // A click on the player view and a click on the play button go to the same TvClickListener
        // id.
        playerView.setOnClickListener(new TvClickListener(this, 1));
        playButton.setOnClickListener(new TvClickListener(this, 1));
        // Typing in the search field goes to TextChangeWatcher id 7.
        searchInput.addTextChangedListener(new TextChangeWatcher(7, this));

        // The adapters are given categoryList and filteredChannels by reference. Later refills of
        // those Vectors followed by notifyDataSetChanged update the grids without replacing the
        // adapters.
        groupAdapter = new CategoryAdapter(this, categoryList, new ChannelDatabase(this));
        categoryGrid.setAdapter(groupAdapter);
        channelAdapter = new ChannelListAdapter2(this, filteredChannels, true);
        channelGrid.setAdapter(channelAdapter);

        // Set before any link can arrive, because playStream applies a source only while
        // liveTvActive is true.
        active = true;
        liveTvActive = true;
        // The activation request is sent only when a network is connected. Any exception is
        // printed, so onCreate goes on to start loading.
        try {
            if (isNetworkAvailable(this)) {
                new ActivityDataSetter(this, "XModernTvActivity").sendActivationRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // new Handler() here binds to the main looper, since onCreate runs on it. Task 5 runs
        // after 3 s, the clock after 100 ms and the tick after 1 s.
        new Handler().postDelayed(new ActivityTaskRunnable(this, 5), 3000);
        new Handler().postDelayed(clockRunnable, 100);
        new Handler().postDelayed(tickRunnable, 1000);
        // Stays visible until reloadChannels hides it after the portal data is in.
        loadingLayout.setVisibility(View.VISIBLE);
        // The same load that runFourthMenuAction starts again from the menu.
        new ChannelLoadTask2(this, 1).execute(new String[0]);
    }

    public final void bindViews() {
        playerView = findViewById(R.id.xt_player_view);
        // The built-in controller is off, so the activity's own controls layout is the only one.
        // The transparent shutter lets the views behind show before the first frame.
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Taken from the PlayerView, so subtitles are drawn inside the player's own layout.
        subtitleView = playerView.getSubtitleView();
        subtitleContainer = subtitleView;
        videoView = findViewById(R.id.xt_video_view_layout);
        catChanLayout = findViewById(R.id.xt_cat_chan_layout);
        categoryLayout = findViewById(R.id.xt_category_layout);
        categoryPanel = categoryLayout;
        subCatLayout = findViewById(R.id.xt_sub_cat_layout);
        subCatList = findViewById(R.id.xt_sub_cat_list);
        channelLayout = findViewById(R.id.xt_channel_layout);
        channelPanel = channelLayout;
        channelListPanel = channelLayout;
        guideLayout = findViewById(R.id.xt_guide_layout);
        channelIcon = findViewById(R.id.xt_channel_icon);
        channelDetailLayout = findViewById(R.id.xt_channel_detail_layout);
        channelHeaderPanel = findViewById(R.id.xt_channel_header);
        channelInfoPanel = findViewById(R.id.xt_channel_info_panel);
        categoryOverlay = findViewById(R.id.xt_category_overlay);
        channelSwitchOverlay = findViewById(R.id.xt_channel_switch_overlay);
        previewOverlay = findViewById(R.id.xt_preview_overlay);
        previewEpgView = findViewById(R.id.xt_preview_epg);
        previewProgress = findViewById(R.id.xt_preview_progress);
        menuPanel = findViewById(R.id.xt_menu_panel);
        epgPanel = findViewById(R.id.xt_epg_panel);
        epgDetailPanel = findViewById(R.id.xt_epg_detail_panel);
        epgEmptyPanel = findViewById(R.id.xt_epg_empty_panel);
        epgContentView = findViewById(R.id.xt_epg_content);
        epgLoadingView = findViewById(R.id.xt_epg_loading);
        epgProgressBar = findViewById(R.id.xt_epg_progress);
        infoBarView = findViewById(R.id.xt_info_bar);
        bannerView = infoBarView;
        noticeView = findViewById(R.id.xt_notice);
        numberInputView = findViewById(R.id.xt_number_input);
        controlsLayout = findViewById(R.id.xt_controls_layout);
        seekOverlay = findViewById(R.id.xt_seek_overlay);
        seekPreview = findViewById(R.id.xt_seek_preview);
        loadingLayout = findViewById(R.id.xt_loading_layout);
        loadingTextView = findViewById(R.id.xt_loading_text);
        loadingBar = findViewById(R.id.xt_loading_bar);
        loadingChannelNameView = findViewById(R.id.xt_loading_channel_name);
        loadingCountView = findViewById(R.id.xt_loading_count);
        saveCatText = findViewById(R.id.xt_save_cat_text);
        loadingView = findViewById(R.id.xt_loading_view);
        detailsLayout = findViewById(R.id.xt_details_layout);
        detailsInfoView = findViewById(R.id.xt_details_info);
        detailsLoadingView = findViewById(R.id.xt_details_loading);
        searchResultHeader = findViewById(R.id.xt_search_header);
        searchResultFooter = findViewById(R.id.xt_search_footer);
        sampleSubcatImage = findViewById(R.id.xt_sample_subcat_img);
        playIndicator = findViewById(R.id.xt_play_indicator);
        playButton = findViewById(R.id.xt_play_button);
        forwardButton = findViewById(R.id.xt_forward_button);
        backwardButton = findViewById(R.id.xt_backward_button);
        // progressBar is the view with id xt_maintenance_bar; resetInfiniteRetry and
        // refreshPlaybackUi hide it.
        progressBar = findViewById(R.id.xt_maintenance_bar);
        // findViewById's generic return is cast to the field's type. The layout must declare these
        // ids with the RearrangeModernLiveTvCat and RearrangeModernLiveTvChannels views, or the
        // assignment throws ClassCastException.
        categoryGrid = findViewById(R.id.xt_category_grid);
        categoryListView = categoryGrid;
        channelGrid = findViewById(R.id.xt_channel_grid);
        currentCategoryView = findViewById(R.id.xt_current_category);
        categoryTitleView = findViewById(R.id.xt_category_title);
        playerCategoryView = findViewById(R.id.xt_player_category);
        clockDayView = findViewById(R.id.xt_clock_day);
        clockDateView = findViewById(R.id.xt_clock_date);
        clockTimeView = findViewById(R.id.xt_clock_time);
        playerDayView = findViewById(R.id.xt_player_day);
        playerDateView = findViewById(R.id.xt_player_date);
        playerTimeView = findViewById(R.id.xt_player_time);
        menuDayView = findViewById(R.id.xt_menu_day);
        menuDateView = findViewById(R.id.xt_menu_date);
        menuTimeView = findViewById(R.id.xt_menu_time);
        nowTitleText = findViewById(R.id.xt_now_title);
        nowTimeText = findViewById(R.id.xt_now_time);
        nextTitleText = findViewById(R.id.xt_next_title);
        nextTimeText = findViewById(R.id.xt_next_time);
        descriptionText = findViewById(R.id.xt_description);
        fullDescriptionText = findViewById(R.id.xt_full_description);
        positionView = findViewById(R.id.xt_position);
        remainingView = findViewById(R.id.xt_remaining);
        resolutionTextView = findViewById(R.id.xt_resolution_text);
        resolutionView = findViewById(R.id.xt_resolution);
        streamInfoView = findViewById(R.id.xt_stream_info);
        retryView = findViewById(R.id.xt_retry_text);
        liveHdView = findViewById(R.id.xt_live_hd);
        liveFullHdView = findViewById(R.id.xt_live_full_hd);
        live4kView = findViewById(R.id.xt_live_4k);
        vodHdView = findViewById(R.id.xt_vod_hd);
        vodFullHdView = findViewById(R.id.xt_vod_full_hd);
        vod4kView = findViewById(R.id.xt_vod_4k);
        searchInput = findViewById(R.id.xt_search_input);
        inputField = searchInput;
        currentProgress = findViewById(R.id.xt_current_progress);
        timeBar = findViewById(R.id.xt_time_bar);
    }

    /** Builds the player and binds it to playerView; PlaybackListener3 (id 0) follows its states. */
    public final void initPlayer() {
        // One holder is passed twice to createTrackSelectorSupplier, so track selection and its
        // callbacks share the same object that applyTrackOverride later changes.
        trackSelectionHolder = new PlayerEventListener6(this, null);
        PlayerBuilder builder = new PlayerBuilder(this, new PlayerConfig(this));
        // The supplier is set on the builder before buildCalled is set and before ScreenPlayer is
        // built from it.
        builder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!builder.built, trackSelectionHolder, 0, trackSelectionHolder);
        builder.buildCalled = true;
        player = new ScreenPlayer(builder);
        playerView.setPlayer(player);
        // RESIZE_MODE_FILL stretches the video to the view's full size without keeping its aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Each initPlayer call creates a new player with its own listener. onPause releases the
        // old player, so no player is left with a second listener.
        player.addListener(new PlaybackListener3(this, 0));
    }

    public final void applyTrackOverride(int trackIndex, TrackGroup2 group, int rendererIndex) {
        // -1 clears the renderer's override. Any other index installs a ConfigOption built from
        // trackIndex with the fixed one-element array {0}; for example, trackIndex 2 on renderer 1
        // gives ConfigOption(2, 0, {0}) for renderer 1.
        if (trackIndex == -1) {
            CodeModeTable.applyRemoval(trackSelectionHolder, rendererIndex);
        } else {
            CodeModeTable.applyOption(trackSelectionHolder, rendererIndex, group, new ConfigOption(trackIndex, 0, new int[]{0}));
        }
    }

    // Loading

    public static void showProgress(XModernTvActivity activity, String state, String message, String count) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingTextView.setText(message);
        ((TextView) activity.loadingCountView).setText(count);
        // The bar moves only for state "show" and a known total; the guard also avoids dividing by
        // zero. For example, 45 loaded of 300 gives 4500 / 300 = 15 percent. The message and count
        // texts are set in every state.
        if ("show".equals(state) && activity.totalChannelCount > 0) {
            activity.loadingBar.setProgress((activity.loadedCount * 100) / activity.totalChannelCount);
        }
    }

    public final boolean isNetworkAvailable(Context context) {
        // Returns false when there is no ConnectivityManager or no active network, and true only
        // for a connected one.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    public final boolean isPortalValid(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** After ChannelLoadTask2 saved the portal data: fills the category grid, then the channels. */
    public final void reloadChannels() {
        loadingLayout.setVisibility(View.GONE);
        // Index 0 is always My collection. A size above 1 therefore means at least one portal
        // group, and position 1 is the first of them.
        categoryList.clear();
        categoryList.add(new GroupItem(getResources().getString(R.string.my_collection)));
        Vector hidden = favouriteStore.loadTvCategories("cattable"); // the genres turned off in Settings → Edit Groups
        for (String name : favouriteStore.getGroups(AppConfig.playlistKey)) { // the portal's groups in the stored (rearranged) order
            // A stored group with the My collection name is skipped, because index 0 already holds
            // it. Hidden entries are stored with the playlist key in front: key "p1" and group
            // "News" are hidden when "p1News" is in the list.
            if (!name.equals(getResources().getString(R.string.my_collection)) && !hidden.contains(AppConfig.playlistKey + name)) {
                categoryList.add(new GroupItem(name));
            }
        }
        // Called after the refill, because groupAdapter reads categoryList directly.
        groupAdapter.notifyDataSetChanged();
        if (categoryList.size() > 1) {
            categoryGrid.setSelectedPosition(1);
            showCategory(((GroupItem) categoryList.get(1)).name);
        }
        // channels was just filled by showCategory, so this starts the first channel of the first
        // portal group. It happens only on the first load.
        if (!isChannelStarted && !channels.isEmpty()) {
            firstChannel = (Channel) channels.get(0);
            startChannel(firstChannel, false);
        }
    }

    /** The category named name, or null. */
    public final Category2 findCategory(String name) {
        // A linear scan that returns the first category whose name matches exactly. Each stored
        // category needs a non-null name for equals to be called on it.
        for (Object category : Category2.categoriesById.values()) if (((Category2) category).name.equals(name)) return (Category2) category;
        return null;
    }

    public final String tableKeyFor(String categoryName) {
        // My collection has a fixed table name. Other names lose every space: for key "p1",
        // "Sports HD" becomes "p1_SportsHD", so names that differ only by spaces map to the same
        // table.
        if (categoryName.equals(getResources().getString(R.string.my_collection))) {
            return AppConfig.playlistKey + "_my_collection";
        }
        return AppConfig.playlistKey + "_" + categoryName.replace(" ", "").trim();
    }

    /** Shows the channels of one category in the channel grid. */
    public final void showCategory(String categoryName) {
        selectedCategory = categoryName;
        loadChannelList(false);
    }

    /** After the parental password (ApiClient 18): shows the locked genre's saved channels; true (the portal is asked) when none are saved. */
    public final boolean checkCategory(String categoryKey) {
        // Set before loadChannelList so the adult check passes. The channels that were loaded
        // decide the return value: true only when the table is empty.
        pinVerified = true;
        loadChannelList(false);
        return allChannels.isEmpty();
    }

    /** The parental password for a locked genre (ApiClient 18), as XModernM3uTvActivity asks it. */
    public final void showPinDialog(String categoryName) {
        CategoryGroup group = new CategoryGroup();
        group.name = categoryName;
        // The dialog is kept so that loadChannelList does not open a second one while this one
        // shows.
        pinDialog = XModernM3uTvActivity.showPinDialog(this, 18, group);
    }

    public final void loadChannelList(boolean focusChannels) {
        // Nothing happens until a category has been chosen.
        if (selectedCategory == null) return;
        if (isAdultCategory(selectedCategory) && !pinVerified) { // a locked genre opens after the parental password
            // Both lists are emptied and the grid is redrawn, so the locked genre's channels never
            // show behind the password dialog. The header text is not changed.
            allChannels.clear();
            filteredChannels.clear();
            channelAdapter.notifyDataSetChanged();
            if (pinDialog == null || !pinDialog.isShowing()) showPinDialog(selectedCategory);
            return;
        }
        currentCategoryView.setText(selectedCategory);
        allChannels.clear();
        // The grid always starts unfiltered, at position 0, after a category load.
        allChannels.addAll(favouritesDb.loadChannels(tableKeyFor(selectedCategory)));
        filteredChannels.clear();
        filteredChannels.addAll(allChannels);
        channelAdapter.notifyDataSetChanged();
        channelGrid.setSelectedPosition(0);
        if (focusChannels) focusChannelList();
    }

    public final void loadChannels(boolean focusChannels) {
        loadChannelList(focusChannels);
    }

    public final void resetChannelFilter() {
        // Restores the full category list without moving the selection.
        searchQuery = "";
        filteredChannels.clear();
        filteredChannels.addAll(allChannels);
        channelAdapter.notifyDataSetChanged();
    }

    public final void onChannelsFiltered() {
        channelListReady = true;
        channelGrid.setSelectedPosition(0);
        channelListPanel.setVisibility(View.VISIBLE);
    }

    public final boolean isAdultCategory(String name) {
        if (name == null) return false;
        // A case-insensitive substring match: "Adult Movies", "XXX Live" and "Movies 18+" match,
        // "Kids" does not, and null is never adult.
        String lower = name.toLowerCase();
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") || lower.contains("porn");
    }

    public final boolean isCategoryLocked(String genre) {
        return isAdultCategory(genre);
    }

    // Playback

    public final void startChannel(Channel channel, boolean fromNumber) {
        // Marks a channel as started so that reloadChannels never auto-starts another one.
        isChannelStarted = true;
        playChannel(channel, fromNumber);
    }

    /** Shows the channel's banner; the portal link is fetched by StalkerTask, then playStream. */
    public final void playChannel(Channel channel, boolean fromNumber) {
        // A null channel leaves the state unchanged.
        if (channel == null) return;
        if (channel != currentChannel) { // a new channel; restartPlayback's retries keep the count and the retry text
            retryCount = 0;
            retryView.setVisibility(View.GONE);
        }
        currentChannel = channel;
        channelAdapter.selectedItem = channel;
        // indexOf returns -1 for a channel that is not in the shown list, such as one picked from
        // history; max turns that into 0.
        currentChannelIndex = Math.max(0, channels.indexOf(channel));
        currentCategoryId = channel.genreId;
        currentCategoryName = channel.category;
        applyChannelName(this, channel.name);
        isRetrying = true; // a load error now runs PlaybackListener3's retry cycle
        loadingView.setVisibility(View.VISIBLE);
        // Channels from adult genres are never written to the history.
        if (!isAdultCategory(channel.category)) {
            historyStore.addHistory(channel);
        }
        // The stamp is refreshed on every call, even while the overlay runnable is already
        // pending.
        channelSwitchStartTime = SystemClock.uptimeMillis();
        if (channelSwitchFinished) {
            channelSwitchFinished = false;
            channelSwitchOverlay.setVisibility(View.VISIBLE);
            new Handler().postDelayed(channelSwitchRunnable, 100L);
        }
        // Runs after currentChannel is set, because updateChannelInfo reads it to start the link
        // request.
        updateChannelInfo();
    }

    public final void playChannel(Channel channel) {
        playChannel(channel, false);
    }

    public final void playStream(String url) {
        try {
            // The player is null after onPause, so a link that arrives later builds a new one
            // before use.
            if (player == null) initPlayer();
            player.stop();
            HttpClientBuilder builder = new HttpClientBuilder();
            // Only https links replace the default SSL socket factory; that factory applies to
            // every HttpsURLConnection in the process.
            if (url.startsWith("https://")) prepareHttps();
            PlayerFactory factory = new PlayerFactory(this, new BandwidthMeterImpl(), new HttpDataSourceFactory(new HttpClient(builder)));
            // Every link is built as an HLS source, whatever the URL's format.
            Format source = new HlsMediaSource.Factory(factory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            // When the screen is not active the source is built but never set, so a link that
            // arrives after onPause does not start playback.
            if (liveTvActive) {
                player.setMediaSource(source);
                player.prepare();
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPlayback() {
        if (player != null) player.setPlayWhenReady(true);
        pausedByUser = false;
    }

    public static void restartPlayback(XModernTvActivity activity) {
        // Passes the same currentChannel reference, so playChannel treats it as a retry. A null
        // currentChannel does nothing.
        activity.playChannel(activity.currentChannel, false);
    }

    public static void resetInfiniteRetry(XModernTvActivity activity) {
        // Ends the retry cycle: the count is set to zero, isRetrying to false, and both retry
        // views are hidden.
        activity.retryCount = 0;
        activity.isRetrying = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.retryView.setVisibility(View.GONE);
    }

    /** After a retry step the controls go; once the cycle is over (offline) the loading goes too and the retry text stays. */
    public final void refreshPlaybackUi() {
        controlsLayout.setVisibility(View.GONE);
        if (!isRetrying) {
            loadingView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void playRecallChannel(int index) {
        try {
            // The history dialog is dismissed first. An index outside the history throws and is
            // caught, so nothing plays.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            // An index outside the history is caught by the handler below, so nothing plays.
            playChannel((Channel) historyStore.getHistory().get(index), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** TLS for https portals and streams, from the platform's default trust store. */
    public final void prepareHttps() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // Only the first X509TrustManager is used. When none is found, the default socket
                // factory is left as it was.
                if (manager instanceof X509TrustManager) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new X509TrustManager[]{(X509TrustManager) manager}, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleLicenseResult(boolean isLicensed) {
        // The activation request needs both a positive license result and a connected network.
        if (isLicensed && isNetworkAvailable(this)) {
            new ActivityDataSetter(this, "XModernTvActivity").sendActivationRequest();
        }
    }

    public final String decodeResponse(String text) {
        String key = HomeActivity.xorKey;
        // Returns null for null text, a null key or an empty key.
        if (text == null || key == null || key.isEmpty()) return null;
        char[] out = new char[text.length()];
        // Each character is XORed with the key character at the same index modulo the key length.
        // A 5-character text with a 3-character key uses key indices 0, 1, 2, 0, 1. XORing the
        // result again with the same key gives back the input.
        for (int i = 0; i < out.length; i++) {
            out[i] = (char) (key.charAt(i % key.length()) ^ text.charAt(i));
        }
        return new String(out);
    }

    // Banner and EPG

    public static void applyChannelName(XModernTvActivity activity, String name) {
        ((TextView) activity.channelHeaderPanel).setText(name);
    }

    /** The portal's EPG of a channel; the playing channel's banner is refreshed. */
    public static void applyInfo(XModernTvActivity activity, ItemPageList epgPage, Channel channel) {
        // The page is stored on the channel whatever the channel is. Progress is refreshed only
        // for the playing channel, compared by reference, so a late reply for a previous channel
        // leaves the banner alone.
        channel.details = epgPage;
        if (channel == activity.currentChannel) activity.updateEpgProgress();
    }

    public final void updateChannelInfo() {
        // The stamp is refreshed on each call, and infoBarRunnable is posted only while the bar
        // was hidden.
        infoBarShownAt = SystemClock.uptimeMillis();
        if (infoBarHidden) {
            infoBarHidden = false;
            infoBarView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(infoBarRunnable, 100L);
        }
        // Each call starts a new thread. currentChannel must be set, which playChannel does before
        // calling here.
        new Thread(new StalkerTask(this, this, String.valueOf(currentChannel.channelId), currentChannel)).start();
    }

    public final void updateChannelDetails() {
        // The focused channel comes first; the playing one is used only when nothing is focused.
        Channel channel = focusedChannel != null ? focusedChannel : currentChannel;
        if (channel != null) applyChannelName(this, channel.name);
        channelHeaderPanel.setVisibility(View.VISIBLE);
    }

    /** Progress bar of the playing programme, from its start time and length in seconds. */
    public final void updateEpgProgress() {
        try {
            // With no EPG data the bar resets to 0.
            if (currentChannel == null || currentChannel.details == null || currentChannel.details.items.isEmpty()) {
                currentProgress.setProgress(0);
                return;
            }
            // The first item is taken as the programme now playing.
            EpgEntry now = (EpgEntry) currentChannel.details.items.get(0);
            long start = epgTimeFormat.parse(now.time).getTime(); // the portal's "time" (ItemPageList)
            long elapsed = Calendar.getInstance().getTimeInMillis() - start;
            long length = (long) now.duration * 1000L;
            // Clamped to 0 to 100. A start of 20:00:00 viewed at 20:15 with duration 3600 gives
            // 900000 * 100 / 3600000 = 25. Before the start the value is 0, past the end it is
            // 100, and a zero duration gives 0.
            currentProgress.setProgress(length > 0 ? (int) Math.max(0, Math.min(100, (elapsed * 100) / length)) : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** EPG of the focused channel in the list panel: the current programme, its description and the next programme. */
    public static void bindEpg(XModernTvActivity activity, ItemPageList page) {
        // The page needs at least one item, and the next programme is optional. For example: "News
        // 20:00 - 21:00", the description, then "Sport  21:00 - 22:00".
        EpgEntry now = (EpgEntry) page.items.get(0);
        activity.epgLoadingView.setVisibility(View.GONE);
        activity.epgEmptyPanel.setVisibility(View.GONE);
        activity.epgPanel.setVisibility(View.VISIBLE);
        activity.epgDetailPanel.setVisibility(View.VISIBLE);
        EpgEntry next = page.items.size() > 1 ? (EpgEntry) page.items.get(1) : null;
        ((TextView) activity.epgContentView).setText(now.name + "  " + now.startText + " - " + now.stopText + "\n" + now.descr
                + (next == null ? "" : "\n" + next.name + "  " + next.startText + " - " + next.stopText));
    }

    public final void showChannelInfo(boolean visible) {
        channelInfoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onBannerHidden() {
        // Only the flag changes; the views are left as they are.
        controlsVisible = false;
    }

    public final void hideControls() {
        controlsLayout.setVisibility(View.GONE);
    }

    public final void onSeekFinished() {
        // The seek overlay goes and the controls show, with controlsShownAt refreshed on each
        // call. controlsRunnable is posted after 300 ms only while the controls were marked
        // hidden.
        seekOverlay.setVisibility(View.GONE);
        controlsShownAt = SystemClock.uptimeMillis();
        controlsLayout.setVisibility(View.VISIBLE);
        if (controlsHidden) {
            controlsHidden = false;
            new Handler().postDelayed(controlsRunnable, 300L);
        }
    }

    public final void clearChannelNumberInput() {
        // setLength(0) empties the same buffer, and the hidden view stops showing the number.
        channelNumberInput.setLength(0);
        numberInputActive = false;
        numberInputView.setVisibility(View.GONE);
    }

    // Panels and focus

    public final void closeMenus() {
        // The lists, menu and EPG panels are hidden, but focus does not move; onKeyDown moves
        // focus back to the player after calling showFullScreen.
        catChanLayout.setVisibility(View.GONE);
        menuPanel.setVisibility(View.GONE);
        epgPanel.setVisibility(View.GONE);
    }

    public static void prepareMenuAction(XModernTvActivity activity) {
        // Menus and controls both go before a menu action runs.
        activity.closeMenus();
        activity.controlsLayout.setVisibility(View.GONE);
    }

    public final void showFullScreen() {
        closeMenus();
        // Both focus flags are cleared together with the panels.
        channelsFocused = false;
        categoryFocused = false;
    }

    public final void setChannelPanelShown(boolean shown) {
        channelPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public final void refreshChannelPanel() {
        channelAdapter.notifyDataSetChanged();
        channelPanel.setVisibility(View.VISIBLE);
    }

    public final void focusChannelList() {
        channelsFocused = true;
        channelPanel.setVisibility(View.VISIBLE);
        channelGrid.requestFocus();
    }

    public final void restoreChannelFocus() {
        // currentChannelIndex comes from the list as it was when playChannel ran. After a category
        // change it selects that position in the new list.
        channelGrid.setSelectedPosition(currentChannelIndex);
        focusChannelList();
    }

    public static void restoreCategoryFocus(XModernTvActivity activity) {
        // The flag is set, the panel shown and then focus requested, in that order.
        activity.categoryFocused = true;
        activity.categoryPanel.setVisibility(View.VISIBLE);
        activity.categoryGrid.requestFocus();
    }

    public final void prepareCategorySelection() {
        categoryFocused = true;
        channelsFocused = false;
    }

    public final void prepareChannelClick() {
        // Records that OK is held on a channel; the release is handled elsewhere.
        centerKeyReleased = false;
        channelsFocused = true;
    }

    public final void setCategoryActionsEnabled(boolean enabled) {
        categoryNavigationEnabled = enabled;
    }

    public final void delayChannelFocus() {
        // The flag is cleared now, and a new task 15 is posted for 500 ms later.
        firstDelayPassed = false;
        new Handler().postDelayed(new ActivityTaskRunnable(this, 15), 500);
    }

    // Rearranging

    public final void startCategoryEditMode(View view) {
        // Locks the category list's focus and turns on the grid's rearrange mode. The marker image
        // is looked up inside the item view and is used only when that view has it.
        categoryEditMode = true;
        isCatListFocusLocked = true;
        categoryGrid.setReArrangeMode(true);
        channelSelectionView = view.findViewById(R.id.modern_live_cat_sel_iv);
        if (channelSelectionView != null) channelSelectionView.setVisibility(View.VISIBLE);
    }

    public final void onCategoryReorderClick() {
        categoryEditMode = false;
        isCatListFocusLocked = false;
        categoryGrid.setReArrangeMode(false);
        if (channelSelectionView != null) channelSelectionView.setVisibility(View.GONE);
        // Every item is saved in its shown order, including My collection at index 0, which
        // reloadChannels skips when it reads the order back.
        Vector<String> names = new Vector<>();
        for (Object item : categoryList) names.add(((GroupItem) item).name);
        favouriteStore.dropTable(AppConfig.playlistKey); // under the table name the inserts use (this variant's clearTable takes it unstripped)
        favouriteStore.insertCategoryNames(names, AppConfig.playlistKey);
    }

    public final void startChannelsEditMode(View view) {
        // Only the channel grid enters rearrange mode; categoryEditMode stays unchanged.
        isCatListFocusLocked = true;
        channelGrid.setReArrangeMode(true);
        channelSelectionView = view.findViewById(R.id.modern_live_chan_sel_iv);
        if (channelSelectionView != null) channelSelectionView.setVisibility(View.VISIBLE);
    }

    public final void onChannelReorderClick() {
        isCatListFocusLocked = false;
        channelGrid.setReArrangeMode(false);
        if (channelSelectionView != null) channelSelectionView.setVisibility(View.GONE);
        if (selectedCategory != null) {
            // The category's table is replaced by filteredChannels in the order shown. The key is
            // also written under its own name to "SortManagementPref".
            String key = tableKeyFor(selectedCategory);
            favouritesDb.clearTable(key);
            favouritesDb.insertChannels(filteredChannels, key);
            getSharedPreferences("SortManagementPref", MODE_PRIVATE).edit().putString(key, key).apply();
        }
    }

    // Menu (positions 0 to 4)

    /** Position 0: the category and channel lists. */
    public static void runFirstMenuAction(XModernTvActivity activity) {
        // The menu dialog is closed, category focus is set up, and the lists open with focus on
        // the category grid.
        if (activity.menuDialog != null) activity.menuDialog.dismiss();
        activity.prepareCategorySelection();
        activity.catChanLayout.setVisibility(View.VISIBLE);
        restoreCategoryFocus(activity);
    }

    /** Position 1: search over the channels of the category. */
    public static void runSecondMenuAction(XModernTvActivity activity) {
        // The text is cleared while searchReady is false, so the change that setText reports to
        // the watcher happens with the flag off. The flag turns true only after focus is in the
        // field.
        activity.searchReady = false;
        activity.searchInput.setText("");
        activity.catChanLayout.setVisibility(View.VISIBLE);
        activity.searchInput.setVisibility(View.VISIBLE);
        activity.searchInput.requestFocus();
        activity.searchReady = true;
    }

    /** Position 2: recently watched channels. */
    public final void runThirdMenuAction() {
        Vector history = historyStore.getHistory();
        // With no history only a toast shows.
        if (history.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new list and dialog are built on each call. The dialog is kept in dialog so that
        // playRecallChannel can dismiss it before playing.
        RearrangeModernLiveTvChannels list = new RearrangeModernLiveTvChannels(this, null);
        list.setAdapter(new ChannelListAdapter2(this, history, true));
        ItemClickSupport.getOrCreate(list).attachListener = new ModernTvEventHandler(this, 4);
        Dialog recall = new Dialog(this);
        recall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recall.setContentView(list);
        dialog = recall;
        recall.show();
    }

    /** Position 3: reload the portal's categories and channels. */
    public final void runFourthMenuAction() {
        // refreshRequested marks this as a reload. The loading screen stays until reloadChannels
        // hides it.
        refreshRequested = true;
        loadingLayout.setVisibility(View.VISIBLE);
        new ChannelLoadTask2(this, 1).execute(new String[0]);
    }

    /** Position 4: the programme guide of the channel. */
    public final void runChannelMenuAction(Channel channel) {
        Intent intent = new Intent(this, EpgListingsActivity.class);
        // The channel id is sent as a String under "chid"; the other extras carry the banner
        // fields.
        intent.putExtra("chid", String.valueOf(channel.channelId));
        intent.putExtra("chNameIs", channel.name);
        intent.putExtra("chNumberIs", channel.number);
        intent.putExtra("logo", channel.logoUrl);
        intent.putExtra("chCategory", channel.category);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        liveTvActive = true;
        // After onPause the player is null. It is rebuilt and the last channel is requested again;
        // with no channel played yet, nothing starts. liveTvActive is set first so that playStream
        // applies the new link.
        if (currentChannel != null && player == null) {
            initPlayer();
            playChannel(currentChannel, false);
        }
    }

    /** OK on the full-screen player opens the category/channel lists at the playing channel; the player view would take it as a click. */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        int keyCode = event.getKeyCode();
        // OK opens the lists only when they are hidden and there is a channel to focus.
        if ((keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER || keyCode == android.view.KeyEvent.KEYCODE_ENTER)
                && catChanLayout.getVisibility() != View.VISIBLE && !channels.isEmpty()) {
            // The action runs on release, but the key is consumed on both press and release so the
            // player view never receives it.
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                prepareCategorySelection();
                catChanLayout.setVisibility(View.VISIBLE);
                restoreChannelFocus();
            }
            return true;
        }
        // MENU on the player: the options (OptionsMenuAdapter's rows; FlagOwner acts on the chosen one).
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU && catChanLayout.getVisibility() != View.VISIBLE) {
            // The dialog opens on release, and both events of the key are consumed.
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                menuDialog = new app.core.OptionsDialog(this, new FlagOwner(this, 0));
                menuDialog.show();
            }
            return true;
        }
        // Digits on the player: the channel number, shown here and played by the 1 s tick (ActivityTaskRunnable 9) 2 s after the last digit.
        if (keyCode >= android.view.KeyEvent.KEYCODE_0 && keyCode <= android.view.KeyEvent.KEYCODE_9 && catChanLayout.getVisibility() != View.VISIBLE) {
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                // KEYCODE_0 to KEYCODE_9 are consecutive codes, so the subtraction gives the
                // digit: pressing 1 then 2 shows "12". Each press refreshes numberInputTime.
                channelNumberInput.append(keyCode - android.view.KeyEvent.KEYCODE_0);
                ((TextView) numberInputView).setText(channelNumberInput);
                numberInputTime = SystemClock.uptimeMillis();
                numberInputActive = true;
                numberInputView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** BACK that no list took closes the lists; on the bare player it leaves Live TV. */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // BACK is consumed only while the lists are visible. Otherwise the default handling closes
        // the activity.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && catChanLayout.getVisibility() == View.VISIBLE) {
            showFullScreen();
            playerView.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before release so that a link arriving later is not applied.
        liveTvActive = false;
        if (player != null) {
            player.stop();
            player.release();
            // Set to null so that playStream and onResume know to build a new player.
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Both flags are set before super.onDestroy.
        isClosing = true;
        active = false;
        super.onDestroy();
    }
}
