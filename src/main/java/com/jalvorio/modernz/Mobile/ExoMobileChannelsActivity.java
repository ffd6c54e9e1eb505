/*
 * Runs a live-TV screen: a category list and a channel list sit beside a small video surface, and
 * the surface can be expanded to fullscreen. onCreate sizes views for the display density, wires
 * list, click and touch listeners, and requests the live categories; the response handlers and
 * listeners are given this activity and use its public fields and methods. playChannel builds a
 * stream URL from the server URL, the credentials and the stream id, creates the player on first
 * use, and picks an HLS, DASH or progressive source from the URL's last path segment. It then
 * updates the info overlay, the history and the logo. The player's life follows the lifecycle:
 * onPause releases it and clears playerActive, and playChannel only hands a source to the player
 * while playerActive is true.
 */
package com.jalvorio.modernz.Mobile;

import app.core.HttpDataSourceFactory;
import app.core.AcceptAllHostnameVerifier;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.RetryPolicy;
import app.core.FavouriteLongClickListener;
import app.core.TouchDispatcher;
import app.core.ApiClient;
import app.core.Callback3;
import app.core.Format;
import app.core.ImageRequest3;
import app.core.ViewBackgroundTarget;
import app.core.RemoteMediaSource;
import app.core.TrackSelectionInfo;
import java.time.format.DateTimeFormatter;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.ColorRes;
import app.core.OptionsAdapter;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.Category2;
import app.core.BandwidthMeterImpl;
import app.core.LocaleHelper;
import app.core.EventListener;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.LiveStream;
import app.core.DialogClickListener3;
import app.core.ChannelClickListener;
import app.core.RequestQueue;
import app.core.TimeFormatter;
import app.core.ChannelsDelayedTask;
import app.core.ClickDispatcher;
import app.core.TrackOption;
import app.core.Format2;
import app.core.DialogDismissListener;
import app.core.CommonHelpers;
import app.core.PermissiveTrustManager;
import app.core.PlayerBuilder;
import app.core.Request3;
import app.core.ChannelsResponseHandler;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.TrackGroup;
import app.core.ChannelsPostRequest;
import app.core.DialogClickListener7;
import app.core.TrackGroup2;
import app.core.ItemSelectDispatcher;
import app.core.ChannelListClickListener3;
import app.core.ViewUtils3;
import app.core.AppConfig;

public class ExoMobileChannelsActivity extends Activity {

