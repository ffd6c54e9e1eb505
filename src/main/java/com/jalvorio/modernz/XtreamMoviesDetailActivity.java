/*
 * Shows one video-on-demand title on a TV-style detail screen and lets the user play it, mark it
 * as a favourite or start a download. onCreate reads the movie and its category from static fields
 * of ChannelRegistry and the list position from intent extras. It then fills the text, rating,
 * poster, background and watch-progress views and wires the three action icons. Play either opens
 * the player directly or first runs StreamLoader on a worker thread, which signs in through
 * DeviceInfo and PortalSession, asks for a playback link and hands the result to playMovie on the
 * UI thread. playMovie records the title in history and starts the player with request code 78,
 * and onActivityResult redraws the screen from ChannelRegistry when the player returns. A
 * self-reposting runnable refreshes the date and time views every 20 seconds until onDestroy.
 */
package com.jalvorio.modernz;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.core.DeviceInfo;
import app.core.PortalSession;
import app.core.PlayFocusListener;
import app.core.BaseActivity;
import app.core.ColorResolver;
import app.core.LocaleHelper;
import app.core.AppConstants;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.DownloadFocusListener;
import app.core.FavouriteFocusListener;
import app.core.ChannelRegistry;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.core.VodItem;
import app.core.MovieListState;

public class XtreamMoviesDetailActivity extends BaseActivity implements View.OnClickListener, Refreshable, PlayerEventListener2 {
    /**
     * The movie on screen. It is taken from ChannelRegistry.currentMovie in onCreate and again in
     * onActivityResult, and it is read by every click handler and by playMovie.
     */
    public VodItem selectedMovie;
    public RelativeLayout topLayout;
    public ImageView posterView;
    public TextView movieNameText, imgRatingText, pubDateText;
    public TextView ageText;
    public TextView genreText;
    public TextView yearText;
    public TextView lengthText;
    public TextView directorText;
    public TextView actorsText;
    public TextView descriptionText;
    public TextView currentCategoryText;
    public RatingBar ratingBar;

    /**
     * The two FavMoviesDbHelper instances differ only in the second constructor argument: 1 for
     * this one, which playMovie writes played titles into, and 0 for favouriteStore, which the
     * favourite icon writes.
     */
    public app.core.FavMoviesDbHelper historyStore;
    public app.core.FavMoviesDbHelper favouriteStore;
    public app.core.AppUtils dateHelper;

    public ImageView playIcon, downloadIcon, favouriteIcon;

    /**
     * Category of the shown movie. A censored value of 1 blocks both the favourite toggle and the
     * history insert in playMovie, and its items fill the row when panelCategory names none of the
     * special panels.
     */
    public MovieListState selectedCategory;
    /**
     * Each field holds the latest task of its kind. Starting a new one flags the previous one as
     * cancelled before the field is replaced.
     */
    public StreamLoader playTask;
    public DownloadLoader downloadTask;

    public CircularProgressIndicator progressIndicator;
    public TextView percentageText;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Position values from the intent, sent back to the player by playMovie. After the player
     * returns, movieIndex may be replaced from AppConfig.selectedIndex.
     */
    public int movieIndex;
    public int categoryIndex;


    /**
     * Watch progress is looked up by movie name, not by id, so two titles that share a name also
     * share one progress entry.
     */
    public app.core.RecentDatabase watchProgressStore = null;

    /**
     * Set by a long press on the play icon and cleared 200 ms later; while it is set, a click on
     * the play icon returns without doing anything.
     */
    public boolean clickBlocked = false;
    public app.core.TimeFormatter progressTracker;

    /**
     * Optional extra naming the panel the user came from. It selects the source list in
     * showFirstTenMovies and is passed on to the player; it stays null when the extra is absent,
     * and then the row is left empty.
     */
    public String panelCategory;
    /**
     * Becomes true in onDestroy; ClockTicker stops queuing itself once it reads true.
     */
    public boolean destroyed;
    public TextView timeText, dateText, dayText;

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomGridView;
    public ImageView logoView;

    /**
     * A single shared instance, so each tick can repost the same object rather than building a new
     * runnable.
     */
    public Runnable clockTicker = new ClockTicker();

