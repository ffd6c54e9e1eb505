/*
 * Shows playlist movie categories in a list and movie posters in a grid, with favourites and a PIN
 * dialog for locked groups. onCreate first reconciles the category names saved in CategoryDatabase
 * under playlistKey with ContentStore.hiddenItems and the "movieptable" entries of
 * CategoryDatabaseHelper, then wires the list, the grid and their listeners, and posts
 * MoviesListRefresher jobs for later work. refreshFavourites rebuilds the shared
 * ContentStore.favoriteMovies id list from the ApiClient's VOD favourites whose keys start with
 * playlistKey and resolve in ChannelItem2.seriesChannels. onActivityResult does the same for
 * request 7274 and can also refill the grid. favouriteStore must exist before refreshFavourites
 * fills anything, and movieAdapter and channelGrid must exist before a "yes" refresh can repaint
 * them.
 */
package com.jalvorio.modernz.NsM3u;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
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
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import app.core.AppConstants;
import app.core.BaseActivity;
import app.core.CategoryDatabase;
import app.core.CategoryDatabaseHelper;
import app.core.CategoryGroup;
import app.core.CategoryStore;
import app.core.ChannelItem2;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.LocaleHelper;
import app.core.FavouriteLongClickListener;
import app.core.FocusChangeHandler;
import app.core.ImageRequest3;
import app.core.MenuController;
import app.core.MovieGridAdapter;
import app.core.MovieItemClickListener;
import app.core.MoviesListRefresher;
import app.core.ItemListAdapter;
import app.core.PinKeyboardController;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.SpinnerSelectionListener;
import app.core.TimeFormatter;
import app.core.TvKeyListener;
import app.core.ViewBackgroundTarget;

