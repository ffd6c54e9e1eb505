/*
 * Plays internet radio: on creation it sizes the screen, loads a station list over HTTP and shows
 * it in a grid, then plays a station through an ExoPlayer-based player. playChannel builds a
 * stream URL from a station and hands it to playUrl, which creates the player on demand, stops it,
 * builds an HTTP data source and picks an HLS, DASH or progressive source from the URL's last path
 * segment. The player and the isResumed flag are the shared state: onPause clears the flag and
 * releases the player, so the next playUrl rebuilds it through initPlayer, and a source is
 * attached only while the activity is resumed.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Activity;
import android.app.UiModeManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.HttpDataSourceFactory;
import app.core.RetryPolicy;
import app.core.RadioStation;
import app.core.TrustAllManager3;
import app.core.StationListCallback;
import app.core.SystemUiListener;
import app.core.Callback3;
import app.core.Format;
import app.core.ViewBackgroundTarget;
import app.core.MediaSourceFactory;
import app.core.RunnableTask;
import app.core.RemoteMediaSource;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.ColorRes;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.AcceptAllHostnameVerifier;
import app.core.HttpDataSourceFactory;
import app.core.ApiClient;
import app.core.ItemClickDispatcher;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.Base64Alphabets;
import app.core.DrmSessionProvider;
import app.core.RequestQueue;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.CodeModeTable;
import app.core.PlayerBuilder;
import app.core.Request;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.DeviceInfo;
import app.core.AppConfig;

public class RadioMobilePlayerActivity extends Activity {
    public boolean destroyed;
    public DisplayMetrics displayMetrics;
    public RelativeLayout topRelativeLayout;
    /**
     * Created in initPlayer and passed to the PlayerBuilder as the response-body request source.
     */
    public PlayerEventListener6 mediaDataSourceFactory;
    /**
     * Static, so every instance shares these and each onCreate overwrites them with the snapped
     * display size.
     */
    public static int screenWidth;
    public static int screenHeight;
    public boolean isTablet = false;
    public final Vector vector = new Vector();
    public final Handler handler = new Handler();
    /**
     * Posted from onCreate with a 500 ms delay; it receives this activity as its target.
     */
    public final RunnableTask runnableTask = new RunnableTask(24, this);

    /**
     * Builds the ScreenPlayer and registers a state listener; only called from playUrl when player
     * is null. The builder's built flag is false while the two requests are created, so both
     * receive true; checkState then fails if the builder was already used, and setting built
     * afterwards prevents a second build from the same builder.
     */
    public final void initPlayer() {
        Base64Alphabets eventListener = new Base64Alphabets();
        this.mediaDataSourceFactory = new PlayerEventListener6(this, eventListener);
        Callback3 callback3 = new Callback3();
        PlayerConfig preferenceProvider = new PlayerConfig(this);
        preferenceProvider.mode = 2;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, preferenceProvider);
        PlayerEventListener6 responseBody = this.mediaDataSourceFactory;
        playerBuilder.responseBodyRequest = CodeModeTable.createRequestFromConfig(!playerBuilder.built, responseBody, 0, responseBody);
        playerBuilder.callbackRequest = CodeModeTable.createRequest(!playerBuilder.built, 1, callback3);
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        this.player = new ScreenPlayer(playerBuilder);
        this.player.addListener(new PlayerStateHandler(this, 27));
    }

    /**
     * Static helper that takes the activity explicitly. The stream URL is a fixed prefix plus the
     * station's streamId, and the station name is shown only after playUrl returns; any exception
     * is printed and the text is left unchanged.
     */
    public static void playChannel(RadioMobilePlayerActivity activity, RadioStation radioStation) {
        activity.getClass();
        try {
            String url = "https://streams.example/AAaaa/BBaaa/" + radioStation.streamId;
            Log.e("RadioMobilePlayerA", "playM3uRadio: " + url);
            activity.playUrl(url);
            activity.currentChannelText.setText(radioStation.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions anywhere here are printed and swallowed, so a failed build leaves the stopped
     * player without a new source. The player is stopped before the new source is built so the
     * previous stream ends even when the activity is paused and nothing new is attached.
     */
    public final void playUrl(String url) {
        Format mediaSource;
        try {
            if (this.player == null) {
                initPlayer();
            }
            this.player.stop();
            HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
            AcceptAllHostnameVerifier headers = new AcceptAllHostnameVerifier(2);
            ApiClient.areEqual(headers, httpClientBuilder.headers);
            httpClientBuilder.headers = headers;
            // Only HTTPS URLs get the custom SSL socket factory; plain HTTP keeps the builder's
            // default.
            if (url.startsWith("https://")) {
                applyTrustAllSsl(httpClientBuilder);
            }
            HttpClient httpClient = new HttpClient(httpClientBuilder);
            BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
            String defaultUserAgent = AppConfig.defaultUserAgent;
            HttpDataSourceFactory categoryStore = new HttpDataSourceFactory(httpClient);
            PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeterImpl, categoryStore);
            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.create();
            // A URL with no path gives a null last segment; it becomes empty and so falls through
            // to the progressive branch.
            String lastSegment = Uri.parse(url).getLastPathSegment();
            if (lastSegment == null) lastSegment = "";
            // Pick the source type from the stream's file extension: HLS, DASH or progressive
            if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {
                Base64Alphabets hlsEventListener = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(playerFactory);
                hlsFactory.b = hlsEventListener;
                mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                DashMediaSource.Factory dash = new DashMediaSource.Factory(playerFactory);
                mediaSource = dash.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else {
                LoadControlFactory loadControlFactory2 = new LoadControlFactory();
                ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory2);
                DrmSessionProvider categoryStore2 = new DrmSessionProvider();
                TimeFormatter timeFormatter = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(url));
                MediaItemSource itemSource = mediaItem.source;
                itemSource.getClass();
                MediaSourceFactory mediaSourceFactory = categoryStore2.get(mediaItem);
                mediaSource = new RemoteMediaSource(mediaItem, playerFactory, clickDispatcher, mediaSourceFactory, timeFormatter, 1048576);
            }
            // Only start playback while the activity is in the foreground
            if (this.isResumed) {
                this.player.setMediaSource(mediaSource);
                this.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the platform's default X509 trust manager (a null KeyStore makes the factory use the
     * system's default trusted certificates), wraps it in a TLS SSLContext and installs that
     * socket factory and manager on the builder. If no X509 manager is found or any step throws,
     * the builder is left as it was.
     */
    public final void applyTrustAllSsl(HttpClientBuilder httpClientBuilder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (x509TrustManager == null) {
                return;
            }
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            httpClientBuilder.sslSocketFactory(sSLContext.getSocketFactory(), x509TrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.displayMetrics = new DisplayMetrics();
        // Density is read first only for logging; the metrics are read again after the layout
        // flags are known.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        Log.d("RadioMobilePlayerA", "metrics density: " + this.displayMetrics.density);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        StringBuilder sb = new StringBuilder();
        sb.append("Height: ");
        CodeModeTable.logBuilderInt(sb, screenHeight, "RadioMobilePlayerA");
        // Snap the reported size to the nearest standard resolution
        if (screenHeight <= 1000 || screenHeight >= 1400) {
            if (screenHeight > 650 && screenHeight < 800) {
                screenHeight = 720;
            }
        } else {
            screenHeight = 1080;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Width: ");
        CodeModeTable.logBuilderInt(sb2, screenWidth, "RadioMobilePlayerA");
        if (screenWidth <= 1850 || screenWidth >= 2000) {
            if (screenWidth > 1200 && screenWidth < 1350) {
                screenWidth = 1280;
            }
        } else {
            screenWidth = 1920;
        }
        Log.d("RadioMobilePlayerA", "onCreate: " + this.displayMetrics.densityDpi + " " + this.displayMetrics.density + " " + this.displayMetrics.widthPixels + " " + this.displayMetrics.heightPixels);
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        Log.d("RadioMobilePlayerA", "onCreate: " + this.isTablet + " " + this.displayMetrics.densityDpi + " " + this.displayMetrics.density + " " + this.displayMetrics.widthPixels + " " + this.displayMetrics.heightPixels);
        UiModeManager uiModeManager = (UiModeManager) getSystemService("uimode");
        setContentView(R.layout.activity_radio_player_mobile);
        try {
            this.topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            // The background image is loaded asynchronously into the layout; if starting the load
            // throws, a plain colour from resources is used instead.
            Glide.getRetriever(this).get(this).load(R.drawable.try_back).into(new ViewBackgroundTarget(20, this));
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            this.topRelativeLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        // Hides the status bar and the action bar; tablets also go through HomeActivity's
        // fullscreen routine.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if (this.isTablet) {
            HomeActivity.enterFullscreen(this);
        }
        this.channelList = (GridView) findViewById(R.id.chan_list);
        this.durationText = (TextView) findViewById(R.id.duration);
        this.currentChannelText = (TextView) findViewById(R.id.current_radio_channel);
        this.bufferPool = new TimeFormatter(8);
        this.handler.postDelayed(this.runnableTask, 500L);
        this.channelList.setOnItemClickListener(new ItemClickDispatcher(25, this));
        // The station list is cleared before the request, so a recreated activity does not keep
        // stations from an earlier load.
        this.vector.clear();
        RequestQueue requestQueue = Assertions.newRequestQueue(this);
        StationListCallback callback = new StationListCallback(this);
        StationListCallback responseTask = new StationListCallback(this);
        // The same activity-bound StationListCallback type is given as both callbacks of the
        // request.
        Request stringRequest = new Request(0, "https://media.example/radio/radio_u1_streams.json", callback, responseTask);
        stringRequest.retryPolicy = new RetryPolicy(5000, 1);
        // The station list is fetched fresh each time rather than served from a cache.
        stringRequest.shouldCache = false;
        requestQueue.add(stringRequest);
        this.destroyed = false;
        // The listener receives this activity, so system UI visibility changes are handled with
        // access to its state.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 10));
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.isResumed = false;
            if (this.player != null) {
                this.player.stop();
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) {}
    }

    @Override
    public final void onDestroy() {
        // The flag is set before super.onDestroy, so code that checks it sees the activity as
        // destroyed from this point on.
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only sets the flag; playback starts again only through a later playUrl.
        this.isResumed = true;
    }

    /**
     * Null until the first playUrl and again after every onPause.
     */
    public ScreenPlayer player = null;
    public final TrustManager[] trustManagers = {new TrustAllManager3(1)};
    public GridView channelList = null;
    public TextView durationText = null;
    public TextView currentChannelText = null;
    public TimeFormatter bufferPool = null;
    /**
     * Read by playUrl to decide whether to attach the source; false until the first onResume.
     */
    public boolean isResumed = false;
}
