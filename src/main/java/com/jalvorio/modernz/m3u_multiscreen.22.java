package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.poovam.pinedittextfield.SquarePinField;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActionTask;
import app.core.ApiClient;
import app.core.ApiRequest;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.Base64Alphabets;
import app.core.BandwidthMeterImpl;
import app.core.BaseActivity;
import app.core.CategoryRequest;
import app.core.CategoryResponseListener;
import app.core.CategoryStore;
import app.core.ChannelCategory;
import app.core.ChannelTask;
import app.core.ClickDispatcher;
import app.core.ClientHelper;
import app.core.ClientOption;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.EpgFailureListener;
import app.core.Format;
import app.core.FormatUtils;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.LoadControlFactory;
import app.core.MediaEntry;
import app.core.MediaSourceFactory;
import app.core.PinKeyboardController;
import app.core.PlayerEventListener2;
import app.core.PlayerFactory;
import app.core.Preconditions;
import app.core.Refreshable;
import app.core.RemoteMediaSource;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.TimeFormatter;
import app.core.TrustAllManager9;
import app.core.VideoPlayer;
import app.core.ViewBackgroundTarget;

/**
 * Split-screen multi-channel viewer with four video players.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public VideoPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer2;
    public PlayerView firstPlayer2, secondPlayer2, thirdPlayerView, fourthPlayer;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer;

    public RelativeLayout mainContent;
    public HashMap channelHeaders;

    public int hideDelayMillis = 5000;
    public boolean highlightPending = false;


    public int currentChannelIndex;

    public boolean hasLoaded;
    public String username;
    public String password;



    /**
     * Locale.ENGLISH keeps digits in ASCII whatever the device locale is. SimpleDateFormat is not
     * thread-safe, so keep this on one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    public ImageView epgSampleImageView, listSampleImageView;
    public long delayMillis;

    public boolean isSeeking, inputReady, destroyed;

    public boolean toggled;

    public final int focusDelayMillis = 800;

    public final ChannelTask keyListener = new ChannelTask(this, 1);

    // Ayarlardan okunan yükleme yöntemi: 0 = GET, 1 = POST.
    public int loadState = 1;

    public ImageView loadingThumbnail;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.setup(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppConstants.isTv
                ? R.layout.multiscreen_m3u_layout_tv : R.layout.multiscreen_m3u_layout);

        // Ayarlardan kullanıcı hesabı yükleme yöntemini oku (GET/POST).
        SharedPreferences bannerTimePref =
                getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        // isSeeking takes the USE_UTF_8_FORMAT preference, which defaults to false.
        isSeeking = bannerTimePref.getBoolean("USE_UTF_8_FORMAT", false);
        // loadState is 0 only when USE_GET is stored as true. Without that preference it stays 1.
        loadState = bannerTimePref.getBoolean("USE_GET", false)
                ? 0 : 1;

        hasLoaded = false;
        hideDelayMillis = 5000;
        currentChannelIndex = 1000;

        mainContent = findViewById(R.id.top_relative_layout);


        // If loading the background image throws, the layout falls back to a solid settings color.
        try {
            Glide.c(this)
                    .d(this)
                    .o(R.drawable.multiscreen_background)
                    .A(new ViewBackgroundTarget(27, this));
        } catch (Exception e) {
            View background = mainContent;
            Object colorLock = ColorRes.lock;
            background.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        username = AppConstants.username;

        password = AppConstants.password;


        delayMillis = 1000;

        epgSampleImageView = findViewById(R.id.epg_sample_img);

        listSampleImageView = findViewById(R.id.list_sample_img);
        loadingThumbnail = findViewById(R.id.sample_img);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();
        HomeActivity.enterFullscreen(this);

        Vector channels_list = ContentStore.channels;
        Log.d("channels_list_for_multi", "onCreate: " + channels_list.size());
        // With no cached channels, live categories are fetched first. Otherwise ActionTask works
        // from ContentStore.channels directly.
        if (channels_list.isEmpty()) {
            channelHeaders = new HashMap<>();
            channelHeaders.clear();
            channelHeaders.put("username", AppConstants.username);
            channelHeaders.put("password", AppConstants.password);
            channelHeaders.put("action", "get_live_categories");
            try {
                // Parameters are encoded only in GET mode (loadState 0).
                if (loadState == 0) {
                    ApiClient.encodeParams(channelHeaders);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue requestQueue = Assertions.newRequestQueue(this);
            ApiRequest volleyRequest = new CategoryRequest(this, loadState, AppConstants.serverUrl + AppConstants.playerApiPath, new CategoryResponseListener(this, false, 0), new EpgFailureListener(this, 0), 0);
            volleyRequest.retryPolicy = new RetryPolicy(10000, 1); // Set timeout and retry parameters
            volleyRequest.shouldCache = false;
            requestQueue.add(volleyRequest);
        } else {
            new ActionTask(20, this).execute();
        }


    }

    public String lastError = null, lastFocusLabelAlt = null;

    public final TrustManager[] trustManagers = {
            new TrustAllManager9(1)
    };




    /**
     * Returns null when anything here throws, including a URL with no path, where
     * getLastPathSegment() yields null and the contains() checks throw. Callers must handle a null
     * result.
     */
    public final Format buildMediaSource(String url) {
        try {
            HttpClientBuilder builder = new HttpClientBuilder();
            ClientOption option = new ClientOption(4);
            ApiClient.checkChange(option, builder.option);
            builder.option = option;

            // Only https URLs get the TLS setup below; plain http goes through the builder as is.
            if (url.startsWith("https://")) {
                applyTrustAllCertificates(builder);
            }

            HttpClient httpClient = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConstants.userAgent;
            CategoryStore mediaDataSourceFactory = new CategoryStore(httpClient);
            PlayerFactory componentFactory = new PlayerFactory(this, bandwidthMeter, mediaDataSourceFactory);

            new LoadControlFactory().build();

            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            // The type is chosen by the last path segment, and only all-lower or all-upper
            // spellings match. For example, "1.m3u8" or "LIST.M3U" picks HLS, "index.MPD" picks
            // DASH, and "Stream.M3u8" matches neither and falls through to the progressive source.
            // The "m3u" test already covers "m3u8".
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                Base64Alphabets playlistParserFactory = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(componentFactory);
                hlsFactory.b = playlistParserFactory;
                return hlsFactory.a(MediaEntry.fromUri(uri));
            }

            // DASH is checked only after HLS, so a segment containing both "m3u" and "mpd" is
            // treated as HLS.
            if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                return new DashMediaSource.Factory(componentFactory)
                        .a(MediaEntry.fromUri(uri));
            }



            ClickDispatcher factory = new ClickDispatcher(22, new LoadControlFactory());
            CategoryStore drmSessionManagerProvider = new CategoryStore();

            TimeFormatter loadErrorHandler = new TimeFormatter(
                    -1);

            // Anything that is neither HLS nor DASH is played as a single progressive stream.
            MediaEntry mediaItem = MediaEntry.fromUri(uri);
            Objects.requireNonNull(mediaItem.properties);
            MediaSourceFactory drmSessionManager = drmSessionManagerProvider.forItem(mediaItem);
            return new RemoteMediaSource(mediaItem, componentFactory, factory,
                    drmSessionManager, loadErrorHandler, 1048576);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public final ChannelTask adScheduler = new ChannelTask(this, 26);
    public boolean isLoading = false;

    public long lastShownTime;
    /**
     * Handlers built with the no-argument constructor bind to the looper of the creating thread,
     * which is the main thread for these fields.
     */
    public final Handler firstHandler = new Handler();
    public final ChannelTask firstTask = new ChannelTask(this, 22);

    public final Handler retryHandler = new Handler();
    public final String keyUpPressKey = "keyUpPress", keyDownPressKey = "keyDownPress";
    public final ChannelTask epgScheduler = new ChannelTask(this, 23);
    public final Handler epgHandler = new Handler();
    public final ChannelTask thirdTask = new ChannelTask(this, 24);
    public final ChannelTask cleanupScheduler = new ChannelTask(this, 27);

    public final Handler handler = new Handler();

    public final ChannelTask fourthTask = new ChannelTask(this, 25);
    public String lastTitle = "";

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(Preconditions.wrap(base));
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    @Override
    public final void onDestroy() {
        // Set before releasing so code that runs during teardown can see the activity is going
        // away.
        destroyed = true;
        try {
            // Players may already be null here because onPause releases and clears them.
            if (firstPlayer != null) {
                firstPlayer.release();
            }
            if (secondPlayer != null) {
                secondPlayer.release();
            }
            if (thirdPlayer != null) {
                thirdPlayer.release();
            }
            if (fourthPlayer2 != null) {
                fourthPlayer2.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch above makes sure super.onDestroy() runs even if a release throws.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Every player is stopped, released and nulled on each pause. Anything that resumes
        // playback has to build new players.
        super.onPause();
        try {
            if (firstPlayer != null) {
                firstPlayer.stop();
                firstPlayer.release();
                // Nulling keeps onDestroy and the focus highlight code from touching a released
                // player.
                firstPlayer = null;
            }
            if (secondPlayer != null) {
                secondPlayer.stop();
                secondPlayer.release();
                secondPlayer = null;
            }
            if (thirdPlayer != null) {
                thirdPlayer.stop();
                thirdPlayer.release();
                thirdPlayer = null;
            }
            if (fourthPlayer2 != null) {
                fourthPlayer2.stop();
                fourthPlayer2.release();
                fourthPlayer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the list sample image and records when it was shown.
    public final void showOverlay() {
        try {
            isLoading = true;
            // If the image is already showing, only the timestamp is refreshed and no new cleanup
            // is posted. This keeps repeated calls from stacking callbacks.
            if (listSampleImageView.getVisibility() == View.VISIBLE) {
                lastShownTime = SystemClock.uptimeMillis();
            } else {
                // Input is blocked until cleanupScheduler runs 200 ms later.
                inputReady = false;
                new Handler().postDelayed(cleanupScheduler, 200);
                // uptimeMillis does not advance during deep sleep and is not affected by
                // wall-clock changes.
                lastShownTime = SystemClock.uptimeMillis();
                listSampleImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the highlight background to the focused player view.
    public final void updateFocusHighlight() {
        Drawable highlightBackground = null;
        View focusedPlayer = null;

        // Cleared on every call, even when no view ends up highlighted.
        highlightPending = false;
        // Each player is paired with its view as follows: firstPlayer with firstPlayer2,
        // secondPlayer with secondPlayer2, thirdPlayer with thirdPlayerView, and fourthPlayer2
        // with fourthPlayer. A view is highlighted only while its player is non-null, and the
        // first focused view in this order wins.
        if (firstPlayer != null && firstPlayer2.hasFocus()) {
            highlightBackground = FormatUtils.getDrawable(
                    firstPlayer2, this, R.drawable.highlight);
            focusedPlayer = firstPlayer2;
        } else if (secondPlayer != null && secondPlayer2.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(
                            secondPlayer2, this, R.drawable.highlight);
            focusedPlayer = secondPlayer2;
        } else if (thirdPlayer != null && thirdPlayerView.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(
                            thirdPlayerView, this, R.drawable.highlight);
            focusedPlayer = thirdPlayerView;
        } else if (fourthPlayer2 != null && fourthPlayer.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(fourthPlayer, this, R.drawable.highlight);
            focusedPlayer = fourthPlayer;
        }
        // If no view qualifies, no background is changed.
        if (focusedPlayer != null) {
            focusedPlayer.setBackground(highlightBackground);
        } else {
            return;
        }
    }

    // Shows the PIN entry dialog for the given category.
    public final void showPinDialog(final ChannelCategory category) {
        try {
            final Dialog dialog = new Dialog(this);
            View layout = AppConstants.isTv
                    ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            final SquarePinField editText = (SquarePinField) layout.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN. Together with the next line, it keeps the
            // system keyboard away so PIN entry goes through PinKeyboardController.
            dialog.getWindow().setSoftInputMode(3);
            editText.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The controller writes digits through this connection, so it must exist before
            // setup() is called.
            final InputConnection inputConnection = editText.onCreateInputConnection(new EditorInfo());
            editText.setOnTextCompleteListener(new ClientHelper(20, editText, m3u_multiscreen.this, category, dialog));
            new PinKeyboardController(this, true, false, inputConnection, null, layout, editText, null).setup();
            try {
                // The dialog is stretched to the full display size in pixels.
                int windowWidth = 1 * getResources().getDisplayMetrics().widthPixels;
                int windowHeight = 1 * getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(windowWidth, windowHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Configures TLS on the given client builder with the platform's default certificate validation.
    public final void applyTrustAllCertificates(HttpClientBuilder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            // The first X509TrustManager found is used.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // If there is no X509 manager, the builder is left without a custom socket factory.
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.setSslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
