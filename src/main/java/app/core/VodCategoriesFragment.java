/*
 * Builds a rows browser of VOD or series categories and lets the user toggle favourites.
 * onCreateFragment must run first. It reads the request method from preferences, creates the
 * favourite stores, the card adapters and pageController, and installs the click and selection
 * callbacks. It then either starts LoadTask or queues a get_vod_categories request whose results
 * reach CategoryCallback kinds 0 and 1. The other methods read that state: updateFavourite toggles
 * an item in one of three stores and redraws the selected card, showLongPressOptions checks the
 * same stores to label its dialog button, and showVodMenu appends a row backed by movieItems.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Lists VOD or series categories. isTvSeries decides in onCreateFragment() which loading path runs.
 */
public class VodCategoriesFragment extends BaseFragment2 {
    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it null.
     */
    public Navigator navigator;
    // 0 = GET, 1 = POST
    public int requestMethod = 1;

    /**
     * Used for VideoItem episode favourites in updateFavourite type 4 and for series lookups in
     * showLongPressOptions, keyed by item id plus accountKey.
     */
    public FavoriteDbHelper2 seriesFavourites;
    /**
     * Used for VodItem channel favourites in updateFavourite type 3, keyed by channelId plus
     * accountKey.
     */
    public FavMoviesDbHelper movieFavourites;

    /**
     * These four selected items are read by updateFavourite; a null item makes its branch return
     * without any change.
     */
    public MovieItem2 selectedMovie;
    public SeriesItem2 selectedSeries;
    public VodItem selectedChannel;
    public VideoItem selectedEpisode;

    public AppUtils recentList;

    /**
     * Cleared in onCreateFragment and handed to the looping adapter built in showVodMenu.
     */
    public final Vector movieItems = new Vector<>();
    public final Vector seriesItems = new Vector<>();

    /**
     * Replaced with a new map for each category request.
     */
    public HashMap requestParams;

    public ListConfig requestConfig;
    /**
     * Holds the rows shown by the fragment; updateFavourite reads the row at
     * rowsView().selectedRow from it.
     */
    public ItemList2 pageController;

    public PosterCardAdapter movieAdapter;
    public PosterCardAdapter seriesAdapter;
    public MovieCardPresenter bannerAdapter;
    public PosterCardAdapter categoryAdapter;

    /**
     * Null until onCreateFragment runs; holds the prefixed VOD and series favourite sets used by
     * types 1 and 2.
     */
    public ApiClient favouritesStore = null;

    /**
     * Formats as year-month-day plus 24-hour time with seconds, in the English locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final ApiClient historyStore = new ApiClient(8);
    public boolean isFirstLoad = true;
    public boolean isRefreshing = false;

    public boolean isTvSeries;
    public boolean useUtf8;
    public boolean isAutoFocus = true;
    public boolean isFavouriteActionPending = false;
    public int refreshCount = 0;

    /**
     * Uptime in milliseconds of the latest recordTouch call.
     */
    public long lastTouchTime;
    /**
     * While true, recordTouch only updates lastTouchTime and posts nothing.
     */
    public boolean isTimerRunning;
    /**
     * One runnable instance, reused by every recordTouch post.
     */
    public final HomeFragmentTask hideRunnable;
    public boolean isLoadScheduled;

    public boolean isActive;

    /**
     * Leaves navigator null and isTvSeries false, so onCreateFragment takes the VOD path.
     */
    public VodCategoriesFragment() {
        this.isTimerRunning = false;
        this.hideRunnable = new HomeFragmentTask(this, 0);
        this.isActive = true;
    }

    public VodCategoriesFragment(Navigator nav, boolean isTV) {
        this.isTimerRunning = false;
        this.hideRunnable = new HomeFragmentTask(this, 0);
        this.isActive = true;
        this.navigator = nav;
        this.isTvSeries = isTV;
    }

