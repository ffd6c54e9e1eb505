/*
 * Runs a live-TV screen that pairs a category list and a channel list with a video player, shown
 * either in a small frame or full screen. onCreate fills categoryNames through loadCategories,
 * then restores the category and channel remembered by reloadState, or falls back to
 * loadFreshChannels, which opens the first category that is not the favourites entry. Each of
 * these paths refills the shared channels vector in place and sets channelIndex; playChannel then
 * updates the overlay for that channel, and setupUdp hands a stream URL to exoPlayer only while
 * isResumed is true. In full screen, D-pad up and down step channelIndex through channels, and
 * Back first hides the info overlay, then leaves full screen; outside full screen Back finishes
 * the activity. onPause and onDestroy stop, release and null exoPlayer, so initPlayer has to run
 * again before anything can play.
 */
package com.jalvorio.modernz.NsM3u;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.poovam.pinedittextfield.SquarePinField;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.DelayedTask2;
import app.core.ActivityDataSetter;
import app.core.AppConstants;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.MenuController;
import app.core.CachePolicy;
import app.core.Callback3;
import app.core.CategoryDatabaseHelper;
import app.core.ChannelItem2;
import app.core.ChannelKeyListener;
import app.core.ChannelListAdapter4;
import app.core.ClickListener;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.ContentStore;
import app.core.DrmSessionProvider;
import app.core.ClickDispatcher;
import app.core.FavouriteLongClickListener;
import app.core.GroupTask;
import app.core.HistoryDbHelper;
import app.core.HttpClientBuilder;
import app.core.ItemSelectionListener;
import app.core.LocaleHelper;
import app.core.M3uItemClickListener;
import app.core.MediaItemBuilder;
import app.core.ItemListAdapter;
import app.core.NamedList2;
import app.core.PinKeyboardController;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerEventListener2;
import app.core.PlayerEventListener6;
import app.core.PlayerStateHandler;
import app.core.PlayerUpdateTask;
import app.core.Refreshable;
import app.core.Assertions;
import app.core.MultiModeFactory;
import app.core.MediaItemBuilder2;
import app.core.RemoteMediaSource;
import app.core.Creator;
import app.core.CaptionStyle;
import app.core.TimeFormatter;
import app.core.TrustAllHostnames2;
import app.core.TrustAllManager4;
import app.core.ScreenPlayer;
import app.core.ViewBackgroundTarget;
import app.core.ViewUtils3;

