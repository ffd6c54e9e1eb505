/*
 * Detail screen for one movie, filled entirely from the launching Intent's extras. onCreate sets
 * the title, poster and text fields, then loads the poster URL a second time at 3x5 pixels as the
 * top layout's background. Window flags depend on the tablet resource flag. The play and close
 * buttons hand clicks to ActivityClickListener with codes 1 and 0. addToHistory is a static helper
 * that records this movie's stream id in the CategoryStore created in onCreate, so it only writes
 * once onCreate has run.
 */
package com.jalvorio.modernz.Mobile;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import app.core.ActivityClickListener;
import app.core.AppConfig;
import app.core.BaseActivity;
import app.core.CategoryStore;
import app.core.ColorResolver;
import app.core.ImageRequest3;
import app.core.LocaleHelper;
import app.core.ViewBackgroundTarget;

public class MoviesM3uDetailActivity extends BaseActivity {


    /**
     * Null until onCreate; addToHistory skips the write while it is null.
     */
    public CategoryStore historyStore;
    public final String historyTable = "moviehistories";
    public TextView titleText;
    public ImageView posterImage;
    public Button playButton;
    public TextView ratingText;
    public TextView genreText;
    public TextView yearText;
    public TextView lengthText;
    public TextView directorText;
    public TextView castText;
    public TextView plotText;
    public RelativeLayout topLayout;
    /**
     * These defaults are overwritten in onCreate by Bundle.getString, which returns null for a
     * missing key, so each may be null afterwards.
     */
    public String movieImage = "", movieGenre = "", moviePlot = "", movieCast = "", movieRating = "", movieDirector = "", releaseDate = "", duration = "";
    public String streamId,streamExt,name;

    public int movieIndex, categoryIndex;
    public String password, username;
    /**
     * Builds the key historyTable + streamId, for example "moviehistories42" for stream id "42",
     * and adds it only if the store's items do not already contain it, so repeat calls leave one
     * entry; any exception is printed and swallowed.
     */
    public static void addToHistory(MoviesM3uDetailActivity moviesM3uDetailActivity) {
        String table = moviesM3uDetailActivity.historyTable;
        try {
            if (moviesM3uDetailActivity.historyStore != null && !moviesM3uDetailActivity.historyStore.getItems().contains(table + moviesM3uDetailActivity.streamId)) {
                moviesM3uDetailActivity.historyStore.addItem(((table + moviesM3uDetailActivity.streamId)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Resources and strings for this activity resolve through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_m3u_detail);
        Log.d("MoviesM3uDetailActivity", "onCreate: movies single activity");
        // Credentials are copied from AppConfig once, at creation.
        this.username = AppConfig.username;
        this.password = AppConfig.password;
        this.historyStore = new CategoryStore(this);
        // getExtras() returns null when the Intent carries no extras, so the launcher must supply
        // them or these reads throw.
        this.movieImage = getIntent().getExtras().getString("movieImage");
        this.movieGenre = getIntent().getExtras().getString("movieGenre");
        this.moviePlot = getIntent().getExtras().getString("moviePlot");
        this.movieCast = getIntent().getExtras().getString("movieCast");
        this.movieRating = getIntent().getExtras().getString("movieRating");
        this.movieDirector = getIntent().getExtras().getString("movieDirector");
        this.releaseDate = getIntent().getExtras().getString("releaseDate");
        this.duration = getIntent().getExtras().getString("duration");
        this.streamId = getIntent().getExtras().getString("streamId");
        this.name = getIntent().getExtras().getString("name");
        this.streamExt = getIntent().getExtras().getString("streamExt");
        getIntent().getExtras().getBoolean("isFav");
        this.movieIndex = getIntent().getExtras().getInt("mIndex");
        this.categoryIndex = getIntent().getExtras().getInt("catIndex");
        this.titleText = (TextView) findViewById(R.id.movie_name_is);
        this.posterImage = (ImageView) findViewById(R.id.poster);
        this.playButton = (Button) findViewById(R.id.play_movie_button);
        this.ratingText = (TextView) findViewById(R.id.rating);
        this.genreText = (TextView) findViewById(R.id.genre);
        this.yearText = (TextView) findViewById(R.id.year);
        this.lengthText = (TextView) findViewById(R.id.length);
        this.directorText = (TextView) findViewById(R.id.director);
        this.castText = (TextView) findViewById(R.id.actors);
        this.plotText = (TextView) findViewById(R.id.description);
        ((Button) findViewById(R.id.finish_movie_button)).setOnClickListener(new ActivityClickListener(this, 0));
        try {
            this.titleText.setText(this.name);
            String imageUrl = this.movieImage;
            // Null, empty or "n/a" in any letter case ("N/A" too) shows the bundled placeholder
            // instead of a network load.
            if (imageUrl == null || imageUrl.isEmpty() || this.movieImage.equalsIgnoreCase("n/a")) {
                Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1)).into(this.posterImage);
            } else {
                Glide.getRetriever(this).get(this).load(this.movieImage).placeholder(R.drawable.placeholderblue1).into(this.posterImage);
            }
            // Its own try lets a failure on the rating leave the remaining fields to be set; a
            // failure on any later line skips the rest of the outer block.
            try {
                this.ratingText.setText(this.movieRating);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.genreText.setText(this.movieGenre);
            this.yearText.setText(this.releaseDate);
            this.lengthText.setText(this.duration);
            this.directorText.setText(this.movieDirector);
            this.castText.setText(this.movieCast);
            this.plotText.setText(this.moviePlot);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            this.topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            getIntent().getExtras().getString("coverback");
            // Only null is tested here, so an empty or "n/a" URL still goes to Glide for the
            // background.
            if (this.movieImage == null) {
                this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            } else {
                // The image is requested at 3x5 pixels, center-cropped, and delivered to a
                // ViewBackgroundTarget with code 10.
                Glide.getRetriever(this).get(this).load(this.movieImage).override(3, 5).centerCrop().into(new ViewBackgroundTarget(10, this));
            }
        } catch (Exception e3) {
            // Any failure above falls back to the plain setting background colour.
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e3.printStackTrace();
        }
        // Tablets also hide the action bar and call HomeActivity.enterFullscreen; phones only get
        // the fullscreen and keep-screen-on flags.
        if (getResources().getBoolean(R.bool.isTablet)) {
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
        this.playButton.setOnClickListener(new ActivityClickListener(this, 1));
    }

}