    /**
     * Builds the same request as the VOD path in onCreateFragment(), with three differences: action
     * get_series_categories, callback kinds 2 and 3, and a final argument of 1.
     */
    public static void loadSeriesCategories(VodCategoriesFragment fragment) {
        try {
            fragment.requestParams = new HashMap();
            fragment.requestParams.clear();
            fragment.requestParams.put("username", AppConstants.username);
            fragment.requestParams.put("password", AppConstants.password);
            fragment.requestParams.put("action", "get_series_categories");

            try {
                if (fragment.requestMethod == 0) {
                    // Only for GET (0) are the parameters passed to appendQuery; for POST the map
                    // is left as it is.
                    ApiClient.appendQuery(fragment.requestParams);
                }
            } catch (Exception e) {
                // A failure here is logged and the request is still queued.
                e.printStackTrace();
            }

            RequestQueue queue = Assertions.newRequestQueue(fragment.getActivity());
            Request3 categoryRequest = new ParamRequest(fragment, fragment.requestMethod,
                    AppConstants.serverUrl + AppConstants.playerApiPath,
                    new CategoryCallback(fragment, 2), new CategoryCallback(fragment, 3), 1);
            // Uses the same retry and cache settings as the VOD request in onCreateFragment.
            categoryRequest.retryPolicy = new RetryPolicy(10000, 1);
            categoryRequest.shouldCache = false;
            queue.add(categoryRequest);
        } catch (Exception e) {
            // Any exception before queue.add is logged, and nothing is queued.
            e.printStackTrace();
        }
    }