public class M3uNormalTvPlayerActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public static final int NO_FLAGS = 0;
    /**
     * Size of the channel list now shown; it is the right-hand number of the "(position / count)"
     * label.
     */
    public int channelCount;
    public String currentCategoryName;
    public long sampleRefreshTime;
    /** Set once the delayed channel-list refresh (PlayerUpdateTask 9) has run. */
    public boolean epgVisible;

    /**
     * Category names in display order, backing the category list adapter. When favourites exist in
     * the store, their name is element 0, and loadFreshChannels relies on that.
     */
    public final Vector<String> categoryNames = new Vector<>();
    /**
     * Adult category names held back during the merge in loadCategories. They are written to the
     * store after the other names, so they end up at the end of the list.
     */
    public final Vector<String> filteredChannelNames = new Vector<>();
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ArrayList epgBuffer;
    public ArrayList currentEpgData;
    public ArrayList channelBuffer;

    public RelativeLayout videoViewLayout;
    /**
     * The channels of the open category. It is cleared and refilled in place, and every
     * ChannelListAdapter4 built here is given this same vector, so channelIndex and the adapter
     * positions stay in step.
     */
    public final Vector<ChannelItem2> channels = new Vector<>();
    public ListView categoryList;

    /**
     * The only handler whose posts playChannel can cancel. Handler.removeCallbacks matches only
     * messages posted through the same handler, so runnables posted through new Handler()
     * instances are out of its reach.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Read from "Retry_Time_Pref_IN_SEC" in onCreate, with a default of 3 seconds.
     */
    public int  retryTimeSec;
    public boolean loadingFlag;
    // This layout has no loading view; it stays null.
    public View loadingView;
    /**
     * Set to 9 in onCreate.
     */
    public int defaultRetryCount;
    // Activation data (poster id) set by ActivityDataSetter.setActivityData.
    public int posterId;
    public String connectivityCheckUrl;

    public PlayerEventListener6 playerBuilder;

    /**
     * Preference file "Banner_Time_Pref". It supplies the banner time, the retry time and the
     * live-logo flag.
     */
    public SharedPreferences bannerPrefs;
    /**
     * Banner display time in milliseconds, with a default of 3 * 1000 = 3000.
     */
    public long bannerTimeMs;
    public RelativeLayout topLayout;
    /**
     * Null until initPlayer runs, and set back to null by onPause and onDestroy after stop and
     * release.
     */
    public ScreenPlayer exoPlayer;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public ImageView playingSampleImage,nextPrevSampleImage;
    public TextView channelNumberText, fullQualityText,hdQualityText,fourKQualityText, categoryText,fullCategoryView,resolutionText, channelsCountText;
    public ImageView shadowOverlay;
    public ImageView tagLogo;
    public LinearLayout rcuInfoLayout, qualityLayout;
    public ImageView channelFullLogo;
    public TextView channelNameText, fullScreenEpgText;
    public ImageView fullScreenDarkImage;
    public RelativeLayout channelInfoLayout;
    public ImageView appForceLogo;
    /**
     * 1-based position of the selected channel, so index 4 is shown as position 5.
     */
    public int currentChannelPosition;

    public ListView channelList;
    public ImageView sampleImage;
    public DisplayMetrics displayMetrics;
    public ImageView channelInfoBackImage;

    public ChannelListAdapter4 channelAdapter;

    public TextView vodDayText, vodDateText, vodTimeText, vodDay1Text, vodDate1Text,vodTime1Text;
    public SimpleDateFormat dayFormat,dateFormat,timeFormat;

    /**
     * True between enterFullScreen and exitFullScreen. onKeyDown handles up, down and Back
     * differently depending on it.
     */
    public boolean fullScreenMode;

    /**
     * Cleared when the info overlay is shown again by full screen or channel stepping. Set to true
     * when Back hides the overlay.
     */
    public boolean infoOverlayAutoHide = false;
    /**
     * SystemClock.uptimeMillis() at the last time the info overlay was shown or refreshed. Uptime
     * is used so that wall-clock changes cannot shift it.
     */
    public long lastOverlayShownTime;

    public ProgressBar maintenanceProgress;
    public ObjectAnimator progressAnimator;
    public int  progressDurationMs;
    public TextView retryText;
    public int  retryCounter = 0;
    public int retryAttempt;

    /**
     * Index into channels for the current channel. It starts at -1 and is set to 0 by
     * loadFreshChannels or to the found index on restore.
     */
    public int channelIndex = -1;

    /**
     * Last channel passed to playChannel. It is replayed when D-pad stepping runs past either end
     * of the list, and again in onActivityResult.
     */
    public ChannelItem2 currentChannel;
    /**
     * Created in onCreate only if still null. updateFavouriteChannelIds and loadFavouriteChannels
     * skip their favourites lookup while it is null.
     */
    public ApiClient favouritesManager = null;
    public boolean favouriteMode = false;
    /**
     * Set to true at the start of loadFavouriteChannels and false in onCreate.
     */
    public boolean favouritesLoading = false;
    public String searchQuery = "";

    public ImageView epgSampleImage;
    public LinearLayout epgInfoLayout;
    public ListView shortEpgList;
    public long lastChannelChangeTime;
    public final Vector<String> shortEpgItems = new Vector<>();
    /**
     * True unless the "playerzapping" preference holds exactly "nozapping"; a missing preference
     * also reads as "nozapping".
     */
    public boolean zappingEnabled;
    public boolean isTablet;
    /**
     * Display height in pixels, snapped to 1080 or 720 when it falls near those values (see
     * onCreate).
     */
    public int screenHeight;

    /**
     * Display width in pixels, snapped to 1920 or 1280 when it falls near those values (see
     * onCreate).
     */
    public int screenWidth;
    
    /**
     * Two stores created in loadCategories with modes 1 and 2. channelStore holds the category
     * order per playlist key, and settingsStore supplies the "catptable" category set.
     */
    public CategoryDatabaseHelper settingsStore, channelStore;
    public boolean keyLocked;
    public boolean longPressHandled;
    public HistoryDbHelper cacheHelper;
    public boolean skipRestoreFlag;
    public boolean restartFlag;
    /**
     * From "LIVE_LOGO_PREF" (default false). It is passed to each channel adapter, and in
     * playChannel it makes Glide scale the logo to 128 x 128.
     */
    public boolean showLiveLogo;
    public String pendingUrl;
    public int pendingIndex;
    // Position of the category picked in the category list (M3uItemClickListener).
    public int categoryIndex;
    public boolean nextPrevAnimating;
    /**
     * Uptime at which the next/previous sample image was last shown or refreshed by playChannel.
     */
    public long nextPrevShownAt;
    public boolean playingSampleAnimating;
    /**
     * Uptime at which the playing sample image was last shown or refreshed; playChannel touches it
     * only on API 26 and above.
     */
    public long playingSampleShownAt;
    public SeekBar mainSeekBar;
    public SeekBar secondarySeekBar;
    /**
     * Set to true in onCreate, onResume and onActivityResult, and set to false in onPause.
     * setupUdp hands a source to the player only while it is true.
     */
    public boolean isResumed;
    /**
     * Set to true at the start of onDestroy.
     */
    public boolean destroyed;


    /**
     * The runnables below are built once and kept in fields, so the same instance is posted each
     * time and, for pendingLoadRunnable, can be removed. Each one gets this activity and a
     * distinct mode number.
     */
    public final PlayerUpdateTask pendingLoadRunnable = new PlayerUpdateTask(this, 4);
    public final PlayerUpdateTask hideSampleRunnable = new PlayerUpdateTask(this, 7);
    public final PlayerUpdateTask retryRunnable = new PlayerUpdateTask(this, 9);
    public final String keyUpPressTag = "keyUpPress";
    public final String keyDownPressTag = "keyDownPress";
    public final PlayerUpdateTask dismissRunnable = new PlayerUpdateTask(this, 10);
    public final PlayerUpdateTask dateRefreshRunnable = new PlayerUpdateTask(this, 0);
    public final PlayerUpdateTask hideInfoRunnable = new PlayerUpdateTask(this, 1);
    public final PlayerUpdateTask restartRunnable = new PlayerUpdateTask(this, 2);
    public final PlayerUpdateTask reloadRunnable = new PlayerUpdateTask(this, 3);
    public final TrustManager[] trustManagers = {new TrustAllManager4(2)};
    public final PlayerUpdateTask nextPrevRunnable = new PlayerUpdateTask(this, 8);


    /**
     * Created in onCreate with mode 3. onCreate reads the last category id, category name and
     * channel name from it to decide between a restore and a fresh load.
     */
    public GroupTask reloadState;

    public M3uNormalTvPlayerActivity() {
        new Vector<>();
        new ApiClient(8);
        new LinkedList<>();
        new LinkedList<>();
    }

    /**
     * Case-insensitive substring test against a fixed word list. For example, "Late XXX Movies"
     * lowercases to "late xxx movies" and matches "xxx", so the result is true. A null name throws
     * inside the try, the exception is printed, and the method returns false.
     */
    public final boolean isAdultChannel(String name) {
        try {
            String lower = name.toLowerCase();
            return lower.contains("adults")
                    || lower.contains("adult")
                    || lower.contains("xxx")
                    || lower.contains("18+")
                    || lower.contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Posts two tasks on new handlers tied to the calling thread's looper: PlayerUpdateTask mode 6
     * after 5500 ms and DelayedTask2 with the channel after 6200 ms, so the second runs 700 ms
     * after the first. Neither is kept in a field, so removeCallbacks cannot cancel them; calling
     * this twice queues both pairs.
     */
    public final void scheduleAutoPlay(ChannelItem2 channel) {
        try {

            new Handler().postDelayed(new PlayerUpdateTask(this, 6), 5500);

            new Handler().postDelayed(new DelayedTask2(25, this, channel), 6200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the bar to 0, then animates its "progress" property linearly to 100 over
     * progressDurationMs (5000 ms from onCreate). The animator is kept in progressAnimator so that
     * hideRetryProgress can cancel it.
     */
    public static void startProgressAnimation(M3uNormalTvPlayerActivity activity) {
        try {
            activity.maintenanceProgress.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.maintenanceProgress, "progress", 100);
            activity.progressAnimator.setDuration(activity.progressDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a media source for the given stream URL and starts it while the activity is active.
    public static void setupUdp(M3uNormalTvPlayerActivity activity, String url) {
        Creator dataSourceFactory;
        MediaItemBuilder2 mediaItem;
        ClickDispatcher extractorFactory;
        DrmSessionProvider drmProvider;
        TimeFormatter loadErrorPolicy;
        // Builds every piece of the media source first. If any constructor throws, the method
        // returns before the player is touched, so the previous source keeps playing.
        try {
            Log.e("M3uNormalTvPlayerAc", "SetupUdp: " + url);
            dataSourceFactory = new Creator(1);
            MultiModeFactory extractors = new MultiModeFactory(1);
            Uri uri = Uri.parse(url);
            MediaItemBuilder itemBuilder = new MediaItemBuilder();
            itemBuilder.uri = uri;
            mediaItem = itemBuilder.build();
            extractorFactory = new ClickDispatcher(22, extractors);
            drmProvider = new DrmSessionProvider();
            loadErrorPolicy = new TimeFormatter(-1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Any failure while building the source or handing it to the player is caught below
            // and printed, and the player keeps its earlier state.
            RemoteMediaSource mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, extractorFactory,
                    drmProvider.get(mediaItem), loadErrorPolicy, 1048576);
            // While paused, the source is built and then dropped. If exoPlayer is null here
            // (before initPlayer, or after onPause), the call throws inside the try and nothing
            // plays.
            if (activity.isResumed) {
                ScreenPlayer player = activity.exoPlayer;
                player.verifyThread();
                ScreenPlayer core = player;
                core.verifyThread();
                // The new source is passed as a one-element list. prepare and
                // setPlayWhenReady(true) follow, so playback starts once the source has loaded.
                List list = Collections.singletonList(mediaSource);
                core.verifyThread();
                core.setMediaSources(list, true);
                activity.exoPlayer.prepare();
                activity.exoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of ContentStore.liveRecents, cast to a vector of NamedList2. It uses an exact,
     * case-sensitive name match, returns the first hit, and returns null if none matches.
     * loadFreshChannels dereferences the result without a null check, which lands in its outer
     * catch.
     */
    public static NamedList2 findCategoryByName(String name) {
        for (NamedList2 category : (Vector<NamedList2>) ContentStore.liveRecents) {
            if (category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Hides the tag logo, seek bar and remote info, and stretches both playerView and its
     * container to MATCH_PARENT with zero left, top and right margins. It then grows the retry
     * spinner to 180 dp; for example, density 2.0 gives 360 px. The two lists are made unfocusable
     * so that up and down keys reach onKeyDown instead of moving a list selection.
     */
    public final void enterFullScreen() {
        try {
            tagLogo.setVisibility(View.GONE);
            mainSeekBar.setVisibility(View.GONE);
            rcuInfoLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            lParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lParams.alignWithParent = true;
            lParams.leftMargin = 0;
            lParams.topMargin = 0;
            lParams.rightMargin = 0;
            playerView.setLayoutParams(lParams);

            // The player must be focusable before requestFocus, or the request is ignored.
            playerView.setFocusable(true);
            playerView.requestFocus();

            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            rlParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlParams.alignWithParent = true;
            rlParams.leftMargin = 0;
            rlParams.topMargin = 0;
            rlParams.rightMargin = 0;
            videoViewLayout.setLayoutParams(rlParams);

            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
            progressParams.width = (int) (180 * displayMetrics.density);
            progressParams.height = (int) (180 * displayMetrics.density);
            maintenanceProgress.setLayoutParams(progressParams);

            retryText.setTextSize(28);
            categoryList.setFocusable(false);
            channelList.setFocusable(false);

            fullScreenMode = true;

            // If the overlay is already visible, only its timestamp is refreshed. Otherwise it is
            // shown and hideInfoRunnable is posted one second later, with infoOverlayAutoHide
            // cleared first.
            if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                lastOverlayShownTime = SystemClock.uptimeMillis();
            } else {
                infoOverlayAutoHide = false;

                new Handler().postDelayed(hideInfoRunnable, 1000);

                lastOverlayShownTime = SystemClock.uptimeMillis();
                channelInfoLayout.setVisibility(View.VISIBLE);
            }

            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes enterFullScreen. The frame goes back to 417 x 235 dp on TV and 556 x 313 dp
     * elsewhere, and the spinner to 105 dp on TV and 140 dp elsewhere. For example, density 1.5 on
     * TV gives a frame of (int) 625.5 = 625 by (int) 352.5 = 352 px.
     */
    public final void exitFullScreen() {
        try {

            tagLogo.setVisibility(View.VISIBLE);
            mainSeekBar.setVisibility(View.VISIBLE);
            rcuInfoLayout.setVisibility(View.VISIBLE);
            try {
                // Puts the list highlight back on the playing channel. The bound check avoids
                // selecting past the end when channels has shrunk since channelIndex was set.
                if (channelIndex < channels.size()) {
                    channelList.setSelection(channelIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            if (AppConstants.isTv) {
                lParams.width = (int) (417 * displayMetrics.density);
                lParams.height = (int) (235 * displayMetrics.density);
            } else {
                lParams.width = (int) (556 * displayMetrics.density);
                lParams.height = (int) (313 * displayMetrics.density);
            }
            playerView.setLayoutParams(lParams);

            playerView.clearFocus();
            playerView.setFocusable(false);

            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            if (AppConstants.isTv) {
                rlParams.width = (int) (417 * displayMetrics.density);
                rlParams.height = (int) (235 * displayMetrics.density);
            } else {
                rlParams.width = (int) (556 * displayMetrics.density);
                rlParams.height = (int) (313 * displayMetrics.density);
            }
            videoViewLayout.setLayoutParams(rlParams);

            // Hides the info and EPG overlays and restores the quality labels that belong to the
            // windowed layout.
            hideChannelInfoOverlay();

            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
            if (AppConstants.isTv) {
                progressParams.width = (int) (105 * displayMetrics.density);
            } else {
                progressParams.width = (int) (140 * displayMetrics.density);
            }
            if (AppConstants.isTv) {
                progressParams.height = (int) (105 * displayMetrics.density);
            } else {
                progressParams.height = (int) (140 * displayMetrics.density);
            }
            maintenanceProgress.setLayoutParams(progressParams);

            retryText.setTextSize(22);
            // The lists are made focusable again before channelList.requestFocus below. A
            // non-focusable view would refuse the focus request.
            categoryList.setFocusable(true);
            channelList.setFocusable(true);

            fullScreenMode = false;
            channelList.requestFocus();

            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from the menu; it hides the menu the same way refresh2 and onRestart do.
     */
    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }
    
    /**
     * Finds the bottom menu and keeps it hidden until something shows it. It wires a
     * MenuController to the horizontal grid with this activity passed twice, then hands it the two
     * info text views after init. It runs early in onCreate, before most other views are looked
     * up.
     */
    public final void setupMainMenu() {
        try {

            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            final MenuController bottomSettingsController = new MenuController(this, bottomSettingsGrid, this, this);
            bottomSettingsController.init();
            final TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            final TextView snText = (TextView) findViewById(R.id.menu_sn_text);
            appForceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appForceLogo.setVisibility(View.GONE);
            bottomSettingsController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // TimeFormatter.init runs before setContentView, so it is in place before any view of the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        // TV devices get their own layout. Later sizes and adapters also branch on
        // AppConstants.isTv.
        setContentView(AppConstants.isTv ? R.layout.activity_m3u_normal_tv_player_tv : R.layout.activity_m3u_normal_tv_player);

        // Banner time defaults to 3000 ms and retry time to 3 seconds when the preferences were
        // never written.
        bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        bannerTimeMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3 * 1000);
        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);

        showLiveLogo = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);
        
        setupMainMenu();

        topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);


        Log.d("M3uNormalTvPlayerAc", "onCreate: "+ AppConstants.playlistKey);
        Log.d("M3uNormalTvPlayerAc", "onCreate: "+ ContentStore.movieRecents);
        // Categories must be loaded before the category adapter is attached further down and
        // before loadFreshChannels reads categoryNames.get(0).
        loadCategories();
        isTablet = getResources().getBoolean(R.bool.isTablet);
        // Both branches request a full-screen window. Only the non-tablet branch also keeps the
        // screen on, and only the tablet branch hides the action bar.
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            final ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The metrics must be filled before the dp-to-px sizing below, since every size here is
        // multiplied by density.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("M3uNormalTvPlayerAc", "metrics density: " + displayMetrics.density);
        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();

        CommonHelpers.logBuilderInt(new StringBuilder("Height: "), screenHeight, "M3uNormalTvPlayerAc");

        // Snaps heights near common panel sizes: 1001 to 1399 becomes 1080 and 651 to 799 becomes
        // 720. For example, 1200 becomes 1080, 768 becomes 720, and 900 is left as it is.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else {
            if (screenHeight > 650 && screenHeight < 800) {
                screenHeight = 720;
            }
        }
        screenWidth = wm.getDefaultDisplay().getWidth();

        CommonHelpers.logBuilderInt(new StringBuilder("Width: "), screenWidth, "M3uNormalTvPlayerAc");
        // Snaps widths the same way: 1851 to 1999 becomes 1920 and 1201 to 1349 becomes 1280. For
        // example, 1334 becomes 1280 and 1600 is left as it is.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else {
            if (screenWidth > 1200 && screenWidth < 1350) {
                screenWidth = 1280;
            }
        }

        tagLogo = (ImageView) findViewById(R.id.f2_tag_logo);
        rcuInfoLayout = (LinearLayout) findViewById(R.id.rcu_info_layout);

        playingSampleImage = (ImageView) findViewById(R.id.playing_sample_img);
        nextPrevSampleImage = (ImageView) findViewById(R.id.sample_nextprevch_img);

        maintenanceProgress = (ProgressBar) findViewById(R.id.maintenance_pb);
        retryText = (TextView) findViewById(R.id.retry_tv);
        // The spinner starts at 140 dp on every device; exitFullScreen later uses 105 dp on TV.
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
        progressParams.width = (int) (140 * displayMetrics.density);
        progressParams.height = (int) (140 * displayMetrics.density);
        maintenanceProgress.setLayoutParams(progressParams);

        retryText.setTextSize(22);
        channelNumberText = (TextView) findViewById(R.id.channel_full_num);
        fullQualityText = (TextView) findViewById(R.id.live_quality_full);
        hdQualityText = (TextView) findViewById(R.id.live_quality_hd);
        fourKQualityText = (TextView) findViewById(R.id.live_quality_4k);
        epgSampleImage = (ImageView) findViewById(R.id.epg_sample_img);
        TextView catchupStartTime = (TextView) findViewById(R.id.channel_full_epg_cur_program_desc);
        final TextView catchupStartDate = (TextView) findViewById(R.id.current_program_date_time);
        final TextView catchupEndTime = (TextView) findViewById(R.id.channel_next_full_program);
        final TextView catchupEndDate = (TextView) findViewById(R.id.next_program_date_time);
        final TextView catchupTitle = (TextView) findViewById(R.id.viewing_channel_program_name);
        final TextView catchupTime = (TextView) findViewById(R.id.viewing_channel_program_time);
        final TextView catchupDesc = (TextView) findViewById(R.id.viewing_channel_desc);
        epgInfoLayout = (LinearLayout) findViewById(R.id.channel_full_epg_layout);
        // The EPG panel starts hidden, and hideChannelInfoOverlay hides it again.
        epgInfoLayout.setVisibility(View.GONE);

        shadowOverlay = (ImageView) findViewById(R.id.trans_image);
        // The shadow colour can only be applied once shadowOverlay has been found above.
        applyShadowEffect();

        fullScreenEpgText = (TextView) findViewById(R.id.full_screen_epg_desc);
        fullScreenEpgText.setVisibility(View.GONE);
        fullScreenDarkImage = (ImageView) findViewById(R.id.full_screen_dark_iv);
        fullScreenDarkImage.setVisibility(View.GONE);
        qualityLayout = (LinearLayout) findViewById(R.id.quality_layout);

        channelsCountText = (TextView) findViewById(R.id.channels_count);

        channelInfoBackImage = (ImageView) findViewById(R.id.channel_info_layout_back_iv);

        // Needs channelInfoBackImage and displayMetrics, both set just above.
        resizeBackImage();

        ImageView clockImage = (ImageView) findViewById(R.id.timeshift_clock_img);
        channelInfoLayout = (RelativeLayout) findViewById(R.id.channel_info_layout);
        channelFullLogo = (ImageView) findViewById(R.id.channel_full_logo);
        channelNameText = (TextView) findViewById(R.id.channel_full_name);
        final TextView channelProgramText = (TextView) findViewById(R.id.channel_full_program);
        categoryText = (TextView) findViewById(R.id.channels_category);
        fullCategoryView = (TextView) findViewById(R.id.channels_full_category);
        fullCategoryView.setSelected(true);
        fullCategoryView.setFocusable(false);
        // Both seek bars run from 0 to 100. Padding is removed from the main bar only.
        mainSeekBar = (SeekBar) findViewById(R.id.progressBar);
        mainSeekBar.setProgress(0);
        mainSeekBar.setMax(100);
        mainSeekBar.setPadding(0, 0, 0, 0);

        secondarySeekBar = (SeekBar) findViewById(R.id.progressBar2);
        secondarySeekBar.setProgress(0);
        secondarySeekBar.setMax(100);

        final TextView forwardDurationText = (TextView) findViewById(R.id.sec_forward);
        final LinearLayout forwardTimeLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        forwardTimeLayout.setVisibility(View.GONE);
        // Initial state for retry, progress and favourites. progressDurationMs sets the length of
        // the animation started by startProgressAnimation.
        try {
            skipRestoreFlag = false;
            progressDurationMs = 5000;
            retryCounter = 0;

            connectivityCheckUrl = "http://www.google.com";
            defaultRetryCount = 9;

            loadingFlag = true;
            favouritesLoading = false;

            isResumed = true;
            // The favourites manager must exist before updateFavouriteChannelIds. "no" skips the
            // adapter refresh, because channelAdapter is still null at this point.
            if (favouritesManager == null) {
                favouritesManager = new ApiClient(this);
            }

            reloadState = new GroupTask(this, 3);
            cacheHelper = new HistoryDbHelper(this, 1);

            updateFavouriteChannelIds("no");

            // Subtitle colours are stored as colour strings with fallback defaults; fontSize is an
            // index from 0 to 4.
            final SharedPreferences subtitlePrefs = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            final String selectedSubtitlesForegroundColor = subtitlePrefs.getString("forgroundColor", "#FCE4EC");
            final String selectedSubtitlesBackgroundColor = subtitlePrefs.getString("backgroundColor", "#00000000");
            final String selectedSubtitlesWindowColor = subtitlePrefs.getString("windowColor", "#00000000");
            final int selectedSubtitlesEdgeType = subtitlePrefs.getInt("edgeType", 0);
            final String selectedSubtitlesEdgeColor = subtitlePrefs.getString("edgeColor", "#FCE4EC");
            final int selectedSubtitlesSize = subtitlePrefs.getInt("fontSize", 0);

            playerView = (PlayerView) findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setBackgroundColor(Color.BLACK);
            subtitleView = playerView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);

            // Color.parseColor throws on a malformed stored colour string. That jumps to the outer
            // catch of onCreate and skips all remaining setup, including the channel restore.
            final CaptionStyle videoTrackCaptionStyle = new CaptionStyle(Color.parseColor(selectedSubtitlesForegroundColor), Color.parseColor(selectedSubtitlesBackgroundColor),
                    Color.parseColor(selectedSubtitlesWindowColor), selectedSubtitlesEdgeType, Color.parseColor(selectedSubtitlesEdgeColor), null);
            subtitleView.setStyle(videoTrackCaptionStyle);

            Log.d("M3uNormalTvPlayerAc", "onCreate: "+screenWidth*9/16);
            // Maps the stored size index to a fraction of the view height: 0 gives 0.0533, 1 gives
            // 0.06, 2 gives 0.07, 3 gives 0.08 and 4 gives 0.09. Any other index keeps the view's
            // default.
            if (selectedSubtitlesSize == 0) {
                subtitleView.setFractionalTextSize(0.0533f);
            } else if (selectedSubtitlesSize == 1) {
                subtitleView.setFractionalTextSize(0.06f);
            } else if (selectedSubtitlesSize == 2) {
                subtitleView.setFractionalTextSize(0.07f);
            } else if (selectedSubtitlesSize == 3) {
                subtitleView.setFractionalTextSize(0.08f);
            } else if (selectedSubtitlesSize == 4) {
                subtitleView.setFractionalTextSize(0.09f);
            }

            // While windowed, the player is kept out of the focus order so that the D-pad stays on
            // the lists; enterFullScreen makes it focusable.
            playerView.clearFocus();
            playerView.setFocusable(false);
            playerView.setOnClickListener(new ClickListener(12, this));

            shortEpgList = (ListView) findViewById(R.id.short_epg);
            // The short EPG adapter wraps the shortEpgItems vector itself, so items added to that
            // vector reach this list.
            final ItemListAdapter shortEpgAdapter = new ItemListAdapter(shortEpgItems, this, 23);
            shortEpgList.setAdapter(shortEpgAdapter);
            shortEpgList.setFocusable(false);

            categoryList = (ListView) findViewById(R.id.cat_list);
            channelList = (ListView) findViewById(R.id.chan_list);
            sampleImage = (ImageView) findViewById(R.id.sample_img);
            resolutionText = (TextView) findViewById(R.id.channel_resolution);
            ImageView timeshiftIcon = (ImageView) findViewById(R.id.timeshift_logo);
            videoViewLayout = (RelativeLayout) findViewById(R.id.video_view_rl);

            zappingEnabled = false;
            final SharedPreferences zapPrefs = getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
            final String zappingStatus = zapPrefs.getString("playerzapping", "nozapping");

            if (zappingStatus.equals("nozapping")) {
                zappingEnabled = false;
            } else {
                zappingEnabled = true;
            }

            try {
                // The activation request is sent only when some network reports CONNECTED; an
                // exception from the check is printed and skipped.
                if (isNetworkConnected(this)) {
                    startInfoTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                vodDayText = (TextView) findViewById(R.id.vod_day);
                vodDateText = (TextView) findViewById(R.id.vod_date);
                vodTimeText = (TextView) findViewById(R.id.vod_time);
                vodDay1Text = (TextView) findViewById(R.id.vod_day1);
                vodDate1Text = (TextView) findViewById(R.id.vod_date1);
                vodTime1Text = (TextView) findViewById(R.id.vod_time1);

                // Both label sets show the same instant. dateRefreshRunnable is posted to run
                // after 20 seconds. The formats use the default locale, so day and month names
                // follow it.
                final Calendar calendar = Calendar.getInstance();
                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");

                vodDayText.setText(dayFormat.format(calendar.getTime()));
                vodDateText.setText(dateFormat.format(calendar.getTime()));
                vodTimeText.setText(timeFormat.format(calendar.getTime()));

                vodDay1Text.setText(dayFormat.format(calendar.getTime()));
                vodDate1Text.setText(dateFormat.format(calendar.getTime()));
                vodTime1Text.setText(timeFormat.format(calendar.getTime()));

                final Handler dateUpdateHandler = new Handler();
                dateUpdateHandler.postDelayed(dateRefreshRunnable, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final SharedPreferences themePrefs = getSharedPreferences("normal_live_section_theme", Context.MODE_PRIVATE);
            // The theme name is the prefix for the drawable names in applyTheme; "normal0" is used
            // when none is saved.
            final String selectedTheme = themePrefs.getString("selected_theme", "normal0");

            applyTheme(selectedTheme);

            categoryList.setOnKeyListener(new ChannelKeyListener(this, 0));
            channelList.setOnKeyListener(new ChannelKeyListener(this, 1));
            // Cleared so that the restore below starts from an empty list even if something was
            // added earlier.
            channels.clear();

            final String savedCategoryId;
            // The category adapter is attached before the restore, which looks up positions with
            // categoryNames.indexOf.
            categoryList.setAdapter(new ItemListAdapter(this, categoryNames, 4));
            // No saved category id means a fresh load. Otherwise the restore needs all three saved
            // values to be non-empty, or it falls back to a fresh load.
            savedCategoryId = reloadState.getLastCategoryId();
            if (savedCategoryId == null || savedCategoryId.isEmpty()) {
                Log.d("M3uNormalTvPlayerAc", "Fresh Load: 5");
                loadFreshChannels();
            } else {
                Log.d("M3uNormalTvPlayerAc", "onCreate: reload...");
                final String reloadCategoryId = reloadState.getLastCategoryId();
                final String reloadCategoryName = reloadState.getLastCategoryName();
                final String reloadChannelName = reloadState.getLastChannelName();

                if (reloadCategoryId != null && !reloadCategoryId.isEmpty()
                        && reloadCategoryName != null && !reloadCategoryName.isEmpty()
                        && reloadChannelName != null && !reloadChannelName.isEmpty()) {

                    try {
                        if (getIntent() != null && getIntent().getExtras() != null) {
                            String fromHome = getIntent().getExtras().getString("fromhome", "no");
                            Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + fromHome);
                            fromHome.equals("yes");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The favourites entry is matched by name, ignoring case, and then rebuilt
                    // from the favourites store instead of the category cache.
                    if (reloadCategoryName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        loadFavouriteChannels(reloadCategoryName, reloadChannelName);
                    } else {
                        // The cached category is looked up by its saved id; a missing id means a
                        // fresh load.
                        final NamedList2 category = (NamedList2) NamedList2.cache.get(reloadCategoryId);

                        if (category != null) {
                            // The adapter is built over channels after the category's items are
                            // added, so that the list shows them at once.
                            channels.addAll(category.getItems());

                            channelCount = category.getItems().size();
                            currentCategoryName = category.getName();
                            if (AppConstants.isTv) {
                                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan_tv, channels, showLiveLogo, 0);
                            } else {
                                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan, channels, showLiveLogo, 0);
                            }

                            channelAdapter.notifyDataSetChanged();
                            channelList.setAdapter(channelAdapter);

                            int foundIndex = -1;
                            // The first channel whose name equals the saved name exactly; if none
                            // matches, a fresh load follows.
                            for (int i = 0; i < channels.size(); i++) {
                                final ChannelItem2 listChannel = channels.get(i);
                                final String listChannelKey = listChannel.getName();
                                if (listChannelKey.equals(reloadChannelName)) {
                                    foundIndex = i;
                                    break;
                                }
                            }

                            if (foundIndex != -1) {
                                Log.d("M3uNormalTvPlayerAc", "onCreate channel index: " + foundIndex);
                                channelIndex = foundIndex;

                                categoryText.setText("" + category.getName());
                                fullCategoryView.setText("" + category.getName());

                                try {
                                    // For example, a channel found at index 4 of 20 shows "(5 /
                                    // 20)".
                                    currentChannelPosition = foundIndex + 1;
                                    channelCount = channels.size();
                                    if (channelsCountText != null) {
                                        channelsCountText.setText("(" + currentChannelPosition + " / " + channelCount + ")");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                final int targetCatPos = categoryNames.indexOf(reloadCategoryName);
                                Log.d("M3uNormalTvPlayerAc", "onCreate: cat index: " + targetCatPos);
                                if ((targetCatPos != -1)) {
                                    categoryList.setSelection(targetCatPos);
                                }

                                // Vector can hold null elements, so a null entry here falls back
                                // to a fresh load.
                                final ChannelItem2 selectedChannel = channels.get(foundIndex);
                                if (selectedChannel != null) {
                                    channelList.setSelection(foundIndex);
                                    try {
                                        if (getIntent() != null) {
                                            if (getIntent().getExtras() != null) {
                                                final String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                                                Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + isFromHome);
                                                // "yes" goes full screen and plays at once. Any
                                                // other value, or no extras at all, schedules a
                                                // delayed auto-play instead. A null intent does
                                                // neither.
                                                if (isFromHome.equals("yes")) {
                                                    enterFullScreen();
                                                    playChannel(selectedChannel);
                                                } else {
                                                    scheduleAutoPlay(selectedChannel);
                                                }
                                            } else {
                                                scheduleAutoPlay(selectedChannel);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.d("M3uNormalTvPlayerAc", "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            } else {
                                Log.d("M3uNormalTvPlayerAc", "Fresh Load: 2");
                                loadFreshChannels();
                            }
                        } else {
                            Log.d("M3uNormalTvPlayerAc", "Fresh Load: 4");
                            loadFreshChannels();
                        }
                    }
                } else {
                    Log.d("M3uNormalTvPlayerAc", "Fresh Load: 3");
                    loadFreshChannels();
                }
            }

            // Posted after whichever branch ran, so the reload runs three seconds after onCreate
            // on every path that gets this far.
            new Handler().postDelayed(reloadRunnable, 3000);
            // The selection and click listeners are attached after the restore. The category list
            // uses mode 1 and the channel list mode 0, as with the key listeners.
            categoryList.setOnItemSelectedListener(new ItemSelectionListener(this, 1));

            categoryList.setOnItemClickListener(new M3uItemClickListener(this, 1));

            channelList.setOnItemSelectedListener(new ItemSelectionListener(this, 0));

            channelList.setOnItemClickListener(new M3uItemClickListener(this, 0));
            // A long press on a channel is handled by FavouriteLongClickListener with mode 5.
            channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 5));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the menu and the logo at once, then posts PlayerUpdateTask mode 5 after 100 ms.
     * onMenuHidden, refresh2 and onRestart all come through here.
     */
    public final void hideMainMenu() {
        try {
            Log.d("M3uNormalTvPlayerAc", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appForceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PlayerUpdateTask(this, 5), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the player once per call. Both suppliers are set while buildCalled is still false,
     * and each receives !buildCalled, which is true at that point. checkState then ensures the
     * builder has not been used before buildCalled is set, so the same PlayerBuilder cannot make a
     * second player.
     */
    public final void initPlayer() {
        playerBuilder = new PlayerEventListener6(this, new Base64Alphabets());

        Callback3 renderersFactory = new Callback3();

        final PlayerConfig builder = new PlayerConfig(this);
        builder.extensionMode = 2;
        final PlayerBuilder playerBuilder1 = new PlayerBuilder(this, builder);
        playerBuilder1.trackSelectorSupplier = CommonHelpers.createRequestFromConfig(!playerBuilder1.buildCalled, playerBuilder, 0, playerBuilder);
        playerBuilder1.loadControlSupplier = CommonHelpers.createRequest(!playerBuilder1.buildCalled, 1, renderersFactory);
        Assertions.checkState(!playerBuilder1.buildCalled);
        playerBuilder1.buildCalled = true;

        final PlayerBuilder builder2 = playerBuilder1;
        exoPlayer = new ScreenPlayer(builder2);
        playerView.setPlayer(exoPlayer);
        // RESIZE_MODE_FILL stretches the video to the view's size and ignores the stream's aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        exoPlayer.setup();
        exoPlayer.addListener(new PlayerStateHandler(this, 25));
    }

    /**
     * Scans every network the system reports and returns true on the first one in the CONNECTED
     * state. A null manager or a null array gives false.
     */
    public final boolean isNetworkConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    final NetworkInfo.State networkState = networkInfos[i].getState();
                    if (networkState == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens the default category and, depending on the "fromhome" extra, plays its first channel.
     * If clearing fails, it returns before anything else changes.
     */
    public final void loadFreshChannels() {
        try {
            channels.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            boolean hasAddedCategory = false;

            // An empty categoryNames makes get(0) throw, and the outer catch leaves channels
            // empty. The favourites name is compared case-sensitively here, while onCreate ignores
            // case.
            if (categoryNames.get(0).equals(getResources().getString(R.string.my_collection))) {
                hasAddedCategory = true;
            }

            // Skips the favourites entry when it leads the list. For example, [My Collection,
            // News, Sports] opens News at position 1.
            int defaultCategoryPos = 0;
            if (!hasAddedCategory) {
                defaultCategoryPos = 0;
            } else {
                defaultCategoryPos = 1;
            }

            categoryList.requestFocus();
            categoryList.setSelection(defaultCategoryPos);

            final NamedList2 category = findCategoryByName(categoryNames.get(defaultCategoryPos));
            // If findCategoryByName returned null, this throws; channels then stays empty and the
            // old adapter is kept.
            channels.addAll(category.items);

            channelCount = category.items.size();
            currentCategoryName = category.name;
            if (AppConstants.isTv) {
                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan_tv, channels, showLiveLogo, 0);
            } else {
                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan, channels, showLiveLogo, 0);
            }
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);

            // The first channel becomes current whatever the launch source, even when nothing
            // plays yet.
            channelIndex = 0;
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    final String isFromHome = getIntent().getExtras().getString("fromhome", "no");

                    // "yes" and "noitsfreshload" play the first channel at once,
                    // "noitsfromsettings" schedules a delayed play, and any other value plays
                    // nothing. Without extras, the first channel plays at once. An empty list
                    // returns before playing.
                    if (isFromHome.equals("yes") || isFromHome.equals("noitsfreshload")) {

                        if (channels.isEmpty()) return;
                        final ChannelItem2 playChannel = channels.get(0);

                        playChannel(playChannel);
                    } else {

                        if (isFromHome.equals("noitsfromsettings")) {
                            scheduleAutoPlay(channels.get(0));
                        }
                    }
                } else {

                    Log.d("M3uNormalTvPlayerAc", "loadFreshChannelsPlease: in else");
                    if (channels.isEmpty()) return;
                    ChannelItem2 playChannel = channels.get(0);
                    playChannel(playChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds categoryNames from the stored order for the current playlist key and the source
     * list in ContentStore.movieRecents. The first load writes the source order with the
     * favourites entry first. Later loads prune stale names, merge new ones and hide the names
     * listed in "catptable".
     */
    public final void loadCategories() {
        try {
            settingsStore = new CategoryDatabaseHelper(this, 1);
            channelStore = new CategoryDatabaseHelper(this, 2);

            final Vector<String> savedCategories = channelStore.loadCategories(AppConstants.playlistKey);
            // Entries in this set are the playlist key followed by a category name. Such names
            // survive pruning below and are removed from the visible list at the end.
            final Vector<String> xtreamTvCats = settingsStore.loadTvCategories("catptable");

            if (savedCategories.isEmpty()) {
                try {
                    categoryNames.clear();
                    channelStore.clearTable(AppConstants.playlistKey);
                    // The favourites entry is written first, then the source names, and the
                    // in-memory list gets the same order by inserting it at 0.
                    channelStore.insertTvCategory(getResources().getString(R.string.my_collection), AppConstants.playlistKey);

                    channelStore.insertCategoryNames(ContentStore.movieRecents, AppConstants.playlistKey);
                    categoryNames.addAll(ContentStore.movieRecents);
                    categoryNames.add(0, getResources().getString(R.string.my_collection));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Prunes stored names that are no longer in the source, are not listed in
                    // "catptable" for this key, and are not the favourites entry.
                    filteredChannelNames.clear();
                    categoryNames.clear();
                    for (final String name : savedCategories) {
                        if (!ContentStore.movieRecents.contains(name)) {
                            if (!xtreamTvCats.contains(AppConstants.playlistKey + name)) {
                                if (!name.equals(getResources().getString(R.string.my_collection))) {
                                    channelStore.deleteCategory(name, AppConstants.playlistKey);
                                }
                            }
                        }
                    }
                    // The pruned order is read back and the table cleared, so that the merged list
                    // below can be rewritten in full.
                    savedCategories.clear();
                    savedCategories.addAll(channelStore.loadCategories(AppConstants.playlistKey));
                    channelStore.clearTable(AppConstants.playlistKey);
                    // Re-merges the source category list into the stored order. A source name
                    // missing from the stored list is inserted at its own source index, past a
                    // leading favourites entry. For example, stored [Fav, A, C] and source [A, B, C]
                    // put B at index 2 and give [Fav, A, B, C]. An adult name is not inserted but
                    // collected for the end.
                    int collectionOffset = savedCategories.indexOf(getResources().getString(R.string.my_collection)) == 0 ? 1 : 0;
                    for (int i = 0; i < ContentStore.movieRecents.size(); ++i) {
                        final String name = (String) ContentStore.movieRecents.get(i);
                        if (!savedCategories.contains(name)) {
                            if (isAdultChannel(name)) {
                                filteredChannelNames.add(name);
                            } else {
                                try {
                                    savedCategories.add(i + collectionOffset, name);
                                } catch (Exception e) {
                                    savedCategories.add(name);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The merged names are written first and the held-back adult names after them,
                    // and the final list is read back from the store in that order.
                    channelStore.insertCategoryNames(savedCategories, AppConstants.playlistKey);
                    channelStore.insertCategoryNames(filteredChannelNames, AppConstants.playlistKey);
                    categoryNames.addAll(channelStore.loadCategories(AppConstants.playlistKey));
                    try {
                        // Removes each name whose key-prefixed form is in "catptable". The stored
                        // order keeps it, but it is not shown.
                        for (final String name : xtreamTvCats) {
                            if (name.startsWith(AppConstants.playlistKey)) {
                                categoryNames.remove(name.substring(AppConstants.playlistKey.length()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the channel and refreshes the overlay: number, name, logo and the two sample images.
     * A null channel changes nothing. It also cancels pendingLoadRunnable if it was posted through
     * mainHandler.
     */
    public final void playChannel(ChannelItem2 channel) {

        if (channel != null) {

            mainHandler.removeCallbacks(pendingLoadRunnable);
            playerView.setVisibility(View.VISIBLE);
            if (secondarySeekBar != null) {
                secondarySeekBar.setProgress(0);
            }

            // The number comes from channelIndex, not from the channel itself. For example, index
            // 4 shows "5. ", and the initial -1 would show "0. ".
            int channelNum = channelIndex + 1;

            currentChannel = channel;

            try {
                // If the image is already visible, only its timestamp is refreshed, which keeps it
                // up longer. Otherwise the animating flag is cleared, nextPrevRunnable is posted
                // after 100 ms, and the image is shown.
                if (nextPrevSampleImage.getVisibility() == View.VISIBLE) {
                    nextPrevShownAt = SystemClock.uptimeMillis();
                } else {
                    nextPrevAnimating = false;

                    new Handler().postDelayed(nextPrevRunnable, 100);

                    nextPrevShownAt = SystemClock.uptimeMillis();
                    nextPrevSampleImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The same show-or-refresh step for the playing sample, done only on API 26 and
                // above.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (playingSampleImage.getVisibility() == View.VISIBLE) {
                        playingSampleShownAt = SystemClock.uptimeMillis();
                    } else {
                        playingSampleAnimating = false;
                        new Handler().postDelayed(hideSampleRunnable, 100);
                        playingSampleShownAt = SystemClock.uptimeMillis();
                        playingSampleImage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            channelNumberText.setText(channelNum + ". ");
            channelNameText.setText(channel.name);

            try {
                // An empty logo URL loads the placeholder. A null logo throws here, is printed,
                // and the old logo stays. When showLiveLogo is set, the download is scaled to 128
                // x 128.
                if (channel.logo.isEmpty()) {
                    Glide.getRetriever(this).get(this).load(R.drawable.placefinal2).into(channelFullLogo);
                } else {
                    if (showLiveLogo) {
                        Glide.getRetriever(this).get(this).load(channel.logo).override(128, 128).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2).into(channelFullLogo);
                    } else {
                        Glide.getRetriever(this).get(this).load(channel.logo).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2).into(channelFullLogo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the info backdrop to 150 dp tall, for example 300 px at density 2.0. It is called from
     * onCreate and whenever the overlay is hidden.
     */
    public final void resizeBackImage() {
        try {
            if (channelInfoBackImage != null) {

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackImage.getLayoutParams();
                params.height = (int) (150 * displayMetrics.density);
                channelInfoBackImage.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource names are built from the theme prefix; for example, "normal0" gives
     * "normal0_background" and "normal0_list_selector". getIdentifier returns 0 for an unknown
     * name, and setSelector with 0 throws, so the outer catch skips the strip and EPG backgrounds.
     */
    public final void applyTheme(String selectedTheme) {
        try {

            final RelativeLayout channelStripLayout = (RelativeLayout) findViewById(R.id.category_bar);
            final RelativeLayout epgBackLayout = (RelativeLayout) findViewById(R.id.epg_info_layout);

            final int topStripDrawable = getResources().getIdentifier(selectedTheme + "_chanlist_top_strip", "drawable", getPackageName());
            final int backDrawable = getResources().getIdentifier(selectedTheme + "_catchup_bg", "drawable", getPackageName());
            final int catSelectorDrawable = getResources().getIdentifier(selectedTheme + "_cat_list_selector", "drawable", getPackageName());
            final int chanSelectorDrawable = getResources().getIdentifier(selectedTheme + "_list_selector", "drawable", getPackageName());
            final int imageDrawable = getResources().getIdentifier(selectedTheme + "_background", "drawable", getPackageName());

            try {
                // Only a synchronous failure while starting the Glide request falls back to a
                // black top layout.
                Glide.getRetriever(this).get(this).load(imageDrawable).dontAnimate().diskCacheStrategy(CachePolicy.DEFAULT).into(new ViewBackgroundTarget(18, this));
            } catch (Exception e) {
                topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorBlack));
                e.printStackTrace();
            }

            categoryList.setSelector(catSelectorDrawable);
            channelList.setSelector(chanSelectorDrawable);
            channelStripLayout.setBackgroundResource(topStripDrawable);
            epgBackLayout.setBackgroundResource(backDrawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds channels from the favourites store for the favourites category and restores the
     * selection on playingChannel. It falls back to loadFreshChannels when there is no manager, no
     * favourite for this playlist, or no channel with that name.
     */
    public final void loadFavouriteChannels(String channelCategory, String playingChannel) {

        try {
            favouritesLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            channels.clear();
            ContentStore.favoriteChannels.clear();
            currentCategoryName = getResources().getString(R.string.my_collection);
            categoryText.setText(getResources().getString(R.string.my_collection));
            fullCategoryView.setText(getResources().getString(R.string.my_collection));

            if (favouritesManager != null) {
                final Vector<String> favouriteChannelIds = favouritesManager.getChannelFavourites();
                for (final String id : favouriteChannelIds) {
                    try {
                        // Only ids carrying the current playlist key are used. The key is stripped
                        // before lookup, and ids whose channel no longer exists are skipped.
                        if (id.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())) != null) {
                                channels.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())));
                                ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!channels.isEmpty()) {
                    if (AppConstants.isTv) {
                        channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan_tv, channels, showLiveLogo, 0);
                    } else {
                        channelAdapter = new ChannelListAdapter4(this, R.layout.f2_normal_live_chan, channels, showLiveLogo, 0);
                    }
                    channelAdapter.notifyDataSetChanged();
                    channelList.setAdapter(channelAdapter);

                    int foundIndex = -1;
                    for (int i = 0; i < channels.size(); i++) {
                        final ChannelItem2 listChannel = channels.get(i);
                        final String listChannelKey = listChannel.name;
                        if (listChannelKey.equals(playingChannel)) {
                            foundIndex = i;
                            break;
                        }
                    }

                    // channelCategory is located by name in categoryNames; if it is not found, the
                    // category selection is left as it is.
                    if (foundIndex != -1) {
                        channelIndex = foundIndex;
                        try {
                            int catPosition = categoryNames.indexOf(channelCategory);
                            if (catPosition != -1) {
                                Log.d("M3uNormalTvPlayerAc", "onCreate: " + catPosition);
                                categoryList.setSelection(catPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final ChannelItem2 channelItem = channels.get(foundIndex);
                        if (channelItem != null) {
                            channelList.setSelection(foundIndex);

                            // Same launch rule as the restore in onCreate: "yes" goes full screen
                            // and plays at once, and anything else schedules a delayed play.
                            if (getIntent() != null) {
                                if (getIntent().getExtras() != null) {
                                    final String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                                    Log.d("M3uNormalTvPlayerAc", "onCreate: isFromHome" + isFromHome);
                                    if (isFromHome.equals("yes")) {
                                        enterFullScreen();
                                        playChannel(channelItem);
                                    } else {

                                        scheduleAutoPlay(channelItem);
                                    }
                                } else {

                                    scheduleAutoPlay(channelItem);
                                }
                            }

                            try {
                                // The position counter is updated after playback is started or
                                // scheduled; for example, index 2 of 7 favourites shows "(3 / 7)".
                                currentChannelPosition = foundIndex + 1;
                                channelCount = channels.size();
                                if (channelsCountText != null) {
                                    channelsCountText.setText("(" + currentChannelPosition + " / " + channelCount + ")");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 1");
                            loadFreshChannels();
                        }
                    } else {
                        Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 2");
                        loadFreshChannels();
                    }
                } else {
                    Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 2");
                    loadFreshChannels();
                }
            } else {
                Log.d("M3uNormalTvPlayerAc", "Fav Fresh Load: 5");
                loadFreshChannels();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the info area to its windowed state: the overlay and EPG are hidden, the backdrop is
     * resized, and the quality labels come back. exitFullScreen and the Back key both use it.
     */
    public final void hideChannelInfoOverlay() {
        try {
            if (channelInfoLayout != null) {
                channelInfoLayout.setVisibility(View.GONE);
            }
            if (epgInfoLayout != null) {
                epgInfoLayout.setVisibility(View.GONE);
            }

            resizeBackImage();

            try {
                if (resolutionText != null && qualityLayout != null) {
                    resolutionText.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            fullScreenEpgText.setVisibility(View.GONE);

            fullScreenDarkImage.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two lookups. The saved app theme name selects a key in "F2NewshadowPreferences", and that
     * key selects the colour. "shadowEffectPortal1" to "shadowEffectPortal4" give shadow1 to
     * shadow4, and any other value gives shadow5.
     */
    public final void applyShadowEffect() {
        try {
            if (shadowOverlay != null) {

                SharedPreferences sharedPreferences = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE);
                final String floatedThemeName = sharedPreferences.getString("appnewthemename", "turkeyflag");


                final SharedPreferences prefs = getSharedPreferences("F2NewshadowPreferences", Context.MODE_PRIVATE);
                final String portal = prefs.getString(floatedThemeName, "shadowEffectPortal1");

                if (portal.equals("shadowEffectPortal1")) {
                    shadowOverlay.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow1));
                } else if (portal.equals("shadowEffectPortal2")) {
                    shadowOverlay.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow2));
                } else if (portal.equals("shadowEffectPortal3")) {
                    shadowOverlay.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow3));
                } else if (portal.equals("shadowEffectPortal4")) {
                    shadowOverlay.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow4));
                } else {
                    shadowOverlay.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns retry state to idle: loadingFlag back to true, the attempt counter to 0, the spinner
     * and text hidden, and a running progress animation cancelled. It runs before every D-pad
     * channel step and in onPause.
     */
    public final void hideRetryProgress() {
        try {
            loadingFlag = true;
            retryAttempt = 0;
            maintenanceProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the activation request tagged with this activity's name; an exception is printed and
     * ignored.
     */
    public final void startInfoTask() {
        try {
            new ActivityDataSetter(this, "M3uNormalTvPlayerActivity").sendActivationRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a TLS context backed by the platform's default trust manager as the process-wide
     * default for HttpsURLConnection, so it affects every later connection in the app.
     */
    public final void setupSslTrust() {
        try {
            final SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{platformTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same TLS context as setupSslTrust, applied to one client builder. The same trust manager
     * goes to both the socket factory and the builder, so they agree.
     */
    public final void applyTrustManager(HttpClientBuilder clientBuilder) {
        try {
            final X509TrustManager tm = platformTrustManager();
            final SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{tm}, new SecureRandom());
            clientBuilder.setSslSocketFactory(sc.getSocketFactory(), tm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default certificate
     * store. The first X509 manager it returns is used; if there is none, the exception reaches
     * the callers' catch blocks.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Shows a full-window PIN dialog for the given category. The system keyboard is suppressed and
     * PinKeyboardController types into the field through its InputConnection. When the field is
     * complete, the ApiClient listener receives the field, this activity, the category and the
     * dialog.
     */
    public final void showPinDialog(final NamedList2 category) {
        try {
            final Dialog passPinDialog = new Dialog(this);
            View mView;
            if (AppConstants.isTv) {
                mView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                mView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            final SquarePinField squareField = (SquarePinField) mView.findViewById(R.id.f2_squareField);
            passPinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passPinDialog.setContentView(mView);
            passPinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squareField.setShowSoftInputOnFocus(false);
            try {
                passPinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final InputConnection ic = squareField.onCreateInputConnection(new EditorInfo());
            squareField.setOnTextCompleteListener(new ApiClient(13, squareField, this, category, passPinDialog));
            new PinKeyboardController(this, true, false, ic, null,
                    mView, squareField, null).bindViews();
            try {
                // Multiplying by 1 keeps the full display size, so the dialog covers the whole
                // screen.
                final int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                final int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                passPinDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            passPinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ContentStore.favoriteChannels as the names of the favourites stored for the current
     * playlist key. With "yes" (any case), it also redraws the channel list; if channelAdapter is
     * still null, that throws and is printed.
     */
    public final void updateFavouriteChannelIds(String param) {
        try {
            if (favouritesManager != null) {
                ContentStore.favoriteChannels.clear();
                final Vector<String> favouriteChannelIds = favouritesManager.getChannelFavourites();
                for (final String id : favouriteChannelIds) {
                    try {
                        if (id.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())) != null) {
                                ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (param.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalTvPlayerAc", "updateFavouriteChIdsList: called... " + ContentStore.favoriteChannels.size());
                channelAdapter.notifyDataSetChanged();
                channelList.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewUtils3.logDebugFormatted("onActivityResult req=", requestCode, ", res=", resultCode, "M3uNormalTvPlayerAc");
        
        if (requestCode == 12219) {
            isResumed = true;
            playChannel(currentChannel);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        final Vector<ChannelItem2> liveChannels = channels;
        final PlayerUpdateTask hideInfoRestore = hideInfoRunnable;

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fullScreenMode) {
                try {
                    hideRetryProgress();

                    ChannelItem2 channel;
                    if (channelIndex + 1 < liveChannels.size()) {
                        channelIndex++;
                        channel = liveChannels.get(channelIndex);
                    } else {
                        channel = currentChannel;
                    }
                    playChannel(channel);
                    if (fullScreenMode) {
                        if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                            lastOverlayShownTime = SystemClock.uptimeMillis();
                        } else {
                            infoOverlayAutoHide = false;

                            new Handler().postDelayed(hideInfoRestore, 1000);
                            lastOverlayShownTime = SystemClock.uptimeMillis();
                            channelInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fullScreenMode) {
                try {
                    hideRetryProgress();

                    ChannelItem2 channel;
                    if (channelIndex - 1 >= 0) {
                        channelIndex--;
                        channel = liveChannels.get(channelIndex);
                    } else {
                        channel = currentChannel;
                    }
                    playChannel(channel);
                    if (fullScreenMode) {
                        if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                            lastOverlayShownTime = SystemClock.uptimeMillis();
                        } else {
                            infoOverlayAutoHide = false;

                            new Handler().postDelayed(hideInfoRestore, 1000);
                            lastOverlayShownTime = SystemClock.uptimeMillis();
                            channelInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {

                // Back in full screen consumes the key: the first press hides a visible overlay
                // and the next one leaves full screen. Outside full screen, finish is called and
                // the key also goes to super.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fullScreenMode) {
                        if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                            hideChannelInfoOverlay();
                            infoOverlayAutoHide = true;
                        } else {
                            exitFullScreen();
                        }
                        return true;
                    }
                    else
                        finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource lookup, including the my_collection string used in several name checks,
        // goes through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onRestart() {
        // Hides the menu, resets the retry counter and restart flag, and posts restartRunnable
        // after 100 ms.
        super.onRestart();
        try {
            hideMainMenu();
            retryCounter = 0;
            restartFlag = false;
            new Handler().postDelayed(restartRunnable, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the flag is restored here; exoPlayer stays null after a pause until initPlayer runs
        // again.
        isResumed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // isResumed is cleared before the player is released, so a setupUdp call after this
            // point skips the player.
            isResumed = false;
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            hideRetryProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Releases the player the same way as onPause, in case it was rebuilt after the last
            // pause. Exceptions are discarded, so super.onDestroy still runs.
            destroyed = true;
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void refresh2() {
        hideMainMenu();
    }

}
