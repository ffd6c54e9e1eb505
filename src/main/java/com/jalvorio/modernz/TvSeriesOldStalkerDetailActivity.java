/*
 * Shows the detail page for a series taken from ChannelRegistry (currentFn as the item, currentEn
 * as its category) and starts playback of its episodes. onCreate binds the views and fills them
 * from the item's fields. It also sets the favorite button label from a store opened in mode 0. It
 * then starts ContentLoadTask2 with the "seasonid" intent extra, which fills the episodes grid
 * asynchronously. openPlayer records the item in a second store opened in mode 1 and launches
 * ExoMoviesPlayerActivity with the episode URL, a name built from the series and season values,
 * and episodePosition.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.core.AppConfig;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.LocaleHelper;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.ClickAdapter;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.ContentLoadTask2;
import app.core.DetailClickListener;
import app.core.EpisodeClickListener;
import app.core.FavoriteDbHelper2;
import app.core.ImageLoader;
import app.core.ImageRequestBuilder;
import app.core.Preconditions;
import app.core.SystemUiListener;
import app.core.UiActionRunnable2;
import app.core.VideoItem;
import app.core.ViewBackgroundTarget;

public class TvSeriesOldStalkerDetailActivity extends BaseActivity {
    /**
     * Populated by bindViews; the setText calls later in onCreate rely on these lookups having
     * succeeded.
     */
    public TextView movieNameText, ageText, genreText, yearText, lengthText, directorText, actorsText, descriptionText;
    public TextView imgRatingText, pubDateText;

    public RatingBar ratingBar;
    public ImageView posterView;
    public Vector episodes;
    public String title = "";
    public Vector seasons;
    public ImageView backButton;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Appended after seasonId to the display name that openPlayer sends to the player.
     */
    public String seasonName;
    /**
     * Read from the "seasonid" extra in onCreate; passed to the episode loader and sent to the
     * player as "seasonNameNumberIs".
     */
    public String seasonId;
    public Category business;
    public VideoItem movie;
    public String seriesId;
    public RelativeLayout top_relative_layout;

    /**
     * Opened with mode 1; openPlayer inserts the current item here when it is not yet present
     * under AppConfig.playlistKey.
     */
    public FavoriteDbHelper2 favoritesStore;
    /**
     * Opened with mode 0 in onCreate and only consulted to choose the favorite button's initial
     * label.
     */
    public FavoriteDbHelper2 favoritelocal;
    public AppUtils appUtils;
    public GridView episodesGrid;

    /**
     * Sent to the player as the "epPos" extra by openPlayer; it defaults to 0.
     */
    public int episodePosition;

    /**
     * Looks up the detail views by id; an id absent from the layout leaves its field null, and the
     * failure then surfaces at that view's first setText in onCreate.
     */
    private void bindViews() {
        movieNameText = (TextView) findViewById(R.id.movie_name_is);
        posterView = (ImageView) findViewById(R.id.poster);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ageText = (TextView) findViewById(R.id.age);
        genreText = (TextView) findViewById(R.id.genre);
        yearText = (TextView) findViewById(R.id.year);
        lengthText = (TextView) findViewById(R.id.length);
        directorText = (TextView) findViewById(R.id.director);
        actorsText = (TextView) findViewById(R.id.actors);
        descriptionText = (TextView) findViewById(R.id.description);

        imgRatingText = (TextView) findViewById(R.id.img_rating);
        pubDateText = (TextView) findViewById(R.id.img_pub_date);

    }


    /**
     * Turns a d/M/yyyy date string into a label. A day difference of 0 gives "Today", 1 gives
     * "Yesterday" and 2 to 7 give "Last Week". Any other count, including a negative one, gives
     * the month and year. An empty input returns "", and any thrown exception, such as from a null
     * input, is logged and also yields "".
     */
    public final String formatRelativeDate(String datee) {
        try {
            if (!datee.isEmpty()) {
                String relativeDate = "";

                Calendar cal = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");
                // Today's date is formatted with the same pattern as the input, so
                // AppUtils.daysBetween receives two strings in one format.
                String currenTime = dateFormat.format(cal.getTime());

                long days = AppUtils.daysBetween(datee, currenTime);

                if (days == 0) {
                    relativeDate = "Today";
                } else if (days == 1) {
                    relativeDate = "Yesterday";
                } else if (days == 2 || days == 3 || days == 4 || days == 5 || days == 6 || days == 7) {
                    relativeDate = "Last Week";
                } else {

                    // Formats the date as month and year only.
                    try {
                        DateFormat originalFormat = new SimpleDateFormat("MMMM yyyy");
                        // Parses with the d/M/yyyy formatter, not the month-year one; for example
                        // "5/3/2021" becomes "March 2021" in an English locale. A string that
                        // fails to parse gives the literal "month".
                        Date date = dateFormat.parse(datee);
                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTime(date);
                        relativeDate = originalFormat.format(cal2.getTime());

                    } catch (ParseException e) {
                        e.printStackTrace();
                        relativeDate = "month";

                    }
                }
                return relativeDate;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Preconditions.verifyStoragePermissions(TvSeriesOldStalkerDetailActivity.this);

        setContentView(R.layout.activity_tv_series_old_stalker_detail);

        Log.d("TvSeriesOldStalker", "onCreate: movies viva drama detail actiivty");

        // The fullscreen flag, the system UI visibility flags, the hidden action bar and
        // HomeActivity.enterFullscreen together keep the page edge to edge.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = this.getActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.enterFullscreen(this);

        favoritelocal = new FavoriteDbHelper2(TvSeriesOldStalkerDetailActivity.this, 0);

        // Static fields rather than intent extras supply the item and its category; every later
        // step reads these two fields, so a null item makes most of onCreate throw.
        movie = ChannelRegistry.currentFn;
        business = ChannelRegistry.currentEn;

        // An empty logoUrl gives a solid background color. A non-empty one is loaded through Glide
        // at a tiny override size, center-cropped, into a ViewBackgroundTarget. A null logoUrl
        // leaves the layout untouched. Any exception falls back to the solid color;
        // top_relative_layout is assigned first so the catch block can use it.
        try {
            top_relative_layout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            if (movie.logoUrl != null) {
                if (movie.logoUrl.isEmpty()) {
                    top_relative_layout.setBackgroundColor(ColorResolver.resolveColor(TvSeriesOldStalkerDetailActivity.this, R.color.colorSettingBackground));
                } else {
                    Glide.getRetriever(TvSeriesOldStalkerDetailActivity.this)
                            .get(TvSeriesOldStalkerDetailActivity.this)
                            .load(movie.logoUrl)
                            .override(3, 5)
                            .centerCrop()
                            .into(new ViewBackgroundTarget(25, TvSeriesOldStalkerDetailActivity.this));

                }


            }

        } catch (Exception e) {
            top_relative_layout.setBackgroundColor(ColorResolver.resolveColor(TvSeriesOldStalkerDetailActivity.this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        try {
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        appUtils = new AppUtils();
        favoritesStore = new FavoriteDbHelper2(TvSeriesOldStalkerDetailActivity.this, 1);

        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new DetailClickListener(this, 0));
        Button downloadButton = (Button) findViewById(R.id.download_series_button);
        downloadButton.setOnClickListener(new DetailClickListener(this, 1));
        Button favoriteButton = (Button) findViewById(R.id.fav_series_button);
        if (favoritelocal != null) {
            // The label shows whether the item's id is already stored in favoritelocal under the
            // current playlist key.
            if (favoritelocal.containsVodId(movie.itemId, AppConfig.playlistKey))
                favoriteButton.setText(getResources().getString(R.string.remove_fav));
            else
                favoriteButton.setText(getResources().getString(R.string.add_fav));

        }

        favoriteButton.setOnClickListener(new ClickAdapter(8, this, favoriteButton));
        (new Handler()).postDelayed(new UiActionRunnable2(14, this), 1000L);


        try {
            // The poster loads without a fade and shows a placeholder until the image arrives.
            ImageRequestBuilder posterRequest = ImageLoader.with(TvSeriesOldStalkerDetailActivity.this).load(movie.logoUrl);
            posterRequest.noFade = true;
            posterRequest.placeholder(R.drawable.placeholderblue1);
            posterRequest.into(posterView);


            imgRatingText.setText(movie.rating);

            //VOD ADDED DATE

            if (movie.dateAdded.equals("null")) {
                // A dateAdded equal to the text "null" shows this fixed label instead of a
                // computed one.
                pubDateText.setText("January 1970");
            } else {
                // toDisplayDate converts the stored value before formatRelativeDate; a null
                // dateAdded throws at the equals check and is caught below, leaving the label
                // unset.
                pubDateText.setText(formatRelativeDate(appUtils.toDisplayDate(movie.dateAdded)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        movieNameText.setText(movie.name);
        try {
            Log.d("TvSeriesOldStalker", "onCreateView: " + movie.rating);
            // Ratings that are null, "null", empty or "N/A" set the bar to zero; others are
            // halved, so "7.4" becomes 3.7. A non-numeric value throws NumberFormatException,
            // which is caught and leaves the bar as it was.
            if (null != movie.rating && !movie.rating.equals("null") && !movie.rating.isEmpty() && !movie.rating.equalsIgnoreCase("N/A")) {
                float rating = Float.parseFloat(movie.rating) / 2.0F;
                Log.d("TvSeriesOldStalker", "onCreateView: " + rating);
                ratingBar.setRating(rating);

            } else {
                ratingBar.setRating(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "+" is stripped from the age, so "16+" shows as the pg_space string followed by
        // "16"; a null age throws here, outside any try.
        ageText.setText(getResources().getString(R.string.pg_space) + movie.age.replace("+", ""));
        genreText.setText(movie.genres);
        yearText.setText(movie.year);
        lengthText.setText(movie.duration);
        directorText.setText(movie.director);
        actorsText.setText(movie.actors);
        descriptionText.setText(movie.description);

        episodesGrid = (GridView) findViewById(R.id.episodes_gridview);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; this season id feeds the episode loader started next and
        // later openPlayer.
        seasonId = extras.getString("seasonid");

        Log.d("TvSeriesOldStalker", "onCreate: " + seasonId);

        (new ContentLoadTask2(TvSeriesOldStalkerDetailActivity.this, business, movie, seasonId)).execute(new Integer[0]);
        // Episode taps go to EpisodeClickListener mode 2; the grid itself is filled by
        // ContentLoadTask2, started just above with the category, item and season id.
        episodesGrid.setOnItemClickListener(new EpisodeClickListener(2, this));

        title = movie.name;

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 14));

    }

    /**
     * Records the item in favoritesStore if it is absent under AppConfig.playlistKey, and only
     * logs any failure so playback still starts. The player then receives the URL, the item's
     * description and logo, a display name, the raw series name and request code 1002.
     */
    public final void openPlayer(String url, String series_name) {
        try {
            if (favoritesStore != null && movie != null && !favoritesStore.containsVodId(movie.itemId, AppConfig.playlistKey))
                favoritesStore.insertVod(movie, AppConfig.playlistKey);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        String episodename = CommonHelpers.newBuilderWith(series_name).append(seasonId).append(seasonName).toString();
        Log.d("TvSeriesOldStalker", "openPlayer: " + url);
        Log.d("TvSeriesOldStalker", "openPlayer: " + episodename);

        Intent i = new Intent(TvSeriesOldStalkerDetailActivity.this, ExoMoviesPlayerActivity.class);
        i.putExtra("url", url);
        i.putExtra("description", movie.description);
        i.putExtra("logo", movie.logoUrl);
        i.putExtra("name", episodename);
        i.putExtra("orgName", series_name);
        i.putExtra("cmd", "");
        i.putExtra("epPos", episodePosition);
        i.putExtra("vodOrSeries", "series");
        i.putExtra("seasonNameNumberIs", seasonId);
        startActivityForResult(i, 1002);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before attaching it, so resources such as
        // the favorite labels resolve in that locale.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }
}
