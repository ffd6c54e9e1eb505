package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.poovam.pinedittextfield.SquarePinField;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.MultiscreenKeyListener;
import app.core.PinKeyboardController;
import app.core.TrustAllManager2;
import app.core.ListLoadTask;
import app.core.PlayerFocusListener;
import app.core.ClientHelper;
import app.core.MultiscreenMenuClickListener;
import app.core.ChannelSpinnerListener;
import app.core.Channel;
import app.core.Format;
import app.core.PlayerEventListener2;
import app.core.ChannelListClickListener2;
import app.core.CategoryInfo;
import app.core.Refreshable;
import app.core.ChannelDatabase;
import app.core.MenuController;
import app.core.ViewBackgroundTarget;
import app.core.DownloadItem;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.ChannelListAdapter3;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.ColorRes;
import app.core.ChannelRegistry;
import app.core.HttpClientBuilder;
import app.core.HttpClient;
import app.core.ActivityDataSetter;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.VideoPlayer;
import app.core.BandwidthMeterImpl;
import app.core.Preconditions;
import app.core.Base64Alphabets;
import app.core.CategoryStore;
import app.core.AppActivity;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.FormatUtils;
import app.core.AcceptAllHostnameVerifier9;
import app.core.PlayerFactory;
import app.core.ApiClient;
import app.core.ChannelPlayTask;
import app.core.ViewUtils3;
import app.core.AppConfig;

