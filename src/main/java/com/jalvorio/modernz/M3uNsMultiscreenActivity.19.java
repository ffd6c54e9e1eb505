package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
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

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.ActivityDataSetter;
import app.core.AppConfig;
import app.core.Base64Alphabets;
import app.core.BandwidthMeterImpl;
import app.core.BaseActivity;
import app.core.CategoryDatabaseHelper;
import app.core.CategoryStore;
import app.core.ChannelListAdapter4;
import app.core.ChannelSwitchTask;
import app.core.Checks;
import app.core.ClickDispatcher;
import app.core.ClientHelper;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.ContextHelper;
import app.core.DnsResolver;
import app.core.EmptyTrustManager2;
import app.core.FocusChangeListener;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.ItemClickListener;
import app.core.ItemSelectedListener;
import app.core.KeyEventListener;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.MediaParsers;
import app.core.MenuController;
import app.core.MultiscreenOptionsClickListener;
import app.core.NamedList2;
import app.core.OptionsAdapter;
import app.core.PinKeyboardController;
import app.core.PlayerEventListener2;
import app.core.PlayerFactory;
import app.core.Refreshable;
import app.core.RemoteMediaSource;
import app.core.SourceSessionManager;
import app.core.StreamSource;
import app.core.TimeFormatter;
import app.core.VideoPlayer;
import app.core.ViewBackgroundTarget;
import app.core.ViewUtils3;

/**
 * Hosts four player slots (first to fourth), each made of a PlayerView, its FrameLayout and a
 * VideoPlayer that is null while the slot is idle or released, next to a category and channel list
 * for the current playlist.
 */
