/*
 * Shows a detail screen for one cast member and fills it from several sources. On creation it
 * reads the chosen member from CastSelection, sends a person request, and posts three
 * DelayedLoader tasks at 1, 2 and 3 seconds. searchMovies matches searchTerms against
 * ContentStore.primaryCache and fills the static cachedMovies list shown in gridView. Picking a
 * grid entry through selectMovie and then requestMovieInfo sends a get_vod_info request to the
 * player API. The resumed and destroyed flags, set by the lifecycle methods, stop the search loop
 * once the screen is paused or gone.
 */
package com.jalvorio.modernz.PremiumM3u;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Vector;

import app.core.ActorScrollListener;
import app.core.ApiClient;
import app.core.MediaImage;
import app.core.PlayerEventListener2;
import app.core.CastListAdapter;
import app.core.ActorRequest;
import app.core.Refreshable;
import app.core.ItemListener;
import app.core.ActorDetailResponseHandler;
import app.core.MenuController;
import app.core.ImageRequest3;
import app.core.SelectionListener;
import app.core.ActorBackgroundTarget;
import app.core.IntValueListener;
import app.core.RunnableTask;
import app.core.ActorKeyListener;
import app.core.ContentStore;
import app.core.DelayedLoader;
import app.core.ColorResolver;
import app.core.OptionsAdapter;
import app.core.ResultAdapter;
import app.core.ItemClickDispatcher;
import app.core.Assertions;
import app.core.CastMember;
import app.core.ScrollController;
import app.core.CastSelection;
import app.core.LocaleHelper;
import app.core.DismissListener;
import app.core.CategoryStore;
import app.core.BaseActivity;
import app.core.MovieSelectListener;
import app.core.TimeFormatter;
import app.core.MovieInfoListener;
import app.core.CipherUtil;
import app.core.Channel3;
import app.core.AppConstants;
import app.core.MovieItem2;

import app.core.RetryPolicy;
import app.core.CacheStrategy;
import app.core.RequestQueue;

/**
 * Implements many callback interfaces so the adapters, listeners and menu controller, which are
 * all built with this, can call back into the scroll, selection, info and menu methods below.
 */
public class PM3uActorDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2, ScrollController, MovieSelectListener, MovieInfoListener, DismissListener, IntValueListener, ItemListener, SelectionListener {
    public int selectedIndex;
    public ApiClient favoriteStore = null;
    public String backgroundUrl;
    /**
     * Ciphertext that onCreate passes to CipherUtil.decrypt to produce xorKey.
     */
    public final String encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
    /**
     * Its bytes are passed as the key argument to CipherUtil.decrypt in onCreate.
     */
    public final String keySalt = "YOUR_16_BYTE_KEY";
    /**
     * Stays null if decryption fails, and decryptString then returns null for every input.
     */
    public String xorKey;
    public MenuController menuController;
    public boolean destroyed;
    /**
     * Holds MediaImage entries for mediaAdapter; onValueChanged reads the image URL at a given
     * index.
     */
    public final Vector mediaItems = new Vector();
    /**
     * Backing list for the top-movies ListView; populateTopMovies does nothing while it is empty.
     */
    public final Vector topMovies = new Vector();

    public CastListAdapter mediaAdapter;

    public String username;
    public String password;

    /**
     * Set to 0 when the USE_GET preference is true and 1 otherwise; loadVodInfo passes it to
     * ActorRequest and calls ApiClient.appendQuery only when it is 0.
     */
    public int requestMethod = 1;
    /**
     * Rebuilt by requestMovieInfo before each loadVodInfo call, which sends whatever it holds.
     */
    public HashMap requestParams;
    public HorizontalGridView gridView;
    public ResultAdapter gridAdapter;

    public HorizontalGridView mediaGridView;


    /**
     * Names matched case-insensitively against stream names in searchMovies, one match per term at
     * most.
     */
    public final Vector searchTerms = new Vector();

