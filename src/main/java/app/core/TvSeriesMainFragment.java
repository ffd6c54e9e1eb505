/*
 * Drives a series browse screen built from rows of poster cards: row 0 holds newly added titles
 * loaded by a background task, row 1 the favourites and row 2 the history, both read from
 * per-playlist stores keyed by AppConfig.playlistKey, and further rows follow per category.
 * onCreate must run first, since it creates the stores, the card sizer and rowAdapter that the
 * other methods read; most methods catch and print any exception instead of failing.
 * favouriteItems, historyItems and ChannelRegistry.urlList mirror the stores and are reloaded
 * before each row rebuild, while ChannelRegistry.currentEn and currentFn carry the clicked
 * category and item to other code. Paging uses rowStates, isClickAllowed and a loading marker
 * item, and queued fetches run one at a time through runNextQueued while the fragment is resumed.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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

import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

public class TvSeriesMainFragment extends BaseFragment2 {
    public static final int DEFAULT_ROW = 0;
    private static final String TAG = "TvSeriesMainFragment";
    /**
     * Per-row paging state indexed like rowAdapter: 1 lets reloadCurrentRow start a page load,
     * which then stores 0, the value isLoadMoreAllowed requires.
     */
    public ArrayList rowStates;
    public boolean isResumed = false;
    public AppUtils prefsStore;
    public VideoItem selectedItem;
    public ItemList2 rowAdapter;
    public Vector categoryRows;
    public Vector<Category> queuedTasks;
    public ListConfig adapterConfig;
    public PosterCardAdapter cardSizer;
    public Dialog pinDialog;
    public FavoriteDbHelper2 favouritesStore;
    public FavoriteDbHelper2 historyStore;
    public int loadCount;
    public int errorCount;
    public ItemList2 previewRowAdapter;
    public boolean isLoading;
    /**
     * Category titles in display order, rebuilt by refreshSeriesList with the three fixed titles
     * at indexes 0 to 2.
     */
    public final Vector favouriteTitles;
    /**
     * Category names currently available; refreshSeriesList uses them as the source list when
     * reconciling the stored order.
     */
    public final Vector favouriteNames;
    /**
     * Filled by refreshSeriesList with the names isAdultContent matches, which are saved after the
     * other names.
     */
    public final Vector nonAdultFavourites;
    public boolean autoRefreshEnabled;
    public boolean pinLocked;
    /**
     * Times two, this caps how many history items the history row shows before an expand marker;
     * isLoadMoreAllowed also compares row length and focus with it.
     */
    public int expandedRowCount;
    /**
     * Cleared while a loading marker sits in a row; isLoadMoreAllowed needs it false.
     */
    public boolean isClickAllowed;
    /**
     * When true, isLoadMoreAllowed returns true without looking at any row.
     */
    public boolean isAlwaysAllowed;
    public boolean isRefreshNeeded;
    public boolean isPendingSelection;
    public boolean isScrollLocked;
    /**
     * Names of pending fetches; runNextQueued polls them one per call in insertion order.
     */
    public final LinkedList pendingFetchQueue;
    public int pageCount;
    public final Vector favouriteItems;
    public final Vector historyItems;
    public final SimpleDateFormat dateFormat;
    /**
     * Genre passed to EpgLoadTask when paging and compared with the favourites title in
     * handleMenuAction.
     */
    public String currentGenre;
    public EventSink dataSource;
    public AdsManager resourceProvider;
    public Navigator navigator;

    /**
     * Starts with clicks allowed, auto refresh on, no pending work and an empty genre; stores and
     * adapters stay null until onCreate.
     */
    public TvSeriesMainFragment() {
        this.isLoading = false;
        this.favouriteTitles = new Vector();
        this.favouriteNames = new Vector();
        this.nonAdultFavourites = new Vector();
        this.autoRefreshEnabled = true;
        this.pinLocked = false;
        this.expandedRowCount = 0;
        this.isClickAllowed = true;
        this.isAlwaysAllowed = false;
        this.isRefreshNeeded = true;
        this.isPendingSelection = false;
        this.isScrollLocked = false;
        this.pendingFetchQueue = new LinkedList<>();
        this.pageCount = 0;
        this.favouriteItems = new Vector();
        this.historyItems = new Vector();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.currentGenre = "";
    }

    /**
     * Calls the no-argument constructor first so every collection exists before the three
     * collaborators are stored.
     */
    public TvSeriesMainFragment(EventSink eventSink, AdsManager adsManager, Navigator navigator) {
        this();
        this.dataSource = eventSink;
        this.resourceProvider = adsManager;
        this.navigator = navigator;
    }

    /**
     * Clears the given adapter and refills it with the stored favourites in the order loadVodList
     * returns them. With no store it returns before clearing, so the adapter keeps its old items;
     * an exception midway leaves it partly filled.
     */
    public final void populateFavourites(ItemList2 adapter) {
        try {
            if (this.favouritesStore == null) {
                return;
            }
            adapter.clear();
            this.favouriteItems.clear();
            this.favouriteItems.addAll(this.favouritesStore.loadVodList(AppConfig.playlistKey));
            this.favouriteItems.size();
            for (int i = 0; i < this.favouriteItems.size(); i++) {
                adapter.add((VideoItem) this.favouriteItems.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds row 1 as the favourites row and reloads ChannelRegistry.urlList with the stored
     * favourite ids, so both match the store afterwards.
     */
    public final void refreshRows(boolean playAnimation) {
        try {
            // Row 1 is read as the favourites row; a missing row ends the call before any list is
            // touched.
            ItemEvent row = (ItemEvent) this.rowAdapter.getItem(1);
            if (row == null) {
                return;
            }
            ItemList2 arrayObjectAdapter = row.rowItems;
            arrayObjectAdapter.clear();
            this.favouriteItems.clear();
            ChannelRegistry.urlList.clear();
            // Without a store the row, favouriteItems and urlList are all left empty.
            if (this.favouritesStore != null) {
                this.favouriteItems.addAll(this.favouritesStore.loadVodList(AppConfig.playlistKey));
                ChannelRegistry.urlList.addAll(this.favouritesStore.loadVodIds(AppConfig.playlistKey));
                for (int i = 0; i < this.favouriteItems.size(); i++) {
                    arrayObjectAdapter.add((VideoItem) this.favouriteItems.get(i));
                }
            }
            // The delayed update is posted only when selectedRowIndex is 1 and playAnimation is set. new
            // Handler() binds to the calling thread's looper, so this must run on a looper thread.
            if (this.selectedRowIndex == 1 && playAnimation) {
                new Handler().postDelayed(new DelayedRowUpdate(this, arrayObjectAdapter, 2), 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches case-insensitively on any of the listed substrings: "Adult Comedy" and "Top 18+"
     * give true, "Drama" gives false. A null title throws inside the try and yields false.
     */
    public final boolean isAdultContent(String str) {
        try {
            if (!str.toLowerCase().contains("adults") && !str.toLowerCase().contains("adult") && !str.toLowerCase().contains("xxx") && !str.toLowerCase().contains("18+")) {
                if (!str.toLowerCase().contains("porn")) {
                    return false;
                }
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Rebuilds row 2 as the history row from historyStore, taking entries in reverse of the order
     * loadVodEntries returns. Only the first expandedRowCount * 2 items are shown, followed by an
     * expand marker when more exist: with expandedRowCount 4 and 11 entries the row gets 8 items
     * plus the marker; with expandedRowCount 0 and any history it gets only the marker.
     */
    public final void populateHistory() {
        try {
            ItemEvent row = (ItemEvent) this.rowAdapter.getItem(2);
            // While selectedRowIndex is 2 the row is not rebuilt; only the focused position gets notifyItemRangeChanged with a count
            // of 1.
            if (this.selectedRowIndex == 2) {
                if (row != null) {
                    row.rowItems.notifyItemRangeChanged(getCurrentRowPosition(), 1);
                    return;
                }
                return;
            }
            if (row == null) {
                return;
            }
            ItemList2 arrayObjectAdapter = row.rowItems;
            arrayObjectAdapter.clear();
            this.historyItems.clear();
            if (this.historyStore != null) {
                Vector vector = this.historyStore.loadVodEntries(AppConfig.playlistKey);
                if (!vector.isEmpty()) {
                    for (int i = vector.size() - 1; i >= 0; i--) {
                        this.historyItems.add((VideoItem) vector.get(i));
                    }
                }
                for (int i2 = 0; i2 < this.historyItems.size() && i2 != this.expandedRowCount * 2; i2++) {
                    arrayObjectAdapter.add((VideoItem) this.historyItems.get(i2));
                }
                if (this.historyItems.size() > this.expandedRowCount * 2) {
                    arrayObjectAdapter.add(new VideoItem("it_is_click_on_expand_button"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the stored history for the current playlist and historyItems whenever historyStore
     * exists, but clears the visible row and shows the toast only when the row selected in
     * rowsView() carries the history title; otherwise the history row keeps its cards until it is
     * rebuilt.
     */
    public final void clearHistory() {
        try {
            if (this.historyStore != null) {
                this.historyStore.emptyTable(AppConfig.playlistKey);
                this.historyItems.clear();
                if (this.rowAdapter != null) {
                    ItemEvent row = (ItemEvent) this.rowAdapter.getItem(this.rowsView().selectedRow);
                    if (row != null) {
                        ItemList2 arrayObjectAdapter = row.rowItems;
                        if (arrayObjectAdapter != null && row.rowHeader != null && row.rowHeader.text.equals(this.getResources().getString(R.string.history))) {
                            arrayObjectAdapter.clear();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls h on the history row from 0 over historyItems.size() entries, and on the focused
     * position of row selectedRowIndex; either row may be absent.
     */
    public final void notifyHistoryRow() {
        try {
            ItemEvent row = (ItemEvent) this.rowAdapter.getItem(2);
            ItemEvent row2 = (ItemEvent) this.rowAdapter.getItem(this.selectedRowIndex);
            Log.d(TAG, "notifyHistoryRowPlease: called");
            if (row != null) {
                Log.d(TAG, "notifyHistoryRowPlease1: called");
                row.rowItems.notifyItemRangeChanged(0, this.historyItems.size());
            }
            if (row2 != null) {
                Log.d(TAG, "notifyHistoryRowPlease2: called");
                row2.rowItems.notifyItemRangeChanged(getCurrentRowPosition(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when rowsView() is null, no holder exists or anything throws, so 0 means either the
     * first item or an unknown position.
     */
    public final int getCurrentRowPosition() {
        int index = 0;
        try {
            if (rowsView() != null) {
                RowHolder holder = rowsView().Z(rowsView().selectedRow);
                if (holder != null) {
                    index = holder.getSelectedPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Records the clicked item and resolves ChannelRegistry.currentEn. An item whose x is
     * null or empty is given "All".
     */
    public static void onItemClick(TvSeriesMainFragment fragment, VideoItem gVar, ItemEvent row) {
        Category category;
        try {
            fragment.getCurrentRowPosition();
            ChannelRegistry.currentFn = gVar;
            if (gVar.category == null || gVar.category.isEmpty()) {
                gVar.category = "All";
            }
            if (row.rowHeader.text == null || gVar.category == null) {
                category = new Category(0);
            } else if (row.rowHeader.text.equalsIgnoreCase(fragment.getResources().getString(R.string.my_collection))) {
                category = Category.findByTitle(gVar.category);
                if (category == null) {
                    category = new Category(0);
                }
            } else if (row.rowHeader.text.equalsIgnoreCase(fragment.getResources().getString(R.string.history))) {
                category = Category.findByTitle(gVar.category);
                if (category == null) {
                    category = new Category(0);
                }
            } else {
                category = Category.findByTitle(row.rowHeader.text);
                if (category == null) {
                    category = new Category(0);
                }
            }
            Log.d(TAG, "onItemClick: " + gVar.category + " " + category.name);
            ChannelRegistry.currentEn = category;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets ChannelRegistry.currentEn to the category whose title matches the row title; a null
     * title, the favourites or history row, or an unmatched title all set it to null.
     */
    public static void selectRowGenre(TvSeriesMainFragment fragment, ItemEvent listRow) {
        try {
            if (listRow.rowHeader.text != null) {
                if (!listRow.rowHeader.text.equalsIgnoreCase(fragment.getResources().getString(R.string.my_collection))) {
                    if (!listRow.rowHeader.text.equalsIgnoreCase(fragment.getResources().getString(R.string.history))) {
                        Category category = Category.findByTitle(listRow.rowHeader.text);
                        if (category != null) {
                            ChannelRegistry.currentEn = category;
                            return;
                        }
                        ChannelRegistry.currentEn = null;
                        return;
                    }
                }
                ChannelRegistry.currentEn = null;
            } else {
                ChannelRegistry.currentEn = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apart from isAlwaysAllowed, this is true only when row selectedRowIndex holds exactly expandedRowCount + 1
     * entries, focus is on position expandedRowCount - 1, rowStates at selectedRowIndex is 0 and clicks are
     * blocked. Example: expandedRowCount 8 needs 9 entries and focus at 7. Nothing is caught, so
     * rowAdapter, rowStates and the row at selectedRowIndex must exist.
     */
    public final boolean isLoadMoreAllowed() {
        boolean z;
        if (this.isAlwaysAllowed) {
            return true;
        }
        if (((ItemEvent) this.rowAdapter.getItem(this.selectedRowIndex)).rowItems.getCount() == this.expandedRowCount + 1 && getCurrentRowPosition() == this.expandedRowCount - 1 && ((Integer) this.rowStates.get(this.selectedRowIndex)).intValue() == 0 && !this.isClickAllowed) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Builds and shows a full-screen PIN dialog unless one is already showing, so repeated calls
     * while it is visible do nothing. The system keyboard is kept hidden, PinKeyboardController is
     * given the field's InputConnection, and completion of the field goes to AppHelper(29, ...)
     * with the fragment, field and category.
     */
    public static void showPinDialog(TvSeriesMainFragment fragment, Category category) {
        View viewInflate;
        try {
            if (fragment.pinDialog == null || !fragment.pinDialog.isShowing()) {
                fragment.pinDialog = new Dialog(fragment.getActivity());
                // AppConfig.isTv picks the TV layout; either layout must hold f2_squareField, or
                // the field is null and the first call on it throws into the outer catch.
                if (AppConfig.isTv) {
                    viewInflate = fragment.getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
                } else {
                    viewInflate = fragment.getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
                }
                SquarePinField squarePinField = (SquarePinField) viewInflate.findViewById(R.id.f2_squareField);
                fragment.pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.pinDialog.setContentView(viewInflate);
                fragment.pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                squarePinField.setShowSoftInputOnFocus(false);
                // Failing to set the transparent background or the size is only printed, so the
                // dialog is still shown.
                try {
                    fragment.pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                InputConnection onCreateInputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
                squarePinField.setOnTextCompleteListener(new AppHelper(29, fragment, squarePinField, category));
                new PinKeyboardController(fragment.getActivity(), true, false, onCreateInputConnection, null, viewInflate, squarePinField, null).bindViews();
                if (fragment.pinDialog.isShowing()) {
                    fragment.pinDialog.dismiss();
                }
                try {
                    // Uses the full display width and height in pixels.
                    int width = fragment.getResources().getDisplayMetrics().widthPixels * 1;
                    int height = fragment.getResources().getDisplayMetrics().heightPixels * 1;
                    fragment.pinDialog.getWindow().setLayout(width, height);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                fragment.pinDialog.show();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * isResumed gates runNextQueued; it is set here and in onCreate, and cleared in onPause and
     * onDestroyView.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    /**
     * Resets paging and queue state, opens favouritesStore with 0 and historyStore with 1, and
     * sizes cards from the display density before building the row adapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.favouriteItems.clear();
        this.historyItems.clear();
        this.pendingFetchQueue.clear();
        this.isResumed = true;
        this.pageCount = 0;
        this.isScrollLocked = false;
        this.loadCount = 0;
        this.errorCount = 0;
        this.isLoading = false;
        this.favouritesStore = new FavoriteDbHelper2(this.getActivity(), 0);
        this.historyStore = new FavoriteDbHelper2(this.getActivity(), 1);
        this.prefsStore = new AppUtils();
        this.cardSizer = new PosterCardAdapter(this.getActivity(), displayMetrics.density, false, 2);
        this.updateHeadersState(3);
        this.headersTransitionOnBack = false;
        this.updateBrandColor(this.getResources().getColor(R.color.transparent));
        this.hideRowsForEntrance();
        try {
            this.transitionListener = new SafeAtomicHelper(8);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.adapterConfig = new ListConfig(0);
        this.adapterConfig.shadowEnabled = false;
        this.adapterConfig.selectEffectEnabled = false;
        this.adapterConfig.headerPresenter = new HeaderPresenter(0);
        this.rowAdapter = new ItemList2(this.adapterConfig);
        // adapterConfig is fully set before rowAdapter is built from it and handed to setRows.
        this.setRows(this.rowAdapter);
        this.showRowsAfterEntrance();
        // The loading task starts only after setRows, so rowAdapter already exists when it runs.
        new ActionTask(6, this).execute(new String[0]);
        // ItemEventHandler with 0 handles clicks and with 1 handles selection changes.
        this.setClickedListener(new ItemEventHandler(this, 0));
        this.onItemViewSelectedListener = new ItemEventHandler(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        try {
            this.isResumed = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    /**
     * Loads more items for row selectedRowIndex only when focus is at position 7 and rowStates at selectedRowIndex is 1. The
     * state goes to 0 before the task starts, so repeated calls do not start a second load.
     * Meanwhile clicks are blocked and a loading marker is appended.
     */
    public static void reloadCurrentRow(TvSeriesMainFragment fragment) {
        try {
            if (fragment.rowStates != null && !fragment.rowStates.isEmpty() && fragment.getCurrentRowPosition() == 7 && ((Integer) fragment.rowStates.get(fragment.selectedRowIndex)).intValue() == 1) {
                ItemEvent row = (ItemEvent) fragment.rowAdapter.getItem(fragment.selectedRowIndex);
                if (row != null) {
                    ItemList2 arrayObjectAdapter = row.rowItems;
                    fragment.isClickAllowed = false;
                    arrayObjectAdapter.add(new VideoItem("it_is_click_on_loading_button"));
                }
                // Set even when the row is missing, so a later call at the same position starts no
                // second load.
                fragment.rowStates.set(fragment.selectedRowIndex, 0);
                new EpgLoadTask(fragment, 1, 2, fragment.currentGenre, 3).execute(new String[0]);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts a load for row 0 with the "All" genre, blocking clicks and appending a loading marker
     * first. It checks neither focus nor rowStates, so each call while row 0 exists adds another
     * marker and starts another task; rowStates must already hold index 0.
     */
    public static void reloadNewlyAddedRow(TvSeriesMainFragment fragment) {
        try {
            ItemEvent row = (ItemEvent) fragment.rowAdapter.getItem(0);
            if (row != null) {
                ItemList2 arrayObjectAdapter = row.rowItems;
                fragment.isClickAllowed = false;
                fragment.rowStates.set(0, 0);
                arrayObjectAdapter.add(new VideoItem("it_is_click_on_loading_button"));
                new EpgLoadTask(fragment, "All", 1, 2, 1).execute(new String[0]);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Rebuilds the category titles from the stored order and the available categories; adult ones go last
    public static void refreshSeriesList(TvSeriesMainFragment fragment) {
        try {
            CategoryDatabaseHelper categoryDatabaseHelper = new CategoryDatabaseHelper(fragment.getActivity(), 0);
            CategoryDatabase categoryDatabase = new CategoryDatabase(fragment.getActivity(), 2);
            // Stored order for this playlist, and the names listed in seriestable, which carry the
            // playlist key as a prefix.
            Vector vector = categoryDatabase.loadCategoryNames(AppConfig.playlistKey);
            Vector tvCategories = categoryDatabaseHelper.loadTvCategories("seriestable");
            // With no stored order, favouriteNames becomes the stored order as is and the titles
            // follow it.
            if (vector.isEmpty()) {
                fragment.favouriteTitles.clear();
                categoryDatabase.clearTable(AppConfig.playlistKey);
                categoryDatabase.saveCategoryNames(fragment.favouriteNames, AppConfig.playlistKey);
                fragment.favouriteTitles.addAll(fragment.favouriteNames);
            } else {
                fragment.nonAdultFavourites.clear();
                fragment.favouriteTitles.clear();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // A stored name is deleted when it is no longer available and not listed in
                    // seriestable under this playlist.
                    if (!fragment.favouriteNames.contains(str) && !tvCategories.contains(AppConfig.playlistKey + str)) {
                        categoryDatabase.deleteCategory(str, AppConfig.playlistKey);
                    }
                }
                // Reloaded after the deletions, then the table is emptied so the merged list can
                // be written back whole.
                vector.clear();
                vector.addAll(categoryDatabase.loadCategoryNames(AppConfig.playlistKey));
                categoryDatabase.clearTable(AppConfig.playlistKey);
                // Names missing from the stored order are inserted at their index in
                // favouriteNames, falling back to appending when that index is past the end.
                // Example: stored [A], favouriteNames [A, B, C, D] with B adult: B is set aside, C
                // at 2 overflows size 1 and is appended, D at 3 likewise, giving [A, C, D].
                for (int i = 0; i < fragment.favouriteNames.size(); i++) {
                    String str2 = (String) fragment.favouriteNames.get(i);
                    if (!vector.contains(str2)) {
                        if (fragment.isAdultContent(str2)) {
                            fragment.nonAdultFavourites.add(str2);
                        } else {
                            try {
                                vector.add(i, str2);
                            } catch (Exception e2) {
                                vector.add(str2);
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                categoryDatabase.saveCategoryNames(vector, AppConfig.playlistKey);
                categoryDatabase.saveCategoryNames(fragment.nonAdultFavourites, AppConfig.playlistKey);
                fragment.favouriteTitles.addAll(categoryDatabase.loadCategoryNames(AppConfig.playlistKey));
                // Names listed in seriestable for this playlist are removed from the visible
                // titles while staying in the stored order.
                try {
                    Iterator it2 = tvCategories.iterator();
                    while (it2.hasNext()) {
                        String str3 = (String) it2.next();
                        if (str3.startsWith(AppConfig.playlistKey)) {
                            fragment.favouriteTitles.remove(str3.substring(AppConfig.playlistKey.length()));
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Both branches end here: the three fixed titles go to 0, 1 and 2, where the other
            // methods expect the newly added, favourites and history rows.
            fragment.favouriteTitles.add(0, fragment.getResources().getString(R.string.Newly_Added_String));
            fragment.favouriteTitles.add(1, fragment.getResources().getString(R.string.my_collection));
            fragment.favouriteTitles.add(2, fragment.getResources().getString(R.string.history));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Appends the favourites row at the end of rowAdapter, so it is row 1 only when exactly one
     * row already exists. The row is added even with no store, then empty, and urlList is reloaded
     * alongside.
     */
    public static void addFavouritesRow(TvSeriesMainFragment fragment) {
        try {
            ItemList2 arrayObjectAdapter = new ItemList2(fragment.cardSizer);
            fragment.favouriteItems.clear();
            ChannelRegistry.urlList.clear();
            if (fragment.favouritesStore != null) {
                fragment.favouriteItems.addAll(fragment.favouritesStore.loadVodList(AppConfig.playlistKey));
                ChannelRegistry.urlList.addAll(fragment.favouritesStore.loadVodIds(AppConfig.playlistKey));
            }
            for (int i = 0; i < fragment.favouriteItems.size(); i++) {
                arrayObjectAdapter.add((VideoItem) fragment.favouriteItems.get(i));
            }
            RowHeader header = new RowHeader(fragment.getResources().getString(R.string.my_collection));
            fragment.rowAdapter.add(new ItemEvent(header, arrayObjectAdapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the history row built like populateHistory: entries reversed, capped at
     * expandedRowCount * 2 with an expand marker after. Without historyStore no row is added, so
     * any row added later takes its index.
     */
    public static void addHistoryRow(TvSeriesMainFragment fragment) {
        try {
            ItemList2 arrayObjectAdapter = new ItemList2(fragment.cardSizer);
            fragment.historyItems.clear();
            if (fragment.historyStore != null) {
                Vector vector = fragment.historyStore.loadVodEntries(AppConfig.playlistKey);
                if (!vector.isEmpty()) {
                    int size = vector.size();
                    // Pre-decrement walks the indexes from size - 1 down to 0.
                    while (--size >= 0) {
                        fragment.historyItems.add((VideoItem) vector.get(size));
                    }
                }
                for (int i = 0; i < fragment.historyItems.size() && i != fragment.expandedRowCount * 2; i++) {
                    arrayObjectAdapter.add((VideoItem) fragment.historyItems.get(i));
                }
                if (fragment.historyItems.size() > fragment.expandedRowCount * 2) {
                    arrayObjectAdapter.add(new VideoItem("it_is_click_on_expand_button"));
                }
                RowHeader header = new RowHeader(fragment.getResources().getString(R.string.history));
                fragment.rowAdapter.add(new ItemEvent(header, arrayObjectAdapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every card of the selected row unless it is the favourites or history row; a row
     * without a header or adapter is left alone.
     */
    public final void refreshCurrentRow() {
        try {
            if (this.rowAdapter != null) {
                ItemEvent row = (ItemEvent) this.rowAdapter.getItem(rowsView().selectedRow);
                if (row != null) {
                    ItemList2 arrayObjectAdapter = row.rowItems;
                    if (arrayObjectAdapter != null && row.rowHeader != null && !row.rowHeader.text.equals(getResources().getString(R.string.my_collection)) && !row.rowHeader.text.equals(getResources().getString(R.string.history))) {
                        arrayObjectAdapter.notifyItemRangeChanged(0, arrayObjectAdapter.getCount());
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reloads the favourite ids in ChannelRegistry.urlList first, so the list matches the store
     * before any redraw. The favourites and history rows get a DelayedRowUpdate after 500 ms with
     * modes 0 and 1; any other selected row is redrawn at once.
     */
    public final void scheduleRowRefresh() {
        try {
            ChannelRegistry.urlList.clear();
            if (this.favouritesStore != null) {
                ChannelRegistry.urlList.addAll(this.favouritesStore.loadVodIds(AppConfig.playlistKey));
            }
            if (this.rowAdapter != null) {
                ItemEvent row = (ItemEvent) this.rowAdapter.getItem(rowsView().selectedRow);
                if (row != null) {
                    ItemList2 arrayObjectAdapter = row.rowItems;
                    if (arrayObjectAdapter != null && row.rowHeader != null) {
                        if (row.rowHeader.text.equals(this.getResources().getString(R.string.my_collection))) {
                            new Handler().postDelayed(new DelayedRowUpdate(this, arrayObjectAdapter, 0), 500L);
                        } else if (row.rowHeader.text.equals(this.getResources().getString(R.string.history))) {
                            new Handler().postDelayed(new DelayedRowUpdate(this, arrayObjectAdapter, 1), 500L);
                        } else {
                            arrayObjectAdapter.notifyItemRangeChanged(0, arrayObjectAdapter.getCount());
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Action 1 toggles the focused item as a favourite and action 2 clears history; any other
     * value does nothing. Action 1 stops without a selected item or when it is the expand marker.
     */
    public final void handleMenuAction(int action) {
        try {
            switch (action) {
                case 1:
                    if (this.selectedItem == null) {
                        return;
                    }
                    if (this.selectedItem.name.equals("it_is_click_on_expand_button")) {
                        return;
                    }
                    // In the favourites genre action 1 only removes: the item is deleted, the
                    // lists reloaded and its card removed at the focused position, returning
                    // before the row 1 rebuild further down.
                    if (currentGenre.equals(getResources().getString(R.string.my_collection))) {
                        try {
                            if (favouritesStore == null) {
                                return;
                            }
                            favouritesStore.deleteFavorite(selectedItem, AppConfig.playlistKey);
                            ChannelRegistry.urlList.clear();
                            favouriteItems.clear();
                            favouriteItems.addAll(favouritesStore.loadVodList(AppConfig.playlistKey));
                            ChannelRegistry.urlList.addAll(favouritesStore.loadVodIds(AppConfig.playlistKey));
                            try {
                                ((ItemEvent) this.rowAdapter.getItem(this.rowsView().selectedRow)).rowItems.remove(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            Toast.makeText(this.getActivity(), getActivity().getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    // Items in a category with censored 1 cannot be toggled; if the lookup throws,
                    // the toggle goes ahead.
                    try {
                        CategoryInfo category = ChannelRegistry.findEnByName(this.currentGenre);
                        if (category != null && category.censored == 1) {
                            Toast.makeText(this.getActivity(), this.getActivity().getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    if (this.favouritesStore != null) {
                        // Presence of the item id decides between delete and insert, so repeated
                        // calls flip the state.
                        if (favouritesStore.containsVodId(selectedItem.itemId, AppConfig.playlistKey)) {
                            favouritesStore.deleteFavorite(selectedItem, AppConfig.playlistKey);
                            Toast.makeText(this.getActivity(), this.getActivity().getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        } else {
                            this.favouritesStore.insertVod(this.selectedItem, AppConfig.playlistKey);
                            Toast.makeText(this.getActivity(), this.contextActivity().getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                        }
                        ChannelRegistry.urlList.clear();
                        if (this.favouritesStore != null) {
                            ChannelRegistry.urlList.addAll(this.favouritesStore.loadVodIds(AppConfig.playlistKey));
                        }
                        try {
                            ((ItemEvent) this.rowAdapter.getItem(this.rowsView().selectedRow)).rowItems.notifyItemRangeChanged(this.rowsView().Z(this.rowsView().selectedRow).getSelectedPosition(), ((ItemEvent) this.rowAdapter.getItem(this.rowsView().selectedRow)).rowItems.getCount());
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    // Row 1 is rebuilt from the store so the favourites row reflects the change
                    // made above.
                    try {
                        if (this.rowAdapter != null) {
                            ItemEvent row = (ItemEvent) this.rowAdapter.getItem(1);
                            if (row != null) {
                                ItemList2 arrayObjectAdapter2 = row.rowItems;
                                if (arrayObjectAdapter2 != null) {
                                    populateFavourites(arrayObjectAdapter2);
                                }
                            }
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    break;
                case 2:
                    clearHistory();
                    break;
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * Starts one ListLoadTask2 for the oldest queued name per call, and does nothing while paused
     * or when the queue is empty.
     */
    public final void runNextQueued() {
        try {
            if (!this.isResumed) {
                return;
            }
            if (!this.pendingFetchQueue.isEmpty()) {
                new ListLoadTask2(this, (String) this.pendingFetchQueue.poll()).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
