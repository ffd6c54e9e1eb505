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

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.poovam.pinedittextfield.SquarePinField;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.HistoryDbHelper;
import app.core.PinKeyboardController;
import app.core.FavouriteLongClickListener;
import app.core.CaptionStyle;
import app.core.MediaItemBuilder;
import app.core.ApiClient;
import app.core.MultiModeFactory;
import app.core.Callback3;
import app.core.ChannelSelectionListener;
import app.core.PlayerEventListener2;
import app.core.PlaylistItemClickListener2;
import app.core.Refreshable;
import app.core.PlayerUpdateTask2;
import app.core.MenuController;
import app.core.ImageRequest3;
import app.core.ClickListener;
import app.core.RemoteMediaSource;
import app.core.ContentStore;
import app.core.NamedList2;
import app.core.TvKeyListener2;
import app.core.ColorResolver;
import app.core.OptionsAdapter;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.CategoryDatabaseHelper;
import app.core.PlayerConfig;
import app.core.ActivityDataSetter;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.GroupTask;
import app.core.ScreenPlayer;
import app.core.ChannelListAdapter4;
import app.core.ChannelItem2;
import app.core.LocaleHelper;
import app.core.EventListener;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.BaseActivity;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.CodeModeTable;
import app.core.CommonHelpers;
import app.core.PlayerBuilder;
import app.core.Creator;
import app.core.PlayerStateHandler;
import app.core.DelayedTask2;
import app.core.ViewUtils3;
import app.core.AppConstants;

/**
 * Both callbacks from Refreshable and PlayerEventListener2, refresh2 and onMenuHidden, do the same
 * thing: they call hideMainMenu.
 */