public class M3uNormalMoviesActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Index of the category selected when the screen opens; onCreate sets it past my_collection or
     * history entries that sit at the top of the list.
     */
    public int selectedCategoryIndex =0;
    /**
     * Category names shown by the category list, rebuilt in onCreate from the saved names minus
     * those excluded through envalue.
     */
    public final Vector categories = new Vector();
    public boolean initialized;
    public boolean refreshing = false;
    /**
     * Items backing movieAdapter; onCreate empties it, and onActivityResult refills it with the
     * favourite movies.
     */
    public final Vector movies = new Vector();
    /**
     * totalCount and currentIndex are shown together as "current / total" in channelsCountText.
     */
    public int totalCount;
    public int currentIndex = 0;

    public ListView categoryList;
    public GridView channelGrid;
    public MovieGridAdapter movieAdapter;
    public TextView channelsCountText;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public TextView categoryText;
    public TextView groupImageText;
    public RelativeLayout topLayout;
    public HorizontalScrollView horizontalScroll;
    public LinearLayout historyTextLayout;
    public ImageView sampleImage;
    public CategoryDatabase channelDb;
    public CategoryDatabaseHelper playlistDb;
    public boolean active;
    public long lastTimestamp;
    public int counter;
    public final MoviesListRefresher delayedLoader =
            new MoviesListRefresher(this, 1);
    public MenuController menuController;
    public HorizontalGridView bottomSettingsGrid;
    public RelativeLayout mainMenuLayout;
    public ImageView appLogoImage;
    /**
     * In onCreate this vector holds category name strings matched by isAdultCategory, so those
     * names can be saved after all other names.
     */
    public final Vector filteredMovies = new Vector();
    /**
     * Posted once, 20 s after onCreate, on a Handler of the creating thread.
     */
    public final MoviesListRefresher clockUpdater = new MoviesListRefresher(this, 0);
    /**
     * Source of the VOD favourite keys; onCreate creates it when it is still null.
     */
    public ApiClient favouriteStore = null;
    public CategoryStore favouriteDb;
    /**
     * While false, onActivityResult only rebuilds the favourite id list through refreshFavourites
     * and leaves the grid contents alone.
     */
    public boolean favouritesLoaded = false;
    /**
     * Set in onDestroy so code holding this activity can see that it has been torn down.
     */
    public boolean destroyed;
    public LinearLayout bottomButtonsLayout;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.d("M3uNormalMoviesActivity", "onActivityResult req=" + requestCode + ", res=" + resultCode);


        // Only request code 7274 touches favourites; any other result just re-enters fullscreen
        // below.
        if (requestCode == 7274) {
            try {
                if (!favouritesLoaded) {
                    refreshFavourites("yes");
                } else if (favouriteStore != null) {

                    // Both lists are emptied first, so after the loop the grid and the id list
                    // hold only the favourites that still resolve.
                    movies.clear();
                    ContentStore.favoriteMovies.clear();

                    Vector favs =favouriteStore.getVodFavourites();
                    for (int index = 0; index < favs.size(); index++) {
                        try {
                            // Only entries carrying playlistKey count. The id after the prefix
                            // must be present in ChannelItem2.seriesChannels, or the entry is skipped.
                            // Each entry has its own try, so one bad entry does not stop the rest.
                            if (((String) favs.elementAt(index)).startsWith(AppConstants.playlistKey)) {
                                if (ChannelItem2.seriesChannels.get(((String) favs.elementAt(index)).substring(AppConstants.playlistKey.length())) != null) {
                                    movies.add((ChannelItem2) ChannelItem2.seriesChannels.get(((String) favs.elementAt(index)).substring(AppConstants.playlistKey.length())));
                                    ContentStore.favoriteMovies.add(((ChannelItem2) ChannelItem2.seriesChannels.get(((String) favs.elementAt(index)).substring(AppConstants.playlistKey.length()))).id);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    movieAdapter.notifyDataSetChanged();
                    channelGrid.invalidate();
                    categoryList.clearFocus();
                    try {
                        // The counter shows "1 / n" when favourites exist and "0 / 0" when there
                        // are none; three favourites give "1 / 3".
                        currentIndex = movies.isEmpty() ? 0 : 1;
                        totalCount = movies.size();
                        if (channelsCountText != null) {
                            channelsCountText.setText(currentIndex + " / " + totalCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fullscreen is re-applied after every result, whatever the request code.
        HomeActivity.enterFullscreen(this);
    }

    @Override
    public void refresh2() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            appLogoImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(final Context context) {
        // The locale wrapper is applied before the superclass sees the context, so resources
        // resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TimeFormatter is initialised before any view is built.
        TimeFormatter.init(this);
        if (AppConstants.isTv) {
            setContentView(R.layout.activity_m3u_normal_movies_tv);
        } else {
            setContentView(R.layout.activity_m3u_normal_movies);
        }
        // Menu setup has its own try, so a failure here does not stop the rest of the screen being
        // built.
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            this.menuController = new MenuController(this, bottomSettingsGrid, this, this);
            this.menuController.init();
            TextView macAddress = findViewById(R.id.menu_mac_text1);
            TextView serialNumber = findViewById(R.id.menu_sn_text);
            appLogoImage = findViewById(R.id.appforce2_img);
            appLogoImage.setVisibility(View.GONE);
            this.menuController.setInfoViews(macAddress, serialNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // topLayout is assigned before the Glide call so the fallback colour in the catch can
            // still be applied to it.
            topLayout = findViewById(R.id.top_relative_layout);
            Glide.getRetriever(this)
                    .get(this)
                    .load(R.drawable.try_back)
                    .centerCrop()
                    .into(new ViewBackgroundTarget(17, this));
        }catch (Exception e){
            topLayout.setBackgroundColor(ColorResolver.resolve(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }



        try{
            playlistDb = new CategoryDatabaseHelper(this, 1);
            channelDb = new CategoryDatabase(this, 1);
            // load saved categories
            Vector chlist = channelDb.loadCategoryNames(AppConstants.playlistKey);
            Vector envalue = playlistDb.loadTvCategories("movieptable");

            // With nothing saved, the three fixed entries come first, then hiddenItems, written to
            // the table and to memory in the same order, for example my_all, my_collection,
            // history, A, B for hiddenItems A, B.
            if(chlist.isEmpty()){
                categories.clear();
                channelDb.clearTable(AppConstants.playlistKey);
                channelDb.insertCategory(getResources().getString(R.string.my_all),AppConstants.playlistKey);
                channelDb.insertCategory(getResources().getString(R.string.my_collection),AppConstants.playlistKey);
                channelDb.insertCategory(getResources().getString(R.string.history),AppConstants.playlistKey);
                channelDb.saveCategoryNames(ContentStore.hiddenItems,AppConstants.playlistKey);

                categories.add(0, getResources().getString(R.string.my_all));
                categories.add(1, getResources().getString(R.string.my_collection));
                categories.add(2, getResources().getString(R.string.history));
                categories.addAll(ContentStore.hiddenItems);



            }else{

                // filteredMovies is cleared because it is reused below to collect adult category
                // names.
                filteredMovies.clear();
                categories.clear();

                for(int t=0;t<chlist.size();t++){
                    // A saved category survives if it is still in hiddenItems, is listed in
                    // envalue with playlistKey in front, or is one of the three fixed names. Every
                    // other saved category is deleted.
                    if(ContentStore.hiddenItems.contains(chlist.get(t)) || envalue.contains(AppConstants.playlistKey+chlist.get(t))
                            || ((String) chlist.get(t)).equals(getResources().getString(R.string.my_all))
                            || ((String) chlist.get(t)).equals(getResources().getString(R.string.my_collection))
                            || ((String) chlist.get(t)).equals(getResources().getString(R.string.history))){

                    }else{
                        channelDb.deleteCategory((String) chlist.get(t),AppConstants.playlistKey);
                    }
                }
                // The names are reloaded after the deletions so the merge below sees only the
                // surviving categories.
                chlist.clear();
                chlist.addAll(channelDb.loadCategoryNames(AppConstants.playlistKey));

                // The table is emptied here and rewritten in full from chlist and filteredMovies
                // below.
                channelDb.clearTable(AppConstants.playlistKey);

                // adult categories are collected separately and saved after the others
                for(int t=0;t< ContentStore.hiddenItems.size();t++){
                    // A name already saved keeps its place. A new non-adult name is inserted at
                    // its hiddenItems index t, and when t is beyond chlist's size the insert
                    // throws and the name is appended instead, for example t = 5 with chlist size
                    // 3.
                    if(chlist.contains(ContentStore.hiddenItems.get(t))){

                    }else{
                        if(isAdultCategory((String) ContentStore.hiddenItems.get(t))){
                            filteredMovies.add((String) ContentStore.hiddenItems.get(t));
                        }else{
                            try {
                                chlist.add(t,(String) ContentStore.hiddenItems.get(t));
                            }catch (Exception e){
                                chlist.add((String) ContentStore.hiddenItems.get(t));
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Saving filteredMovies after chlist puts every newly found adult category after
                // all other categories.
                channelDb.saveCategoryNames(chlist,AppConstants.playlistKey);
                channelDb.saveCategoryNames(filteredMovies,AppConstants.playlistKey);


                // categories is read back from the table, so its order is the order just saved.
                categories.addAll(channelDb.loadCategoryNames(AppConstants.playlistKey));

                try {
                    for (int j = 0; j < envalue.size(); j++) {
                        if (((String) envalue.get(j)).startsWith(AppConstants.playlistKey)) {
                            // envalue stores names with playlistKey in front. The prefix is
                            // stripped so the plain name can be removed from categories.
                            categories.remove(((String) envalue.get(j)).substring(AppConstants.playlistKey.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // The grid starts empty; the list and grid listeners are attached after this.
        movies.clear();


        // Marks that onCreate has reached the point where categories are built.
        initialized = true;
        categoryText = (TextView) findViewById(R.id.channels_category);



        // set full screen mode
        if (getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();


            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        // current day, time, date
        try {
            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);

            // Day, date and time are written once here, in the default locale; clockUpdater is
            // posted to run 20 s later.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df2 = new SimpleDateFormat("EEEE");  // for day
            SimpleDateFormat df = new SimpleDateFormat("dd.MMMM yyyy"); // for date
            SimpleDateFormat df1 = new SimpleDateFormat("HH:mm"); // for time

            String day = df2.format(c.getTime());
            String cma = df.format(c.getTime());
            String timestr = df1.format(c.getTime());
            dayText.setText(day);
            dateText.setText(cma);
            timeText.setText(timestr);

            Handler handler = new Handler();
            handler.postDelayed(clockUpdater, 20000L);

        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        historyTextLayout = (LinearLayout) findViewById(R.id.history_text_layout);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.hor_scroll_view);
        groupImageText = (TextView) findViewById(R.id.group_img);
        groupImageText.setVisibility(View.GONE);
        bottomButtonsLayout = (LinearLayout) findViewById(R.id.vod_bottom_colorful_buttons);
        bottomButtonsLayout.setVisibility(View.GONE);

        TextView movieSeriesImage = (TextView) findViewById(R.id.movies_img);
        movieSeriesImage.setVisibility(View.VISIBLE);


        // favouriteStore must exist before refreshFavourites("no"), which fills the id list; "no"
        // skips the repaint because movieAdapter and channelGrid are not set up yet.
        if (favouriteStore == null) {
            favouriteStore = new ApiClient(this);
        }

        favouriteDb = new CategoryStore(this);
        refreshFavourites("no");

        // category list and main channels gridview
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        channelsCountText = (TextView) findViewById(R.id.channels_count);


        // Picks the first entry that is neither my_collection nor history among the first three:
        // [my_collection, history, X] gives 2, [history, X] gives 1, and any other first entry
        // gives 0. An empty list throws on get(0), which is caught, and the index stays 0.
        try {
            if (((String) categories.get(0)).equals(getResources().getString(R.string.my_collection)) || ((String) categories.get(0)).equals(getResources().getString(R.string.history))) {
                if (((String) categories.get(1)).equals(getResources().getString(R.string.my_collection)) || ((String) categories.get(1)).equals(getResources().getString(R.string.history))) {
                    selectedCategoryIndex = 2;
                } else {
                    selectedCategoryIndex = 1;
                }
            } else {
                selectedCategoryIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid starts unfocusable and the category list takes focus; MoviesListRefresher kind
        // 2 runs 200 ms after this.
        channelGrid.setFocusable(false);
        Handler handler = new Handler();
        handler.postDelayed(new MoviesListRefresher(this, 2), 200);

        categoryList.setOnKeyListener(new TvKeyListener(13, this));
        categoryList.setOnFocusChangeListener(new FocusChangeHandler(13, this));

        // move focus between the category list and the grid
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        channelGrid.setNextFocusLeftId(R.id.cat_list);
        categoryList.setAdapter(new ItemListAdapter(this, categories, 3));
        categoryList.requestFocus();
        // Selection uses the index computed above, so the list opens on the first selectable
        // category.
        categoryList.setSelection(selectedCategoryIndex);



        // TV devices use a separate poster layout, matching the separate activity layout chosen at
        // the top of onCreate.
        if (AppConstants.isTv) {
            movieAdapter = new MovieGridAdapter(this, R.layout.m3u_movies_series_poster_layout_tv, movies, 0);
        } else {
            movieAdapter = new MovieGridAdapter(this, R.layout.m3u_movies_series_poster_layout, movies, 0);
        }
        movieAdapter.notifyDataSetChanged();
        channelGrid.setAdapter(movieAdapter);
        // The selection listener is set after the adapter and the selection, and the grid gets its
        // own click, long-click and selection listeners below.
        categoryList.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        categoryList.setOnItemClickListener(new MovieItemClickListener(this, 0));


        channelGrid.setOnItemClickListener(new MovieItemClickListener(this, 1));
        channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this, 4));
        channelGrid.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes the activity, and the key is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    /**
     * Matches by lower-cased substring, so "XXX Movies" and "Adult Films" return true. A null name
     * throws inside the try and the method returns false.
     */
    public boolean isAdultCategory(String category) {
        String cat;
        try {
            cat =category.toLowerCase();
            return cat.contains("adults") || cat.contains("adult") || cat.contains("xxx") || cat.contains("18+") || cat.contains("porn");
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void onMenuHidden() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            appLogoImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The flag is set before super.onDestroy runs.
            destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stores the movie id with playlistKey in front, at most once. It does nothing while
     * favouriteDb is null.
     */
    public static void addFavourite(M3uNormalMoviesActivity liveTVActivity, ChannelItem2 item) {

        try {
            if (liveTVActivity.favouriteDb == null) {
                return;
            }

            // The key is playlistKey followed by the item's name, not its id; checking getAll
            // first keeps the key from being stored twice.
            if (!liveTVActivity.favouriteDb.getAll().contains(AppConstants.playlistKey + item.name)) {
                liveTVActivity.favouriteDb.add(AppConstants.playlistKey + item.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN dialog for the given group. The system keyboard is kept hidden, and
     * digits come from the dialog's own key pad. Completion is handled by the ApiClient
     * listener, which receives the field, the group and the dialog.
     */
    public void showPinDialog(final CategoryGroup viewModel) {
        try {
            final Dialog dialog = new Dialog(this);
            View v;
            if(AppConstants.isTv){
                v =  getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            }else{
                v =  getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            final SquarePinField squarePinField = (SquarePinField) v.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);

            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The field's own input connection is handed to PinKeyboardController, so taps on the
            // dialog's key pad type into the PIN field.
            final InputConnection connection = squarePinField.onCreateInputConnection(new EditorInfo());

            squarePinField.setOnTextCompleteListener(new ApiClient(12, squarePinField, this, viewModel, dialog));
            PinKeyboardController controller = new PinKeyboardController(this, true, false, connection, null, v, squarePinField, null);
            controller.bindViews();

            try {

                // The dialog window is sized to the full display width and height in pixels.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog is shown only after its content, listeners, key pad and size are all set.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of ContentStore.seriesRecents for the first group whose name equals the given
     * name exactly; it returns null when no group matches or the collection is empty.
     */
    public static CategoryGroup findCategoryGroup(String name) {
        final Iterator iterator = ContentStore.seriesRecents.iterator();

        CategoryGroup categoryGroup;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            categoryGroup = (CategoryGroup) iterator.next();
        } while (!categoryGroup.name.equals(name));

        return categoryGroup;
    }

    /**
     * With favouriteStore null the id list is left unchanged, not cleared. Only "yes", in any
     * letter case, repaints the grid, so a call before movieAdapter exists must pass another value
     * or the repaint throws and is caught.
     */
    public void refreshFavourites(String b) {
        try {
            if (favouriteStore != null) {
                Vector seriesFavs;
                String value;

                ContentStore.favoriteMovies.clear();
                seriesFavs = favouriteStore.getVodFavourites();
                for (int i = 0; i < seriesFavs.size(); i++) {
                    try {
                        value = (String) seriesFavs.elementAt(i);

                        if (value.startsWith(AppConstants.playlistKey)) {
                            // A key counts only if it starts with playlistKey and the rest is a
                            // key of ChannelItem2.seriesChannels; each entry has its own try, so
                            // one bad entry does not stop the loop.
                            if (ChannelItem2.seriesChannels.get(value.substring(AppConstants.playlistKey.length())) != null) {
                                ContentStore.favoriteMovies.add(((ChannelItem2) ChannelItem2.seriesChannels.get(value.substring(AppConstants.playlistKey.length()))).id);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (b.equalsIgnoreCase("yes")) {
                Log.d("M3uNormalMoviesActivity", "updateFavouriteChIdsList: called... " + ContentStore.favoriteMovies.size());
                movieAdapter.notifyDataSetChanged();
                channelGrid.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
