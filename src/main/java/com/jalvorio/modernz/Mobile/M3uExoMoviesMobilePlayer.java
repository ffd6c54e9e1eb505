/*
 * Full-screen video player activity that builds a player, picks an HLS, DASH or progressive source
 * from the last segment of the URL it receives in its intent, and drives on-screen controls from
 * touch, D-pad and menu keys. onCreate binds the views, reads the intent extras, calls initPlayer
 * to create the player on the surface view, attaches the media source and posts several
 * PlayerUiUpdater tasks through Handlers. Key presses and touches show the controls layout and
 * re-arm a five-second hide task on uiHandler. loadTracks fills the audio, video and subtitle
 * option lists that the two track dialogs display, and applyTrackSelection turns a picked entry
 * into a track-selection override. The player is paused in onPause, resumed in onResume and
 * released only in onDestroy or before a new source is built.
 */
package com.jalvorio.modernz.Mobile;

import app.core.HttpDataSourceFactory;
import app.core.AcceptAllHostnameVerifier;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import app.core.MultiDelegate;
import app.core.CaptionStyle;
import app.core.Episode;
import app.core.EditBatch;
import app.core.SystemUiListener;
import app.core.Callback3;
import app.core.Format;
import app.core.ConfigOption;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.TrackSelectionInfo;
import app.core.M3uPlayerClickListener;
import app.core.PlayerEventListener6;
import app.core.RecentDatabase;
import app.core.HttpClientBuilder;
import app.core.PlayerUiUpdater;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.M3uExoItemClickListener;
import app.core.MediaItemBuilder2;
import app.core.OptionListAdapter;
import app.core.Assertions;
import app.core.AsyncJob;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.LocaleHelper;
import app.core.Base64Alphabets;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.ClickAdapter;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.TrackOption;
import app.core.Format2;
import app.core.CodeModeTable;
import app.core.PlayerBuilder;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.TrackGroup;
import app.core.ApiClient;
import app.core.TrackGroup2;
import app.core.AppConfig;
import app.core.Format;

public class M3uExoMoviesMobilePlayer extends Activity {


    public IndicatorSeekBar progressBar;
    public ImageView playPauseImage;
    /**
     * Static, so every instance of this activity shares it; onCreate sets it from the display
     * height, snapping values near 720 or 1080 to those numbers.
     */
    public static int screenWidth;
    public static int screenHeight;
    public LinearLayout controlsLayout;
    public LinearLayout seekLayout;
    public TextView secForwardText;
    public TextView resolutionText;
    public ImageView playButton;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public RelativeLayout upperLayout;


    /**
     * Seek offset counters in seconds: the right key adds 10 to seekForwardSeconds and the left
     * key subtracts 10 from seekBackSeconds, so seekBackSeconds stays zero or negative; each
     * direction resets the other counter to zero.
     */
    public int seekForwardSeconds;
    public int seekBackSeconds;
    public boolean isSeekingForward;
    public boolean isSeekingBackward;

    public boolean isReady;
    /**
     * Created once in onCreate with mode 1 if it is still null.
     */
    public RecentDatabase uiHelper = null;
    public TimeFormatter timeFormatter;

    public String pendingTitle = "";
    public String pendingDescription = "";
    public ImageView vodLogo;

    public boolean isM3uSeries = false;
    public String sourceUrl;
    public String playingEpisode;
    public int episodePosition;
    /**
     * Read by index in onCreate when the intent marks the item as an M3U series; a missing index
     * throws there and is caught.
     */
    public final Vector episodes = new Vector();
    public String url;
    public int videoId = 0;
    public String itemName;
    public TextView vodNameText;
    public TextView vodDateTimeText;
    public LinearLayout vodLayout;
    public ImageView livePoster;

    public boolean isDestroyed;
    public String infoText;

    public SurfaceView surfaceView;
    public ScreenPlayer player;
    public PlayerEventListener6 trackOverrides;
    public SubtitleView subtitleView;
    /**
     * Static, so the last source type built by any instance wins; each source build overwrites it
     * with "hlsvideo", "dashvideo" or "mpegvideo".
     */
    public static String mediaType = "videoextractor";

