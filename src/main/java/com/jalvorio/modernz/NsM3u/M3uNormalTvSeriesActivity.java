/*
 * Shows the series part of an M3U playlist: a category list beside a poster grid of series, with a
 * settings menu, a clock and favourite marks. onCreate reconciles the category names stored for
 * AppConfig.playlistKey with ContentStore.pinnedItems and the hidden list, fills categoryNames,
 * then binds adapters and hands listener objects this activity. The channels vector backs the
 * poster grid, and the static ContentStore.favoriteSeries is rebuilt from favouritesDb keys that
 * start with the playlist key. When request 7274 returns, needsRefresh decides whether channels is
 * replaced by the favourite series or only the favourite marks are redrawn.
 */
package com.jalvorio.modernz.NsM3u;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BaseActivity;
import app.core.CategoryData;
import app.core.CategoryDatabase;
import app.core.CategoryDatabaseHelper;
import app.core.CategoryStore;
import app.core.ChannelItem2;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.FavouriteLongClickListener;
import app.core.FocusChangeHandler;
import app.core.ImageRequestBuilder;
import app.core.LocaleHelper;
import app.core.LogHelper;
import app.core.MenuController;
import app.core.MovieGridAdapter;
import app.core.ItemListAdapter;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenUpdateTask;
import app.core.SeriesItemClickListener;
import app.core.M3uSeriesSelectionListener;
import app.core.TimeFormatter;
import app.core.TvKeyListener;
import app.core.ViewBackgroundTarget;

/**
 * Both refresh2 and onMenuHidden hide the main menu and the logo, so either callback from the
 * shared interfaces closes the menu overlay.
 */
