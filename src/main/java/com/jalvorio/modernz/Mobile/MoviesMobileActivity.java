/*
 * Movie browsing screen with a category list and a movie grid. onCreate builds the views and
 * clock, posts refreshTask after 20 seconds and makes sure the shared static ApiClient exists. It
 * then rebuilds favourites, wires listeners and queues the VOD category request; fetchAllMovies
 * and loadMoviesByCategory queue the follow-up requests. Favourites arrive from the ApiClient as
 * favouritesKey + id strings, are resolved through MovieItem2.streamsById and kept in
 * ContentStore.favoriteMovies, and onActivityResult for request code 7274 rebuilds them. Clicks,
 * long presses and the lock dialog's buttons go to listener objects built with this activity.
 */
package com.jalvorio.modernz.Mobile;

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
import android.widget.Button;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.ActivityCallback;
import app.core.ActivitySpinnerListener;
import app.core.MoviesPostRequest;
import app.core.AppConfig;
import app.core.AppUtils;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CategoryStore;
import app.core.Channel3;
import app.core.ClickAdapter;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.ConditionTask;
import app.core.ContentStore;
import app.core.DialogClickListener3;
import app.core.FavouriteLongClickListener;
import app.core.RequestQueue;
import app.core.MoviesItemClickListener;
import app.core.MovieAdapter;
import app.core.MovieDetailsResponder;
import app.core.LocaleHelper;
import app.core.Request3;
import app.core.MovieItem2;
import app.core.RetryPolicy;
import app.core.ToolbarClickListener;
import app.core.ViewBackgroundTarget;
import app.core.ViewUtils3;

public class MoviesMobileActivity extends BaseActivity {

    /**
     * Prefix on every movie favourite string from the ApiClient; refreshFavourites and
     * onActivityResult strip it to get the stream id.
     */
    public final String favouritesKey = "moviefavourites";
    public final String historyKey = "moviehistories";
    public String categoryId = "";
    public boolean isTablet;
    public final Vector allMovies = new Vector();
    /**
     * onActivityResult refills this with favourite MovieItem2 objects before notifying
     * movieAdapter.
     */
    public final Vector movieItems = new Vector();
    public MovieAdapter movieAdapter;
    public int selectedPosition;
    public ListView categoryList;
    public GridView channelGrid;
    /**
     * Static, so one ApiClient is shared by every instance of this activity; onCreate creates it
     * only when it is still null.
     */
    public static ApiClient clientHelper;
    /**
     * Filled in onCreate with the credentials and the get_vod_categories action just before the
     * category request is queued.
     */
    public HashMap requestParams;
    public HashMap cacheMap;
    public boolean filterActive = false;
    public boolean searchActive = false;
    public EditText searchField;
    public ImageButton searchButton;
    public CategoryStore historyStore;
    public RelativeLayout topLayout;
    public TextView dateTimeText;
    /**
     * Posted once from onCreate with a 20000 ms delay.
     */
    public final ConditionTask refreshTask = new ConditionTask(28, this);
    public boolean favouritesLoaded = false;
    public String filterText = "";
    // Stream id of the long-pressed movie (set by FavouriteLongClickListener, read by MovieDialogListener).
    public String searchQuery = "";
    /**
     * Set to true at the start of onDestroy, before super.onDestroy runs.
     */
    public boolean destroyed;

