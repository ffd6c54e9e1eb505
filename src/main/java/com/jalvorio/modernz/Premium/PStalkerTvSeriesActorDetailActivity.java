/*
 * Shows details for the cast member held in CastSelection.member. onCreate requests
 * AppConstants.personUrl plus that member's id and hands replies to SeriesActorResponseHandler,
 * while Glide loads images into PosterBackgroundTarget modes or the background view. A horizontal
 * grid is backed by mediaItems and a list by topMovies. Both Vectors are cleared in onCreate, and
 * no method in this class adds to them. decryptWithKey depends on the key that onCreate decrypts,
 * and SeriesActorTask modes 0, 1 and 2 are posted on Handlers after 2000, 3000 and 100 ms.
 */
package com.jalvorio.modernz.Premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Vector;

import app.core.ActivityCallback;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CachePolicy;
import app.core.CastListAdapter;
import app.core.CastMember;
import app.core.CastSelection;
import app.core.CipherUtil;
import app.core.DetailsScrollListener;
import app.core.LocaleHelper;
import app.core.ColorResolver;
import app.core.SeriesActorTask;
import app.core.SeriesActorResponseHandler;
import app.core.FavoriteDbHelper2;
import app.core.ImageRequest3;
import app.core.ImageTransition;
import app.core.IntValueListener;
import app.core.ItemClickDispatcher;
import app.core.KeyListener;
import app.core.MediaImage;
import app.core.MenuController;
import app.core.RequestQueue;
import app.core.OptionsAdapter;
import app.core.PlayerEventListener2;
import app.core.PosterBackgroundTarget;
import app.core.Refreshable;
import app.core.Request3;
import app.core.RetryPolicy;
import app.core.ActorScrollListener;
import app.core.SelectionListener;
import app.core.ApiHeadersRequest;
import app.core.TimeFormatter;

public class PStalkerTvSeriesActorDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2, IntValueListener, DetailsScrollListener, SelectionListener {

    /**
     * Row that focusTopMovies selects in the top movies list; the static block at the end sets it
     * to 0, which is the first row.
     */
    public static final int DEFAULT_INDEX;

    /**
     * loadActorImage fills this view with a 500x720 copy of the chosen image.
     */
    public ImageView backgroundImage;
    public TextView topMoviesText;
    public TextView actorNameText, knownForText, genderText, bornInText,
            bornOnText, biographyText;

    public RequestQueue requestQueue;
    /**
     * Null until onCreate decrypts it, and still null if that decrypt throws; decryptWithKey
     * returns null for as long as it stays null.
     */
    public String decryptionKey;
    /**
     * Backs the media grid adapter and is indexed by onValueChanged, which casts each element it
     * reads to MediaImage.
     */
    public final Vector mediaItems;
    /**
     * Rows for the top movies list; setupTopMoviesList builds nothing while this is empty.
     */
    public final Vector topMovies;
    public final Vector cachedItems;
    /**
     * Built with 8 and this activity, then attached to the grid in setupMediaGrid.
     */
    public final ActorScrollListener scrollListener;

    public ImageView actorImage;
    public RelativeLayout topLayout;

    public HorizontalGridView mediaGridView;
    public CastListAdapter mediaAdapter;

    public ListView topMoviesListView;

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public MenuController menuController;

    public ImageView logoImage;
    public ImageView transparentImage = null;
    public ScrollView detailScrollView;

    /**
     * Copied from CastSelection.member in onCreate; a null value makes the URL step throw there,
     * so no request is sent.
     */
    public CastMember serverConfig;
    /**
     * Decrypted in onCreate with the bytes of keyPhrase to produce decryptionKey.
     */
    public final String cipherText;
    /**
     * getBytes() without a charset argument encodes with the platform default charset.
     */
    public final String keyPhrase;

