/*
 * Builds and maintains a TV-style screen of movie rows, one row per category plus fixed "newly
 * added", "my collection" and "history" rows, each filled from shared static caches
 * (Channel3.channelsById, MovieItem2.streamsById, ContentStore). onCreate either clears those
 * caches and sends a category request whose callbacks go to MovieListCallbacks, or, when channels
 * are already cached, rebuilds categoryNames from ContentStore.series and starts a StreamLoadTask.
 * Rows are added through the pendingActions queue: processPendingActions polls one title and calls
 * openCategory, which builds that row and calls processPendingActions again until the queue is
 * empty, then posts two RowRefreshTask runs. Draining only happens while resumed is true, so
 * titles queued while paused wait for onResume. Favourite and history keys are stored as
 * AppConfig.playlistKey plus a stream id, and each reader strips that prefix to look the movie up
 * in MovieItem2.streamsById.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.jalvorio.modernz.SettingActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

public class M3uMainFragment extends BaseFragment2 {
    public AppUtils dateHelper;
    /**
     * Ordered row titles built by syncCategoryOrder; after a successful run, indexes 0 to 2 hold
     * the newly added, my collection and history titles, followed by the category names.
     */
    public final Vector rowTitles = new Vector();
    public PosterCardAdapter adapterConfig;
    /**
     * 0 when the USE_GET preference is set, otherwise 1; passed to HeaderedApiRequest, and with 0
     * the parameters are also appended to the query.
     */
    public int requestMethod = 1;
    /**
     * Parameters of the category request built in onCreate: username, password and action.
     */
    public HashMap params;
    public Navigator provider;
    /**
     * Category names for the current playlist, with any name whose playlistKey-prefixed form is in
     * the hidden list left out in the cached path of onCreate.
     */
    public final Vector categoryNames = new Vector();
    /**
     * Kept so showPinDialog does not open a second dialog while this one is showing.
     */
    public Dialog pinDialog;
    /**
     * Uses the same pattern as the DateFormat.format calls below, so both the "now" string and
     * each added date can be parsed back with it inside AppUtils.daysBetweenWithFormat.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final ApiClient recentCache = new ApiClient(8);
    /**
     * Scratch list shared by the favourites and history builders; each one clears it first, so it
     * holds the items of whichever row was built last.
     */
    public final Vector rowItems = new Vector();
    public boolean useUtf8Format;
    public EventSink tracker;

    /**
     * Compared in onContextAction to decide between removing a card from the collection row and
     * toggling a favourite.
     */
    public String selectedCategory = "";
    /**
     * Holds history keys with the newest entry last, which is why readers walk it from the end.
     */
    public CategoryStore recentStore;
    public boolean enabled = true;
    /**
     * Titles waiting to be turned into rows; each openCategory call consumes at most one more
     * through processPendingActions.
     */
    public final LinkedList pendingActions = new LinkedList();
    public boolean finished = false;
    /**
     * Adult categories found while merging the saved order; they are saved after all other names
     * so they land at the end of the order.
     */
    public final Vector adultCategories = new Vector();
    public ItemList2 mainAdapter;
    public static final int INITIAL_PAGE = 0;
    public ListConfig listConfig;
    public boolean hasLoadedFlag = false;

    /**
     * Gates processPendingActions; set true in onCreate and onResume, false in onPause and onStop.
     */
    public boolean resumed = false;
    public AdsManager router;
    /**
     * Favourite store created in onCreate; its VOD keys are playlistKey followed by a stream id.
     */
    public ApiClient favourites = null;

    /**
     * Card that onContextAction acts on.
     */
    public MovieItem2 selectedMovie;

    /**
     * Leaves tracker, router and provider null.
     */
    public M3uMainFragment() {
    }

    public M3uMainFragment(EventSink tracker, AdsManager router, Navigator provider) {
        this.tracker = tracker;
        this.router = router;
        this.provider = provider;
    }

    // Rebuilds the row titles from the stored category order, dropping hidden categories
    // and moving adult categories to the end.
    public static void syncCategoryOrder(M3uMainFragment fragment) {
        // Any exception here is only printed, so titles can be left partly built, for example
        // cleared but without the three fixed rows.
        try {
            CategoryDatabaseHelper categoryDb = new CategoryDatabaseHelper(fragment.getActivity(), 1);
            CategoryDatabase orderDb = new CategoryDatabase(fragment.getActivity(), 1);
            // Saved order for this playlist, and hidden names stored with the playlistKey prefix,
            // as in the contains checks below.
            Vector savedOrder = orderDb.loadCategoryNames(AppConfig.playlistKey);
            Vector hiddenCategories = categoryDb.loadTvCategories("movieptable");
            boolean empty = savedOrder.isEmpty();
            Vector categories = fragment.categoryNames;
            Vector titles = fragment.rowTitles;
            // First run for this playlist: the stored order becomes the "all" entry followed by
            // the categories in server order.
            if (empty) {
                titles.clear();
                orderDb.clearTable(AppConfig.playlistKey);
                orderDb.insertCategory(fragment.getResources().getString(com.jalvorio.modernz.R.string.my_all), AppConfig.playlistKey);
                orderDb.saveCategoryNames(categories, AppConfig.playlistKey);
                titles.add(0, fragment.getResources().getString(com.jalvorio.modernz.R.string.my_all));
                titles.addAll(categories);
            } else {
                Vector adult = fragment.adultCategories;
                adult.clear();
                titles.clear();
                // Prunes saved names that the server no longer sends, keeping hidden ones and the
                // "all" entry. Example: saved [All, Drama, Old], server [Drama, Comedy], nothing
                // hidden: only Old is deleted.
                for (String name : (Vector<String>) savedOrder) {
                    if (!categories.contains(name) && !hiddenCategories.contains(AppConfig.playlistKey + name)
                            && !name.equals(fragment.getResources().getString(com.jalvorio.modernz.R.string.my_all))) {
                        orderDb.deleteCategory(name, AppConfig.playlistKey);
                    }
                }
                // Reloads so the merge below works on the pruned order.
                savedOrder.clear();
                savedOrder.addAll(orderDb.loadCategoryNames(AppConfig.playlistKey));
                // The table is emptied and rewritten in merged order by the two saves below.
                orderDb.clearTable(AppConfig.playlistKey);
                // New categories are inserted at their server index so they keep roughly their
                // server position. Example: saved size 3 and a new name at i = 5; Vector.add(5, …)
                // throws, and the catch appends it instead.
                for (int i = 0; i < categories.size(); i++) {
                    String name = (String) categories.get(i);
                    if (!savedOrder.contains(name)) {
                        // New adult categories are held back and saved last.
                        if (fragment.isAdultCategory(name)) {
                            adult.add(name);
                        } else {
                            try {
                                savedOrder.add(i, name);
                            } catch (Exception e) {
                                savedOrder.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Saving the merged order first and the adult names second puts adult categories
                // after all others.
                orderDb.saveCategoryNames(savedOrder, AppConfig.playlistKey);
                orderDb.saveCategoryNames(adult, AppConfig.playlistKey);
                // Titles are read back from the table, so they follow the stored order.
                titles.addAll(orderDb.loadCategoryNames(AppConfig.playlistKey));
                try {
                    // Hidden keys are playlistKey plus a name; stripping the prefix gives the
                    // title to remove. Keys of other playlists are ignored.
                    for (String key : (Vector<String>) hiddenCategories) {
                        if (key.startsWith(AppConfig.playlistKey)) {
                            titles.remove(key.substring(AppConfig.playlistKey.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fixed rows go in front at positions 0, 1 and 2; other methods read mainAdapter rows
            // 1 and 2 as the collection and history rows, which matches when rows are opened in
            // title order.
            titles.add(0, fragment.getResources().getString(com.jalvorio.modernz.R.string.Newly_Added_String));
            titles.add(1, fragment.getResources().getString(com.jalvorio.modernz.R.string.my_collection));
            titles.add(2, fragment.getResources().getString(com.jalvorio.modernz.R.string.history));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen density is passed to PosterCardAdapter for card sizing.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Context context = getActivity();
        String settingValue = SettingActivity.defaultPortalName;
        SharedPreferences p = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        this.useUtf8Format = p.getBoolean("USE_UTF_8_FORMAT", false);
        // The GET preference selects request method 0; anything else keeps method 1.
        if (p.getBoolean("USE_GET", false)) {
            this.requestMethod = 0;
        } else {
            this.requestMethod = 1;
        }
        // Set here as well as in onResume so queued titles can be drained before the first
        // onResume.
        this.resumed = true;
        this.hasLoadedFlag = false;
        // Starts with no queued titles and no leftover row items.
        this.pendingActions.clear();
        this.rowItems.clear();
        this.dateHelper = new AppUtils();
        this.favourites = new ApiClient(getActivity());
        this.recentStore = new CategoryStore(getActivity());
        this.adapterConfig = new PosterCardAdapter(getActivity(), metrics.density, false, 0);
        setColumnCount(3);
        this.headersTransitionOnBack = false;
        setBackgroundColor(getResources().getColor(com.jalvorio.modernz.R.color.transparent));
        initRows();
        try {
            this.transitionListener = new SafeAtomicHelper(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One row list with shadows and the selection effect turned off; mainAdapter holds one
        // ItemEvent per row.
        this.listConfig = new ListConfig(0);
        this.listConfig.shadowEnabled = false;
        this.listConfig.selectEffectEnabled = false;
        this.listConfig.headerPresenter = new HeaderPresenter(0);
        this.mainAdapter = new ItemList2(this.listConfig);
        setAdapter(this.mainAdapter);
        bindRows();
        // Click and selection go to two MovieListCallbacks variants, selected by the numbers 2 and
        // 3.
        setOnItemViewClickedListener(new MovieListCallbacks(this, 2));
        this.onItemViewSelectedListener = new MovieListCallbacks(this, 3);
        // No channels cached: all shared caches are cleared together so they are refilled from one
        // fresh category response.
        if (Channel3.channelsById.isEmpty()) {
            try {
                this.categoryNames.clear();
                Channel3.channelsById.clear();
                MovieItem2.streamsById.clear();
                ContentStore.series.clear();
                ContentStore.primaryCache.clear();
                this.params = new HashMap();
                this.params.clear();
                this.params.put("username", AppConfig.username);
                this.params.put("password", AppConfig.password);
                this.params.put("action", "get_vod_categories");
                try {
                    // With method 0 the parameters also go into the query string.
                    if (this.requestMethod == 0) {
                        ApiClient.appendQuery(this.params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestQueue queue = Assertions.requestQueue(getActivity());
                // Success and error both go to MovieListCallbacks instances bound to this
                // fragment.
                HeaderedApiRequest request = new HeaderedApiRequest(this, this.requestMethod, AppConfig.serverUrl + AppConfig.playerApiPath, new MovieListCallbacks(this), new MovieListCallbacks(this), 8);
                request.retryPolicy = new RetryPolicy(10000, 1);
                request.shouldCache = false;
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Channels already cached: category names come from ContentStore.series, skipping any
            // whose playlistKey-prefixed name is hidden, then StreamLoadTask runs with no
            // arguments.
            try {
                this.categoryNames.clear();
                Vector vector = new CategoryDatabaseHelper(getActivity(), 1).loadTvCategories("movieptable");
                for (Channel3 channel3 : (Vector<Channel3>) ContentStore.series) {
                    if (!vector.contains(AppConfig.playlistKey + channel3.categoryName)) {
                        this.categoryNames.add(channel3.categoryName);
                    }
                }
                StreamLoadTask task = new StreamLoadTask(this, 1);
                String[] strArr = new String[0];
                task.execute(strArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void notifyHistoryRows() {
        try {
            // Row 2 is read as history. Its redraw range uses the history adapter's own count.
            ItemEvent historyRow = (ItemEvent) this.mainAdapter.getItem(2);
            // Row at selectedRow, which may be the history row itself; then both refresh calls
            // below touch it.
            ItemEvent currentRow = (ItemEvent) this.mainAdapter.getItem(this.selectedRow);
            Log.d("M3uMainFragment", "notifyHistoryRowPlease: called");
            if (historyRow != null) {
                Log.d("M3uMainFragment", "notifyHistoryRowPlease1: called");
                historyRow.adapter.notifyRangeChanged(0, historyRow.adapter.getCount());
            }
            if (currentRow != null) {
                Log.d("M3uMainFragment", "notifyHistoryRowPlease2: called");
                // Only the focused card of the current row is redrawn; getSelectedPosition returns
                // 0 when no holder is found.
                currentRow.adapter.notifyRangeChanged(getSelectedPosition(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the given adapter, rowItems and ContentStore.favoriteMovies from the favourite keys
     * of the current playlist. Example: playlistKey "p1" and key "p1123" give stream id "123".
     */
    public final void fillFavouritesAdapter(ItemList2 adapter) {
        try {
            adapter.clear();
            ContentStore.favoriteMovies.clear();
            Vector vector = this.rowItems;
            vector.clear();
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            // instance supplies "now" and calendar is reused for each item's added time.
            Calendar calendar = Calendar.getInstance(locale);

            Iterator iterator = this.favourites.getVodFavourites().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    // Keys of other playlists are skipped.
                    if (key.startsWith(AppConfig.playlistKey)) {
                        MovieItem2 item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));
                        // Favourites whose movie is not in streamsById or has no added time are
                        // left out silently.
                        if (!(item == null || item.added == null)) {
                            SimpleDateFormat simpleDateFormat = this.dateFormat;
                            String now = simpleDateFormat.format(instance.getTime());
                            // added holds seconds since the epoch, and times 1000 gives
                            // milliseconds: "1700000000" becomes 1700000000000. A non-numeric value
                            // throws here, and only that key is skipped.
                            calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                            String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                            // Marks items added fewer than 6 days ago; this method only ever sets
                            // flagged, never clears it.
                            if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                                item.flagged = true;
                            }
                            vector.add(item);
                            // favoriteMovies receives the stream id of each movie shown in the
                            // row.
                            ContentStore.favoriteMovies.add(item.streamId);
                            adapter.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild as fillFavouritesAdapter, but for mainAdapter row 1, filling the adapter only
     * after all keys are read. When that row is selected and animate is true, a delayed
     * AdapterNotifyTask redraws it after 500 ms.
     */
    public final void updateMyCollectionRow(boolean animate) {
        int i = 0;
        try {
            ItemEvent event = (ItemEvent) this.mainAdapter.getItem(1);
            Log.d("M3uMainFragment", "updateMyCollectionRowPlease: called");
            // Without row 1 nothing is changed, so favoriteMovies and rowItems keep their old
            // contents.
            if (event == null) {
                return;
            }
            ItemList2 adapter = event.adapter;
            adapter.clear();
            ContentStore.favoriteMovies.clear();
            Vector vector = this.rowItems;
            vector.clear();
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);
            for (String key : (Vector<String>) this.favourites.getVodFavourites()) {
                try {
                    if (key.startsWith(AppConfig.playlistKey)) {
                        MovieItem2 item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));
                        if (!(item == null || item.added == null)) {
                            SimpleDateFormat simpleDateFormat = this.dateFormat;
                            String now = simpleDateFormat.format(instance.getTime());
                            calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                            String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                            if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                                item.flagged = true;
                            }
                            vector.add(item);
                            ContentStore.favoriteMovies.add(item.streamId);
                        }
                    }
                } catch (Exception e) {
                    // A bad entry, such as a non-numeric added value, is skipped and the loop goes
                    // on.
                    e.printStackTrace();
                }
            }
            if (!vector.isEmpty()) {
                while (i < vector.size()) {
                    adapter.add(vector.get(i));
                    i++;
                }
            }
            // The delayed redraw runs only when row 1 is the selected row.
            if (this.selectedRow == 1 && animate) {
                new Handler().postDelayed(new AdapterNotifyTask(this, adapter, 0), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the history row (mainAdapter row 2) newest first, unless that row is selected, in
     * which case only the focused card is redrawn, so the row in use is not cleared and refilled.
     */
    public final void refreshRecentRows() {
        int i = 0;
        try {
            ItemEvent historyRow = (ItemEvent) this.mainAdapter.getItem(2);
            if (this.selectedRow == 2) {
                if (historyRow != null) {
                    historyRow.adapter.notifyRangeChanged(getSelectedPosition(), 1);
                    return;
                }
                return;
            } else if (historyRow != null) {
                ItemList2 adapter = historyRow.adapter;
                adapter.clear();
                Vector vector = this.rowItems;
                vector.clear();
                Locale locale = Locale.ENGLISH;
                Calendar instance = Calendar.getInstance(locale);
                Calendar calendar = Calendar.getInstance(locale);
                // The adapter is already cleared here, so a missing store leaves the history row
                // empty.
                if (this.recentStore == null) {
                    return;
                }
                Vector keys = this.recentStore.getKeys();
                // Newest history entries are stored last
                for (int index = keys.size() - 1; index >= 0; index--) {
                    try {
                        String key = (String) keys.get(index);
                        MovieItem2 item;
                        // Entries of other playlists are skipped.
                        if (!key.startsWith(AppConfig.playlistKey)) {
                            continue;
                        }
                        item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));

                        if ((item == null || item.added == null))
                            continue;

                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String now = simpleDateFormat.format(instance.getTime());
                        // A non-numeric added value throws, and the per-entry catch skips only
                        // that entry.
                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                            item.flagged = true;
                        }
                        vector.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Nothing to add; the row stays empty.
                if (vector.isEmpty()) {
                    return;
                }
                while (i < vector.size()) {
                    adapter.add(vector.get(i));
                    i++;
                }
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the favourite stream ids, then refreshes the focused row: the collection row is
     * left alone, the history row is redrawn by AdapterNotifyTask variant 1 after 500 ms, and any
     * other row is redrawn right away.
     */
    public final void reloadCurrentRow() {
        try {
            ContentStore.favoriteMovies.clear();
            for (String key : (Vector<String>) this.favourites.getVodFavourites()) {
                try {
                    if (key.startsWith(AppConfig.playlistKey)) {
                        HashMap streams = MovieItem2.streamsById;
                        // Favourites whose movie is not in streamsById are not counted.
                        if (streams.get(key.substring(AppConfig.playlistKey.length())) != null) {
                            ContentStore.favoriteMovies.add(((MovieItem2) streams.get(key.substring(AppConfig.playlistKey.length()))).streamId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ItemList2 rows = this.mainAdapter;
            if (rows != null) {
                // Focus comes from the rows view's selectedPosition, not from selectedRow.
                ItemEvent row = (ItemEvent) rows.getItem(getRowsView().selectedPosition);
                if (row != null) {
                    ItemList2 adapter = row.adapter;
                    if (adapter != null && row.header != null) {
                        if (!row.header.title.equals(getResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                            if (row.header.title.equals(getResources().getString(com.jalvorio.modernz.R.string.history))) {
                                new Handler().postDelayed(new AdapterNotifyTask(this, adapter, 1), 500);
                            } else {
                                adapter.notifyRangeChanged(0, adapter.getCount());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every card of the focused row, except in the collection and history rows and in rows
     * without a header.
     */
    public final void notifySelectedRow() {
        try {
            ItemList2 rows = this.mainAdapter;
            if (rows != null) {
                ItemEvent row = (ItemEvent) rows.getItem(getRowsView().selectedPosition);
                if (row != null) {
                    ItemList2 adapter = row.adapter;
                    if (adapter != null) {
                        if (row.header != null
                                && !row.header.title.equals(getResources().getString(com.jalvorio.modernz.R.string.my_collection))
                                && !row.header.title.equals(getResources().getString(com.jalvorio.modernz.R.string.history))) {
                            adapter.notifyRangeChanged(0, adapter.getCount());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // Titles queued while paused are drained now.
        if (!this.pendingActions.isEmpty()) {
            processPendingActions();
        }
    }

    /**
     * Newly added and "all" are matched ignoring case, collection and history exactly, and any
     * other title is built as a server category. The processPendingActions call chains the queue:
     * with [A, B] queued, A is built, then B, then the refresh tasks are posted.
     */
    public final void openCategory(String str) {
        try {
            if (str.equalsIgnoreCase(getResources().getString(com.jalvorio.modernz.R.string.Newly_Added_String))) {
                loadNewlyAdded(str);
            } else if (str.equalsIgnoreCase(getResources().getString(com.jalvorio.modernz.R.string.my_all))) {
                loadAllMovies(str);
            } else if (str.equals(getResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                loadFavouritesRow(str);
            } else if (str.equals(getResources().getString(com.jalvorio.modernz.R.string.history))) {
                loadHistoryRow(str);
            } else {
                loadCategory(str);
            }
            processPendingActions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public final void processPendingActions() {
        LinkedList linkedList = this.pendingActions;
        try {
            // While paused nothing is drained; the titles wait for onResume.
            if (!this.resumed) {
                return;
            }
            if (!linkedList.isEmpty()) {
                // Polling removes the title before it is built, so a title that throws is not
                // retried.
                openCategory((String) linkedList.poll());
                return;
            }
            // With the queue empty, RowRefreshTask 1 runs after 200 ms and RowRefreshTask 0 after
            // 700 ms.
            new Handler().postDelayed(new RowRefreshTask(this, 0), 700);
            new Handler().postDelayed(new RowRefreshTask(this, 1), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public final void onStop() {
        try {
            // Cleared before super.onStop, so no queued title is drained once stopping starts.
            this.resumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Returns what the focused row's view holder reports from getPosition, or 0 when there is no
     * rows view, no holder or an exception.
     */
    public final int getSelectedPosition() {
        int position = 0;
        try {
            if (getRowsView() != null) {
                RowHolder row = getRowsView().findViewHolder(getRowsView().selectedPosition);
                if (row != null) {
                    position = row.getPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Case-insensitive substring test. Example: "Adult Movies" and "18+ Films" match, "Drama" does
     * not. A null name throws inside, and the catch returns false.
     */
    public final boolean isAdultCategory(String str) {
        try {
            return str.toLowerCase().contains("adults") || str.toLowerCase().contains("adult") || str.toLowerCase().contains("xxx") || str.toLowerCase().contains("18+") || str.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Empties the history store and rowItems; the visible cards are cleared and the toast shown
     * only when the focused row is the history row, otherwise the row keeps its cards until
     * rebuilt.
     */
    public final void clearHistory() {
        try {
            if (this.recentStore != null) {
                this.recentStore.clear();
                this.rowItems.clear();
                if (this.mainAdapter != null) {
                    ItemEvent row = (ItemEvent) this.mainAdapter.getItem(getRowsView().selectedPosition);
                    if (row != null) {
                        ItemList2 adapter = row.adapter;
                        if (adapter != null && row.header != null
                                && row.header.title.equals(getResources().getString(com.jalvorio.modernz.R.string.history))) {
                            adapter.clear();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(com.jalvorio.modernz.R.string.history_cleared), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row for the named category and fills it with up to 28 cards taken group by group from
     * ContentStore.findSeries. The row is added before the data is checked, so an unknown or empty
     * category still gets an empty row.
     */
    public final void loadCategory(String str) {
        try {
            ItemList2 adapter = new ItemList2(this.adapterConfig);
            adapter.clear();
            ItemEvent row = new ItemEvent(new RowHeader(str), adapter);
            this.mainAdapter.add(row);
            Channel3 category = ContentStore.findSeries(str);
            if (category == null) {
                return;
            }
            ChannelGroups groups = category.items;
            if (groups == null || groups.isEmpty()) {
                return;
            }
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);
            Iterator iterator = groups.getKeys().iterator();
            int count = 0;
            while (iterator.hasNext()) {
                // Items without an added time are skipped and not counted.
                Iterator items = groups.getItems((String) iterator.next()).iterator();
                while (items.hasNext()) {
                    MovieItem2 item = (MovieItem2) items.next();
                    if (item.added != null) {
                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String now = simpleDateFormat.format(instance.getTime());
                        // No per-item catch here: a non-numeric added value ends the whole fill,
                        // and the row keeps the cards added so far.
                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                            item.flagged = true;
                        }
                        // Adult categories only show placeholder cards
                        if (isAdultCategory(str)) {
                            item = new MovieItem2("adult_background");
                        }
                        adapter.add(item);
                        count++;
                    }
                    // Stops once count reaches 28; the outer check below then leaves the group
                    // loop as well.
                    if (count > 27) {
                        break;
                    }
                }
                if (count > 27) {
                    break;
                }
            }
            // A full row of 28 items gets an expand button
            if (adapter.getCount() == 28) {
                adapter.add(new MovieItem2("it_is_click_on_expand_button"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row with up to 28 recently added movies from ContentStore.primaryCache; every card
     * added is flagged as new.
     */
    public final void loadNewlyAdded(String str) {
        try {
            ItemList2 adapter = new ItemList2(this.adapterConfig);
            adapter.clear();
            ItemEvent row = new ItemEvent(new RowHeader(str), adapter);
            this.mainAdapter.add(row);
            ChannelGroups groups = ContentStore.primaryCache;
            if (groups == null || groups.isEmpty()) {
                return;
            }
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);
            Iterator iterator = groups.getKeys().iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Iterator items = ContentStore.primaryCache.getItems((String) iterator.next()).iterator();
                while (items.hasNext()) {
                    MovieItem2 item = (MovieItem2) items.next();
                    if (item.added != null) {
                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String now = simpleDateFormat.format(instance.getTime());
                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        // Each group is read only up to its first item that is not new
                        if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) >= 6) {
                            // Leaves this group's inner loop and moves on to the next group; cards
                            // after it in the same group are not checked.
                            break;
                        }
                        item.flagged = true;
                        adapter.add(item);
                        count++;
                    }
                    if (count > 27) {
                        break;
                    }
                }
                if (count > 27) {
                    break;
                }
            }
            // Example: 28 new items found, so a marker card is added whose name onContextAction
            // checks for.
            if (adapter.getCount() == 28) {
                adapter.add(new MovieItem2("it_is_click_on_expand_button"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the "all" row: up to 28 movies across the groups of ContentStore.primaryCache, flagging
     * those added fewer than 6 days ago. Unlike loadCategory there is no adult placeholder.
     */
    public final void loadAllMovies(String str) {
        try {
            ItemList2 adapter = new ItemList2(this.adapterConfig);
            adapter.clear();
            ItemEvent row = new ItemEvent(new RowHeader(str), adapter);
            this.mainAdapter.add(row);
            ChannelGroups groups = ContentStore.primaryCache;
            if (groups == null || groups.isEmpty()) {
                return;
            }
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);
            Iterator iterator = groups.getKeys().iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Iterator items = ContentStore.primaryCache.getItems((String) iterator.next()).iterator();
                while (items.hasNext()) {
                    MovieItem2 item = (MovieItem2) items.next();
                    if (item.added != null) {
                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String now = simpleDateFormat.format(instance.getTime());
                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                            item.flagged = true;
                        }
                        adapter.add(item);
                        count++;
                    }
                    if (count > 27) {
                        break;
                    }
                }
                if (count > 27) {
                    break;
                }
            }
            if (adapter.getCount() == 28) {
                adapter.add(new MovieItem2("it_is_click_on_expand_button"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a collection row holding every favourite of the current playlist, with no 28-card
     * limit, and refills rowItems and ContentStore.favoriteMovies on the way.
     */
    public final void loadFavouritesRow(String str) {
        ItemList2 adapter;
        try {
            adapter = new ItemList2(this.adapterConfig);
            adapter.clear();
            ItemEvent row = new ItemEvent(new RowHeader(str), adapter);
            this.mainAdapter.add(row);
            // If adding the row fails, the method returns before favourites are read, so
            // favoriteMovies stays cleared.
            ContentStore.favoriteMovies.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Vector vector = this.rowItems;
            vector.clear();
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);

            Iterator iterator = this.favourites.getVodFavourites().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    if (key.startsWith(AppConfig.playlistKey)) {
                        MovieItem2 item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));
                        if (!(item == null || item.added == null)) {
                            SimpleDateFormat simpleDateFormat = this.dateFormat;
                            String now = simpleDateFormat.format(instance.getTime());
                            calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                            String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                            if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                                item.flagged = true;
                            }
                            vector.add(item);
                            ContentStore.favoriteMovies.add(item.streamId);
                            adapter.add(item);
                        }
                    }
                } catch (Exception e) {
                    // A bad favourite is skipped and the rest are still added.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a history row, newest first; rowItems ends up with the same items in the same order.
     */
    public final void loadHistoryRow(String str) {
        try {
            ItemList2 adapter = new ItemList2(this.adapterConfig);
            adapter.clear();
            ItemEvent row = new ItemEvent(new RowHeader(str), adapter);
            this.mainAdapter.add(row);

            this.rowItems.clear();
            Locale locale = Locale.ENGLISH;
            Calendar instance = Calendar.getInstance(locale);
            Calendar calendar = Calendar.getInstance(locale);

            // A null recentStore throws here and leaves the new row empty.
            Vector keys = this.recentStore.getKeys();
            for (int index = keys.size() - 1; index >= 0; index--) {
                String key = (String) keys.get(index);

                if (key.startsWith(AppConfig.playlistKey)) {
                    MovieItem2 item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));
                    if (!(item == null || item.added == null)) {
                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String now = simpleDateFormat.format(instance.getTime());
                        // No per-entry catch: a non-numeric added value ends the loop, keeping the
                        // cards added so far.
                        calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                            item.flagged = true;
                        }
                        this.rowItems.add(item);
                        adapter.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 1 toggles the selected movie's favourite and action 2 clears history; any other value
     * does nothing. The expand marker card is ignored.
     */
    public final void onContextAction(int i) {
        try {
            if (i != 1) {
                if (i == 2) {
                    clearHistory();
                }
            } else if (this.selectedMovie != null) {
                if (!this.selectedMovie.name.equals("it_is_click_on_expand_button")) {
                    // Outside the collection row the favourite is toggled; inside it the favourite
                    // is only removed.
                    if (!this.selectedCategory.equals(getResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                        try {
                            // Adult categories cannot be marked as favourites.
                            if (isAdultCategory(this.selectedCategory)) {
                                Toast.makeText(getActivity(), getResources().getString(com.jalvorio.modernz.R.string.not_allowed), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Membership is checked on the playlistKey-prefixed id, the same form that
                        // add and remove use.
                        if (this.favourites.getVodFavourites().contains(AppConfig.playlistKey + this.selectedMovie.streamId)) {
                            this.favourites.removeVodFavourite(AppConfig.playlistKey + this.selectedMovie.streamId);
                            Toast.makeText(getActivity(), getResources().getString(com.jalvorio.modernz.R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        } else {
                            this.favourites.addVodFavourite(AppConfig.playlistKey + this.selectedMovie.streamId);
                            Toast.makeText(getActivity(), getResources().getString(com.jalvorio.modernz.R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                        }
                        try {
                            ItemList2 adapter = ((ItemEvent) this.mainAdapter.getItem(getRowsView().selectedPosition)).adapter;
                            // Redraws cards from the focused card onward so their favourite state
                            // updates.
                            adapter.notifyRangeChanged(getRowsView().findViewHolder(getRowsView().selectedPosition).getPosition(), adapter.getCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ItemList2 rows = this.mainAdapter;
                        if (rows != null) {
                            // The collection row (row 1) is rebuilt so it reflects the change at
                            // once.
                            ItemEvent row = (ItemEvent) rows.getItem(1);
                            if (row != null) {
                                ItemList2 adapter = row.adapter;
                                if (adapter != null) {
                                    fillFavouritesAdapter(adapter);
                                }
                            }
                        }
                    } else if (this.favourites != null) {
                        this.favourites.removeVodFavourite(AppConfig.playlistKey + this.selectedMovie.streamId);
                        ContentStore.favoriteMovies.clear();
                        Vector vector = this.rowItems;
                        vector.clear();
                        Locale locale = Locale.ENGLISH;
                        Calendar instance = Calendar.getInstance(locale);
                        Calendar calendar = Calendar.getInstance(locale);

                        // Recomputes favoriteMovies and rowItems from the remaining favourites
                        // without rebuilding the row.
                        Iterator iterator = this.favourites.getVodFavourites().iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            if (key.startsWith(AppConfig.playlistKey)) {
                                MovieItem2 item = (MovieItem2) MovieItem2.streamsById.get(key.substring(AppConfig.playlistKey.length()));
                                if (!(item == null || item.added == null)) {
                                    SimpleDateFormat simpleDateFormat = this.dateFormat;
                                    String now = simpleDateFormat.format(instance.getTime());
                                    calendar.setTimeInMillis(Long.parseLong(item.added) * 1000);
                                    String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                                    if (AppUtils.daysBetweenWithFormat(addedDate, now, simpleDateFormat) < 6) {
                                        item.flagged = true;
                                    }
                                    vector.add(item);
                                    ContentStore.favoriteMovies.add(item.streamId);
                                }
                            }
                        }
                        // Only the focused card is removed from the visible row.
                        try {
                            ((ItemEvent) this.mainAdapter.getItem(getRowsView().selectedPosition)).adapter.removeItem(getRowsView().findViewHolder(getRowsView().selectedPosition).getPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getActivity(), getActivity().getResources().getString(com.jalvorio.modernz.R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen PIN dialog for a channel, building a new dialog only when none is
     * showing. The PIN field takes input from an on-screen keypad driven by PinKeyboardController
     * through the field's own input connection, and a completed PIN goes to AppHelper variant 23
     * with the channel.
     */
    public final void showPinDialog(final Channel3 channel3) {
        try {
            if (this.pinDialog == null || !this.pinDialog.isShowing()) {
                this.pinDialog = new Dialog(getActivity());
                // A different layout is used when AppConfig.isTv is set.
                View inflate = AppConfig.isTv ? getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.pass_lock_dialog_tv_1, null) : getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.pass_lock_dialog_1, null);
                final SquarePinField squarePinField = (SquarePinField) inflate.findViewById(com.jalvorio.modernz.R.id.f2_squareField);
                this.pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.pinDialog.setContentView(inflate);
                // The system keyboard is kept hidden, so input comes only from the keypad bound
                // below.
                this.pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                squarePinField.setShowSoftInputOnFocus(false);
                try {
                    this.pinDialog.getWindow().setBackgroundDrawableResource(17170445);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This connection, created from the field, is what the keypad controller types
                // into.
                InputConnection connection = squarePinField.onCreateInputConnection(new EditorInfo());
                squarePinField.setOnTextCompleteListener(new AppHelper(23, this, squarePinField, channel3));
                new PinKeyboardController(getActivity(), true, false, connection, null, inflate, squarePinField, null).bindViews();
                if (this.pinDialog.isShowing()) {
                    this.pinDialog.dismiss();
                }
                try {
                    // The dialog window is sized to the full screen width and height before it is
                    // shown.
                    this.pinDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 1, getResources().getDisplayMetrics().heightPixels * 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.pinDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