    /**
     * Set in onCreate from the default display, then snapped to 1080 or 720 when close to those
     * values. Static, so every instance and any other class reading it sees the last computed
     * size.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Static and created only when still null, so one ApiClient is kept across activity instances
     * in the same process.
     */
    public static ApiClient clientHelper;
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    public TextView channelNameView;
    public View channelInfoLayout;
    public LiveStream selectedChannel;
    // The long-pressed channel's name and whether its favourite dialog is open (FavouriteLongClickListener).
    public String selectedChannelName;
    public boolean longPressActive;
    public boolean fullscreen;
    public LiveStream currentChannel;
    public String username;
    public String password;
    public CategoryStore dbHelper;
    public RelativeLayout topLayout;
    public String searchQuery;
    public TextView resolutionView;
    public boolean destroyed;
    /**
     * Uptime millis when the channel info overlay was last shown or refreshed. It is written
     * together with posting hideInfoRunnable one second later.
     */
    public long lastInfoShowTime;
    /**
     * Gates playback: playChannel passes a media source to the player only while this is true.
     * onCreate, onResume and onActivityResult set it, and onPause clears it.
     */
    public boolean playerActive;
    /**
     * Null until the first playChannel call creates it through initPlayer. onPause and onDestroy
     * release it and set it back to null.
     */
    public ScreenPlayer player;
    public SurfaceView surfaceView;
    public PlayerEventListener6 playerFactory;
    /**
     * These three lists are rebuilt from scratch by populateTracks each time it runs.
     */
    public ArrayList audioOptions;
    public ArrayList textOptions;
    public ArrayList videoOptions;
    public ImageView backArrowView;
    public ImageView nextView;
    public ImageView prevView;
    public LinearLayout backArrowLayout;
    public TextClock clockView;
    public ZoneId configZone;
    public ZoneId deviceZone;
    public ImageView playingSampleImg;
    public HashMap params;
    /**
     * Follows the same pattern as lastInfoShowTime and hideInfoPending, but for playingSampleImg
     * and hideSampleRunnable.
     */
    public long lastSampleTime;
    public boolean sampleVisible;
    public ListView categoryListView;
    public ListView channelListView;
    public SeekBar progressBar;
    public OptionsAdapter optionsAdapter;
    public TextView viewingChannelText;
    public ImageView channelLogoView;
    /**
     * The delayed tasks all share the ChannelsDelayedTask class and are told apart only by the int
     * passed with this activity.
     */
    public final ChannelsDelayedTask hideSampleRunnable = new ChannelsDelayedTask(this, 2);
    public final Vector categoryList = new Vector<>();
    /**
     * Holds the channels that channelIndex points into. playNextChannel and playPreviousChannel
     * step through it.
     */
    public final Vector channelList = new Vector<>();
    public final Handler handler = new Handler();
    /**
     * Removed from handler at the start of every playChannel call, so a run that was pending for
     * the previous channel does not fire after the switch.
     */
    public final ChannelsDelayedTask progressRunnable = new ChannelsDelayedTask(this, 4);
    /**
     * -1 means no channel position is chosen yet. From -1, playNextChannel plays index 0 and
     * playPreviousChannel replays currentChannel.
     */
    public int channelIndex = -1;
    public boolean pending = false;
    public boolean loaded = false;
    // True while the category list shows its first entry, My Collection (ChannelListClickListener3).
    public boolean showAllChannels = false;
    public String selectedCategory = "";
    public boolean hideInfoPending = false;
    public final ChannelsDelayedTask hideInfoRunnable = new ChannelsDelayedTask(this, 1);
    public final TrustManager[] trustManagers = {new PermissiveTrustManager(1)};
    public Animation fadeOutAnim = null;
    public Animation fadeInAnim = null;
    public Handler uiHandler = null;
    public final ChannelsDelayedTask clockRunnable = new ChannelsDelayedTask(this, 3);

    static {
        new LinkedList<>();
    }

    public ExoMobileChannelsActivity() {
        new Vector<>();
        new SimpleDateFormat(TIME_FORMAT);
    }

    /**
     * Clears all three option lists first, so a null trackInfo leaves them empty. Otherwise it
     * walks renderer, then group, then track, and asks the player for each renderer's type, so
     * activity.player must be non-null. Audio options are labelled with the format label, video
     * options with the format id as a string, and text options with the label.
     */
    public static void populateTracks(ExoMobileChannelsActivity activity, TrackSelectionInfo trackInfo) {
        activity.textOptions = new ArrayList<>();
        activity.audioOptions = new ArrayList<>();
        activity.videoOptions = new ArrayList<>();

        if (trackInfo != null) {

            for (int rendererIndex = 0; rendererIndex < trackInfo.rendererCount; rendererIndex++) {
                TrackGroup2 trackTypeGroups = trackInfo.trackGroups[rendererIndex];
                for (int groupIndex = 0; groupIndex < trackTypeGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackTypeGroups.getTrackGroup(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Format2 format = trackGroup.formats[trackIndex];

                        // renderer types: 1 audio, 2 video, 3 text
                        switch (activity.player.getRendererType(rendererIndex)) {
                            case 1:
                                activity.audioOptions.add(new TrackOption(groupIndex, trackTypeGroups, rendererIndex, format.label));
                                break;
                            case 2:
                                activity.videoOptions.add(new TrackOption(groupIndex, trackTypeGroups, rendererIndex, String.valueOf(format.id)));
                                break;
                            case 3:
                                // CEA-608 caption tracks are kept out of the text options, and
                                // every other text format is added.
                                if (!format.sampleMimeType.equals("application/cea-608"))
                                    activity.textOptions.add(new TrackOption(groupIndex, trackTypeGroups, rendererIndex, format.label));

                            default:
                                break;
                        }


                    }
                }
            }

            // A leading entry with group -1 and no track groups is inserted only when at least one
            // text track was found. For example, two subtitle tracks give a list of three.
            if (activity.textOptions.size() > 0)
                activity.textOptions.add(0, new TrackOption(-1, null, -1, "dddddd"));
        }
    }