public class M3uNsMultiscreenActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public boolean initialized;
    public boolean destroyed;
    public final Vector categories = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public final Vector channels = new Vector<>();

    public CategoryDatabaseHelper catalogDb;
    public CategoryDatabaseHelper channelDb;

    public boolean fullscreenPending;

    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public VideoPlayer firstStream;
    public PlayerView secondPlayerView, thirdPlayerView, fourthPlayerView;
    public VideoPlayer secondStream, thirdStream, fourthStream;
    public FrameLayout secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public TextView errorText1, errorText2, errorText3, statusText;
    public ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
    public RelativeLayout channelListLayout, categoryListLayout, categoryChannelLayout;
    public ImageView sampleImage, epgSampleImage;
    public RelativeLayout bottomBar, mainContainer;
    public HorizontalGridView settingsGridView;
    public ListView categoryList, channelList;
    public ChannelListAdapter4 channelAdapter;
    public ClientHelper controller = null;

    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public M3uNsMultiscreenActivity() {
        new LinkedList<>();
    }

    /**
     * Clears the pending flag, then highlights only the first slot in first-to-fourth order that
     * both holds a stream and has focus. Slots released in onPause have null streams, so they
     * never get the highlight.
     */
    public final void updateFocusHighlight() {
        highlightPending = false;
        if (firstStream != null && firstPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(firstPlayerView, M3uNsMultiscreenActivity.this
                    , R.drawable.highlight);
            firstPlayerView.setBackground(newDrawable);
        } else if (secondStream != null && secondPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(secondPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            secondPlayerView.setBackground(newDrawable);
        } else if (thirdStream != null && thirdPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(thirdPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            thirdPlayerView.setBackground(newDrawable);
        } else if (fourthStream != null && fourthPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(fourthPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            fourthPlayerView.setBackground(newDrawable);
        }
    }

    /**
     * Shows a PIN dialog sized to the whole display. The soft keyboard is kept hidden, so digits
     * arrive only through the on-screen PinKeyboardController. Any failure is logged and no dialog
     * appears.
     */
    public final void showPinDialog(NamedList2 lc) {
        Dialog dialog = null;
        try {
            dialog = new android.app.Dialog(M3uNsMultiscreenActivity.this);
            View view = null;
            if (AppConfig.isTv)
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            else
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);

            SquarePinField squarePinField = view.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            squarePinField.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This input connection is handed to the keypad controller, which writes digits into
            // the field through it.
            final InputConnection ic = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ClientHelper(9, squarePinField, this, lc, dialog));

            new PinKeyboardController(this, true, false, ic, null, view, squarePinField, null).attach();

            try {
                // The multipliers of 1 keep the dialog at full display size. For example, a
                // 1920x1080 display gives a 1920x1080 dialog.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 1);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 1.0);
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ChannelSwitchTask hideMenuTask = new ChannelSwitchTask(this, 0);
    public int displayDurationMs = 5000;
    public int channelListSelectedIndex = -1;
    public boolean highlightPending = false;
    public final int delayMillis = 800;
    public String lastMessage = null;
    public String lastGroup = null;

    public final TrustManager[] trustManagers = new TrustManager[]{new EmptyTrustManager2(1)};

    /**
     * Uses the first X509TrustManager from the default factory. Initialising with a null KeyStore
     * loads the system's default trust store. On any failure the exception is logged and the
     * builder keeps its previous socket factory.
     */
    public final void configureTls(HttpClientBuilder n) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            n.setSslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the source type from the last path segment of the link. For example "/live/1.m3u8"
     * gives HLS, "/a/manifest.mpd" gives DASH, and anything else gives a RemoteMediaSource. Any
     * exception returns null, including a link with no path segment, where getLastPathSegment()
     * returns null.
     */
    public final StreamSource buildMediaSource(String link) {

        try {

            HttpClientBuilder n = new HttpClientBuilder();
            DnsResolver resolver = new DnsResolver(0);
            // compared with the builder's current resolver before it is replaced
            Checks.check(resolver, n.resolver);
            n.resolver = resolver;

            // The platform trust setup is applied only to https links. Plain http links keep the
            // builder's defaults.
            if (link.startsWith("https://")) {
                configureTls(n);
            }
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String epgUrl = AppConfig.epgUrl;
            PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeter, new CategoryStore(
                    new HttpClient(n)));

            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.build();
            String lastSegment = Uri.parse(link).getLastPathSegment();

            // Only all-lower or all-upper spellings match, so a mixed-case "M3u8" falls through to
            // the generic source. Any segment containing "m3u" also matches the "m3u8" case.
            if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {

                Base64Alphabets realRenderersFactory = new
                        Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory
                        (playerFactory);
                factory.b = realRenderersFactory;
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(link));

                return factory.a(mediaItem);

            } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                return new DashMediaSource.Factory(playerFactory).a(MediaItemBuilder2.fromUri(Uri.parse(link)));
            } else {

                    LoadControlFactory loadControlFactory1 = new LoadControlFactory();
                    int i = 22;
                    ClickDispatcher clickDispatcher = new ClickDispatcher(i, loadControlFactory1);
                    CategoryStore categoryStore = new CategoryStore();
                    TimeFormatter f = new TimeFormatter(-1);
                    MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(link));
                    MediaParsers properties = mediaItem.playbackProperties;
                    // fails here when the item carries no playback properties
                    properties.getClass();
                    SourceSessionManager sessionManager = categoryStore.forMediaItem(mediaItem);
                    RemoteMediaSource mediaSource = new RemoteMediaSource(mediaItem, playerFactory, clickDispatcher, sessionManager, f, 1048576);
                    return mediaSource;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping before super means the activity's resources resolve through the wrapped
        // context.
        super.attachBaseContext(ContextHelper.wrap(newBase));
    }


    /**
     * Each stream is stopped, released and nulled, so onDestroy and the focus highlight skip it
     * afterwards. One try covers all four, so an exception on one slot leaves the later slots
     * unreleased.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (firstStream != null) {
                firstStream.stop();
                firstStream.release();
                firstStream = null;
            }
            if (secondStream != null) {
                secondStream.stop();
                secondStream.release();
                secondStream = null;
            }
            if (thirdStream != null) {
                thirdStream.stop();
                thirdStream.release();
                thirdStream = null;
            }
            if (fourthStream != null) {
                fourthStream.stop();
                fourthStream.release();
                fourthStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {

        hideMenu();
    }

    /**
     * super is not called, so the default finish on back does not happen and exitScreen alone
     * decides what back does.
     */
    @Override
    public final void onBackPressed() {
        exitScreen();
    }

    /**
     * Hides the menu and logo, then runs ChannelSwitchTask(this, 1) 100 ms later on this thread's
     * looper.
     */
    public final void hideMenu() {
        try {
            mainContainer.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new ChannelSwitchTask(this, 1), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before releasing anything. Streams already nulled by onPause are not
     * released twice. super.onDestroy runs even if a release throws.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
            if (firstStream != null) {
                firstStream.release();
            }
            if (secondStream != null) {
                secondStream.release();
            }
            if (thirdStream != null) {
                thirdStream.release();
            }
            if (fourthStream != null) {
                fourthStream.release();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }


    public ImageView logoImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        // Must precede setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppConfig.isTv)
            setContentView(R.layout.multiscreen_m3u_layout_tv);
        else
            setContentView(R.layout.multiscreen_m3u_layout);
        getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        initialized = true;
        bottomBar = findViewById(R.id.top_relative_layout);

        try {

            // If Glide throws, the bar falls back to a solid colour instead of the image
            // background.
            Glide.c(this).d(M3uNsMultiscreenActivity.this).o(R.drawable.multiscreen_background).A(new ViewBackgroundTarget(8, M3uNsMultiscreenActivity.this));
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            bottomBar.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        fullscreenPending = false;
        displayDurationMs = 5000;
        String epgUrl = AppConfig.epgUrl;
        epgSampleImage = findViewById(R.id.epg_sample_img);
        sampleImage = findViewById(R.id.sample_img);


        try {

            // Reconciles the stored category list for AppConfig.playlistName with
            // ContentStore.movieRecents. Any exception here leaves categories as far as it got,
            // and populateChannelList then runs on that.
            catalogDb = new CategoryDatabaseHelper(this, 1);
            channelDb = new CategoryDatabaseHelper(this, 2);
            Vector<String> db = channelDb.getCategories(AppConfig.playlistName);

            Vector<String> tvCatVod = catalogDb.readTable("catptable");
            // First run for this playlist: the store is seeded with "My collection" followed by
            // every recent category. The in-memory list gets the collection at index 0.
            if (db.isEmpty()) {
                categories.clear();
                channelDb.clearCategories(AppConfig.playlistName);
                channelDb.addCategory(getResources().getString(R.string.my_collection), AppConfig.playlistName);
                channelDb.addCategories(ContentStore.movieRecents, AppConfig.playlistName);
                categories.addAll(ContentStore.movieRecents);
                categories.add(0, getResources().getString(R.string.my_collection));
                Log.i("dbList", "cat db list is empty");
            } else {
                Log.i("dbList", "cat db list is not empty");
                adultCategories.clear();
                categories.clear();
                for (String dbCategories : db) {
                    // A stored category is kept only if it is still in movieRecents, or is hidden
                    // through a catptable row of playlistName + category, or is the collection
                    // entry itself.
                    if (!ContentStore.movieRecents.contains(dbCategories) && !tvCatVod.contains(AppConfig.playlistName + dbCategories) && !dbCategories.equals(getResources().getString(R.string.my_collection)))
                        channelDb.removeCategory(dbCategories, AppConfig.playlistName);
                }
                // Reloaded so that db reflects the removals made above before the store is
                // rebuilt.
                db.clear();
                db.addAll(channelDb.getCategories(AppConfig.playlistName));
                // first check and add or remove from movie list
                channelDb.clearCategories(AppConfig.playlistName);

                // The store is rewritten in this order: new non-adult recents, then the previously
                // stored categories, then new adult ones. This keeps adult categories at the end.
                for (String categories2 : (Vector<String>) ContentStore.movieRecents) {

                    if (!db.contains(categories2)) {
                        // Case-insensitive. The "adult" test alone already covers "adults".
                        if (categories2.toLowerCase().contains("adults") || categories2.toLowerCase().contains("adult")) {
                            adultCategories.add(categories2);
                        } else
                            channelDb.addCategory(categories2, AppConfig.playlistName);
                    }
                }
                channelDb.addCategories(db, AppConfig.playlistName);
                channelDb.addCategories(adultCategories, AppConfig.playlistName);
                categories.addAll(channelDb.getCategories(AppConfig.playlistName));

                try {

                    // Hidden categories are removed from the displayed list only, not from the
                    // store. For example, with playlist "P", a catptable row "PNews" hides "News".
                    for (String listingTitle : tvCatVod) {
                        if (listingTitle.startsWith(AppConfig.playlistName)) {
                            categories.remove(listingTitle.substring(AppConfig.playlistName.length()));
                        }
                    }

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            Log.e("dblist", categories.toString());
            Log.i("m3u_multiscreen", String.valueOf(channelDb.getCategories(AppConfig.playlistName)));
            Log.i("m3u_multiscreen", String.valueOf(categories.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        firstPlayerView = findViewById(R.id.first_player);
        firstPlayerContainer = findViewById(R.id.first_frame);
        secondPlayerView = findViewById(R.id.second_player);
        secondPlayerContainer = findViewById(R.id.second_frame);
        thirdPlayerView = findViewById(R.id.third_player);
        thirdPlayerContainer = findViewById(R.id.third_frame);
        fourthPlayerView = findViewById(R.id.fourth_player);
        fourthPlayerContainer = findViewById(R.id.fourth_frame);

        channelListLayout = findViewById(R.id.chan_list_layout);
        categoryListLayout = findViewById(R.id.cat_list_layout);
        LinearLayout playerControls = findViewById(R.id.player_controls_layout);
        TextView liveVodName = findViewById(R.id.live_vod_name);
        TextView liveVodGenre = findViewById(R.id.live_vod_genre);
        ImageView livePoster = findViewById(R.id.live_poster);
        firstPlayerView.setUseController(false);
        secondPlayerView.setUseController(false);
        thirdPlayerView.setUseController(false);
        fourthPlayerView.setUseController(false);
        firstPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        secondPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        thirdPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        fourthPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        categoryChannelLayout = findViewById(R.id.cat_chan_layout);
        try {
            mainContainer = findViewById(R.id.new_main_menu);
            settingsGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainContainer.setVisibility(View.GONE);
            new MenuController(this, settingsGridView, this, M3uNsMultiscreenActivity.this).setup();
            TextView textMacValue = findViewById(R.id.menu_mac_text1);
            TextView textDeviceId = findViewById(R.id.menu_sn_text);

            logoImage = findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The indexes 0 to 3 match the slot order first to fourth. The click listeners below
        // follow the same order.
        firstPlayerView.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        secondPlayerView.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        thirdPlayerView.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        fourthPlayerView.setOnFocusChangeListener(new FocusChangeListener(this, 3));

        errorText1 = findViewById(R.id.error1);
        errorText2 = findViewById(R.id.error2);
        errorText3 = findViewById(R.id.error3);
        statusText = findViewById(R.id.error4);
        progressBar1 = findViewById(R.id.progressbar1);
        progressBar2 = findViewById(R.id.progressbar2);
        progressBar3 = findViewById(R.id.progressbar3);
        progressBar4 = findViewById(R.id.progressbar4);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // One list is shared by all four slot click listeners.
        ArrayList items = new ArrayList<>();

        firstPlayerView.setOnClickListener(new MultiscreenOptionsClickListener(this, items, 0));
        secondPlayerView.setOnClickListener(new MultiscreenOptionsClickListener(this, items, 1));
        thirdPlayerView.setOnClickListener(new MultiscreenOptionsClickListener(this, items, 2));
        fourthPlayerView.setOnClickListener(new MultiscreenOptionsClickListener(this, items, 3));

        categoryList = findViewById(R.id.cat_list);
        channelList = findViewById(R.id.chan_list);

        if (controller == null) {
            controller = new ClientHelper(this);
        }

        categoryList.requestFocus();
        channelList.setSelection(0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.enterFullscreen(this);

        try {
            // Background loading starts only if some network reports CONNECTED at creation time.
            // Nothing here retries later when the device starts offline.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            boolean isAnyNetworkAvailable = false;
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i2 = 0; i2 < allNetworkInfo.length; i2++) {
                        if (allNetworkInfo[i2].getState() == NetworkInfo.State.CONNECTED) {
                            isAnyNetworkAvailable = true;
                            break;
                        }
                    }
                }
            }
            if (isAnyNetworkAvailable) {
                try {
                    new ActivityDataSetter(M3uNsMultiscreenActivity.this, "M3uNsMultiscreenActivity").execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        categoryList.setOnKeyListener(new KeyEventListener(this,  0));
        channelList.setOnKeyListener(new KeyEventListener(M3uNsMultiscreenActivity.this,  1));

        categoryList.setOnItemSelectedListener(new ItemSelectedListener(M3uNsMultiscreenActivity.this,  0));

        categoryList.setOnItemClickListener(new ItemClickListener(this,  0));

        channelList.setOnItemClickListener(new ItemClickListener(this, 1));
        channelList.setOnItemSelectedListener(new ItemSelectedListener(this,  1));


        try {
            populateChannelList();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }


    /**
     * Fills the category list, then loads the channels of the first real category. When index 0 is
     * "My collection", index 1 is used. An empty list, or one holding only the collection, throws
     * inside the try, so the category adapter is set but no channels are shown.
     */
    public final void populateChannelList() {
        try {
            OptionsAdapter adapter = null;
            if (AppConfig.isTv)
                adapter = new OptionsAdapter(M3uNsMultiscreenActivity.this, categories, R.layout.f2_premium_live_cat_layout_tv);
            else
                adapter = new OptionsAdapter(M3uNsMultiscreenActivity.this, categories, R.layout.f2_premium_live_cat_layout);

            categoryList.setAdapter(adapter);

            int catSelectedIndex = 0;
            if (categories.get(0).equals(getResources().getString(R.string.my_collection))) {
                catSelectedIndex = 1;
            }
            int selectedIndex = 0;
            NamedList2 nl2 = findChannelByName((String) categories.get(catSelectedIndex));
            // Channels are appended without clearing, so the list holds whatever was already in it
            // plus this category's items.
            channels.addAll(nl2.items);
            if (AppConfig.isTv)
                channelAdapter = new ChannelListAdapter4(M3uNsMultiscreenActivity.this, R.layout.f2_m3u_premium_live_chan_tv, channels, initialized, 0);
            else
                channelAdapter = new ChannelListAdapter4(M3uNsMultiscreenActivity.this, R.layout.f2_m3u_premium_live_chan, channels, initialized, 0);
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);
            categoryList.setSelection(catSelectedIndex);
            channelList.setSelection(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These handlers are created with the activity, so they post to the looper of the thread that
     * constructs it.
     */
    public final ChannelSwitchTask task2 = new ChannelSwitchTask(this, 22);
    public final Handler handler = new Handler();

    public final ChannelSwitchTask task3 = new ChannelSwitchTask(this, 23);
    public final Handler handler3 = new Handler();
    public final ChannelSwitchTask task4 = new ChannelSwitchTask(this, 24);
    public final Handler handler4 = new Handler();
    public final ChannelSwitchTask task5 = new ChannelSwitchTask(this, 25);
    public final Handler handler5 = new Handler();

    public final String keyUpPress = "keyUpPress";
    public final String keyDownPress = "keyDownPress";

}
