/*
 * Shows the series browsing screen: a category list beside a series grid, a detail panel, a search
 * button and a clock line. onCreate sets up the window, binds views and listeners, then queues the
 * first request for series categories, answered by SeriesResponseHandler2 instances;
 * loadCategories and loadChannels queue further requests to the same endpoint. Favourites are kept
 * in the shared ApiClient as prefixed keys. updateFavouriteChIdsList and onActivityResult turn
 * those keys back into series ids in ContentStore.favoriteSeries and then rebind the grid adapter.
 * One static ApiClient is shared by every instance, and refreshTask is posted once, twenty seconds
 * after the clock is first written.
 */
package com.jalvorio.modernz.Mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.AppConfig;
import app.core.AppUtils;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CategoryRequest;
import app.core.CategoryStore;
import app.core.ClickListener;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.ConditionTask;
import app.core.ContentStore;
import app.core.FavouriteLongClickListener;
import app.core.LocaleHelper;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.SeriesAdapter2;
import app.core.SeriesItem2;
import app.core.SeriesItemClickListener2;
import app.core.ActivitySpinnerListener;
import app.core.SeriesResponseHandler2;
import app.core.TvKeyListener;
import app.core.ViewBackgroundTarget;
import app.core.ViewUtils3;

public class SeriesMobileActivity extends BaseActivity {
    public String currentSelection;
    /**
     * Read by updateFavouriteChIdsList and onActivityResult for the stored favourite keys; being
     * static, it outlives this activity.
     */
    public static ApiClient dataStore;
    public boolean destroyed;
    public EditText searchField;
    public ImageButton searchButton;
    public RelativeLayout topLayout;
    public CategoryStore dbHelper;
    public SeriesAdapter2 channelAdapter;
    public GridView channelGrid;
    public ListView categoryList;
    public final Vector items;
    public   boolean initialized;
    public HashMap cache;
    public String filterText;
    /**
     * Holds series objects rather than ids. It is rebuilt only in onActivityResult when reloadFlag
     * is set, and it is emptied again in onCreate.
     */
    public final Vector favouriteChannels;
    public boolean loading;
    /**
     * Chooses how onActivityResult refreshes favourites: true rebuilds both the object list and
     * the id list, false rebuilds only the ids. It starts false.
     */
    public boolean reloadFlag;
    public String pendingValue1, pendingValue2, pendingValue3, pendingValue4, pendingValue5, pendingValue6, pendingValue7, pendingValue8;
    public ImageView posterView;
    public TextView titleText,yearText,lengthText,genreText,ageText,directorText,actorsText,descriptionText,dateTimeText;
    public RatingBar ratingBar;
    public HashMap requestParams;
    public DisplayMetrics displayMetrics;
    public boolean isTablet;
    public SeriesMobileActivity() {
        favouriteChannels = new Vector();
        new Vector();
        items = new Vector();
        initialized = false;
        filterText = "";
        loading = false;
        reloadFlag = false;
        currentSelection = "";
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        pendingValue1 = "";
        pendingValue2 = "";
        pendingValue3 = "";
        pendingValue4 = "";
        pendingValue5 = "";
        pendingValue6 = "";
        pendingValue7 = "";
        pendingValue8 = "";
        // refreshTask is final, so it has to be assigned here; onCreate posts it once on a
        // Handler.
        refreshTask = new ConditionTask(29, this);
    }
    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Rebuilds ContentStore.favoriteSeries from the favourite keys in dataStore. A key must start
     * with favouritesKeyPrefix and name a loaded series: "seriesfavourites123" is cut to "123" and
     * looked up in SeriesItem2.seriesById, and that series' seriesId is added. Keys without the
     * prefix, or with an unknown id, are skipped. Passing "yes" in any case also rebinds and
     * redraws the grid; any other value only rebuilds the list.
     */
    public final void updateFavouriteChIdsList(String refreshLayout){
        try {
            // With no dataStore, the shared id list is left as it was, not cleared.
            if (SeriesMobileActivity.dataStore != null) {
                ContentStore.favoriteSeries.clear();
                for (String s : (Vector<String>) SeriesMobileActivity.dataStore.getSeriesFavourites()) {
                    // Caught per key, so one bad entry does not stop the rest of the loop.
                    try {
                        if (s.startsWith(this.favouritesKeyPrefix) && SeriesItem2.seriesById.get(s.substring(this.favouritesKeyPrefix.length())) != null) {
                            ContentStore.favoriteSeries.add(((SeriesItem2) SeriesItem2.seriesById.get(s.substring(this.favouritesKeyPrefix.length()))).seriesId);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

            if (refreshLayout.equalsIgnoreCase("yes")) {
                Log.d("SeriesMobileActivity", "updateFavouriteChIdsList: called... " + ContentStore.favoriteSeries.size());
                // notifyDataSetChanged makes the adapter rebind its rows after the id list
                // changed, and invalidate forces the grid to redraw.
                channelAdapter.notifyDataSetChanged();
                channelGrid.invalidate();
            }


        } catch (Exception ex) {
            // A null argument, or a grid and adapter that are not bound yet, ends up here; the
            // error is only printed.
            ex.printStackTrace();
        }

    }
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        ViewUtils3.logDebugFormatted("onActivityResult req=", req, ", res=", res, "SeriesMobileActivity");

        // Only request code 7274 is handled; every other result is just logged by the line above.
        if (req == 7274) {
            try {
                // Applies the same prefix and lookup filter as updateFavouriteChIdsList, but also
                // collects the matching series objects into favouriteChannels.
                if (reloadFlag) {
                    favouriteChannels.clear();
                    try {
                        ContentStore.favoriteSeries.clear();
                        // A null dataStore throws here after the id list has already been cleared,
                        // and the catch below swallows it.
                        for (String s : (Vector<String>) SeriesMobileActivity.dataStore.getSeriesFavourites()) {
                            try {
                                if (s.startsWith(this.favouritesKeyPrefix) && SeriesItem2.seriesById.get(s.substring(this.favouritesKeyPrefix.length())) != null) {
                                    this.favouriteChannels.add(SeriesItem2.seriesById.get(s.substring(this.favouritesKeyPrefix.length())));
                                    ContentStore.favoriteSeries.add(((SeriesItem2) SeriesItem2.seriesById.get(s.substring(this.favouritesKeyPrefix.length()))).seriesId);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }


                        Log.d("SeriesMobileActivity", "onClick: " + favouriteChannels.size());
                        channelAdapter.notifyDataSetChanged();
                        channelGrid.invalidate();
                        categoryList.clearFocus();

                        try {
                            this.favouriteChannels.size();
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                            return;
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    updateFavouriteChIdsList("yes");
                }

            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }


    /**
     * Queues a CategoryRequest of kind 2 with handler codes 3 and 4. It leaves the request's retry
     * policy and cache flag as the request sets them, unlike loadChannels.
     */
    public static void loadCategories(SeriesMobileActivity activity) {
        RequestQueue requestQueue = Assertions.getRequestQueue(activity);
        String url = AppConfig.serverUrl + AppConfig.playerApiPath;
        requestQueue.add(new CategoryRequest(activity, url, new SeriesResponseHandler2(activity,3), new SeriesResponseHandler2(activity,4), 2));
    }

    /**
     * Same endpoint as loadCategories, but kind 1 with handler codes 1 and 2, a RetryPolicy built
     * from 10000 and 1, and the cache flag turned off.
     */
    public static void loadChannels(SeriesMobileActivity activity) {
        RequestQueue requestQueue = Assertions.getRequestQueue(activity);
        String url = AppConfig.serverUrl + AppConfig.playerApiPath;
        Request3 request = new CategoryRequest(activity, url, new SeriesResponseHandler2(activity,1), new SeriesResponseHandler2(activity,2), 1);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        requestQueue.add(request);
    }

    public final String historyKeyPrefix = "serieshistories";
    /**
     * A favourite key is this prefix followed directly by the series id, as parsed in
     * updateFavouriteChIdsList.
     */
    public final String favouritesKeyPrefix = "seriesfavourites";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isTablet resource selects the window setup below; the display metrics are read only
        // for the log line.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Log.d("SeriesMobileActivity", "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density + " " + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);

        setContentView(R.layout.activity_tv_series_mobile);

        // Tablets also set system UI visibility, hide the action bar when there is one, and call
        // HomeActivity.enterFullscreen. Phones get only the fullscreen and keep-screen-on flags.
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            if (getActionBar() != null) {
                getActionBar().hide();
            }
            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            // Looked up before the Glide call, so the catch below can still paint a solid colour
            // if loading throws.
            topLayout = findViewById(R.id.top_relative_layout);
            Glide.getRetriever(this)
                    .get(this)
                    .load(R.drawable.welcome_png)
                    .into(new ViewBackgroundTarget(12, this));
        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        titleText = findViewById(R.id.movie_name_is);
        genreText = findViewById(R.id.genre);
        ageText = findViewById(R.id.age);
        yearText = findViewById(R.id.year);
        lengthText = findViewById(R.id.length);
        ratingBar = findViewById(R.id.rating_bar);
        directorText = findViewById(R.id.director);
        actorsText = findViewById(R.id.actors);
        descriptionText = findViewById(R.id.description);
        posterView = findViewById(R.id.poster);

        new AppUtils();
        favouriteChannels.clear();
        this.dbHelper = new CategoryStore(this);

        // Static and created only once, so later instances reuse the first ApiClient.
        if (SeriesMobileActivity.dataStore == null) {
            SeriesMobileActivity.dataStore = new ApiClient(this);
        }


        // Fills the shared favourite ids without a redraw, because the grid and adapter are not
        // bound yet at this point.
        updateFavouriteChIdsList("no");


        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        try {
            this.dateTimeText = this.findViewById(R.id.vod_date_time);
            Calendar c = Calendar.getInstance();


            // Together these give a clock line shaped like "HH:mm | weekday, dd. month yyyy". Both
            // use the default locale because no Locale is passed.
            SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat df2 = new SimpleDateFormat("EEEE, dd. MMMM yyyy");

            String formattedDay = df2.format(c.getTime());
            String formattedTime = df1.format(c.getTime());

            String formattedDate = formattedTime + " | " + formattedDay;
            // The text is written once here; refreshTask runs twenty seconds later on a Handler
            // bound to the main thread's looper.
            this.dateTimeText.setText(formattedDate);
            (new Handler()).postDelayed(this.refreshTask, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        categoryList = findViewById(R.id.cat_list);
        channelGrid = findViewById(R.id.vod_chan_list);

        // Set navigation focus
        channelGrid.setOnKeyListener(new TvKeyListener(12, this));
        // Left and right focus moves hop between the category list and the grid, and key events on
        // the grid go to TvKeyListener.
        categoryList.setNextFocusRightId(R.id.vod_chan_list);
        channelGrid.setNextFocusLeftId(R.id.cat_list);

        // Category list item click listener
        categoryList.setOnItemClickListener(new SeriesItemClickListener2(this,0));
        categoryList.setOnItemSelectedListener(new ActivitySpinnerListener(this,0));
        // Channel grid item click listener
        channelGrid.setOnItemClickListener(new SeriesItemClickListener2(this,1));
        channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this,2));
        channelGrid.setOnItemSelectedListener(new ActivitySpinnerListener(this,1));


        // Initialize search components
        searchField = findViewById(R.id.search_et);
        searchButton = findViewById(R.id.movie_drama_search_button);
        LinearLayout searchDialog = findViewById(R.id.search_dialog);

        // Set search button click listener
        searchButton.setOnClickListener(new ClickListener(9, this));

        ContentStore.movies.clear();
        // The map carries the credentials and the get_series_categories action. It is filled
        // before the request is built and queued, and the shared movie list is emptied just
        // before.
        this.requestParams = new HashMap();
        this.requestParams.clear();
        this.requestParams.put("username", AppConfig.username);
        this.requestParams.put("password", AppConfig.password);
        this.requestParams.put("action", "get_series_categories");
        RequestQueue requestQueue = Assertions.getRequestQueue(SeriesMobileActivity.this);
        String url = AppConfig.serverUrl + AppConfig.playerApiPath;
        // Kind 0 with handler codes 5 and 0. Like loadChannels, it uses RetryPolicy(10000, 1) and
        // turns caching off.
        Request3 request = new CategoryRequest(SeriesMobileActivity.this, url, new SeriesResponseHandler2(SeriesMobileActivity.this,5), new SeriesResponseHandler2(SeriesMobileActivity.this,0), 0);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        requestQueue.add(request);

    }

    public final ConditionTask refreshTask;

    protected void attachBaseContext(Context newBase) {
        // Every context this activity uses passes through LocaleHelper.wrap first, so resources
        // resolve with that helper's locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // Back finishes the activity, but the event is still passed to super.onKeyDown, which
            // supplies the return value.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


}