    /**
     * Uptime timestamp in milliseconds of the last left or right seek press, taken from
     * SystemClock.uptimeMillis.
     */
    public long lastInteractionTime;
    /**
     * Cleared each time a left or right press opens the seek layout.
     */
    public boolean isSeekPending = false;

    /**
     * trackOverrides is created first because the renderers factory receives it here and the track
     * dialogs and applyTrackSelection later edit its parameters. surfaceView must already be
     * bound, since the new player draws onto it.
     */
    public final void initPlayer() {
        trackOverrides = new PlayerEventListener6(this, new Base64Alphabets());

        PlayerConfig pc = new PlayerConfig(this);
        pc.bufferMode = 2;

        PlayerBuilder playerBuilder = new PlayerBuilder(this, pc);
        playerBuilder.renderersFactory = CodeModeTable.createRequestFromConfig(!playerBuilder.built, trackOverrides, 0, trackOverrides);
        playerBuilder.trackSelectorFactory = CodeModeTable.createRequest(!playerBuilder.built, 1, new Callback3());

        // The builder is single-use: the assertion fails if it was built before, and the flag is
        // set right after so a second build of the same builder would fail.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;

        player = new ScreenPlayer(playerBuilder);
        player.initialize();

        player.setVideoSurface(surfaceView);
        player.addListener(new PlayerStateHandler(this, 22));
    }

    @Override
    public final void onDestroy() {
        // Set before the player is released so that anything reading this flag sees the activity
        // as gone from this point on.
        isDestroyed = true;
        // The player is kept across pauses and released here.
        releasePlayer();
        super.onDestroy();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event){
        // Back first closes the visible controls and only finishes the activity when they are
        // already hidden; both paths consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ImageView sample100Img = findViewById(R.id.sample100_img);
                sample100Img.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Menu opens the same options dialog as the language button; any failure is logged and the
        // key is still consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU){
            try {
                showOptionsDialog();

            } catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }

        // The up, down, center, left and right branches do not return, so these keys still reach
        // super.onKeyDown below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP ){
            Log.d("ExoMoviesMobilePlayerA", "up/down button is pressed");
            showControls();
            scheduleHideControls();
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            isSeekingForward = false;
            isSeekingBackward = true;
            seekForwardSeconds = 0;
            showControls();

            if (progressBar != null) {
                progressBar.getIndicator().l.setVisibility(View.VISIBLE);
            }
            // With the seek layout already open the press only moves the target; the else branch
            // opens the layout first.
            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                seekBackSeconds -= 10;

                // Target = current position plus the negative offset in milliseconds. Example: at
                // 65000 ms, three left presses give seekBackSeconds -30 and a target of 35000 ms.
                long position = player.getCurrentPosition() + (seekBackSeconds * 1000);

