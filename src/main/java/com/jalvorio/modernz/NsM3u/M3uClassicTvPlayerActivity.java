/*
 * Runs a live-TV screen for an M3U playlist: a category list and a channel list beside a windowed
 * video player that can switch to full screen. On create, f2LoadCategories merges the stored
 * category order with the playlist's categories into categoryNames. The last viewed category and
 * channel from themeSettings are then restored; if that fails, loadFreshChannels opens the first
 * real category and, depending on the launch intent, plays or schedules its first channel.
 * currentChannels, selectedChannelIndex and currentChannel are shared by the list setup,
 * playChannel and the D-pad handling in onKeyDown, so the index must be set before playChannel is
 * called. Playback goes through exoPlayer, built by initPlayer and fed by startStream; onPause
 * clears playerActive and releases the player, so stream setup is skipped until the flag is set
 * again.
 */
package com.jalvorio.modernz.NsM3u;

import android.animation.ObjectAnimator;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import app.core.LocaleHelper;
import app.core.Assertions;
import app.core.AllowAllHostnameVerifier;
import app.core.HistoryDbHelper;
import app.core.PinKeyboardController;
import app.core.FavouriteLongClickListener;
import app.core.ItemListAdapter;
import app.core.TrustAllManager;
import app.core.M3uClassicKeyListener;
import app.core.CaptionStyle;
import app.core.MediaItemBuilder;
import app.core.ApiClient;
import app.core.MultiModeFactory;
import app.core.Callback3;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ImageRequest3;
import app.core.ViewBackgroundTarget;
import app.core.ClickListener;
import app.core.RemoteMediaSource;
import app.core.ContentStore;
import app.core.NamedList2;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.CategoryDatabaseHelper;
import app.core.PlayerConfig;
import app.core.ActivityDataSetter;
import app.core.MediaItemBuilder2;
import app.core.GroupTask;
import app.core.ScreenPlayer;
import app.core.ChannelListAdapter4;
import app.core.ChannelItem2;
import app.core.Base64Alphabets;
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
import app.core.M3uItemSelectedListener;
import app.core.M3uPlaylistClickListener;
import app.core.DelayedTask2;
import app.core.PlayerUiTask2;
import app.core.ViewUtils3;
import app.core.AppConfig;
import app.core.MenuController;

import app.core.CacheStrategy;

/**
 * onMenuHidden and refresh2 both route to hideMainMenu, so the menu controller and any other
 * Refreshable caller close the menu the same way. Most UI work in this class is wrapped in
 * try/catch blocks that only print the stack trace, so a failing step leaves the screen partly
 * updated rather than crashing.
 */