    /**
     * Scrolls to the bottom and then 540 px further, then selects DEFAULT_INDEX and focuses the
     * list; the list part is skipped until setupTopMoviesList has assigned topMoviesListView.
     */
    @Override
    public final void focusTopMovies() {
        try {
            detailScrollView.fullScroll(View.FOCUS_DOWN);
            detailScrollView.scrollBy(0, 540);

            ListView listView;
            if ((listView = this.topMoviesListView) != null) {
                listView.setSelection(PStalkerTvSeriesActorDetailActivity.DEFAULT_INDEX);
                this.topMoviesListView.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * refresh2 and onMenuHidden both only hide the overlays.
     */
    @Override
    public final void refresh2() {
        this.hideOverlays();
    }

    /**
     * position indexes mediaItems directly; an out-of-range index throws inside the try and is
     * caught, so the image stays as it was.
     */
    @Override
    public final void onValueChanged(int position) {
        Vector items;
        if ((items = this.mediaItems) != null) {
            try {
                if (!items.isEmpty()) {
                    MediaImage item = (MediaImage) items.get(position);
                    loadActorImage(item.imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only builds the collections and the cipher inputs; views and the key are set in onCreate, so
     * the other methods here rely on onCreate having run.
     */
    public PStalkerTvSeriesActorDetailActivity() {
        this.mediaItems = new Vector();
        this.topMovies = new Vector();
        this.cachedItems = new Vector();
        this.scrollListener = new ActorScrollListener(8, this);
        this.cipherText = "SfEKUuFdXs8EJTY_m2iQfA==";
        this.keyPhrase = "REPLACE_WITH_KEY";
    }

    @Override
    public final void onMenuHidden() {
        this.hideOverlays();
    }

    /**
     * The queue is created on the first call and reused after that. Replies come back through
     * SeriesActorResponseHandler modes 3 and 4.
     */
    public final void requestData(String url) {
        try {
            if (this.requestQueue == null) {
                this.requestQueue = Assertions.createQueue(this);
            }

            Request3 request;
            request = new ApiHeadersRequest(url, new SeriesActorResponseHandler(this, 3), new SeriesActorResponseHandler(this, 4), 2);
            // The RetryPolicy gets 5000 and 0, and shouldCache is set to false for this request.
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;

            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the menu and logo at once, then after 100 ms posts SeriesActorTask mode 2 through a
     * Handler on the calling thread's Looper.
     */
    public final void hideOverlays() {
        try {
            // mainMenuLayout is null if the menu setup in onCreate failed; the exception is caught
            // here, and the delayed task is then never posted.
            this.mainMenuLayout.setVisibility(View.GONE);
            this.logoImage.setVisibility(View.GONE);
            (new Handler()).postDelayed(new SeriesActorTask(this, 2), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts mediaItems into a HorizontalGridView and passes this activity as each of the adapter's
     * last four arguments.
     */
    public final void setupMediaGrid() {
        try {
            this.mediaAdapter = new CastListAdapter(this.mediaItems, this, this, this, this);

            this.mediaGridView = (HorizontalGridView) this.findViewById(R.id.actor_media_gridview);
            // Keeps the selected child at 35% of the grid width, and lets the grid edges end that
            // alignment at the first and last items.
            this.mediaGridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            this.mediaGridView.setWindowAlignmentOffsetPercent(35.0F);
            this.mediaGridView.setOnChildSelectedListener(new ActivityCallback(this, 0));
            this.mediaGridView.setHasFixedSize(true);
            this.mediaGridView.setItemAnimator(null);

            // Must come before setAdapter, because RecyclerView throws IllegalStateException if
            // stable ids change while the adapter has observers.
            this.mediaAdapter.setHasStableIds(true);

            this.mediaGridView.setAdapter(this.mediaAdapter);
            this.mediaGridView.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // XORs each character of the input with the decrypted key, repeating the key as needed.
    public final String decryptWithKey(String input) {
        try {
            String key;
            if (input == null || (key = this.decryptionKey) == null) {
                return null;
            }

            char[] keyChars = key.toCharArray();
            char[] inputChars = input.toCharArray();
            int inputLength = inputChars.length;
            int keyLength = keyChars.length;
            char[] result = new char[inputLength];

            for (int i = 0; i < inputLength; ++i) {
                // Example: with a 3-character key and a 5-character input, index 4 uses key
                // character 4 % 3 = 1. An empty key makes the modulo throw ArithmeticException for
                // any non-empty input, and the catch then returns null.
                result[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
            }

            return new String(result);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * A url counts as usable when it is non-null, non-empty and not the literal text "null". For
     * example, "null" falls through to R.drawable.try_back with target mode 3.
     */
    public final void loadBackgroundImage(String url) {
        try {
            ImageRequest3 request;
            PosterBackgroundTarget target;

            if (url != null && !url.equals("null") && !url.isEmpty()) {
                ImageRequest3 remoteRequest = Glide.getRetriever(this).get(this).load(url);
                remoteRequest.transition = ImageTransition.ofDuration(800);
                // Remote images fade in over 800 ms and are resized to 1280x720 before going to
                // target mode 2.
                request = remoteRequest.applyOptions().cacheWith(CachePolicy.STANDARD).resize(1280, 720);
                target = new PosterBackgroundTarget(this, 2);
            } else {
                request = Glide.getRetriever(this).get(this).load(R.drawable.try_back);
                target = new PosterBackgroundTarget(this, 3);
            }

            request.intoTarget(target);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For a non-null url, sends a 3x5 copy to PosterBackgroundTarget mode 0 and a 500x720 copy
     * into backgroundImage; a null url sends try_back to mode 1 instead.
     */
    public final void loadActorImage(String url) {
        try {
            if (url != null) {
                Glide.getRetriever(this).get(this).load(url).resize(3, 5).intoTarget(new PosterBackgroundTarget(this, 0));

                Glide.getRetriever(this).get(this).load(url).applyOptions().cacheWith(CachePolicy.STANDARD).resize(500, 720).intoView(this.backgroundImage);
            } else {
                Glide.getRetriever(this).get(this).load(R.drawable.try_back).intoTarget(new PosterBackgroundTarget(this, 1));
            }
        } catch (Exception e) {
            // If loading fails, the top layout falls back to the settings background colour.
            this.topLayout.setBackgroundColor(ColorResolver.resolve(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

    }

    @Override
    public final void scrollToDetails() {
        try {
            this.detailScrollView.scrollTo(0, 270);
            this.detailScrollView.smoothScrollTo(0, 270);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the layout, menu, key and views, then starts the person request and schedules the
     * delayed tasks; each risky step sits in its own try, so a failure skips only that step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.prepare(this);
        // The TV flag picks one of two layouts, and both must define every id looked up below.
        this.setContentView(AppConstants.isTv ? R.layout.activity_pstalker_tv_series_actor_detail_tv : R.layout.activity_pstalker_tv_series_actor_detail);

        try {
            this.mainMenuLayout = (RelativeLayout) this.findViewById(R.id.new_main_menu);
            this.bottomSettingsGrid = (HorizontalGridView) this.findViewById(R.id.bottom_settings_horizontal_gridview);
            this.mainMenuLayout.setVisibility(View.GONE);
            this.menuController = new MenuController(this, this.bottomSettingsGrid, this, this);
            this.menuController.init();
            TextView macText = this.findViewById(R.id.menu_mac_text1);
            TextView serialText = this.findViewById(R.id.menu_sn_text);
            this.logoImage = (ImageView) this.findViewById(R.id.appforce2_img);
            this.logoImage.setVisibility(View.GONE);
            this.menuController.setInfoViews(macText, serialText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.cachedItems.clear();
        this.mediaItems.clear();
        this.topMovies.clear();

        // Both helpers are created, with modes 0 and 1, and no reference to either is kept.
        new FavoriteDbHelper2(this, 0);
        new FavoriteDbHelper2(this, 1);

        try {
            // Must run before any call to decryptWithKey.
            this.decryptionKey = CipherUtil.decrypt(this.cipherText, this.keyPhrase.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.backgroundImage = (ImageView) this.findViewById(R.id.actor_background_iv);
        this.topMoviesText = (TextView) this.findViewById(R.id.actor_topmovies_tv);

        this.actorNameText = (TextView) this.findViewById(R.id.actorName);
        this.knownForText = (TextView) this.findViewById(R.id.knownFor);
        this.genderText = (TextView) this.findViewById(R.id.gender);
        this.bornInText = (TextView) this.findViewById(R.id.bornIn);
        this.bornOnText = (TextView) this.findViewById(R.id.bornOn);
        this.biographyText = (TextView) this.findViewById(R.id.biography);
        this.actorImage = (ImageView) this.findViewById(R.id.actorImage);
        this.topLayout = (RelativeLayout) this.findViewById(R.id.top_relative_layout);
        this.transparentImage = (ImageView) this.findViewById(R.id.trans_image);
        this.detailScrollView = (ScrollView) this.findViewById(R.id.actor_detail_scrollview);

        // Key events on the transparent overlay go to KeyListener mode 1.
        this.transparentImage.setOnKeyListener(new KeyListener(this, 1));

        try {
            this.getIntent().getExtras().getString("catName", "");
            // A missing backgroundIs extra defaults to empty, which loadBackgroundImage treats as
            // having no url; null extras throw here and skip the background load entirely.
            String background = this.getIntent().getExtras().getString("backgroundIs", "");
            this.loadBackgroundImage(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.serverConfig = CastSelection.member;

        try {
            // The member id is appended straight onto personUrl; for example, id 42 gives
            // personUrl + "42".
            String url = AppConstants.personUrl + this.serverConfig.id;
            requestData(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two separate Handlers post SeriesActorTask mode 0 after 2000 ms and mode 1 after 3000
        // ms.
        try {
            (new Handler()).postDelayed(new SeriesActorTask(this, 0), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            (new Handler()).postDelayed(new SeriesActorTask(this, 1), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a null or empty topMovies it leaves topMoviesListView unassigned, and focusTopMovies
     * then skips the list.
     */
    public static void setupTopMoviesList(PStalkerTvSeriesActorDetailActivity activity) {
        try {
            Vector movies = activity.topMovies;
            if (movies != null && !movies.isEmpty()) {
                activity.topMoviesListView = activity.findViewById(R.id.actor_topmovies_listview);
                // TV builds use the _tv row layout; the last argument is 0 in both branches.
                OptionsAdapter adapter = AppConstants.isTv ?
                        new OptionsAdapter(activity, R.layout.top_actor_movies_tv, movies, 0) :
                        new OptionsAdapter(activity, R.layout.top_actor_movies, movies, 0);
                activity.topMoviesListView.setAdapter(adapter);
                activity.topMoviesListView.setOnKeyListener(new KeyListener(activity, 0));
                // Key events go to KeyListener mode 0 and item clicks go to ItemClickDispatcher
                // 22.
                activity.topMoviesListView.setOnItemClickListener(new ItemClickDispatcher(22, activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
