/*
 * Shows the detail page for one video item read from ChannelRegistry's static fields. It sets a
 * blurred-style background and a poster from the item's logoUrl, fills the metadata views, scales
 * the rating onto a RatingBar, and turns the added date into a relative label. The favourite
 * button text reflects FavoriteDbHelper2 both in onCreate and whenever a result for request 1002
 * comes back. Clicks on back, download and favourite are handled by TvSeriesDetailClickListener
 * instances with codes 0, 1 and 2.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.core.AppConfig;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.Category;
import app.core.ChannelRegistry;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.FavoriteDbHelper2;
import app.core.ImageLoader;
import app.core.ImageRequest3;
import app.core.ImageRequestBuilder;
import app.core.TimeFormatter;
import app.core.TvSeriesDetailClickListener;
import app.core.UiActionRunnable2;
import app.core.VideoItem;
import app.core.ViewBackgroundTarget;

public class TvSeriesDetailActivity extends BaseActivity {
    public ImageView backButton;
    public RatingBar ratingBar;
    public TextView ageText;
    public TextView genreText;
    public TextView yearText;
    public TextView lengthText;
    public TextView directorText;
    public TextView actorsText;
    public TextView descriptionText;
    public TextView nameText;
    public ImageView posterImage;
    public TextView ratingText;
    public TextView pubDateText;
    /**
     * Converts movie.dateAdded into the d/M/yyyy text that formatDateLabel parses.
     */
    public AppUtils dateHelper;
    /**
     * Taken from ChannelRegistry.currentEn in onCreate, next to the movie.
     */
    public Category favoriteStore;
    public VideoItem movie;
    public RelativeLayout topLayout;
    public FavoriteDbHelper2 favoriteHelper;
    public Button favButton;
    public static final int DEFAULT_INDEX=0;

    /**
     * Runs once in onCreate, after the background step and before any text is set; onCreate logs
     * and swallows its exceptions.
     */
    private void bindViews(){
        this.nameText = findViewById(R.id.movie_name_is);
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
    }

    /**
     * dateText must use the same d/M/yyyy pattern as today's string. daysBetween returns 0 for
     * "Today", 1 for "Yesterday" and 2–7 for "Last Week". Any other value, including a negative
     * one, gives the month and year of dateText; for example, 10 days back returns the full month
     * name and year. A parse failure returns "month".
     */
    public final String formatDateLabel(String dateText) {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat todayFormat = new SimpleDateFormat("d/M/yyyy");
        String todayString = todayFormat.format(today.getTime());

        long diffDays = AppUtils.daysBetween(dateText,todayString);
        if (diffDays == 0) {
            return "Today";
        } else if (diffDays == 1) {
            return "Yesterday";
        } else if (diffDays >= 2 && diffDays <= 7) {
            return "Last Week";
        } else {
            try {
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM yyyy");
                SimpleDateFormat inputFormat = todayFormat;
                Date date = inputFormat.parse(dateText);
                Calendar calInput = Calendar.getInstance();
                calInput.setTime(date);
                return outputFormat.format(calInput.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return "month";
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 &&
                favoriteHelper != null && favButton != null &&
                movie != null) {
            if (favoriteHelper.containsVodId(movie.itemId,AppConfig.playlistKey)){
                favButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                favButton.setText(getResources().getString(R.string.add_fav));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.applyTo(this);
        setContentView(R.layout.activity_tv_series_detail);
        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        // Same fullscreen steps as the TV and tablet branch of the guide screen: fullscreen flag,
        // hidden action bar, then HomeActivity.enterFullscreen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }
        HomeActivity.enterFullscreen(this);
        try {
            Bundle bun = this.getIntent().getExtras();
            bun.getInt("mIndex");
            bun.getInt("catIndex");
        } catch (Exception e) {
            e.printStackTrace();
        }
        favoriteHelper = new FavoriteDbHelper2(this,0);
        // Both values come from static registry fields set elsewhere. movie must be non-null,
        // since movie.itemId and movie.name are read later outside any try.
        this.movie = ChannelRegistry.currentFn;
        this.favoriteStore = ChannelRegistry.currentEn;
        try {
            this.topLayout = (RelativeLayout) this.findViewById(R.id.top_relative_layout);
            // A null logoUrl leaves the layout's own background, an empty one uses
            // colorSettingBackground, and otherwise Glide loads the URL, resized to 3×5 and
            // centre-cropped, into a ViewBackgroundTarget with code 24.
            if (this.movie.logoUrl != null) {
                if (this.movie.logoUrl.isEmpty()) {
                    Object colorRes = ColorRes.shared;
                    this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
                } else {
                    Glide.getRetriever(this).get(this)
                            .load(this.movie.logoUrl).resize(3, 5).centerCrop().
                            into(new ViewBackgroundTarget(24,this));
                }
            }
        } catch(Exception e) {
            Object colorRes = ColorRes.shared;
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            bindViews();
        }catch (Exception e){
            e.printStackTrace();
        }
        dateHelper = new AppUtils();
        new FavoriteDbHelper2(this,1);
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new TvSeriesDetailClickListener(this, 0));
        Button downloadBtn = (Button) findViewById(R.id.download_series_button);
        downloadBtn.setOnClickListener(new TvSeriesDetailClickListener(this, 1));
        this.favButton = (Button) findViewById(R.id.fav_series_button);
        // favoriteHelper was just constructed, so the text always follows containsVodId for this
        // item under AppConfig.playlistKey.
        if (favoriteHelper!=null){
            if (favoriteHelper.containsVodId(movie.itemId,AppConfig.playlistKey)){
                favButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                favButton.setText(getResources().getString(R.string.add_fav));
            }
        }
        this.favButton.setOnClickListener(new TvSeriesDetailClickListener(this, 2));

        // UiActionRunnable2 with code 12 runs once, 1000 ms after onCreate.
        new Handler().postDelayed(new UiActionRunnable2(12, this), 1000);
        try {
            // The poster loads without a fade and shows placeholderblue1 until the image arrives;
            // a failure anywhere in this block skips the rating and date texts too.
            ImageRequestBuilder request = ImageLoader.with(this).load(this.movie.logoUrl);
            request.noFade = true;
            request.placeholder(R.drawable.placeholderblue1);
            request.into(this.posterImage);
            this.ratingText.setText(this.movie.rating);
            // The literal string "null" gets a fixed fallback label; any other value is converted
            // by toDisplayDate and then labelled by formatDateLabel.
            if (this.movie.dateAdded.equals("null")) {
                this.pubDateText.setText("January 1970");
            } else {
                this.pubDateText.setText(formatDateLabel(dateHelper.toDisplayDate(this.movie.dateAdded)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.nameText.setText(this.movie.name);
        TextView ageView;
        try {
            Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + this.movie.rating);
            // The value is skipped when it is null, "null", empty or "N/A" (any case), and
            // otherwise halved, e.g. "7.4" → 3.7 on the bar. Non-numeric text makes parseFloat
            // throw, and the catch leaves the bar unchanged.
            if (this.movie.rating != null && !"null".equals(this.movie.rating) && !this.movie.rating.isEmpty() && !this.movie.rating.equalsIgnoreCase("N/A")) {
                float val = Float.parseFloat(this.movie.rating);
                float ratingVal = val / 2.0F;
                Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + ratingVal);
                this.ratingBar.setRating(ratingVal);
            } else {
                this.ratingBar.setRating(0.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ageView = this.ageText;
        // Passes a builder already holding "PG - " with movie.age, so an age of "13" yields "PG -
        // 13" in the age view.
        CommonHelpers.appendAndSetText((new StringBuilder()).append("PG - "), this.movie.age, ageView);
        this.genreText.setText(this.movie.genres);
        this.yearText.setText(this.movie.year);
        this.lengthText.setText(this.movie.duration);
        this.directorText.setText(this.movie.director);
        this.actorsText.setText(this.movie.actors);
        this.descriptionText.setText(this.movie.description);
        GridView episodesGridView = (GridView) findViewById(R.id.episodes_gridview);
    }

    public TvSeriesDetailActivity() {
        new ArrayList();
    }
}
