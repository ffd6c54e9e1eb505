/*
 * Builds a browse screen of TV series laid out as horizontal rows: one per category label, plus
 * fixed Newly Added, collection and history rows. onCreate either requests the category list from
 * the server when Channel2.categoryMap is empty, with SeriesResultHandler receiving the reply, or
 * rebuilds categoryNames from ContentStore.categories and starts CategoryLoadTask. loadCategories
 * then merges those names with the saved per-playlist order into categoryLabels. Rows are appended
 * one label at a time: processPendingAction polls pendingActions, loadRow builds the row and calls
 * processPendingAction again, and the resumed flag halts the chain until onResume. Favourite and
 * history entries are stored as AppConfig.playlistKey plus a series name and resolved through
 * SeriesItem2.seriesById, using displayedItems and ContentStore.favouriteNames as shared scratch
 * lists that the rebuild methods clear before refilling.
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

public class TvSeriesM3uMainFragment extends BaseFragment2 {
    /**
     * Category label that handleFavouriteAction compares with the collection label to choose
     * between toggling and removing, and checks with isAdultCategory.
     */
    public String currentCategory = "";
    public EventSink serviceContainer;
    public Navigator navigator;
    public boolean active = true;
    /**
     * Series that handleFavouriteAction acts on; when its action is the expand-tile marker the
     * press is ignored.
     */
    public SeriesItem2 selectedSeries;
    public AppUtils dateHelper;
    /**
     * 0 when the USE_GET preference is on, otherwise 1. It is passed to HeaderedApiRequest as the
     * method, and 0 also makes onCreate run ApiClient.appendQuery on the parameters.
     */
    public int requestMethod = 1;
    /**
     * Server category names in server order. In onCreate's cached path it is rebuilt from
     * ContentStore.categories, skipping names whose prefixed key is in the seriesptable list.
     * loadCategories uses this order to place categories it has not saved before.
     */
    public final Vector categoryNames = new Vector<>();
    public HashMap requestParams;
    public ListConfig presenterSelector;
    public PosterCardAdapter cardPresenter;
    /**
     * Scratch list of the series for the favourites or history row last rebuilt. Several methods
     * clear and refill it, and notifyHistoryRow uses its size as the range to redraw.
     */
    public final Vector displayedItems = new Vector<>();
    public AdsManager imageLoader;
    public ApiClient favouriteStore = null;
    /**
     * Adult-looking category names that loadCategories found new on this load; they are written
     * after the ordinary categories.
     */
    public final Vector hiddenCategories = new Vector<>();
    public final ApiClient recentCache = new ApiClient(8);
    public boolean loading = false;
    /**
     * Formats the current time, and is the pattern both timestamps are parsed back with in
     * AppUtils.daysBetweenWithFormat.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Queue of row labels still to be built; processPendingAction takes them from the head one at
     * a time.
     */
    public final LinkedList pendingActions = new LinkedList<>();
    /**
     * Ordered row labels produced by loadCategories: Newly Added, collection and history at
     * indices 0 to 2, followed by the saved categories.
     */
    public final Vector categoryLabels = new Vector<>();
    /**
     * Holds the watch history that the history rows read; the list is walked from the end, so the
     * last stored entry shows first.
     */
    public CategoryStore categoryStore;
    public static final int ROW_TYPE_DEFAULT = 0;
    public boolean useUtf8Format;
    /**
     * Only one PIN dialog is kept; showPinDialog returns early while it is showing.
     */
    public Dialog pinDialog;
    /**
     * Adapter of rows, where each entry is an ItemEvent pairing a RowHeader with that row's own
     * card adapter. Code here reads index 1 as the collection row and index 2 as the history row.
     */
    public ItemList2 rowAdapter;
    public boolean rowsLoaded = false;
    /**
     * Gate for the row-building chain: processPendingAction does nothing while it is false.
     */
    public boolean resumed;

    public TvSeriesM3uMainFragment() {
    }

    /**
     * Stores the event sink, ad manager and navigator; the no-argument constructor leaves all
     * three null.
     */
    public TvSeriesM3uMainFragment(final EventSink eventSink, final AdsManager adsManager, final Navigator navigator) {
        this.serviceContainer = eventSink;
        this.imageLoader = adsManager;
        this.navigator = navigator;
    }

    /**
     * Reads the request preferences and sets up the row and card presenters and the click
     * handlers. It then loads categories either from the network or from the in-memory store.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final Context context = this.getHostActivity();
        final String portalName = SettingActivity.defaultPortalName;
        // Both flags come from the Banner_Time_Pref preferences and default to false, so by
        // default requestMethod is 1.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        this.useUtf8Format = sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        final boolean boolean1 = sharedPreferences.getBoolean("USE_GET", false);
        this.requestMethod = (boolean1 ? 0 : 1);
        // Starting with resumed true lets the row chain run as soon as labels are queued. The
        // queue and scratch list are emptied so rows from an earlier load are not rebuilt.
        this.resumed = true;
        this.rowsLoaded = false;
        this.pendingActions.clear();
        this.displayedItems.clear();
        this.dateHelper = new AppUtils();
        this.favouriteStore = new ApiClient(this.getHostActivity());
        this.categoryStore = new CategoryStore(this.getHostActivity());
        this.cardPresenter = new PosterCardAdapter(this.getHostActivity(), displayMetrics.density, false, 1);
        this.setHeaderMode(3);
        this.headersTransitionOnBack = false;
        this.setBrandColor(this.getAppResources().getColor(com.jalvorio.modernz.R.color.transparent));
        this.prepareEntrance();
        // A failure building the transition helper is only logged, and setup continues without it.
        try {
            this.transitionListener = new SafeAtomicHelper(7);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are drawn without shadows or select effect. Each row added later gets its own
        // ItemList2 of cards drawn by cardPresenter.
        this.presenterSelector = new ListConfig(0);
        this.presenterSelector.shadowEnabled = false;
        this.presenterSelector.selectEffectEnabled = false;
        this.presenterSelector.headerPresenter = new HeaderPresenter(0);
        this.setAdapter(this.rowAdapter = new ItemList2(this.presenterSelector));
        this.startEntrance();
        // The same SeriesResultHandler class serves item clicks (2), selection changes (3) and the
        // network callbacks below, with a different number for each use.
        this.setOnItemViewClickedListener(new SeriesResultHandler(this, 2));
        this.onItemViewSelectedListener = new SeriesResultHandler(this, 3);
        // An empty Channel2.categoryMap means no series data is in memory, so categories are
        // fetched; otherwise the cached ContentStore.categories are reused.
        final HashMap categoryMap = Channel2.categoryMap;
        if (categoryMap.isEmpty()) {
            try {
                // Every shared series cache is emptied first, so nothing from an earlier load
                // remains when the reply is handled.
                this.categoryNames.clear();
                categoryMap.clear();
                SeriesItem2.seriesById.clear();
                ContentStore.categories.clear();
                ContentStore.secondaryCache.clear();
                (this.requestParams = new HashMap()).clear();
                // The request asks for the series category list with the saved account
                // credentials.
                this.requestParams.put("username", AppConfig.username);
                this.requestParams.put("password", AppConfig.password);
                this.requestParams.put("action", "get_series_categories");
                try {
                    if (this.requestMethod == 0) {
                        // With requestMethod 0 the parameters go through ApiClient.appendQuery; a
                        // failure there is logged and the request is still sent.
                        ApiClient.appendQuery(this.requestParams);
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
                final RequestQueue queue = Assertions.newRequestQueue(this.getHostActivity());
                // SeriesResultHandler is given as both the success and the error listener; the URL
                // is the server address joined with the player API path.
                final Request3 request = new HeaderedApiRequest(this, this.requestMethod, AppConfig.serverUrl + AppConfig.playerApiPath, new SeriesResultHandler(this), new SeriesResultHandler(this), 9);
                request.retryPolicy = new RetryPolicy(10000, 1);
                // Caching is turned off, so each load asks the server again.
                request.shouldCache = false;
                queue.add(request);
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        else {
            try {
                this.categoryNames.clear();
                // The seriesptable list holds locked category keys as playlistKey plus name. For
                // example, with key P an entry PDrama keeps Drama out of categoryNames.
                final Vector v = new CategoryDatabaseHelper(this.getHostActivity(), 1).loadTvCategories("seriesptable");
                for (final Channel2 channel2 : (Vector<Channel2>) ContentStore.categories) {
                    if (!v.contains(AppConfig.playlistKey + channel2.name)) {
                        this.categoryNames.add(channel2.name);
                    }
                }
                // Row setup continues in CategoryLoadTask on the filtered names; a failure
                // anywhere in this branch is only logged.
                new CategoryLoadTask(this, 1).execute(new String[0]);
            }
            catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * Returns the item position inside the selected row. It returns 0 when there is no rows
     * fragment, no holder for the selected row, or an exception. Callers use it as the start of a
     * one-item redraw.
     */
    public final int getCurrentRowIndex() {
        int c = 0;
        try {
            if (this.getRowsFragment() != null) {
                final RowHolder rowHolder = this.getRowsFragment().findRowHolder(this.getRowsFragment().selectedPosition);
                if (rowHolder != null) {
                    c = rowHolder.getSelectedPosition();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Builds the next queued row, or, when the queue is empty, schedules the two refresh tasks.
     */
    public final void processPendingAction() {
        try {
            // Returning while paused leaves the queue untouched, so onResume can continue from the
            // same label.
            if (!this.resumed) {
                return;
            }
            if (!this.pendingActions.isEmpty()) {
                // loadRow calls back into this method, so labels are consumed one per call and the
                // call depth grows with the number of queued rows. For three labels the chain is
                // poll, loadRow, poll, loadRow, poll, loadRow, then the empty branch.
                this.loadRow((String) this.pendingActions.poll());
            }
            else {
                // Once the queue is empty, refresh task 1 runs after 200 ms and task 0 after 700
                // ms on the current thread's looper, so task 1 fires first.
                new Handler().postDelayed((Runnable) new ModernSeriesRefreshTask(this, 0), 700L);
                new Handler().postDelayed((Runnable) new ModernSeriesRefreshTask(this, 1), 200L);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the row builder by label. Newly Added and the all-category label match ignoring case,
     * the collection and history labels match exactly, and any other label is treated as a server
     * category name.
     */
    public final void loadRow(final String str) {
        try {
            if (str.equalsIgnoreCase(this.getAppResources().getString(com.jalvorio.modernz.R.string.Newly_Added_String))) {
                this.loadNewlyAddedRow(str);
            }
            else if (str.equalsIgnoreCase(this.getAppResources().getString(com.jalvorio.modernz.R.string.my_all))) {
                this.loadAllCategory(str);
            }
            else if (str.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                this.loadFavouriteRow(str);
            }
            else if (str.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.history))) {
                this.loadHistoryRow(str);
            }
            else {
                this.loadCategoryRow(str);
            }
            // Continuing the chain only after the row is appended keeps rows in queue order. A
            // null label throws before this line, is logged, and ends the chain.
            this.processPendingAction();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces categoryLabels for the fragment. It keeps the user's saved category order for the
     * current playlist in CategoryDatabase, adding or dropping names as the server list changes.
     */
    public static void loadCategories(final TvSeriesM3uMainFragment tvSeriesM3uMainFragment) {
        try {
            final CategoryDatabaseHelper categoryDatabaseHelper = new CategoryDatabaseHelper(tvSeriesM3uMainFragment.getHostActivity(), 1);
            final CategoryDatabase categoryDatabase = new CategoryDatabase(tvSeriesM3uMainFragment.getHostActivity(), 0);
            // v is the saved order for this playlist; v2 holds locked keys in
            // playlistKey-plus-name form.
            final Vector<String> v = (Vector<String>) categoryDatabase.loadCategoryNames(AppConfig.playlistKey);
            final Vector<String> v2 = (Vector<String>) categoryDatabaseHelper.loadTvCategories("seriesptable");
            final Vector categoryNames = tvSeriesM3uMainFragment.categoryNames;
            final Vector categoryLabels = tvSeriesM3uMainFragment.categoryLabels;
            // Nothing is saved yet, so the order is stored as the all-category label followed by
            // the server names, and the labels copy that order.
            if (v.isEmpty()) {
                categoryLabels.clear();
                categoryDatabase.clearTable(AppConfig.playlistKey);
                categoryDatabase.insertCategory(tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.my_all), AppConfig.playlistKey);
                categoryDatabase.saveCategoryNames(categoryNames, AppConfig.playlistKey);
                categoryLabels.add(0, tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.my_all));
                categoryLabels.addAll(categoryNames);
            }
            else {
                final Vector hiddenCategories = tvSeriesM3uMainFragment.hiddenCategories;
                hiddenCategories.clear();
                categoryLabels.clear();
                // Drop saved categories that no longer exist and are not hidden by parental control
                for (final String str : v) {
                    if (!categoryNames.contains(str) && !v2.contains(AppConfig.playlistKey + str)) {
                        if (str.equals(tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.my_all))) {
                            continue;
                        }
                        categoryDatabase.deleteCategory(str, AppConfig.playlistKey);
                    }
                }
                // After the deletions the list is reread and the table emptied, so it can be
                // written back whole in the merged order.
                v.clear();
                v.addAll(categoryDatabase.loadCategoryNames(AppConfig.playlistKey));
                categoryDatabase.clearTable(AppConfig.playlistKey);
                // New categories keep their server position; adult ones go to the end
                for (int i = 0; i < categoryNames.size(); ++i) {
                    final String s = (String) categoryNames.get(i);
                    // A new name is inserted at its server index within the saved list, which also
                    // holds the all-category label. Example: saved [All, A, C] and server [A, B,
                    // C] give B at i=1, so v becomes [All, B, A, C]. When i is past the end, add
                    // throws and the name is appended instead.
                    if (!v.contains(s)) {
                        if (tvSeriesM3uMainFragment.isAdultCategory(s)) {
                            hiddenCategories.add(s);
                        }
                        else {
                            try {
                                v.add(i, s);
                            }
                            catch (Exception obj) {
                                v.add(s);
                                obj.printStackTrace();
                            }
                        }
                    }
                }
                // The labels are read back from the table after both writes, so they follow the
                // stored order.
                categoryDatabase.saveCategoryNames(v, AppConfig.playlistKey);
                categoryDatabase.saveCategoryNames(hiddenCategories, AppConfig.playlistKey);
                categoryLabels.addAll(categoryDatabase.loadCategoryNames(AppConfig.playlistKey));
                try {
                    // Locked names are removed from the labels by stripping the playlist prefix
                    // from each matching key, so they stay saved but get no row.
                    for (final String str2 : v2) {
                        if (str2.startsWith(AppConfig.playlistKey)) {
                            categoryLabels.remove(str2.substring(AppConfig.playlistKey.length()));
                        }
                    }
                }
                catch (Exception obj2) {
                    obj2.printStackTrace();
                }
            }
            // The three fixed rows are put in front in this order. Elsewhere the class reads
            // rowAdapter index 1 as the collection row and index 2 as the history row.
            categoryLabels.add(0, tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.Newly_Added_String));
            categoryLabels.add(1, tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.my_collection));
            categoryLabels.add(2, tvSeriesM3uMainFragment.getAppResources().getString(com.jalvorio.modernz.R.string.history));
        }
        catch (Exception obj3) {
            obj3.printStackTrace();
        }
    }

    /**
     * Case-folded substring test: any name containing adult, xxx, 18+ or porn counts, so a label
     * like Young Adult Drama is also treated as adult. A null name throws, is logged, and the
     * method returns false.
     */
    public final boolean isAdultCategory(final String s) {
        try {
            return s.toLowerCase().contains("adults") || s.toLowerCase().contains("adult") || s.toLowerCase().contains("xxx") || s.toLowerCase().contains("18+") || s.toLowerCase().contains("porn");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks the fragment active again and restarts the row chain if labels are still queued.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (!this.pendingActions.isEmpty()) {
            this.processPendingAction();
        }
    }

    @Override
    public final void onPause() {
        try {
            // Clearing resumed stops the pending-row queue at its next step. onResume sets the
            // flag again and resumes draining any labels still queued.
            this.resumed = false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Stopping also clears the gate that processPendingAction checks before building each row.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.resumed = false;
    }

    /**
     * Redraws the history row at index 2 over as many positions as displayedItems holds, and
     * redraws the single focused card in the row at index selectedRow.
     */
    public final void notifyHistoryRow() {
        try {
            final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(2);
            final ItemEvent itemEvent2 = (ItemEvent) this.rowAdapter.get(this.selectedRow);
            Log.d("TvSeriesM3uMainFragment", "notifyHistoryRowPlease: called");
            if (itemEvent != null) {
                Log.d("TvSeriesM3uMainFragment", "notifyHistoryRowPlease1: called");
                itemEvent.adapter.notifyRangeChanged(0, this.displayedItems.size());
            }
            if (itemEvent2 != null) {
                Log.d("TvSeriesM3uMainFragment", "notifyHistoryRowPlease2: called");
                itemEvent2.adapter.notifyRangeChanged(this.getCurrentRowIndex(), 1);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    // Rows show at most 28 items; a full row gets an expand tile appended.
    public final void loadNewlyAddedRow(final String s) {
        // The header is added before any items, so the row still appears, empty, when
        // secondaryCache is missing or empty.
        try {
            final ItemList2 rowAdapter = new ItemList2(this.cardPresenter);
            rowAdapter.clear();
            final RowHeader rowHeader = new RowHeader(s);
            this.rowAdapter.add(new ItemEvent(rowHeader, rowAdapter));
            final ChannelGroups secondaryCache = ContentStore.secondaryCache;
            if (secondaryCache == null || secondaryCache.isEmpty()) {
                return;
            }
            // n counts the items added. At 28 the inner loop breaks, and the check after it ends
            // the outer loop too.
            int n = 0;
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            final Iterator iterator = secondaryCache.keys().iterator();
            while (iterator.hasNext()) {
                final String s2 = (String) iterator.next();
                final Iterator iterator2 = ContentStore.secondaryCache.getGroup(s2).iterator();
                while (iterator2.hasNext()) {
                    final SeriesItem2 seriesItem2 = (SeriesItem2) iterator2.next();
                    // Items without an added timestamp are skipped and do not count toward the
                    // cap.
                    if (seriesItem2.added == null) {
                        if (n > 27) {
                            break;
                        }
                        continue;
                    }
                    else {
                        final String format = this.dateFormat.format(instance.getTime());
                        // added holds epoch seconds, so it is multiplied by 1000 for the calendar,
                        // then formatted and compared with the current time in whole days.
                        instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                        // Stop this group at the first item older than six days
                        if (AppUtils.daysBetweenWithFormat(DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString(), format, this.dateFormat) >= 6L) {
                            break;
                        }
                        // isNew is set on the shared series object; nothing in this class sets it
                        // back to false.
                        seriesItem2.isNew = true;
                        rowAdapter.add(seriesItem2);
                        if (++n <= 27) {
                            continue;
                        }
                        break;
                    }
                }
                if (n > 27) {
                    break;
                }
            }
            // The row can only reach exactly 28 items when the cap was hit, so the expand tile
            // becomes the 29th card.
            if (rowAdapter.size() == 28) {
                rowAdapter.add(new SeriesItem2("it_is_click_on_expand_button"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the collection row from saved favourites that belong to the current playlist, and
     * refills ContentStore.favouriteNames and displayedItems to match.
     */
    public final void loadFavouriteRow(final String s) {
        try {
            final ItemList2 rowAdapter = new ItemList2(this.cardPresenter);
            rowAdapter.clear();
            final RowHeader rowHeader = new RowHeader(s);
            this.rowAdapter.add(new ItemEvent(rowHeader, rowAdapter));
            ContentStore.favouriteNames.clear();
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            for (final String key : (Vector<String>) this.favouriteStore.getSeriesFavourites()) {
                // Each key has its own try, so an unparsable timestamp from Long.parseLong skips
                // only that series.
                try {
                    if (!key.startsWith(AppConfig.playlistKey)) {
                        continue;
                    }
                    // Favourite keys are keyPrefix + series name. Names missing from
                    // SeriesItem2.seriesById are dropped.
                    final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(key.substring(AppConfig.playlistKey.length()));
                    if (seriesItem2 == null || seriesItem2.added == null) {
                        continue;
                    }
                    final String format = this.dateFormat.format(instance.getTime());
                    instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                    final CharSequence format2 = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2);
                    // Items added fewer than 6 days ago are flagged new; older ones still appear,
                    // unlike in the Newly Added row.
                    if (AppUtils.daysBetweenWithFormat(format2.toString(), format, this.dateFormat) < 6L) {
                        seriesItem2.isNew = true;
                    }
                    this.displayedItems.add(seriesItem2);
                    ContentStore.favouriteNames.add(seriesItem2.name);
                    rowAdapter.add(seriesItem2);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the history row from categoryStore for the current playlist, with no 28-item cap and
     * no expand tile.
     */
    public final void loadHistoryRow(final String s) {
        try {
            final ItemList2 rowAdapter = new ItemList2(this.cardPresenter);
            rowAdapter.clear();
            final RowHeader rowHeader = new RowHeader(s);
            this.rowAdapter.add(new ItemEvent(rowHeader, rowAdapter));
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            // There is no per-item try here, so one unparsable timestamp ends the loop and leaves
            // only the items added before it.
            final Vector e = this.categoryStore.getHistory();
            // Newest history entries first
            for (int i = e.size() - 1; i >= 0; --i) {
                final String s2 = (String) e.get(i);
                if (!s2.startsWith(AppConfig.playlistKey)) {
                    continue;
                }
                final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(s2.substring(AppConfig.playlistKey.length()));
                if (seriesItem2 == null || seriesItem2.added == null) {
                    continue;
                }
                final String format = this.dateFormat.format(instance.getTime());
                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                final String string = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                if (AppUtils.daysBetweenWithFormat(string, format, this.dateFormat) < 6L) {
                    seriesItem2.isNew = true;
                }
                this.displayedItems.add(seriesItem2);
                rowAdapter.add(seriesItem2);
            }
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Fills the all-category row with the first 28 timestamped series across secondaryCache groups
     * in key order. Unlike the Newly Added row it does not stop at old items; it only flags recent
     * ones as new.
     */
    public final void loadAllCategory(final String s) {
        try {
            final ItemList2 rowAdapter = new ItemList2(this.cardPresenter);
            rowAdapter.clear();
            final RowHeader rowHeader = new RowHeader(s);
            this.rowAdapter.add(new ItemEvent(rowHeader, rowAdapter));
            final ChannelGroups secondaryCache = ContentStore.secondaryCache;
            if (secondaryCache == null || secondaryCache.isEmpty()) {
                return;
            }
            int n = 0;
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            final Iterator iterator = secondaryCache.keys().iterator();
            while (iterator.hasNext()) {
                final String s2 = (String) iterator.next();
                final Iterator iterator2 = ContentStore.secondaryCache.getGroup(s2).iterator();
                while (iterator2.hasNext()) {
                    final SeriesItem2 seriesItem2 = (SeriesItem2) iterator2.next();
                    if (seriesItem2.added == null) {
                        if (n > 27) {
                            break;
                        }
                        continue;
                    }
                    else {
                        final String format = this.dateFormat.format(instance.getTime());
                        instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                        if (AppUtils.daysBetweenWithFormat(DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString(), format, this.dateFormat) < 6L) {
                            seriesItem2.isNew = true;
                        }
                        rowAdapter.add(seriesItem2);
                        if (++n <= 27) {
                            continue;
                        }
                        break;
                    }
                }
                if (n > 27) {
                    break;
                }
            }
            if (rowAdapter.size() == 28) {
                rowAdapter.add(new SeriesItem2("it_is_click_on_expand_button"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one server category's row from the Channel2 that ContentStore.findMovie returns for
     * the label. It walks that channel's groups in key order with the same 28-item cap.
     */
    public final void loadCategoryRow(final String s) {
        try {
            final ItemList2 rowAdapter = new ItemList2(this.cardPresenter);
            rowAdapter.clear();
            final RowHeader rowHeader = new RowHeader(s);
            this.rowAdapter.add(new ItemEvent(rowHeader, rowAdapter));
            final Channel2 movie = ContentStore.findMovie(s);
            // An unknown label, missing groups or empty groups leave the header with no cards.
            if (movie == null) {
                return;
            }
            final ChannelGroups r = movie.groups;
            if (r == null) {
                return;
            }
            int n = 0;
            if (r.isEmpty()) {
                return;
            }
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            final Iterator iterator = r.keys().iterator();
            while (iterator.hasNext()) {
                final Iterator iterator2 = r.getGroup((String) iterator.next()).iterator();
                while (iterator2.hasNext()) {
                    final SeriesItem2 seriesItem2 = (SeriesItem2) iterator2.next();
                    if (seriesItem2.added == null) {
                        if (n > 27) {
                            break;
                        }
                        continue;
                    }
                    else {
                        final String format = this.dateFormat.format(instance.getTime());
                        instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                        if (AppUtils.daysBetweenWithFormat(DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString(), format, this.dateFormat) < 6L) {
                            seriesItem2.isNew = true;
                        }
                        // Adult categories show a placeholder instead of the real item
                        rowAdapter.add(this.isAdultCategory(s) ? new SeriesItem2("adult_background") : seriesItem2);
                        // Placeholders count toward the cap too, so a large adult category still
                        // shows 28 placeholders followed by the expand tile.
                        if (++n <= 27) {
                            continue;
                        }
                        break;
                    }
                }
                if (n > 27) {
                    break;
                }
            }
            if (rowAdapter.size() == 28) {
                rowAdapter.add(new SeriesItem2("it_is_click_on_expand_button"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen PIN prompt for the given channel; a second call while the prompt is open
     * does nothing.
     */
    public final void showPinDialog(final Channel2 channel2) {
        try {
            if (this.pinDialog != null && this.pinDialog.isShowing()) {
                return;
            }
            this.pinDialog = new Dialog(this.getHostActivity());
            View inflate;
            // The TV layout is used when AppConfig.isTv is set, the other layout otherwise.
            if (AppConfig.isTv) {
                inflate = this.getInflater().inflate(com.jalvorio.modernz.R.layout.pass_lock_dialog_tv_1, (ViewGroup) null);
            }
            else {
                inflate = this.getInflater().inflate(com.jalvorio.modernz.R.layout.pass_lock_dialog_1, (ViewGroup) null);
            }
            final SquarePinField squarePinField = (SquarePinField) inflate.findViewById(com.jalvorio.modernz.R.id.f2_squareField);
            this.pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.pinDialog.setContentView(inflate);
            // The system keyboard is kept hidden; PinKeyboardController types into the field
            // through the InputConnection taken from it.
            this.pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                this.pinDialog.getWindow().setBackgroundDrawableResource(17170445);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            final InputConnection onCreateInputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            // When the digits are complete, the AppHelper listener receives the field and the
            // channel.
            squarePinField.setOnTextCompleteListener(new AppHelper(28, this, squarePinField, channel2));
            new PinKeyboardController(this.getHostActivity(), true, false, onCreateInputConnection, null, inflate, squarePinField, null).bindViews();
            if (this.pinDialog.isShowing()) {
                this.pinDialog.dismiss();
            }
            try {
                // The window is sized to the full screen width and height in pixels.
                this.pinDialog.getWindow().setLayout(1 * this.getAppResources().getDisplayMetrics().widthPixels, 1 * this.getAppResources().getDisplayMetrics().heightPixels);
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
            this.pinDialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every card in the selected row, except in the collection and history rows, which
     * other methods rebuild instead.
     */
    public final void notifyCurrentRow() {
        try {
            if (this.rowAdapter != null) {
                final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(this.getRowsFragment().selectedPosition);
                if (itemEvent != null) {
                    final ItemList2 rowAdapter = itemEvent.adapter;
                    if (rowAdapter != null && itemEvent.header != null
                            && !itemEvent.header.name.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.my_collection))
                            && !itemEvent.header.name.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.history))) {
                        rowAdapter.notifyRangeChanged(0, rowAdapter.size());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ContentStore.favouriteNames from the store, then refreshes the selected row. The
     * collection row is left alone, history gets a ProgramListUpdater in mode 1 after 500 ms, and
     * any other row is fully redrawn.
     */
    public final void refreshFavouriteState() {
        try {
            ContentStore.favouriteNames.clear();
            for (final String s : (Vector<String>) this.favouriteStore.getSeriesFavourites()) {
                try {
                    // Only favourites whose series is currently in SeriesItem2.seriesById are added to
                    // favouriteNames.
                    if (!s.startsWith(AppConfig.playlistKey) || SeriesItem2.seriesById.get(s.substring(AppConfig.playlistKey.length())) == null) {
                        continue;
                    }
                    ContentStore.favouriteNames.add(((SeriesItem2) SeriesItem2.seriesById.get(s.substring(AppConfig.playlistKey.length()))).name);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.rowAdapter != null) {
                final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(this.getRowsFragment().selectedPosition);
                if (itemEvent != null) {
                    final ItemList2 rowAdapter = itemEvent.adapter;
                    if (rowAdapter != null && itemEvent.header != null) {
                        if (!itemEvent.header.name.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                            if (itemEvent.header.name.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.history))) {
                                new Handler().postDelayed((Runnable) new ProgramListUpdater(this, rowAdapter, 1), 500L);
                            }
                            else {
                                rowAdapter.notifyRangeChanged(0, rowAdapter.size());
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Empties the stored history and displayedItems. The visible history row is cleared, with a
     * toast, only when it is the selected row; otherwise it keeps its cards until reloadRecentRows
     * rebuilds it.
     */
    public final void clearHistory() {
        try {
            if (this.categoryStore != null) {
                this.categoryStore.clear();
                this.displayedItems.clear();
                if (this.rowAdapter != null) {
                    final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(this.getRowsFragment().selectedPosition);
                    if (itemEvent != null) {
                        final ItemList2 rowAdapter = itemEvent.adapter;
                        if (rowAdapter != null && itemEvent.header != null) {
                            if (itemEvent.header.name.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.history))) {
                                rowAdapter.clear();
                                Toast.makeText((Context) this.getHostActivity(), (CharSequence) this.getHostActivity().getResources().getString(com.jalvorio.modernz.R.string.history_cleared), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills an existing adapter with the current playlist's favourites and refreshes
     * favouriteNames and displayedItems. There is no per-key try, so one failing entry stops the
     * rest.
     */
    public final void loadFavouritesInto(final ItemList2 rowAdapter) {
        try {
            rowAdapter.clear();
            ContentStore.favouriteNames.clear();
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            for (final String key : (Vector<String>) this.favouriteStore.getSeriesFavourites()) {
                if (!key.startsWith(AppConfig.playlistKey)) {
                    continue;
                }
                final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(key.substring(AppConfig.playlistKey.length()));
                if (seriesItem2 == null || seriesItem2.added == null) {
                    continue;
                }
                final String format = this.dateFormat.format(instance.getTime());
                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                final String string = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                if (AppUtils.daysBetweenWithFormat(string, format, this.dateFormat) < 6L) {
                    seriesItem2.isNew = true;
                }
                this.displayedItems.add(seriesItem2);
                ContentStore.favouriteNames.add(seriesItem2.name);
                rowAdapter.add(seriesItem2);
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rebuilds the history row at index 2 from categoryStore, newest first, through
     * displayedItems.
     */
    public final void reloadRecentRows() {
        try {
            final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(2);
            // While the history row is selected only the current item is refreshed
            if (this.selectedRow == 2) {
                if (itemEvent != null) {
                    itemEvent.adapter.notifyRangeChanged(this.getCurrentRowIndex(), 1);
                }
                return;
            }
            if (itemEvent == null) {
                return;
            }
            final ItemList2 rowAdapter = itemEvent.adapter;
            // The adapter is cleared before the null check on categoryStore, so a missing store
            // leaves the row empty.
            rowAdapter.clear();
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            if (this.categoryStore == null) {
                return;
            }
            final Vector e = this.categoryStore.getHistory();
            for (int i = e.size() - 1; i >= 0; --i) {
                final String s = (String) e.get(i);
                if (!s.startsWith(AppConfig.playlistKey)) {
                    continue;
                }
                final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(s.substring(AppConfig.playlistKey.length()));
                if (seriesItem2 == null || seriesItem2.added == null) {
                    continue;
                }
                final String format = this.dateFormat.format(instance.getTime());
                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                final String string = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                if (AppUtils.daysBetweenWithFormat(string, format, this.dateFormat) < 6L) {
                    seriesItem2.isNew = true;
                }
                this.displayedItems.add(seriesItem2);
            }
            if (this.displayedItems.isEmpty()) {
                return;
            }
            // Items reach the adapter only after the whole list is built, so an exception mid-loop
            // leaves the row empty rather than partly filled.
            for (int j = 0; j < this.displayedItems.size(); ++j) {
                rowAdapter.add(this.displayedItems.get(j));
            }
        }
        catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Rebuilds the collection row at index 1 from favourites the same way as the other loaders.
     * When b is true and row 1 is selected, a ProgramListUpdater in mode 0 runs 500 ms later.
     */
    public final void updateMyCollectionRow(final boolean b) {
        try {
            final ItemEvent itemEvent = (ItemEvent) this.rowAdapter.get(1);
            Log.d("TvSeriesM3uMainFragment", "updateMyCollectionRowPlease: called");
            if (itemEvent == null) {
                return;
            }
            final ItemList2 rowAdapter = itemEvent.adapter;
            rowAdapter.clear();
            ContentStore.favouriteNames.clear();
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            final Iterator iterator = this.favouriteStore.getSeriesFavourites().iterator();
            while (iterator.hasNext()) {
                final String s = (String) iterator.next();
                if (!s.startsWith(AppConfig.playlistKey)) {
                    continue;
                }
                final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(s.substring(AppConfig.playlistKey.length()));
                if (seriesItem2 == null || seriesItem2.added == null) {
                    continue;
                }
                final String format = this.dateFormat.format(instance.getTime());
                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                final String string = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                if (AppUtils.daysBetweenWithFormat(string, format, this.dateFormat) < 6L) {
                    seriesItem2.isNew = true;
                }
                this.displayedItems.add(seriesItem2);
                ContentStore.favouriteNames.add(seriesItem2.name);
            }
            if (!this.displayedItems.isEmpty()) {
                for (int i = 0; i < this.displayedItems.size(); ++i) {
                    rowAdapter.add(this.displayedItems.get(i));
                }
            }
            if (this.selectedRow == 1 && b) {
                new Handler().postDelayed((Runnable) new ProgramListUpdater(this, rowAdapter, 0), 500L);
            }
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // Action 1 toggles the selected series in favourites, action 2 clears the history.
    public final void handleFavouriteAction(final int n) {
        // Any value other than 1 or 2 does nothing.
        try {
            if (n != 1) {
                if (n == 2) {
                    this.clearHistory();
                }
                return;
            }
            if (this.selectedSeries == null) {
                return;
            }
            // The expand tile is not a real series, so it cannot be favourited.
            if (this.selectedSeries.action.equals("it_is_click_on_expand_button")) {
                return;
            }
            if (!this.currentCategory.equals(this.getAppResources().getString(com.jalvorio.modernz.R.string.my_collection))) {
                try {
                    // Adding from an adult category is refused with a toast; if the check itself
                    // throws, the toggle goes ahead.
                    if (this.isAdultCategory(this.currentCategory)) {
                        Toast.makeText((Context) this.getHostActivity(), (CharSequence) this.getAppResources().getString(com.jalvorio.modernz.R.string.not_allowed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The favourite key is the playlist prefix plus the series name, the same form
                // every loader strips when resolving favourites.
                final String s = AppConfig.playlistKey + this.selectedSeries.name;
                String s2;
                if (this.favouriteStore.getSeriesFavourites().contains(s)) {
                    this.favouriteStore.removeSeriesFavourite(s);
                    s2 = this.getAppResources().getString(com.jalvorio.modernz.R.string.removed_from_favourites);
                }
                else {
                    this.favouriteStore.addSeriesFavourite(s);
                    s2 = this.getAppResources().getString(com.jalvorio.modernz.R.string.added_to_favourites);
                }
                Toast.makeText((Context) this.getHostActivity(), (CharSequence) s2, Toast.LENGTH_LONG).show();
                try {
                    final ItemList2 rowAdapter = ((ItemEvent) this.rowAdapter.get(this.getRowsFragment().selectedPosition)).adapter;
                    // Redraws from the focused card onward so its favourite mark updates; the
                    // collection row at index 1 is then refilled.
                    rowAdapter.notifyRangeChanged(this.getRowsFragment().findRowHolder(this.getRowsFragment().selectedPosition).getSelectedPosition(), rowAdapter.size());
                }
                catch (Exception e3) {
                    e3.printStackTrace();
                }
                if (this.rowAdapter != null) {
                    final ItemEvent itemEvent2 = (ItemEvent) this.rowAdapter.get(1);
                    if (itemEvent2 != null && itemEvent2.adapter != null) {
                        this.loadFavouritesInto(itemEvent2.adapter);
                    }
                }
                return;
            }
            // Inside the collection row the press only removes. The store entry goes,
            // favouriteNames and displayedItems are rebuilt, and the focused card is removed from
            // the row directly instead of rebuilding the row.
            if (this.favouriteStore == null) {
                return;
            }
            this.favouriteStore.removeSeriesFavourite(AppConfig.playlistKey + this.selectedSeries.name);
            ContentStore.favouriteNames.clear();
            this.displayedItems.clear();
            final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            final Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
            final Iterator iterator = this.favouriteStore.getSeriesFavourites().iterator();
            while (iterator.hasNext()) {
                final String s3 = (String) iterator.next();
                if (!s3.startsWith(AppConfig.playlistKey)) {
                    continue;
                }
                final SeriesItem2 seriesItem2 = (SeriesItem2) SeriesItem2.seriesById.get(s3.substring(AppConfig.playlistKey.length()));
                if (seriesItem2 == null || seriesItem2.added == null) {
                    continue;
                }
                final String format = this.dateFormat.format(instance.getTime());
                instance2.setTimeInMillis(Long.parseLong(seriesItem2.added) * 1000L);
                final String string = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance2).toString();
                if (AppUtils.daysBetweenWithFormat(string, format, this.dateFormat) < 6L) {
                    seriesItem2.isNew = true;
                }
                this.displayedItems.add(seriesItem2);
                ContentStore.favouriteNames.add(seriesItem2.name);
            }
            try {
                ((ItemEvent) this.rowAdapter.get(this.getRowsFragment().selectedPosition)).adapter.removeAt(this.getRowsFragment().findRowHolder(this.getRowsFragment().selectedPosition).getSelectedPosition());
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            Toast.makeText((Context) this.getHostActivity(), (CharSequence) this.getHostActivity().getResources().getString(com.jalvorio.modernz.R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
        }
        catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
