/*
 * Runs a radio screen whose channel list is filled in onCreate, either by a channel load task or
 * by a queued live-streams request, and whose favourites grid is read from a local table keyed by
 * AppConstants.playlistKey. playItem and startPlayback turn a channel into an HLS, DASH or
 * progressive source and give it to a player that is created on first use, but only while the
 * activity is resumed; onPause and onStop release that player. Search filters the static master
 * lists in ChannelRegistry and ContentStore into the visible lists, and Back restores them.
 * Favourite toggles write to the database, then refill in place the same Vectors the adapters were
 * built on.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.HttpDataSourceFactory;
import app.core.RetryPolicy;
import app.core.RadioChannel;
import app.core.ItemListAdapter;
import app.core.ApiClient;
import app.core.TvKeyListener;
import app.core.DismissHandler2;
import app.core.ClockUpdater;
import app.core.TrustAllManager3;
import app.core.SystemUiListener;
import app.core.Channel;
import app.core.Callback3;
import app.core.PlayerEventListener2;
import app.core.CategoryInfo;
import app.core.RadioClickListener;
import app.core.Refreshable;
import app.core.RadioPlayerCallback;
import app.core.MenuController;
import app.core.ImageRequest3;
import app.core.TextChangeWatcher;
import app.core.ViewBackgroundTarget;
import app.core.PlaylistItemClickListener3;
import app.core.ChannelDatabase2;
import app.core.ChannelSession;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.RadioLongClickListener;
import app.core.FocusChangeHandler;
import app.core.ContentStore;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.ColorRes;
import app.core.ChannelLoadTask;
import app.core.FavoriteDbHelper;
import app.core.ChannelRegistry;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.MultiTypeListAdapter;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.ClickDispatcher;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.StalkerTask;
import app.core.LocaleHelper;
import app.core.Base64Alphabets;
import app.core.DrmSessionProvider;
import app.core.BaseActivity;
import app.core.RequestQueue;
import app.core.Request3;
import app.core.HeaderedApiRequest;
import app.core.SearchKeyboard;
import app.core.StreamsCallback;
import app.core.CommonHelpers;
import app.core.PlayerBuilder;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.ItemSelectDispatcher;
import app.core.AppConstants;
import app.core.AcceptAllHostnameVerifier;
import app.core.CodeModeTable;
import app.core.ConnectionConfig;
import app.core.TimeFormatter;
import app.core.Format;

/**
 * Radio screen: lists channels from either a stalker source or a live-streams API, keeps a
 * favourites grid backed by a local database, and plays the selected stream. Which source is used
 * is decided in onCreate by whether AppConstants.serviceType is "stalker".
 */