    /**
     * Stream ids of VOD favourites, gathered in onCreate and passed to gridAdapter.
     */
    public final Vector favoriteNames = new Vector();


    public String categoryName;
    public CategoryStore favoriteManager;

    /**
     * Created lazily on the first loadPerson call and reused afterwards; detailQueue works the
     * same way for loadVodInfo.
     */
    public RequestQueue searchQueue;
    public RequestQueue detailQueue;
    /**
     * searchMovies stops adding entries while this is false; onPause clears it and onResume sets
     * it.
     */
    public boolean resumed;
    /**
     * Shared by both gridView and mediaGridView.
     */
    public final ActorScrollListener scrollListener = new ActorScrollListener(10, this);
    public MovieItem2 selectedMovie;
    public ImageView backgroundImage;
    public TextView topMoviesText;
    public ListView topMoviesListView;
    public RelativeLayout topLayout;
    public ScrollView detailScrollView;
    public ImageView transImage;
    public ImageView actorImage;
    public TextView actorNameText;
    public TextView knownForText;
    public TextView genderText;
    public TextView bornInText;
    public TextView bornOnText;
    public TextView biographyText;

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView settingsGridView;
    public ImageView logoImage;

    /**
     * Static, so every instance of this screen shares it; onCreate clears it, searchMovies appends
     * to it, and onResume restores it from ownMovies.
     */
    public static final Vector cachedMovies = new Vector();

    /**
     * This screen's own entries, copied back into cachedMovies when the screen resumes.
     */
    private final Vector ownMovies = new Vector();