    /**
     * Toggles the item named by favouriteType. Types 1 and 2 use favouritesStore's VOD and series
     * sets, keyed by accountKey plus id. Type 3 uses movieFavourites for the channel and type 4
     * uses seriesFavourites for the episode. Each of these rebuilds a shared id list and redraws
     * the selected card. Types 1010 and 1011 only redraw, and only when a channel or episode is
     * selected; 2020 and 2021 always redraw; any other value only posts the delayed task.
     */
    public void updateFavourite(int favouriteType) {
        try {
            // The flag is set and the 800 ms task is posted before any branch runs, so both happen
            // even when a branch returns early or throws.
            this.isFavouriteActionPending = true;
            new Handler().postDelayed(new HomeFragmentTask(this, 3), 800L);

            try {
                Toast mToast;
                if (favouriteType == 1) {
                    if (selectedMovie == null) {
                        return;
                    }
                    // The key joins accountKey and streamId; for example, "acc" and 42 give
                    // "acc42", so favourites of different accounts share one set.
                    if (this.favouritesStore.getVodFavourites().contains(AppConstants.accountKey + selectedMovie.streamId)) {
                        this.favouritesStore.removeVodFavourite(AppConstants.accountKey + selectedMovie.streamId);
                        mToast = Toast.makeText(this.getActivity(), this.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
                    } else {
                        this.favouritesStore.addVodFavourite(AppConstants.accountKey + selectedMovie.streamId);
                        mToast = Toast.makeText(this.getActivity(), this.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
                    }
                    mToast.show();

                    try {
                        // Rebuilt from scratch: only keys with the current account prefix are
                        // kept, with the prefix removed, so "acc42" becomes "42" and another
                        // account's keys are skipped.
                        ContentStore.favoriteMovies.clear();
                        for (Object obj : favouritesStore.getVodFavourites()) {
                            String favId = (String) obj;
                            if (favId.startsWith(AppConstants.accountKey)) {
                                ContentStore.favoriteMovies.add(favId.substring(AppConstants.accountKey.length()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Redraws one item: the RowHolder's selected position in the adapter of the
                    // ItemEvent held by pageController at index selectedRow.
                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    // Rebinds a single item, the focused card, so its favourite state is redrawn
                    // without rebuilding the whole row.
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 2) {
                    if (selectedSeries == null) {
                        return;
                    }

                    // Uses the same prefixed-key scheme as type 1, with seriesId and the series
                    // set.
                    if (this.favouritesStore.getSeriesFavourites().contains(AppConstants.accountKey + selectedSeries.seriesId)) {
                        this.favouritesStore.removeSeriesFavourite(AppConstants.accountKey + selectedSeries.seriesId);
                        mToast = Toast.makeText(this.getActivity(), this.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
                    } else {
                        this.favouritesStore.addSeriesFavourite(AppConstants.accountKey + selectedSeries.seriesId);
                        mToast = Toast.makeText(this.getActivity(), this.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
                    }
                    mToast.show();

                    try {
                        ContentStore.favoriteSeries.clear();
                        for (Object obj : favouritesStore.getSeriesFavourites()) {
                            String favId = (String) obj;
                            if (favId.startsWith(AppConstants.accountKey)) {
                                ContentStore.favoriteSeries.add(favId.substring(AppConstants.accountKey.length()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 3) {
                    if (selectedChannel == null) {
                        return;
                    }

                    // The lookup passes channelId and accountKey separately rather than as one
                    // prefixed string.
                    if (this.movieFavourites.containsVodId(selectedChannel.channelId, AppConstants.accountKey)) {
                        this.movieFavourites.deleteFavChannel(selectedChannel, AppConstants.accountKey);
                        mToast = Toast.makeText(this.getActivity(), this.getActivity().getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
                    } else {
                        this.movieFavourites.insertMovie(selectedChannel, AppConstants.accountKey);
                        mToast = Toast.makeText(this.getActivity(), this.contextActivity().getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
                    }
                    mToast.show();

                    // The shared channel list is emptied and refilled with this account's ids
                    // after every toggle.
                    ChannelRegistry.recordList.clear();
                    if (!(this.movieFavourites == null)) {
                        ChannelRegistry.recordList.addAll(this.movieFavourites.getVodIds(AppConstants.accountKey));
                    }

                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 4) {
                    if (selectedEpisode == null) {
                        return;
                    }

                    if (this.seriesFavourites.containsVodId(selectedEpisode.itemId, AppConstants.accountKey)) {
                        this.seriesFavourites.deleteFavorite(selectedEpisode, AppConstants.accountKey);
                        mToast = Toast.makeText(this.getActivity(), this.getActivity().getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG);
                    } else {
                        this.seriesFavourites.insertVod(selectedEpisode, AppConstants.accountKey);
                        mToast = Toast.makeText(this.getActivity(), this.contextActivity().getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG);
                    }
                    mToast.show();

                    // Same refill as type 3, here for episode ids from seriesFavourites.
                    ChannelRegistry.urlList.clear();
                    if (!(this.seriesFavourites == null)) {
                        ChannelRegistry.urlList.addAll(this.seriesFavourites.loadVodIds(AppConstants.accountKey));
                    }

                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 1010) {
                    // Redraw only; no store is changed for 1010 or 1011.
                    if (selectedChannel == null) {
                        return;
                    }
                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 1011) {
                    if (selectedEpisode == null) {
                        return;
                    }
                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                }  else if (favouriteType == 2020) {
                    // Redraws with no null check on a selected item.
                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                } else if (favouriteType == 2021) {
                    ItemList2 itemListPresenter = ((ItemEvent) this.pageController.getItem(this.rowsView().selectedRow)).adapter;
                    itemListPresenter.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), 1);

                }
            } catch (Exception e) {
                // Errors during a toggle are logged; a store change that was already made is not
                // undone.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
    }

    /**
     * Appends one row with id 0, headed by the VOD menu string and backed by movieAdapter over
     * movieItems; each call adds another row rather than replacing one.
     */
    public static void showVodMenu(VodCategoriesFragment fragment) {
        try {
            RowHeader moviesMenu = new RowHeader(0L, fragment.getResources().getString(R.string.menu_vod_text));
            LoopingPagerAdapter movieAdapter = new LoopingPagerAdapter(fragment.movieAdapter, fragment.movieItems, 1);
            fragment.pageController.add(new ItemEvent(moviesMenu, movieAdapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen dialog for itemId. Its favourite button reads remove or add depending on
     * whether the item is already stored, and its two buttons hand off to DialogButtonListener7
     * kinds 0 and 1.
     */
    public static void showLongPressOptions(VodCategoriesFragment fragment, final String itemId, final boolean isLongPress) {
        try {
            LayoutInflater inflater = fragment.getLayoutInflater();
            final Dialog dialog = new Dialog(fragment.getActivity());
            // AppConstants.isTv chooses the layout.
            View dialogView = AppConstants.isTv ? inflater.inflate(R.layout.f2_longpress_options_layout_tv, null) : inflater.inflate(R.layout.f2_longpress_options_layout, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = fragment.getResources().getDisplayMetrics().heightPixels;
                // Sizes the dialog to the full display width and height in pixels, over a
                // transparent background so only the layout's content shows.
                dialog.getWindow().setLayout(screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();

            try {
                Button actionButton = (Button) dialogView.findViewById(R.id.add_my_coll_button);
                boolean isFavorite = false;
                // The store checked depends on both flags. Series with a long press uses
                // movieFavourites with itemId parsed as an int; series without one uses
                // seriesFavourites. VOD uses favouritesStore's VOD or series set with the account
                // prefix.
                if (fragment.isTvSeries) {
                    if (isLongPress) {
                        isFavorite = fragment.movieFavourites.containsVodId(Integer.parseInt(itemId), AppConstants.accountKey);
                    } else {
                        isFavorite = fragment.seriesFavourites.containsVodId(itemId, AppConstants.accountKey);
                    }
                } else {
                    if (isLongPress) {
                        isFavorite = fragment.favouritesStore.getVodFavourites().contains(AppConstants.accountKey + itemId);
                    } else {
                        isFavorite = fragment.favouritesStore.getSeriesFavourites().contains(AppConstants.accountKey + itemId);
                    }
                }

                if (isFavorite) {
                    actionButton.setText(fragment.getResources().getString(R.string.remove_fav));
                } else {
                    actionButton.setText(fragment.getResources().getString(R.string.add_fav));
                }

                // If anything above throws, such as parseInt on a non-numeric id, this button
                // keeps its layout text and gets no click listener.
                actionButton.setOnClickListener(new DialogButtonListener7(fragment, isLongPress, dialog, 0));
            } catch (Exception e) {
            }

            try {
                Button infoButton = (Button) dialogView.findViewById(R.id.info_button);
                // Kind 1 handles the info button, while kind 0 handles the favourite button.
                infoButton.setOnClickListener(new DialogButtonListener7(fragment, isLongPress, dialog, 1));
            } catch (Exception e) {
            }

            ((Button) dialogView.findViewById(R.id.clear_his_button)).setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyFragmentView() {
        // Does not call the superclass method; it only sets the inherited field Q.
        Q = true;
    }

    /**
     * The first call posts hideRunnable after 50 ms and marks the timer as running; later calls
     * while it runs only move lastTouchTime forward. For calls at uptime 0, 20 and 40 ms, one post
     * is made and lastTouchTime ends at 40.
     */
    public void recordTouch() {
        try {
            if (this.isTimerRunning) {
                this.lastTouchTime = SystemClock.uptimeMillis();
                return;
            }
            // isLoadScheduled is cleared each time a new timer starts.
            this.isLoadScheduled = false;
            new Handler().postDelayed(this.hideRunnable, 50L);
            this.lastTouchTime = SystemClock.uptimeMillis();
            this.isTimerRunning = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyFragment() {
        super.onDestroyFragment();
    }

    public void refreshUi() {
        try {
            // The kind 2 task runs on the UI thread; if the fragment is detached, getActivity()
            // returns null and the resulting exception is logged.
            this.getActivity().runOnUiThread(new HomeFragmentTask(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
    }

    @Override
    public void onCreateFragment(Bundle bundle) {
        super.onCreateFragment(bundle);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The density from these metrics scales the four card adapters below.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        String portalName = SettingActivity.defaultPortalName;
        // Both request settings come from this private preference file; when the keys are absent,
        // UTF-8 is off and POST (1) is used.
        SharedPreferences prefs = this.getActivity().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        this.useUtf8 = prefs.getBoolean("USE_UTF_8_FORMAT", false);
        if (prefs.getBoolean("USE_GET", false)) {
            this.requestMethod = 0;
        } else {
            this.requestMethod = 1;
        }

        // Resets the touch timer, so the next recordTouch starts a fresh post after re-creation.
        this.isTimerRunning = false;
        this.movieItems.clear();
        this.seriesItems.clear();
        this.recentList = new AppUtils();
        // The stores are created here, so updateFavourite and showLongPressOptions depend on this
        // method having run.
        this.movieFavourites = new FavMoviesDbHelper(this.getActivity(), 0);
        this.seriesFavourites = new FavoriteDbHelper2(this.getActivity(), 0);
        this.favouritesStore = new ApiClient(this.getActivity());
        this.getActivity();
        new Vector();
        new Vector();
        // The last arguments 0, 1 and 2 distinguish the movie, series and category adapters.
        this.movieAdapter = new PosterCardAdapter(this.getActivity(), displayMetrics.density, true, 0);
        this.seriesAdapter = new PosterCardAdapter(this.getActivity(), displayMetrics.density, true, 1);
        this.bannerAdapter = new MovieCardPresenter(this.getActivity(), displayMetrics.density, true);
        this.categoryAdapter = new PosterCardAdapter(this.getActivity(), displayMetrics.density, true, 2);

        updateHeadersState(3);
        headersTransitionOnBack = false;
        updateBrandColor(this.getResources().getColor(R.color.transparent));
        // hideRowsForEntrance and showRowsAfterEntrance bracket the creation and attachment of
        // pageController.
        hideRowsForEntrance();
        try {
            // Kept in its own try, so a failure here does not stop the rest of the setup.
            transitionListener = new SafeAtomicHelper(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requestConfig = new ListConfig(0);
        // Rows get no shadow or selection effect, and HeaderPresenter(1) draws the headers.
        this.requestConfig.shadowEnabled = false;
        this.requestConfig.selectEffectEnabled = false;
        this.requestConfig.headerPresenter = new HeaderPresenter(1);
        this.pageController = new ItemList2(this.requestConfig);
        // pageController must exist before setRows, and updateFavourite later reads rows from this
        // same list.
        setRows(this.pageController);
        showRowsAfterEntrance();
        // Clicks go to CategoryCallback kind 4, and selection changes go to kind 5.
        setClickedListener(new CategoryCallback(this, 4, 0));
        onItemViewSelectedListener = new CategoryCallback(this, 5, 0);

        // A Stalker portal's rows load through LoadTask. VOD categories are requested directly with
        // callback kinds 0 and 1.
        if (this.isTvSeries) {
            new LoadTask(this,0).execute(new String[0]);
        } else {
            try {
                this.requestParams = new HashMap();
                this.requestParams.clear();
                this.requestParams.put("username", AppConstants.username);
                this.requestParams.put("password", AppConstants.password);
                // Same parameters as loadSeriesCategories except for the action.
                this.requestParams.put("action", "get_vod_categories");

                try {
                    if (requestMethod == 0) {
                        ApiClient.appendQuery(this.requestParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RequestQueue queue = Assertions.newRequestQueue(this.getActivity());
                Request3 categoryRequest = new ParamRequest(this,
                        requestMethod, AppConstants.serverUrl + AppConstants.playerApiPath,
                        new CategoryCallback(this, 0), new CategoryCallback(this, 1), 0);
                categoryRequest.retryPolicy = new RetryPolicy(10000, 1);
                categoryRequest.shouldCache = false;
                queue.add(categoryRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the inherited view creation; the rows are set up in onCreateFragment
        // instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