                // A target at or below zero is shown as 0:00 with the bar at 0, so the display
                // never goes below the start.
                if (position > 0) {
                    secForwardText.setText(timeFormatter.format(position) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(timeFormatter.progressOf(position, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(position));
                    currentTimeText.setText("" + timeFormatter.format(position));
                } else {
                    secForwardText.setText("0:00 / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}0:00");
                    currentTimeText.setText("0:00");
                }
            } else {
                // Opening a new seek session: the pending flag is cleared and seekHideRunnable is
                // posted 100 ms later on a fresh Handler.
                isSeekPending = false;
                new Handler().postDelayed(seekHideRunnable, 100);
                lastInteractionTime = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
                seekBackSeconds -= 10;
                long position = player.getCurrentPosition() + (seekBackSeconds * 1000);

                if (position > 0) {
                    secForwardText.setText(timeFormatter.format(position) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(timeFormatter.progressOf(position, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(position));
                    currentTimeText.setText("" + timeFormatter.format(position));
                } else {
                    secForwardText.setText("0:00 / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(0);
                    progressBar.setIndicatorTextFormat("${PROGRESS}0:00");
                    currentTimeText.setText("0:00");
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            isSeekingForward = true;
            isSeekingBackward = false;
            seekBackSeconds = 0;

            showControls();

            IndicatorSeekBar progressIndicator = progressBar;
            if (progressIndicator != null) {
                progressIndicator.getIndicator().l.setVisibility(View.VISIBLE);
            }
            if (seekLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                seekForwardSeconds += 10;

                // Target = current position plus the positive offset. Example: at 65000 ms, two
                // right presses give seekForwardSeconds 20 and a target of 85000 ms.
                long position = player.getCurrentPosition() + (seekForwardSeconds * 1000);

                // A target past the duration is shown as the duration with the bar at 100, which
                // is the maximum onCreate sets.
                if (position <= player.getDuration()) {

                    secForwardText.setText(timeFormatter.format(position) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(timeFormatter.progressOf(position, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(position));
                    currentTimeText.setText("" + timeFormatter.format(position));
                } else {
                    secForwardText.setText(timeFormatter.format(player.getDuration()) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(player.getDuration()));
                    currentTimeText.setText("" + timeFormatter.format(player.getDuration()));
                }
            } else {
                isSeekPending = false;
                new Handler().postDelayed(seekHideRunnable, 100);
                lastInteractionTime = SystemClock.uptimeMillis();
                seekLayout.setVisibility(View.VISIBLE);
                seekForwardSeconds += 10;
                long position = player.getCurrentPosition() + (seekForwardSeconds * 1000);

                if (position <= player.getDuration()) {

                    secForwardText.setText(timeFormatter.format(position) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(timeFormatter.progressOf(position, player.getDuration()));
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(position));
                    currentTimeText.setText("" + timeFormatter.format(position));
                } else {
                    secForwardText.setText(timeFormatter.format(player.getDuration()) + " / " + timeFormatter.format(player.getDuration()));
                    progressBar.setProgress(100);
                    progressBar.setIndicatorTextFormat("${PROGRESS}" + timeFormatter.format(player.getDuration()));
                    currentTimeText.setText("" + timeFormatter.format(player.getDuration()));
                }
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Removing every pending hide post before posting a new one leaves a single hide task, due
        // 5000 ms after the latest interaction.
        uiHandler.removeCallbacks(hideControlsRunnable);
        scheduleHideControls();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event){
        // Center is consumed on release as well, so the toggle from onKeyDown happens once per
        // press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            Log.d("ExoMoviesMobilePlayerA", "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The dialog content comes from av_mobile_menu. Each of the three buttons gets a listener
     * built with this activity and its own mode value, and the exit button's listener also
     * receives the dialog. Failures are logged and no dialog is shown.
     */
    public final void showOptionsDialog() {
        try{
            Dialog dialog = new Dialog(M3uExoMoviesMobilePlayer.this);
            View view = getLayoutInflater().inflate(R.layout.av_mobile_menu, null);
            Button audioTrackBt = view.findViewById(R.id.audio_track_bt);
            Button subtitleTrackBt = view.findViewById(R.id.subtitle_track_bt);
            Button exitBt = view.findViewById(R.id.exit_bt);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {ex.printStackTrace();}

            audioTrackBt.setOnClickListener(new M3uPlayerClickListener(M3uExoMoviesMobilePlayer.this, 0));

            subtitleTrackBt.setOnClickListener(new M3uPlayerClickListener(M3uExoMoviesMobilePlayer.this, 1));

            exitBt.setOnClickListener(new ClickAdapter(4, M3uExoMoviesMobilePlayer.this ,dialog));

            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_movies_mobile_player);
        // Tablets additionally get system UI flags, a hidden action bar and HomeActivity's
        // fullscreen setup; phones get only the fullscreen and keep-screen-on flags.
        boolean isTablet1 = getResources().getBoolean(R.bool.isTablet);
        if (isTablet1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.enterFullscreen(M3uExoMoviesMobilePlayer.this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        progressBar = findViewById(R.id.progressBar);
        playPauseImage = findViewById(R.id.play_pause_img);
        playPauseImage.setImageResource(R.drawable.pauseplay);
        upperLayout = findViewById(R.id.player_upper_layout);
        controlsLayout = findViewById(R.id.player_controls_layout);
        playButton = findViewById(R.id.btnply);

        currentTimeText = findViewById(R.id.songCurrentDurationLabel);
        totalTimeText = findViewById(R.id.songTotalDurationLabel);
        seekLayout = findViewById(R.id.forward_backward_layout);
        // The seek layout starts hidden; the first left or right press in onKeyDown opens it.
        seekLayout.setVisibility(View.GONE);
        secForwardText = findViewById(R.id.sec_forward);
        resolutionText = findViewById(R.id.channel_resolution);
        vodLayout = findViewById(R.id.vod_layout);
        livePoster = findViewById(R.id.live_poster);
        seekForwardSeconds = 0;
        seekBackSeconds = 0;
        isSeekingForward = false;
        isSeekingBackward = false;

        isReady = true;

        String userAgent = AppConfig.emptyA;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("ExoMoviesMobilePlayerA", "metrics density: "+dm.density);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        Log.d("ExoMoviesMobilePlayerA", "Height: "+screenHeight);
        // Heights between 1000 and 1400 snap to 1080 and heights between 650 and 800 snap to 720;
        // for example 1200 becomes 1080, while 900 stays as it is.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        }else if(screenHeight > 650 && screenHeight < 800 ){
            screenHeight = 720;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        Log.d("ExoMoviesMobilePlayerA", "Width: "+screenWidth);
        // Widths between 1850 and 2000 snap to 1920 and widths between 1200 and 1350 snap to 1280;
        // other widths are kept.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350 ) {
            screenWidth = 1280;
        }

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        subtitleView = (SubtitleView) findViewById(R.id.subtitle);
        subtitleView.setVisibility(View.GONE);
        CaptionStyle captionStyle = new CaptionStyle(Color.WHITE,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                0,
                Color.WHITE,
                null);
        subtitleView.setStyle(captionStyle);
        // A 16:9 height for the current width, only logged; for example a width of 1920 gives
        // 1080.
        int heightH = screenWidth * 9 / 16;
        Log.d("ExoMoviesMobilePlayerA", "onCreate: "+heightH);
        try{
            vodDateTimeText = findViewById(R.id.vod_date_time);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
            // Shows the current time and date once; clockUpdater is posted 20 seconds later on a
            // separate Handler.
            vodDateTimeText.setText(TimeFormat.format(calendar.getTime()) + " | " + dateFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockUpdater, 20000);

        } catch (Exception e){
            e.printStackTrace();
        }
        if (uiHelper == null) {
            uiHelper = new RecentDatabase(this, 1);
        }
        // Of the extras read in this block, only epPos and isM3uSeries are kept in fields. Any
        // failure, including missing extras, is logged and the remaining keys are skipped.
        try{
            if (getIntent().getExtras().containsKey("vivaCatId")) {
                String vvivaCatId = getIntent().getExtras().getString("vivaCatId");

            }
            if (getIntent().getExtras().containsKey("vivaChId")) {
                int vivaChId = getIntent().getExtras().getInt("vivaChId");

            }
            if (getIntent().getExtras().containsKey("cmd")) {
                String cmd = getIntent().getExtras().getString("cmd");

            }
            if (getIntent().getExtras().containsKey("epPos")) {
                int epPos = getIntent().getExtras().getInt("epPos");
                episodePosition = epPos;
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                int seasonNo = getIntent().getExtras().getInt("seasonNo");

            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                int seasonNameNumberIs = getIntent().getExtras().getInt("seasonNameNumberIs");

            }
            if (getIntent().getExtras().containsKey("series")) {
                ArrayList series = getIntent().getExtras().getStringArrayList("series");
                int series1 = series.size();
            }

            boolean isM3uSeries1 = getIntent().getExtras().getBoolean("isM3uSeries");
            isM3uSeries = isM3uSeries1;
        } catch (Exception e){
            e.printStackTrace();
        }
        vodLogo = findViewById(R.id.player_vod_logo);
        vodNameText = findViewById(R.id.player_vod_name);

        url = getIntent().getStringExtra("url");
        videoId = getIntent().getIntExtra("vId", 0);
        String description = getIntent().getStringExtra("description");

        // Without a "name" extra the item name is the empty string, not null.
        if (getIntent().getExtras().containsKey("name")) {
            itemName = getIntent().getStringExtra("name");
        }else itemName = "";

        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            String orgName = getIntent().getStringExtra("orgName");
        }else vodNameText.setText("");

        String vOrs = "vod";
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            String seriesID = getIntent().getStringExtra("vodOrSeries");
            vOrs = seriesID;
        } else vOrs = "vod";

        Log.d("ExoMoviesMobilePlayerA", "onCreate: "+episodePosition);
        try {

            // The mere presence of an "isTv" extra selects the live poster layout, whatever its
            // value; otherwise the VOD layout shows the logo, or the placeholder image when there
            // is no "logo" extra.
            if (getIntent().getExtras().containsKey("isTv")) {
                livePoster.setVisibility(View.VISIBLE);
                vodLayout.setVisibility(View.GONE);
                String seriesID = getIntent().getExtras().getString("logo");
                Glide.getRetriever(this)
                        .get(this)
                        .load(seriesID)
                        .placeholder(R.drawable.placefinal)
                        .into (livePoster);
            } else {
                livePoster.setVisibility(View.GONE);
                vodLayout.setVisibility(View.VISIBLE);
                if (getIntent().getExtras().containsKey("logo")) {
                    String seriesID = getIntent().getExtras().getString("logo");
                    Glide.getRetriever(this)
                            .get(this)
                            .load(seriesID)
                            .placeholder(R.drawable.placeholderblue1)
                            .into(vodLogo);
                } else {
                    Glide.getRetriever(this)
                            .get(this)
                            .load(R.drawable.placeholderblue1)
                            .into (vodLogo);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            // playingEpisode stays null unless the item is an M3U series and the episode index
            // exists; an index failure is caught and logged.
            if (isM3uSeries) {
                playingEpisode = ((Episode) episodes.get(episodePosition)).title;
            }
            Log.d("ExoMoviesMobilePlayerA", "onCreate playingEpisode: "+playingEpisode);
        } catch (Exception e){
            e.printStackTrace();
        }
        // The counter is reset before startupRunnable is posted so the startup task begins from
        // zero.
        bufferCheckCount = 0;
        new Handler().postDelayed(startupRunnable, 100);
        new Handler().postDelayed(new PlayerUiUpdater(this, 1), 1000);
        timeFormatter = new TimeFormatter(8);
        String sourceUrl = url;

        // Releases any earlier player before a fresh one is built, so no more than one player is
        // held by this activity at a time.
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        AcceptAllHostnameVerifier log = new AcceptAllHostnameVerifier(0);
        ApiClient.areEqual(log, builder.interceptor);
        builder.interceptor = log;
        HttpClient h = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeterA = new BandwidthMeterImpl();
        String userAgeentA = AppConfig.emptyA;
        PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeterA, new HttpDataSourceFactory(h));
        new LoadControlFactory().build();
        // The source type is chosen from substrings of the last path segment. For example
        // ".../index.m3u8" gives HLS, ".../manifest.mpd" gives DASH and ".../movie.mp4" falls
        // through to the progressive source. Only the listed all-lower or all-upper spellings
        // match, so "Movie.M3u8" would not be treated as HLS.
        String lastSegment = Uri.parse(sourceUrl).getLastPathSegment();

        Format mediaSource;
        if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {
            mediaType = "hlsvideo";
            Base64Alphabets converter = new Base64Alphabets();
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(playerFactory);
            factory.b = converter;
            mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(sourceUrl)));

        } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
            mediaType = "dashvideo";
            DashMediaSource.Factory factory = new DashMediaSource.Factory(playerFactory);
            mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(sourceUrl)));
        } else {
            mediaType = "mpegvideo";
            LoadControlFactory loadControlFactory = new LoadControlFactory();
            ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
            DrmSessionProvider categoryStore = new DrmSessionProvider();
            TimeFormatter x = new TimeFormatter(-1);
            MediaItemBuilder2 builder2 = MediaItemBuilder2.fromUri(Uri.parse(sourceUrl));
            builder2.properties.getClass();
            MediaSourceFactory mediaSourceFactory = categoryStore.get(builder2);
            // The progressive source is built from the media item, the shared data-source factory
            // and the DRM-derived factory, with 1048576 as its last argument.
            mediaSource = new RemoteMediaSource(builder2, playerFactory, clickDispatcher, mediaSourceFactory, x, 1048576);
        }
        player.setMediaSource(mediaSource);
        player.setPlayWhenReady(true);
        progressBar.setProgress(0);
        // The bar runs from 0 to 100, so progress values are percentages of the duration.
        progressBar.setMax(100);
        // Progress updates start 500 ms after the source is attached, on the same uiHandler that
        // carries the hide task.
        uiHandler.postDelayed(progressUpdater, 500);
        scheduleHideControls();

        progressBar.setOnSeekChangeListener(new MultiDelegate(11, this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 7));
        // Not focusable, so D-pad keys reach onKeyDown instead of moving the bar directly.
        progressBar.setFocusable(false);
        try {
            // Runs AsyncJob mode 0 with the video id and the URL as string parameters; a failure
            // to start it is logged.
            new AsyncJob(0).execute(new String[]{String.valueOf(videoId), url});
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            Log.d("ExoMoviesMobilePlayerA", "onPause: called");

            // The player is paused on every pause and released only on destroy. onResume starts
            // playback again.
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            // Runs AsyncJob mode 1 with no parameters each time the activity pauses.
            new AsyncJob(1).execute(new Integer[0]);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                showControls();
                scheduleHideControls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return super.onTouchEvent(event);
    }

    /**
     * Click handler for the small play/pause control; it shares its logic with the big button and
     * the D-pad center key.
     */
    public void playPause(View v) {
        try {
            togglePlayPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void bigPlayButton(View v) {
        try {
            togglePlayPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler that opens the same options dialog as the menu key.
     */
    public void languageOptions(View v) {
        try {
            showOptionsDialog();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the player exists or after it is released. Pausing shows both control
     * layouts with the start icon; resuming hides them with the pause icon.
     */
    public final void togglePlayPause() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
            playPauseImage.setImageResource(R.drawable.startplay);
            playButton.setBackgroundResource(R.drawable.startplay);
            upperLayout.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
        } else {
            player.setPlayWhenReady(true);
            playPauseImage.setImageResource(R.drawable.pauseplay);
            playButton.setBackgroundResource(R.drawable.pauseplay);
            upperLayout.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new player for the given URL and always treats it as HLS, regardless of the URL's
     * extension. Unlike onCreate, it does not reset the progress bar or post the UI updaters;
     * those from onCreate keep running on their handlers.
     */
    public final void playHlsStream(final String sourceUrl) {
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        // The constructor argument differs per call site: 0 in onCreate, 2 here and 1 in
        // playMpegStream.
        AcceptAllHostnameVerifier log = new AcceptAllHostnameVerifier(2);
        ApiClient.areEqual(log, builder.interceptor);
        builder.interceptor = log;
        HttpClient h = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeterA = new BandwidthMeterImpl();
        String userAgeentA = AppConfig.emptyA;
        PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeterA, new HttpDataSourceFactory(h));
        new LoadControlFactory().build();

        mediaType = "hlsvideo";
        Base64Alphabets converter = new Base64Alphabets();
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(playerFactory);
        factory.b = converter;
        Format mediaSource1 = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(sourceUrl)));
        player.setMediaSource(mediaSource1);
        player.setPlayWhenReady(true);
    }

    /**
     * Builds a new player and always attaches a progressive source for the URL, the same way
     * onCreate's fallback branch does.
     */
    public final void playMpegStream(final String sourceUrl) {
        releasePlayer();

        if (player == null) {
            initPlayer();
        }

        HttpClientBuilder builder = new HttpClientBuilder();
        AcceptAllHostnameVerifier log = new AcceptAllHostnameVerifier(1);
        ApiClient.areEqual(log, builder.interceptor);
        builder.interceptor = log;
        HttpClient h = new HttpClient(builder);
        BandwidthMeterImpl bandwidthMeterA = new BandwidthMeterImpl();
        String userAgeentA = AppConfig.emptyA;
        PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeterA, new HttpDataSourceFactory(h));
        new LoadControlFactory().build();
        mediaType = "mpegvideo";
        LoadControlFactory loadControlFactory = new LoadControlFactory();
        ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
        DrmSessionProvider categoryStore = new DrmSessionProvider();
        TimeFormatter x = new TimeFormatter(-1);
        MediaItemBuilder2 builder2 = MediaItemBuilder2.fromUri(Uri.parse(sourceUrl));
        builder2.properties.getClass();
        MediaSourceFactory mediaSourceFactory = categoryStore.get(builder2);
        RemoteMediaSource mediaSource2 = new RemoteMediaSource(builder2, playerFactory, clickDispatcher, mediaSourceFactory, x, 1048576);
        player.setMediaSource(mediaSource2);
        player.setPlayWhenReady(true);
    }

    /**
     * Only acts when the controls are fully gone. Focus moves to the progress bar so D-pad
     * navigation starts there.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.GONE) {
            controlsLayout.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }
    }

    /**
     * Adds a hide post without removing earlier ones; only onUserInteraction clears older posts
     * before re-arming.
     */
    public final void scheduleHideControls() {
        uiHandler.postDelayed(hideControlsRunnable, 5000);
    }

    public final PlayerUiUpdater hideControlsRunnable = new PlayerUiUpdater(this, 0);

    /**
     * Calling it again is harmless: after stop and release the field is null, and the null checks
     * in onPause, onResume and togglePlayPause then skip the player.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity; the controls and progress tasks run there.
     */
    public final Handler uiHandler = new Handler();

    public final PlayerUiUpdater progressUpdater = new PlayerUiUpdater(this, 3);

    public int bufferCheckCount = 0;
    public final PlayerUiUpdater startupRunnable = new PlayerUiUpdater(this, 4);

    public final PlayerUiUpdater clockUpdater = new PlayerUiUpdater(this, 2);

    public final PlayerUiUpdater seekHideRunnable = new PlayerUiUpdater(this, 5);


    /**
     * Lists the current audioTracks through an adapter that also holds trackOverrides, and picks
     * are handled by an item listener built with mode 1. The list reflects the last loadTracks
     * call.
     */
    public final void showAudioTrackDialog() {
        try {

            Dialog dialog = new Dialog(M3uExoMoviesMobilePlayer.this);
            View view = getLayoutInflater().inflate(R.layout.audio_track_listview, null);
            ListView episodeListView = view.findViewById(R.id.series_ep_listview);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            audioTrackAdapter = new OptionListAdapter(this, trackOverrides, audioTracks);
            episodeListView.setAdapter(audioTrackAdapter);

            episodeListView.setOnItemClickListener(new M3uExoItemClickListener(M3uExoMoviesMobilePlayer.this, 1));

            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList audioTracks;
    public ArrayList videoTracks;
    public ArrayList subtitleTracks;
    public OptionListAdapter audioTrackAdapter;
    public OptionListAdapter subtitleTrackAdapter;

    /**
     * Rebuilds all three lists from scratch on each call, so repeated calls do not duplicate
     * entries; with a null info all three end up empty. Tracks are grouped by the renderer type of
     * the renderer at each index.
     */
    public static void loadTracks(M3uExoMoviesMobilePlayer playerActivity, TrackSelectionInfo trackSelectionInfo) {
        playerActivity.subtitleTracks = new ArrayList();
        playerActivity.audioTracks = new ArrayList();
        playerActivity.videoTracks = new ArrayList();
        if (trackSelectionInfo != null) {

            for (int index = 0; index < trackSelectionInfo.rendererCount; ++index) {
                TrackGroup2 trackGroupArray = trackSelectionInfo.trackGroups[index];
                for (int arrayIndex = 0; arrayIndex < trackGroupArray.length; ++arrayIndex) {
                    TrackGroup trackGroup = trackGroupArray.get(arrayIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                        Format2 track = trackGroup.formats[trackIndex];
                        // renderer type: 1 = audio, 2 = video, 3 = text
                        switch (playerActivity.player.getRendererType(index)) {
                            case 2:
                                // Video entries are labelled with the bitrate as text; audio and
                                // subtitle entries use the format label.
                                playerActivity.videoTracks.add(new TrackOption(arrayIndex, trackGroupArray, index, String.valueOf(track.bitrate)));
                                break;
                            case 1:
                                playerActivity.audioTracks.add(new TrackOption(arrayIndex, trackGroupArray, index, track.label));
                                break;
                            case 3:
                                // CEA-608 caption tracks are left out of the subtitle list.
                                if (!track.mimeType.equals("application/cea-608")) {
                                    playerActivity.subtitleTracks.add(new TrackOption(arrayIndex, trackGroupArray, index, track.label));
                                }
                        }
                    }
                }
            }
            // The "disable" entry with id -1 goes first only when at least one subtitle exists.
            // For example, two subtitle tracks give a list of three, with "disable" at index 0.
            // Audio gets no such entry.
            if (playerActivity.subtitleTracks.size() > 0) {
                playerActivity.subtitleTracks.add(0, new TrackOption(-1, null, -1, "disable"));
            }
        }
    }

    /**
     * Same dialog pattern as the audio dialog, over subtitleTracks, with an item listener in mode
     * 0.
     */
    public final void showSubtitleDialog() {
        try {

            Dialog dialog = new Dialog(M3uExoMoviesMobilePlayer.this);
            View view = getLayoutInflater().inflate(R.layout.subtitle_listview, null);
            ListView episodeListView = view.findViewById(R.id.series_ep_listview);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            subtitleTrackAdapter = new OptionListAdapter(this, trackOverrides, subtitleTracks);

            episodeListView.setAdapter(subtitleTrackAdapter);

            episodeListView.setOnItemClickListener(new M3uExoItemClickListener(M3uExoMoviesMobilePlayer.this, 0));

            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * An id of -1, as carried by the "disable" subtitle entry, clears the overrides for the given
     * renderer index. Any other id overrides that renderer with group trackId and selects only
     * track 0 of the group. Both paths start from buildUpon, so overrides already set on other
     * renderers are kept.
     */
    public static void applyTrackSelection(M3uExoMoviesMobilePlayer manager, int trackId, TrackGroup2 trackGroupArray, int trackType) {
        if (trackId == -1) {
            PlayerEventListener6 trackOverrides = manager.trackOverrides;
            EditBatch override = trackOverrides.buildUpon();
            override.clearOverrides(trackType);
            trackOverrides.setParameters(override);
        } else {
            int[] trackIndexArray = new int[1];
            trackIndexArray[0] = 0;
            // The track array holds just index 0, so the first format of the chosen group is the
            // one selected.
            ConfigOption selectionOverrides = new ConfigOption(trackId, 0, trackIndexArray);
            PlayerEventListener6 trackOverrides = manager.trackOverrides;
            EditBatch override = trackOverrides.buildUpon();
            override.setOverride(trackType, trackGroupArray, selectionOverrides);
            trackOverrides.setParameters(override);
        }
    }
}