public class M3uClassicTvPlayerActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public static final int DEFAULT_ZERO = 0;
    public TextView fullCategoryText;
    /**
     * Created by initPlayer. onPause and onDestroy stop it, release it and set it to null, so any
     * code that reads it after a pause must expect null.
     */
    public ScreenPlayer exoPlayer;
    /**
     * Loading spinner whose square size changes with the layout: 180 dp in full screen, and 105 dp
     * on TV or 140 dp elsewhere when windowed.
     */
    public ProgressBar maintenanceProgress;
    public PlayerView playerView;
    public TextView retryText;
    public SubtitleView subtitleView;
    /**
     * Set by startProgressAnimation and cancelled by hideProgress if it is still running.
     */
    public ObjectAnimator progressAnimator;
    /**
     * Set true in onCreate. It is cleared when a history channel is restored, or on the first
     * DPAD_LEFT that opens the category panel; in the second case that open also selects category
     * row 1.
     */
    public boolean initialLoad;
    // This layout has no loading view: both stay unset, so nothing is shown while a link loads.
    public boolean showLoadingView;
    public View loadingView;
    /**
     * Built in initPlayer around a Base64Alphabets extractor factory, and handed to the
     * PlayerBuilder as its media source factory.
     */
    public PlayerEventListener6 mediaSourceFactory;
    public SharedPreferences bannerPrefs;
    public boolean zappingEnabled;
    public ArrayList epgList;
    /**
     * Read from "Banner_Time_Pref" with a default of 3000 ms; retryTimeSec comes from the same
     * preferences with a default of 3.
     */
    public long bannerTimeMs;
    public RelativeLayout videoViewLayout;
    public ArrayList programList;
    public boolean progressStopped;
    public int retryTimeSec;
    public ArrayList scheduleList;
    public ImageView tagLogo;
    /**
     * Set to 5000 in onCreate; startProgressAnimation uses it as the time the spinner takes to run
     * from 0 to 100.
     */
    public int bannerDurationMs;
    public ListView shortEpgList;
    public LinearLayout rcuInfoLayout;
    public SimpleDateFormat dayFormat;
    public boolean resumedFromBackground;
    public SimpleDateFormat dateFormat;
    public String connectivityCheckUrl;
    public SimpleDateFormat timeFormat;
    /**
     * Set to 9 in onCreate, next to retryCount, which onCreate and onRestart reset to 0.
     */
    public int maxRetryCount;
    // Activation data (poster id) set by ActivityDataSetter.setActivityData.
    public int posterId;
    public ImageView sampleNextPrevImage;
    public RelativeLayout mainMenuLayout;
    /**
     * Toggled only by enterFullScreen and exitFullScreen. onKeyDown uses it to decide whether UP
     * and DOWN change channel and what BACK does.
     */
    public boolean isFullScreen;
    /**
     * Uptime in ms when playChannel last showed or refreshed the next/previous sample image.
     */
    public long lastInteractionTime;
    public HorizontalGridView bottomSettingsGrid;
    public boolean sampleHidden;
    public ImageView appforceImage;
    /**
     * The last channel passed to playChannel. onKeyDown replays it when zapping runs past either
     * end of the list, and onActivityResult replays it.
     */
    public ChannelItem2 currentChannel;
    public TextView channelNumText;
    public TextView qualityFullText;
    public TextView qualityHdText;
    public TextView quality4kText;
    public TextView vodDayText;
    public RelativeLayout topLayout;
    public TextView vodDay1Text;
    public boolean isTablet;
    public TextView vodDateText;
    public TextView channelsCountText;
    public TextView vodDate1Text;
    public TextView vodTimeText;
    public int channelCount;
    public TextView vodTime1Text;
    public String statusMessage;
    public HistoryDbHelper eventTracker;
    public TextView channelResolutionText;
    /**
     * Mode-2 helper that stores the ordered category names for each playlist key; f2LoadCategories
     * rewrites this table on every load.
     */
    public CategoryDatabaseHelper favouriteStore;
    public ImageView playingSampleImage;
    public long playingSampleTime;
    public boolean hasBanner;
    /**
     * Mode-1 helper. Its "catptable" entries are playlist key plus category name, and
     * f2LoadCategories removes those categories from the list that is shown.
     */
    public CategoryDatabaseHelper categoryStore;
    public ImageView transImage;
    public ImageView sampleImage;
    public LinearLayout channelFullEpgLayout;
    public long epgTimestamp;
    /**
     * Source of the last category id, category name and channel name that onCreate uses to restore
     * the previous session.
     */
    public GroupTask themeSettings;
    public boolean epgVisible;
    public String currentCategoryId;
    public int epgIndex;
    public boolean isPlayingSample;
    public ListView categoryList;
    public ImageView epgSampleImage;
    public ListView channelList;
    public long lastKeyTime;
    /**
     * Filled in onCreate before any dp-to-pixel sizing. Every size in this class is a dp constant
     * multiplied by its density.
     */
    public DisplayMetrics displayMetrics;
    public boolean hiddenDueToPressing;
    /**
     * After onCreate, heights between 1000 and 1400 become 1080 and heights between 650 and 800
     * become 720; widths are snapped the same way to 1920 or 1280.
     */
    public int screenHeight;
    public int screenWidth;
    public ChannelListAdapter4 channelAdapter;
    public boolean liveLogoPref;
    public ImageView channelLogo;
    public TextView channelNameText;
    /**
     * Set at the start of onDestroy, before the player is released.
     */
    public boolean destroyed;
    public RelativeLayout channelInfoLayout;
    /**
     * Uptime in ms when the channel info banner was last shown or extended, either on entering
     * full screen or on zapping.
     */
    public long lastShowTime;
    public ImageView channelInfoBackImage;
    public ImageView fullScreenDarkImage;
    public TextView fullScreenEpgDesc;
    public LinearLayout qualityLayout;
    public RelativeLayout categoryLayout;
    public SeekBar progressSeek;
    public RelativeLayout channelListLayout;
    public SeekBar bannerSeek;
    /**
     * False from onPause until onCreate, onResume or onActivityResult sets it again. startStream
     * only hands a source to the player while this is true.
     */
    public boolean playerActive;
    public TextView categoryNameText;
    public int progressValue;
    /**
     * Display order of the category list. The category ItemListAdapter is built over this same
     * Vector, so changing it changes what the list shows.
     */
    public final Vector categoryNames = new Vector<>();
    /**
     * Holds adult category names, not channels. f2LoadCategories fills it and writes it after the
     * regular categories.
     */
    public final Vector adultChannels = new Vector<>();
    /**
     * Backing list for channelAdapter. It is cleared and refilled whenever a category is loaded,
     * and selectedChannelIndex indexes into it.
     */
    public final Vector currentChannels = new Vector<>();
    /**
     * playChannel removes pending hideRunnable posts made through this handler. Other delayed
     * tasks in this class are posted through new Handler instances.
     */
    public final Handler handler = new Handler();
    public final PlayerUiTask2 hideRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 4);
    public int retryCount = 0;
    /**
     * Index into currentChannels, starting at -1 before any list is loaded. playChannel shows it
     * plus one as the channel number.
     */
    public int selectedChannelIndex = -1;
    /**
     * Created in onCreate if still null. It supplies the favourite keys read by restoreFavourites
     * and updateFavouriteIds.
     */
    public ApiClient clientHelper = null;
    public boolean historyLoading = false;
    public boolean favouritesLoading = false;
    public boolean favouriteMode = false;
    public String searchQuery = "";
    /**
     * One-based position shown in the "(position / count)" text.
     */
    public int currentChannelPosition = 0;
    public final PlayerUiTask2 hideSampleRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 7);
    public final PlayerUiTask2 channelInfoRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 9);
    public final String keyUpPressTag = "keyUpPress";
    public final String keyDownPressTag = "keyDownPress";
    public final PlayerUiTask2 epgHideRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 10);
    public final PlayerUiTask2 dateRefreshRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 0);
    public boolean infoHidden = false;
    public final PlayerUiTask2 hideInfoRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 1);
    public final PlayerUiTask2 restartRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 2);
    public final Vector epgAdapterItems = new Vector<>();
    public final PlayerUiTask2 delayedLoadRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 3);
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager(2)};
    public final PlayerUiTask2 epgRunnable = new PlayerUiTask2(M3uClassicTvPlayerActivity.this, 8);

    public M3uClassicTvPlayerActivity() {
        // Instances that are created but never kept.
        new Vector<>();
        new ApiClient(8);
        new LinkedList<>();
        new LinkedList<>();
    }

    /**
     * Static helper that resets the spinner to 0 and animates its "progress" property to 100 at a
     * linear rate over bannerDurationMs; with the 5000 ms set in onCreate, that is 20 units per
     * second. The animator is kept in progressAnimator so hideProgress can cancel it. Any failure,
     * such as the spinner not yet being found, is only logged.
     */
    public static void startProgressAnimation(M3uClassicTvPlayerActivity activity) {
        try {
            activity.maintenanceProgress.setProgress(0);
            activity.progressAnimator = ObjectAnimator.ofInt(activity.maintenanceProgress, "progress", 100);
            activity.progressAnimator.setDuration(activity.bannerDurationMs);
            activity.progressAnimator.setInterpolator(new LinearInterpolator());
            activity.progressAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a media item from the URL, wraps it in a RemoteMediaSource with its factories, DRM
     * session and error policy, and then, only while playerActive is true, makes it the player's
     * sole source, prepares it and starts playing as soon as it is ready. When the activity is
     * paused the source is built and then dropped.
     */
    public static void startStream(M3uClassicTvPlayerActivity activity, String streamUrl) {
        try {
            Log.e("M3uClassicTvPlayerAct", "SetupUdp: " + streamUrl);
            Creator f2BmpFactory2 = new Creator(0);
            MultiModeFactory f2MediaExtractorsFactory2 = new MultiModeFactory(0);
            MediaItemBuilder itemBuilder = new MediaItemBuilder();
            itemBuilder.uri = Uri.parse(streamUrl);
            MediaItemBuilder2 mediaItem = itemBuilder.build();
            ClickDispatcher progressiveFactory = new ClickDispatcher(22, f2MediaExtractorsFactory2);
            DrmSessionProvider drmProvider = new DrmSessionProvider();
            TimeFormatter errorPolicy = new TimeFormatter(-1);
            MediaItemSource localConfig = mediaItem.localConfig;
            // Fails when the media item has no local configuration.
            localConfig.getClass();
            int f2ChunkSize2 = 1048576;
            RemoteMediaSource f2BmpStreamingSrc2 = new RemoteMediaSource(mediaItem, f2BmpFactory2, progressiveFactory, drmProvider.get(mediaItem), errorPolicy, f2ChunkSize2);

            // onPause clears this flag in the same step that releases exoPlayer and sets it to
            // null, so the check keeps the player calls below from running while paused.
            if (activity.playerActive) {
                ScreenPlayer player = activity.exoPlayer;
                player.verifyThread();
                ScreenPlayer controller = player;
                controller.verifyThread();
                List list = Collections.singletonList(f2BmpStreamingSrc2);
                controller.verifyThread();
                controller.setMediaSources(list, true);
                activity.exoPlayer.prepare();
                activity.exoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of ContentStore.liveRecents that returns the first category whose name matches
     * exactly, case included, or null. loadFreshChannels reads items from the result directly, so
     * a missing name throws there and that method's outer catch leaves the channel list empty.
     */
    public static NamedList2 findCategoryByName(String name) {
        Iterator it = ContentStore.liveRecents.iterator();
        while (it.hasNext()) {
            NamedList2 category = (NamedList2) it.next();
            if (category.name.equals(name)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Must run after setContentView, because it looks up the menu views. It hides the menu and the
     * appforce image, passes this activity to MenuController three times along with the bottom
     * grid, and gives the controller the two info text views.
     */
    public final void initMainMenu() {
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MenuController menuController = new MenuController(this, bottomSettingsGrid, this, this);
            menuController.init();
            TextView menuMacText = findViewById(R.id.menu_mac_text1);
            TextView menuSnText = findViewById(R.id.menu_sn_text);
            appforceImage = findViewById(R.id.appforce2_img);
            appforceImage.setVisibility(View.GONE);
            menuController.setInfoViews(menuMacText, menuSnText);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test, so "XXX Night" or "Kids 18+ Block" return true, and so does
     * any name merely containing "adult". A null name throws inside the try, and the method
     * returns false.
     */
    public final boolean isAdultCategory(String name) {
        try {
            return name.toLowerCase().contains("adults") || name.toLowerCase().contains("adult") || name.toLowerCase().contains("xxx") || name.toLowerCase().contains("18+") || name.toLowerCase().contains("porn");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts two tasks on new handlers: a PlayerUiTask2 with code 6 after 5500 ms, then a
     * DelayedTask2 carrying the channel after 6200 ms, 700 ms later. Nothing shown here cancels
     * them, so leaving the screen within that time does not stop them.
     */
    public final void scheduleChannelPlay(ChannelItem2 channel) {
        try {
            new Handler().postDelayed(new PlayerUiTask2(this, 6), 5500);
            new Handler().postDelayed(new DelayedTask2(23, this, channel), 6200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the logo, progress bar and remote-control info, then stretches the player view and its
     * container to MATCH_PARENT with zero margins. The player view gets focus while both lists
     * become unfocusable, so D-pad focus cannot move into the hidden lists. The spinner grows to
     * 180 dp; at density 1.5 that is 270 px.
     */
    public final void enterFullScreen() {
        try {
            tagLogo.setVisibility(View.GONE);
            progressSeek.setVisibility(View.GONE);
            rcuInfoLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.alignWithParent = true;
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            playerView.setLayoutParams(layoutParams);

            playerView.setFocusable(true);
            playerView.requestFocus();

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.alignWithParent = true;
            layoutParams2.leftMargin = 0;
            layoutParams2.topMargin = 0;
            layoutParams2.rightMargin = 0;
            videoViewLayout.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
            layoutParams3.height = layoutParams3.width = (int) (180 * displayMetrics.density);
            maintenanceProgress.setLayoutParams(layoutParams3);
            retryText.setTextSize(28);

            categoryList.setFocusable(false);
            channelList.setFocusable(false);
            isFullScreen = true;

            // If the banner is already visible, only its timestamp is refreshed, which extends how
            // long it stays. Otherwise hideInfoRunnable is posted after 1000 ms and the banner is
            // shown. onKeyDown repeats this same pattern.
            if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                lastShowTime = SystemClock.uptimeMillis();
            } else {
                infoHidden = false;
                new Handler().postDelayed(hideInfoRunnable, 1000);
                lastShowTime = SystemClock.uptimeMillis();
                channelInfoLayout.setVisibility(View.VISIBLE);
            }

            // Tablets reapply the home screen's full-screen mode after the layout change.
            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the player back to its windowed box: 510×287 dp on TV, otherwise 680×383 dp. At
     * density 2 the non-TV box is 1360×766 px. It also hides the channel banner, restores list
     * focusability and puts focus back on the channel list. Bottom margins are not touched, since
     * enterFullScreen never changed them.
     */
    public final void exitFullScreen() {
        try {
            tagLogo.setVisibility(View.VISIBLE);
            progressSeek.setVisibility(View.VISIBLE);
            rcuInfoLayout.setVisibility(View.VISIBLE);

            try {
                // Only reselects when the index is below the list size; selectedChannelIndex can
                // still be -1 before any list load.
                if (selectedChannelIndex < currentChannels.size()) {
                    channelList.setSelection(selectedChannelIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            if (AppConfig.isTv) {
                layoutParams.width = (int) (510 * displayMetrics.density);
                layoutParams.height = (int) (287 * displayMetrics.density);
            } else {
                layoutParams.width = (int) (680 * displayMetrics.density);
                layoutParams.height = (int) (383 * displayMetrics.density);
            }

            playerView.setLayoutParams(layoutParams);
            playerView.clearFocus();
            playerView.setFocusable(false);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoViewLayout.getLayoutParams();
            if (AppConfig.isTv) {
                layoutParams2.width = (int) (510 * displayMetrics.density);
                layoutParams2.height = (int) (287 * displayMetrics.density);
            } else {
                layoutParams2.width = (int) (680 * displayMetrics.density);
                layoutParams2.height = (int) (383 * displayMetrics.density);
            }

            videoViewLayout.setLayoutParams(layoutParams2);

            // Also resets the banner height and hides the full-screen EPG views, so the windowed
            // layout starts without full-screen overlays.
            hideChannelInfo();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
            if (AppConfig.isTv) {
                // The windowed spinner is 105 dp on TV and 140 dp elsewhere, while onCreate sizes
                // it at 140 dp on every device.
                layoutParams3.height = layoutParams3.width = (int) (105 * displayMetrics.density);
                maintenanceProgress.setLayoutParams(layoutParams3);
            } else {
                layoutParams3.height = layoutParams3.width = (int) (140 * displayMetrics.density);
                maintenanceProgress.setLayoutParams(layoutParams3);
            }

            retryText.setTextSize(22);

            categoryList.setFocusable(true);
            channelList.setFocusable(true);
            isFullScreen = false;
            channelList.requestFocus();


            // Tablets call the same full-screen helper here as when entering full screen, so the
            // system bars stay hidden in both modes.
            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onCreate only calls this when isNetworkConnected reports a connected network. The activation
     * request's failure is only logged.
     */
    public final void initTracking() {
        try {
            ActivityDataSetter userAct = new ActivityDataSetter(M3uClassicTvPlayerActivity.this, "M3uClassicTvPlayerActivity");
            userAct.sendActivationRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the menu and the appforce image at once, then posts PlayerUiTask2 code 5 after 100 ms.
     * onMenuHidden, refresh2 and onRestart all call this.
     */
    public final void hideMainMenu() {
        try {
            Log.d("M3uClassicTvPlayerAct", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforceImage.setVisibility(View.GONE);
            new Handler().postDelayed(new PlayerUiTask2(this, 5), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh ScreenPlayer each call. The media source factory and track-selection callback
     * are set on a one-use PlayerBuilder, the player is bound to playerView with RESIZE_MODE_FILL,
     * which fills the view without keeping the aspect ratio, and a PlayerStateHandler listener is
     * added after initialize.
     */
    public final void initPlayer() {
        Base64Alphabets extractorsFactory = new Base64Alphabets();
        mediaSourceFactory = new PlayerEventListener6(M3uClassicTvPlayerActivity.this, extractorsFactory);
        Callback3 trackSelector = new Callback3();
        PlayerConfig renderersConfig = new PlayerConfig(M3uClassicTvPlayerActivity.this);
        renderersConfig.rendererMode = 2;

        PlayerBuilder playerBuilder = new PlayerBuilder(M3uClassicTvPlayerActivity.this, renderersConfig);
        PlayerEventListener6 sourceFactory = mediaSourceFactory;
        // Both requests receive !built, which is still true here. Once built is set true below, a
        // second use of this builder would fail the checkArgument.
        playerBuilder.mediaSourceFactory = CodeModeTable.createRequestFromConfig(!playerBuilder.built, sourceFactory, 0, sourceFactory);
        playerBuilder.bandwidthMeter = CodeModeTable.createRequest(!playerBuilder.built, 1, trackSelector);
        Assertions.checkArgument(!playerBuilder.built);
        playerBuilder.built = true;
        ScreenPlayer player = exoPlayer = new ScreenPlayer(playerBuilder);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        exoPlayer.initialize();
        exoPlayer.addListener(new PlayerStateHandler(M3uClassicTvPlayerActivity.this, 23));
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or a
     * null array gives false.
     */
    public final boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
            if (networkInfoArr != null) {
                for (int i = 0; i < networkInfoArr.length; i++) {
                    if (networkInfoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * Opens the first real category. If row 0 is the "my collection" label, row 1 is used,
     * otherwise row 0. For example, [My collection, News, Sport] selects row 1 and loads the
     * channels of "News". An empty categoryNames throws at get(0), which the outer catch absorbs
     * before any view changes. The category panel is then opened with its slide animations, and
     * selectedChannelIndex is set to 0 before anything is played.
     */
    public final void loadFreshChannels() {
        try {
            currentChannels.clear();
            boolean movieRecent = categoryNames.get(0).equals(getResources().getString(R.string.my_collection));
            int movieRecentList = movieRecent ? 1 : 0;

            categoryLayout.setVisibility(View.VISIBLE);
            Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tvlist_zoom_in);
            channelListLayout.startAnimation(animSlideUp);
            Animation animBottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            categoryLayout.startAnimation(animBottomUp);


            categoryList.requestFocus();
            categoryList.setSelection(movieRecentList);
            NamedList2 f2CategoryModel = findCategoryByName((String) categoryNames.get(movieRecentList));
            currentChannels.addAll(f2CategoryModel.items);
            channelCount = f2CategoryModel.items.size();
            currentCategoryId = f2CategoryModel.name;
            channelAdapter = AppConfig.isTv ? new ChannelListAdapter4(this, R.layout.text_item_pro_tv, currentChannels, liveLogoPref, 0) : new ChannelListAdapter4(this, R.layout.text_item_pro, currentChannels, liveLogoPref, 0);
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);
            selectedChannelIndex = 0;
            try {
                // The "fromhome" extra picks the start mode. "yes" or "noitsfreshload" plays the
                // first channel now, "noitsfromsettings" schedules it through scheduleChannelPlay,
                // and any other value plays nothing. With no extras at all, the first channel
                // plays now.
                if (!(getIntent() == null || getIntent().getExtras() == null)) {
                    String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                    if (isFromHome.equals("yes") || isFromHome.equals("noitsfreshload")) {
                        if (currentChannels.isEmpty()) {
                            return;
                        }

                        playChannel((ChannelItem2) currentChannels.get(0));
                        return;
                    } else if (isFromHome.equals("noitsfromsettings")) {
                        // This branch has no empty check; an empty list throws at get(0), and the
                        // inner catch absorbs it, so nothing is scheduled.
                        scheduleChannelPlay((ChannelItem2) currentChannels.get(0));
                        return;
                    } else {
                        return;
                    }
                }
                Log.d("M3uClassicTvPlayerAct", "loadFreshChannelsPlease: in else");

                if (currentChannels.isEmpty()) {
                    return;
                }

                playChannel((ChannelItem2) currentChannels.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds categoryNames from the favourite store and the playlist categories in
     * ContentStore.movieRecents. On the first run for a playlist key, the collection label and all
     * playlist categories are written in playlist order. On later runs the stored order is
     * reconciled: stale entries are dropped, new ones inserted, adult ones put last, and hidden
     * ones removed from what is shown.
     */
    public final void f2LoadCategories() {
        try {
            categoryStore = new CategoryDatabaseHelper(this, 1);
            favouriteStore = new CategoryDatabaseHelper(this, 2);
            Vector storedFavourites = favouriteStore.loadCategories(AppConfig.playlistKey);
            Vector mainCategories = categoryStore.loadTvCategories("catptable");
            if (storedFavourites.isEmpty()) {
                categoryNames.clear();
                favouriteStore.clearTable(AppConfig.playlistKey);
                favouriteStore.insertTvCategory(getResources().getString(R.string.my_collection), AppConfig.playlistKey);
                favouriteStore.insertCategoryNames(ContentStore.movieRecents, AppConfig.playlistKey);
                categoryNames.addAll(ContentStore.movieRecents);
                categoryNames.add(0, getResources().getString(R.string.my_collection));
            } else {
                adultChannels.clear();
                categoryNames.clear();

                // Drop stored categories that are no longer in the playlist and are not hidden.
                for (String storedCategory : (Vector<String>) storedFavourites) {
                    if (!ContentStore.movieRecents.contains(storedCategory) &&
                            !mainCategories.contains(AppConfig.playlistKey + storedCategory) &&
                            !storedCategory.equals(getResources().getString(R.string.my_collection))) {
                        favouriteStore.deleteCategory(storedCategory, AppConfig.playlistKey);
                    }
                }

                // The list is reloaded after the deletions, and then the table is emptied so the
                // merged list below can be written back in one ordered pass.
                storedFavourites.clear();
                storedFavourites.addAll(favouriteStore.loadCategories(AppConfig.playlistKey));
                favouriteStore.clearTable(AppConfig.playlistKey);
                // Categories new to the playlist go in at their playlist index, so on-screen order
                // follows the playlist. With stored [collection, News, Sport] and playlist [News,
                // Movies, Sport, XXX Night], Movies goes in at index 2 and XXX Night goes to the
                // adult list.
                int collectionOffset = storedFavourites.indexOf(getResources().getString(R.string.my_collection)) == 0 ? 1 : 0;
                for (int i = 0; i < ContentStore.movieRecents.size(); i++) {
                    String newCategory = (String) ContentStore.movieRecents.get(i);
                    if (!storedFavourites.contains(newCategory)) {
                        if (isAdultCategory(newCategory)) {
                            adultChannels.add(newCategory);
                        } else {
                            try {
                                // An index past the end throws and the name is appended instead.
                                // For example, with stored [My collection] and playlist [XXX,
                                // News], XXX goes to the adult list and News targets index 2 of a
                                // one-item list, so it is appended.
                                storedFavourites.add(i + collectionOffset, newCategory);
                            } catch (Exception e) {
                                storedFavourites.add(newCategory);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Adult categories are written after the regular ones, so they are stored after
                // every regular category.
                favouriteStore.insertCategoryNames(storedFavourites, AppConfig.playlistKey); // Save regular categories
                favouriteStore.insertCategoryNames(adultChannels, AppConfig.playlistKey); // Save adult categories
                // The display list is read back from the store, not from the in-memory vectors, so
                // it reflects exactly what was written.
                categoryNames.addAll(favouriteStore.loadCategories(AppConfig.playlistKey));
                try {
                    // Entries in "catptable" are the playlist key followed by a category name. For
                    // key "k1", the entry "k1Sport" removes "Sport" from the list shown, while the
                    // stored order keeps it.
                    for (String category : (Vector<String>) mainCategories) {
                        if (category.startsWith(AppConfig.playlistKey)) {
                            categoryNames.remove(category.substring(AppConfig.playlistKey.length()));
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
     * Updates the on-screen state for a channel; a null channel does nothing. It cancels a pending
     * hideRunnable, shows the player view, resets the banner seek bar, shows the sample images
     * with their hide tasks and loads the channel logo. The number shown is selectedChannelIndex
     * plus one, so callers must move the index first.
     */
    public final void playChannel(ChannelItem2 re) {
        if (re != null) {

            handler.removeCallbacks(hideRunnable);
            playerView.setVisibility(View.VISIBLE);
            if (bannerSeek != null) {

                bannerSeek.setProgress(0);
            }
            int channelNumber = selectedChannelIndex + 1;
            currentChannel = re;

            try {
                // A visible image only has its timestamp refreshed. Otherwise epgRunnable is
                // posted after 100 ms, which reads lastInteractionTime to decide when to hide it.
                if (sampleNextPrevImage.getVisibility() == View.VISIBLE) {
                    lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    sampleHidden = false;
                    new Handler().postDelayed(epgRunnable, 100);
                    lastInteractionTime = SystemClock.uptimeMillis();
                    sampleNextPrevImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The playing-sample image is only handled on API 26 and above; on older devices
                // it is left as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (playingSampleImage.getVisibility() == View.VISIBLE) {
                        playingSampleTime = SystemClock.uptimeMillis();
                    } else {
                        hasBanner = false;
                        new Handler().postDelayed(hideSampleRunnable, 100);
                        playingSampleTime = SystemClock.uptimeMillis();
                        playingSampleImage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            channelNumText.setText(channelNumber + ". ");
            channelNameText.setText(re.name);
            try {
                ImageRequest3 defaultDrawableRequest;
                // An empty logo string loads the placeholder drawable directly. When liveLogoPref
                // is set, remote logos are decoded at 128×128; otherwise they load at full size.
                // Both use the placeholder while loading and on error.
                if (!re.logo.isEmpty()) {
                    if (liveLogoPref) {
                        defaultDrawableRequest = Glide.getRetriever(M3uClassicTvPlayerActivity.this).get(M3uClassicTvPlayerActivity.this).load(re.logo).override(128, 128).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2);
                    } else {
                        defaultDrawableRequest = Glide.getRetriever(M3uClassicTvPlayerActivity.this).get(M3uClassicTvPlayerActivity.this).load(re.logo).placeholder(R.drawable.placefinal2).error(R.drawable.placefinal2);
                    }
                    defaultDrawableRequest.into(channelLogo);
                } else {
                    defaultDrawableRequest = Glide.getRetriever(M3uClassicTvPlayerActivity.this).get(M3uClassicTvPlayerActivity.this).load(R.drawable.placefinal2);
                    defaultDrawableRequest.into(channelLogo);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * categoryName is the category name used to select the category row; channelName is the channel name to
     * restore.
     */
    public final void restoreFavourites(String categoryName, String channelName) {

        // favouritesLoading is set here and is not reset in this method.
        try {
            favouritesLoading = true;
            currentChannels.clear();
            ContentStore.favoriteChannels.clear();

            currentCategoryId = getResources().getString(R.string.my_collection);
            categoryNameText.setText(getResources().getString(R.string.my_collection));
            fullCategoryText.setText(getResources().getString(R.string.my_collection));
            if (clientHelper != null) {
                // Favourites are stored as playlist key plus channel id. For key "k1", "k1abc"
                // looks up id "abc" in ChannelItem2.liveChannels. Only entries for this playlist
                // whose channel still exists are kept, and their names also go into
                // ContentStore.favoriteChannels.
                for (String favourite : clientHelper.getChannelFavourites()) try {
                    if (favourite.startsWith(AppConfig.playlistKey)) {
                        if (ChannelItem2.liveChannels.get(favourite.substring(AppConfig.playlistKey.length())) != null) {
                            currentChannels.add(ChannelItem2.liveChannels.get(favourite.substring(AppConfig.playlistKey.length())));
                            ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(favourite.substring(AppConfig.playlistKey.length())).name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (!currentChannels.isEmpty()) {


                    channelAdapter = AppConfig.isTv
                            ? new ChannelListAdapter4(M3uClassicTvPlayerActivity.this, R.layout.text_item_pro_tv, currentChannels, liveLogoPref, 0)
                            : new ChannelListAdapter4(M3uClassicTvPlayerActivity.this, R.layout.text_item_pro, currentChannels, liveLogoPref, 0);

                    channelAdapter.notifyDataSetChanged();
                    channelList.setAdapter(channelAdapter);
                    // The channel is matched by name. The non-collection restore in onCreate
                    // matches by id instead.
                    int index = -1;
                    for (int i = 0; i < currentChannels.size(); i++) {
                        if (((ChannelItem2) currentChannels.get(i)).name.equals(channelName)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {

                        selectedChannelIndex = index;
                        try {
                            int cat = categoryNames.indexOf(categoryName);
                            if (cat != -1) {
                                Log.d("M3uClassicTvPlayerAct", "onCreate: " + cat);
                                categoryList.setSelection(cat);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final ChannelItem2 channelToLoad = (ChannelItem2) currentChannels.get(index);
                        if (channelToLoad != null) {
                            initialLoad = false;
                            channelList.setSelection(index);
                            // With no intent nothing is played, but the position counter below is
                            // still updated. With extras, "yes" enters full screen and plays at
                            // once; any other value, or no extras, schedules the play through
                            // scheduleChannelPlay.
                            if (getIntent() != null) {
                                if (getIntent().getExtras() != null) {
                                    String isFromHome = getIntent().getExtras().getString("fromhome", "no");
                                    Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + isFromHome);
                                    if (isFromHome.equals("yes")) {
                                        enterFullScreen();
                                        playChannel(channelToLoad);

                                    } else {
                                        scheduleChannelPlay(channelToLoad);
                                    }

                                } else {
                                    scheduleChannelPlay(channelToLoad);
                                }
                            }
                            try {
                                currentChannelPosition = index + 1;
                                channelCount = currentChannels.size();
                                if (channelsCountText != null) {
                                    channelsCountText.setText("(" + currentChannelPosition + " / " + channelCount + ")");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 1");
                            loadFreshChannels();
                        }
                    } else {
                        Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 2");
                        loadFreshChannels();
                    }
                } else {
                    Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 2");
                    loadFreshChannels();
                }
            } else {
                Log.d("M3uClassicTvPlayerAct", "Fav Fresh Load: 5");
                loadFreshChannels();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner and the full EPG panel, resets the banner backdrop to 150 dp, shows the
     * resolution and quality views again, and hides the full-screen EPG description and dark
     * overlay. It is used by exitFullScreen and by the first BACK press in full screen.
     */
    public final void hideChannelInfo() {
        try {
            View infoLayout = this.channelInfoLayout;
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
            View fullEpgLayout = this.channelFullEpgLayout;
            if (fullEpgLayout != null) {
                fullEpgLayout.setVisibility(View.GONE);
            }
            adjustChannelInfoHeight();

            try {
                if (channelResolutionText != null && qualityLayout != null) {
                    channelResolutionText.setVisibility(View.VISIBLE);
                    qualityLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fullScreenEpgDesc.setVisibility(View.GONE);
            fullScreenDarkImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up two preferences in turn. The current theme name (default "turkeyflag") is the key
     * into the shadow preferences, whose value (default "shadowEffectPortal1") picks shadow
     * colours 1 to 4. Any other stored value falls to shadow5; a theme with no entry gets shadow1.
     */
    public final void applyShadowTheme() {
        try {
            if (transImage != null) {
                String appTheme = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
                String appShadowTheme = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE).getString(appTheme, "shadowEffectPortal1");
                if (appShadowTheme.equals("shadowEffectPortal1")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow1));

                } else if (appShadowTheme.equals("shadowEffectPortal2")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow2));

                } else if (appShadowTheme.equals("shadowEffectPortal3")) {
                    transImage.setBackgroundColor(ColorResolver.getColor(this, R.color.shadow3));

                } else if (appShadowTheme.equals("shadowEffectPortal4")) {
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
     * Marks progress as stopped, resets progressValue to 0, hides the spinner and retry text, and
     * cancels the animator if it is still running. onKeyDown calls it before each zap, and onPause
     * calls it after releasing the player.
     */
    public final void hideProgress() {
        try {
            progressStopped = true;
            progressValue = 0;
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
     * Forces the banner backdrop to 150 dp tall, which is 225 px at density 1.5. Both onCreate and
     * hideChannelInfo call it, so the backdrop starts and returns at this height.
     */
    public final void adjustChannelInfoHeight() {
        try {
            if (channelInfoBackImage != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) channelInfoBackImage.getLayoutParams();
                layoutParams.height = (int) (150 * displayMetrics.density);
                channelInfoBackImage.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps "classic0" to "classic9" onto "normal0" to "normal9", and any other value onto
     * "normal10". Drawables are then resolved by name at run time: "classic3" gives
     * "normal3_list_selector" for the channel list. The background alone uses the unmapped name,
     * as in "classic3_background". A missing drawable name resolves to id 0.
     */
    public final void applyChannelTheme(String cssThemeName) {
        try {
            String f2ThemeName;
            RelativeLayout categoryBarLayout = findViewById(R.id.category_bar);
            // This local shadows the field of the same name and holds the EPG info layout, not the
            // channel list panel.
            RelativeLayout channelListLayout = findViewById(R.id.epg_info_layout);
            if (cssThemeName.equals("classic0")) {
                f2ThemeName = "normal0";
            } else if (cssThemeName.equals("classic1")) {
                f2ThemeName = "normal1";
            } else if (cssThemeName.equals("classic2")) {
                f2ThemeName = "normal2";
            } else if (cssThemeName.equals("classic3")) {
                f2ThemeName = "normal3";
            } else if (cssThemeName.equals("classic4")) {
                f2ThemeName = "normal4";
            } else if (cssThemeName.equals("classic5")) {
                f2ThemeName = "normal5";
            } else if (cssThemeName.equals("classic6")) {
                f2ThemeName = "normal6";
            } else if (cssThemeName.equals("classic7")) {
                f2ThemeName = "normal7";
            } else if (cssThemeName.equals("classic8")) {
                f2ThemeName = "normal8";
            } else if (cssThemeName.equals("classic9")) {
                f2ThemeName = "normal9";
            } else {
                f2ThemeName = "normal10";
            }


            int headerBg = getResources().getIdentifier(f2ThemeName + "_chanlist_top_strip", "drawable", getPackageName());
            int catSelector = getResources().getIdentifier(f2ThemeName + "_cat_list_selector", "drawable", getPackageName());
            int chanSelector = getResources().getIdentifier(f2ThemeName + "_list_selector", "drawable", getPackageName());

            int epgHeaderBg = getResources().getIdentifier(f2ThemeName + "_catchup_bg", "drawable", getPackageName());
            int appBackground = getResources().getIdentifier(cssThemeName + "_background", "drawable", getPackageName());
            try {
                // The background is loaded through Glide into a ViewBackgroundTarget, with every
                // cache level kept. If building the request throws, the top layout falls back to
                // plain black.
                ImageRequest3 request2 = Glide.getRetriever(this).get(this).load(appBackground).centerCrop().diskCacheStrategy(CacheStrategy.ALL);
                request2.into(new ViewBackgroundTarget(16, this));
            } catch (Exception e) {
                topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorBlack));
                e.printStackTrace();
            }

            categoryList.setSelector(catSelector);
            channelList.setSelector(chanSelector);
            categoryBarLayout.setBackgroundResource(headerBg);
            channelListLayout.setBackgroundResource(epgHeaderBg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-window PIN dialog for a locked category. The system soft keyboard is
     * suppressed, so input comes from PinKeyboardController, which writes through the pin field's
     * own InputConnection. The completion listener receives the field, this activity, the category
     * and the dialog.
     */
    public final void showPassLockDialog(final NamedList2 f2CategoryModel) {
        try {
            final Dialog dialog = new Dialog(M3uClassicTvPlayerActivity.this);
            View inflate = AppConfig.isTv ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null) : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            SquarePinField f2SquareField = inflate.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(inflate);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            f2SquareField.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection onCreateInputConnection = f2SquareField.onCreateInputConnection(new EditorInfo());
            f2SquareField.setOnTextCompleteListener(new ApiClient(11, f2SquareField, M3uClassicTvPlayerActivity.this, f2CategoryModel, dialog));
            new PinKeyboardController(M3uClassicTvPlayerActivity.this, true, false, onCreateInputConnection, null, inflate, f2SquareField, null).bindViews();
            try {
                // Multiplying by 1 keeps the raw pixel size, so the dialog covers the whole
                // display.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int heigth = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, heigth);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Asks the platform's default TrustManagerFactory, initialised with a null KeyStore so JSSE
     * uses the default certificate store, for its first X509TrustManager. It throws
     * IllegalStateException if there is none.
     */
    private X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Installs a TLS socket factory built on the default trust manager as the process-wide default
     * for HttpsURLConnection, so every connection opened afterwards in the app uses it. On failure
     * the earlier default stays in place.
     */
    public final void trustAllHostnames() {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new X509TrustManager[]{defaultTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same TLS context as above, but applies it only to the given client builder,
     * passing both the socket factory and the trust manager it was made from.
     */
    public final void applyTrustManager(HttpClientBuilder clientBuilder) {
        try {
            X509TrustManager trustManager = defaultTrustManager();
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            clientBuilder.setSslSocketFactory(instance.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ContentStore.favoriteChannels as channel names, using the same key-prefix rule as
     * restoreFavourites. Only "yes" (any case) refreshes the channel list. onCreate passes "no"
     * because channelAdapter does not exist yet, and with a null adapter the refresh would throw
     * and be caught.
     */
    public final void updateFavouriteIds(String updateUi) {
        try {
            if (clientHelper != null) {
                ContentStore.favoriteChannels.clear();
                for (String favourite : clientHelper.getChannelFavourites()) {
                    try {
                        if (favourite.startsWith(AppConfig.playlistKey) && ChannelItem2.liveChannels.get(favourite.substring(AppConfig.playlistKey.length())) != null) {
                            ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(favourite.substring(AppConfig.playlistKey.length())).name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (updateUi.equalsIgnoreCase("yes")) {
                Log.d("M3uClassicTvPlayerAct", "updateFavouriteChIdsList: called... " + ContentStore.favoriteChannels.size());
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
        ViewUtils3.logValues("onActivityResult req=", requestCode, ", res=", resultCode, "M3uClassicTvPlayerAct");
        // Request 12219 sets playerActive again and replays the current channel's on-screen state.
        if (requestCode == 12219) {
            playerActive = true;
            playChannel(currentChannel);
        }
    }

    /**
     * Setup runs in a fixed order: preferences, menu and categories; window flags and display
     * metrics; view lookups and sizing; helpers, subtitle style, lists and theme; and last,
     * restoring the previous channel. The category adapter is bound only after f2LoadCategories
     * has filled categoryNames.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TimeFormatter.prepareActivity(M3uClassicTvPlayerActivity.this);

        setContentView(AppConfig.isTv ? R.layout.activity_m3u_classic_tv_player_tv : R.layout.activity_m3u_classic_tv_player);

        bannerPrefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        // Defaults when unset: a 3000 ms banner time, a 3 s retry time and full-size logos.
        bannerTimeMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);
        retryTimeSec = bannerPrefs.getInt("Retry_Time_Pref_IN_SEC", 3);
        liveLogoPref = bannerPrefs.getBoolean("LIVE_LOGO_PREF", false);


        initMainMenu();

        topLayout = findViewById(R.id.top_relative_layout);
        Log.d("M3uClassicTvPlayerAct", "onCreate: " + AppConfig.playlistKey);
        Log.d("M3uClassicTvPlayerAct", "onCreate: " + ContentStore.movieRecents);
        f2LoadCategories();

        isTablet = getResources().getBoolean(R.bool.isTablet);

        // Tablets hide the action bar and enter the home screen's full-screen mode. Other devices
        // get FLAG_FULLSCREEN together with FLAG_KEEP_SCREEN_ON, which the tablet path does not
        // set.
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            android.app.ActionBar actionBar = getActionBar();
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


        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("M3uClassicTvPlayerAct", "metrics density: " + displayMetrics.density);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logValue(new StringBuilder("Height: "), screenHeight, "M3uClassicTvPlayerAct");

        // Close values are snapped to standard heights, for example 1050 becomes 1080 and 700
        // becomes 720. Anything outside those ranges is kept as measured.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;

        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;

        }

        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logValue(new StringBuilder("Width: "), screenWidth, "M3uClassicTvPlayerAct");

        // Widths are snapped the same way: 1900 becomes 1920 and 1300 becomes 1280.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;

        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;

        }

        tagLogo = findViewById(R.id.f2_tag_logo);


        rcuInfoLayout = findViewById(R.id.rcu_info_layout);


        playingSampleImage = findViewById(R.id.playing_sample_img);
        sampleNextPrevImage = findViewById(R.id.sample_nextprevch_img);
        maintenanceProgress = findViewById(R.id.maintenance_pb);
        retryText = findViewById(R.id.retry_tv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maintenanceProgress.getLayoutParams();
        layoutParams.height = layoutParams.width = (int) (140 * displayMetrics.density);
        maintenanceProgress.setLayoutParams(layoutParams);
        retryText.setTextSize(22);


        channelNumText = findViewById(R.id.channel_full_num);
        qualityFullText = findViewById(R.id.live_quality_full);
        qualityHdText = findViewById(R.id.live_quality_hd);
        quality4kText = findViewById(R.id.live_quality_4k);

        epgSampleImage = findViewById(R.id.epg_sample_img);
        TextView epgCurrentDesc = findViewById(R.id.channel_full_epg_cur_program_desc);
        TextView epgNextName = findViewById(R.id.channel_next_full_program);
        TextView currentDateTime = findViewById(R.id.current_program_date_time);
        TextView nextDateTime = findViewById(R.id.next_program_date_time);
        TextView epgNextDesc = findViewById(R.id.viewing_channel_program_name);
        TextView nextProgDesc = findViewById(R.id.viewing_channel_program_time);
        TextView epgCurrentDesc3 = findViewById(R.id.viewing_channel_desc);
        channelFullEpgLayout = findViewById(R.id.channel_full_epg_layout);
        channelFullEpgLayout.setVisibility(View.GONE);
        transImage = findViewById(R.id.trans_image);

        applyShadowTheme();

        fullScreenEpgDesc = findViewById(R.id.full_screen_epg_desc);
        fullScreenEpgDesc.setVisibility(View.GONE);

        fullScreenDarkImage = findViewById(R.id.full_screen_dark_iv);
        fullScreenDarkImage.setVisibility(View.GONE);

        qualityLayout = findViewById(R.id.quality_layout);

        channelsCountText = findViewById(R.id.channels_count);

        channelInfoBackImage = findViewById(R.id.channel_info_layout_back_iv);
        adjustChannelInfoHeight();

        ImageView timeShiftClock = findViewById(R.id.timeshift_clock_img);

        channelInfoLayout = findViewById(R.id.channel_info_layout);
        channelLogo = findViewById(R.id.channel_full_logo);
        channelNameText = findViewById(R.id.channel_full_name);
        TextView channelFullProgram = findViewById(R.id.channel_full_program);
        categoryNameText = findViewById(R.id.channels_category);

        fullCategoryText = findViewById(R.id.channels_full_category);
        fullCategoryText.setSelected(true);
        fullCategoryText.setFocusable(false);
        progressSeek = findViewById(R.id.progressBar);
        progressSeek.setProgress(0);
        progressSeek.setMax(100);
        progressSeek.setPadding(0, 0, 0, 0);
        bannerSeek = findViewById(R.id.progressBar2);
        bannerSeek.setProgress(0);
        bannerSeek.setMax(100);

        TextView f2SecForward = findViewById(R.id.sec_forward);
        LinearLayout forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);

        // Any exception in this block prints and returns from onCreate, so the list adapters,
        // history restore and listeners below are never set up.
        try {
            initialLoad = true;
            isPlayingSample = false;
            bannerDurationMs = 5000;
            retryCount = 0;
            connectivityCheckUrl = "http://www.google.com";
            maxRetryCount = 9;
            progressStopped = true;
            favouritesLoading = false;
            playerActive = true;
            if (clientHelper == null) {
                clientHelper = new ApiClient(M3uClassicTvPlayerActivity.this);
            }
            themeSettings = new GroupTask(this, 3);
            eventTracker = new HistoryDbHelper(this, 1);
            // Favourite names must be filled before the channel adapters are built below; "no" is
            // passed because the adapter does not exist yet.
            updateFavouriteIds("no");

            SharedPreferences sharedPreferences = getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String foregroundColor = sharedPreferences.getString("forgroundColor", "#FCE4EC");
            String bgColor = sharedPreferences.getString("backgroundColor", "#00000000");
            String windowColor = sharedPreferences.getString("windowColor", "#00000000");
            int edgeMode = sharedPreferences.getInt("edgeType", 0);
            String edgeColor = sharedPreferences.getString("edgeColor", "#FCE4EC");
            int textSize = sharedPreferences.getInt("fontSize", 0);


            playerView = findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setBackgroundColor(Color.BLACK);


            subtitleView = playerView.getSubtitleView();
            subtitleView.setVisibility(View.GONE);


            SubtitleView stv = subtitleView;
            // Colours are parsed with Color.parseColor. A malformed stored colour throws
            // IllegalArgumentException, which the block's catch turns into the early return from
            // onCreate.
            int foregroundColorValue = Color.parseColor(foregroundColor);
            int backgroundColorValue = Color.parseColor(bgColor);
            int OneHundredPercentGeckoZoom = Color.parseColor(windowColor);
            int edge = Color.parseColor(edgeColor);
            CaptionStyle captionStyleCompat = new CaptionStyle(foregroundColorValue, backgroundColorValue, OneHundredPercentGeckoZoom, edgeMode, edge, null);
            stv.setStyle(captionStyleCompat);
            Log.d("M3uClassicTvPlayerAct", "onCreate: " + 9 * screenWidth / 16);
            // Size codes 0 to 4 map to fractions of the view height from 0.0533 to 0.09. Any other
            // stored code leaves the subtitle view's own default.
            if (textSize == 0) {
                subtitleView.setFractionalTextSize(0.0533f);
            } else if (textSize == 1) {
                subtitleView.setFractionalTextSize(0.06f);
            } else if (textSize == 2) {
                subtitleView.setFractionalTextSize(0.07f);
            } else if (textSize == 3) {
                subtitleView.setFractionalTextSize(0.08f);
            } else if (textSize == 4) {
                subtitleView.setFractionalTextSize(0.09f);
            }


            playerView.clearFocus();
            playerView.setFocusable(false);
            playerView.setOnClickListener(new ClickListener(11, M3uClassicTvPlayerActivity.this));
            shortEpgList = findViewById(R.id.short_epg);
            ItemListAdapter epgAdapter = new ItemListAdapter(epgAdapterItems, M3uClassicTvPlayerActivity.this, 23);
            shortEpgList.setAdapter(epgAdapter);
            shortEpgList.setFocusable(false);


            categoryList = findViewById(R.id.cat_list);

            channelList = findViewById(R.id.chan_list);

            categoryLayout = findViewById(R.id.cat_list_layout);
            channelListLayout = findViewById(R.id.chan_list_layout);
            sampleImage = findViewById(R.id.sample_img);
            channelResolutionText = findViewById(R.id.channel_resolution);


            ImageView timeshiftLogo = findViewById(R.id.timeshift_logo);

            videoViewLayout = findViewById(R.id.video_view_rl);
            zappingEnabled = false;
            // Zapping is on for any stored value other than "nozapping", including an unexpected
            // one.
            if (getSharedPreferences("ZappingPreferences", MODE_PRIVATE).getString("playerzapping", "nozapping").equals("nozapping")) {
                zappingEnabled = false;
            } else {
                zappingEnabled = true;
            }

            try {
                if (isNetworkConnected(M3uClassicTvPlayerActivity.this)) {
                    initTracking();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                vodDayText = findViewById(R.id.vod_day);
                vodDateText = findViewById(R.id.vod_date);
                vodTimeText = findViewById(R.id.vod_time);
                vodDay1Text = findViewById(R.id.vod_day1);
                vodDate1Text = findViewById(R.id.vod_date1);
                vodTime1Text = findViewById(R.id.vod_time1);

                // The day, date and time are written twice, for the windowed and full-screen
                // headers, using the device's default locale. dateRefreshRunnable is posted after
                // 20 s.
                Calendar calendar = Calendar.getInstance();
                dayFormat = new SimpleDateFormat("EEEE");
                dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                timeFormat = new SimpleDateFormat("HH:mm");
                vodDayText.setText(dayFormat.format(calendar.getTime()));
                vodDateText.setText(dateFormat.format(calendar.getTime()));
                vodTimeText.setText(timeFormat.format(calendar.getTime()));
                vodDay1Text.setText(dayFormat.format(calendar.getTime()));
                vodDate1Text.setText(dateFormat.format(calendar.getTime()));
                vodTime1Text.setText(timeFormat.format(calendar.getTime()));

                new Handler().postDelayed(dateRefreshRunnable, 20000);

            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences preferences2 = getSharedPreferences("classic_live_section_theme", Context.MODE_PRIVATE);
            String selectedTheme = preferences2.getString("selected_theme", "classic0");
            // With no saved theme, "classic0" is used, which maps to the "normal0" drawables.
            applyChannelTheme(selectedTheme);

            categoryList.setOnKeyListener(new M3uClassicKeyListener(this, 0));
            channelList.setOnKeyListener(new M3uClassicKeyListener(this, 1));
            // The channel list must be empty before the restore below adds the history category's
            // channels.
            currentChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            categoryList.setAdapter(new ItemListAdapter(M3uClassicTvPlayerActivity.this, categoryNames, 2));

            // As used here, historyChannelIdStr is the last category id and keys NamedList2.cache,
            // historyCategoryId holds the last category name, and historyChannelName is compared
            // against channel ids.
            String historyCategory = themeSettings.getLastCategoryId();
            if (!(historyCategory == null || historyCategory.isEmpty())) {
                Log.d("M3uClassicTvPlayerAct", "onCreate: reload...");
                String historyChannelIdStr = themeSettings.getLastCategoryId();
                String historyCategoryId = themeSettings.getLastCategoryName();
                String historyChannelName = themeSettings.getLastChannelName();
                // All three history values must be non-empty. If any is empty, loadFreshChannels
                // runs instead.
                if (!(historyChannelIdStr == null || historyChannelIdStr.isEmpty() ||
                        historyCategoryId == null || historyCategoryId.isEmpty() ||
                        historyChannelName == null || historyChannelName.isEmpty())) {
                    try {
                        if (!(getIntent() == null || getIntent().getExtras() == null)) {
                            String fromHome = getIntent().getExtras().getString("fromhome", "no");
                            Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + fromHome);
                            fromHome.equals("yes");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A last category equal to the collection label, in any case, is restored from
                    // favourites instead of from the category cache.
                    if (historyCategoryId.equalsIgnoreCase(getResources().getString(R.string.my_collection))) {
                        restoreFavourites(historyCategoryId, historyChannelName);
                    } else {

                        NamedList2 f2CategoryModel = (NamedList2) NamedList2.cache.get(historyChannelIdStr);
                        if (f2CategoryModel == null) {
                            Log.d("M3uClassicTvPlayerAct", "Fresh Load: 4");
                            loadFreshChannels();
                        } else {
                            currentChannels.addAll(f2CategoryModel.getItems());
                            channelCount = f2CategoryModel.getItems().size();
                            currentCategoryId = f2CategoryModel.getName();
                            channelAdapter = AppConfig.isTv
                                    ? new ChannelListAdapter4(this, R.layout.text_item_pro_tv, currentChannels, liveLogoPref, 0)
                                    : new ChannelListAdapter4(this, R.layout.text_item_pro, currentChannels, liveLogoPref, 0);

                            channelAdapter.notifyDataSetChanged();
                            channelList.setAdapter(channelAdapter);
                            int index = -1;
                            Iterator it2 = currentChannels.iterator();
                            int index2 = 0;
                            // Finds the first channel whose id equals the stored value. If none
                            // matches, index stays -1 and a fresh load runs.
                            while (it2.hasNext()) {
                                if (((ChannelItem2) it2.next()).getId().equals(historyChannelName)) {
                                    index = index2;
                                    break;
                                }
                                index2++;
                            }
                            if (index == -1) {
                                Log.d("M3uClassicTvPlayerAct", "Fresh Load: 2");
                                loadFreshChannels();
                            } else {
                                Log.d("M3uClassicTvPlayerAct", "onCreate channel index: " + index);
                                selectedChannelIndex = index;
                                categoryNameText.setText("" + f2CategoryModel.getName());
                                fullCategoryText.setText("" + f2CategoryModel.getName());
                                try {
                                    currentChannelPosition = index + 1;
                                    channelCount = currentChannels.size();
                                    if (channelsCountText != null) {
                                        channelsCountText.setText("(" + currentChannelPosition + " / " + channelCount + ")");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The category row is only selected if the stored name is still in
                                // categoryNames; a hidden or removed category leaves the current
                                // selection.
                                int categoryIndex = categoryNames.indexOf(historyCategoryId);
                                Log.d("M3uClassicTvPlayerAct", "onCreate: cat index: " + categoryIndex);
                                if (categoryIndex != -1) {
                                    categoryList.setSelection(categoryIndex);
                                }
                                ChannelItem2 channelToLoad = (ChannelItem2) currentChannels.get(index);
                                if (channelToLoad != null) {
                                    initialLoad = false;
                                    channelList.setSelection(index);
                                    try {
                                        if (getIntent() != null) {
                                            if (getIntent().getExtras() != null) {
                                                String fromHome = getIntent().getExtras().getString("fromhome", "no");
                                                Log.d("M3uClassicTvPlayerAct", "onCreate: isFromHome" + fromHome);
                                                // Launches from home go straight to full screen and
                                                // play. Every other launch waits for the delays in
                                                // scheduleChannelPlay.
                                                if (fromHome.equals("yes")) {
                                                    enterFullScreen();
                                                    playChannel(channelToLoad);
                                                } else {
                                                    scheduleChannelPlay(channelToLoad);
                                                }
                                            } else {
                                                scheduleChannelPlay(channelToLoad);
                                            }
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                } else {
                                    Log.d("M3uClassicTvPlayerAct", "Fresh Load: 1");
                                    loadFreshChannels();
                                }
                            }
                        }
                    }
                } else {
                    Log.d("M3uClassicTvPlayerAct", "Fresh Load: 3");
                    loadFreshChannels();
                }
            } else {
                Log.d("M3uClassicTvPlayerAct", "Fresh Load: 5");
                loadFreshChannels();
            }
            // Posted whichever restore path ran. The selection and click listeners are attached
            // only after the initial lists and selections are set.
            new Handler().postDelayed(delayedLoadRunnable, 3000);
            categoryList.setOnItemSelectedListener(new M3uItemSelectedListener(this, 1));
            categoryList.setOnItemClickListener(new M3uPlaylistClickListener(this, 1));
            channelList.setOnItemSelectedListener(new M3uItemSelectedListener(this, 0));
            channelList.setOnItemClickListener(new M3uPlaylistClickListener(this, 0));
            channelList.setOnItemLongClickListener(new FavouriteLongClickListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions while stopping or releasing are ignored. The player may already be null because
     * onPause released it.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
            ScreenPlayer player = exoPlayer;
            if (player != null) {
                player.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, UP moves to the next list entry and DOWN to the previous one; at either
        // end the current channel is replayed. With 10 channels at index 9, UP sees 10 < 10 as
        // false and replays currentChannel. The index is only changed inside the bounds, so it
        // stays within the list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isFullScreen) {
            try {
                hideProgress();
                playChannel(selectedChannelIndex + 1 < currentChannels.size() ? (ChannelItem2) currentChannels.get(++selectedChannelIndex) : currentChannel);
                if (isFullScreen) {
                    if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                        lastShowTime = SystemClock.uptimeMillis();
                    } else {
                        infoHidden = false;
                        new Handler().postDelayed(hideInfoRunnable, 1000);
                        lastShowTime = SystemClock.uptimeMillis();
                        channelInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isFullScreen) {
            try {
                hideProgress();
                int previousIndex = selectedChannelIndex - 1;
                ChannelItem2 channel;
                if (previousIndex >= 0) {
                    selectedChannelIndex = previousIndex;
                    channel = (ChannelItem2) currentChannels.get(previousIndex);
                } else {
                    channel = currentChannel;
                }
                playChannel(channel);
                if (isFullScreen) {
                    if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                        lastShowTime = SystemClock.uptimeMillis();
                    } else {
                        infoHidden = false;
                        new Handler().postDelayed(hideInfoRunnable, 1000);
                        lastShowTime = SystemClock.uptimeMillis();
                        channelInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!isFullScreen) {
                if (categoryLayout.getVisibility() == View.VISIBLE) {
                    categoryLayout.setVisibility(View.GONE);
                    Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tvlist_zoom_out);
                    channelListLayout.startAnimation(zoomOut);
                    Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                    categoryLayout.startAnimation(bottomDown);
                } else {
                    categoryLayout.setVisibility(View.VISIBLE);
                    Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tvlist_zoom_in);
                    channelListLayout.startAnimation(zoomIn);
                    Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                    categoryLayout.startAnimation(bottomUp);
                    categoryList.requestFocus();
                    if (initialLoad) {
                        categoryList.setSelection(1);
                        initialLoad = false;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    hideChannelInfo();
                    infoHidden = true;
                } else {
                    exitFullScreen();
                }
                return true;
            }
            if (categoryLayout.getVisibility() == View.VISIBLE) {
                try {
                    Log.d("M3uClassicTvPlayerAct", "onKey: calls");
                    channelList.setSelection(0);
                    channelList.requestFocus();
                    categoryLayout.setVisibility(View.GONE);
                    Animation zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tvlist_zoom_out);
                    channelListLayout.startAnimation(zoomOut);
                    Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                    categoryLayout.startAnimation(bottomDown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * playerActive is cleared before the player is released, so a later startStream builds its
     * source but never touches the player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            playerActive = false;
            ScreenPlayer player = exoPlayer;
            if (player != null) {
                player.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshable callback; it has the same effect as onMenuHidden.
     */
    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so resource
        // strings such as the collection label follow that locale.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    /**
     * Resets the retry count and the background flag, closes the menu, and posts restartRunnable
     * after 100 ms.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            hideMainMenu();
            retryCount = 0;
            resumedFromBackground = false;
            new Handler().postDelayed(restartRunnable, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the flag again; a player released in onPause is not rebuilt in this method.
     */
    @Override
    public final void onResume() {
        super.onResume();
        playerActive = true;
    }
}
