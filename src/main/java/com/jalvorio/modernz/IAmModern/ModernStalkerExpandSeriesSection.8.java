package com.jalvorio.modernz.IAmModern;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.Config.FadingTextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import java.util.ArrayList;
import app.core.AppUtils;
import app.core.BooleanCallback;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.DeviceConfig;
import app.core.ExpandSeriesKeyListener;
import app.core.FavoriteDbHelper2;
import app.core.HistoryDatabase;
import app.core.ImageRequest3;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.MenuController;
import app.core.NetworkUtils;
import app.core.PlaybackIdleListener;
import app.core.PlayerEventListener2;
import app.core.PosterAdapter3;
import app.core.ProgressListener;
import app.core.RecentDatabase;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.ResultListener3;
import app.core.SectionFocusListener3;
import app.core.SeekListener;
import app.core.SelectionCallback;
import app.core.SeriesActionClickListener;
import app.core.SeriesUiTask;
import app.core.TimeFormatter;
import app.core.UpdateCallback;
import org.videolan.libvlc.IVLCVout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Series browser screen: a seven-column poster grid for one category or for search results, plus
 * an embedded player, detail panels and a bottom menu. It implements many callback interfaces so
 * it can hand itself to helpers as their listener.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements
        Refreshable,
        PlayerEventListener2,
        BooleanCallback,
        SelectionCallback,
        Refreshable2,
        ResultListener3,
        IndexCallback,
        IVLCVout.Callback,
        IVLCVout.OnNewVideoLayoutListener,
        IndexCallback2,
        UpdateCallback,
        PlaybackIdleListener,
        Releasable,
        ProgressListener {
    public RelativeLayout mainMenuLayout;
    public String macAddress;
    public TextView descriptionView;
    public ImageView forwardButton;
    public HorizontalGridView bottomSettingsGrid;
    public TextView imdInfoText;
    public ImageView backImageView;
    public MenuController httpFactoryListener;
    public int currentIndex;
    public TextView castInfoText;
    public ImageView aspectRatioIcon;
    public int categoryIndex;
    public ImageView appforceLogo;
    public TextView directorInfoText;
    public ImageView nextIcon;
    public boolean exitRequested;
    public boolean compactIcons;
    public ImageView qualityIconInfo;
    public ImageView prevIcon;
    public SharedPreferences appPrefs;
    public RelativeLayout detailSection;
    public TextView resolutionText;
    public ImageView samplePoster;
    public FadingTextView descriptionTopText;
    public TextView currentTimeView;
    public TextView remainingTimeView;
    public TextView fullScreenSeasonText;
    public LinearLayout backImageOverlay;
    public TextView fullScreenEpisodeText;
    public LinearLayout castDirectorLayout;
    public boolean forwardActive;
    public ImageView sampleSearchImage;
    public ImageView netLogo1;
    public boolean backwardActive;
    public ImageView netLogo2;
    public ImageView netLogo3;
    public ImageView netLogo1InfoImage;
    public HistoryDatabase clickHandler;
    public SubtitleView subtitleView;
    public ImageView netLogo2InfoImage;
    public ImageView netLogo3InfoImage;
    public View dot2View;
    public String networkCheckDomain;
    public TextView remainingTopText;
    public View dot3View;
    public int networkCheckTime;
    public RelativeLayout resumeTopLayout;
    public View dot3InfoView;
    public TimeFormatter timeFormatter;
    public TextView resumeTopSeasonText;
    public TextView nameText;
    public ProgressBar detailProgressBar;
    public PlayerView playerView;
    public TextView dateText;
    public ProgressBar bufferSpinner;
    public TextView sortText;
    public LinearLayout topLayout;
    public RelativeLayout textAreaInfoLayout;
    public boolean isFirstLoad;
    public LinearLayout infoBar;
    public GifImageView loadingGif1;
    public LinearLayout textAreaLayout;
    public FrameLayout mainBrowseFrame;
    public GifImageView loadingGif2;
    public ListView episodeList2;
    public LinearLayout seasonEpLayout;
    public GifImageView loadingGif3;
    public FavoriteDbHelper2 dataRepository;
    public LinearLayout buttonsLayout;
    public GifImageView loadingGif4;
    public FavoriteDbHelper2 historyStore;
    public RelativeLayout emptyLayout;
    public DefaultTimeBar seekBar;
    public GifImageView loadingGif5;
    public ImageView backImage;
    public boolean isLive;
    public GifImageView centerLoadingGif;
    public RelativeLayout infoRowLayout;
    public TextView countText3;
    public RelativeLayout actionPanel;
    public GifImageView infoGif2;
    public TextView episodeNameText2;
    public GifImageView infoGif3;
    public TextView remainingText;
    public GifImageView infoGif4;
    public LinearLayout optionLayout1;
    public TextView starText;
    public GifImageView infoGif5;
    public LinearLayout audioTrackLayout;
    public TextView playText;
    public GifImageView infoGif6;
    public LinearLayout subtitleLayout;
    public TextView subtitleLabel;
    public GifImageView infoGif7;
    public LinearLayout aspectRatioLayout;
    public TextView audioTrackText;
    public GifImageView infoGif8;
    public LinearLayout startLayout;
    public TextView aspectRatioText;
    public ImageView topResumePoster;
    public TextView addedTopText;
    public LinearLayout resumeLayout;
    public TextView seasonText;
    public TextView titleView;
    public LinearLayout selectSeasonLayout;
    public ImageView starIcon;
    public TextView catNameTopText;
    public FrameLayout movieInfoFrame;
    public ImageView resumeIcon2;
    public boolean autoPlayEnabled2;
    public TextView taglineTopText;
    public ImageView playIcon;
    public TextView imdTopText;
    public ImageView subtitleIcon;
    public boolean isAutoResume;
    public TextView durationText;
    public ImageView audioTrackIcon;
    public VerticalGridView channelGrid;
    public TextView categoryNameText;
    public ImageView aspectRatioIcon2;
    public PosterAdapter3 gridAdapter;
    public TextView timeTopText;
    public ImageView seasonIcon;
    public boolean isForSearch;
    public ImageView logoImage;
    public LinearLayout seekBarLayout;
    public TextView hintText;
    public ImageView imdbLogoInfo;
    public TextView timeView;
    public ImageView logoTopImage;
    public ImageView qualityIconTop;
    public TextView durationView;
    public ImageView playerLogoImage;
    public String encryptedToken;
    public TextView addedTopInfoText;
    public ImageView playbackSpeedIcon;
    public TextView countText;
    public AppUtils channelTracker;
    public TextView genreTopInfo;
    public ImageView moreEpIcon;
    public TextView noSearchFoundText;
    public TextView categoryInfoText;
    public RelativeLayout noContentHistoryLayout;
    public TextView taglineTopInfo;
    public RelativeLayout controlsLayout;
    public EditText searchInput;
    public ImageView sampleTrackImage;
    public boolean isControlsEnabled;
    public TextView nameInfoText;
    public ImageView playPauseButton;
    public String currentSeasonName;
    public int currentPage;
    public final ArrayList loadedItems;
    public final String baseUrl;
    public final String ambientLightKey;
    public final ArrayList cachedItems;
    public String lastCategory;
    public RecentDatabase dataSource;
    public boolean detailOpen;
    public int bufferPercent;
    public final SeriesUiTask autoHideTask;
    public String searchQuery;
    public String episodeTag;
    public boolean isAllCategory;
    public boolean fetchComplete;
    public int currentPage4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        channelTracker = new AppUtils();
        // Both layouts must contain every id looked up below. findViewById returns null for a
        // missing id, and most later calls on these views are not guarded.
        setContentView(DeviceConfig.isTvLayout ? R.layout.activity_modern_stalker_expand_series_tv : R.layout.activity_stalker_expand_modern_series);

        // If this block fails partway, httpFactoryListener may stay null. The subtitle styling
        // below checks for that before using it.
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            httpFactoryListener = new MenuController(this, bottomSettingsGrid, this, this);
            httpFactoryListener.init();
            TextView menuMacText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSnText = (TextView) findViewById(R.id.menu_sn_text);
            appforceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            httpFactoryListener.setMacAndSerial(menuMacText, menuSnText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The keyboard stays hidden on entry. The search field below also refuses the soft
        // keyboard on focus, so no text entry happens on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        appPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);

        playerLogoImage = (ImageView) findViewById(R.id.logo_in_player);

        hintText = (TextView) findViewById(R.id.name_in_player);
        seekBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        currentTimeView = (TextView) findViewById(R.id.controller_movie_duration);
        remainingTimeView = (TextView) findViewById(R.id.controller_movie_total_time);
        actionPanel = (RelativeLayout) findViewById(R.id.top_resolution_and_quality);
        nameText = (TextView) findViewById(R.id.vod_day);
        dateText = (TextView) findViewById(R.id.vod_date);
        sortText = (TextView) findViewById(R.id.vod_time);
        aspectRatioIcon = (ImageView) findViewById(R.id.vod_quality);
        resolutionText = (TextView) findViewById(R.id.vod_resolution);

        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_icon);
        forwardButton = (ImageView) findViewById(R.id.forward_icon);
        backImageView = (ImageView) findViewById(R.id.backward_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        playPauseButton.setBackgroundResource(R.drawable.play_back);
        seekBarLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        seekBarLayout.setVisibility(View.GONE);
        timeView = (TextView) findViewById(R.id.sec_forward);
        durationView = (TextView) findViewById(R.id.playback_speed);
        playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        moreEpIcon = (ImageView) findViewById(R.id.more_ep_icon);

        try {
            episodeList2 = (ListView) findViewById(R.id.tracks_list);
            optionLayout1 = (LinearLayout) findViewById(R.id.playLL);
            playIcon = (ImageView) findViewById(R.id.play_icon);
            playText = (TextView) findViewById(R.id.play_txt);
            resumeLayout = (LinearLayout) findViewById(R.id.resumeLL);
            resumeIcon2 = (ImageView) findViewById(R.id.resume_icon);
            countText3 = (TextView) findViewById(R.id.resume_txt);
            episodeNameText2 = (TextView) findViewById(R.id.resumeSE_Text);
            detailProgressBar = (ProgressBar) findViewById(R.id.progressDetail);
            remainingText = (TextView) findViewById(R.id.remaining);

            selectSeasonLayout = (LinearLayout) findViewById(R.id.selectSeasonLL);
            seasonIcon = (ImageView) findViewById(R.id.ss_icon);
            seasonText = (TextView) findViewById(R.id.ss_txt);

            audioTrackLayout = (LinearLayout) findViewById(R.id.audioTrackLL);
            audioTrackIcon = (ImageView) findViewById(R.id.audio_track_icon);
            audioTrackText = (TextView) findViewById(R.id.audio_track_txt);

            subtitleLayout = (LinearLayout) findViewById(R.id.subtitleLL);
            subtitleIcon = (ImageView) findViewById(R.id.subtitle_icon);
            subtitleLabel = (TextView) findViewById(R.id.subtitle_txt);

            aspectRatioLayout = (LinearLayout) findViewById(R.id.aspectratioLL);
            aspectRatioIcon2 = (ImageView) findViewById(R.id.aspect_ratio_icon);
            aspectRatioText = (TextView) findViewById(R.id.aspect_ratio_txt);

            startLayout = (LinearLayout) findViewById(R.id.startLL);
            starIcon = (ImageView) findViewById(R.id.star_icon);
            starText = (TextView) findViewById(R.id.star_txt);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // D-pad focus order between the seek bar and the player buttons
            seekBar.setNextFocusDownId(R.id.play_pause_icon);
            // Left and right on the seek bar point back at the bar itself, so D-pad presses stay
            // with it and reach its key listener instead of moving focus away.
            seekBar.setNextFocusLeftId(R.id.progressBar);
            seekBar.setNextFocusRightId(R.id.progressBar);

            // Up from any player button returns to the seek bar, making the bar the single top row
            // of the controls.
            playPauseButton.setNextFocusUpId(R.id.progressBar);
            forwardButton.setNextFocusUpId(R.id.progressBar);
            backImageView.setNextFocusUpId(R.id.progressBar);
            nextIcon.setNextFocusUpId(R.id.progressBar);
            prevIcon.setNextFocusUpId(R.id.progressBar);
            moreEpIcon.setNextFocusUpId(R.id.progressBar);

            // Horizontal order is next, then more-episodes, then prev, with more-episodes placed
            // between the two.
            nextIcon.setNextFocusRightId(R.id.more_ep_icon);
            prevIcon.setNextFocusLeftId(R.id.more_ep_icon);

            moreEpIcon.setNextFocusLeftId(R.id.next_icon);
            moreEpIcon.setNextFocusRightId(R.id.prev_icon);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        hideOverlayViews();
        sampleTrackImage = (ImageView) findViewById(R.id.sample_track_selection_img);
        topResumePoster = (ImageView) findViewById(R.id.top_Resume_Img_Poster);
        samplePoster = (ImageView) findViewById(R.id.sample_img_poster);
        sampleSearchImage = (ImageView) findViewById(R.id.sample_img_search);
        resumeTopLayout = (RelativeLayout) findViewById(R.id.resumeLLTop);
        resumeTopSeasonText = (TextView) findViewById(R.id.resumeSETextTop);
        bufferSpinner = (ProgressBar) findViewById(R.id.progressDetailTop);
        remainingTopText = (TextView) findViewById(R.id.remainingTop);
        playerView = (PlayerView) findViewById(R.id.playerView);
        // The built-in controller is turned off because the custom player_controls_layout drives
        // playback. The transparent shutter lets the black view background show before the first
        // frame.
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setBackgroundColor(Color.BLACK);
        // Subtitles start hidden. Styling is applied only when the menu controller was created.
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        if (httpFactoryListener != null) {
            MenuController.applySubtitleStyle(this, subtitleView);
        }
        // Display metrics of the default display decide whether the compact icon set is used.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.compactIcons = httpFactoryListener.isCompactScreen(metrics);
        infoBar = findViewById(R.id.info);
        mainBrowseFrame = findViewById(R.id.main_browse_fragment);
        seasonEpLayout = (LinearLayout) findViewById(R.id.season_ep_layout);
        seasonEpLayout.setVisibility(View.GONE);
        try {
            // If encryption fails, the error is only printed and encryptedToken stays null.
            encryptedToken = CipherUtil.encrypt(baseUrl, ambientLightKey.getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // Only the first entry of the network info is kept, and its colons become spaces, e.g.
            // "00:1A:2B" becomes "00 1A 2B".
            String[] networkInfo = NetworkUtils.getNetworkInfo(this);
            macAddress = networkInfo.length > 1 ? networkInfo[0] : networkInfo[0];
            macAddress = macAddress.replace(":", " ");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Default state for a fresh screen. The network-check values here are replaced by the
        // intent extras further down when extras are present.
        detailOpen = false;
        currentIndex = 0;
        isLive = false;
        isFirstLoad = false;
        isControlsEnabled = true;
        isAutoResume = true;
        autoPlayEnabled2 = true;
        forwardActive = true;
        backwardActive = true;
        networkCheckDomain = "http://www.google.com";
        networkCheckTime = 9;
        exitRequested = false;
        fetchComplete = false;
        bufferPercent = 0;
        // These are static fields, so they outlive earlier detail screens. They are cleared here
        // so the previous series' values do not carry into this one.
        StalkerTvSeriesDetailActivity.cachedTitle = "";
        StalkerTvSeriesDetailActivity.cachedSubtitle = "";
        StalkerTvSeriesDetailActivity.seasonIndex = 0;
        StalkerTvSeriesDetailActivity.seasonNumber = "";
        StalkerTvSeriesDetailActivity.debugCode = 0;
        buttonsLayout = findViewById(R.id.buts);
        emptyLayout = findViewById(R.id.fullRL);
        netLogo1InfoImage = findViewById(R.id.netLogo1Info);
        netLogo2InfoImage = findViewById(R.id.netLogo2Info);
        netLogo3InfoImage = findViewById(R.id.netLogo3Info);
        detailSection = findViewById(R.id.detailSection);
        detailSection.setVisibility(View.GONE);
        movieInfoFrame = findViewById(R.id.movie_info_frame);
        dot2View = findViewById(R.id.dot2);
        timeTopText = findViewById(R.id.timetop);
        dot3InfoView = findViewById(R.id.dot3Info);
        dataSource = new RecentDatabase(this, 1);
        clickHandler = new HistoryDatabase(this, 6);
        dataRepository = new FavoriteDbHelper2(this, 0);
        historyStore = new FavoriteDbHelper2(this, 1);
        // The no-argument Handler binds to the main looper because onCreate runs on the UI thread.
        // autoHideTask therefore runs there once, one second from now.
        new Handler().postDelayed(autoHideTask, 1000);

        loadLanguage();

        infoRowLayout = findViewById(R.id.infoRL);
        backImage = findViewById(R.id.backImage);
        backImageOverlay = findViewById(R.id.backImageTrans);
        castDirectorLayout = findViewById(R.id.CastDirectorLL);
        textAreaInfoLayout = findViewById(R.id.textAreaInfo);
        nameInfoText = findViewById(R.id.nameInfo);
        // Selection is what lets a marquee-configured TextView scroll its text.
        nameInfoText.setSelected(true);
        categoryInfoText = findViewById(R.id.catInfo);
        addedTopInfoText = findViewById(R.id.addedtopInfo);
        taglineTopInfo = findViewById(R.id.taglineTopInfo);
        genreTopInfo = findViewById(R.id.genretopInfo);
        descriptionView = findViewById(R.id.descriptionInfo);
        imdInfoText = findViewById(R.id.imdInfo);
        qualityIconInfo = findViewById(R.id.qualityIVInfo);
        castInfoText = findViewById(R.id.castInfo);
        directorInfoText = findViewById(R.id.directorInfo);
        logoImage = findViewById(R.id.logoInfo);
        imdbLogoInfo = findViewById(R.id.imdb_logo_info);
        durationText = (TextView) findViewById(R.id.nametop);
        // Same as above: selecting it lets a long title scroll as a marquee.
        durationText.setSelected(true);
        logoTopImage = (ImageView) findViewById(R.id.logotop);
        categoryNameText = findViewById(R.id.catName);
        imdTopText = findViewById(R.id.imdtop);
        addedTopText = findViewById(R.id.addedtop);
        titleView = (TextView) findViewById(R.id.genretop);
        netLogo1 = (ImageView) findViewById(R.id.netLogo1);
        netLogo2 = (ImageView) findViewById(R.id.netLogo2);
        netLogo3 = (ImageView) findViewById(R.id.netLogo3);
        taglineTopText = (TextView) findViewById(R.id.taglineTop);
        descriptionTopText = findViewById(R.id.descriptiontop);
        catNameTopText = findViewById(R.id.catNameTop);
        dot3View = findViewById(R.id.dot3);
        qualityIconTop = findViewById(R.id.qualityIVtop);
        textAreaLayout = (LinearLayout) findViewById(R.id.textArea);
        topLayout = (LinearLayout) findViewById(R.id.topLL);
        loadingGif1 = findViewById(R.id.text_placeholder1);
        loadingGif2 = findViewById(R.id.text_placeholder2);
        loadingGif3 = findViewById(R.id.text_placeholder3);
        loadingGif4 = findViewById(R.id.text_placeholder4);
        loadingGif5 = findViewById(R.id.text_placeholder5);
        centerLoadingGif = findViewById(R.id.text_placeholder1Info);
        infoGif2 = findViewById(R.id.text_placeholder2Info);
        infoGif3 = findViewById(R.id.text_placeholder3Info);
        infoGif4 = findViewById(R.id.text_placeholder4Info);
        infoGif5 = findViewById(R.id.text_placeholder5Info);
        infoGif6 = findViewById(R.id.text_placeholder6Info);
        infoGif7 = findViewById(R.id.text_placeholder7Info);
        infoGif8 = findViewById(R.id.text_placeholder8Info);
        fullScreenSeasonText = findViewById(R.id.full_screen_season_tv);
        fullScreenEpisodeText = findViewById(R.id.full_screen_episode_tv);

        ((ImageRequest3) Glide
                .c(this)
                .d(this)
                .o(R.drawable.try_back)
                .g())
                .z(backImage);
        setupListeners();
        playPauseButton.setOnClickListener(new SeriesActionClickListener(this, 1));
        forwardButton.setOnClickListener(new SeriesActionClickListener(this, 5));
        backImageView.setOnClickListener(new SeriesActionClickListener(this, 7));
        nextIcon.setOnClickListener(new SeriesActionClickListener(this, 8));
        prevIcon.setOnClickListener(new SeriesActionClickListener(this, 10));
        seekBar.setOnFocusChangeListener(new SectionFocusListener3(this, 9));
        seekBar.setOnKeyListener(new ExpandSeriesKeyListener(this, 0));
        // The seek bar starts at 0. SeekListener is added straight to the bar's listener list and
        // receives its scrub events.
        seekBar.setPosition(0);
        DefaultTimeBar timeBar = seekBar;
        SeekListener p = new SeekListener(this, 16);
        timeBar.listeners.add(p);

        // Runs after the click, focus and key listeners are attached, so the playback state it
        // sets up starts from wired controls.
        resetPlaybackState();
        moreEpIcon.setOnClickListener(new SeriesActionClickListener(this, 0));
        countText = (TextView) findViewById(R.id.count);
        countText.setVisibility(View.VISIBLE);
        noSearchFoundText = (TextView) findViewById(R.id.no_search_found);
        noContentHistoryLayout = (RelativeLayout) findViewById(R.id.no_content_history);
        noSearchFoundText.setVisibility(View.GONE);
        noContentHistoryLayout.setVisibility(View.GONE);
        searchInput = findViewById(R.id.searchedit);
        // The search field is display-only here. It cannot take focus or input, and on the search
        // path it just shows the query that was passed in.
        searchInput.setShowSoftInputOnFocus(false);
        searchInput.setText("");
        searchInput.setFocusable(false);
        searchInput.setEnabled(false);

        setSearchListeners();

        durationText.setText("");
        categoryNameText.setText("");
        reloadItems();
        channelGrid = findViewById(R.id.chan_list);
        // The grid starts with no adapter. gridAdapter is also reset to null before every fresh
        // load, so stale posters are not shown while results arrive.
        channelGrid.setNumColumns(7);
        channelGrid.setAdapter(null);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing int extra reads as 0. A missing categoryIndex therefore sends the load
                // below to the "All" category.
                currentSeasonName = extras.getString("headername", "");
                categoryIndex = extras.getInt("categoryIndex");
                catNameTopText.setText(currentSeasonName);
                currentPage = extras.getInt("threshHoldDown");
                networkCheckTime = extras.getInt("networkCheckTime");
                networkCheckDomain = extras.getString("networkCheckDomain");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // currentEn can be null. A blank Category(0) stands in so the category branch still has an
        // object to load.
        Category l = ChannelRegistry.currentEn;
        if (l == null) {
            Log.d("ModernStalkerExpandSer", "onCreate: null");
            l = new Category(0);
        } else {
            Log.d("ModernStalkerExpandSer", "onCreate: not null " + l.name);
        }
        try {
            // With no extras, getExtras() returns null and this line throws. The catch then falls
            // through to the normal category load.
            isForSearch = getIntent().getExtras().getBoolean("isForSearch", false);
            if (isForSearch) {
                // Opened from a search: load the query's results instead of the category
                searchQuery = getIntent().getExtras().getString("searchQuery", "");

                // Set only on the search path.
                exitRequested = true;

                durationText.setText("");
                emptyLayout.setVisibility(View.VISIBLE);
                if (noSearchFoundText.getVisibility() == View.VISIBLE) {
                    noSearchFoundText.setVisibility(View.GONE);
                }
                hideControls();
                searchInput.setText(searchQuery);
                searchInput.setSelection(searchQuery.length());
                catNameTopText.setText(getResources().getString(R.string.my_all));
                // The wildcard check runs on the raw query, before spaces are encoded. It decides
                // whether the search covers "All" or only the category named in headername.
                boolean hasWildcard = hasWildcardFilter();
                // Only spaces are encoded, e.g. "star trek" becomes "star%20trek". Other
                // characters go out unchanged.
                searchQuery = searchQuery.replaceAll(" ", "%20");
                episodeTag = null;
                Category en = null;
                if (hasWildcard) {
                    en = ChannelRegistry.findEnByName("All");
                } else {
                    en = ChannelRegistry.findEnByName(currentSeasonName);
                }
                // With no matching category, nothing is queued and the grid stays empty. The
                // return also skips the category load below.
                if (en == null) {
                    return;
                }

                // Old children are cleared so a new load does not mix with earlier results.
                // selected is true only on the search path; both category paths set it false.
                if (en.children != null) en.children.clear();
                en.selected = true;
                gridAdapter = null;
                channelGrid.setAdapter(null);
                channelGrid.invalidate();
                Log.d("ModernStalkerExpandSer", "onMainSearch: " + searchQuery);
                // Paging restarts at page 0 for every new query.
                currentPage4 = 0;
                queueDownload(en, currentPage4, 1);

                // Ends onCreate so the search results are not replaced by a category load.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // categoryIndex 0 means the "All" category. isAllCategory is set only on this path.
            if (categoryIndex == 0) {
                gridAdapter = null;
                isAllCategory = true;
                Category en = ChannelRegistry.findEnByName("All");
                // If no "All" category is registered, nothing is queued and the grid stays empty.
                if (en != null) {
                    if (en.children != null) en.children.clear();
                    en.selected = false;
                    currentPage4 = 0;
                    queueDownload(en, currentPage4, 1);
                }
            } else {
                gridAdapter = null;
                // l may be the blank fallback, so children can be null here.
                if (l.children != null) l.children.clear();
                l.selected = false;
                currentPage4 = 0;
                queueDownload(l, currentPage4, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
