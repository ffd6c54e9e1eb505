/*
 * Shows the detail screen for one series, taken from ChannelRegistry.currentFn and
 * ChannelRegistry.currentEn, and launches ExoTvSeriesPlayerActivity for a chosen episode. onCreate
 * fills the header views, reads the saved season and episode from a GroupTask database and starts
 * a PlaybackLoadTask; bindSeasonsAdapter then wires the season list and episode grid to shared
 * dispatcher and key-listener classes. Playing an episode records the series in two local stores
 * and starts the player with request code 1002, and onActivityResult uses the static seasonIndex
 * to restore the episode list and season selection. Page loads go through a de-duplicating queue
 * that runs one ListLoadTask at a time.
 */
package com.jalvorio.modernz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.core.AppConfig;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.EpisodeAdapter2;
import app.core.FavoriteDbHelper2;
import app.core.GroupTask;
import app.core.ImageRequest3;
import app.core.ItemClickDispatcher;
import app.core.ItemSelectDispatcher;
import app.core.SeriesAdapter;
import app.core.ListLoadTask;
import app.core.MenuController;
import app.core.ItemListAdapter;
import app.core.PageKey;
import app.core.PlaybackLoadTask;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.SeriesDetailKeyListener;
import app.core.SeriesItem;
import app.core.StalkerDetailUpdater;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.VideoItem;
import app.core.ViewBackgroundTarget;

