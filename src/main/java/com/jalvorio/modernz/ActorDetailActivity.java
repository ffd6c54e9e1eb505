/*
 * Detail screen for one cast member. onCreate binds the views, requests person details from
 * AppConfig.personUrl plus CastSelection.member's id, and posts three ActorDetailTask steps at 1,
 * 2 and 3 seconds. The media grid reads topMovies, the content grid reads the static actorList,
 * and the top-movies list reads actorMovies. Selecting an item records selectedMovie and
 * selectedIndex; clicking it publishes the choice to ChannelRegistry and then either resolves a
 * stream on a MediaUrlTask thread or opens ExoNewMoviesPlayerActivity directly. The scroll and
 * menu callbacks move one ScrollView and hide the menu overlay.
 */
package com.jalvorio.modernz;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;

import java.util.AbstractList;
import java.util.Vector;

import app.core.ActorDetailResponseHandler2;
import app.core.ActorDetailTask;
import app.core.ActorKeyListener;
import app.core.ActorScrollListener;
import app.core.ActorVideoLoader;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CastListAdapter;
import app.core.CastMember;
import app.core.CastSelection;
import app.core.MovieListState;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.CacheStrategy;
import app.core.FavMoviesDbHelper;
import app.core.FocusListener;
import app.core.GlideImageRequest;
import app.core.GridAdapter;
import app.core.ActorBackgroundTarget;
import app.core.IntValueListener;
import app.core.ItemClickDispatcher;
import app.core.ItemIndexListener;
import app.core.ApiHeadersRequest;
import app.core.ListLoadTask;
import app.core.MediaUrlTask;
import app.core.MenuController;
import app.core.MediaImage;
import app.core.OptionsAdapter;
import app.core.OverlayDismissListener;
import app.core.PlayerEventListener2;
import app.core.LocaleHelper;
import app.core.AppConfig;
import app.core.Refreshable;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.ScrollDownListener;
import app.core.ScrollMiddleListener;
import app.core.ScrollTopListener;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.ImageTransition;

import org.json.JSONObject;

public class ActorDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2, OverlayDismissListener, ScrollDownListener, ScrollMiddleListener, ScrollTopListener, IntValueListener, FocusListener, ItemIndexListener {

    public String catName;
    /**
     * Decrypted in onCreate with keySeed's bytes to produce xorKey.
     */
    public final String encodedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String keySeed = "KEY_PLACEHOLDER_";
    /**
     * Null until onCreate's decrypt succeeds; while it is null, decodeXor returns null.
     */
    public String xorKey;
    public String backgroundUrl;
    /**
     * One instance is attached to both the media grid and the content grid.
     */
    public final ActorScrollListener scrollListener = new ActorScrollListener(2, this);
    public final Vector topMovies = new Vector();
    public final Vector actorMovies = new Vector();
    /**
     * Static, so every instance of this activity sees the same list; onCreate clears it, which
     * also empties it for any other live instance.
     */
    public static final Vector actorList = new Vector();
    public CastListAdapter mediaAdapter;
    public HorizontalGridView mediaGridView;
    public GridAdapter gridAdapter;
    public HorizontalGridView contentGridView;
    public RelativeLayout mainMenu;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView logoImage;
    public CastMember apiConfig;
    public FavMoviesDbHelper playbackHelper;
    public final Vector unusedList = new Vector();
    public final MovieListState unusedTag = new MovieListState(0);
    /**
     * Set in onCreate and onResume; cleared in onPause and onDestroy.
     */
    public boolean isActive;
    public boolean isDestroyed;
    public MediaUrlTask loaderTask;
    public VodItem selectedMovie;
    /**
     * Index in actorList of selectedMovie, sent to the player as mIndex; playTopMovie resets it to
     * 0.
     */
    public int selectedIndex;
    /**
     * Category found by the selected movie's category name. A censored value of 1 stops
     * launchPlayer from saving the movie.
     */
    public MovieListState currentChannel;
    public Vector pendingItems;
    public ListLoadTask playerTask;
    public ActorVideoLoader helper;
    public RequestQueue requestQueue;
    public TextView topMoviesText;
    public ImageView backgroundImage;
    public TextView actorNameText;
    public TextView knownForText;
    public TextView genderText;
    public TextView bornInText;
    public TextView bornOnText;
    public TextView biographyText;
    public ImageView actorImage;
    public RelativeLayout topLayout;
    public ImageView transImage;
    public ScrollView scrollView;
    public ListView topMoviesListView;