    @Override
    public void attachBaseContext(Context newBase) {
        // Resources loaded later by this activity, such as the label strings set on the views, are
        // resolved through the context that LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared by every watch-progress block in this class to turn a watched time and a total
        // time into a percentage.
        progressTracker = new app.core.TimeFormatter(0);
        app.core.TimeFormatter.prepare(this);

        // setContentView must come before every findViewById below; a lookup for an id missing
        // from this layout returns null and fails at the first use.
        setContentView(R.layout.activity_xtream_movies_detail);

        // The bottom menu is built hidden. A failure anywhere in this block skips the remaining
        // menu steps, but onCreate carries on with the detail views.
        try{
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            // The activity is passed twice, once as a context and once as the listener the
            // controller reports back to.
            MenuController menuController = new MenuController(this, bottomGridView, this, this);
            menuController.init();
            TextView txtMacAddress =  findViewById(R.id.menu_mac_text1);
            TextView txtSN =  findViewById(R.id.menu_sn_text);
            logoView = findViewById(R.id.appforce2_img);
            logoView.setVisibility(View.GONE);
            menuController.setInfoViews(txtMacAddress, txtSN);
        }catch (Exception e){
            e.printStackTrace();
        }

        // selectedMovie must not be null here: several reads below, such as the favourite check
        // and the name text, sit outside any try block.
        selectedMovie = ChannelRegistry.currentMovie;
        selectedCategory = ChannelRegistry.currentChannelCategory;

        clickBlocked = false;

        // getExtras must not return null. Bundle.getInt returns 0 for a missing key, so an absent
        // index reads as position 0.
        movieIndex = getIntent().getExtras().getInt("mIndex");
        categoryIndex = getIntent().getExtras().getInt("catIndex");
        try{
            if(getIntent().getExtras().containsKey("panelCategory")){
                panelCategory = getIntent().getExtras().getString("panelCategory");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // dateHelper feeds both toDisplayDate and formatReleaseDate, so it has to exist before the
        // date text is built further down.
        dateHelper = new app.core.AppUtils();
        favouriteStore = new app.core.FavMoviesDbHelper(this, 0);

        // The field is initialised to null, so in onCreate this branch always runs and opens the
        // store with argument 1.
        if(watchProgressStore == null) {
            watchProgressStore = new app.core.RecentDatabase(this, 1);
        }

        try {
            topLayout = findViewById(R.id.top_relative_layout);

            // A null logoUrl leaves the top layout background as the layout file defines it; an
            // empty one sets the plain setting colour.
            if (selectedMovie.logoUrl != null) {
                if (selectedMovie.logoUrl.isEmpty()) {
                    topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
                } else {
                    // Decodes the logo down to 3 by 5 pixels with centerCrop and sets the result
                    // as the top layout background, so the view stretches those few pixels across
                    // the whole area. The setting colour shows while the load runs and again if it
                    // fails.
                    com.bumptech.glide.Glide.getRetriever(this).get(this).load(selectedMovie.logoUrl).override(3, 5).centerCrop().into(new CustomTarget() {

                         @Override
                        public void onLoadStarted(Drawable d) {
                            topLayout.setBackgroundColor(ColorResolver.getColor(XtreamMoviesDetailActivity.this, R.color.colorSettingBackground));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Drawable drawable = (Drawable) resource;
                            topLayout.setBackground(drawable);
                        }

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            topLayout.setBackgroundColor(ColorResolver.getColor(XtreamMoviesDetailActivity.this, R.color.colorSettingBackground));
                        }

                    });
                }
            }
        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        try {
            // The setText calls later in onCreate depend on these fields. If bindViews throws
            // part-way, the fields after the failing lookup stay null and the first use of one of
            // them throws.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dateText = findViewById(R.id.radio_date);
            dayText = findViewById(R.id.radio_day);
            timeText = findViewById(R.id.radio_time);
            // The clock views are drawn once here, then ClockTicker repeats the same three
            // patterns every 20 seconds. SimpleDateFormat built without a locale uses the device
            // default, so day and month names follow the device language.
            final Calendar c = Calendar.getInstance();
            final DateFormat dayFormat = new SimpleDateFormat("EEEE");
            final DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(c.getTime()));
            dateText.setText(dateFormat.format(c.getTime()));
            timeText.setText(timeFormat.format(c.getTime()));
            // The Handler is created on the main thread, so the ticker runs there and can set the
            // text views directly.
            final Handler handler = new Handler();
            handler.postDelayed(clockTicker, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        historyStore = new app.core.FavMoviesDbHelper(this, 1);

        playIcon = findViewById(R.id.movie_play_icon);
        downloadIcon = findViewById(R.id.movie_download_icon);
        favouriteIcon = findViewById(R.id.movie_favourite_icon);

        // Each focus listener receives the activity rather than the icon it is attached to.
        try {
            playIcon.setOnFocusChangeListener(new PlayFocusListener(this));
            downloadIcon.setOnFocusChangeListener(new DownloadFocusListener(this));
            favouriteIcon.setOnFocusChangeListener(new FavouriteFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The content description doubles as the favourite state. The click handler compares it
        // with the add_fav string to choose between insert and delete, so this first choice has to
        // mirror what the store holds.
        if(favouriteStore != null) {
            if (favouriteStore.containsVodId(selectedMovie.channelId, AppConstants.playlistKey)) {
                favouriteIcon.setContentDescription(getResources().getString(R.string.remove_fav));
                favouriteIcon.setImageResource(R.drawable.f2_fav_detail_red);
            } else {
                favouriteIcon.setContentDescription(getResources().getString(R.string.add_fav));
                favouriteIcon.setImageResource(R.drawable.f2_fav_detail);
            }
        }


        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With a null selectedCategory the click does nothing at all, not even a
                    // toast.
                    if (selectedMovie != null) {
                        if (selectedCategory != null) {
                            // Example: in a category whose censored value is 1, a click only shows
                            // the not_allowed toast, and neither the icon nor the store changes.
                            if (selectedCategory.censored == 1) {
                                Toast.makeText(XtreamMoviesDetailActivity.this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();

                            } else if (favouriteIcon.getContentDescription().toString().equals(getResources().getString(R.string.add_fav))) {
                                // In both branches the toast, the icon and the description change
                                // first, and the store write comes last.
                                if (favouriteStore != null) {
                                    Toast.makeText(XtreamMoviesDetailActivity.this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                                    favouriteIcon.setContentDescription(getResources().getString(R.string.remove_fav));
                                    favouriteIcon.setImageResource(R.drawable.f2_fav_detail_red);
                                    favouriteStore.insertMovie(selectedMovie, AppConstants.playlistKey);
                                }
                            } else {
                                try {
                                    if (favouriteStore != null) {
                                        Toast.makeText(XtreamMoviesDetailActivity.this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                        favouriteIcon.setContentDescription(getResources().getString(R.string.add_fav));
                                        favouriteIcon.setImageResource(R.drawable.f2_fav_detail);
                                        // Removal matches on the movie and the playlist key, the
                                        // same pair used by containsVodId and insertMovie.
                                        favouriteStore.deleteFavChannel(selectedMovie, AppConstants.playlistKey);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A one-element array, so the same value serves both the grant check and the
                    // permission request.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    boolean granted = true;
                    for (String permission : permissions) {
                        // The loop stops at the first permission that is not granted; with one
                        // entry it is a single check of write access.
                        if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        // Only streamable items start a download task; for any other item the
                        // click has no effect.
                        if (selectedMovie.isStreamable()) {
                            if (downloadTask != null) {
                                // The old thread is not interrupted. It stops only where it next
                                // reads the flag.
                                downloadTask.cancelled = true;
                            }
                            downloadTask = new DownloadLoader(XtreamMoviesDetailActivity.this, selectedMovie);
                            new Thread(downloadTask).start();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Request code 4232 is matched in onRequestPermissionsResult. Below
                            // API level 23 nothing is requested, so the click has no visible
                            // effect.
                            requestPermissions(permissions, 4232);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            com.bumptech.glide.Glide.getRetriever(this).get(this).load(selectedMovie.logoUrl).placeholder(R.drawable.placeholderblue1).B(posterView);
            // The raw rating string goes to the text view unchanged; the bar below gets a halved
            // numeric form of the same value.
            imgRatingText.setText(selectedMovie.rating);
            // Here the literal text "null", not a null reference, marks a missing added date. A
            // real null reference throws, and the catch leaves the date text unset while the
            // rating text is already filled.
            if (selectedMovie.added.equals("null")) {
                pubDateText.setText("January 1970");
            } else {
                // toDisplayDate converts the stored value first, then formatReleaseDate turns it
                // into a relative label such as Today or a month and year.
                String outputDateStr = formatReleaseDate(dateHelper.toDisplayDate(selectedMovie.added));
                pubDateText.setText(outputDateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        movieNameText.setText(selectedMovie.name);


        try {
            Log.d("XtreamMoviesDetailActiv", "onCreateView: " + selectedMovie.rating);
            // Example: a rating of "7.6" passes every check, parses to 7.6 and is halved to 3.8
            // for the bar. Text that is not a number, such as "unrated", throws
            // NumberFormatException, and the catch leaves the bar at its current value.
            if (selectedMovie.rating != null && !selectedMovie.rating.equals("null") && !selectedMovie.rating.isEmpty() && !selectedMovie.rating.equalsIgnoreCase("N/A")) {
                float ratings = Float.parseFloat(selectedMovie.rating);
                ratings = ratings / 2.0F;
                Log.d("XtreamMoviesDetailActiv", "onCreateView: " + ratings);
                ratingBar.setRating(ratings);
            } else
                ratingBar.setRating(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Concatenation is not used for the category, so a null value clears the text view rather
        // than showing the word null.
        currentCategoryText.setText(selectedMovie.category);
        // Joining with an empty string turns age into text whatever its type, and a null value
        // prints as "null".
        ageText.setText("" + selectedMovie.age);
        genreText.setText(selectedMovie.genres);
        // Each label is built by string concatenation, so a null field shows the word null after
        // its label.
        yearText.setText(getResources().getString(R.string.release_date) + selectedMovie.year);
        lengthText.setText(selectedMovie.duration + getResources().getString(R.string.space_minute));
        directorText.setText(getResources().getString(R.string.director_colon) + selectedMovie.director);
        actorsText.setText(getResources().getString(R.string.cast_colon) + selectedMovie.actors);
        descriptionText.setText(selectedMovie.description);

        try {
            // Both stored values are parsed as long before getPercentage combines them. If it
            // returns 45, the circle and the text show 45 and setProgressColor picks the yellow
            // pair. A value that does not parse as a long ends the block, leaving the 0 set by
            // bindViews.
            if (watchProgressStore != null) {
                if (watchProgressStore.getNames().contains(selectedMovie.name)) {
                    long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(selectedMovie.name));
                    long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(selectedMovie.name));
                    int prog = progressTracker.getPercentage(watchedProgress, totalDuration);
                    progressIndicator.setProgress(prog);
                    percentageText.setText("" + prog);
                    setProgressColor(progressIndicator, prog);
                } else {
                    progressIndicator.setProgress(0);
                    percentageText.setText("0");
                    setProgressColor(progressIndicator, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a click that arrives within 200 ms of a long press.
                if(clickBlocked){
                    return;
                }
                // Streamable items need a fresh link from the portal before playback; any other
                // item plays straight from its cmd value.
                if(selectedMovie.isStreamable()){
                    if(playTask != null) {
                        // Setting cancelled stops the old task only where it reads the flag: at
                        // the end of each loop pass and once before posting to the UI thread.
                        playTask.cancelled = true;
                    }
                    playTask = new StreamLoader(XtreamMoviesDetailActivity.this, selectedMovie);
                    // The portal calls run off the main thread; the result comes back through
                    // runOnUiThread inside StreamLoader.
                    new Thread(playTask).start();
                }else {
                    playMovie(selectedMovie.channelId, selectedMovie.cmd, selectedMovie.description, selectedMovie.logoUrl, selectedMovie.name);
                }
            }
        });

        playIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false below leaves the long press unconsumed, so the framework can
                // still deliver a click on release. The flag makes that click return early when it
                // comes within 200 ms.
                clickBlocked = true;
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            clickBlocked = false;
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // onCreate always ends in the inner handler below, which calls showFirstTenMovies and
        // returns, so the row for panelCategory is filled last.
        try {
            // always raises a NullPointerException, handled below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // always raises a NullPointerException, handled below
                throw null;
            } catch (Exception e2) {
                e2.printStackTrace();
                showFirstTenMovies();
                return;
            }
        }

    }

    /**
     * Looks up the detail views and resets the progress circle and its text; onCreate relies on
     * these fields for every later setText.
     */
    private void bindViews() {
        movieNameText = findViewById(R.id.movie_name_is);
        posterView = findViewById(R.id.poster);
        ratingBar = findViewById(R.id.rating_bar);
        ageText = findViewById(R.id.age);
        genreText = findViewById(R.id.genre);
        yearText = findViewById(R.id.year);
        lengthText = findViewById(R.id.length);
        directorText = findViewById(R.id.director);
        actorsText = findViewById(R.id.actors);
        descriptionText = findViewById(R.id.description);
        imgRatingText = findViewById(R.id.img_rating);
        pubDateText = findViewById(R.id.img_pub_date);
        currentCategoryText = findViewById(R.id.current_category);
        progressIndicator = findViewById(R.id.movie_detail_progressBar);
        percentageText = findViewById(R.id.movie_detail_percentage);
        // Starting at 0 means that a movie without stored progress, or one whose progress read
        // fails, shows 0.
        progressIndicator.setProgress(0);
        percentageText.setText("0");
    }

    /**
     * Fills at most ten slots, taken from a source chosen by panelCategory. "my_all" uses
     * ChannelRegistry.vbList, "my_collection" uses favourites for the current profile, "history"
     * uses the history list, and any other value uses the selected category's movies. A null
     * panelCategory leaves the row empty.
     */
    public void showFirstTenMovies() {
        try {
            if (panelCategory == null)
                return;
            // The panel names are compared with string resources, so the extra must carry the same
            // localized text that these resources resolve to.
            if (panelCategory.equals(getResources().getString(R.string.my_all))) {
                // Each branch returns after index 9, so at most ten slots are filled. A shorter
                // list fills only as many slots as it has entries, and an empty or null list
                // leaves the row untouched.
                if (ChannelRegistry.vbList != null && !ChannelRegistry.vbList.isEmpty()) {
                    for (int i = 0; i < ChannelRegistry.vbList.size(); i++) {
                        // Elements are cast to VodItem. Any other element type throws
                        // ClassCastException, which the outer catch logs, ending the row at that
                        // index.
                        VodItem movie = (VodItem) ChannelRegistry.vbList.get(i);

                        if (i == 0)
                            bindFirstMovie(movie);
                        if (i == 1)
                            bindSecondMovie(movie);
                        if (i == 2)
                            bindThirdMovie(movie);
                        if (i == 3)
                            bindFourthMovie(movie);
                        if (i == 4)
                            bindFifthMovie(movie);
                        if (i == 5)
                            bindSixthMovie(movie);
                        if (i == 6)
                            bindSeventhMovie(movie);
                        if (i == 7)
                            bindEighthMovie(movie);
                        if (i == 8)
                            bindNinthMovie(movie);
                        if (i == 9)
                            bindTenthMovie(movie);

                        Log.d("XtreamMoviesDetailActiv", "showFirstFiveMoviesPlease: " + i);
                        if (i == 9)
                            return;
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                if (favouriteStore != null) {
                    // An empty list leaves the row as it is; a null result from getMovies throws
                    // and the outer catch logs it.
                    Vector<VodItem> list = favouriteStore.getMovies(AppConstants.playlistKey);
                    if (!list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            VodItem movie = list.get(i);
                            if (i == 0)
                                bindFirstMovie(movie);
                            if (i == 1)
                                bindSecondMovie(movie);
                            if (i == 2)
                                bindThirdMovie(movie);
                            if (i == 3)
                                bindFourthMovie(movie);
                            if (i == 4)
                                bindFifthMovie(movie);
                            if (i == 5)
                                bindSixthMovie(movie);
                            if (i == 6)
                                bindSeventhMovie(movie);
                            if (i == 7)
                                bindEighthMovie(movie);
                            if (i == 8)
                                bindNinthMovie(movie);
                            if (i == 9)
                                bindTenthMovie(movie);

                            Log.d("XtreamMoviesDetailActiv", "showFirstFiveMoviesPlease: " + i);
                            if (i == 9)
                                return;
                        }
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                // This branch has its own catch, so a failure here is logged without reaching the
                // outer handler.
                try {
                    if (historyStore != null) {
                        Vector<VodItem> mList = new Vector<>();
                        mList.clear();
                        Vector<VodItem> movieList = historyStore.getMovies(AppConstants.playlistKey);
                        // The copy reverses store order, so the last entry from getMovies fills
                        // the first slot. Example: stored A, B, C show as C, B, A.
                        for (int i = movieList.size() - 1; i >= 0; i--) {
                            mList.add(movieList.get(i));
                        }
                        if (!mList.isEmpty()) {
                            for (int i = 0; i < mList.size(); i++) {
                                VodItem movie = mList.get(i);
                                if (i == 0)
                                    bindFirstMovie(movie);
                                if (i == 1)
                                    bindSecondMovie(movie);
                                if (i == 2)
                                    bindThirdMovie(movie);
                                if (i == 3)
                                    bindFourthMovie(movie);
                                if (i == 4)
                                    bindFifthMovie(movie);
                                if (i == 5)
                                    bindSixthMovie(movie);
                                if (i == 6)
                                    bindSeventhMovie(movie);
                                if (i == 7)
                                    bindEighthMovie(movie);
                                if (i == 8)
                                    bindNinthMovie(movie);
                                if (i == 9)
                                    bindTenthMovie(movie);
                                Log.d("XtreamMoviesDetailActiv", "showFirstFiveMoviesPlease: " + i);
                                if (i == 9)
                                    return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Fallback for any panel name not matched above. The items list must not be null,
                // or the outer catch ends the method.
                if (selectedCategory != null && !selectedCategory.items.isEmpty()) {
                    for (int i = 0; i < selectedCategory.items.size(); i++) {
                        VodItem movie = (VodItem) selectedCategory.items.get(i);
                        if (i == 0)
                            bindFirstMovie(movie);
                        if (i == 1)
                            bindSecondMovie(movie);
                        if (i == 2)
                            bindThirdMovie(movie);
                        if (i == 3)
                            bindFourthMovie(movie);
                        if (i == 4)
                            bindFifthMovie(movie);
                        if (i == 5)
                            bindSixthMovie(movie);
                        if (i == 6)
                            bindSeventhMovie(movie);
                        if (i == 7)
                            bindEighthMovie(movie);
                        if (i == 8)
                            bindNinthMovie(movie);
                        if (i == 9)
                            bindTenthMovie(movie);

                        Log.d("XtreamMoviesDetailActiv", "showFirstFiveMoviesPlease: " + i);
                        if (i == 9)
                            return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Skips a null movie. Each of the ten bindXMovie methods below has this same body;
     * showFirstTenMovies calls this one for index 0.
     */
    public void bindFirstMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    // An empty logoUrl makes the placeholder drawable itself the load source, so
                    // every slot still issues an image request.
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Progress is read by movie name, as in the detail view, and a stored value that
                // does not parse as a long is caught and logged.
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 1.
     */
    public void bindSecondMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 2.
     */
    public void bindThirdMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 3.
     */
    public void bindFourthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 4.
     */
    public void bindFifthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 5.
     */
    public void bindSixthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 6.
     */
    public void bindSeventhMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 7.
     */
    public void bindEighthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }


    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 8.
     */
    public void bindNinthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same body as bindFirstMovie; showFirstTenMovies calls it for index 9.
     */
    public void bindTenthMovie(VodItem movie) {
        if(movie == null){
            return;
        }
        try {
            // always raises a NullPointerException, the work is done in the handler
            throw null;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                try {
                    if (movie.logoUrl.isEmpty())
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).placeholder(R.drawable.placeholderblue1).B(null);
                    else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(movie.logoUrl).placeholder(R.drawable.placeholderblue1).B(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(movie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(movie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(movie.name));
                        progressTracker.getPercentage(watchedProgress, totalDuration);
                        throw null;
                    }
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
    }


    /**
     * Records the title in history, then opens the player. The history entry is built from
     * selectedMovie, while the intent is built from the arguments, which StreamLoader fills from
     * its own movie.
     */
    public void playMovie(int streamId, String movieUrl, String movieDescription, String movieLogo, String movieName) {
        try {
            // A censored category (censored 1) still plays but is never written to history; a null
            // category counts as uncensored.
            if (selectedCategory == null || selectedCategory.censored != 1) {
                if (historyStore != null && selectedMovie != null) {
                    // containsVodId prevents a second history row when the same title is played
                    // again.
                    if (!historyStore.containsVodId(selectedMovie.channelId, AppConstants.playlistKey)) {
                        historyStore.insertMovie(selectedMovie, AppConstants.playlistKey);
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // The keys mIndex, catIndex and panelCategory are the same names this activity reads in
        // onCreate, so the player gets the position in the form this screen received it.
        Intent intent = new Intent(XtreamMoviesDetailActivity.this, ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", movieUrl);
        intent.putExtra("description", movieDescription);
        intent.putExtra("logo", movieLogo);
        intent.putExtra("name", movieName);
        intent.putExtra("orgName", movieName);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", movieIndex);
        intent.putExtra("catIndex", categoryIndex);
        // sFocus and vodOrSeries are fixed values; only the url, the text fields and the indices
        // change from call to call.
        intent.putExtra("sFocus", "natural");
        try{
            if(panelCategory != null) {
                intent.putExtra("panelCategory", panelCategory);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Request code 78 is the value onActivityResult checks before it redraws the screen.
        startActivityForResult(intent, 78);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Redraws the clock views and queues itself again 20 seconds later while destroyed is false.
     * An exception, such as a null view, is logged before the repost is reached, so it ends the
     * chain.
     */
    private final class ClockTicker implements Runnable {

        @Override
        public void run() {
            try {
                final Calendar c = Calendar.getInstance();
                final DateFormat dayFormat = new SimpleDateFormat("EEEE");
                final DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                dayText.setText(dayFormat.format(c.getTime()));
                dateText.setText(dateFormat.format(c.getTime()));
                timeText.setText(timeFormat.format(c.getTime()));
                // A tick that is already queued when onDestroy runs still executes once but queues
                // no further tick.
                if (!destroyed) {
                    new Handler().postDelayed(clockTicker, 20 * 1000);
                }
            } catch (Exception e) {
                Log.d("Bala", "Exception in setTime");
            }
        }
    }

    /**
     * Runs on a worker thread started by the play icon. It makes sure a portal session exists,
     * asks DeviceInfo.createLink for a playback address, repeats once after an HTTP 403 and then
     * posts to playMovie on the UI thread. PortalSession.authToken and DeviceInfo.lastErrorCode
     * are static fields shared with DownloadLoader.
     */
    public final class StreamLoader implements Runnable {

        public Context context;
        public VodItem movie;
        public String resultUrl;
        /**
         * volatile, so a write from the UI thread is seen by the worker at its next loop test.
         */
        public volatile boolean cancelled;

        public StreamLoader(Context context, VodItem movie) {
            this.context = context;
            this.movie = movie;
        }

        @Override
        public void run() {
            // Starts empty so that a sign-in break leaves no address from an earlier run. The UI
            // step then falls back to movie.cmd.
            resultUrl = "";

            boolean retryBecauseOfHttp403 = false;
            int count403 = 0;
            do {
                // sign in when there is no session yet or the last request was refused
                if (retryBecauseOfHttp403 || PortalSession.authToken == null) {
                    // The new token is stored in PortalSession.authToken before it is checked, so
                    // other readers see it even when the checks below fail.
                    String sessionId = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = sessionId;
                    int accountType = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), sessionId, context);
                    // Account type 2 with stored credentials triggers a login and a second check.
                    // A failed login ends the loop without any link request.
                    if (accountType == 2 && PortalSession.portalConfig.useCredential) {
                        if (DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), sessionId, PortalSession.portalConfig.user, PortalSession.portalConfig.password)) {
                            accountType = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), sessionId, context);
                        }
                        else {
                            break;
                        }
                    }
                    // Only account type 0 goes on to request a link; any other value ends the loop
                    // with resultUrl still empty.
                    if (accountType != 0) {
                        break;
                    }
                }

                // Default request path built from the media id. For example, mediaId 42 gives
                // "/media/42.mpg". It is replaced by movie.cmd below when that url has none of the
                // four listed schemes.
                String videoUrl = "/media/" + movie.channelId + ".mpg";
                final String movieExtension = movie.extraInfo;
                // an address without a known scheme is requested as it is
                if (!movie.cmd.startsWith("http://") && !movie.cmd.startsWith("https://") && !movie.cmd.startsWith("rtmp://") && !movie.cmd.startsWith("rtsp://")) {
                    videoUrl = movie.cmd;
                }

                // resultUrl is overwritten on every pass, so after a retry it holds the answer to
                // the second request.
                resultUrl = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, videoUrl, movieExtension);

                // count403 caps the retries. A first 403 makes ++count403 equal 1, which is below
                // 2, so one more pass runs with a fresh sign-in; a second 403 makes it 2 and the
                // loop ends. At most two link requests are made.
                retryBecauseOfHttp403 = DeviceInfo.lastErrorCode == HttpURLConnection.HTTP_FORBIDDEN && ++count403 < 2;
            } while (retryBecauseOfHttp403 && !cancelled);
            // A cancelled task posts nothing, so only the most recent play click can reach the
            // player this way.
            if (cancelled) {
                return;
            }

            // As a non-static inner class, the loader reaches runOnUiThread and playMovie through
            // the enclosing activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Plays only when DeviceInfo.lastErrorCode is 0 at the moment this runs on the UI
                    // thread. That field is shared static state, read after the loop has finished.
                    if(DeviceInfo.lastErrorCode == 0) {
                        String url = resultUrl;
                        if (url == null || url.isEmpty()) {
                            url = movie.cmd;
                        }
                        Log.d("Bala","go to player...");
                        playMovie(movie.channelId, url, movie.description, movie.logoUrl, movie.name);
                    }
                }
            });
        }
    }
    /**
     * Runs the same sign-in, path and retry steps as StreamLoader, started by the download icon
     * once write access is granted.
     */
    public final class DownloadLoader implements Runnable {

        public Context context;
        public VodItem movie;
        public String resultUrl;
        public boolean cancelled;

        public DownloadLoader(Context context, VodItem movie) {
            this.context = context;
            this.movie = movie;
        }

        @Override
        public void run() {
            // Cleared at the start, as in StreamLoader, so a failed sign-in leaves no address from
            // an earlier run.
            resultUrl = "";

            boolean retryBecauseOfHttp403 = false;
            int count403 = 0;
            do {
                // sign in when there is no session yet or the last request was refused
                if (retryBecauseOfHttp403 || PortalSession.authToken == null) {
                    // As in StreamLoader, the new token is shared through PortalSession before the
                    // checks run.
                    String sessionId = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                    PortalSession.authToken = sessionId;
                    int accountType = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), sessionId, context);
                    if (accountType == 2 && PortalSession.portalConfig.useCredential) {
                        if (DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(), sessionId, PortalSession.portalConfig.user, PortalSession.portalConfig.password)) {
                            accountType = DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), sessionId, context);
                        }
                        else {
                            break;
                        }
                    }
                    if (accountType != 0) {
                        break;
                    }
                }

                // Same path rule as in StreamLoader. For example, mediaId 42 gives
                // "/media/42.mpg", unless movie.cmd lacks the listed schemes.
                String videoUrl = "/media/" + movie.channelId + ".mpg";
                final String movieExtension = movie.extraInfo;
                // an address without a known scheme is requested as it is
                if (!movie.cmd.startsWith("http://") && !movie.cmd.startsWith("https://") && !movie.cmd.startsWith("rtmp://") && !movie.cmd.startsWith("rtsp://")) {
                    videoUrl = movie.cmd;
                }

                resultUrl = DeviceInfo.createLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, videoUrl, movieExtension);

                // Same cap as in StreamLoader: at most one repeat after an HTTP 403.
                retryBecauseOfHttp403 = DeviceInfo.lastErrorCode == HttpURLConnection.HTTP_FORBIDDEN && ++count403 < 2;
            } while (retryBecauseOfHttp403 && !cancelled);
            if (cancelled) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Hides the logo and the bottom menu; refresh2 and onMenuHidden both route here.
     */
    public void hideMainMenu() {
        try {
            Log.d("XtreamMoviesDetailActiv","hideMainMenuPlease: called...");
            logoView.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finish the key still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("XtreamMoviesDetailActiv", "onKeyDown: key code");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh2() {
        hideMainMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4232, sent by the download icon, is handled.
        switch (requestCode){
            case 4232:{
                // A denial shows the toast only while shouldShowRequestPermissionRationale is
                // true; once the system stops offering the dialog, a denial is silent. A grant
                // does nothing here, so the user taps download again to start.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(this, getResources().getString(R.string.oops_you_just_deny_permission), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * After the player closes, the screen is rebuilt from ChannelRegistry.currentMovie rather than the
     * field, so it shows whatever movie MovieState now holds. Nothing happens if the stores or the
     * favourite icon were never set up, or if MovieState holds no movie.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 78) {
            if(favouriteStore == null || favouriteIcon == null){
                return;
            }
            this.selectedMovie = ChannelRegistry.currentMovie;
            if(selectedMovie == null){
                return;
            }
            try{
                // -1 in app.core.AppConfig.selectedIndex leaves movieIndex as it was.
                if(app.core.AppConfig.selectedIndex != -1){
                    movieIndex = app.core.AppConfig.selectedIndex;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {


                // Same background rule as in onCreate: the setting colour for an empty logo, the
                // scaled logo otherwise, and no change for a null one.
                if (selectedMovie.logoUrl != null) {
                    if (selectedMovie.logoUrl.isEmpty()) {
                        topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
                    } else {
                        com.bumptech.glide.Glide.getRetriever(this).get(this).load(selectedMovie.logoUrl).override(3, 5).centerCrop().into(new CustomTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                Drawable drawable = (Drawable) resource;
                                topLayout.setBackground(drawable);
                            }

                            @Override
                            public void onLoadFailed(Drawable d) {
                                topLayout.setBackgroundColor(ColorResolver.getColor(XtreamMoviesDetailActivity.this, R.color.colorSettingBackground));
                            }

                            @Override
                            public void onLoadStarted(Drawable d) {
                                topLayout.setBackgroundColor(ColorResolver.getColor(XtreamMoviesDetailActivity.this, R.color.colorSettingBackground));
                            }

                            @Override
                            public void onLoadCleared(Drawable d) {
                            }
                        });
                    }
                }
            } catch (Exception e) {
                topLayout.setBackgroundColor(ColorResolver.getColor(XtreamMoviesDetailActivity.this, R.color.colorSettingBackground));
                e.printStackTrace();
            }
            // Re-reads the favourite state for the new movie so the icon description matches what
            // the favourite click handler compares against.
            if (favouriteStore.containsVodId(selectedMovie.channelId, AppConstants.playlistKey)) {
                favouriteIcon.setContentDescription(getResources().getString(R.string.remove_fav));
                favouriteIcon.setImageResource(R.drawable.f2_fav_detail_red);
            } else {
                favouriteIcon.setContentDescription(getResources().getString(R.string.add_fav));
                favouriteIcon.setImageResource(R.drawable.f2_fav_detail);
            }

            try {

                // Glide replaces the poster request it made for the earlier movie on the same
                // view.
                com.bumptech.glide.Glide.getRetriever(this).get(this).load(selectedMovie.logoUrl).placeholder(R.drawable.placeholderblue1).B(posterView);
                imgRatingText.setText(selectedMovie.rating);
                if (selectedMovie.added.equals("null")) {
                    pubDateText.setText("January 1970");
                } else {
                    String outputDateStr = formatReleaseDate(dateHelper.toDisplayDate(selectedMovie.added));
                    pubDateText.setText(outputDateStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // currentCategoryText and selectedCategory keep the values set in onCreate.
            movieNameText.setText(selectedMovie.name);


            try {
                Log.d("XtreamMoviesDetailActiv", "onCreateView: " + selectedMovie.rating);
                // Same rating rule as in onCreate, for example "8" becomes 4.0 on the bar.
                if (selectedMovie.rating != null && !selectedMovie.rating.equals("null") && !selectedMovie.rating.isEmpty() && !selectedMovie.rating.equalsIgnoreCase("N/A")) {
                    float ratings = Float.parseFloat(selectedMovie.rating);
                    ratings = ratings / 2.0F;
                    Log.d("XtreamMoviesDetailActiv", "onCreateView: " + ratings);
                    ratingBar.setRating(ratings);
                } else
                    ratingBar.setRating(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same progress rule as in onCreate, keyed by the new movie's name; a title never
                // watched shows 0 in the default colours.
                if (watchProgressStore != null) {
                    if (watchProgressStore.getNames().contains(selectedMovie.name)) {
                        long watchedProgress = Long.parseLong(watchProgressStore.getTimeOrZero(selectedMovie.name));
                        long totalDuration = Long.parseLong(watchProgressStore.getTotalTime(selectedMovie.name));
                        int prog = progressTracker.getPercentage(watchedProgress, totalDuration);
                        progressIndicator.setProgress(prog);
                        percentageText.setText("" + prog);
                        setProgressColor(progressIndicator, prog);
                    } else {
                        progressIndicator.setProgress(0);
                        percentageText.setText("0");
                        setProgressColor(progressIndicator, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ageText.setText("" + selectedMovie.age);
            genreText.setText(selectedMovie.genres);
            yearText.setText(getResources().getString(R.string.release_date) + selectedMovie.year);
            lengthText.setText(selectedMovie.duration + getResources().getString(R.string.space_minute));
            directorText.setText(getResources().getString(R.string.director_colon) + selectedMovie.director);
            actorsText.setText(getResources().getString(R.string.cast_colon) + selectedMovie.actors);
            descriptionText.setText(selectedMovie.description);

            // Refills the row from the source lists as they are now, after the player has closed.
            showFirstTenMovies();
        }
    }

    @Override
    public void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Picks the track and indicator colours by band: at most 0 uses the default colour for both, 1
     * to 30 red, 31 to 70 yellow and above 70 green. Example: 45 gets the yellow pair and 71 the
     * green pair. A null indicator is ignored.
     */
    public void setProgressColor(CircularProgressIndicator progressIndicator, int percentage) {
        if (progressIndicator != null) {
            try {
                if (percentage <= 0) {
                    progressIndicator.setTrackColor(ColorResolver.getColor(this, R.color.colorPercentageDefaultTrack));
                    progressIndicator.setIndicatorColor(ColorResolver.getColor(this, R.color.colorPercentageDefaultTrack));
                } else if (percentage > 0 && percentage <= 30) {
                    progressIndicator.setTrackColor(ColorResolver.getColor(this, R.color.colorPercentageRed));
                    progressIndicator.setIndicatorColor(ColorResolver.getColor(this, R.color.colorPercentageRedLight));
                } else if (percentage > 30 && percentage <= 70) {
                    progressIndicator.setTrackColor(ColorResolver.getColor(this, R.color.colorPercentageYellow));
                    progressIndicator.setIndicatorColor(ColorResolver.getColor(this, R.color.colorPercentageYellowLight));
                } else {
                    progressIndicator.setTrackColor(ColorResolver.getColor(this, R.color.colorPercentageGreen));
                    progressIndicator.setIndicatorColor(ColorResolver.getColor(this, R.color.colorPercentageGreenLight));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so a clock tick queued behind this call reads true and
        // stops.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Turns a d/M/yyyy date string into a label from its day count to today, taken from
     * daysBetween. 0 gives Today, 1 Yesterday and 2 through 7 Last Week. Any other count, for
     * example 9, is parsed back with the same pattern and shown as the full month name and year. A
     * parse failure returns the word month.
     */
    public String formatReleaseDate(String date) {
        String displayDate;

        Calendar c = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");

        // Today is formatted in the same d/M/yyyy pattern, so daysBetween always gets two strings
        // of one shape.
        String todayDate = dateFormat.format(c.getTime());
        long dateDifference = dateHelper.daysBetween(date, todayDate);
        if (dateDifference == 0) {

            displayDate = "Today";

        } else if (dateDifference == 1) {
            displayDate = "Yesterday";
        } else if (dateDifference == 2 || dateDifference == 3 || dateDifference == 4 || dateDifference == 5 || dateDifference == 6 || dateDifference == 7) {
            displayDate = "Last Week";
        } else {
            // The month name comes from the device default locale, while the three fixed labels
            // above are always English.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMMM yyyy");
            Date dateForm = null;
            try {
                // The parse uses d/M/yyyy, so the input must follow that pattern on this branch as
                // well.
                dateForm = dateFormat.parse(date);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(dateForm);
                displayDate = dateFormat1.format(c1.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                displayDate = "month";
            }


        }
        return displayDate;
    }
}