public class M3uNormalTvSeriesActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Built with code 0 and first posted 20 seconds after onCreate writes the day, date and time.
     */
    public final ScreenUpdateTask clockTask;
    /**
     * Backs the category ListView adapter directly, so positions in this vector are list
     * positions.
     */
    public final Vector categoryNames;
    /**
     * Set in onCreate to the first of positions 0 to 2 that is neither the collection entry nor
     * the history entry, and used as the list's initial selection.
     */
    public int selectedCategory;
    public LinearLayout vodBottomButtons;
    public CategoryStore playlistManager;
    /**
     * Stays null until onCreate creates it; updateFavourites and onActivityResult skip their
     * rebuild while it is null.
     */
    public ApiClient favouritesDb;
    /**
     * Read only when request 7274 returns: true replaces the grid contents with the favourite
     * series, false only refreshes the favourite marks.
     */
    public boolean needsRefresh;
    public TextView groupImage;
    public CategoryDatabaseHelper seriesStore;
    public final ScreenUpdateTask screenTask;
    public RelativeLayout mainMenuLayout;
    public RelativeLayout topLayout;
    public boolean pendingRefresh;
    public CategoryDatabase categoryStore;
    public boolean isLoading;
    public TextView vodDate;
    public long lastUpdate;
    public HorizontalGridView bottomSettingsGrid;
    public LinearLayout historyTextLayout;
    public MenuController settingsMenu;
    public MovieGridAdapter posterAdapter;
    public HorizontalScrollView horizontalScroll;
    public TextView vodTime;
    public TextView vodDay;
    public TextView categoryLabel;
    /**
     * Shared with posterAdapter, so any change here appears in the grid after
     * notifyDataSetChanged.
     */
    public final Vector channels;
    public ListView categoryList;
    public boolean destroyed;
    public ImageView appforceLogo;
    public GridView channelGrid;
    public TextView channelsCount;
    public ImageView sampleImage;
    /**
     * Position shown first in the "position / total" count label, counted from 1.
     */
    public int currentPosition;
    /**
     * Pinned names that isAdultName flags, held back so they are written after every other
     * category and end up last.
     */
    public final Vector adultCategories;
    public int pendingPosition;
    public boolean ready;
    public int totalCount;

    {
        // The instance initializer runs before the constructor body, so the final vectors and both
        // tasks exist before onCreate runs.
        isLoading = false;
        channels = new Vector();
        currentPosition = 0;
        favouritesDb = null;
        categoryNames = new Vector();
        adultCategories = new Vector();
        selectedCategory = 0;
        needsRefresh = false;
        screenTask = new ScreenUpdateTask(this, 1);
        clockTask = new ScreenUpdateTask(this, 0);
    }

    /**
     * Records a series under the key playlistKey plus its name, once only; with key "P1" and name
     * "Show" the entry is "P1Show". Nothing happens while playlistManager is null, and failures
     * are printed rather than thrown.
     */
    public static void rememberSeries(M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity, ChannelItem2 item) {
        try {
            if (m3uNormalTvSeriesActivity.playlistManager != null && !m3uNormalTvSeriesActivity.playlistManager.getEntries().contains(AppConfig.playlistKey + item.name)) {
                m3uNormalTvSeriesActivity.playlistManager.addEntry(AppConfig.playlistKey + item.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of ContentStore.watchedItems that returns the first entry whose label equals the
     * argument, or null when the iterator runs out without a match.
     */
    public static CategoryData findCategory(String categories) {
        Iterator iterator = ContentStore.watchedItems.iterator();
        CategoryData category;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            category = (CategoryData) iterator.next();
        } while (!category.label.equals(categories));

        return category;
    }

    @Override
    public final void onMenuHidden() {
        // If this runs before onCreate has found these views, the null dereference is caught and
        // printed.
        try {
            this.mainMenuLayout.setVisibility(View.GONE);
            this.appforceLogo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test against five markers: "XXX Series" lowercases to "xxx
     * series" and returns true, while "Drama" returns false. A null name throws inside the try and
     * gives false.
     */
    public final boolean isAdultName(String name) {
        try {
            if (!name.toLowerCase().contains("adults") && !name.toLowerCase().contains("adult") && !name.toLowerCase().contains("xxx") && !name.toLowerCase().contains("18+")) {
                return name.toLowerCase().contains("porn");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rebuilds ContentStore.favoriteSeries from stored favourites. It keeps only keys with the
     * current playlist prefix whose remaining name still resolves in ChannelItem2.movieChannels, so
     * entries for series gone from the playlist are dropped. The grid redraws only when str equals
     * "yes" in any case.
     */
    public final void updateFavourites(String shouldRefreshUI) {
        try {
            if (this.favouritesDb != null) {
                // Cleared first, so keys removed from the store, or series no longer in
                // movieChannels, drop out of the set.
                ContentStore.favoriteSeries.clear();
                for (String next : (Vector<String>) this.favouritesDb.getSeriesFavourites()) {
                    try {
                        // With playlistKey "P1", the key "P1Show" is cut to "Show" and looked up;
                        // keys of other playlists fail the prefix test and are skipped.
                        if (next.startsWith(AppConfig.playlistKey) && ChannelItem2.movieChannels.get(next.substring(AppConfig.playlistKey.length())) != null) {
                            // The set holds the ChannelItem2 name, not the stored key.
                            ContentStore.favoriteSeries.add(((ChannelItem2) ChannelItem2.movieChannels.get(next.substring(AppConfig.playlistKey.length()))).name);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // onCreate passes "no" because posterAdapter is still null at that point; any casing
            // of "yes" triggers the redraw.
            if (shouldRefreshUI.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalTvSeriesAct", "updateFavouriteChIdsList: called... " + ContentStore.favoriteSeries.size());

                this.posterAdapter.notifyDataSetChanged();
                this.channelGrid.invalidate();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        // Same steps as onMenuHidden, so both callbacks close the menu overlay the same way.
        try {
            this.mainMenuLayout.setVisibility(View.GONE);
            this.appforceLogo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        LogHelper.logPair("onActivityResult req=", requestCode, ", res=", responseCode, "M3uNormalTvSeriesAct");
        // Only request code 7274 changes the data; every result, whatever its code, still ends in
        // enterFullscreen.
        if (requestCode == 7274) {
            try {
                if (this.needsRefresh) {
                    if (this.favouritesDb != null) {
                        try {
                            // channels and favoriteSeries are rebuilt in the same loop, so the
                            // grid shows the favourite series in stored order and each of them is
                            // marked.
                            this.channels.clear();
                            ContentStore.favoriteSeries.clear();
                            for (String next : (Vector<String>) this.favouritesDb.getSeriesFavourites()) {
                                try {
                                    if (next.startsWith(AppConfig.playlistKey) && ChannelItem2.movieChannels.get(next.substring(AppConfig.playlistKey.length())) != null) {
                                        this.channels.add(ChannelItem2.movieChannels.get(next.substring(AppConfig.playlistKey.length())));
                                        ContentStore.favoriteSeries.add(((ChannelItem2) ChannelItem2.movieChannels.get(next.substring(AppConfig.playlistKey.length()))).name);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            this.posterAdapter.notifyDataSetChanged();
                            this.channelGrid.invalidate();
                            this.categoryList.clearFocus();
                            // The count label restarts at the first item: four matching favourites
                            // give "1 / 4".
                            this.currentPosition = 1;
                            this.totalCount = this.channels.size();
                            if (this.channelsCount != null) {
                                this.channelsCount.setText(this.currentPosition + " / " + this.totalCount);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } else {
                    // The grid contents stay as they are; only favoriteSeries is rebuilt and the
                    // grid redrawn, so changed favourite marks show.
                    updateFavourites("yes");
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        HomeActivity.enterFullscreen(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TimeFormatter.apply(this);
        // The TV layout and the phone layout are chosen by AppConfig.isTv, and both must provide
        // every view id looked up below.
        int n_tv_series = AppConfig.isTv ? R.layout.activity_m3u_normal_tv_series_tv : R.layout.activity_m3u_normal_tv_series;
        setContentView(n_tv_series);
        // The menu setup has its own try, so a failure here does not stop the rest of onCreate.
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            settingsMenu = new MenuController(this, bottomSettingsGrid, this, this);
            settingsMenu.init();
            TextView menuMac = findViewById(R.id.menu_mac_text1);
            TextView menuSerial = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            this.settingsMenu.setInfoViews(menuMac, menuSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            topLayout = findViewById(R.id.top_relative_layout);
            ((ImageRequestBuilder) Glide.getRetriever(this).get(this).load(R.drawable.try_back).centerCrop()).into(new ViewBackgroundTarget(19, this));
        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            seriesStore = new CategoryDatabaseHelper(this, 1);
            categoryStore = new CategoryDatabase(this, 0);
            Vector<String> categories = categoryStore.loadCategoryNames(AppConfig.playlistKey);
            // Entries in this list carry the playlist key as a prefix, as the checks below show.
            Vector<String> seriesCategories = seriesStore.loadCategories("seriesptable");
            // First run for this playlist key: the three fixed entries are stored and listed
            // first, then the pinned names, so pinned ["Drama", "Kids"] gives my_all,
            // my_collection, history, Drama, Kids.
            if (categories.isEmpty()) {
                categoryNames.clear();
                categoryStore.clearTable(AppConfig.playlistKey);
                categoryStore.insertCategory(getResources().getString(R.string.my_all), AppConfig.playlistKey);
                categoryStore.insertCategory(getResources().getString(R.string.my_collection), AppConfig.playlistKey);
                categoryStore.insertCategory(getResources().getString(R.string.history), AppConfig.playlistKey);
                categoryStore.saveCategoryNames(ContentStore.pinnedItems, AppConfig.playlistKey);
                categoryNames.add(0, getResources().getString(R.string.my_all));
                categoryNames.add(1, getResources().getString(R.string.my_collection));
                categoryNames.add(2, getResources().getString(R.string.history));
                categoryNames.addAll(ContentStore.pinnedItems);
            } else {
                adultCategories.clear();
                categoryNames.clear();
                // Stored categories that are not pinned, not hidden for this playlist and not one
                // of the three fixed entries are deleted from the store.
                for (String category : categories) {
                    if (!ContentStore.pinnedItems.contains(category) && 
                        !seriesCategories.contains(AppConfig.playlistKey + category) && 
                        !category.equals(getResources().getString(R.string.my_all)) && 
                        !category.equals(getResources().getString(R.string.my_collection)) && 
                        !category.equals(getResources().getString(R.string.history))) {
                        categoryStore.deleteCategory(category, AppConfig.playlistKey);
                    }
                }
                // The list is reloaded after the deletions and the table cleared, so the saves
                // below write the whole list again in its new order.
                categories.clear();
                categories.addAll(categoryStore.loadCategoryNames(AppConfig.playlistKey));
                categoryStore.clearTable(AppConfig.playlistKey);
                
                int i = 0;
                // Pinned items not yet stored are merged in. Non-adult ones go at their pinned
                // index past the three fixed entries to follow playlist order. Adult ones are collected and written after
                // everything else, so they always end up last.
                while (i < ContentStore.pinnedItems.size()) {
                    String it = (String) ContentStore.pinnedItems.get(i);
                    if (!categories.contains(it)) {
                        if (isAdultName(it)) {
                            adultCategories.add(it);
                        } else {
                            try {
                                // A pinned name at index i goes to i + 3 to follow the three fixed
                                // entries; if categories has 4 items and i is 2, index 5 is past
                                // the end, Vector.add throws and the name is appended instead.
                                categories.add(i + 3, it);
                            } catch (Exception e2) {
                                categories.add(it);
                                e2.printStackTrace();
                            }
                        }
                    }
                    i++;
                }
                // Saving the regular list before adultCategories keeps adult-looking names at the
                // end of the stored order.
                categoryStore.saveCategoryNames(categories, AppConfig.playlistKey);
                categoryStore.saveCategoryNames(adultCategories, AppConfig.playlistKey);
                // Read back from the store so the shown list matches the stored order.
                categoryNames.addAll(categoryStore.loadCategoryNames(AppConfig.playlistKey));
                try {
                    // Hidden entries are removed by name, not by position: "P1Horror" with
                    // playlistKey "P1" removes "Horror".
                    for (String hiddenCategory : seriesCategories) {
                        if (hiddenCategory.startsWith(AppConfig.playlistKey)) {
                            categoryNames.remove(hiddenCategory.substring(AppConfig.playlistKey.length()));
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // channels is emptied before posterAdapter binds to it, so the grid starts with no
        // posters.
        this.channels.clear();
        this.ready = true;
        this.categoryLabel = findViewById(R.id.channels_category);
        if (getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            android.app.ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            vodDay = findViewById(R.id.vod_day);
            vodDate = findViewById(R.id.vod_date);
            vodTime = findViewById(R.id.vod_time);
            
            // The clock text is formatted once here with the default locale; clockTask is posted
            // 20 seconds later.
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("EEEE");
            java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd.MMMM yyyy");
            java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("HH:mm");
            
            vodDay.setText(dayFormat.format(calendar.getTime()));
            vodDate.setText(dateFormat.format(calendar.getTime()));
            vodTime.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(this.clockTask, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.historyTextLayout = findViewById(R.id.history_text_layout);
        this.sampleImage = findViewById(R.id.sample_img);
        this.horizontalScroll = findViewById(R.id.hor_scroll_view);
        this.groupImage = findViewById(R.id.group_img);
        this.groupImage.setVisibility(View.GONE);
        this.vodBottomButtons = findViewById(R.id.vod_bottom_colorful_buttons);
        this.vodBottomButtons.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.movies_img)).setVisibility(View.VISIBLE);
        
        // Created only if nothing has already set it, so an existing instance is kept.
        if (this.favouritesDb == null) {
            this.favouritesDb = new ApiClient(this);
        }
        this.playlistManager = new CategoryStore(this);
        // "no" because posterAdapter does not exist yet; only favoriteSeries is filled here.
        updateFavourites("no");
        
        this.categoryList = (ListView) findViewById(R.id.cat_list);
        this.channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        this.channelsCount = (TextView) findViewById(R.id.channels_count);
        
        try {
            // Checks positions 0 and 1 and falls back to 2. With the first-run order my_all,
            // my_collection, history, position 0 is chosen. An empty list throws on get(0), the
            // catch prints it, and the value stays 0.
            if (!((String) categoryNames.get(0)).equals(getResources().getString(R.string.my_collection)) && !((String) categoryNames.get(0)).equals(getResources().getString(R.string.history))) {
                this.selectedCategory = 0;
            } else if (!((String) categoryNames.get(1)).equals(getResources().getString(R.string.my_collection)) && !((String) categoryNames.get(1)).equals(getResources().getString(R.string.history))) {
                this.selectedCategory = 1;
            } else {
                this.selectedCategory = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid starts unfocusable, and a code-2 ScreenUpdateTask is posted for 200 ms later.
        this.channelGrid.setFocusable(false);
        new Handler().postDelayed(new ScreenUpdateTask(this, 2), 200);
        
        this.categoryList.setOnKeyListener(new TvKeyListener(14, this));
        this.categoryList.setOnFocusChangeListener(new FocusChangeHandler(14, this));
        // The D-pad moves right from the category list into the grid and left from the grid back
        // to the list.
        this.categoryList.setNextFocusRightId(R.id.vod_chan_list);
        this.channelGrid.setNextFocusLeftId(R.id.cat_list);
        
        // The adapter shares categoryNames, so the list shows the order worked out above.
        final ItemListAdapter catAdapter = new ItemListAdapter(this, this.categoryNames, 3);
        this.categoryList.setAdapter(catAdapter);
        this.categoryList.requestFocus();
        this.categoryList.setSelection(this.selectedCategory);

        // The poster layout follows AppConfig.isTv, as the activity layout does, and the adapter
        // shares the channels vector.
        this.posterAdapter = AppConfig.isTv ? new MovieGridAdapter(this, R.layout.m3u_movies_series_poster_layout_tv, this.channels, 1) : new MovieGridAdapter(this, R.layout.m3u_movies_series_poster_layout, this.channels, 1);
        this.posterAdapter.notifyDataSetChanged();
        this.channelGrid.setAdapter(this.posterAdapter);
        
        // Selection and click on the list and on the grid go to listener objects given this
        // activity, told apart by the numeric codes.
        this.categoryList.setOnItemSelectedListener(new M3uSeriesSelectionListener(this, 1));
        this.categoryList.setOnItemClickListener(new SeriesItemClickListener(this, 0));
        this.channelGrid.setOnItemClickListener(new SeriesItemClickListener(this, 1));
        this.channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this, 6));
        this.channelGrid.setOnItemSelectedListener(new M3uSeriesSelectionListener(this, 0));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the context before the superclass attaches it, so resources load through the
        // wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final void onDestroy() {
        try {
            // The destroyed flag is set before the superclass teardown runs.
            this.destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish() directly, and the event is still passed to the superclass, whose
        // return value is what this method returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