    /**
     * First saves selectedMovie under AppConfig.playlistKey, unless its category is censored or
     * the vod id is already stored. Save errors are only logged, so the player still starts. The
     * intent carries the given URL and texts plus fixed markers, and name goes out twice, as name
     * and orgName. The player is started for result with request code 7275.
     */
    public final void launchPlayer(int channelId, String videoUrl, String description, String logoUrl, String name) {
        try {
            MovieListState channelCategory2 = this.currentChannel;
            // A null category counts as not censored, so the movie is still saved.
            if (channelCategory2 == null || channelCategory2.censored != 1) {
                FavMoviesDbHelper favMoviesDbHelper = this.playbackHelper;
                if (favMoviesDbHelper != null && this.selectedMovie != null && !favMoviesDbHelper.containsVodId(this.selectedMovie.channelId, AppConfig.playlistKey)) {
                    this.playbackHelper.insertMovie(this.selectedMovie, AppConfig.playlistKey);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Intent intent = new Intent(this, (Class<?>) ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("description", description);
        intent.putExtra("logo", logoUrl);
        intent.putExtra("name", name);
        intent.putExtra("orgName", name);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", this.selectedIndex);
        intent.putExtra("catIndex", 0);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("NormalOrAbnormal", "abnormal");
        startActivityForResult(intent, 7275);
    }

    /**
     * XORs each input char with the key char at index % keyLength, so the key repeats over longer
     * input. Example: 5 input chars with a 2-char key use key chars 0, 1, 0, 1, 0. Running the
     * output through again with the same key gives back the input. Null input or key returns null.
     * Empty input returns an empty string. An empty key with non-empty input throws on the modulo,
     * and the catch returns null.
     */
    public final String decodeXor(String str) {
        String input = str;
        String key = this.xorKey;
        if (input == null || key == null) {
            return null;
        }
        try {
            char[] keyChars = key.toCharArray();
            char[] inputChars = input.toCharArray();
            int inputLength = inputChars.length;
            int keyLength = keyChars.length;
            char[] resultChars = new char[inputLength];
            int index = 0;
            while (index < inputLength) {
                char c = inputChars[index];
                int i = index % keyLength;
                resultChars[index] = (char) (c ^ keyChars[i]);
                index++;
            }
            return new String(resultChars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the try_back drawable when backgroundUrl is null, empty or the literal text "null".
     * Otherwise it loads the URL at 1280x720, fully disk-cached, into an ActorBackgroundTarget
     * with mode 2.
     */
    public final void loadBackground() {
        try {
            if (this.backgroundUrl == null || this.backgroundUrl.equals("null") || this.backgroundUrl.isEmpty()) {
                Glide.getRetriever(this).get(this).load(R.drawable.try_back).into(new ActorBackgroundTarget(this, 3));
            } else {
                GlideImageRequest request = Glide.getRetriever(this).get(this).load(this.backgroundUrl);
                request.transitionOptions = ImageTransition.withDuration(700);
                request.dontAnimate().diskCacheStrategy(CacheStrategy.ALL).override(1280, 720).into(new ActorBackgroundTarget(this, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request queue on the first call and reuses it after that. The response callbacks
     * are ActorDetailResponseHandler2 modes 5 and 6. If building or queueing the request fails,
     * the error is logged and no request is sent.
     */
    public final void requestPersonDetails(String url) {
        try {
            if (this.requestQueue == null) {
                this.requestQueue = Assertions.newRequestQueue((Context) this);
            }
            ApiHeadersRequest jsonObjReq = new ApiHeadersRequest(url, new ActorDetailResponseHandler2(this, 5), new ActorDetailResponseHandler2(this, 6), 3);
            jsonObjReq.retryPolicy = new RetryPolicy(8000, 0);
            jsonObjReq.shouldCache = false;
            this.requestQueue.add(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the object is present, has the key, and the value is not JSON null, so a
     * caller can read the value without getting JSONObject.NULL.
     */
    public static boolean hasNonNullKey(ActorDetailActivity activityActorDetail, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    /**
     * Attaches topMovies to the media grid with a 35% alignment offset, fixed size and no item
     * animator. Stable ids are turned on before the adapter is set. Child selection goes to
     * ActorDetailResponseHandler2 mode 0.
     */
    public final void setupMediaGrid() {
        try {
            this.mediaAdapter = new CastListAdapter(this.topMovies, this, this, this, this);
            this.mediaGridView = findViewById(R.id.actor_media_gridview);
            this.mediaGridView.setWindowAlignment(3);
            this.mediaGridView.setWindowAlignmentOffsetPercent(35.0f);
            this.mediaGridView.setOnChildSelectedListener(new ActorDetailResponseHandler2(this, 0));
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
     * Only records the focused item. An index outside actorList throws before either field is
     * written, so the earlier selection is kept and the error is logged.
     */
    @Override
    public final void onItemSelected(int index) {
        try {
            Vector actorList2 = actorList;
            if (actorList2 != null && !actorList2.isEmpty()) {
                this.selectedMovie = (VodItem) actorList2.get(index);
                this.selectedIndex = index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the item as ChannelRegistry's current stream and category. Items with hasFiles > 0
     * or a non-empty seriesList are only logged; only plain items reach playSelected. If
     * findCategory yields null, the log line shows a null category name and playback goes on.
     */
    @Override
    public final void onItemClick(int index) {
        try {
            Vector actorList2 = actorList;
            if (actorList2 != null && !actorList2.isEmpty()) {
                this.selectedMovie = (VodItem) actorList2.get(index);
                this.selectedIndex = index;
                ChannelRegistry.currentMovie = this.selectedMovie;
                ChannelRegistry.currentChannelCategory = ChannelRegistry.findUbByName(this.selectedMovie.category);
                this.currentChannel = ChannelRegistry.currentChannelCategory;
                Log.d("ActorDetailActivityAct", ": " + (this.currentChannel != null ? this.currentChannel.name : null) + " <==> " + this.selectedMovie.name);
                VodItem movie = this.selectedMovie;
                if (movie != null) {
                    if (movie.hasFiles > 0) {
                        Log.d("ActorDetailActivityAct", "onItemClick: drama viva " + this.selectedMovie.hasFiles);
                        return;
                    }
                    VodItem movie2 = this.selectedMovie;
                    if (movie2.seriesList == null || movie2.seriesList.size() <= 0) {
                        playSelected();
                    } else {
                        Log.d("ActorDetailActivityAct", "onItemClick: drama detail");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a streamable item, any earlier MediaUrlTask is cancelled, then a new one runs on a fresh
     * thread to get the URL. Other items go straight to launchPlayer, with the movie's cmd as the
     * video URL.
     */
    public final void playSelected() {
        try {
            if (this.selectedMovie != null) {
                if (this.selectedMovie.isStreamable()) {
                    if (this.loaderTask != null) {
                        this.loaderTask.cancel();
                    }
                    this.loaderTask = new MediaUrlTask(this, this, this.selectedMovie, 0);
                    new Thread(this.loaderTask).start();
                    return;
                }
                VodItem movie = this.selectedMovie;
                launchPlayer(movie.channelId, movie.cmd, movie.description, movie.logoUrl, movie.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the onItemClick flow on the selectedMovie already set, with selectedIndex forced to 0.
     * selectedMovie must be set before this call; if it is null, the category lookup throws and
     * the error is only logged.
     */
    public final void playTopMovie() {
        try {
            this.selectedIndex = 0;
            ChannelRegistry.currentMovie = this.selectedMovie;
            ChannelRegistry.currentChannelCategory = ChannelRegistry.findUbByName(this.selectedMovie.category);
            this.currentChannel = ChannelRegistry.currentChannelCategory;
            Log.d("ActorDetailActivityAct", "play top movie...: " + (this.currentChannel != null ? this.currentChannel.name : null) + " <==> " + this.selectedMovie.name);
            VodItem movie = this.selectedMovie;
            if (movie != null) {
                if (movie.hasFiles > 0) {
                    Log.d("ActorDetailActivityAct", "onItemClick: drama viva " + this.selectedMovie.hasFiles);
                    return;
                }
                VodItem movie2 = this.selectedMovie;
                if (movie2.seriesList == null || movie2.seriesList.size() <= 0) {
                    playSelected();
                } else {
                    Log.d("ActorDetailActivityAct", "onItemClick: drama detail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches actorMovies to the top-movies list, using the TV row layout when AppConfig.isTv is
     * set. A null or empty list leaves the view unbound. Key events go to ActorKeyListener mode 0
     * and clicks go to ItemClickDispatcher mode 1.
     */
    public static void populateTopMovies(ActorDetailActivity actorDetailActivity) {
        Vector actorMovies = actorDetailActivity.actorMovies;
        if (actorMovies != null) {
            try {
                if (!actorMovies.isEmpty()) {
                    actorDetailActivity.topMoviesListView = actorDetailActivity.findViewById(R.id.actor_topmovies_listview);
                    OptionsAdapter optionsAdapter = AppConfig.isTv ? new OptionsAdapter((Context) actorDetailActivity, R.layout.top_actor_movies_tv, (AbstractList) actorDetailActivity.actorMovies, 0) : new OptionsAdapter((Context) actorDetailActivity, R.layout.top_actor_movies, (AbstractList) actorDetailActivity.actorMovies, 0);
                    actorDetailActivity.topMoviesListView.setAdapter(optionsAdapter);
                    actorDetailActivity.topMoviesListView.setOnKeyListener(new ActorKeyListener(actorDetailActivity, 0));
                    actorDetailActivity.topMoviesListView.setOnItemClickListener(new ItemClickDispatcher(1, actorDetailActivity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null URL loads the try_back drawable instead. Otherwise the same URL is loaded twice: at a
     * 3x5 override into an ActorBackgroundTarget with mode 0, and at 500x720, fully disk-cached,
     * straight into backgroundImage. If either load throws, topLayout falls back to the settings
     * background color.
     */
    public final void loadActorImage(String imageUrl) {
        try {
            if (imageUrl == null) {
                Glide.getRetriever(this).get(this).load(R.drawable.try_back).into(new ActorBackgroundTarget(this, 1));
                return;
            }
            Glide.getRetriever(this).get(this).load(imageUrl).override(3, 5).into(new ActorBackgroundTarget(this, 0));
            Glide.getRetriever(this).get(this).load(imageUrl).dontAnimate().diskCacheStrategy(CacheStrategy.ALL).override(500, 720).into(this.backgroundImage);
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
    }

    /**
     * position indexes topMovies. A position out of range is caught and logged, and the current
     * image stays.
     */
    @Override
    public final void onValueChanged(int position) {
        Vector topMovies2 = this.topMovies;
        if (topMovies2 != null) {
            try {
                if (!topMovies2.isEmpty()) {
                    loadActorImage(((MediaImage) topMovies2.get(position)).imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This refresh callback and onMenuHidden both just hide the menu overlay.
     */
    @Override
    public final void refresh2() {
        hideMenuOverlay();
    }

    /**
     * Relative move: each call goes 550 px further down.
     */
    @Override
    public final void scrollDown() {
        try {
            this.scrollView.scrollBy(0, 550);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToMiddle() {
        try {
            // Both calls target the absolute y of 270, so repeated calls stay in the same place.
            this.scrollView.scrollTo(0, 270);
            this.scrollView.smoothScrollTo(0, 270);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToTop() {
        try {
            this.scrollView.fullScroll(View.FOCUS_UP);
            this.scrollView.smoothScrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes to the bottom, scrolls a further 540 px, then focuses the first top-movies row if
     * populateTopMovies has set up that list.
     */
    @Override
    public final void scrollToBottom() {
        try {
            this.scrollView.fullScroll(View.FOCUS_DOWN);
            this.scrollView.scrollBy(0, 540);
            if (this.topMoviesListView != null) {
                this.topMoviesListView.setSelection(0);
                this.topMoviesListView.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is wrapped by LocaleHelper before the superclass receives it, so resources
     * looked up later resolve through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.applyFormat(this);
        // Both layouts need every id used below. transImage and the other views after the first
        // try block are used without a catch, so a missing view would throw out of onCreate.
        setContentView(AppConfig.isTv ? R.layout.activity_actor_detail_tv : R.layout.activity_actor_detail);
        try {
            this.mainMenu = findViewById(R.id.new_main_menu);
            this.bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            // The menu starts hidden; hideMenuOverlay hides it again whenever a menu callback
            // fires.
            this.mainMenu.setVisibility(View.GONE);
            MenuController menuController = new MenuController(this, this.bottomSettingsGrid, this, this);
            menuController.init();
            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            this.logoImage = findViewById(R.id.appforce2_img);
            this.logoImage.setVisibility(View.GONE);
            menuController.setInfoViews(macText, snText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.isActive = true;
        this.isDestroyed = false;
        // The lists are cleared before the adapters are built, so the screen starts empty.
        // actorList is static and would otherwise still hold entries from an earlier instance.
        this.unusedList.clear();
        this.topMovies.clear();
        this.actorMovies.clear();
        actorList.clear();
        new FavMoviesDbHelper(this, 0);
        this.playbackHelper = new FavMoviesDbHelper(this, 1);
        try {
            // If decrypt fails, xorKey stays null and decodeXor returns null.
            this.xorKey = CipherUtil.decrypt(this.encodedKey, this.keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.backgroundImage = findViewById(R.id.actor_background_iv);
        this.topMoviesText = findViewById(R.id.actor_topmovies_tv);
        this.actorNameText = findViewById(R.id.actorName);
        this.knownForText = findViewById(R.id.knownFor);
        this.genderText = findViewById(R.id.gender);
        this.bornInText = findViewById(R.id.bornIn);
        this.bornOnText = findViewById(R.id.bornOn);
        this.biographyText = findViewById(R.id.biography);
        this.actorImage = findViewById(R.id.actorImage);
        this.topLayout = findViewById(R.id.top_relative_layout);
        this.transImage = findViewById(R.id.trans_image);
        this.scrollView = findViewById(R.id.actor_detail_scrollview);
        this.transImage.setOnKeyListener(new ActorKeyListener(this, 1));
        try {
            // If the intent has no extras, getExtras() is null; the error is logged and
            // loadBackground is not called here.
            this.catName = getIntent().getExtras().getString("catName", "");
            this.backgroundUrl = getIntent().getExtras().getString("background", "");
            loadBackground();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // If CastSelection.member is null, building the person URL below throws; the error is
        // logged and no request is sent.
        this.apiConfig = CastSelection.member;
        try {
            this.gridAdapter = new GridAdapter(actorList, this, this, this, this, this);
            this.contentGridView = findViewById(R.id.gridview);
            this.contentGridView.setWindowAlignment(3);
            this.contentGridView.setWindowAlignmentOffsetPercent(35.0f);
            // The content grid uses ActorDetailResponseHandler2 mode 7 for child selection and
            // shares scrollListener with the media grid.
            this.contentGridView.setOnChildSelectedListener(new ActorDetailResponseHandler2(this, 7));
            this.contentGridView.setHasFixedSize(true);
            this.contentGridView.setItemAnimator(null);
            this.gridAdapter.setHasStableIds(true);
            this.contentGridView.setAdapter(this.gridAdapter);
            this.contentGridView.setOnScrollListener(this.scrollListener);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            requestPersonDetails(AppConfig.personUrl + this.apiConfig.id);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            // Three steps of ActorDetailTask run 1000, 2000 and 3000 ms after creation. Each is
            // posted through a new Handler on the current thread's looper.
            new Handler().postDelayed(new ActorDetailTask(this, 0), 1000);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDetailTask(this, 1), 2000);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDetailTask(this, 2), 3000);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * Hides the menu and logo at once, then schedules ActorDetailTask step 3 after 100 ms. If
     * either view is null, the exception also skips that step.
     */
    public final void hideMenuOverlay() {
        try {
            this.mainMenu.setVisibility(View.GONE);
            this.logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new ActorDetailTask(this, 3), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears isActive and sets isDestroyed before cancelling any pending playerTask. The
     * superclass call comes after the try block, so it runs even if cancelling throws.
     */
    @Override
    public final void onDestroy() {
        try {
            this.isActive = false;
            this.isDestroyed = true;
            if (this.playerTask != null) {
                this.playerTask.cancel();
            }
            if (this.helper != null) {
                this.helper.getClass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back finishes the activity, and the event is still passed to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onMenuHidden() {
        hideMenuOverlay();
    }

    /**
     * isActive follows whether the screen is in the foreground: it is cleared here and set again
     * in onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.isActive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isActive = true;
    }
}