    public MoviesMobileActivity() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Shows an untitled dialog from lock_dialog with a transparent background. OK hands the
     * password field, the channel and the dialog to DialogClickListener3 (code 2), and Cancel goes
     * to ClickAdapter code 6. Failures while styling or sizing are printed and the dialog is still
     * shown; a failure elsewhere before show() is printed and the dialog is not shown.
     */
    public final void showLockDialog(Channel3 channel) {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView = getLayoutInflater().inflate(R.layout.lock_dialog, null);
            final EditText passInput = (EditText) dialogView.findViewById(R.id.lock_et);
            final Button okButton = (Button) dialogView.findViewById(R.id.lock_ok_button);
            Button cancelButton = (Button) dialogView.findViewById(R.id.lock_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Dialog dialog2 = dialog;
            final Channel3 selectedChannel = channel;
            okButton.setOnClickListener(new DialogClickListener3(this, passInput, selectedChannel, dialog2, 2));
            cancelButton.setOnClickListener(new ClickAdapter(6, this, dialog));
            try {
                // The dialog is sized to the full display width and height in pixels.
                int currentWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int currentHeight = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(currentWidth, currentHeight / 1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Queues a type-2 MoviesPostRequest to serverUrl + playerApiPath, whose two callbacks are a
     * MovieDetailsResponder holding index i and ActivityCallback code 3. Retry policy and caching
     * are left at the request's defaults.
     */
    public static void loadMoviesByCategory(MoviesMobileActivity moviesMobileActivity, int i) {
        moviesMobileActivity.getClass();
        Assertions.getQueue(moviesMobileActivity).add(new MoviesPostRequest(moviesMobileActivity, AppConfig.serverUrl + AppConfig.playerApiPath, new MovieDetailsResponder(i, moviesMobileActivity), new ActivityCallback(moviesMobileActivity, 3), 2));
    }

    /**
     * Queues the type-1 request with ActivityCallback codes 1 and 2, using RetryPolicy(10000, 1)
     * and caching disabled, like the category request in onCreate.
     */
    public static void fetchAllMovies(MoviesMobileActivity moviesMobileActivity) {
        moviesMobileActivity.getClass();
        RequestQueue queue = Assertions.getQueue(moviesMobileActivity);
        Request3 request = new MoviesPostRequest(moviesMobileActivity, AppConfig.serverUrl + AppConfig.playerApiPath, new ActivityCallback(moviesMobileActivity, 1), new ActivityCallback(moviesMobileActivity, 2), 1);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Rebuilds ContentStore.favoriteMovies from the client's VOD favourites. Each entry is
     * favouritesKey plus an id, so "moviefavourites42" looks up id "42" in MovieItem2.streamsById.
     * Other prefixes and unknown ids are skipped. If clientHelper is null, the old list is kept.
     */
    public final void refreshFavourites(String shouldRefreshUI) {
        String prefix = this.favouritesKey;
        try {
            if (clientHelper != null) {
                ContentStore.favoriteMovies.clear();
                for (String favourite : (Vector<String>) clientHelper.getVodFavourites()) {
                    try {
                        if (favourite.startsWith(prefix)) {
                            if (MovieItem2.streamsById.get(favourite.substring(prefix.length())) != null) {
                                ContentStore.favoriteMovies.add(((MovieItem2) MovieItem2.streamsById.get(favourite.substring(prefix.length()))).streamId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only "yes", in any letter case, touches the adapter and grid; onCreate passes "no"
            // because movieAdapter and channelGrid are not assigned yet at that point. A null
            // argument throws here and is caught below.
            if (shouldRefreshUI.equalsIgnoreCase("yes")) {
                Log.d("MoviesMobileActivity", "updateFavouriteChIdsList: called... " + ContentStore.favoriteMovies.size());
                this.movieAdapter.notifyDataSetChanged();
                this.channelGrid.invalidate();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String prefix = this.favouritesKey;
        super.onActivityResult(requestCode, resultCode, intent);
        ViewUtils3.log("onActivityResult req=", requestCode, ", res=", resultCode, "MoviesMobileActivity");
        if (requestCode == 7274) {
            try {
                if (!this.favouritesLoaded) {
                    try {
                        refreshFavourites("yes");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (clientHelper == null) {
                    return;
                }
                this.movieItems.clear();
                ContentStore.favoriteMovies.clear();
                // Example: for ["moviefavourites42", "moviehistories7"] only "42" is looked up,
                // and it is added to both lists only if streamsById has it.
                for (String favourite : (Vector<String>) clientHelper.getVodFavourites()) {
                    try {
                        if (favourite.startsWith(prefix)) {
                            if (MovieItem2.streamsById.get(favourite.substring(prefix.length())) != null) {
                                this.movieItems.add((MovieItem2) MovieItem2.streamsById.get(favourite.substring(prefix.length())));
                                ContentStore.favoriteMovies.add(((MovieItem2) MovieItem2.streamsById.get(favourite.substring(prefix.length()))).streamId);
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                this.movieAdapter.notifyDataSetChanged();
                this.channelGrid.invalidate();
                this.categoryList.clearFocus();
                this.movieItems.size();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The category request is queued last, once views, listeners, the static client and
     * historyStore are in place.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        setContentView(R.layout.activity_movies_m3u_mobile);
        try {
            this.topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            // The welcome image is delivered to a ViewBackgroundTarget with code 11; on an
            // exception the top layout gets the plain setting background colour.
            Glide.getRetriever(this).get(this).load(R.drawable.welcome_png).into(new ViewBackgroundTarget(11, this));
        } catch (Exception e) {
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        TextView movieName = (TextView) findViewById(R.id.movie_name_is);
        TextView genre = (TextView) findViewById(R.id.genre);
        TextView age = (TextView) findViewById(R.id.age);
        TextView year = (TextView) findViewById(R.id.year);
        TextView length = (TextView) findViewById(R.id.length);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        TextView director = (TextView) findViewById(R.id.director);
        TextView actors = (TextView) findViewById(R.id.actors);
        TextView description = (TextView) findViewById(R.id.description);
        ImageView poster = (ImageView) findViewById(R.id.poster);
        new AppUtils();
        this.movieItems.clear();
        // Tablets also hide the action bar and enter HomeActivity's fullscreen mode; phones only
        // get the fullscreen and keep-screen-on flags.
        if (this.isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            this.dateTimeText = (TextView) findViewById(R.id.vod_date_time);
            // The clock text is the time as HH:mm, then " | ", then weekday, day, month name and
            // year in the default locale.
            Calendar c = Calendar.getInstance();
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            DateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
            this.dateTimeText.setText(timeFormat.format(c.getTime()) + " | " + dateFormat.format(c.getTime()));
            // The Handler is created on the main thread here, so refreshTask runs on the main
            // looper 20 seconds later.
            new Handler().postDelayed(this.refreshTask, 20000);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Keeps the soft keyboard hidden when the screen opens, even with the search field
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (clientHelper == null) {
            clientHelper = new ApiClient(this);
        }
        this.historyStore = new CategoryStore(this);
        refreshFavourites("no");
        ((Button) findViewById(R.id.sort_btn)).setOnClickListener(new ToolbarClickListener(this, 0));
        this.categoryList = (ListView) findViewById(R.id.cat_list);
        this.channelGrid = (GridView) findViewById(R.id.vod_chan_list);
        // Links D-pad focus both ways between the category list and the movie grid.
        this.categoryList.setNextFocusRightId(R.id.vod_chan_list);
        this.channelGrid.setNextFocusLeftId(R.id.cat_list);
        // Code 0 is used for every category list listener and code 1 for every grid listener.
        this.categoryList.setOnItemClickListener(new MoviesItemClickListener(this, 0));
        this.categoryList.setOnItemSelectedListener(new ActivitySpinnerListener(this, 0));
        this.channelGrid.setOnItemClickListener(new MoviesItemClickListener(this, 1));
        this.channelGrid.setOnItemLongClickListener(new FavouriteLongClickListener(this, 1));
        this.channelGrid.setOnItemSelectedListener(new ActivitySpinnerListener(this, 1));
        this.searchField = (EditText) findViewById(R.id.search_et);
        this.searchButton = (ImageButton) findViewById(R.id.movie_drama_search_button);
        LinearLayout searchDialog = (LinearLayout) findViewById(R.id.search_dialog);
        this.searchButton.setOnClickListener(new ToolbarClickListener(this, 1));
        // Clears the shared ContentStore.series collection each time this screen is created.
        ContentStore.series.clear();
        this.requestParams = new HashMap();
        this.requestParams.clear();
        // Credentials come from AppConfig at the moment the screen is created.
        this.requestParams.put("username", AppConfig.username);
        this.requestParams.put("password", AppConfig.password);
        this.requestParams.put("action", "get_vod_categories");
        RequestQueue queue = Assertions.getQueue(this);
        // Category request: type 0, ActivityCallback codes 4 and 0, RetryPolicy(10000, 1) and
        // caching off, the same settings fetchAllMovies uses.
        Request3 request = new MoviesPostRequest(this, AppConfig.serverUrl + AppConfig.playerApiPath, new ActivityCallback(this, 4), new ActivityCallback(this, 0), 0);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    @Override
    public final void onDestroy() {
        // Set before super.onDestroy so the flag is already true while the activity is being torn
        // down.
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes the activity at key-down, and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