    /**
     * Builds the same kind of POST as loadLiveCategories, to serverUrl plus playerApiPath, but
     * with response handlers 2 and 3 and request kind 1. Each call makes a new request queue.
     */
    public static void loadAccountInfo(ExoMobileChannelsActivity activity) {
        RequestQueue queue = Assertions.newRequestQueue(activity);
        Request3 request = new ChannelsPostRequest(activity, AppConfig.serverUrl + AppConfig.playerApiPath,
                new ChannelsResponseHandler(activity, 2),
                new ChannelsResponseHandler(activity, 3),
                1
        );

        // Both this request and the category request use a RetryPolicy of 10000 and 1, and both
        // have caching turned off.
        RetryPolicy retryPolicy = new RetryPolicy(10000, 1);
        request.retryPolicy = retryPolicy;
        request.shouldCache = false;
        queue.add(request);
    }


    /**
     * Does a case-insensitive substring match. For example, "Adult Movies" and "XXX Zone" return
     * true, and "Kids" returns false. A null name throws inside the try, the exception is printed,
     * and the method returns false.
     */
    public static boolean isAdultCategory(String name) {
        try {
            if(name.toLowerCase().contains("adults")||name.toLowerCase().contains("adult")||name.toLowerCase().contains("xxx")||name.toLowerCase().contains("18+")||name.toLowerCase().contains("porn"))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads every channel column from livechhistory and stores the prefixed name only if it is not
     * already there, so replaying a channel adds no duplicate row. If the store is not ready, the
     * read is skipped and history stays empty, so the name is added without a duplicate check. Any
     * exception is printed and swallowed.
     */
    public final void recordChannelHistory(final String chName) {

        try {
            if (dbHelper != null) {
                final CategoryStore store = dbHelper;
                Vector history = new Vector<>();
                if (store.isReady()) {
                    String selectQuery = "SELECT channel FROM main.livechhistory";
                    SQLiteDatabase db1 = store.database;
                    Cursor cursor = db1.rawQuery(selectQuery, null);

                    while (cursor.moveToNext()) {

                        String type = cursor.getString(cursor.getColumnIndex("channel"));
                        history.add(type);
                    }
                    cursor.close();
                }
                // The stored entries carry AppConfig.historyPrefix, so the lookup must use the
                // prefixed name too.
                if (!history.contains(AppConfig.historyPrefix + chName)) {
                    dbHelper.addHistory(AppConfig.historyPrefix + chName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stretches the surface to its parent (-1 is MATCH_PARENT) and zeroes its left, top and right
     * margins. Focus moves to the surface and both lists become unfocusable, so the lists do not
     * take D-pad focus while fullscreen.
     */
    public final void enterFullscreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        params3.width = -1;
        params3.height = -1;
        params3.alignWithParent = true;
        params3.leftMargin = 0;
        params3.topMargin = 0;
        params3.rightMargin = 0;
        surfaceView.setLayoutParams(params3);
        surfaceView.setFocusable(true);
        surfaceView.requestFocus();
        categoryListView.setFocusable(false);
        channelListView.setFocusable(false);
        fullscreen = true;
        // If the overlay is already visible, only its timestamp is refreshed. Otherwise
        // hideInfoRunnable is scheduled one second out and the overlay is shown.
        if (channelInfoLayout.getVisibility() == View.VISIBLE) {
            lastInfoShowTime = SystemClock.uptimeMillis();
        } else {
            hideInfoPending = false;
            new Handler().postDelayed(hideInfoRunnable, 1000);
            lastInfoShowTime = SystemClock.uptimeMillis();
            channelInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reselects the current channel in the list while channelIndex is below the list size, then
     * restores the small preview layout for the display density. For example, at 480 dpi the
     * density is 3.0, so the surface becomes 600 by 318 px at left 1185, top 150. At 560 dpi the
     * density is 3.5, giving 945 by 476 px at left 1750, top 175.
     */
    public final void exitFullscreen() {
        try {
            if (channelIndex < this.channelList.size()) {
                this.channelListView.setSelection(channelIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams params;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.densityDpi == 480) {
            ViewGroup.LayoutParams listParams = channelListView.getLayoutParams();
            listParams.width = (int) (200.0f * metrics.density);
            channelListView.setLayoutParams(listParams);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            params2.width = (int) (metrics.density * 200.0f);
            params2.height = (int) (metrics.density * 106.0f);
            params2.leftMargin = (int) (metrics.density * 395.0f);
            params2.topMargin = (int) (50.0f * metrics.density);
            surfaceView.setLayoutParams(params2);

            params = (RelativeLayout.LayoutParams) viewingChannelText.getLayoutParams();
            params.width = (int) (200.0f * metrics.density);
            params.leftMargin = (int) (395.0f * metrics.density);

            viewingChannelText.setLayoutParams(params);
        } else if (metrics.densityDpi == 560) {
            ViewGroup.LayoutParams listParams2 = categoryListView.getLayoutParams();
            listParams2.width = (int) (190.0f * metrics.density);
            categoryListView.setLayoutParams(listParams2);
            final RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) channelListView.getLayoutParams();
            params22.width = (int) (275.0f * metrics.density);
            params22.leftMargin = (int) (215.0f * metrics.density);
            channelListView.setLayoutParams(params22);
            RelativeLayout.LayoutParams params32 = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            params32.width = (int) (270.0f * metrics.density);
            params32.height = (int) (136.0f * metrics.density);
            params32.leftMargin = (int) (metrics.density * 500.0f);
            params32.topMargin = (int) (50.0f * metrics.density);
            surfaceView.setLayoutParams(params32);

            params = (RelativeLayout.LayoutParams) viewingChannelText.getLayoutParams();
            params.width = (int) (270.0f * metrics.density);

            params.leftMargin = (int) (500.0f * metrics.density);
            params.topMargin = (int) (190.0f * metrics.density);

            viewingChannelText.setLayoutParams(params);
        } else {
            params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            params.width = (int) (metrics.density * 230.0f);
            params.height = (int) (116.0f * metrics.density);
            params.leftMargin = (int) (430.0f * metrics.density);
            params.topMargin = (int) (50.0f * metrics.density);

            channelInfoLayout.setVisibility(View.GONE);

            surfaceView.setLayoutParams(params);
        }
        // Undoes enterFullscreen's focus change, so the lists take D-pad input again.
        surfaceView.clearFocus();
        surfaceView.setFocusable(false);
        categoryListView.setFocusable(true);
        channelListView.setFocusable(true);
        fullscreen = false;
        channelListView.requestFocus();

        // The next, previous and back-arrow views are hidden only when all three were found in
        // onCreate.
        if (nextView != null && prevView != null && backArrowLayout != null) {

            nextView.setVisibility(View.GONE);
            prevView.setVisibility(View.GONE);
            backArrowLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Replaces params with the AppConfig credentials and the get_live_categories action, then
     * posts to the player API with response handlers 0 and 1 and request kind 0. The request is
     * built after params is filled and receives this activity.
     */
    public final void loadLiveCategories() {
        this.params = new HashMap<>();
        this.params.clear();
        this.params.put("username", AppConfig.username);
        this.params.put("password", AppConfig.password);
        this.params.put("action", "get_live_categories");
        RequestQueue queue = Assertions.newRequestQueue(this);
        Request3 request = new ChannelsPostRequest(this, AppConfig.serverUrl + AppConfig.playerApiPath,
                new ChannelsResponseHandler(this, 0),
                new ChannelsResponseHandler(this, 1),
                0
        );

        RetryPolicy retryPolicy = new RetryPolicy(10000, 1);
        request.retryPolicy = retryPolicy;
        request.shouldCache = false;
        queue.add(request);
    }

    /**
     * Called lazily from playChannel. It stores a new PlayerEventListener6 in playerFactory, which
     * also serves as the primary request's source, builds the player from a mode 2 config, then
     * prepares it, attaches it to surfaceView and adds a PlayerStateHandler.
     */
    public final void initPlayer() {

        EventListener analyticsListener = new EventListener();
        playerFactory = new PlayerEventListener6(this, analyticsListener);


        Callback3 item = new Callback3();

        PlayerConfig config = new PlayerConfig(this);
        int mode = 2;
        config.mode = mode;

        PlayerBuilder builder = new PlayerBuilder(this, config);
        PlayerEventListener6 factory = playerFactory;
        builder.primaryRequest = CommonHelpers.createRequestFromConfig(!builder.built, factory, 0, factory);
        builder.secondaryRequest = CommonHelpers.createRequest(!builder.built, 1, item);


        // Fails if the builder was already built. Setting built right after means a builder
        // produces at most one player.
        Assertions.checkState(!builder.built);


        builder.built = true;
        this.player = new ScreenPlayer(builder);
        player.prepare();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(new PlayerStateHandler(this, 21));
    }


    /**
     * A null stream does nothing. The URL is server URL, username, password and stream id, joined
     * by slashes, so a stream id of 42 gives a last path segment of "42". That segment matches
     * neither the m3u nor the mpd check, so a progressive RemoteMediaSource is used. A segment
     * such as "42.m3u8" would select HLS instead.
     */
    public final void playChannel(LiveStream liveStream) {
        if (liveStream != null) {
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
            handler.removeCallbacks(progressRunnable);
            String uriToPlay =  AppConfig.serverUrl + "/" + username + "/" + password + "/" + liveStream.streamId;


        try {
                if (player == null) {
                    initPlayer();
                }

                // Stops whatever was playing before a new source is prepared.
                player.stop();

                HttpClientBuilder okhttpClient = new HttpClientBuilder();
                AcceptAllHostnameVerifier listenerFactory = new AcceptAllHostnameVerifier(1);
                ApiClient.areEqual(listenerFactory, okhttpClient.listenerFactory);
                okhttpClient.listenerFactory = listenerFactory;
                // Only https URLs get the custom socket factory from allowAllSsl. Plain http uses
                // the builder as it is.
                if (uriToPlay.startsWith("https://")){
                    allowAllSsl(okhttpClient);
                }
                HttpClient httpDataSourceFactory = new HttpClient(okhttpClient);
            BandwidthMeterImpl bandwidthMeter2 = new BandwidthMeterImpl();
            PlayerFactory dataSourceFactory = new PlayerFactory(this, bandwidthMeter2, new HttpDataSourceFactory(httpDataSourceFactory));

            new LoadControlFactory().create();

            // Any failure from here to the source creation, including a null segment, is caught
            // below. The rest of the method still runs, so currentChannel and the overlay update
            // even when playback setup failed.
            String extension = Uri.parse(uriToPlay).getLastPathSegment();
            Format mediaSource;

                   if (extension.contains("m3u8") || extension.contains("m3u") || extension.contains("M3U8") || extension.contains("M3U")) {
                        EventListener eventListener = new EventListener();
                        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                        hlsFactory.b = eventListener;
                        mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(uriToPlay)));
                    } else if (extension.contains("mpd") || extension.contains("MPD")) {
                        mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(uriToPlay)));
                    } else {
                        LoadControlFactory loadControl = new LoadControlFactory();
                        ClickDispatcher extractorsFactory = new ClickDispatcher(22, loadControl);
                        DrmSessionProvider standardMediaSourceHelper = new DrmSessionProvider();
                        TimeFormatter timeFormatter = new TimeFormatter(-1);
                        MediaItemBuilder2 exoMediaItem = MediaItemBuilder2.fromUri(Uri.parse(uriToPlay));
                        MediaItemSource mbi = exoMediaItem.source;
                        mbi.getClass();

                        mediaSource = new RemoteMediaSource(exoMediaItem, dataSourceFactory, extractorsFactory, standardMediaSourceHelper.get(exoMediaItem), timeFormatter, 1048576);
                    }

                   // While paused, playerActive is false, so the player is built but receives no
                   // source.
                   if (playerActive) {
                       player.setMediaSource(mediaSource);
                       player.setPlayWhenReady(true);
                   }
            } catch (Exception e) {
            e.printStackTrace();
        }
            Log.d("Tracer", "ijkVideoView Actually Starts ");
            this.currentChannel = liveStream;
            try {
                // The sample image is shown only on API 26 and above. It follows the overlay
                // pattern: refresh the timestamp if the image is visible, otherwise schedule
                // hideSampleRunnable after 100 ms and show it.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (playingSampleImg.getVisibility() == View.VISIBLE) {
                        lastSampleTime = SystemClock.uptimeMillis();
                    } else {
                        sampleVisible = false;
                        new Handler().postDelayed(hideSampleRunnable, 100);
                        lastSampleTime = SystemClock.uptimeMillis();
                        playingSampleImg.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                recordChannelHistory(liveStream.name);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Shows the channel number and name. For example, num 12 and name "News" give "12.
            // News".
            CommonHelpers.appendAndSetText(new StringBuilder().append(liveStream.num).append(". "), liveStream.name, channelNameView);


            try {
                ImageRequest3 request;
                // An empty icon URL loads the placeholder drawable directly. A non-empty URL shows
                // the placeholder while loading and on error. A null icon throws, and the
                // exception is caught below.
                if (!liveStream.streamIcon.isEmpty()) {

                    ImageRequest3 imageRequest = Glide.getRetriever(ExoMobileChannelsActivity.this).get(ExoMobileChannelsActivity.this).load(liveStream.streamIcon).placeholder(R.drawable.placefinal2);
                    request = imageRequest.error(R.drawable.placefinal2);


                } else request = Glide.getRetriever(ExoMobileChannelsActivity.this).get(ExoMobileChannelsActivity.this).loadResource(Integer.valueOf(R.drawable.placefinal2));
                request.into(channelLogoView);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Steps forward through channelList. At the last index it replays currentChannel instead of
     * wrapping, so with 10 channels and index 9 the same channel restarts. In fullscreen it also
     * shows or refreshes the info overlay.
     */
    public final void playNextChannel() {
        try {
            if (channelIndex + 1 < channelList.size()) {
                playChannel((LiveStream) channelList.get(++channelIndex));
            } else playChannel(currentChannel);
            if (fullscreen) {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShowTime = SystemClock.uptimeMillis();
                } else {
                    hideInfoPending = false;
                    new Handler().postDelayed(hideInfoRunnable, 1000);
                    lastInfoShowTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors playNextChannel backward. At index 0, or while channelIndex is -1, it replays
     * currentChannel. If that is still null, playChannel ignores it.
     */
    public final void playPreviousChannel() {
        try {
            if (channelIndex - 1 >= 0) {
                playChannel((LiveStream) channelList.get(--channelIndex));
            } else playChannel(currentChannel);

            if (fullscreen) {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    lastInfoShowTime = SystemClock.uptimeMillis();
                } else {
                    hideInfoPending = false;
                    new Handler().postDelayed(hideInfoRunnable, 1000);
                    lastInfoShowTime = SystemClock.uptimeMillis();
                    channelInfoLayout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog sized to the full display, with a text field. OK passes the input, the
     * category and the dialog to DialogClickListener3, and Cancel dismisses the dialog. Styling
     * and sizing each have their own try, so a failure there still lets the dialog show.
     */
    public final void showLockDialog(Category2 channelCategory) {
        try {
            final Dialog dialog = new Dialog(this);
            final View dialogView = getLayoutInflater().inflate(R.layout.lock_dialog, null);
            EditText input = dialogView.findViewById(R.id.lock_et);
            final Button ok = dialogView.findViewById(R.id.lock_ok_button);
            final Button cancel = dialogView.findViewById(R.id.lock_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }


            ok.setOnClickListener(new DialogClickListener3(this, input, channelCategory, dialog, 1));
            cancel.setOnClickListener(new DialogDismissListener(dialog, 0));

            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Built like showLockDialog, but OK goes to DialogClickListener7 with the search input. It is
     * reached from the MENU key and from the search button.
     */
    public final void showSearchDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            final View dialogView = getLayoutInflater().inflate(R.layout.live_mobile_search_dialog, null);
            EditText input = dialogView.findViewById(R.id.search_et);
            final Button ok = dialogView.findViewById(R.id.search_ok_button);
            final Button cancel = dialogView.findViewById(R.id.search_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }


            ok.setOnClickListener(new DialogClickListener7((Object) this, (Object) input, dialog, 3));
            cancel.setOnClickListener(new DialogDismissListener(dialog, 1));
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 /**
  * Looks up the platform's default trust store (init with a null KeyStore) and takes the first
  * X509TrustManager found. It then installs a TLS socket factory backed by that manager on the
  * builder. If no such manager exists, the exception is printed and the builder keeps its
  * defaults.
  */
 public final void allowAllSsl(HttpClientBuilder builder) {
        try {

            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (x509TrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ViewUtils3.logDebugFormatted("onActivityResult req=", requestCode, ", res=", resultCode, "ExoMobileChannelsAct");
        // Only request code 12219 restarts playback of currentChannel with playerActive set. Any
        // other result is only logged.
        if (requestCode == 12219) {
            playerActive = true;
            playChannel(currentChannel);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_mobile_channels);
        try {

            // topLayout is assigned before the Glide load, so the catch block can fall back to a
            // solid background colour on it.
            topLayout = findViewById(R.id.top_relative_layout);

            Glide.getRetriever(ExoMobileChannelsActivity.this).get(ExoMobileChannelsActivity.this).loadResource(R.drawable.welcome_png).intoTarget(new ViewBackgroundTarget(9, this));
        } catch (Exception e) {
            Object lock = ColorRes.LOCK;
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        // Both branches make the window fullscreen and keep the screen on. Tablets also change the
        // system UI visibility and hide the action bar.
        boolean istablet2 = getResources().getBoolean(R.bool.isTablet);

        if (istablet2) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            final ActionBar actionBar = getActionBar();
            if (actionBar != null) {

                actionBar.hide();
            }
        } else {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

     DisplayMetrics metrics = new DisplayMetrics();
     getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoMobileChannelsAct", "metrics density: "+metrics.density);


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        CommonHelpers.logBuilderInt(new StringBuilder().append("Height: "), screenHeight, "ExoMobileChannelsAct");
        // Snaps near-standard sizes to standard values. For example, a height of 1200 becomes 1080
        // and 700 becomes 720. A width of 1900 becomes 1920 and 1300 becomes 1280. Values outside
        // these open ranges are kept as read.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        CommonHelpers.logBuilderInt(new StringBuilder().append("Width: "), screenWidth, "ExoMobileChannelsAct");
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }


        playingSampleImg = findViewById(R.id.playing_sample_img);
        progressBar = findViewById(R.id.progressBar2);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        //set current program info parameters
        TextView fullProgram = findViewById(R.id.channel_full_program);
        TextView date_time = findViewById(R.id.current_program_date_time);
        //set next program info parameters
        TextView nextFullProgram = findViewById(R.id.channel_next_full_program);
        TextView nextDate_time = findViewById(R.id.next_program_date_time);
        viewingChannelText =findViewById(R.id.viewing_channel_text);
        channelInfoLayout=findViewById(R.id.channel_info_layout);
        channelLogoView=findViewById(R.id.channel_full_logo);
        channelNameView=findViewById(R.id.channel_full_name);

        if (Build.VERSION.SDK_INT >= 26) {
            SimpleDateFormat sdfUtcDate = new SimpleDateFormat(DATE_FORMAT);
            SimpleDateFormat sdfUtcTime = new SimpleDateFormat(TIME_FORMAT);
            // AppConfig.serverTimezone must be a valid zone id. ZoneId.of throws on an unknown id,
            // and this block is outside any try.
            configZone = ZoneId.of(AppConfig.serverTimezone);
            deviceZone = ZoneId.of(TimeZone.getDefault().getID());
            DateTimeFormatter.ofPattern(TIME_FORMAT);
            DateTimeFormatter.ofPattern(DATE_FORMAT);
            Log.d("ExoMobileChannelsAct", "onCreate: " + AppConfig.serverTimezone + " " + configZone + " " + deviceZone);
        }

        try {
            username = AppConfig.username;
            password = AppConfig.password;
            // The credentials are copied here, before loadLiveCategories and any playChannel call.
            // playChannel builds its URL from these fields, not from AppConfig.
            loaded = false;
            playerActive = true;
            if (clientHelper == null) {
                clientHelper = new ApiClient(this);
            }
            dbHelper = new CategoryStore(this);
            surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
            Log.d("ExoMobileChannelsAct", "onCreate: "+((ExoMobileChannelsActivity.screenWidth*9)/16));
            surfaceView.clearFocus();

            // The surface starts unfocusable so D-pad focus stays on the lists until
            // enterFullscreen moves it.
            surfaceView.setFocusable(false);
            surfaceView.setOnClickListener(new ChannelClickListener(this,3));
            categoryListView = findViewById(R.id.cat_list);
            channelListView = findViewById(R.id.chan_list);
            resolutionView =findViewById(R.id.channel_resolution);
            //set category & channel lists
            loadLiveCategories();
            //set category list click listener
            categoryListView.setOnItemClickListener(new ChannelListClickListener3(this,0));
            //set channel list click listener
            channelListView.setOnItemClickListener(new ChannelListClickListener3(this,1));


            channelListView.setOnItemSelectedListener(new ItemSelectDispatcher(16,this));
            channelListView.setOnItemLongClickListener(new FavouriteLongClickListener(this,0));

            nextView = findViewById(R.id.next);
            prevView = findViewById(R.id.prev);
            backArrowLayout = findViewById(R.id.back_arrow_layout);
            backArrowView = findViewById(R.id.back_arrow_iv);
            clockView = findViewById(R.id.text_clock);
            fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            uiHandler = new Handler();
            backArrowView.setOnClickListener(new ChannelClickListener(this,4));

            nextView.setOnClickListener(new ChannelClickListener(this,0));

            prevView.setOnClickListener(new ChannelClickListener(this,1));
            System.currentTimeMillis();
            surfaceView.setOnTouchListener(new TouchDispatcher(1,this));
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // These density layouts match the ones in exitFullscreen, but they also place
            // clockView and do not set the surface's top margin.
            if (metrics.densityDpi == 480) {

                ViewGroup.LayoutParams listParams = channelListView.getLayoutParams();
                listParams.width = (int) (200.0f * metrics.density);
                channelListView.setLayoutParams(listParams);

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clockView.getLayoutParams();
                params.width = (int) (200.0f * metrics.density);
                params.leftMargin = (int) (395.0f * metrics.density);
                clockView.setLayoutParams(params);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();

                params2.width = (int) (metrics.density * 200.0f);
                params2.height = (int) (metrics.density * 106.0f);
                params2.leftMargin = (int) (metrics.density * 395.0f);
                surfaceView.setLayoutParams(params2);

                final RelativeLayout.LayoutParams params25 = (RelativeLayout.LayoutParams) viewingChannelText.getLayoutParams();
                params25.width = (int) (200.0f * metrics.density);
                params25.leftMargin = (int) (395.0f * metrics.density);
                viewingChannelText.setLayoutParams(params25);


            }
            if (metrics.densityDpi == 560) {

                final ViewGroup.LayoutParams listParams2 = categoryListView.getLayoutParams();
                listParams2.width = (int) (190.0f * metrics.density);
                categoryListView.setLayoutParams(listParams2);
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clockView.getLayoutParams();
                params.width = (int) (270.0f * metrics.density);
                params.leftMargin = (int) (500.0f * metrics.density);
                clockView.setLayoutParams(params);

                final RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams) channelListView.getLayoutParams();
                params22.width = (int) (275.0f * metrics.density);
                params22.leftMargin = (int) (215.0f * metrics.density);
                channelListView.setLayoutParams(params22);

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                params3.width = (int) (metrics.density * 270.0f);
                params3.height = (int) (metrics.density * 136.0f);
                params3.leftMargin = (int) (metrics.density * 500.0f);
                surfaceView.setLayoutParams(params3);

                final RelativeLayout.LayoutParams params32 = (RelativeLayout.LayoutParams) viewingChannelText.getLayoutParams();
                params32.width = (int) (270.0f * metrics.density);
                params32.leftMargin = (int) (500.0f * metrics.density);
                params32.topMargin = (int) (190.0f * metrics.density);

                viewingChannelText.setLayoutParams(params32);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the search button is still wired when earlier setup
        // throws.
        ImageButton imageButton = findViewById(R.id.live_search_button);
        imageButton.setOnClickListener(new ChannelClickListener(this,2));
    }

    @Override
    public final void onDestroy() {
        // The destroyed flag is set before the player is released.
        this.destroyed = true;
        if (player != null) {
            player.stop();
            player.release();

            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Releases the player entirely rather than only pausing it. The next playChannel call
            // builds a new one through initPlayer.
            playerActive = false;
            if(player!=null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // In fullscreen, up plays the next channel and down the previous one. The event still goes
        // on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fullscreen) {
            playNextChannel();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fullscreen) {
            playPreviousChannel();
        }

        // Back in fullscreen is handled in two steps: the first press hides a visible info
        // overlay, and the next press leaves fullscreen. Both are consumed. Outside fullscreen it
        // calls finish, then also passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullscreen) {
                if (channelInfoLayout.getVisibility() == View.VISIBLE) {
                    channelInfoLayout.setVisibility(View.GONE);
                } else {
                    exitFullscreen();
                }
                return true;
            } else {

                finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {

            showSearchDialog();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.wrap becomes the base context, so resources loaded
        // later resolve through it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback is not restarted here. The next playChannel call, for example from
        // onActivityResult, creates the player again.
        playerActive = true;
    }
}
