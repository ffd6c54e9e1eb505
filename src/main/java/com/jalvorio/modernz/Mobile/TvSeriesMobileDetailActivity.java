/*
 * Shows one series' details: poster, title, year and a star rating taken from the starting intent,
 * alongside season and episode lists. onCreate reads the intent extras and fills the header. It
 * then clears ContentStore.handlersById and builds requestParams for a get_series_info call, which
 * loadSeriesInfo queues. addToHistory records the series under a prefixed key in a CategoryStore.
 * A static ApiClient is created on first use and kept for later instances.
 */
package com.jalvorio.modernz.Mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Vector;

import app.core.AppConfig;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CategoryStore;
import app.core.ClickListener;
import app.core.ApiClient;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.ErrorListener3;
import app.core.HeaderedApiRequest;
import app.core.ImageRequest3;
import app.core.OptionListAdapter;
import app.core.LocaleHelper;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.RunnableTask;
import app.core.SystemUiListener;
import app.core.ViewBackgroundTarget;
import app.core.ViewUtils3;

public class TvSeriesMobileDetailActivity extends BaseActivity {

    /**
     * Separate from SeriesMobileActivity.dataStore. It is created only when null, so the first
     * instance's client is reused.
     */
    public static ApiClient dataStore;

    /**
     * A history entry is this prefix joined to streamId: streamId "42" gives "serieshistories42".
     */
    public final String historyKeyPrefix = "serieshistories";
    public RelativeLayout topLayout;

    public ImageView posterView;

    public TextView titleText,yearText;
    public RatingBar ratingBar;
    public HashMap requestParams;
    public int unusedCount;
    public boolean isTablet;
    public ListView seasonsList,episodesList;
    public OptionListAdapter pendingRequest;
    public String currentSelection;

    public TvSeriesMobileDetailActivity() {
        // These start as empty strings, but the intent extras read in onCreate may replace them
        // with null. seriesName, username and password stay null until onCreate.
        seriesImage = "";
        seriesRating = "";
        releaseDate = "";
        episodes = new Vector();
        streamId = "";
        seasons = new Vector();

    }


    public String seriesName,username,password,seriesImage,seriesRating,releaseDate,streamId;
    public final Vector episodes;
    public CategoryStore historyStore;
    public final Vector seasons;



    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Results are only logged; this screen acts on no request code.
        ViewUtils3.logDebugFormatted("onActivityResult req=", req, ", res=", res, "MoviesVivaDramaDetailAc");
    }

    /**
     * Adds the prefixed key only when historyStore exists and does not already hold it, so
     * repeated calls leave a single entry. Any failure is printed and ignored.
     */
    public static void addToHistory(TvSeriesMobileDetailActivity tvSeriesDetailAc) {
        try {
            if (tvSeriesDetailAc.historyStore != null && !tvSeriesDetailAc.historyStore.getEntries().contains(tvSeriesDetailAc.historyKeyPrefix + tvSeriesDetailAc.streamId)) {
                tvSeriesDetailAc.historyStore.addEntry(tvSeriesDetailAc.historyKeyPrefix + tvSeriesDetailAc.streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean loading;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        setContentView(R.layout.activity_tv_series_mobile_detail);
        Log.d("MoviesVivaDramaDetailAc","onCreate: movies viva drama detail actiivty");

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
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ClickListener(10,this));

        // Deferred by one second through a Handler on the main looper, so it runs after onCreate
        // has returned.
        new Handler().postDelayed(new RunnableTask(0,this), 1000L);
        this.historyStore = new CategoryStore(TvSeriesMobileDetailActivity.this);
        this.username = AppConfig.username;
        this.password = AppConfig.password;
        // getExtras must not be null: an intent without extras throws here, outside any try. A
        // missing key yields null for that field.
        this.seriesName = getIntent().getExtras().getString("seriesName");
        this.seriesImage = getIntent().getExtras().getString("seriesImage");
        this.releaseDate = getIntent().getExtras().getString("releaseDate");
        this.seriesRating = getIntent().getExtras().getString("seriesRating");
        this.streamId = getIntent().getExtras().getString("series_stream_id");

        seasonsList=findViewById(R.id.seasons_lv);
        episodesList=findViewById(R.id.episodes_lv);

        posterView = findViewById(R.id.poster);
        titleText = findViewById(R.id.movie_name_is);
        ratingBar = findViewById(R.id.rating_bar);
        yearText = findViewById(R.id.year);
        try {
            ImageRequest3 imageBuilder;
            // A null or empty image URL loads the placeholder drawable. Otherwise the URL is
            // loaded, with that same placeholder shown until it arrives.
            if (this.seriesImage == null || this.seriesImage.isEmpty()){
                imageBuilder = (ImageRequest3) Glide.getRetriever(this).get(this).load(Integer.valueOf(R.drawable.placeholderblue1));}
            else {
                imageBuilder = Glide.getRetriever(this).get(this).load(this.seriesImage).placeholder(R.drawable.placeholderblue1);
            }

            imageBuilder.into(this.posterView);

            this.titleText.setText(this.seriesName);
            this.yearText.setText(this.releaseDate);
            try {
                // "null", an empty string and "N/A" (in any case) give zero stars. Any other value
                // is halved, so "7.6" becomes 3.8. A non-numeric value throws in parseFloat and is
                // caught, which leaves the bar unchanged.
                if (this.seriesRating != null && !this.seriesRating.equals("null") && !this.seriesRating.isEmpty() && !this.seriesRating.equalsIgnoreCase("N/A")) {
                    float rating = Float.parseFloat(seriesRating) / 2.0f;
                    Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + rating);
                    this.ratingBar.setRating(rating);
                } else {
                    this.ratingBar.setRating(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataStore == null) {
            dataStore = new ApiClient(this);
        }

        try {
            ContentStore.handlersById.clear();
            // requestParams carries the credentials, the get_series_info action and series_id set
            // to streamId. The shared handler map is cleared just before, and loadSeriesInfo then
            // queues the call.
            this.requestParams = new HashMap();
            this.requestParams.clear();
            this.requestParams.put("username", this.username);
            this.requestParams.put("password", this.password);
            this.requestParams.put("action", "get_series_info");
            this.requestParams.put("series_id", this.streamId);
         loadSeriesInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            this.topLayout = findViewById(R.id.top_relative_layout);
            // Only null falls back to a solid colour. Any other value, empty included, goes to
            // Glide, which decodes it at 3 by 5 pixels and centre-crops it into the background
            // target.
            if (this.seriesImage == null) {
                this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));

            } else  Glide.getRetriever(this).get(this).load(this.seriesImage).override(3, 5).centerCrop().into(new ViewBackgroundTarget(13, this));
        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this,8));
    }


    /**
     * Queues a HeaderedApiRequest to the player API with type 1 and code 15, using ErrorListener3
     * for both listeners. It sets RetryPolicy(10000, 1) and turns the cache flag off.
     */
    public final void loadSeriesInfo() {
        RequestQueue requestQueue = Assertions.getRequestQueue(this);
        String url = AppConfig.serverUrl + AppConfig.playerApiPath;
        Request3 request = new HeaderedApiRequest(this, 1, url, new ErrorListener3(this), new ErrorListener3(this), 15);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        requestQueue.add(request);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));

    }
}