public class RadioPlayerActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Static, so it is shared by every instance: onCreate sets it true and onDestroy sets it
     * false.
     */
    public static boolean isActive;
    public HorizontalGridView settingsGrid;
    public ImageView appLogo;

    /**
     * Adapters and database for the stalker source; they stay null unless serviceType is
     * "stalker".
     */
    public MultiTypeListAdapter stalkerAdapter;
    public FavoriteDbHelper stalkerDb;
    public ItemListAdapter stalkerGridAdapter;
    public ChannelDatabase2 liveDb;

    /**
     * Adapters for the live-streams source; they stay null when serviceType is "stalker" or null.
     */
    public MultiTypeListAdapter liveAdapter;
    public ItemListAdapter liveGridAdapter;


    public RelativeLayout topLayout, mainMenuLayout;
    public GridView channelList, favouriteList;
    public TextView currentChannelView;
    public TextView duration;

    public TimeFormatter loadErrorPolicy;
    public boolean isTablet;
    public DisplayMetrics metrics;

    public EditText searchEdit;
    public Dialog searchDialog;
    public ImageView rightGif, leftGif;

    public ArrayList cachedSearchList, cachedStalkerList, cachedLiveList;
    public MenuController mainMenu;
    /**
     * Visible stalker channels. It is final and only ever cleared and refilled, from
     * ChannelRegistry.mediaList or a filter of it, so stalkerAdapter keeps pointing at the current
     * contents.
     */
    public final Vector stalkerList = new Vector<Channel>();
    /**
     * Replaced once in onCreate by the database result before the grid adapter is built on it;
     * after that it is only cleared and refilled so the adapter sees the changes.
     */
    public Vector stalkerFavourites = new Vector<Channel>();
    /**
     * Visible live channels, refilled in place from ContentStore.searchHistory or a filter of it.
     */
    public final Vector liveList = new Vector<RadioChannel>();
    public Vector liveFavourites = new Vector<RadioChannel>();
    public ApiClient socketClient;
    public final Handler handler;
    /**
     * Set by showSearchKeyboard and cleared when Back empties the search text.
     */
    public boolean searchActive;
    /**
     * 0 when the "USE_GET" preference is set, otherwise 1. A value of 0 also sends the request
     * parameters through ApiClient.appendQuery.
     */
    public int requestMethod;
    /**
     * Built in onCreate for the live-streams request: username, password and action
     * "get_live_streams".
     */
    public HashMap requestParams;
    public boolean loading;
    public TextView dayView, dateView, timeView;
    /**
     * False from the end of onCreate, true once onDestroy starts.
     */
    public boolean destroyed;
    /**
     * Posted on handler 500 ms after onCreate.
     */
    public final ClockUpdater hideMenuRunnable;

    public final TrustManager[] trustManagers;
    /**
     * Created by initPlayer with the base64Alphabets instance and also used as the track selector
     * supplier.
     */
    public PlayerEventListener6 playerListener;
    /**
     * Null until the first startPlayback; onPause and onStop stop it, release it and set it back
     * to null.
     */
    public ScreenPlayer player;
    /**
     * startPlayback gives a media source to the player only while this is true, which is between
     * onResume and the next onPause or onStop.
     */
    public boolean resumed;
    /**
     * First posted 20 s after onCreate has drawn the clock.
     */
    public final ClockUpdater clockRunnable;

    /**
     * requestMethod starts at 1 and is only set from the preference in onCreate.
     */
    public RadioPlayerActivity() {
        this.loading = false;
        this.handler = new Handler();
        this.requestMethod = 1;
        this.hideMenuRunnable = new ClockUpdater(this, 4);
        this.trustManagers = new TrustManager[]{new TrustAllManager3(1)};
        this.clockRunnable = new ClockUpdater(this, 2);
    }

    public static void playItem(RadioPlayerActivity fifthActivity, Channel channel) {
        try {
            Toast.makeText(fifthActivity, "" + channel.name, Toast.LENGTH_SHORT).show();
            String url = channel.cmd;
            int sFind = url.indexOf(" ");
            if (sFind > 0) {
                url = url.substring(sFind + 1);
            }
            if (channel.httpTmpLink) {
                Log.d("Avery", "Use temp link ");
                new Thread(new StalkerTask(fifthActivity, fifthActivity, url, channel, 1)).start();
            } else {
                fifthActivity.startPlayback(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the selected stalker channel as a favourite. The channel comes from the
     * favourites grid when that grid has focus, and from the channel list otherwise. With no
     * selection the position is -1, get throws, and the outer catch logs it, so nothing changes.
     */
    public static void toggleStalkerFavourite(RadioPlayerActivity fifthActivity) {
        try {
            if (fifthActivity.channelList != null) {
                if (fifthActivity.stalkerAdapter != null) {
                    if (fifthActivity.favouriteList != null) {
                        if (fifthActivity.stalkerGridAdapter != null) {
                            if (fifthActivity.stalkerList != null) {
                                if (fifthActivity.stalkerFavourites != null) {
                                    String toastMsg;
                                    Channel channel = (Channel) (fifthActivity.favouriteList.hasFocus() ? fifthActivity.stalkerFavourites.get(fifthActivity.favouriteList.getSelectedItemPosition()) : fifthActivity.stalkerList.get(fifthActivity.channelList.getSelectedItemPosition()));
                                    if (channel != null) {
                                        if (fifthActivity.stalkerDb != null) {
                                            if (fifthActivity.stalkerDb.containsChannel(channel.channelId, AppConstants.playlistKey)) {
                                                // The table name is the playlist key without the
                                                // characters - , . : / + and _, so "my-list_1.m3u"
                                                // gives "mylist1m3u".
                                                String table_name = AppConstants.playlistKey.replaceAll("[-,.:/+_]", "");
                                                fifthActivity.stalkerDb.ensureTable(table_name);
                                                SQLiteDatabase db = fifthActivity.stalkerDb.getWritableDatabase();
                                                db.delete(table_name, "chId = ?", new String[]{String.valueOf(channel.channelId)});
                                                db.close();

                                                toastMsg = fifthActivity.getResources()
                                                        .getString(R.string.removed_from_favourites);
                                            } else {
                                                fifthActivity.stalkerDb.addChannel(channel, AppConstants.playlistKey);
                                                toastMsg = fifthActivity.getResources()
                                                        .getString(R.string.added_to_favourites);
                                            }
                                            Toast.makeText(fifthActivity, toastMsg, Toast.LENGTH_LONG).show();

                                            try {
                                                // The search field stays disabled and unfocusable
                                                // until the ClockUpdater posted here runs 1 s later.
                                                fifthActivity.searchEdit.setEnabled(false);
                                                fifthActivity.searchEdit.setFocusable(false);
                                                new Handler().postDelayed(new ClockUpdater(fifthActivity, 1), 1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Reloads the favourites into the Vector that
                                            // stalkerGridAdapter holds, then notifies both
                                            // adapters so the lists redraw.
                                            fifthActivity.stalkerFavourites.clear();
                                            fifthActivity.stalkerFavourites.addAll(
                                                    fifthActivity.stalkerDb.getChannels(AppConstants.playlistKey));
                                            fifthActivity.stalkerAdapter.notifyDataSetChanged();
                                            fifthActivity.channelList.invalidate();
                                            fifthActivity.stalkerGridAdapter.notifyDataSetChanged();
                                            fifthActivity.favouriteList.invalidate();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like toggleStalkerFavourite, but for the live source: it keys rows on streamId and
     * uses liveDb, insertChannel and loadChannels. It posts ClockUpdater 0 instead of 1.
     */
    public static void toggleLiveFavourite(RadioPlayerActivity radioPlayerActivity) {
        try {
            if (radioPlayerActivity.channelList != null && radioPlayerActivity.liveAdapter != null) {
                if (radioPlayerActivity.liveList != null) {
                    if (radioPlayerActivity.favouriteList != null) {
                        if (radioPlayerActivity.liveGridAdapter != null) {
                            if (radioPlayerActivity.liveFavourites != null) {
                                String toastMsg;
                                // Takes the favourites grid row when the grid has focus, otherwise
                                // the channel list row; a -1 position throws and is caught below.
                                RadioChannel channel = (RadioChannel) (radioPlayerActivity.favouriteList.hasFocus() ? radioPlayerActivity.liveFavourites.get(radioPlayerActivity.favouriteList.getSelectedItemPosition()) : radioPlayerActivity.liveList.get(radioPlayerActivity.channelList.getSelectedItemPosition()));
                                if (channel != null) {
                                    if (radioPlayerActivity.liveDb != null) {
                                        if (radioPlayerActivity.liveDb.containsChannel(channel.streamId, AppConstants.playlistKey)) {
                                            // Strips the same character set as the stalker path,
                                            // so both sources name the table the same way for one
                                            // key.
                                            String table_name = AppConstants.playlistKey.replaceAll("[-,.:/+_]", "");
                                            radioPlayerActivity.liveDb.ensureTable(table_name);
                                            SQLiteDatabase db = radioPlayerActivity.liveDb.getWritableDatabase();
                                            db.delete(table_name, "chId = ?", new String[]{String.valueOf(channel.streamId)});
                                            db.close();

                                            toastMsg = radioPlayerActivity.getResources()
                                                    .getString(R.string.removed_from_favourites);
                                        } else {
                                            radioPlayerActivity.liveDb.insertChannel(channel, AppConstants.playlistKey);
                                            toastMsg = radioPlayerActivity.getResources()
                                                    .getString(R.string.added_to_favourites);
                                        }
                                        Toast.makeText(radioPlayerActivity, toastMsg, Toast.LENGTH_LONG).show();
                                        try {
                                            radioPlayerActivity.searchEdit.setEnabled(false);
                                            radioPlayerActivity.searchEdit.setFocusable(false);
                                            new Handler().postDelayed(new ClockUpdater(radioPlayerActivity, 0), 1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Refills the Vector liveGridAdapter was built on, not a
                                        // new one, so the grid sees the change.
                                        radioPlayerActivity.liveFavourites.clear();
                                        radioPlayerActivity.liveFavourites.addAll(radioPlayerActivity.liveDb.loadChannels(AppConstants.playlistKey));
                                        radioPlayerActivity.liveAdapter.notifyDataSetChanged();
                                        radioPlayerActivity.channelList.invalidate();
                                        radioPlayerActivity.liveGridAdapter.notifyDataSetChanged();
                                        radioPlayerActivity.favouriteList.invalidate();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh callback; it only hides the main menu.
     */
    @Override
    public final void refresh2() {
        RadioPlayerActivity.this.hideMainMenu();
    }

    /**
     * Hides the logo and the menu layout at once, then posts ClockUpdater 3 after 100 ms for the
     * follow-up step.
     */
    public final void hideMainMenu() {
        try {
            Log.d("RadioPlayerActivity", "hideMainMenuPlease: called...");
            appLogo.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new ClockUpdater(this, 3), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the player in one pass. Both suppliers are created while builder.built is still
     * false, and checkState then requires it to still be false before setting it true, so this
     * builder yields one player only. startPlayback calls this when player is null, which is the
     * case at first use and after any pause or stop.
     */
    public final void initPlayer() {
        Base64Alphabets base64Alphabets = new Base64Alphabets();
        playerListener = new PlayerEventListener6(this, base64Alphabets);
        Callback3 callback3 = new Callback3();

        PlayerConfig player_config = new PlayerConfig(this);
        player_config.rendererMode = 2;
        PlayerBuilder builder = new PlayerBuilder(this, player_config);
        builder.selectorSupplier = CodeModeTable.createRequestFromConfig(!builder.built, playerListener, 0, playerListener);
        builder.controlSupplier = CodeModeTable.createRequest(!builder.built, 1, callback3);
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new ScreenPlayer(builder);
        player.addListener(new PlayerStateHandler(this, 28));
    }

    /**
     * Creates the player on first use, stops any current playback and prepares urlLink. The source
     * type comes from the last path segment. A segment containing "m3u8" or "m3u", in all lower or
     * all upper case, gives HLS. "mpd" or "MPD" gives DASH. Anything else, including mixed case
     * such as "a.M3u8", gives a progressive source, and so does a URL with no path.
     */
    public final void startPlayback(String urlLink) {
        Format mediaSource;
        try {
            if (player == null) {
                initPlayer();
            }
            // Stops whatever is playing before the new source is prepared.
            player.stop();
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            // Every request from this client uses the AcceptAllHostnameVerifier instance set here.
            AcceptAllHostnameVerifier okHttpClient = new AcceptAllHostnameVerifier(3);
            ApiClient.areEqual(okHttpClient, clientBuilder.setting);
            clientBuilder.setting = okHttpClient;
            // Only https URLs get the SSLContext from applyTrustAllSsl; plain http uses the
            // builder's defaults.
            if (urlLink.startsWith("https://")) {
                this.applyTrustAllSsl(clientBuilder);
            }
            HttpClient httpClient = new HttpClient(clientBuilder);
            BandwidthMeterImpl consoleLogger = new BandwidthMeterImpl();
            String appKey = AppConstants.appKey;
            HttpDataSourceFactory defaultHttpClientBuilder = new HttpDataSourceFactory(httpClient);
            PlayerFactory dataSourceFactory = new PlayerFactory(this, consoleLogger, defaultHttpClientBuilder);
            LoadControlFactory castOptionsProvider = new LoadControlFactory();
            castOptionsProvider.create();
            Uri uri = Uri.parse(urlLink);
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // The "m3u" check also matches "m3u8", so "live/index.m3u8" and "list.m3u" both go to
            // HLS.
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u") || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                Base64Alphabets base64Alphabets = new Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = base64Alphabets;
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(uri));
            }
            else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(uri));
            }
            else {
                // Progressive path, for example "stream.mp3": it builds the extractor, DRM and
                // load-error objects that RemoteMediaSource needs.
                LoadControlFactory factory = new LoadControlFactory();
                ClickDispatcher extractorProvider = new ClickDispatcher(22, factory);
                DrmSessionProvider extractorsFactory = new DrmSessionProvider();
                TimeFormatter errorPolicy = new TimeFormatter(-1);
                MediaItemBuilder2 from = MediaItemBuilder2.fromUri(uri);
                MediaItemSource p = from.source;
                // fails when the item carries no source
                p.getClass();
                MediaSourceFactory drmManager = extractorsFactory.get(from);

                mediaSource = new RemoteMediaSource(from, dataSourceFactory, extractorProvider, drmManager, errorPolicy, 1048576);
            }
            // When not resumed, the source is built and then dropped; a call while paused creates
            // a new player that is left with no media.
            if (resumed) {
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects a socket client and listens on a channel named after the first device id with its
     * colons removed, so "AA:BB:CC" gives "update-text-on-device-AABBCC". Each call makes a new
     * client and replaces socketClient, disconnecting the one before; onDestroy disconnects the
     * last one.
     */
    public final void subscribeTextUpdates() {
        try {
            // Uses only the first device id; an empty array throws here and the catch stops the
            // subscription.
            String str = ApiClient.getDeviceIds(this)[0].replace(":", "");

            ConnectionConfig pusherOptions = new ConnectionConfig();
            pusherOptions.configure();
            String appKey = AppConstants.appKey;

            if (socketClient != null) socketClient.disconnect();
            socketClient = new ApiClient(pusherOptions);
            socketClient.connect();
            ChannelSession channel = socketClient.subscribe("update-text-on-device-" + str);
            // Two event names share one callback class, told apart by its second argument, 0 or 1.
            channel.bind("App\\Events\\TextUpdatedEvent", new RadioPlayerCallback(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new RadioPlayerCallback(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds liveList from the full ContentStore.searchHistory with a case-insensitive substring
     * match, so "jazz" keeps "Smooth JAZZ FM" and an empty keyword keeps every channel.
     */
    public final void filterLiveChannels(String keyword) {
        try {
            liveList.clear();
            for (RadioChannel radioChannel : (Vector<RadioChannel>) ContentStore.searchHistory) {
                if (radioChannel.name.toLowerCase().contains(keyword.toLowerCase())) liveList.add(radioChannel);
            }
            liveAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same filter as filterLiveChannels, over ChannelRegistry.mediaList into stalkerList.
     */
    public final void filterStalkerItems(String keyword) {
        try {
            stalkerList.clear();
            for (Channel stalkerItem : (Vector<Channel>) ChannelRegistry.mediaList) {
                if (stalkerItem.name.toLowerCase().contains(keyword.toLowerCase())) stalkerList.add(stalkerItem);
            }
            stalkerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom-anchored search dialog with a layout chosen by AppConstants.isTv, links it to
     * searchEdit through SearchKeyboard, and starts a new text-update subscription each time it is
     * shown.
     */
    public final void showSearchKeyboard() {
        try {
            searchActive = true;
            searchDialog = new Dialog(this, R.style.MenuDialog);
            final View contentView;
            if (AppConstants.isTv) {
                contentView = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                contentView = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(contentView);

            searchEdit.onCreateInputConnection(new EditorInfo());

            new SearchKeyboard(this, contentView, searchEdit, searchDialog, "RadioPlayerActivity").bindViews();

            try {
                searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The dialog size is truncated from screen fractions: on a 1920x1080 screen, 1920
                // * 0.98 = 1881.6 gives 1881 wide and 1080 * 0.41 = 442.8 gives 442 high.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                searchDialog.getWindow().setLayout(width, height);
                searchDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout relativeLayout = contentView.findViewById(R.id.accept_layout);

            relativeLayout.setOnClickListener(new RadioClickListener(this, 0));
            // DismissHandler2 with mode 10 handles the dialog closing; accepting goes through
            // RadioClickListener 0.
            searchDialog.setOnDismissListener(new DismissHandler2(10, this));
            searchDialog.show();
            subscribeTextUpdates();
            // The search field is hidden from onCreate and only becomes visible once the dialog is
            // up.
            searchEdit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a TrustManagerFactory with a null KeyStore, which means the platform's default trust
     * store, and takes its first X509TrustManager. It builds a TLS SSLContext on that manager and
     * passes both the socket factory and the manager to the builder. If no X509 manager exists,
     * the builder is left unchanged.
     */
    public final void applyTrustAllSsl(final HttpClientBuilder builder) {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager platformTrustManager = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (platformTrustManager == null) {
                return;
            }
            final SSLContext instance = SSLContext.getInstance("TLS");
            final X509TrustManager[] t = new X509TrustManager[]{platformTrustManager};
            instance.init(null, t, new SecureRandom());
            builder.sslSocketFactory(instance.getSocketFactory(), platformTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the layout, clock, search field, favourites grid and channel list, then starts
     * loading channels for the configured server type. With a null serviceType no adapter is set and
     * nothing is loaded.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        TimeFormatter.init(this);
        RadioPlayerActivity.this.metrics = new DisplayMetrics();
        RadioPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(RadioPlayerActivity.this.metrics);
        Log.d("RadioPlayerActivity", "metrics density: " + RadioPlayerActivity.this.metrics.density);

        setContentView(AppConstants.isTv ? R.layout.activity_radio_player_tv : R.layout.activity_radio_player);
        // A true USE_GET preference switches requestMethod to 0.
        SharedPreferences preferences3 = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        if (preferences3.getBoolean("USE_GET", false))
            requestMethod = 0;
        else
            requestMethod = 1;

        HorizontalGridView horizontalGridView;
        TextView textView;
        TextView textView3;

        // Menu setup is in its own try, so a missing view only skips the menu and the rest of
        // onCreate still runs.
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            horizontalGridView = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            RelativeLayout relativeLayout = mainMenuLayout;
            relativeLayout.setVisibility(View.GONE);

            settingsGrid = horizontalGridView;
            mainMenu = new MenuController(this, settingsGrid, this, this);
            mainMenu.init();

            textView = (TextView) findViewById(R.id.menu_mac_text1);
            textView3 = (TextView) findViewById(R.id.menu_sn_text);
            appLogo = (ImageView) findViewById(R.id.appforce2_img);
            appLogo.setVisibility(View.GONE);
            mainMenu.setInfoViews(textView, textView3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);

        try {
            // Loads the background image with Glide; if that throws, a plain setting colour is
            // used instead.
            Glide.getRetriever(this).get(this).load(R.drawable.radio_background).into(new ViewBackgroundTarget(21, this));
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        // Both branches go fullscreen. Tablets also set system UI visibility, hide the action bar
        // and call HomeActivity.enterFullscreen; other devices keep the screen on instead.
        boolean useTabletServer = getResources().getBoolean(R.bool.isTablet);
        isTablet = useTabletServer;
        if (useTabletServer) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();
            if (useTabletServer) HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//flag_fullscreen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep screen on
        }

        dateView = (TextView) findViewById(R.id.radio_date);

        dayView = (TextView) findViewById(R.id.radio_day);
        timeView = (TextView) findViewById(R.id.radio_time);

        try {
            Log.d("timeDate", "working");
            // Draws the clock once with default-locale formats "EEEE", "dd.MMMM yyyy" and "HH:mm";
            // later redraws come from clockRunnable, posted 20 s later.
            Calendar calendar = Calendar.getInstance();
            DateFormat simpleDateformat1 = new SimpleDateFormat("EEEE"); // full day of the week
            DateFormat simpleDateformat2 = new SimpleDateFormat("dd.MMMM yyyy"); // day, month name and year
            DateFormat simpleDateformat3 = new SimpleDateFormat("HH:mm"); // Hours, minutes
            dayView.setText(simpleDateformat1.format(calendar.getTime()));
            dateView.setText(simpleDateformat2.format(calendar.getTime()));

            timeView.setText(simpleDateformat3.format(calendar.getTime()));

            new Handler().postDelayed(clockRunnable, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEdit = (EditText) findViewById(R.id.searchedit);
        searchEdit.setVisibility(View.GONE);
        try {
            searchEdit.setOnFocusChangeListener(new FocusChangeHandler(16, this));
            searchEdit.setOnClickListener(new RadioClickListener(RadioPlayerActivity.this, 1));
            searchEdit.addTextChangedListener(new TextChangeWatcher(5, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        isActive = true;

        channelList = (GridView) findViewById(R.id.chan_list);
        favouriteList = (GridView) findViewById(R.id.radio_fav_chan_list);
        duration = (TextView) findViewById(R.id.duration);
        currentChannelView = (TextView) findViewById(R.id.current_radio_channel);
        currentChannelView.setSelected(true);
        loadErrorPolicy = new TimeFormatter(8);

        leftGif = (ImageView) findViewById(R.id.radio_left_gif);
        rightGif = (ImageView) findViewById(R.id.radio_right_gif);

        try {
            ((ImageRequest3) Glide.getRetriever(this).get(this).asGif().D(R.drawable.radio_left_psd).centerCrop()).loadInto(leftGif);
            ((ImageRequest3) Glide.getRetriever(this).get(this).asGif().D(R.drawable.radio_right_psd).centerCrop()).loadInto(rightGif);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The favourites grid needs the source's own database and adapter type; with a null
        // serviceType the grid gets no adapter.
        try {
            String server = AppConstants.serviceType;
            if (server != null) {
                if (server.equals("stalker")) {
                    stalkerDb = new FavoriteDbHelper(this);
                    stalkerFavourites.clear();
                    stalkerFavourites = stalkerDb.getChannels(AppConstants.playlistKey);

                    stalkerGridAdapter = new ItemListAdapter(stalkerFavourites, this, 21,0);

                    favouriteList.setAdapter(stalkerGridAdapter);
                } else {
                    liveDb = new ChannelDatabase2(this,0);
                    liveFavourites.clear();
                    liveFavourites = liveDb.loadChannels(AppConstants.playlistKey);

                    liveGridAdapter = new ItemListAdapter(liveFavourites, this, 10,0);

                    favouriteList.setAdapter(liveGridAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        favouriteList.setOnItemClickListener(new PlaylistItemClickListener3(RadioPlayerActivity.this, 0));
        favouriteList.setOnItemLongClickListener(new RadioLongClickListener(RadioPlayerActivity.this, 0));

        // Empties the static registries and the channel cache before loading, so nothing left from
        // an earlier screen shows up here.
        ChannelRegistry.queuedChannels.clear();
        ChannelRegistry.channelList.clear();
        CategoryInfo.cache.clear();
        Channel.clearCache();

        // hideMenuRunnable is posted on the activity's handler.
        handler.postDelayed(hideMenuRunnable, 500L);

        channelList.setOnKeyListener(new TvKeyListener(16, this));
        channelList.setOnItemClickListener(new PlaylistItemClickListener3(this, 1));
        channelList.setOnItemLongClickListener(new RadioLongClickListener(RadioPlayerActivity.this, 1));
        channelList.setOnItemSelectedListener(new ItemSelectDispatcher(18, this));

        // Checked again here because the channel list adapter and the loading step also depend on
        // the source.
        String server = AppConstants.serviceType;
        if (server != null) {
            if (server.equals("stalker")) {
                stalkerAdapter = new MultiTypeListAdapter(stalkerList, this, 2);

                channelList.setAdapter(stalkerAdapter);

                // Empties both the visible list and the master list before ChannelLoadTask fills
                // them.
                stalkerList.clear();
                ChannelRegistry.mediaList.clear();
                new ChannelLoadTask(this,0).execute(new String[0]);
            } else {
                // Empties the live lists, then builds the credentials and action for a player API
                // request.
                liveList.clear();
                ContentStore.searchHistory.clear();
                requestParams = new HashMap();
                requestParams.clear();
                requestParams.put("username", AppConstants.username);
                requestParams.put("password", AppConstants.password);
                requestParams.put("action", "get_live_streams");

                try {
                    // For GET, the parameters go through ApiClient.appendQuery; for method 1 they
                    // are not added here.
                    if (requestMethod == 0) ApiClient.appendQuery(requestParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RequestQueue queue = Assertions.newRequestQueue(this);

                // The same StreamsCallback class is given twice, once for each of the two response
                // listener slots.
                Request3 headeredApiRequest = new HeaderedApiRequest(
                        this,
                        requestMethod,
                        AppConstants.baseUrl + AppConstants.playerApiPath,
                        new StreamsCallback(this),
                        new StreamsCallback(this),
                        18);

                // Retry settings are set and caching is turned off before the request joins the
                // queue.
                headeredApiRequest.retryPolicy = new RetryPolicy(10000, 1);
                headeredApiRequest.shouldCache = false;

                queue.add(headeredApiRequest);
            }
        }

        destroyed = false;


        // Installs a listener for system UI visibility changes once the layout is built.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 11));
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            resumed = false;
            ScreenPlayer videoPlayer = player;
            if (videoPlayer != null) {
                videoPlayer.stop();
                player.release();
                player = null;
            }
        } catch (Exception ignored) { }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            resumed = false;
            ScreenPlayer videoPlayer = player;
            if (videoPlayer != null) {
                videoPlayer.stop();
                player.release();
                player = null;
            }
        } catch (Exception ignored) { }
    }

    @Override
    public final void onMenuHidden() {
        RadioPlayerActivity.this.hideMainMenu();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Flags destruction, empties the shared stalker list and disconnects the text-update socket
     * client before the framework teardown runs.
     */
    @Override
    public final void onDestroy() {
        try {
            RadioPlayerActivity.this.destroyed = true;
            isActive = false;
            ChannelRegistry.mediaList.clear();
            if (socketClient != null) socketClient.disconnect();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        try {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (searchEdit.getText().toString().length() > 0) {
                    searchActive = false;
                    searchEdit.setText("");
                    // Chooses the source from serviceType once serverUrl is known to be non-null.
                    if (AppConstants.serverUrl != null) {
                        if (AppConstants.serviceType.equals("stalker")) {
                            stalkerList.clear();
                            stalkerList.addAll(ChannelRegistry.mediaList);
                            stalkerAdapter.notifyDataSetChanged();

                            stalkerFavourites.clear();
                            stalkerFavourites.addAll(stalkerDb.getChannels(AppConstants.playlistKey));
                            stalkerGridAdapter.notifyDataSetChanged();

                        } else {
                            liveList.clear();
                            liveList.addAll(ContentStore.searchHistory);
                            liveAdapter.notifyDataSetChanged();

                            liveFavourites.clear();
                            liveFavourites.addAll(liveDb.loadChannels(AppConstants.playlistKey));
                            liveGridAdapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        // Moves the selection and focus back to the first row of the restored
                        // list.
                        channelList.setSelection(0);
                        channelList.requestFocus();
                    } catch (Exception ignored) {}
                    return true;
                } else finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onResume() {
        // Only marks the activity resumed; playback starts on the next startPlayback.
        super.onResume();
        resumed = true;
    }
}