    /**
     * Scrolls to the bottom, then 540 pixels further, which ScrollView clamps at its end; it then
     * selects and focuses the first top movie. The list is only set once populateTopMovies has
     * run, hence the null check.
     */
    @Override
    public final void focusTopMovies() {
        try {
            detailScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            detailScrollView.scrollBy(0, 540);
            if (topMoviesListView != null) {
                topMoviesListView.setSelection(0);
                topMoviesListView.requestFocus();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onMenuHidden() {
        hideMenuLayouts();
    }

    /**
     * fullScroll jumps to the top and moves focus there; smoothScrollTo then animates to y = 0.
     */
    @Override
    public final void scrollToTop() {
        try {
            detailScrollView.fullScroll(ScrollView.FOCUS_UP);
            detailScrollView.smoothScrollTo(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Places the scroll view at y = 270 with an immediate jump, followed by a smooth scroll to the
     * same spot.
     */
    @Override
    public final void scrollToMiddle() {
        try {
            detailScrollView.scrollTo(0, 270);
            detailScrollView.smoothScrollTo(0, 270);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Relative scroll of 550 pixels; ScrollView clamps it, so calls made near the bottom stop at
     * the end.
     */
    @Override
    public final void scrollDownPage() {
        try {
            detailScrollView.scrollBy(0, 550);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper that takes the activity as an argument. It looks up the list view, picks the
     * TV or phone row layout, and wires an ActorKeyListener and an ItemClickDispatcher. With an
     * empty topMovies, topMoviesListView keeps its previous value.
     */
    public static void populateTopMovies(PM3uActorDetailActivity pM3uActorDetailActivity) {
        try {

            if (pM3uActorDetailActivity.topMovies != null) {
                if (!pM3uActorDetailActivity.topMovies.isEmpty()) {
                    pM3uActorDetailActivity.topMoviesListView = (ListView) pM3uActorDetailActivity.findViewById(R.id.actor_topmovies_listview);
                    OptionsAdapter adapter;
                    if (AppConstants.isTv) {
                        adapter = new OptionsAdapter(pM3uActorDetailActivity, R.layout.top_actor_movies_tv, pM3uActorDetailActivity.topMovies, 0);
                    } else {
                        adapter = new OptionsAdapter(pM3uActorDetailActivity, R.layout.top_actor_movies, pM3uActorDetailActivity.topMovies, 0);
                    }
                    pM3uActorDetailActivity.topMoviesListView.setAdapter(adapter);
                    pM3uActorDetailActivity.topMoviesListView.setOnKeyListener(new ActorKeyListener(pM3uActorDetailActivity, 0));
                    pM3uActorDetailActivity.topMoviesListView.setOnItemClickListener(new ItemClickDispatcher(24, pM3uActorDetailActivity));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup runs in this order: layout, request method, menu, stores, intent extras and
     * background, key decryption, favourites, list clearing, view lookup, grid setup, and finally
     * the network and delayed loads, which need the views and lists to be ready.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        if (AppConstants.isTv) {
            setContentView(R.layout.activity_pm3u_actor_detail_tv);
        } else {
            setContentView(R.layout.activity_pm3u_actor_detail);
        }

        // Example: USE_GET stored as true gives requestMethod 0; a missing key defaults to false
        // and gives 1.
        SharedPreferences banner_time_pref = this.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        boolean use_get = banner_time_pref.getBoolean("USE_GET", false);
        if (use_get) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }

        // Menu setup has its own try block, so a missing menu view does not stop the rest of
        // onCreate.
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            settingsGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            menuController = new MenuController(this, settingsGridView, this, this);
            menuController.init();
            TextView menuMacText = findViewById(R.id.menu_mac_text1);
            TextView menuSerialText = findViewById(R.id.menu_sn_text);
            logoImage = findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);
            menuController.setInfoViews(menuMacText, menuSerialText);


        } catch (Exception e) {
            e.printStackTrace();
        }


        favoriteStore = new ApiClient(this);
        favoriteManager = new CategoryStore(this);
        try {
            // If the intent carries no extras, getExtras returns null; the resulting exception is
            // caught, and no background load starts.
            categoryName = this.getIntent().getExtras().getString("catName", "");
            backgroundUrl = this.getIntent().getExtras().getString("background", "");
            loadBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            xorKey = CipherUtil.decrypt(encryptedKey, keySalt.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // For each favourite that starts with vodFavoritePrefix, the prefix is stripped and the
        // rest is looked up in MovieItem2.streamsById. Example: prefix followed by 123 looks up
        // "123" and adds that stream's streamId only if the stream is known. A bad entry is
        // skipped by the inner catch without ending the loop.
        try {
            favoriteNames.clear();
            Vector favourites = favoriteStore.getVodFavourites();

            for (int k = 0; k < favourites.size(); k++) {
                try {
                    if (((String) favourites.get(k)).startsWith(AppConstants.vodFavoritePrefix)) {
                        if (MovieItem2.streamsById.get(((String) favourites.get(k)).substring(AppConstants.vodFavoritePrefix.length())) != null) {
                            favoriteNames.add(((MovieItem2) MovieItem2.streamsById.get(((String) favourites.get(k)).substring(AppConstants.vodFavoritePrefix.length()))).streamId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        username = AppConstants.username;
        password = AppConstants.password;


        resumed = true;
        destroyed = false;

        searchTerms.clear();
        mediaItems.clear();
        topMovies.clear();
        // Clears the shared static list, so results left by an earlier instance disappear before
        // this screen's grid binds to it.
        cachedMovies.clear();
        backgroundImage = findViewById(R.id.actor_background_iv);
        topMoviesText = findViewById(R.id.actor_topmovies_tv);
        actorNameText = findViewById(R.id.actorName);
        knownForText = findViewById(R.id.knownFor);
        genderText = findViewById(R.id.gender);
        bornInText = findViewById(R.id.bornIn);
        bornOnText = findViewById(R.id.bornOn);
        biographyText = findViewById(R.id.biography);
        actorImage = findViewById(R.id.actorImage);

        topLayout = findViewById(R.id.top_relative_layout);
        transImage = findViewById(R.id.trans_image);
        detailScrollView = findViewById(R.id.actor_detail_scrollview);
        transImage.setOnKeyListener(new ActorKeyListener(this, 1));
        try {

            // The adapter reads cachedMovies directly, so later additions only show after
            // notifyDataSetChanged; favoriteNames goes in alongside it.
            gridAdapter = new ResultAdapter(
                    cachedMovies,
                    PM3uActorDetailActivity.this,
                    PM3uActorDetailActivity.this,
                    PM3uActorDetailActivity.this,
                    PM3uActorDetailActivity.this,
                    PM3uActorDetailActivity.this,
                    favoriteNames
            );
            gridView = findViewById(R.id.gridview);
            // Alignment mode 3 with a 35% offset keeps the focused item at 35% of the grid's
            // width; stable ids and no item animator keep rows from flickering when the data is
            // refreshed.
            gridView.setWindowAlignment(3);
            gridView.setWindowAlignmentOffsetPercent(35f);
            gridView.setOnChildSelectedListener(new ActorDetailResponseHandler(this, 9));
            gridView.setHasFixedSize(true);
            gridView.setItemAnimator(null);
            gridAdapter.setHasStableIds(true);
            gridView.setAdapter(gridAdapter);
            gridView.setOnScrollListener(scrollListener);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // If CastSelection.member is null, reading castMember.id throws inside the try, so no
        // person request is sent; the delayed loaders below are still posted with the null member.
        CastMember castMember = CastSelection.member;
        try {
            String url = (AppConstants.personUrl) + castMember.id;
            loadPerson(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three loaders are staggered at 1000, 2000 and 3000 ms with variants 0, 1 and 2, so
        // they run one after another on the main thread.
        try {
            Handler handler = new Handler();
            Runnable task = new DelayedLoader(this, castMember, 0);
            long delay = 1000;

            handler.postDelayed(task, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new DelayedLoader(this, castMember, 1), 2000);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            new Handler().postDelayed(new DelayedLoader(this, castMember, 2), 3000);

        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds the media grid over mediaItems with the same alignment as gridView and the shared
     * scroll listener.
     */
    public final void initMediaGrid() {
        try {

            this.mediaAdapter = new CastListAdapter(this.mediaItems, this, this, this, this);
            this.mediaGridView = findViewById(R.id.actor_media_gridview);
            this.mediaGridView.setWindowAlignment(3);
            this.mediaGridView.setWindowAlignmentOffsetPercent(35.0f);
            this.mediaGridView.setOnChildSelectedListener(new ActorDetailResponseHandler(this, 0));
            this.mediaGridView.setHasFixedSize(true);
            this.mediaGridView.setItemAnimator(null);
            this.mediaAdapter.setHasStableIds(true);
            this.mediaGridView.setAdapter(this.mediaAdapter);
            this.mediaGridView.setOnScrollListener(this.scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An out-of-range index makes Vector.get throw ArrayIndexOutOfBoundsException, which is caught
     * and leaves the previous selection in place.
     */
    @Override
    public final void selectMovie(int index) {
        try {
            if (cachedMovies != null && !cachedMovies.isEmpty()) {
                this.selectedMovie = (MovieItem2) cachedMovies.get(index);
                selectedIndex = index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until selectMovie has set selectedMovie; otherwise it fills a fresh parameter
     * map with the credentials, the action and vod_id, then sends it.
     */
    @Override
    public final void requestMovieInfo(int i) {
        try {
            if (this.selectedMovie != null) {

                HashMap params = new HashMap<>();
                this.requestParams = params;

                requestParams.clear();
                requestParams.put("username", AppConstants.username);
                requestParams.put("password", AppConstants.password);
                requestParams.put("action", "get_vod_info");
                requestParams.put("vod_id", this.selectedMovie.streamId);
                loadVodInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        hideMenuLayouts();
    }


    /**
     * Loads the poster for the media item at index, provided mediaItems is not empty.
     */
    @Override
    public final void onValueChanged(int index) {
        try {
            if (mediaItems != null && !mediaItems.isEmpty()) {
                MediaImage mediaItem = (MediaImage) mediaItems.get(index);
                loadPosterImage(mediaItem.imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For a non-null URL it starts two loads: a tiny 3x5 version into ActorBackgroundTarget
     * variant 0, and a 500x720 center-cropped, disk-cached version into backgroundImage. A null
     * URL loads the try_back drawable into variant 1, and any exception falls back to a plain
     * background colour.
     */
    public final void loadPosterImage(String url) {
        try {

            if (url != null) {
                ImageRequest3 imageRequest3 = Glide.getRetriever(this).get(this).load(url).override(3, 5);
                imageRequest3.into(new ActorBackgroundTarget(this, 0));


                Glide.getRetriever(this).get(this).load(url).centerCrop().diskCacheStrategy(CacheStrategy.ALL).override(500, 720).into(backgroundImage);

            } else {
                ImageRequest3 imageRequest3 = Glide.getRetriever(this).get(this).load(R.drawable.try_back);
                imageRequest3.into(new ActorBackgroundTarget(this, 1));


            }

        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.resolve(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

    }

    /**
     * Vector.equals compares the elements in order. Example: if another instance left [A, B] in
     * the shared list while ownMovies holds [C], the list becomes [C] and the grid is refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        try {
            if (!cachedMovies.equals(ownMovies)) {
                cachedMovies.clear();
                cachedMovies.addAll(ownMovies);
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing resumed makes an ongoing searchMovies loop stop at its next term.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.resumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the base context with LocaleHelper before the activity uses it.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Static; it adds vodFavoritePrefix plus the selected streamId to favoriteManager unless that
     * entry is already there or the manager is null. It returns without adding when the category
     * name, lower-cased, contains "adult". If the category lookup throws, the error is caught and
     * the add still goes ahead.
     */
    public static void addFavorite(PM3uActorDetailActivity pM3uActorDetailActivity) {
        try {
            if (pM3uActorDetailActivity.selectedMovie != null) {
                try {
                    if (Channel3.channelsById != null && Channel3.channelsById.size() > 0) {
                        Channel3 channel = (Channel3) Channel3.channelsById.get(pM3uActorDetailActivity.selectedMovie.categoryId);
                        if (channel != null) {
                            if (channel.categoryName != null) {
                                if (channel.categoryName.toLowerCase().contains("adults")) {
                                    return;
                                }
                                if (channel.categoryName.toLowerCase().contains("adult")) {
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!(pM3uActorDetailActivity.favoriteManager == null || pM3uActorDetailActivity.favoriteManager.getAll().contains(AppConstants.vodFavoritePrefix + pM3uActorDetailActivity.selectedMovie.streamId))) {
                    pM3uActorDetailActivity.favoriteManager.add(AppConstants.vodFavoritePrefix + pM3uActorDetailActivity.selectedMovie.streamId);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends one request on searchQueue; the response and error go to ActorDetailResponseHandler
     * variants 5 and 6, and caching is turned off so every call reaches the network.
     */
    public final void loadPerson(String requestUrl) {
        try {
            if (this.searchQueue == null) {
                this.searchQueue = Assertions.newRequestQueue(this);
            }
            ActorDetailResponseHandler responseHandler = new ActorDetailResponseHandler(this, 5);
            ActorDetailResponseHandler errorHandler = new ActorDetailResponseHandler(this, 6);
            ActorRequest request = new ActorRequest(this, 0, requestUrl, responseHandler, errorHandler, 3);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;

            this.searchQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each term in order scans primaryCache and adds the first stream whose name contains it,
     * whose category exists and whose category name is non-null and does not contain "adult". A
     * stream is added to both cachedMovies and ownMovies. The loop ends once cachedMovies holds 10
     * or more entries, or when the screen is paused or destroyed; the same stream can be added for
     * two different terms.
     */
    public final void searchMovies() {
        try {
            Log.d("PM3uActorDetail", "searchMovie: " + searchTerms.size());
            if (!searchTerms.isEmpty()) {

                for (int i = 0; i < searchTerms.size(); i++) {
                    Log.d("PM3uActorDetail", "searchMovie: outer loop " + i);
                    if (cachedMovies.size() > 9 || !resumed || destroyed) {
                        break;
                    }

                    // Takes the first non-adult stream whose name contains the search term
                    for (MovieItem2 stream : (Iterable<MovieItem2>) ContentStore.primaryCache.values()) {
                        if (!stream.name.toLowerCase().contains(((String) searchTerms.get(i)).toString().toLowerCase())) {
                            continue;
                        }
                        if (Channel3.channelsById == null || Channel3.channelsById.size() <= 0) {
                            continue;
                        }
                        Channel3 gs = (Channel3) Channel3.channelsById.get(stream.categoryId);
                        if (gs == null) {
                            continue;
                        }
                        if (gs.categoryName != null && !gs.categoryName.toLowerCase().contains("adults") && !gs.categoryName.toLowerCase().contains("adult")) {
                            cachedMovies.add(stream);
                            ownMovies.add(stream);
                            break;
                        }
                    }
                }
            }
            // Runs even when nothing was added; a null gridAdapter throws here and is caught.
            gridAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends requestParams to serverUrl plus playerApiPath using requestMethod; responses go to
     * handler variants 7 and 8, and caching is off.
     */
    public final void loadVodInfo() {
        try {
            if (this.detailQueue == null) {
                this.detailQueue = Assertions.newRequestQueue(this);
            }


            try {
            // Only in mode 0 are the parameters passed to ApiClient.appendQuery; a failure there
            // is logged and the request is still sent.
            if (requestMethod == 0) {
                ApiClient.appendQuery(this.requestParams);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ActorDetailResponseHandler successListener = new ActorDetailResponseHandler(this, 7);
            ActorDetailResponseHandler errorListener = new ActorDetailResponseHandler(this, 8);
            ActorRequest actorRequest = new ActorRequest(this, requestMethod, AppConstants.serverUrl + AppConstants.playerApiPath, successListener, errorListener, 4);
            actorRequest.shouldCache = false;
            this.detailQueue.add(actorRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XOR-decodes the string with the decrypted key
    public final String decryptString(String str) {
        // Each input char is XORed with the key char at i % key length. Example: with a 3-char
        // key, index 4 uses key char 1. The output has the same length as the input, and an empty
        // key throws on the modulo, so the catch returns null.
        try {
            String str2 = xorKey;
            if (str == null || str2 == null) {
                return null;
            }
            char[] charArray = str2.toCharArray();
            char[] charArray2 = str.toCharArray();
            int length = charArray2.length;
            int length2 = charArray.length;
            char[] cArr = new char[length];
            for (int i = 0; i < length; i++) {
                cArr[i] = (char) (charArray2[i] ^ charArray[i % length2]);
            }
            return new String(cArr);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * The flags are set before super.onDestroy, so a search loop still running sees destroyed and
     * stops.
     */
    @Override
    public final void onDestroy() {
        try {
            this.resumed = false;
            this.destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back finishes the activity, and the event is still passed to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the menu and the logo, then posts RunnableTask variant 22 with a 100 ms delay; a null
     * view throws and is caught, so the task is then not posted.
     */
    public final void hideMenuLayouts() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new RunnableTask(22, this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null URL, an empty URL or the literal "null" uses the try_back drawable (target variant
     * 3); any other URL loads a 1280x720 center crop into target variant 2.
     */
    public final void loadBackground() {
        try {
            if (this.backgroundUrl != null && !this.backgroundUrl.equals("null") && !this.backgroundUrl.isEmpty()) {
                Glide.getRetriever(this).get(this).load(this.backgroundUrl).centerCrop().diskCacheStrategy(CacheStrategy.ALL).override(1280, 720).into(new ActorBackgroundTarget(this, 2));
                return;
            }
            Glide.getRetriever(this).get(this).load(R.drawable.try_back).into(new ActorBackgroundTarget(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