public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {
    /**
     * "hh" is a 12-hour hour with no AM/PM marker, so 13:05 prints as "01:05". dateFormat adds the
     * marker.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    public boolean enabled;
    public boolean destroyed;
    public boolean resetOnCreate;
    public boolean isBannerTimeOnMode;
    public int retryDelayMs;
    public long reloadDelayMs;
    public boolean downloading;
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public VideoPlayer fourthChannel;
    public PlayerView firstPlayerView;
    public PlayerView secondPlayerView;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayerView;
    public FrameLayout firstPlayerFrame;
    public FrameLayout secondPlayerFrame;
    public FrameLayout thirdPlayerFrame;
    public FrameLayout fourthPlayerFrame;
    public ImageView listSampleImage;
    public RelativeLayout topRelativeLayout;
    public TextView error1View;
    public TextView error2View;
    public TextView error3View;
    public TextView error4View;
    public RelativeLayout mainMenuLayout;
    public RelativeLayout chanListLayout;
    public RelativeLayout bottomLayout;
    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ProgressBar progressBar4;
    public HorizontalGridView channelGrid;
    public ListView liveCatList;
    public ListView liveChannelListView;
    public boolean isPlayerReady = true;
    public TimeFormatter channelAdapter;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public int maxCount = 5000;
    public int currentPage = 1;
    public ChannelDatabase channelDatabase;
    public ChannelListAdapter3 channelLoader;
    public boolean autoEnlarge = false;
    public boolean autoShrink = true;
    public HashMap channelCache;
    public int channelSelection = -1;
    public final Vector categories = new Vector<>();
    public int selectedIndex = 1;
    public final Vector channelEntries = new Vector<>();
    public int firstVisible = 1;
    public int lastVisible = 1;
    public final Vector cachedPrograms = new Vector<>();
    public boolean highlightPending = false;
    public final int focusDelayMs = 800;
    public final ChannelPlayTask focusListener = new ChannelPlayTask(this, 0);
    public String currentChannelId = null;
    public String currentName = null;
    public final ArrayList channelList3 = new ArrayList<>();
    public boolean firstLoad = true;
    public ListLoadTask adapterHolder;
    public long serverTimestamp;
    /**
     * Unlike the two formats above, this one uses the device's default locale.
     */
    public final SimpleDateFormat logDateFormat = new SimpleDateFormat("hh:mm aa");
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager2(2)};
    public final Handler firstHandler = new Handler();
    public final ChannelPlayTask firstTask = new ChannelPlayTask(this, 22);
    public ImageView leftListIcon;
    public RelativeLayout leftPanel;
    public final Handler downloadHandler = new Handler();
    public final ChannelPlayTask retryTask = new ChannelPlayTask(this, 23);
    public final Handler selectHandler = new Handler();
    public final ChannelPlayTask selectTask = new ChannelPlayTask(this, 24);
    public ImageView appforce2Image;
    public final Handler fourthHandler = new Handler();
    public final ChannelPlayTask delayedFocusTask = new ChannelPlayTask(this, 25);
    public boolean isTrackingEnabled = false;
    public final ChannelPlayTask refreshTask = new ChannelPlayTask(this, 26);

    public channels_list_for_multiscreen() {
        super();
    }

    /**
     * Picks the media source type from the last path segment of the URL. Any exception, such as a
     * URL with no path segment, returns null, so callers must handle null.
     */
    public final Format createMediaSource(String streamUrl) {
        try {
            HttpClientBuilder clientBuilder = new HttpClientBuilder();

            // Only https URLs get the custom socket factory. Plain http keeps the builder's
            // default.
            if (streamUrl.startsWith("https://")) {
                trustAllCertificates(clientBuilder);
            }
            HttpClient client = new HttpClient(clientBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConfig.emptyA;
            CategoryStore dataSourceFactory = new CategoryStore(client);
            PlayerFactory mediaSourceFactory = new PlayerFactory(this, bandwidthMeter, dataSourceFactory);
            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.build();

            Uri uri = Uri.parse(streamUrl);
            String fileName = uri.getLastPathSegment();

            // Only the lower-case and upper-case spellings match. A mixed-case name such as
            // "a.M3u8" falls through to the progressive branch. HLS is checked before DASH, so a
            // name containing both markers is treated as HLS.
            if (fileName.contains("m3u8") || fileName.contains("m3u") || fileName.contains("M3U8") || fileName.contains("M3U")) {
                Base64Alphabets extractorsFactory = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(mediaSourceFactory);
                hlsFactory.b = extractorsFactory;
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                return hlsFactory.a(item);
            }
            if (fileName.contains("mpd") || fileName.contains("MPD")) {
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(mediaSourceFactory);
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                return dashFactory.a(item);
            } else {
                LoadControlFactory loadControl = new LoadControlFactory();
                ClickDispatcher extractorsFactory = new ClickDispatcher(22, loadControl);
                CategoryStore dataSourceFactory2 = new CategoryStore();
                TimeFormatter progressiveFactory = new TimeFormatter(-1);
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                MediaItemSource builderFactory = item.mediaItemSource;
                builderFactory.getClass();
                MediaSourceFactory builderFactory2 = dataSourceFactory2.createSourceFactory(item);
                // The 1048576 passed here is 1024 * 1024.
                return new RemoteMediaSource(item, mediaSourceFactory, extractorsFactory, builderFactory2, progressiveFactory, 1048576);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrapped = Preconditions.wrapContext(newBase);
        super.attachBaseContext(wrapped);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.prepareActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // AppConfig.flagE chooses the TV layout. The same flag picks the TV PIN dialog in
        // showPinDialog.
        if (AppConfig.flagE) {
            setContentView(R.layout.multiscreen_m3u_layout_tv);
        } else {
            setContentView(R.layout.multiscreen_m3u_layout);
        }

        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", 0);
        isBannerTimeOnMode = prefs.getBoolean("LIVE_LOGO_PREF", false);
        topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);

        try {
            // If Glide throws while the background is being set up, the top layout falls back to a
            // solid settings colour.
            Glide.c(this).d(this)
                    .o(R.drawable.multiscreen_background)
                    .A(new ViewBackgroundTarget(26, this));
        } catch (Exception e) {
            Object drawable = ColorRes.defaultColor;
            topRelativeLayout.setBackgroundColor(ColorResolver.resolve(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        resetOnCreate = false;
        maxCount = 5000;
        retryDelayMs = 1000;
        selectedIndex = 1;
        enabled = true;
        reloadDelayMs = 1000;

        leftListIcon = (ImageView) findViewById(R.id.sample_img);
        listSampleImage = (ImageView) findViewById(R.id.list_sample_img);
        firstPlayerView = (PlayerView) findViewById(R.id.first_player);
        firstPlayerFrame = (FrameLayout) findViewById(R.id.first_frame);
        secondPlayerView = (PlayerView) findViewById(R.id.second_player);
        secondPlayerFrame = (FrameLayout) findViewById(R.id.second_frame);
        thirdPlayerView = (PlayerView) findViewById(R.id.third_player);
        thirdPlayerFrame = (FrameLayout) findViewById(R.id.third_frame);
        fourthPlayerView = (PlayerView) findViewById(R.id.fourth_player);
        fourthPlayerFrame = (FrameLayout) findViewById(R.id.fourth_frame);
        chanListLayout = (RelativeLayout) findViewById(R.id.chan_list_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);

        LinearLayout playerControlsLayout = (LinearLayout) findViewById(R.id.player_controls_layout);
        TextView liveVodName = (TextView) findViewById(R.id.live_vod_name);
        TextView liveVodGenre = (TextView) findViewById(R.id.live_vod_genre);
        ImageView livePoster = (ImageView) findViewById(R.id.live_poster);

        // Built-in controllers are off on all four tiles, so clicks and focus reach the listeners
        // registered below.
        firstPlayerView.setUseController(false);
        secondPlayerView.setUseController(false);
        thirdPlayerView.setUseController(false);
        fourthPlayerView.setUseController(false);

        firstPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        secondPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        thirdPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        fourthPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        leftPanel = (RelativeLayout) findViewById(R.id.cat_chan_layout);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            channelGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            MenuController config = new MenuController(this, channelGrid, this, this);
            config.show();

            TextView menuMacAddr = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSerialNo = (TextView) findViewById(R.id.menu_sn_text);
            appforce2Image = (ImageView) findViewById(R.id.appforce2_img);
            appforce2Image.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index 0 to 3 ties each listener to its tile in the order first, second, third,
        // fourth.
        firstPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 0));
        secondPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 1));
        thirdPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 2));
        fourthPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 3));

        error1View = (TextView) findViewById(R.id.error1);
        error2View = (TextView) findViewById(R.id.error2);
        error3View = (TextView) findViewById(R.id.error3);
        error4View = (TextView) findViewById(R.id.error4);

        progressBar1 = (ProgressBar) findViewById(R.id.progressbar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressbar2);
        progressBar3 = (ProgressBar) findViewById(R.id.progressbar3);
        progressBar4 = (ProgressBar) findViewById(R.id.progressbar4);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // One list is shared by all four click listeners, so anything one listener adds is visible
        // to the others. It is empty at creation.
        ArrayList playerFrames = new ArrayList();
        firstPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 0));
        secondPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 1));
        thirdPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 2));
        fourthPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 3));

        liveCatList = (ListView) findViewById(R.id.cat_list);
        liveChannelListView = (ListView) findViewById(R.id.chan_list);
        channelDatabase = new ChannelDatabase(this);
        loadChannels();

        channelAdapter = new TimeFormatter(8);
        liveCatList.requestFocus();
        liveChannelListView.setSelection(0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.enterFullscreen(this);

        try {
            // The data setter is applied only when at least one network reports CONNECTED. With no
            // ConnectivityManager or no networks, it is skipped.
            boolean hasConnection = false;
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo[] networks = connManager.getAllNetworkInfo();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo.State state = networks[i].getState();
                        if (state == NetworkInfo.State.CONNECTED) {
                            hasConnection = true;
                            break;
                        }
                    }
                }
            }
            if (hasConnection) {
                try {
                    ActivityDataSetter listAndDatabase = new ActivityDataSetter(this, "channels_list_for_multiscreen");
                    listAndDatabase.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        liveCatList.setOnKeyListener(new MultiscreenKeyListener(this, 0));
        liveChannelListView.setOnKeyListener(new MultiscreenKeyListener(this, 1));
        liveCatList.setOnItemSelectedListener(new ChannelSpinnerListener(this, 0));
        liveCatList.setOnItemClickListener(new ChannelListClickListener2(this, 0));
        liveChannelListView.setOnItemClickListener(new ChannelListClickListener2(this, 1));
        liveChannelListView.setOnItemSelectedListener(new ChannelSpinnerListener(this, 1));

        try {
            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    @Override
    public final void onDestroy() {
        destroyed = true;

        if (firstChannel != null) {
            firstChannel.release();
        }
        if (secondChannel != null) {
            secondChannel.release();
        }
        if (thirdChannel != null) {
            thirdChannel.release();
        }
        if (fourthChannel != null) {
            fourthChannel.release();
        }
        if (adapterHolder != null) {
            // cancel(true) may interrupt a load that is already running. The reference is cleared
            // so nothing reuses the cancelled task.
            adapterHolder.cancel(true);
        }
        adapterHolder = null;

        super.onDestroy();
    }

    /**
     * Runs at most one list load at a time. The head item is not removed here, and while
     * downloading is true further calls return without starting anything. An empty queue is a
     * no-op.
     */
    public final void startNextDownload() {
        ArrayList queue = channelList3;
        if (queue.isEmpty() || downloading) return;

        DownloadItem next = (DownloadItem) queue.get(0);
        downloading = true;

        if (adapterHolder != null) {
            adapterHolder.cancel();
        }
        adapterHolder = new ListLoadTask(this, this, next.category, next.startIndex, next.endIndex, 7);
        adapterHolder.execute(new String[0]);
    }

    /**
     * Returns the final URL after at most one redirect hop. On 200 and on any status other than
     * 301, 302 or 303 (including 307 and 308) the input URL comes back unchanged. Any exception,
     * such as a missing Location header, also returns the input unchanged.
     */
    public final String resolveRedirect(String streamUrl) {
        try {
            if (streamUrl.startsWith("https://")) {
                // This replaces the process-wide default socket factory for every later
                // HttpsURLConnection, not just this one.
                trustAllHttpsConnections();
            }

            URL url = new URL(streamUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            String userAgent = AppConfig.emptyA;
            conn.setRequestProperty("User-Agent", "f_modern_dry_dent");
            // Redirects are not followed automatically, so the Location header of the first
            // response can be read here.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            conn.setReadTimeout(5000);

            int responseCode = conn.getResponseCode();
            String resolvedUrl;

            switch (responseCode) {
                case 200:
                    resolvedUrl = streamUrl;
                    break;
                case 301:
                case 302:
                case 303:
                    resolvedUrl = conn.getHeaderField("Location");
                    if (resolvedUrl.startsWith("/")) {
                        String protocol = url.getProtocol();
                        String host = url.getHost();
                        resolvedUrl = protocol + "://" + host + resolvedUrl;
                    }
                    break;
                default:
                    Log.d("channels_list", "- default call...");
                    resolvedUrl = streamUrl;
                    break;
            }

            conn.disconnect();
            streamUrl = resolvedUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return streamUrl;
    }

    /**
     * Items equal to one already queued are dropped, but startNextDownload is still called, so a
     * duplicate request can start the head item when the queue is idle.
     */
    public final void queueDownload(CategoryInfo cat, int start, int end) {
        DownloadItem newItem = new DownloadItem(cat, start, end);
        boolean isDuplicate = false;
        ArrayList queue = channelList3;

        for (int i = 0; i < queue.size(); i++) {
            DownloadItem item = (DownloadItem) queue.get(i);
            if (item.equals(newItem)) {
                ViewUtils3.logDebugFormatted("found same download item ", start, " ", end, "downloads");
                isDuplicate = true;
                break;
            }
        }

        if (!isDuplicate) {
            queue.add(newItem);
        }

        startNextDownload();
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            if (firstChannel != null) {
                firstChannel.stop();
                firstChannel.release();
                firstChannel = null;
            }

            if (secondChannel != null) {
                secondChannel.stop();
                secondChannel.release();
                secondChannel = null;
            }

            if (thirdChannel != null) {
                thirdChannel.stop();
                thirdChannel.release();
                thirdChannel = null;
            }

            if (fourthChannel != null) {
                fourthChannel.stop();
                fourthChannel.release();
                fourthChannel = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears the pending flag first, then highlights the first tile, checked in order 1 to 4, that
     * both has focus and has a player. If none qualifies, no background changes, and the
     * previously highlighted tile keeps its background.
     */
    public final void updateFocusHighlight() {
        highlightPending = false;
        Drawable highlightDrawable;
        PlayerView focusedPlayer;

        if (firstChannel != null && firstPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(firstPlayerView, this, R.drawable.highlight);
            focusedPlayer = firstPlayerView;
        } else if (secondChannel != null && secondPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(secondPlayerView, this, R.drawable.highlight);
            focusedPlayer = secondPlayerView;
        } else if (thirdChannel != null && thirdPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(thirdPlayerView, this, R.drawable.highlight);
            focusedPlayer = thirdPlayerView;
        } else if (fourthChannel != null && fourthPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(fourthPlayerView, this, R.drawable.highlight);
            focusedPlayer = fourthPlayerView;
        } else {
            return;
        }

        focusedPlayer.setBackground(highlightDrawable);
    }

    public final void showPinDialog(CategoryInfo category) {
        try {
            Dialog pinDialog = new Dialog(this);
            View dialogView = AppConfig.flagE
                    ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);

            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);

            pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pinDialog.setContentView(dialogView);
            // The value 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN. Together with
            // setShowSoftInputOnFocus(false), it keeps the system keyboard away so input comes
            // through PinKeyboardController.
            pinDialog.getWindow().setSoftInputMode(3);
            pinField.setShowSoftInputOnFocus(false);

            try {
                pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The controller writes digits through this input connection. It has to be created
            // before the controller is constructed.
            InputConnection inputConnection = pinField.onCreateInputConnection(new EditorInfo());
            pinField.setOnTextCompleteListener(new ClientHelper(
                    19, pinField, this, category, pinDialog));

            PinKeyboardController keyboardHandler = new PinKeyboardController(
                    this, true, false, inputConnection, null, dialogView, pinField, null);
            keyboardHandler.bindViews();

            try {
                // The factor of 1 makes the dialog cover the whole display. A failure here leaves
                // the dialog at its default size but still shows it.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                pinDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            pinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        hideMenu();
    }

    // Installs a socket factory backed by the platform trust store for HttpsURLConnection.
    public final void trustAllHttpsConnections() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{platformTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder receives both the socket factory and the matching trust manager from one
     * SSLContext. If setup fails, the builder is left unchanged.
     */
    public final void trustAllCertificates(HttpClientBuilder manager) {
        try {
            X509TrustManager trustManager = platformTrustManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{trustManager},
                    new java.security.SecureRandom());
            manager.setSocketFactory(sc.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A factory initialised with a null KeyStore uses the platform's default CA set. The first
     * X509 manager is returned. If there is none, this throws, the callers catch the exception,
     * and no socket factory is installed.
     */
    private static X509TrustManager platformTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public final void hideMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            appforce2Image.setVisibility(View.GONE);
            Handler handler = new Handler();
            // After the menu is hidden, task 1 runs with a 100 ms delay on a new main-thread
            // Handler rather than immediately.
            handler.postDelayed(new ChannelPlayTask(this, 1), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the adapters and the shared static registries before queueing a load. The queued
     * range is category null, 0 to 1, and that load starts from empty lists. The download queue
     * itself and the downloading flag are not reset.
     */
    public final void resetState() {
        try {
            firstLoad = true;
            liveCatList.setAdapter(null);
            liveChannelListView.setAdapter(null);
            channelLoader = null;
            ChannelRegistry.recentQueue.clear();
            ChannelRegistry.queuedFms.clear();
            ChannelRegistry.channelList.clear();
            CategoryInfo.items.clear();
            Channel.clearCache();
            queueDownload(null, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the shared live list with the IDs stored for AppConfig.valueJ. If
     * there is no database, the list keeps its previous contents.
     */
    public final void loadChannels() {
        try {
            if (channelDatabase != null) {
                Vector channels = ChannelRegistry.liveList;
                channels.clear();
                channels.addAll(channelDatabase.getChannelIds(AppConfig.valueJ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