public class M3uPremiumTvPlayerActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Tag used by every Log call in this class.
     */
    private static final String TAG = "M3uPremiumTvPlayerAc";

    public static final int defaultValue = 0;

    public SeekBar seekBar;
    public ArrayList okList;
    public ArrayList removedTimeList;
    public ArrayList addedIdList;
    public ProgressBar loadingProgress;
    public TextView categoryTitle;
    public TextView retryText;
    /**
     * Created by startProgressAnimation; stopProgress cancels it, but only while it is still
     * running.
     */
    public ObjectAnimator progressAnimator;
    public RelativeLayout playerControlsLayout;
    public SharedPreferences prefs;
    /**
     * Set in onCreate from ZappingPreferences: false when the stored value is "nozapping" or
     * missing, true for any other value.
     */
    public boolean zappingEnabled;
    /**
     * Read in onCreate from Banner_Time_Pref, defaulting to 3000 ms when the key is absent.
     */
    public long bannerTimeMs;
    public RelativeLayout videoViewLayout;
    public ImageView sampleNextPrevImage;
    /**
     * Set to true both in onCreate and whenever stopProgress runs.
     */
    public boolean isLoadingVisible;
    /**
     * Read in onCreate from Banner_Time_Pref, defaulting to 3 seconds.
     */
    public int retryTimeSec;
    /**
     * Uptime in ms when playChannel last showed sampleNextPrevImage, or refreshed because the
     * image was already visible.
     */
    public long sampleShownTime;
    public ImageView catChanIcon;
    /**
     * onCreate sets this to 5000, so startProgressAnimation moves the bar from 0 to 100 at 20
     * units per second.
     */
    public int animationDuration;// Duration in milliseconds
    public boolean sampleShowing;
    public LinearLayout catChanDetailLayout;
    public RelativeLayout catChanLayout;
    public boolean isRestarted;
    public boolean channelsReady;
    public String connectivityCheckUrl;
    public SimpleDateFormat dayFormat;
    /**
     * Set to 9 in onCreate.
     */
    public int maxRetryCount;
    // Activation data (poster id) set by ActivityDataSetter.setActivityData.
    public int posterId;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    /**
     * Last item handed to playChannel; onActivityResult and the D-pad handlers replay it when no
     * other channel applies.
     */
    public ChannelItem2 currentChannel;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView appforceLogo;
    public TextView channelNumText;
    public TextView liveQualityFull;
    /**
     * Taken from the R.bool.isTablet resource in onCreate and used to choose the fullscreen setup.
     */
    public boolean isTablet;
    public TextView liveQualityHd;
    public String lastUrl;
    public TextView liveQuality4k;
    public TextView channelResolution;
    public TextView vodDay;
    public ImageView playingSampleImage;
    public TextView vodDay1;
    /**
     * Uptime in ms when playChannel last showed or refreshed playingSampleImage; this only happens
     * on API 26 and above.
     */
    public long playingSampleTime;
    public TextView vodDate;
    public boolean playingSampleShowing;
    public TextView vodDate1;
    public TextView vodTime;
    public ImageView sampleImage;
    public TextView vodTime1;
    public long epgSampleTime;
    /**
     * Built in onCreate with mode 1; the last category and channel are read from historyDatabase,
     * not from here.
     */
    public HistoryDbHelper historyDb;
    public boolean epgSampleShowing;
    /**
     * Built with mode 2 in loadCategories; holds the per-playlist category order, keyed by
     * AppConstants.playlistKey, and is cleared and rewritten on every load.
     */
    public CategoryDatabaseHelper categoryTable;
    public int epgCounter;
    public ImageView epgSampleImage;
    /**
     * Built with mode 1 in loadCategories; only its "catptable" list of custom categories is read,
     * each entry being playlistKey followed by a category name.
     */
    public CategoryDatabaseHelper dbCategoryTable;
    public long epgShownTime;
    public ImageView loadingGif;
    public boolean epgShowing;
    public ImageView transImage;
    public LinearLayout channelFullEpgLayout;
    /**
     * Provides the last category id, category name and channel name that onCreate uses to restore
     * the previous session.
     */
    public GroupTask historyDatabase;
    /**
     * Name of the category whose channels are in channelsList; becomes the my_collection string in
     * favourites mode.
     */
    public String currentCategory;
    /**
     * Read from LIVE_LOGO_PREF, default false; passed to every channel adapter and, when true,
     * makes playChannel load the logo resized to 128x128.
     */
    public boolean liveLogo;
    public boolean isMovingBackward;
    public ListView categoryList;
    /**
     * Set to true at the start of onDestroy, before the player is released.
     */
    public boolean destroyed;
    public ListView channelList;
    /**
     * Uptime in ms when the channel info panel was last shown; refreshed instead of posting
     * another hide task when the panel is already visible.
     */
    public long lastInfoShownTime;
    public DisplayMetrics displayMetrics;
    /**
     * Display height in pixels, snapped in onCreate to 1080 or 720 when it falls near those
     * values.
     */
    public int screenHeight;
    /**
     * Display width in pixels, snapped in onCreate to 1920 or 1280 when it falls near those
     * values.
     */
    public int screenWidth;
    public ChannelListAdapter4 channelAdapter;
    public RelativeLayout catListLayout;
    public RelativeLayout chanListLayout;
    public ImageView channelLogo;
    /**
     * True after onCreate, onResume and a 12219 activity result, false after onPause; setupUdp
     * only gives the player a source while this is true.
     */
    public boolean active;
    public TextView channelName;
    public int progressValue;
    public RelativeLayout channelInfoLayout;
    /**
     * Null after onPause or onDestroy until setupPlayer runs again; code that uses it inside a try
     * block then ends in that block's catch.
     */
    public ScreenPlayer player;
    public ImageView channelInfoBack;
    public PlayerView playerView;
    public ImageView fullScreenDark;
    public SubtitleView subtitleView;
    public TextView fullScreenEpgDesc;
    /**
     * Track selector created by setupPlayer and given to the player builder; replaced on each
     * setupPlayer call.
     */
    public PlayerEventListener6 trackSelector;
    public LinearLayout qualityLayout;
    /**
     * Category names in display order, filled by loadCategories; index 0 is the my_collection
     * entry when one was stored first.
     */
    public final Vector<String> categories;
    /**
     * Holds category names, not channels: new playlist categories that isAdultCategory flags,
     * written to the table after all the others.
     */
    public final Vector<String> hiddenChannels;
    /**
     * Channels of the current category or of the favourites; channelIndex indexes into it, and it
     * is cleared and refilled in place before each adapter change.
     */
    public final Vector<ChannelItem2> channelsList;
    /**
     * Only removeCallbacks is called on it, which drops hideControlsTask posts made through this
     * same Handler instance.
     */
    public final Handler handler;
    public final PlayerUpdateTask2 hideControlsTask;
    /**
     * Reset to 0 in onCreate and in onRestart.
     */
    public int restartCount;
    /**
     * -1 until a channel list is loaded; playChannel shows channelIndex + 1 as the channel number,
     * so callers set it before playing.
     */
    public int channelIndex;
    public ApiClient clientHelper;
    public boolean reloadPending;
    /**
     * Set to true when loadFavouriteChannels starts, and it stays true even if that method falls
     * back to loadFreshChannels.
     */
    public boolean favouritesMode;
    public boolean favouriteMode;
    public int selectedCategoryIndex;
    public String lastMessage;
    /**
     * Posted 100 ms after playChannel makes playingSampleImage visible.
     */
    public final PlayerUpdateTask2 zappingTask;
    /**
     * Each PlayerUpdateTask2 gets this activity and a mode number; the number selects the task's
     * behaviour inside that class.
     */
    public final PlayerUpdateTask2 hideDelayTask;
    public final String keyUpAction;
    public final String keyDownAction;
    /**
     * Mode-10 task, kept for the activity's lifetime like the other final tasks, so the same
     * instance is re-posted rather than rebuilt.
     */
    public final PlayerUpdateTask2 resumeTask;
    /**
     * Posted once, 20 seconds after onCreate binds the date and time views.
     */
    public final PlayerUpdateTask2 hideSampleTask;
    /**
     * Cleared whenever the info panel is shown with a new hide post, and set when the panel is
     * hidden with Back or replaced by the category list.
     */
    public boolean infoTimerCancelled;
    /**
     * Posted 1 second after the channel info panel becomes visible; later shows only move
     * lastInfoShownTime.
     */
    public final PlayerUpdateTask2 hideInfoTask;
    /**
     * Posted 100 ms after onRestart.
     */
    public final PlayerUpdateTask2 restartTask;
    /**
     * Posted 3 seconds after onCreate finishes the session restore, whichever branch ran.
     */
    public final PlayerUpdateTask2 freshLoadTask;
    /**
     * Platform default trust managers from defaultTrustManagers, shared by setupTrustAll and
     * setupTrustForClient.
     */
    public final TrustManager[] trustManagers;
    /**
     * Posted 100 ms after playChannel makes sampleNextPrevImage visible.
     */
    public final PlayerUpdateTask2 showSampleTask;

    /**
     * Only sets starting values; views, preferences and the player are bound later in onCreate,
     * after the window exists.
     */
    public M3uPremiumTvPlayerActivity() {
        new Vector<>();
        categories = new Vector<>();
        hiddenChannels = new Vector<>();
        new ApiClient(8);
        new LinkedList<>();
        new LinkedList<>();
        channelsList = new Vector<>();
        handler = new Handler();
        hideControlsTask = new PlayerUpdateTask2(this, 3);
        restartCount = 0;
        // -1 marks that no channel is selected yet.
        channelIndex = -1;
        clientHelper = null;
        reloadPending = false;
        favouritesMode = false;
        lastMessage = "";
        zappingTask = new PlayerUpdateTask2(this, 7);
        hideDelayTask = new PlayerUpdateTask2(this, 9);
        keyUpAction = "keyUpPress";
        keyDownAction = "keyDownPress";
        resumeTask = new PlayerUpdateTask2(this, 10);
        hideSampleTask = new PlayerUpdateTask2(this, 0);
        infoTimerCancelled = false;
        hideInfoTask = new PlayerUpdateTask2(this, 1);
        restartTask = new PlayerUpdateTask2(this, 2);
        freshLoadTask = new PlayerUpdateTask2(this, 4);
        // Computed once per instance; if the trust store cannot be loaded, the
        // IllegalStateException comes out of this constructor.
        trustManagers = defaultTrustManagers();
        showSampleTask = new PlayerUpdateTask2(this, 8);
    }

    /**
     * Passing a null KeyStore to TrustManagerFactory.init makes the factory use the platform's
     * default trust store, so the managers returned check certificates against the system CAs. Any
     * checked failure is rethrown unchecked.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Resets the bar to 0 first, so a restart begins from empty rather than from the previous
     * value, then animates the "progress" property to 100 linearly. With animationDuration at 5000
     * the bar reaches 50 after 2.5 s. Exceptions are only logged, for example when called before
     * onCreate has bound loadingProgress.
     */
    public static void startProgressAnimation(M3uPremiumTvPlayerActivity activity) {
        try {
            activity.loadingProgress.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.loadingProgress, "progress", 100);
            activity.progressAnimator.setDuration(activity.animationDuration);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the URL in a single media item and a RemoteMediaSource built from fixed factory
     * objects, then replaces whatever the player was playing. The source is built even when the
     * activity is inactive but is discarded in that case. setupPlayer must have run since the last
     * onPause; otherwise player is null and the exception is only logged.
     */
    public static void setupUdp(M3uPremiumTvPlayerActivity activity, String url) {
        try {
            Log.e(TAG, "SetupUdp: " + url);
            Creator dataSourceFactory = new Creator(2);
            MultiModeFactory extractorsFactory = new MultiModeFactory(2);
            Uri uri = Uri.parse(url);
            MediaItemBuilder itemBuilder = new MediaItemBuilder();
            itemBuilder.uri = uri;
            MediaItemBuilder2 mediaItem = itemBuilder.build();
            ClickDispatcher progressiveFactory = new ClickDispatcher(22, extractorsFactory);
            DrmSessionProvider drmProvider = new DrmSessionProvider();
            TimeFormatter loadErrorPolicy = new TimeFormatter(-1);
            // drmProvider.get receives the same mediaItem the source wraps, so the session
            // provider is chosen per item.
            RemoteMediaSource mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, progressiveFactory,
                    drmProvider.get(mediaItem), loadErrorPolicy, 1048576);
            if (activity.active) {
                ScreenPlayer videoPlayer = activity.player;
                videoPlayer.verifyThread();
                ScreenPlayer impl = videoPlayer;
                impl.verifyThread();
                // A one-element list, so the player's whole playlist becomes this single stream.
                List list = Collections.singletonList(mediaSource);
                impl.verifyThread();
                impl.setMediaSources(list, true);
                // prepare is called after the sources are set, and play-when-ready is set last so
                // playback begins once the player is prepared.
                activity.player.prepare();
                activity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static twin of the info-panel logic inside playChannel and onKeyDown. If the panel is
     * already visible only the timestamp moves, so repeated zaps do not stack hide tasks;
     * otherwise one hideInfoTask is posted 1 s later and the panel is shown.
     */
    public static void showChannelInfo(M3uPremiumTvPlayerActivity activity) {
        try {
            if (activity.channelInfoLayout.getVisibility() == View.VISIBLE) {
                activity.lastInfoShownTime = SystemClock.uptimeMillis();
            } else {
                activity.infoTimerCancelled = false;
                new Handler().postDelayed(activity.hideInfoTask, 1000);
                activity.lastInfoShownTime = SystemClock.uptimeMillis();
                activity.channelInfoLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear, case-sensitive search of ContentStore.liveRecents by name, returning the first match
     * or null. loadFreshChannels dereferences the result directly, so a miss ends that method in
     * its outer catch.
     */
    public static NamedList2 findCategory(String name) {
        Iterator iterator = ContentStore.liveRecents.iterator();
        while (iterator.hasNext()) {
            NamedList2 group = (NamedList2) iterator.next();
            if (group.name.equals(name)) return group;
        }
        return null;
    }

    /**
     * Refreshable callback; hides the main menu exactly as onMenuHidden does.
     */
    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    /**
     * The menu starts hidden and the logo is hidden too. If any lookup fails, later fields such as
     * appforceLogo stay null, and hideMainMenu then ends in its own catch.
     */
    public final void initMenu() {
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MenuController menuController = new MenuController(this, bottomSettingsGrid, this, this);
            menuController.init();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test: "Live XXX HD" lowercases to "live xxx hd", which contains
     * "xxx", so it returns true. A null name throws inside the try and yields false, so it is
     * never treated as adult.
     */
    public final boolean isAdultCategory(String name) {
        try {
            String lowerCase = name.toLowerCase();
            return (lowerCase.contains("adults") ||
                    lowerCase.contains("adult") ||
                    lowerCase.contains("xxx") ||
                    lowerCase.contains("18+") ||
                    lowerCase.contains("porn"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses fresh Handlers on the calling thread's looper, so it must be called from the main
     * thread. The mode-6 task runs at 5.5 s and the channel-specific DelayedTask2 at 6.2 s, so the
     * second always follows the first by 700 ms.
     */
    public final void scheduleInfoTasks(final ChannelItem2 channel) {
        try {
            new Handler().postDelayed(new PlayerUpdateTask2(this, 6), 5500);
            new Handler().postDelayed(new DelayedTask2(27, this, channel), 6200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreate calls this only when isNetworkConnected reports a connected network; failures are
     * only logged.
     */
    public final void sendActivityData() {
        try {
            new ActivityDataSetter(this, "M3uPremiumTvPlayerActivity").sendActivationRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tablets get the HomeActivity fullscreen call; onCreate calls this after the tablet
     * window flags are set.
     */
    public final void enterFullscreenIfTablet() {
        if (isTablet) {
            HomeActivity.enterFullscreen(this);
        }
    }

    /**
     * Hides the menu and logo at once, then posts a mode-5 task 100 ms later, so that step runs
     * after the visibility change has been processed.
     */
    public final void hideMainMenu() {
        try {
            Log.d(TAG, "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new PlayerUpdateTask2(this, 5), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the base context before super receives it, so resources such as the my_collection
     * string compared throughout this class resolve through LocaleHelper's context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Builds a new player on each call and binds it to playerView. A builder may build only once:
     * checkState throws if buildCalled is already set, and buildCalled is set before the
     * ScreenPlayer is made. Both supplier calls receive !buildCalled, which is true here because
     * the builder is fresh.
     */
    public final void setupPlayer() {
        EventListener selectionFactory = new EventListener();
        this.trackSelector = new PlayerEventListener6(this, selectionFactory);
        Callback3 loadControl = new Callback3();
        PlayerConfig renderersFactory = new PlayerConfig(this);
        renderersFactory.extensionRendererMode = 2;
        PlayerBuilder builder = new PlayerBuilder(this, renderersFactory);
        PlayerEventListener6 selector = this.trackSelector;
        builder.trackSelectorSupplier = CodeModeTable.createRequestFromConfig(!builder.buildCalled, selector, 0, selector);
        builder.loadControlSupplier = CodeModeTable.createRequest(!builder.buildCalled, 1, loadControl);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        ScreenPlayer newPlayer = player = new ScreenPlayer(builder);
        // The view is bound to the new player before the resize mode is set; RESIZE_MODE_FILL
        // stretches the video to the view's bounds and ignores its aspect ratio.
        playerView.setPlayer(newPlayer);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.applyVideoSettings();
        // Registered after applyVideoSettings, so player events go to a PlayerStateHandler in mode
        // 26 for this activity.
        player.addListener(new PlayerStateHandler(this, 26));
    }

    /**
     * Failures are only logged and leave playerControlsLayout null, which makes playChannel and
     * hideChannelPanel throw when they hide it.
     */
    public final void bindPlayerViews() {
        try {
            playerControlsLayout = findViewById(R.id.player_controls_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; for example,
     * disconnected Wi-Fi with connected mobile data gives true. A null manager or a null array
     * gives false.
     */
    public final boolean isNetworkConnected(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            if (networks != null) {
                for (NetworkInfo network : networks) {
                    if (network.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens the first real category: with categories [my_collection, Sports, News] the start index
     * is 1, so Sports is loaded. An empty categories vector or an unknown name throws, and the
     * outer catch leaves the list untouched after clear.
     */
    public final void loadFreshChannels() {
        try {
            // Cleared before refill because the same Vector object is what the new adapter
            // receives.
            channelsList.clear();
            boolean flag = categories.get(0).equals(getResources().getString(R.string.my_collection));
            int startIndex = flag ? 1 : 0;
            catListLayout.setVisibility(View.VISIBLE);
            categoryList.requestFocus();
            categoryList.setSelection(startIndex);
            channelList.setSelection(0);
            NamedList2 group = findCategory(categories.get(startIndex));
            channelsList.addAll(group.items);
            currentCategory = group.name;
            // TV builds use their own row layout; both adapters get the same list, logo flag and
            // mode 0.
            if (AppConstants.isTv) {
                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_m3u_premium_live_chan_tv, channelsList, liveLogo, 0);
            } else {
                channelAdapter = new ChannelListAdapter4(this, R.layout.f2_m3u_premium_live_chan, channelsList, liveLogo, 0);
            }
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);
            // Matches setSelection(0) above, so the first D-pad zap goes to index 1.
            channelIndex = 0;
            // With extras, "yes" or "noitsfreshload" plays the first channel, "noitsfromsettings"
            // only schedules the info tasks, and any other value does nothing. With no extras, the
            // first channel plays; an empty list skips playback.
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String fromHome = getIntent().getExtras().getString("fromhome", "no");
                    if (fromHome.equals("yes") || fromHome.equals("noitsfreshload")) {
                        if (channelsList.isEmpty()) return;
                        playChannel(channelsList.get(0), true);
                    } else if (fromHome.equals("noitsfromsettings")) {
                        ChannelItem2 c = channelsList.get(0);
                        scheduleInfoTasks(c);
                    }
                } else {
                    Log.d(TAG, "loadFreshChannelsPlease: in else");
                    if (channelsList.isEmpty()) return;
                    playChannel(channelsList.get(0), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before onStart when the activity returns from stopped; it hides the menu, resets the
     * restart counters, then posts restartTask 100 ms later.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            hideMainMenu();
            restartCount = 0;
            isRestarted = false;
            new Handler().postDelayed(restartTask, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks the activity active; the player released in onPause is not rebuilt here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        active = true;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.configure(this);
        getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
        // Both layouts must contain every id looked up below, since the same lookups run for TV
        // and other devices.
        setContentView(AppConstants.isTv ? R.layout.activity_special_premium_tv_m3u_tv : R.layout.activity_special_premium_tv_m3u);
        LinearLayout rightInfoLayout = findViewById(R.id.right_info_layout);
        rightInfoLayout.setVisibility(View.GONE);

        prefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);

        // Defaults apply when the keys are absent: 3000 ms banner, 3 s retry, logo resizing off.
        bannerTimeMs = prefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);
        retryTimeSec = prefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        liveLogo = prefs.getBoolean("LIVE_LOGO_PREF", false);
        // Menu views are bound before loadCategories and the other views.
        initMenu();
        try {
            RelativeLayout topRelativeLayout = findViewById(R.id.top_relative_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Categories must be loaded before the category adapter is set and before the session
        // restore looks up category indexes.
        loadCategories();

        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            enterFullscreenIfTablet();

        } else {
            // Only non-tablets get FLAG_KEEP_SCREEN_ON here; tablets get the fullscreen flag and
            // hidden action bar instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // displayMetrics must be filled before adjustPosterHeight runs later in this method,
        // because that method multiplies by its density.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d(TAG, "metrics density: " + displayMetrics.density);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logValue(new StringBuilder("Height: "), screenHeight, TAG);
        // snap the height to the nearest common resolution
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logValue(new StringBuilder("Width: "), screenWidth, TAG);
        // For example, 1900 becomes 1920 and 1280 stays 1280, but 1366 lies outside both ranges
        // and is kept.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }

        catChanIcon = findViewById(R.id.catchan_f2_icon);
        catChanDetailLayout = findViewById(R.id.cat_chan_dt_layout);
        catChanLayout = findViewById(R.id.cat_chan_layout);
        bindPlayerViews();
        playingSampleImage = findViewById(R.id.playing_sample_img);
        sampleNextPrevImage = findViewById(R.id.sample_nextprevch_img);
        loadingProgress = findViewById(R.id.maintenance_pb);
        retryText = findViewById(R.id.retry_tv);
        try {
            // On a first create loadingGif is still null here, because it is bound further down,
            // so this branch does nothing then.
            if (loadingGif != null) {
                loadingGif.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelNumText = findViewById(R.id.channel_full_num);

        liveQualityFull = findViewById(R.id.live_quality_full);
        liveQualityHd = findViewById(R.id.live_quality_hd);
        liveQuality4k = findViewById(R.id.live_quality_4k);
        epgSampleImage = findViewById(R.id.epg_sample_img);
        TextView currentShowFullTitle = findViewById(R.id.channel_full_epg_cur_program_desc);
        TextView currentShowDate = findViewById(R.id.current_program_date_time);
        TextView nextShowFullTitle = findViewById(R.id.channel_next_full_program);
        TextView nextShowDate = findViewById(R.id.next_program_date_time);
        channelFullEpgLayout = findViewById(R.id.channel_full_epg_layout);
        channelFullEpgLayout.setVisibility(View.GONE);

        transImage = findViewById(R.id.trans_image);
        // Must follow the transImage lookup, since applyShadowColor does nothing while that field
        // is null.
        applyShadowColor();

        fullScreenEpgDesc = findViewById(R.id.full_screen_epg_desc);
        fullScreenEpgDesc.setVisibility(View.GONE);
        fullScreenDark = findViewById(R.id.full_screen_dark_iv);
        fullScreenDark.setVisibility(View.GONE);

        qualityLayout = findViewById(R.id.quality_layout);
        channelInfoBack = findViewById(R.id.channel_info_layout_back_iv);
        // Runs after channelInfoBack is bound and displayMetrics is filled, both of which it
        // needs.
        adjustPosterHeight();
        channelInfoLayout = findViewById(R.id.channel_info_layout);
        channelLogo = findViewById(R.id.channel_full_logo);
        channelName = findViewById(R.id.channel_full_name);
        TextView currentShowTitle = findViewById(R.id.channel_full_program);

        categoryTitle = findViewById(R.id.channels_full_category);
        categoryTitle.setSelected(true);
        categoryTitle.setFocusable(false);

        seekBar = findViewById(R.id.progressBar2);
        seekBar.setProgress(0);
        seekBar.setMax(100);
        // Set before any list exists; onKeyDown checks it before letting DPAD_CENTER toggle the
        // lists.
        channelsReady = true;
        loadingGif = findViewById(R.id.loading_gif_img);
        // The GIF is loaded into the view and then hidden at once, so it is ready when something
        // shows it.
        Glide.getRetriever(this).get(this).asGif().D(R.raw.final_gif).into(loadingGif);
        loadingGif.setVisibility(View.GONE);

        TextView secForwardTextView = findViewById(R.id.sec_forward);
        LinearLayout forwardBackwardLinearlayout = findViewById(R.id.forward_backward_layout);
        forwardBackwardLinearlayout.setVisibility(View.GONE);

        // Any exception in this block returns from onCreate, skipping the list adapters, the
        // session restore and the list listeners.
        try {
            isMovingBackward = false;
            animationDuration = 5000;
            restartCount = 0;
            connectivityCheckUrl = "http://www.google.com";
            maxRetryCount = 9;
            isLoadingVisible = true;
            String defaultText = AppConstants.emptyString;
            favouritesMode = false;
            active = true;
            // Created only when still null; updateFavouriteIds and loadFavouriteChannels both read
            // favourites through it.
            if (clientHelper == null) clientHelper = new ApiClient(this);

            historyDatabase = new GroupTask(this, 3);
            historyDb = new HistoryDbHelper(this, 1);
            // "no" refreshes ContentStore.favouriteChannels without touching channelAdapter, which
            // does not exist yet at this point.
            updateFavouriteIds("no");
            // Color.parseColor throws on a malformed stored string, which ends onCreate through
            // the catch below; the default "#00000000" is fully transparent.
            SharedPreferences prefs = getSharedPreferences("SubtitleColors", MODE_PRIVATE);
            String selectedForgroundColor = prefs.getString("forgroundColor", "#FCE4EC");
            String selectedBackgroundColor = prefs.getString("backgroundColor", "#00000000");
            String selectedWindowColor = prefs.getString("windowColor", "#00000000");
            int selectedEdgeType = prefs.getInt("edgeType", 0);
            String selectedEdgeColor = prefs.getString("edgeColor", "#FCE4EC");
            int selectedFontSize = prefs.getInt("fontSize", 0);
            playerView = findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setBackgroundColor(Color.BLACK);
            subtitleView = playerView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);
            subtitleView.setStyle(new CaptionStyle(Color.parseColor(selectedForgroundColor),
                    Color.parseColor(selectedBackgroundColor), Color.parseColor(selectedWindowColor),
                    selectedEdgeType, Color.parseColor(selectedEdgeColor), null));

            Log.d(TAG, "onCreate: " + (screenWidth * 9) / 16);

            // Font size index 0 to 4 maps to 0.0533 to 0.09 of the view height; any other stored
            // index leaves the SubtitleView's current size.
            if (selectedFontSize == 0) subtitleView.setFractionalTextSize(0.0533f);
            else if (selectedFontSize == 1) subtitleView.setFractionalTextSize(0.06f);
            else if (selectedFontSize == 2) subtitleView.setFractionalTextSize(0.07f);
            else if (selectedFontSize == 3) subtitleView.setFractionalTextSize(0.08f);
            else if (selectedFontSize == 4) subtitleView.setFractionalTextSize(0.09f);

            playerView.clearFocus();
            // The player view is not focusable, so D-pad focus stays on the lists and key events
            // reach onKeyDown.
            playerView.setFocusable(false);
            playerView.setOnClickListener(new ClickListener(13, this));

            categoryList = findViewById(R.id.cat_list);
            channelList = findViewById(R.id.chan_list);

            catListLayout = findViewById(R.id.cat_list_layout);
            chanListLayout = findViewById(R.id.chan_list_layout);

            sampleImage = findViewById(R.id.sample_img);
            channelResolution = findViewById(R.id.channel_resolution);
            ImageView timeshiftLogo = findViewById(R.id.timeshift_logo);

            videoViewLayout = findViewById(R.id.video_view_rl);


            zappingEnabled = false;
            if (getSharedPreferences("ZappingPreferences", MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping")) {
                zappingEnabled = false;
            } else {
                zappingEnabled = true;
            }
            try {
                // Network failures while checking are only logged, so onCreate continues without
                // sending the activation request.
                if (isNetworkConnected(this)) {
                    sendActivityData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                vodDay = findViewById(R.id.vod_day);
                vodDate = findViewById(R.id.vod_date);
                vodTime = findViewById(R.id.vod_time);
                vodDay1 = findViewById(R.id.vod_day1);
                vodDate1 = findViewById(R.id.vod_date1);
                vodTime1 = findViewById(R.id.vod_time1);
                // One Calendar snapshot fills both sets of views with the weekday name, day with
                // full month name and year, and 24-hour time; nothing here updates them
                // afterwards.
                Calendar cal = Calendar.getInstance();
                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");
                vodDay.setText(dayFormat.format(cal.getTime()));
                vodDate.setText(dateFormat.format(cal.getTime()));
                vodTime.setText(timeFormat.format(cal.getTime()));
                vodDay1.setText(dayFormat.format(cal.getTime()));
                vodDate1.setText(dateFormat.format(cal.getTime()));
                vodTime1.setText(timeFormat.format(cal.getTime()));
                new Handler().postDelayed(hideSampleTask, 20000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Mode 0 handles keys on the category list and mode 1 on the channel list.
            categoryList.setOnKeyListener(new TvKeyListener2(this, 0));
            channelList.setOnKeyListener(new TvKeyListener2(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Starts the restore with an empty list, so every branch below refills it from
            // scratch.
            channelsList.clear();
            OptionsAdapter categoryAdapter;
            if (AppConstants.isTv) {
                categoryAdapter = new OptionsAdapter(this, categories, R.layout.f2_premium_live_cat_layout_tv);
            } else {
                categoryAdapter = new OptionsAdapter(this, categories, R.layout.f2_premium_live_cat_layout);
            }
            categoryList.setAdapter(categoryAdapter);

            // Restoring the last session needs category id, category name and channel name all
            // non-empty. If the id is set but either name is missing, loadFreshChannels runs
            // instead.
            String lastCategoryId = historyDatabase.getLastCategoryId();
            if (lastCategoryId == null || lastCategoryId.isEmpty()) {
                Log.d(TAG, "Fresh Load: 5");
                loadFreshChannels();
            } else {
                Log.d(TAG, "onCreate: reload...");
                String lastIndexCategoryId = historyDatabase.getLastCategoryId();
                String lastIndexCategoryName = historyDatabase.getLastCategoryName();
                String lastIndexChannelName = historyDatabase.getLastChannelName();
                if (lastIndexCategoryId != null && !lastIndexCategoryId.isEmpty()
                        && lastIndexCategoryName != null && !lastIndexCategoryName.isEmpty()
                        && lastIndexChannelName != null && !lastIndexChannelName.isEmpty()) {

                    boolean isFromHome = false;
                    try {
                        if (getIntent() != null) {
                            if (getIntent().getExtras() != null) {
                                String fromHome = getIntent().getExtras().getString("fromhome", "no");
                                Log.d(TAG, "onCreate: isFromHome" + fromHome);
                                isFromHome = fromHome.equals("yes");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The favourites entry is recognised by comparing the stored category name
                    // with my_collection, ignoring case.
                    if (lastIndexCategoryName.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        loadFavouriteChannels(lastIndexCategoryName, lastIndexChannelName);
                    } else {
                        // NamedList2.cache is looked up by the stored category id; a miss falls
                        // back to loadFreshChannels.
                        NamedList2 g = (NamedList2) NamedList2.cache.get(lastIndexCategoryId);
                        if (g != null) {

                            channelsList.addAll(g.items);
                            currentCategory = g.name;
                            if (AppConstants.isTv) {
                                channelAdapter =
                                        new ChannelListAdapter4(this,
                                                R.layout.f2_m3u_premium_live_chan_tv,
                                                channelsList, liveLogo, 0);
                            } else {
                                channelAdapter =
                                        new ChannelListAdapter4(this,
                                                R.layout.f2_m3u_premium_live_chan,
                                                channelsList, liveLogo, 0);
                            }
                            channelAdapter.notifyDataSetChanged();
                            channelList.setAdapter(channelAdapter);

                            // Exact, case-sensitive name search; when two channels share a name
                            // the first one is chosen.
                            int index = -1;
                            for (int i = 0; i < channelsList.size(); i++) {
                                ChannelItem2 item = channelsList.get(i);
                                if (item.name.equals(lastIndexChannelName)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                Log.d(TAG, "onCreate channel index: " + index);
                                channelIndex = index;
                                categoryTitle.setText("" + g.name);
                                // The category list selection is looked up by name; -1 leaves the
                                // current selection as it is.
                                int categoryIndex = categories.indexOf(lastIndexCategoryName);
                                Log.d(TAG, "onCreate: cat index: " + categoryIndex);
                                if (categoryIndex != -1) {
                                    categoryList.setSelection(categoryIndex);
                                }

                                ChannelItem2 playingChannel = channelsList.get(index);
                                // Guards against a null entry in the Vector; a null entry sends
                                // the restore to loadFreshChannels.
                                if (playingChannel != null) {
                                    channelList.setSelection(index);
                                    try {
                                        // Unlike loadFreshChannels, only "yes" plays here; any
                                        // other value, or no extras, schedules the info tasks, and
                                        // a null intent does neither.
                                        if (getIntent() != null) {
                                            if (getIntent().getExtras() != null) {
                                                String fromHome = getIntent().getExtras().getString("fromhome", "no");
                                                Log.d(TAG, "onCreate: isFromHome" + fromHome);
                                                if (fromHome.equals("yes")) {
                                                    playChannel(playingChannel, true);
                                                } else {
                                                    scheduleInfoTasks(playingChannel);
                                                }
                                            } else {
                                                scheduleInfoTasks(playingChannel);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.d(TAG, "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            } else {
                                Log.d(TAG, "Fresh Load: 2");
                                loadFreshChannels();
                            }
                        } else {
                            Log.d(TAG, "Fresh Load: 4");
                            loadFreshChannels();
                        }
                    }
                } else {
                    Log.d(TAG, "Fresh Load: 3");
                    loadFreshChannels();
                }
            }
            // Posted after every path above, including the fresh-load fallbacks, so freshLoadTask
            // always runs 3 s later.
            new Handler().postDelayed(freshLoadTask, 3000);

            // Listeners are attached after the adapters and selections are set; modes 1 and 0 tell
            // the shared listener classes which list they serve.
            categoryList.setOnItemSelectedListener(new ChannelSelectionListener(this, 1));
            categoryList.setOnItemClickListener(new PlaylistItemClickListener2(this, 1));
            channelList.setOnItemSelectedListener(new ChannelSelectionListener(this, 0));
            channelList.setOnItemClickListener(new PlaylistItemClickListener2(this, 0));
            // Long-pressing a channel goes to FavouriteLongClickListener in mode 7.
            channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * With no stored order, the table is seeded with my_collection followed by
     * ContentStore.movieRecents, and flagged adult names stay in place. Otherwise stored names
     * missing from the playlist are deleted, new playlist names are inserted at their playlist
     * position, and adult ones are written last. Any exception leaves categories as far as it got.
     */
    public final void loadCategories() {
        try {
            dbCategoryTable = new CategoryDatabaseHelper(this, 1);
            categoryTable = new CategoryDatabaseHelper(this, 2);
            Vector<String> dbCategories = categoryTable.loadCategories(AppConstants.playlistKey);
            Vector<String> customCategories = dbCategoryTable.loadTvCategories("catptable");

            if (dbCategories.isEmpty()) {
                categories.clear();
                categoryTable.clearTable(AppConstants.playlistKey);
                categoryTable.insertTvCategory(getResources().getString(R.string.my_collection), AppConstants.playlistKey);
                categoryTable.insertCategoryNames(ContentStore.movieRecents, AppConstants.playlistKey);
                categories.addAll(ContentStore.movieRecents);
                categories.add(0, getResources().getString(R.string.my_collection));
            } else {
                hiddenChannels.clear();
                categories.clear();
                // drop stored categories that no longer exist in the playlist
                for (String dbCatName : dbCategories) {
                    // A stored name survives if it is still in the playlist, is a custom category
                    // for this playlist, or is my_collection.
                    if (!ContentStore.movieRecents.contains(dbCatName) && !customCategories.contains(AppConstants.playlistKey + dbCatName) && !dbCatName.equals(getResources().getString(R.string.my_collection))) {
                        categoryTable.deleteCategory(dbCatName, AppConstants.playlistKey);
                    }
                }

                dbCategories.clear();
                dbCategories.addAll(categoryTable.loadCategories(AppConstants.playlistKey));
                // The table is emptied and rewritten from dbCategories, so the order in the table
                // is the one built below.
                categoryTable.clearTable(AppConstants.playlistKey);

                // adult categories are appended after all the others
                int collectionOffset = dbCategories.indexOf(getResources().getString(R.string.my_collection)) == 0 ? 1 : 0;
                for (int a = 0; a < ContentStore.movieRecents.size(); a++) {
                    String liveCatName = (String) ContentStore.movieRecents.get(a);
                    if (!dbCategories.contains(liveCatName)) {
                        boolean isAdultCat = isAdultCategory(liveCatName);
                        if (isAdultCat) {
                            hiddenChannels.add(liveCatName);
                        } else {
                            try {
                                // An index beyond the current size throws
                                // IndexOutOfBoundsException, and the name is appended at the end
                                // instead.
                                dbCategories.add(a + collectionOffset, liveCatName);
                            } catch (Exception e) {
                                dbCategories.add(liveCatName);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Visible names are inserted before the adult ones, so reloading the table puts
                // adult categories after all others.
                categoryTable.insertCategoryNames(dbCategories, AppConstants.playlistKey);
                categoryTable.insertCategoryNames(hiddenChannels, AppConstants.playlistKey);
                categories.addAll(categoryTable.loadCategories(AppConstants.playlistKey));

                try {
                    for (String customCat : customCategories) {
                        if (customCat.startsWith(AppConstants.playlistKey)) {
                            // Custom entries are stored as playlistKey followed by the name;
                            // stripping the prefix removes that category from the displayed list
                            // while it stays in the table.
                            categories.remove(customCat.substring(AppConstants.playlistKey.length()));
                        }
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
     * Updates only overlays and labels: it does not touch the player. The number shown comes from
     * channelIndex, not from item, so with channelIndex 4 the label reads "5. ". A null item
     * returns at once, and a null channelInfoLayout is caught before the remaining steps run.
     */
    public final void playChannel(ChannelItem2 item, boolean showInfo) {
        if (item == null) return;
        if (showInfo) {
            try {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShownTime = SystemClock.uptimeMillis();
                } else {
                    infoTimerCancelled = false;
                    new Handler().postDelayed(hideInfoTask, 1000);
                    lastInfoShownTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops any pending hideControlsTask posted through handler, then hides the controls
        // immediately.
        handler.removeCallbacks(hideControlsTask);
        playerControlsLayout.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        int number = channelIndex + 1;
        currentChannel = item;

        try {
            // Already visible only moves the timestamp; otherwise showSampleTask is posted 100 ms
            // later and the image is shown.
            if (sampleNextPrevImage.getVisibility() == View.VISIBLE) {
                sampleShownTime = SystemClock.uptimeMillis();
            } else {
                sampleShowing = false;
                new Handler().postDelayed(showSampleTask, 100);
                sampleShownTime = SystemClock.uptimeMillis();
                sampleNextPrevImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The playing-sample image is only handled on API 26 (Android O) and above; older
            // versions skip it entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (playingSampleImage.getVisibility() == View.VISIBLE) {
                    playingSampleTime = SystemClock.uptimeMillis();
                } else {
                    playingSampleShowing = false;
                    new Handler().postDelayed(zappingTask, 100);
                    playingSampleTime = SystemClock.uptimeMillis();
                    playingSampleImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        channelNumText.setText(number + ". ");
        channelName.setText(currentChannel.name);

        // An empty logo loads the placeholder drawable; with liveLogo the image is requested at
        // 128x128; otherwise at full size. Both URL loads fall back to the placeholder on error. A
        // null logo throws and leaves the old image.
        try {
            (currentChannel.logo.isEmpty()
                    ? Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placefinal2))
                    : liveLogo
                    ? Glide.getRetriever(this).get(this).load(currentChannel.logo).override(128, 128)
                    .placeholder(R.drawable.placefinal2)
                    .error(R.drawable.placefinal2)
                    : Glide.getRetriever(this).get(this).load(currentChannel.logo).placeholder(R.drawable.placefinal2)
                    .error(R.drawable.placefinal2)).into(channelLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lastId receives a category name and is looked up in categories by name; playingChId is
     * matched against channel names. Favourite ids count only when they start with playlistKey and
     * the rest is a key in ChannelItem2.liveChannels. The list follows the order of the stored
     * ids.
     */
    public final void loadFavouriteChannels(String lastId, String playingChId) {
        try {
            favouritesMode = true;
            channelsList.clear();
            ContentStore.favouriteChannels.clear();
            currentCategory = getResources().getString(R.string.my_collection);
            categoryTitle.setText(getResources().getString(R.string.my_collection));
            // Without an ApiClient no favourites can be read, so the first category is loaded
            // instead.
            if (clientHelper == null) {
                Log.d(TAG, "Fav Fresh Load: 5");
                loadFreshChannels();
                return;
            }
            Vector<String> ids = clientHelper.getChannelFavourites();

            for (String id : ids) {
                try {
                    if (id.startsWith(AppConstants.playlistKey)) {
                        if (ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())) != null) {
                            channelsList.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())));
                            ContentStore.favouriteChannels.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())).name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty favourites result, or a saved channel that is no longer a favourite, falls
            // back to loadFreshChannels.
            if (!channelsList.isEmpty()) {

                if (AppConstants.isTv) {
                    channelAdapter =
                            new ChannelListAdapter4(this, R.layout.f2_m3u_premium_live_chan_tv, channelsList, liveLogo, 0);
                } else {
                    channelAdapter =
                            new ChannelListAdapter4(this, R.layout.f2_m3u_premium_live_chan, channelsList, liveLogo, 0);
                }
                channelAdapter.notifyDataSetChanged();
                channelList.setAdapter(channelAdapter);

                int index = -1;
                for (int i = 0; i < channelsList.size(); i++) {
                    ChannelItem2 item = channelsList.get(i);
                    if (item.name.equals(playingChId)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    channelIndex = index;
                    try {
                        int categoryIndex1 = categories.indexOf(lastId);
                        if (categoryIndex1 != -1) {
                            Log.d(TAG, "onCreate: " + categoryIndex1);
                            categoryList.setSelection(categoryIndex1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChannelItem2 playingChannel = channelsList.get(index);
                    if (playingChannel != null) {
                        channelList.setSelection(index);
                        // Only "yes" plays; other values or missing extras schedule the info
                        // tasks, and a null intent does neither.
                        if (getIntent() != null) {
                            if (getIntent().getExtras() != null) {
                                String fromHome = getIntent().getExtras().getString("fromhome", "no");
                                Log.d(TAG, "onCreate: isFromHome" + fromHome);
                                if (fromHome.equals("yes")) {
                                    playChannel(playingChannel, true);
                                } else {
                                    scheduleInfoTasks(playingChannel);
                                }
                            } else {
                                scheduleInfoTasks(playingChannel);
                            }
                        }
                    } else {
                        Log.d(TAG, "Fav Fresh Load: 1");
                        loadFreshChannels();
                    }
                } else {
                    Log.d(TAG, "Fav Fresh Load: 2");
                    loadFreshChannels();
                }
            } else {
                Log.d(TAG, "Fav Fresh Load: 2");
                loadFreshChannels();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the info, controls, EPG and dark overlays and shows the resolution and quality views.
     * playerControlsLayout is not null-checked, so if it is null the remaining steps are skipped
     * and only logged.
     */
    public final void hideChannelPanel() {
        try {
            if (channelInfoLayout != null) channelInfoLayout.setVisibility(View.GONE);
            playerControlsLayout.setVisibility(View.GONE);
            if (channelFullEpgLayout != null) channelFullEpgLayout.setVisibility(View.GONE);
            adjustPosterHeight();
            try {
                if (channelResolution != null && qualityLayout != null) {
                    channelResolution.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            fullScreenEpgDesc.setVisibility(View.GONE);
            fullScreenDark.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shadow choice is stored per theme name; an unknown or missing choice uses shadow5, while
     * a missing key uses shadow1.
     */
    public final void applyShadowColor() {
        try {
            if (transImage != null) {
                String themeName = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
                SharedPreferences sharedPreferences;

                sharedPreferences = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE);
                String shadowName = sharedPreferences.getString(themeName, "shadowEffectPortal1");
                if (shadowName.equals("shadowEffectPortal1")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow1));
                } else if (shadowName.equals("shadowEffectPortal2")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow2));
                } else if (shadowName.equals("shadowEffectPortal3")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow3));
                } else if (shadowName.equals("shadowEffectPortal4")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow4));
                } else {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow5));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by onPause and before each D-pad zap; the animator is only cancelled while running,
     * and a null one is skipped.
     */
    public final void stopProgress() {
        try {
            isLoadingVisible = true;
            progressValue = 0;
            loadingProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.GONE);
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the info background to 150 dp in pixels: a density of 2.0 gives 300 px. If
     * displayMetrics is still null the exception is caught and the height stays as laid out.
     */
    public final void adjustPosterHeight() {
        try {
            if (channelInfoBack != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelInfoBack.getLayoutParams();
                layoutParams.height = (int) (displayMetrics.density * 150);
                channelInfoBack.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The system soft keyboard is suppressed, and an on-screen PinKeyboardController types into
     * the field through its InputConnection. When the code is complete, the ApiClient listener in
     * mode 14 gets the field, this activity, the category and the dialog. The dialog is sized to
     * the full display.
     */
    public final void showPinDialog(NamedList2 item) {
        try {
            final Dialog dialog = new Dialog(this);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField squarePinField = dialogView.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            squarePinField.setShowSoftInputOnFocus(false);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            } catch (Exception e) {
                e.printStackTrace();
            }

            final InputConnection ic = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ApiClient(14, squarePinField, this, item, dialog));
            new PinKeyboardController(this, true, false, ic, null, dialogView, squarePinField, null).bindViews();

            try {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int newWidth = screenWidth * 1;
                int newHeight = screenHeight * 1;
                // set new size to dialog
                dialog.getWindow().setLayout(newWidth, newHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing hides the list layer and its icon and details. Opening hides the info overlays,
     * stops the info timer and focuses the channel list when channels are loaded, or the category
     * list when they are not. Both favouritesMode branches behave the same.
     */
    public final void toggleCategoryList() {
        try {
            if (catChanLayout.getVisibility() == View.VISIBLE) {
                catChanLayout.setVisibility(View.GONE);
                catChanIcon.setVisibility(View.GONE);
                catChanDetailLayout.setVisibility(View.GONE);
            } else {
                hideChannelPanel();
                infoTimerCancelled = true;
                catChanLayout.setVisibility(View.VISIBLE);
                if (favouritesMode) {
                    if (!channelsList.isEmpty()) {
                        // Guards against selecting past the end after the list shrinks.
                        if (channelIndex < channelsList.size()) {
                            channelList.setSelection(channelIndex);
                        }
                        catListLayout.setVisibility(View.GONE);
                        channelList.requestFocus();
                        catChanIcon.setVisibility(View.VISIBLE);
                        catChanDetailLayout.setVisibility(View.VISIBLE);
                    } else {
                        catListLayout.setVisibility(View.VISIBLE);
                        categoryList.requestFocus();
                        catChanIcon.setVisibility(View.GONE);
                        catChanDetailLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (!channelsList.isEmpty()) {
                        if (channelIndex < channelsList.size()) {
                            channelList.setSelection(channelIndex);
                        }
                        catListLayout.setVisibility(View.GONE);
                        channelList.requestFocus();
                        catChanIcon.setVisibility(View.VISIBLE);
                        catChanDetailLayout.setVisibility(View.VISIBLE);
                    } else {
                        catListLayout.setVisibility(View.VISIBLE);
                        categoryList.requestFocus();
                        catChanIcon.setVisibility(View.GONE);
                        catChanDetailLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs an SSL context built from trustManagers, the platform defaults, as the process-wide
     * default socket factory for HttpsURLConnection, affecting connections opened after this call.
     * Failures are only logged.
     */
    public final void setupTrustAll() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same default trust managers to one client builder; the first manager must be an
     * X509TrustManager, or the cast throws and is only logged.
     */
    public final void setupTrustForClient(HttpClientBuilder builder) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            builder.setSslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ContentStore.favouriteChannels as channel names, using ids that start with
     * playlistKey and whose remainder is found in ChannelItem2.liveChannels. "yes", in any case,
     * also notifies the adapter, which must already exist. Without an ApiClient the set is left as
     * it was.
     */
    public final void updateFavouriteIds(String state) {
        try {
            if (clientHelper != null) {
                ContentStore.favouriteChannels.clear();
                Vector<String> ids = clientHelper.getChannelFavourites();
                for (String id : ids) {
                    try {
                        if (id.startsWith(AppConstants.playlistKey)) {
                            if (ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())) != null) {
                                ContentStore.favouriteChannels.add(ChannelItem2.liveChannels.get(id.substring(AppConstants.playlistKey.length())).name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (state.equalsIgnoreCase("yes")) {
                Log.d(TAG, "updateFavouriteChIdsList: called... " + ContentStore.favouriteChannels.size());
                channelAdapter.notifyDataSetChanged();
                channelList.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 12219 is handled: it marks the activity active and replays
     * currentChannel's overlays through playChannel; a null currentChannel returns at once.
     */
    @Override
    public final void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        ViewUtils3.logValues("onActivityResult req=", req, ", res=", res, TAG);
        if (req == 12219) {
            active = true;
            playChannel(currentChannel, true);
        }
    }



    /**
     * destroyed is set before the player is released. Stop or release errors are ignored so
     * super.onDestroy always runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (loadingGif != null) {
                loadingGif.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            destroyed = true;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ignored) {
            // release failures are not reported
        }
        super.onDestroy();
    }

    /**
     * super runs first, then active is cleared so setupUdp stops feeding sources. The player is
     * released and set to null, and the loading bar is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            active = false;
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            stopProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only while the category layer is hidden, UP moves to the next index and DOWN to the previous
     * one; for example, with 10 channels at index 9, UP replays the current channel. playChannel
     * already shows the info panel, so the block after it only refreshes the timestamp. Every
     * branch that does not return true also passes the key to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && catChanLayout.getVisibility() == View.GONE) {
            try {
                stopProgress();
                if (channelIndex + 1 < channelsList.size()) {
                    channelIndex++;
                    ChannelItem2 item = channelsList.get(channelIndex);
                    playChannel(item, true);
                } else {
                    playChannel(currentChannel, true);
                }
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShownTime = SystemClock.uptimeMillis();
                } else {
                    infoTimerCancelled = false;
                    new Handler().postDelayed(hideInfoTask, 1000);
                    lastInfoShownTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && catChanLayout.getVisibility() == View.GONE) {
            try {
                stopProgress();
                if (channelIndex - 1 >= 0) {
                    channelIndex--;
                    ChannelItem2 item = channelsList.get(channelIndex);
                    playChannel(item, true);
                } else {
                    playChannel(currentChannel, true);
                }

                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShownTime = SystemClock.uptimeMillis();
                } else {
                    infoTimerCancelled = false;
                    new Handler().postDelayed(hideInfoTask, 1000);
                    lastInfoShownTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && channelsReady) {
            toggleCategoryList();
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode == KeyEvent.KEYCODE_BACK) {
            if (channelInfoLayout.getVisibility() == View.VISIBLE || playerControlsLayout.getVisibility() == View.VISIBLE) {
                hideChannelPanel();
                infoTimerCancelled = true;
                return true;
            } else if (catChanLayout.getVisibility() == View.VISIBLE) {
                toggleCategoryList();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