public class StalkerTvSeriesDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public int episodePosition;


    public GridView episodesGridView;

    public ListView seasonsListView;


    public boolean loaded = false, loading;
    public HorizontalGridView bottomGridView;


    public TextView movieNameText, ageText, genreText, yearText, lengthText, directorText, actorsText, descriptionText, ratingText, categoryText, pubDateText, dateText, dayText, timeText;
    public ImageView posterImage, logoImage, sampleImage;

    public RatingBar ratingBar;

    public FavoriteDbHelper2 imageCache;
    public AppUtils dateUtils;
    /**
     * Static, so its value is shared by every instance of this screen and outlives any one of
     * them.
     */
    public static int selectedIndex;


    public EpisodeAdapter2 gridAdapter;

    public String seasonTitle, command;

    public Vector<SeriesItem> seasons;
    public  Category categoryInfo;
    public final Vector<SeriesItem> episodeBuffer = new Vector<SeriesItem>();
    public final ArrayList episodeUrls = new ArrayList();

    public  VideoItem movieInfo;


    public long lastClickTime;


    /**
     * Posted once from onCreate with a 20 second delay; the 1 selects which action
     * StalkerDetailUpdater runs.
     */
    public final StalkerDetailUpdater clockTicker = new StalkerDetailUpdater(this, 1);


    /**
     * Static: seasonNumber is reset to an empty string in onCreate, while savedSeason and
     * savedEpisode are reloaded from seriesDatabase for movieTitle on create and on return from
     * the player.
     */
    public static String seasonNumber, savedSeason, savedEpisode;

    public String lastUrl;


    public boolean destroyed;

    public RelativeLayout topLayout, mainMenuLayout;


    /**
     * Static and shared across instances; onCreate resets seasonIndex to 0 and onActivityResult
     * uses it to pick which season's episodes to restore.
     */
    public static int seasonIndex, episodeIndex;

    public GroupTask seriesDatabase;

    public boolean finishing;

    public String movieTitle = "";

    public SeriesItem selectedSeason;
    public ListLoadTask loadTask;
    /**
     * Holds PageKey entries in request order; duplicates are kept out by queueLoad.
     */
    public final ArrayList pendingLoads = new ArrayList();
    public int lastPosition;

    /**
     * Same runnable class as clockTicker, built with action 0.
     */
    public final StalkerDetailUpdater hideMenuTask = new StalkerDetailUpdater(this, 0);
    public SeriesAdapter mediaTracker;


    /**
     * Static helper taking the activity explicitly. It selects the first season, so an empty
     * seasons list throws on get(0), the catch swallows it, and none of the listeners below get
     * attached. The season list and episode grid share the SeriesDetailKeyListener class, told
     * apart by 0 and 1, while selection and click are routed through dispatchers keyed 19 and 27.
     */
    public static void bindSeasonsAdapter(StalkerTvSeriesDetailActivity activity) {
        try {
            activity.episodesGridView.setHorizontalSpacing(10);
            seasonNumber = activity.seasons.get(0).name;
            activity.selectedSeason = activity.seasons.get(0);
            ItemListAdapter seasonsAdapter = new ItemListAdapter(activity, activity.seasons, 19, null);
            activity.seasonsListView.setAdapter(seasonsAdapter);
            activity.seasonsListView.setSelection(0);
            activity.seasonsListView.requestFocus();
            activity.seasonsListView.setOnKeyListener(new SeriesDetailKeyListener(activity, 0));
            activity.seasonsListView.setOnItemSelectedListener(new ItemSelectDispatcher(19, activity));
            activity.episodesGridView.setOnKeyListener(new SeriesDetailKeyListener(activity, 1));
            activity.episodesGridView.setOnItemClickListener(new ItemClickDispatcher(27, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since every lookup resolves against the inflated layout; a
     * missing id leaves the field null.
     */
    private void bindViews() {
        this.movieNameText = findViewById(R.id.movie_name_is);
        this.posterImage = findViewById(R.id.poster);
        this.ratingBar = findViewById(R.id.rating_bar);
        this.ageText = findViewById(R.id.age);
        this.genreText = findViewById(R.id.genre);
        this.yearText = findViewById(R.id.year);
        this.lengthText = findViewById(R.id.length);
        this.directorText = findViewById(R.id.director);
        this.actorsText = findViewById(R.id.actors);
        this.descriptionText = findViewById(R.id.description);
        this.ratingText = findViewById(R.id.img_rating);
        this.pubDateText = findViewById(R.id.img_pub_date);
        this.categoryText = findViewById(R.id.current_category);
    }



    /**
     * Called through PlayerEventListener2 and handled the same way as refresh2.
     */
    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Stores the current VOD under AppConfig.playlistKey only when its itemId is not already
     * present, so repeated plays do not add duplicate rows.
     */
    public final void cacheMoviePoster() {
        try {
            if (this.imageCache != null && movieInfo != null) {
                if (!this.imageCache.containsVodId(movieInfo.itemId, AppConfig.playlistKey)) {
                    this.imageCache.insertVod(movieInfo, AppConfig.playlistKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at most one load at a time: it does nothing while loading is true and only ever starts
     * the head of the queue. Neither the queue entry nor the loading flag is reset in this class,
     * so starting the next load depends on that happening where the task finishes.
     */
    public final void loadNextPending() {
        if (!this.pendingLoads.isEmpty()) {
            if (!this.loading) {
                PageKey key = (PageKey) this.pendingLoads.get(0);
                this.loading = true;
                if (this.loadTask != null) {
                    // Cancels any earlier task so only one ListLoadTask writes back to this
                    // activity.
                    this.loadTask.cancel();
                }
                this.loadTask = new ListLoadTask(this, this, key.server, key.pageNumber, key.pageSize, 5);
                this.loadTask.execute(new String[0]);
            }
        }
    }

    /**
     * Adds the request only if no queued PageKey equals it, so equality comes from PageKey.equals,
     * then tries to start the queue head either way.
     */
    public final void queueLoad(Category category, int pageNumber, int pageSize) {
        PageKey key = new PageKey(category, pageNumber, pageSize);
        boolean exists = false;
        for (Object pending : this.pendingLoads) {
            if (pending.equals(key)) {
                exists = true;
            }
        }
        if (!exists) {
            this.pendingLoads.add(key);
        }
        loadNextPending();
    }

    // Describes a d/M/yyyy date relative to today, or by its month when older than a week.
    public final String formatDate(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format4 = new SimpleDateFormat("d/M/yyyy");
        String format = format4.format(cal.getTime());
        // Both strings use the d/M/yyyy pattern, so the input must already be in that form.
        long days = AppUtils.daysBetween(date, format);
        if (days == 0L) {
            return "Today";
        }
        if (days == 1L) {
            return "Yesterday";
        }
        if (days != 2L && days != 3L && days != 4L && days != 5L && days != 6L && days != 7L) {
            try {
                SimpleDateFormat format2 = new SimpleDateFormat("MMMM yyyy");
                Date parse = format4.parse(date);
                Calendar monthCal = Calendar.getInstance();
                monthCal.setTime(parse);
                return format2.format(monthCal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that cannot be parsed shows the literal text "month" rather than failing.
                return "month";
            }
        }
        return "Last Week";
    }

    /**
     * Used by both menu callbacks. The no-argument Handler binds to the calling thread's looper,
     * so this must run on a looper thread such as the main thread; otherwise the constructor
     * throws and the catch swallows it.
     */
    public final void hideMainMenu() {
        try {
            Log.d("MoviesVivaDramaDetailAc", "hideMainMenuPlease: called...");
            this.mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new StalkerDetailUpdater(this, 3), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recording the series is wrapped separately so that a failure in either store never stops the
     * player from launching.
     */
    public final void openPlayer(String url, String orgName) {
        try {
            cacheMoviePoster();
            saveToCache(orgName, seasonNumber, seasonTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The display name is built from the series name, season number and season title in that
        // order.
        String name = CommonHelpers.newBuilderWith(orgName).append(seasonNumber).append(seasonTitle).toString();
        Intent intent = new Intent(this, ExoTvSeriesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", movieInfo.description);
        intent.putExtra("logo", movieInfo.logoUrl);
        intent.putExtra("name", name);
        intent.putExtra("orgName", orgName);
        intent.putExtra("vodOrSeries", "series");
        intent.putExtra("cmd", command);
        intent.putExtra("epPos", episodePosition);
        // Passes every episode URL of the current season so the player can move between episodes;
        // the list must hold only strings.
        intent.putStringArrayListExtra("series", episodeUrls);
        intent.putExtra("stalkerSeasonNumber", seasonNumber);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("isM3uSeries", false);
        intent.putExtra("seasonIndex", seasonIndex);
        // Request code 1002 is what onActivityResult checks to restore the season after playback.
        startActivityForResult(intent, 1002);
    }

    /**
     * Updates the row when the series name is already stored and inserts one otherwise, so each
     * series keeps a single last-watched season and episode. A null database saves nothing.
     */
    public final void saveToCache(String seriesName, String seasonNum, String episodeNum) {
        try {
            if (this.seriesDatabase != null) {
                if (this.seriesDatabase.hasSeries(seriesName)) {
                    Log.d("MoviesVivaDramaDetailAc", "update please..." + seriesName + " " + seasonNum + " " + episodeNum);
                    this.seriesDatabase.updateSeriesEpisode(seriesName, seasonNum, episodeNum);
                    return;
                }
                Log.d("MoviesVivaDramaDetailAc", "add please..." + seriesName + " " + seasonNum + " " + episodeNum);
                this.seriesDatabase.insertSeriesEpisode(seriesName, seasonNum, episodeNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the episode player are handled; other request codes fall through to
        // super only.
        if (requestCode == 1002) {
            if (this.seriesDatabase != null) {
                savedSeason = this.seriesDatabase.getSeasonName(movieTitle);
                savedEpisode = this.seriesDatabase.getEpisodeName(movieTitle);
            }
            CommonHelpers.logBuilderInt(new StringBuilder("onActivityResult: ").append(seasonIndex).append(" "), episodeIndex, "MoviesVivaDramaDetailAc");
            int i = seasonIndex;
            seasonIndex = i;
            this.episodeUrls.clear();
            // Refills the shared URL list from the season at seasonIndex. seasons must already be
            // loaded and the index in range, because an exception here is not caught.
            this.episodeUrls.addAll(this.seasons.get(i).series);
            seasonNumber = this.seasons.get(seasonIndex).name;
            this.selectedSeason = this.seasons.get(seasonIndex);
            if (!(this.gridAdapter == null || this.episodesGridView == null)) {
                this.gridAdapter.notifyDataSetChanged();
            }
            this.seasonsListView.setSelection(seasonIndex);
            // Delayed 300 ms so the season selection above is applied before StalkerDetailUpdater
            // action 2 runs.
            new Handler().postDelayed(new StalkerDetailUpdater(this, 2), 300);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        setContentView(R.layout.activity_stalker_tv_series_detail);
        try {
            this.mainMenuLayout = findViewById(R.id.new_main_menu);
            this.bottomGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            this.mainMenuLayout.setVisibility(View.GONE);
            // MenuController gets this activity both as the context and as its listener; the menu
            // itself starts hidden.
            MenuController menuController = new MenuController(this, bottomGridView, this, this);
            menuController.init();
            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            this.logoImage = findViewById(R.id.appforce2_img);
            this.logoImage.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        HomeActivity.enterFullscreen(this);
        try {
            // The values are read but never stored; the try only protects against a missing extras
            // bundle.
            getIntent().getExtras().getInt("mIndex");
            getIntent().getExtras().getInt("catIndex");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.seriesDatabase = new GroupTask(this, 6);
        // Static fields survive earlier instances, so they are cleared here before the new series
        // loads.
        seasonNumber = "";
        // The caller must set ChannelRegistry.currentFn before starting this screen, since most
        // later steps dereference movieInfo without a null check.
        movieInfo = ChannelRegistry.currentFn;
        categoryInfo = ChannelRegistry.currentEn;
        seasonIndex = 0;
        this.loaded = false;
        try {
            this.topLayout = findViewById(R.id.top_relative_layout);
            // A null logoUrl sets no background at all, an empty one uses the settings colour, and
            // anything else is loaded as the background.
            if (movieInfo.logoUrl != null) {
                if (movieInfo.logoUrl.isEmpty()) {
                    this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
                } else {
                    // Loads the logo at a 3 by 5 override with centre crop, a heavily reduced
                    // image that ViewBackgroundTarget applies as the layout background.
                    Glide.getRetriever(this).get(this).load(movieInfo.logoUrl).override(3, 5).centerCrop().into(new ViewBackgroundTarget(22, this));
                }
            }
        } catch (Exception e3) {
            // Any failure while loading falls back to the plain settings colour.
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e3.printStackTrace();
        }
        this.sampleImage = findViewById(R.id.sample_selection_img);
        this.dateText = findViewById(R.id.radio_date);
        this.dayText = findViewById(R.id.radio_day);
        this.timeText = findViewById(R.id.radio_time);
        try {
            Log.d("timeDate", "working");
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("EEEE");
            SimpleDateFormat month_date2 = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat chromecastDateFormat = new SimpleDateFormat("HH:mm");
            this.dayText.setText(month_date.format(cal.getTime()));
            this.dateText.setText(month_date2.format(cal.getTime()));
            this.timeText.setText(chromecastDateFormat.format(cal.getTime()));
            // Only this first post happens here; the clock fields show the time at creation until
            // clockTicker runs.
            new Handler().postDelayed(this.clockTicker, 20000);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            bindViews();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        this.dateUtils = new AppUtils();
        this.imageCache = new FavoriteDbHelper2(this, 1);
        try {
            Glide.getRetriever(this).get(this).load(movieInfo.logoUrl).placeholder(R.drawable.placeholderblue1).into(this.posterImage);
            this.ratingText.setText(movieInfo.rating);
            TextView dateView = this.pubDateText;

            // The literal string "null" stands for a missing date and is shown as a fixed
            // placeholder month.
            if (movieInfo.dateAdded.equals("null")) {
                dateView.setText("January 1970");
            } else {
                // toDisplayDate converts the stored value before formatDate, which expects
                // d/M/yyyy.
                dateView.setText(formatDate(AppUtils.toDisplayDate(movieInfo.dateAdded)));
            }

        } catch (Exception e6) {
            e6.printStackTrace();
        }
        this.movieNameText.setText(movieInfo.name);
        try {
            Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + movieInfo.rating);
            // Null, empty, "null" and "N/A" in any case all show zero stars.
            if (movieInfo.rating == null || movieInfo.rating.equals("null") || movieInfo.rating.isEmpty() || movieInfo.rating.equalsIgnoreCase("N/A")) {
                this.ratingBar.setRating(0.0f);
            } else {
                // Halves a 10-point score for the rating bar, so "8.4" shows 4.2 stars; a
                // non-numeric value throws, and the catch leaves the bar unchanged.
                float stars = Float.parseFloat(movieInfo.rating) / 2.0f;
                Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + stars);
                this.ratingBar.setRating(stars);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        this.categoryText.setText(movieInfo.category);
        TextView ageView = this.ageText;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The empty prefix means the age value is shown on its own, unlike the labelled fields
        // below.
        CommonHelpers.appendAndSetText(sb, movieInfo.age, ageView);
        this.genreText.setText(movieInfo.genres);
        TextView yearView = this.yearText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Release Date: ");
        CommonHelpers.appendAndSetText(sb2, movieInfo.year, yearView);
        this.lengthText.setText(movieInfo.duration);
        TextView directorView = this.directorText;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Director: ");
        CommonHelpers.appendAndSetText(sb3, movieInfo.director, directorView);
        TextView actorsView = this.actorsText;
        StringBuilder sb4 = new StringBuilder();
        sb4.append("Cast: ");
        CommonHelpers.appendAndSetText(sb4, movieInfo.actors, actorsView);
        this.descriptionText.setText(movieInfo.description);
        movieTitle = movieInfo.name;
        this.episodesGridView = findViewById(R.id.episodes_gridview);
        this.seasonsListView = findViewById(R.id.seasons_listview);
        // Loaded before PlaybackLoadTask starts, so the last-watched season and episode for this
        // title are already set in the static fields.
        if (this.seriesDatabase != null) {
            savedSeason = this.seriesDatabase.getSeasonName(movieTitle);
            savedEpisode = this.seriesDatabase.getEpisodeName(movieTitle);
        }
        new PlaybackLoadTask(this, categoryInfo, movieInfo).execute(new Integer[0]);
        // SystemUiListener is registered with mode 12 to react when the system bars change
        // visibility.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 12));
    }

    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Set before super.onDestroy() so any check of this flag during teardown already sees
        // true.
        this.destroyed = true;
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back finishes the activity but still falls through to super, so the default key handling
        // also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, msg);
    }
}
